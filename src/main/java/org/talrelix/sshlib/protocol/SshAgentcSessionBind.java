/*
 * Reads and writes a session-bind request: a host key string, a session identifier string, a
 * signature string and a one-byte forwarding flag, in that order. The identifier is capped at 128
 * bytes both when parsing and in _check. An over-long value is therefore rejected on parse, and
 * after a setter call it keeps the dirty flag from clearing before a write.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class SshAgentcSessionBind extends KaitaiStruct.ReadWrite {
    public static SshAgentcSessionBind fromFile(String fileName) throws IOException {
        return new SshAgentcSessionBind(new ByteBufferKaitaiStream(fileName));
    }

    public SshAgentcSessionBind() {
        this(null, null, null);
    }

    public SshAgentcSessionBind(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SshAgentcSessionBind(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public SshAgentcSessionBind(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SshAgentcSessionBind _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }

    public void _read() {
        this.hostkey = new ByteString(this._io);
        this.hostkey._read();
        this.sessionIdentifier = new ByteString(this._io);
        this.sessionIdentifier._read();
        // The limit is tested right after the identifier is read and before the signature, so a
        // 129-byte identifier stops parsing there, while exactly 128 bytes passes. The error path
        // /seq/1 names this second field.
        if (!(( ((sessionIdentifier()).data().length <= 128) )))
            throw new KaitaiStream.ValidationExprError(this.sessionIdentifier, _io(), "/seq/1");
        this.signature = new ByteString(this._io);
        this.signature._read();
        // The flag is one unsigned byte, read as 0 to 255; the code does not restrict it to any
        // subset of those values.
        this.isForwarding = this._io.readU1();
        this._dirty = false;
    }

    public void _fetchInstances() {
        this.hostkey._fetchInstances();
        this.sessionIdentifier._fetchInstances();
        this.signature._fetchInstances();
    }

    public void _write_Seq() {
        _assertNotDirty();
        this.hostkey._write_Seq(this._io);
        this.sessionIdentifier._write_Seq(this._io);
        this.signature._write_Seq(this._io);
        // writeU1 keeps only the low byte, so values set outside 0 to 255 would not round-trip.
        this._io.writeU1(this.isForwarding);
    }

    /**
     * This repeats the read-time length rule for values set through setters. The error carries no
     * stream because nothing is being parsed.
     */
    public void _check() {
        if (!( ((sessionIdentifier()).data().length <= 128) ))
            throw new KaitaiStream.ValidationExprError(this.sessionIdentifier, null, "/seq/1");
        // This line is reached only when the identifier fits, so an over-long value leaves the
        // object dirty and _write_Seq refuses it.
        this._dirty = false;
    }

    private ByteString hostkey;
    private ByteString sessionIdentifier;
    private ByteString signature;
    private int isForwarding;
    private SshAgentcSessionBind _root;
    private KaitaiStruct.ReadWrite _parent;

    public ByteString hostkey() {
        return hostkey;
    }

    public void setHostkey(ByteString _v) {
        this._dirty = true;
        this.hostkey = _v;
    }

    public ByteString sessionIdentifier() {
        return sessionIdentifier;
    }

    public void setSessionIdentifier(ByteString _v) {
        this._dirty = true;
        this.sessionIdentifier = _v;
    }

    public ByteString signature() {
        return signature;
    }

    public void setSignature(ByteString _v) {
        this._dirty = true;
        this.signature = _v;
    }

    public int isForwarding() {
        return isForwarding;
    }

    public void setIsForwarding(int _v) {
        this._dirty = true;
        this.isForwarding = _v;
    }

    public SshAgentcSessionBind _root() {
        return _root;
    }

    public void set_root(SshAgentcSessionBind _v) {
        this._dirty = true;
        this._root = _v;
    }

    public KaitaiStruct.ReadWrite _parent() {
        return _parent;
    }

    public void set_parent(KaitaiStruct.ReadWrite _v) {
        this._dirty = true;
        this._parent = _v;
    }
}

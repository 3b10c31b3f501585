/*
 * Reads and writes the server's Diffie-Hellman reply: the host key as a ByteString, the server
 * public value f as an Mpint, then the signature as a ByteString. _read parses the three in that
 * order from one shared stream, each starting where the previous one ended. _write_Seq emits them
 * in the same order to the same stream. Any setter marks the object dirty, and writing is refused
 * until _read or _check clears the flag.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

/**
 * SSH Transport: Key Exchange Reply (Diffie-Hellman)
 */
@SuppressWarnings("all")
public class SshMsgKexdhReply extends KaitaiStruct.ReadWrite {
    /**
     * Returns an unparsed message; the fields stay null until _read runs.
     */
    public static SshMsgKexdhReply fromFile(String fileName) throws IOException {
        return new SshMsgKexdhReply(new ByteBufferKaitaiStream(fileName));
    }

    public SshMsgKexdhReply() {
        this(null, null, null);
    }

    public SshMsgKexdhReply(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SshMsgKexdhReply(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public SshMsgKexdhReply(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SshMsgKexdhReply _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        this.serverKey = new ByteString(this._io);
        this.serverKey._read();
        this.f = new Mpint(this._io);
        this.f._read();
        this.signatureH = new ByteString(this._io);
        this.signatureH._read();
        _dirty = false;
    }

    /**
     * Needs serverKey, f and signatureH to be set, since it calls into each one directly.
     */
    public void _fetchInstances() {
        this.serverKey._fetchInstances();
        this.f._fetchInstances();
        this.signatureH._fetchInstances();
    }
    public void _write_Seq() {
        _assertNotDirty();
        this.serverKey._write_Seq(this._io);
        this.f._write_Seq(this._io);
        this.signatureH._write_Seq(this._io);
    }

    /**
     * Checks none of the three fields; it only marks the current values as accepted for writing.
     */
    public void _check() {
        _dirty = false;
    }
    private ByteString serverKey;
    private Mpint f;
    private ByteString signatureH;
    private SshMsgKexdhReply _root;
    private KaitaiStruct.ReadWrite _parent;

    /**
     * Server's public host key
     */
    public ByteString serverKey() { return serverKey; }
    public void setServerKey(ByteString _v) { _dirty = true; serverKey = _v; }

    /**
     * Server's public value
     */
    public Mpint f() { return f; }
    public void setF(Mpint _v) { _dirty = true; f = _v; }

    /**
     * Exchange signature
     */
    public ByteString signatureH() { return signatureH; }
    public void setSignatureH(ByteString _v) { _dirty = true; signatureH = _v; }
    public SshMsgKexdhReply _root() { return _root; }
    public void set_root(SshMsgKexdhReply _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

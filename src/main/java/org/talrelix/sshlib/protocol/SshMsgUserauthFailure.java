/*
 * Parses and serializes an authentication-failure message body: a NameList of methods followed by
 * a single unsigned byte flag. _read parses the list through its own child object and then reads
 * the byte directly from the shared stream, and _write_Seq emits them in the same order. Setters
 * mark the object dirty, and _check must clear the flag before writing.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

/**
 * Authentication failed, more methods may be needed
 */
public class SshMsgUserauthFailure extends KaitaiStruct.ReadWrite {
    public static SshMsgUserauthFailure fromFile(String fileName) throws IOException {
        return new SshMsgUserauthFailure(new ByteBufferKaitaiStream(fileName));
    }

    public SshMsgUserauthFailure() {
        this(null, null, null);
    }

    public SshMsgUserauthFailure(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SshMsgUserauthFailure(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public SshMsgUserauthFailure(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SshMsgUserauthFailure _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        this.validAuthentications = new NameList(this._io);
        this.validAuthentications._read();
        // readU1 yields 0 to 255 as an int, so byte 0x01 reads as 1 and 0xFF as 255; no narrowing
        // to 0 or 1 happens here.
        this.partialSuccess = _io.readU1();
        _dirty = false;
    }

    public void _fetchInstances() {
        // Only the list has a child to visit; the flag byte is a plain int.
        this.validAuthentications._fetchInstances();
    }

    public void _write_Seq() {
        _assertNotDirty();
        this.validAuthentications._write_Seq(this._io);
        _io.writeU1(this.partialSuccess);
    }

    public void _check() {
        _dirty = false;
    }
    private NameList validAuthentications;
    private int partialSuccess;
    private SshMsgUserauthFailure _root;
    private KaitaiStruct.ReadWrite _parent;

    /**
     * Methods that can still be tried
     */
    public NameList validAuthentications() { return validAuthentications; }
    public void setValidAuthentications(NameList _v) { _dirty = true; validAuthentications = _v; }

    /**
     * 1 if partial success
     */
    public int partialSuccess() { return partialSuccess; }
    /**
     * Any int is stored, but only values 0 to 255 fit the single byte that _write_Seq emits.
     */
    public void setPartialSuccess(int _v) { _dirty = true; partialSuccess = _v; }
    public SshMsgUserauthFailure _root() { return _root; }
    public void set_root(SshMsgUserauthFailure _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

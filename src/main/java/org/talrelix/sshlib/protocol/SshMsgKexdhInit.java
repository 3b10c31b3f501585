/*
 * Reads and writes the client's Diffie-Hellman init message, whose only field is the public value
 * e stored as an Mpint. _read parses e from this object's stream, and _write_Seq writes it back
 * after confirming the object is not dirty. Setting e, the root or the parent marks the object
 * dirty, so a modified message needs _check before it can be written.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

/**
 * SSH Transport: Key Exchange Init Message (Diffie-Hellman)
 */
@SuppressWarnings("all")
public class SshMsgKexdhInit extends KaitaiStruct.ReadWrite {
    public static SshMsgKexdhInit fromFile(String fileName) throws IOException {
        return new SshMsgKexdhInit(new ByteBufferKaitaiStream(fileName));
    }

    public SshMsgKexdhInit() {
        this(null, null, null);
    }

    public SshMsgKexdhInit(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SshMsgKexdhInit(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public SshMsgKexdhInit(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SshMsgKexdhInit _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }
    /**
     * Creates a new Mpint each time, so calling _read again replaces e rather than updating it in
     * place.
     */
    public void _read() {
        this.e = new Mpint(this._io);
        this.e._read();
        _dirty = false;
    }

    public void _fetchInstances() {
        this.e._fetchInstances();
    }
    public void _write_Seq() {
        _assertNotDirty();
        this.e._write_Seq(this._io);
    }

    public void _check() {
        _dirty = false;
    }
    private Mpint e;
    private SshMsgKexdhInit _root;
    private KaitaiStruct.ReadWrite _parent;

    /**
     * Client's public value
     */
    public Mpint e() { return e; }
    public void setE(Mpint _v) { _dirty = true; e = _v; }
    public SshMsgKexdhInit _root() { return _root; }
    public void set_root(SshMsgKexdhInit _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

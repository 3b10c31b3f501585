/*
 * Reads and writes an SSH RSA public key blob as two consecutive Mpint fields, e followed by n,
 * both on this object's stream. _read builds and reads each field in turn, so the field order
 * matches the order of the bytes. _write_Seq emits them in the same order and refuses to run while
 * a setter has left the object dirty, until _check clears the flag.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class SshRsaPublicKeyBlob extends KaitaiStruct.ReadWrite {
    public static SshRsaPublicKeyBlob fromFile(String fileName) throws IOException {
        return new SshRsaPublicKeyBlob(new ByteBufferKaitaiStream(fileName));
    }

    public SshRsaPublicKeyBlob() {
        this(null, null, null);
    }

    public SshRsaPublicKeyBlob(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SshRsaPublicKeyBlob(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public SshRsaPublicKeyBlob(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SshRsaPublicKeyBlob _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;

    }
    public void _read() {
        this.e = new Mpint(this._io);
        this.e._read();
        this.n = new Mpint(this._io);
        this.n._read();
        _dirty = false;
    }

    public void _fetchInstances() {
        // Requires both fields to be set, as they are after _read or both setters.
        this.e._fetchInstances();
        this.n._fetchInstances();
    }

    public void _write_Seq() {
        _assertNotDirty();
        this.e._write_Seq(this._io);
        this.n._write_Seq(this._io);
    }

    public void _check() {
        // Only clears the dirty flag; it does not inspect e or n.
        _dirty = false;
    }
    public Mpint e() { return e; }
    public void setE(Mpint _v) { _dirty = true; e = _v; }
    public Mpint n() { return n; }
    public void setN(Mpint _v) { _dirty = true; n = _v; }
    public SshRsaPublicKeyBlob _root() { return _root; }
    public void set_root(SshRsaPublicKeyBlob _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
    private Mpint e;
    private Mpint n;
    private SshRsaPublicKeyBlob _root;
    private KaitaiStruct.ReadWrite _parent;
}

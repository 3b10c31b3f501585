/*
 * Reads and writes an SSH RSA signature blob that holds a single ByteString field on this object's
 * stream. _read creates that field on the same stream, reads it and marks the object clean.
 * _write_Seq writes the field back and refuses to run while a setter has left the object dirty, so
 * callers must run _check after changing anything.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class SshRsaSignatureBlob extends KaitaiStruct.ReadWrite {
    public static SshRsaSignatureBlob fromFile(String fileName) throws IOException {
        return new SshRsaSignatureBlob(new ByteBufferKaitaiStream(fileName));
    }

    public SshRsaSignatureBlob() {
        this(null, null, null);
    }

    public SshRsaSignatureBlob(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SshRsaSignatureBlob(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public SshRsaSignatureBlob(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SshRsaSignatureBlob _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;

    }
    public void _read() {
        this.signature = new ByteString(this._io);
        this.signature._read();
        _dirty = false;
    }

    public void _fetchInstances() {
        // Requires the signature to be set, as it is after _read or setSignature.
        this.signature._fetchInstances();
    }

    public void _write_Seq() {
        _assertNotDirty();
        this.signature._write_Seq(this._io);
    }

    public void _check() {
        // Only resets the dirty flag so that _write_Seq will accept the object; the signature is
        // not examined.
        _dirty = false;
    }
    public ByteString signature() { return signature; }
    public void setSignature(ByteString _v) { _dirty = true; signature = _v; }
    public SshRsaSignatureBlob _root() { return _root; }
    public void set_root(SshRsaSignatureBlob _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
    private ByteString signature;
    private SshRsaSignatureBlob _root;
    private KaitaiStruct.ReadWrite _parent;
}

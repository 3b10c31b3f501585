/*
 * Holds a two-field record read in order from one stream: an AsciiString curve identifier, then a
 * ByteString q, each parsed by its own _read on the shared _io. Reading clears the dirty flag and
 * any setter sets it again. _write_Seq refuses to run while the flag is set, so after changing
 * fields a caller must call _check before writing. _fetchInstances just passes down to both
 * fields.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class EcdsaPublicKeyBlob extends KaitaiStruct.ReadWrite {
    public static EcdsaPublicKeyBlob fromFile(String fileName) throws IOException {
        return new EcdsaPublicKeyBlob(new ByteBufferKaitaiStream(fileName));
    }

    public EcdsaPublicKeyBlob() {
        this(null, null, null);
    }

    public EcdsaPublicKeyBlob(KaitaiStream _io) {
        this(_io, null, null);
    }

    public EcdsaPublicKeyBlob(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public EcdsaPublicKeyBlob(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, EcdsaPublicKeyBlob _root) {
        super(_io);
        this._parent = _parent;
        // A top-level object is its own root; a nested one keeps the root passed in.
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        this.curveIdentifier = new AsciiString(this._io);
        this.curveIdentifier._read();
        this.q = new ByteString(this._io);
        this.q._read();
        _dirty = false;
    }

    public void _fetchInstances() {
        this.curveIdentifier._fetchInstances();
        this.q._fetchInstances();
    }

    /**
     * Writes the fields in the same order _read consumed them, so reading and then writing
     * reproduces the same layout.
     */
    public void _write_Seq() {
        _assertNotDirty();
        this.curveIdentifier._write_Seq(this._io);
        this.q._write_Seq(this._io);
    }

    public void _check() {
        _dirty = false;
    }
    private AsciiString curveIdentifier;
    private ByteString q;
    private EcdsaPublicKeyBlob _root;
    private KaitaiStruct.ReadWrite _parent;
    public AsciiString curveIdentifier() { return curveIdentifier; }
    public void setCurveIdentifier(AsciiString _v) { _dirty = true; curveIdentifier = _v; }
    public ByteString q() { return q; }
    public void setQ(ByteString _v) { _dirty = true; q = _v; }
    public EcdsaPublicKeyBlob _root() { return _root; }
    public void set_root(EcdsaPublicKeyBlob _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

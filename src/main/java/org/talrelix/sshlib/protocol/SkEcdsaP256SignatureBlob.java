/*
 * Parses and serializes a signature record: a nested EcdsaSignatureBlob read first from the shared
 * stream, then a one-byte flags value and a four-byte big-endian counter. _read and _write_Seq
 * walk the three fields in the same order, so the nested signature is always followed by exactly 5
 * more bytes. _check applies no rules and only clears the dirty mark that any setter sets.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class SkEcdsaP256SignatureBlob extends KaitaiStruct.ReadWrite {
    public static SkEcdsaP256SignatureBlob fromFile(String fileName) throws IOException {
        return new SkEcdsaP256SignatureBlob(new ByteBufferKaitaiStream(fileName));
    }

    public SkEcdsaP256SignatureBlob() {
        this(null, null, null);
    }

    public SkEcdsaP256SignatureBlob(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SkEcdsaP256SignatureBlob(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public SkEcdsaP256SignatureBlob(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SkEcdsaP256SignatureBlob _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        // The nested signature gets only this object's stream, with no parent or root, and moves
        // the position forward before the flags are read.
        this.signature = new EcdsaSignatureBlob(this._io);
        this.signature._read();
        this.flags = this._io.readU1();
        // Unsigned 32-bit value read into a long, so values up to 4294967295 stay positive.
        this.counter = this._io.readU4be();
        _dirty = false;
    }
    public void _fetchInstances() {
        this.signature._fetchInstances();
    }
    public void _write_Seq() {
        _assertNotDirty();
        // Written first to match the read order, so flags and counter land right after the
        // signature's bytes.
        this.signature._write_Seq(this._io);
        this._io.writeU1(this.flags);
        this._io.writeU4be(this.counter);
    }

    /**
     * Does not call the nested signature's _check; only this object's dirty mark is cleared.
     */
    public void _check() {
        _dirty = false;
    }
    private EcdsaSignatureBlob signature;
    private int flags;
    private long counter;
    private SkEcdsaP256SignatureBlob _root;
    private KaitaiStruct.ReadWrite _parent;
    public EcdsaSignatureBlob signature() { return signature; }
    public void setSignature(EcdsaSignatureBlob _v) { _dirty = true; signature = _v; }
    public int flags() { return flags; }
    public void setFlags(int _v) { _dirty = true; flags = _v; }
    public long counter() { return counter; }
    public void setCounter(long _v) { _dirty = true; counter = _v; }
    public SkEcdsaP256SignatureBlob _root() { return _root; }
    public void set_root(SkEcdsaP256SignatureBlob _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

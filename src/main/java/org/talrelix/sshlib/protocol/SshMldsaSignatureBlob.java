/*
 * Reads and writes an ML-DSA signature as a four-byte big-endian length followed by that many
 * signature bytes. The length must match an expectedSize fixed by the caller. Reading validates
 * the prefix before taking the bytes. _check repeats that validation, compares the array length,
 * and clears the dirty flag that setters raise, so that _write_Seq can proceed.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ConsistencyError;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

/**
 * ML-DSA signature format
 * 
 * Format:
 * - len_signature: u4 (must equal the expected size)
 * - signature: signature bytes
 */
public class SshMldsaSignatureBlob extends KaitaiStruct.ReadWrite {

    public SshMldsaSignatureBlob(long expectedSize) {
        this(null, null, null, expectedSize);
    }

    public SshMldsaSignatureBlob(KaitaiStream _io, long expectedSize) {
        this(_io, null, null, expectedSize);
    }

    public SshMldsaSignatureBlob(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, long expectedSize) {
        this(_io, _parent, null, expectedSize);
    }

    public SshMldsaSignatureBlob(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SshMldsaSignatureBlob _root, long expectedSize) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
        // Held only for validation; never part of the encoded bytes.
        this.expectedSize = expectedSize;
    }
    public void _read() {
        this.lenSignature = this._io.readU4be();
        // With expectedSize 50, a prefix of 50 reads 50 bytes next, while any other prefix throws
        // before the signature bytes are consumed.
        if (!(this.lenSignature == expectedSize())) {
            throw new KaitaiStream.ValidationNotEqualError(expectedSize(), this.lenSignature, this._io, "/seq/0");
        }
        this.signature = this._io.readBytes(lenSignature());
        _dirty = false;
    }

    public void _fetchInstances() {
    }

    public void _write_Seq() {
        _assertNotDirty();
        // Prefix and body are written as stored; _check is what ties them to each other and to
        // expectedSize.
        this._io.writeU4be(this.lenSignature);
        this._io.writeBytes(this.signature);
    }

    @Override
    public void _check() {
        if (this.lenSignature != expectedSize()) {
            throw new KaitaiStream.ValidationNotEqualError(expectedSize(), this.lenSignature, null, "/seq/0");
        }
        if (this.signature.length != lenSignature()) {
            throw new ConsistencyError("signature", lenSignature(), this.signature.length);
        }
        _dirty = false;
    }

    private long lenSignature;
    private byte[] signature;
    private long expectedSize;
    private SshMldsaSignatureBlob _root;
    private KaitaiStruct.ReadWrite _parent;
    public long lenSignature() { return lenSignature; }
    public void setLenSignature(long _v) { _dirty = true; lenSignature = _v; }
    public byte[] signature() { return signature; }
    public void setSignature(byte[] _v) { _dirty = true; signature = _v; }
    public long expectedSize() { return expectedSize; }
    /**
     * Changing expectedSize marks the object dirty, because the stored length may no longer
     * satisfy it.
     */
    public void setExpectedSize(long _v) { _dirty = true; expectedSize = _v; }
    public SshMldsaSignatureBlob _root() { return _root; }
    public void set_root(SshMldsaSignatureBlob _v) { _dirty = true; _root = _v; }
    @Override
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

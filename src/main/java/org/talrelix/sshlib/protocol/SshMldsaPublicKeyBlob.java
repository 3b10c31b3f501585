/*
 * Reads and writes an ML-DSA public key as a four-byte big-endian length followed by that many key
 * bytes. The length must equal an expectedSize supplied by the caller at construction. Read
 * rejects a mismatched prefix before consuming key bytes. _check enforces the same rule plus the
 * key array's length, and must pass after any setter before _write_Seq will run.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ConsistencyError;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

/**
 * ML-DSA public key format
 * 
 * Format:
 * - len_key: u4 (must equal the expected size)
 * - key: public key bytes
 */
public class SshMldsaPublicKeyBlob extends KaitaiStruct.ReadWrite {

    public SshMldsaPublicKeyBlob(long expectedSize) {
        this(null, null, null, expectedSize);
    }

    public SshMldsaPublicKeyBlob(KaitaiStream _io, long expectedSize) {
        this(_io, null, null, expectedSize);
    }

    public SshMldsaPublicKeyBlob(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, long expectedSize) {
        this(_io, _parent, null, expectedSize);
    }

    public SshMldsaPublicKeyBlob(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SshMldsaPublicKeyBlob _root, long expectedSize) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
        // expectedSize is never read from or written to the stream; it exists only for validation.
        this.expectedSize = expectedSize;
    }
    public void _read() {
        this.lenKey = this._io.readU4be();
        // With expectedSize 100, a prefix of 100 leads to reading 100 key bytes. A prefix of 99
        // throws here, leaving the stream just after the prefix.
        if (!(this.lenKey == expectedSize())) {
            throw new KaitaiStream.ValidationNotEqualError(expectedSize(), this.lenKey, this._io, "/seq/0");
        }
        // lenKey equals expectedSize at this point, so the read size is fixed by the caller rather
        // than by the data.
        this.key = this._io.readBytes(lenKey());
        _dirty = false;
    }

    public void _fetchInstances() {
    }

    public void _write_Seq() {
        _assertNotDirty();
        this._io.writeU4be(this.lenKey);
        this._io.writeBytes(this.key);
    }

    @Override
    public void _check() {
        if (this.lenKey != expectedSize()) {
            throw new KaitaiStream.ValidationNotEqualError(expectedSize(), this.lenKey, null, "/seq/0");
        }
        // Writing emits lenKey as the prefix regardless of the array, so this check keeps prefix
        // and content in step.
        if (this.key.length != lenKey()) {
            throw new ConsistencyError("key", lenKey(), this.key.length);
        }
        _dirty = false;
    }

    private long lenKey;
    private byte[] key;
    private long expectedSize;
    private SshMldsaPublicKeyBlob _root;
    private KaitaiStruct.ReadWrite _parent;
    public long lenKey() { return lenKey; }
    public void setLenKey(long _v) { _dirty = true; lenKey = _v; }
    public byte[] key() { return key; }
    public void setKey(byte[] _v) { _dirty = true; key = _v; }
    public long expectedSize() { return expectedSize; }
    public void setExpectedSize(long _v) { _dirty = true; expectedSize = _v; }
    public SshMldsaPublicKeyBlob _root() { return _root; }
    public void set_root(SshMldsaPublicKeyBlob _v) { _dirty = true; _root = _v; }
    @Override
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

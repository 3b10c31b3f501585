/*
 * Reads and writes two length-prefixed byte blocks: a 4-byte big-endian length that must be 1344
 * followed by that many public key bytes, then a 4-byte big-endian length that must be 64 followed
 * by that many private key bytes. The record is therefore 4 + 1344 + 4 + 64 = 1416 bytes. _read
 * validates each length before reading the bytes it governs. _write_Seq writes the four fields as
 * they stand, so edited values are validated by _check, which also confirms each array matches its
 * prefix.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.ConsistencyError;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class OpensshMldsaEd25519PrivateKey extends KaitaiStruct.ReadWrite {
    public static OpensshMldsaEd25519PrivateKey fromFile(String fileName) throws IOException {
        return new OpensshMldsaEd25519PrivateKey(new ByteBufferKaitaiStream(fileName));
    }

    public OpensshMldsaEd25519PrivateKey() {
        this(null, null, null);
    }

    public OpensshMldsaEd25519PrivateKey(KaitaiStream _io) {
        this(_io, null, null);
    }

    public OpensshMldsaEd25519PrivateKey(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public OpensshMldsaEd25519PrivateKey(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, OpensshMldsaEd25519PrivateKey _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        this.lenPublicKey = this._io.readU4be();
        // Checking before readBytes stops the parse on a wrong prefix with ValidationNotEqualError
        // at /seq/0, instead of reading some other number of bytes.
        if (!(this.lenPublicKey == 1344)) {
            throw new KaitaiStream.ValidationNotEqualError(Integer.valueOf(1344), Long.valueOf(this.lenPublicKey), this._io, "/seq/0");
        }
        // By this point the stored length can only be 1344.
        this.publicKey = this._io.readBytes(lenPublicKey());
        this.lenPrivateKey = this._io.readU4be();
        if (!(this.lenPrivateKey == 64)) {
            throw new KaitaiStream.ValidationNotEqualError(Integer.valueOf(64), Long.valueOf(this.lenPrivateKey), this._io, "/seq/2");
        }
        // This is reached only after the second prefix has matched, so it always reads exactly 64
        // bytes.
        this.privateKey = this._io.readBytes(lenPrivateKey());
        _dirty = false;
    }

    public void _fetchInstances() {
    }

    public void _write_Seq() {
        _assertNotDirty();
        this._io.writeU4be(this.lenPublicKey);
        this._io.writeBytes(this.publicKey);
        this._io.writeU4be(this.lenPrivateKey);
        this._io.writeBytes(this.privateKey);
    }

    @Override
    public void _check() {
        // The same constants are enforced again for values set through setters; the error carries
        // no stream because nothing is being read.
        if (!(this.lenPublicKey == 1344)) {
            throw new KaitaiStream.ValidationNotEqualError(Integer.valueOf(1344), Long.valueOf(this.lenPublicKey), null, "/seq/0");
        }
        // A prefix and its array are set separately, so they can disagree. A 1344 prefix with a
        // 1000-byte array raises ConsistencyError for public_key, with 1344 expected and 1000
        // found.
        if (this.publicKey.length != lenPublicKey()) {
            throw new ConsistencyError("public_key", lenPublicKey(), this.publicKey.length);
        }
        if (!(this.lenPrivateKey == 64)) {
            throw new KaitaiStream.ValidationNotEqualError(Integer.valueOf(64), Long.valueOf(this.lenPrivateKey), null, "/seq/2");
        }
        if (this.privateKey.length != lenPrivateKey()) {
            throw new ConsistencyError("private_key", lenPrivateKey(), this.privateKey.length);
        }
        _dirty = false;
    }
    private long lenPublicKey;
    private byte[] publicKey;
    private long lenPrivateKey;
    private byte[] privateKey;
    private OpensshMldsaEd25519PrivateKey _root;
    private KaitaiStruct.ReadWrite _parent;
    public long lenPublicKey() { return lenPublicKey; }
    public void setLenPublicKey(long _v) { _dirty = true; lenPublicKey = _v; }
    public byte[] publicKey() { return publicKey; }
    public void setPublicKey(byte[] _v) { _dirty = true; publicKey = _v; }
    public long lenPrivateKey() { return lenPrivateKey; }
    public void setLenPrivateKey(long _v) { _dirty = true; lenPrivateKey = _v; }
    public byte[] privateKey() { return privateKey; }
    public void setPrivateKey(byte[] _v) { _dirty = true; privateKey = _v; }
    public OpensshMldsaEd25519PrivateKey _root() { return _root; }
    public void set_root(OpensshMldsaEd25519PrivateKey _v) { _dirty = true; _root = _v; }
    @Override
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

/*
 * Reads and writes a composite public key laid out as a four-byte big-endian length, 2592 raw key
 * bytes, a second four-byte length and 97 point bytes. Both prefixes are checked against fixed
 * values during read and again in _check, so a blob of another size is rejected before the
 * following bytes are consumed. The outer prefix 2693 equals 2592 + 4 + 97, the size of everything
 * after it. Setters mark the object dirty, and _check must succeed before _write_Seq will run.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.ConsistencyError;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

/**
 * ML-DSA and ECDSA P-384 composite public key format
 * 
 * Format:
 * - len_key: u4 (must be 2693, covering all following fields)
 * - mldsa_key: 2592 raw bytes
 * - len_q: u4 (must be 97)
 * - q: P-384 EC point (97 bytes)
 */
public class SshMldsaP384PublicKeyBlob extends KaitaiStruct.ReadWrite {
    /**
     * Opens the file as a stream; parsing still needs a call to _read.
     */
    public static SshMldsaP384PublicKeyBlob fromFile(String fileName) throws IOException {
        return new SshMldsaP384PublicKeyBlob(new ByteBufferKaitaiStream(fileName));
    }

    public SshMldsaP384PublicKeyBlob() {
        this(null, null, null);
    }

    public SshMldsaP384PublicKeyBlob(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SshMldsaP384PublicKeyBlob(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public SshMldsaP384PublicKeyBlob(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SshMldsaP384PublicKeyBlob _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        this.lenKey = this._io.readU4be();
        // Fails before any key bytes are read when the prefix is not 2693.
        if (!(this.lenKey == 2693)) {
            throw new KaitaiStream.ValidationNotEqualError(2693, this.lenKey, this._io, "/seq/0");
        }
        // The key length is fixed here rather than taken from the prefix.
        this.mldsaKey = this._io.readBytes(2592);
        this.lenQ = this._io.readU4be();
        if (!(this.lenQ == 97)) {
            throw new KaitaiStream.ValidationNotEqualError(97, this.lenQ, this._io, "/seq/2");
        }
        // lenQ has just been validated as 97, so exactly 97 bytes are read.
        this.q = this._io.readBytes(lenQ());
        _dirty = false;
    }

    public void _fetchInstances() {
    }

    public void _write_Seq() {
        _assertNotDirty();
        this._io.writeU4be(this.lenKey);
        this._io.writeBytes(this.mldsaKey);
        this._io.writeU4be(this.lenQ);
        this._io.writeBytes(this.q);
    }

    @Override
    public void _check() {
        if (this.lenKey != 2693) {
            // Applies the same rule as on read, but no stream is passed, because the value comes
            // from a setter rather than from input.
            throw new KaitaiStream.ValidationNotEqualError(2693, this.lenKey, null, "/seq/0");
        }
        // A key array of any other length would produce a blob whose outer prefix no longer
        // matches its contents.
        if (this.mldsaKey.length != 2592) {
            throw new ConsistencyError("mldsa_key", 2592, this.mldsaKey.length);
        }
        if (this.lenQ != 97) {
            throw new KaitaiStream.ValidationNotEqualError(97, this.lenQ, null, "/seq/2");
        }
        if (this.q.length != lenQ()) {
            throw new ConsistencyError("q", lenQ(), this.q.length);
        }
        _dirty = false;
    }

    private long lenKey;
    private byte[] mldsaKey;
    private long lenQ;
    private byte[] q;
    private SshMldsaP384PublicKeyBlob _root;
    private KaitaiStruct.ReadWrite _parent;
    public long lenKey() { return lenKey; }
    public void setLenKey(long _v) { _dirty = true; lenKey = _v; }
    public byte[] mldsaKey() { return mldsaKey; }
    public void setMldsaKey(byte[] _v) { _dirty = true; mldsaKey = _v; }
    public long lenQ() { return lenQ; }
    public void setLenQ(long _v) { _dirty = true; lenQ = _v; }
    public byte[] q() { return q; }
    public void setQ(byte[] _v) { _dirty = true; q = _v; }
    public SshMldsaP384PublicKeyBlob _root() { return _root; }
    public void set_root(SshMldsaP384PublicKeyBlob _v) { _dirty = true; _root = _v; }
    @Override
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

/*
 * Reads and writes a length-prefixed composite signature. It is a four-byte big-endian length,
 * bounded to 4637 through 4733, followed by that many bytes. Those bytes are parsed as a
 * CompositeSignature of 4627 raw bytes and two Mpint values. On read, the body bytes are copied
 * into their own substream, so the nested parse cannot run past them. On write, space for the body
 * is skipped in the outer stream and filled in afterwards from a child stream, so the prefix must
 * already equal the final body size.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.ConsistencyError;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;
import java.util.Objects;

/**
 * ML-DSA and ECDSA P-384 composite signature format
 * 
 * Format:
 * - len_signature: u4 (between 4637 and 4733)
 * - signature: composite signature of len_signature bytes:
 *     - mldsa_signature (4627 raw bytes)
 *     - r: mpint
 *     - s: mpint
 */
public class SshMldsaP384SignatureBlob extends KaitaiStruct.ReadWrite {
    public static SshMldsaP384SignatureBlob fromFile(String fileName) throws IOException {
        return new SshMldsaP384SignatureBlob(new ByteBufferKaitaiStream(fileName));
    }

    public SshMldsaP384SignatureBlob() {
        this(null, null, null);
    }

    public SshMldsaP384SignatureBlob(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SshMldsaP384SignatureBlob(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public SshMldsaP384SignatureBlob(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SshMldsaP384SignatureBlob _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        this.lenSignature = this._io.readU4be();
        // The two bounds are checked separately, so a too-small prefix and a too-large prefix
        // raise different error types.
        if (!(this.lenSignature >= 4637)) {
            throw new KaitaiStream.ValidationLessThanError(4637, this.lenSignature, this._io, "/seq/0");
        }
        if (!(this.lenSignature <= 4733)) {
            throw new KaitaiStream.ValidationGreaterThanError(4733, this.lenSignature, this._io, "/seq/0");
        }
        // Kept as rawSignature, so the exact parsed bytes stay available through _raw_signature.
        this.rawSignature = this._io.readBytes(lenSignature());
        KaitaiStream _io_rawSignature = new ByteBufferKaitaiStream(rawSignature);
        // The composite shares this object's root and names this object as its parent, which
        // _check later requires.
        this.signature = new CompositeSignature(_io_rawSignature, this, _root);
        this.signature._read();
        _dirty = false;
    }

    public void _fetchInstances() {
        this.signature._fetchInstances();
    }

    public void _write_Seq() {
        _assertNotDirty();
        this._io.writeU4be(this.lenSignature);
        // The child stream is sized to exactly lenSignature bytes, and the composite is serialized
        // into it instead of into the outer stream.
        final KaitaiStream _io_rawSignature = new ByteBufferKaitaiStream(lenSignature());
        this._io.addChildStream(_io_rawSignature);
        final long _pos_rawSignature = this._io.pos();
        // Moves past the body's space. With the prefix at offset 0 and lenSignature 4700, the body
        // occupies offsets 4 to 4703 and the stream moves to 4704.
        this._io.seek(_io().pos() + (lenSignature()));
        final SshMldsaP384SignatureBlob _this = this;
        // The raw signature bytes are written back once the child stream is complete
        _io_rawSignature.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos_rawSignature) {
            @Override
            protected void write(KaitaiStream io) {
                // The bytes collected in the child must equal the prefix, or the copied body would
                // disagree with the length already written.
                _this.rawSignature = _io_rawSignature.toByteArray();
                if (_this.rawSignature.length != lenSignature())
                    throw new ConsistencyError("raw(signature)", lenSignature(), _this.rawSignature.length);
                io.writeBytes(_this.rawSignature);
            }
        });
        // Fills the child stream with the raw ML-DSA part and both mpints; their combined size is
        // what the handler checks.
        this.signature._write_Seq(_io_rawSignature);
    }

    @Override
    public void _check() {
        if (!(this.lenSignature >= 4637)) {
            throw new KaitaiStream.ValidationLessThanError(4637, this.lenSignature, null, "/seq/0");
        }
        if (!(this.lenSignature <= 4733)) {
            throw new KaitaiStream.ValidationGreaterThanError(4733, this.lenSignature, null, "/seq/0");
        }
        // A composite made with the no-argument constructor has a null root and parent, so it
        // fails here until set_root and set_parent are called.
        if (!Objects.equals(this.signature._root(), _root()))
            throw new ConsistencyError("signature", _root(), this.signature._root());
        if (!Objects.equals(this.signature._parent(), this))
            throw new ConsistencyError("signature", this, this.signature._parent());
        // Only the length and the links are checked here; the composite's field sizes are checked
        // by its own _check.
        _dirty = false;
    }

    public static class CompositeSignature extends KaitaiStruct.ReadWrite {
        public static CompositeSignature fromFile(String fileName) throws IOException {
            return new CompositeSignature(new ByteBufferKaitaiStream(fileName));
        }

        public CompositeSignature() {
            this(null, null, null);
        }

        public CompositeSignature(KaitaiStream _io) {
            this(_io, null, null);
        }

        public CompositeSignature(KaitaiStream _io, SshMldsaP384SignatureBlob _parent) {
            this(_io, _parent, null);
        }

        public CompositeSignature(KaitaiStream _io, SshMldsaP384SignatureBlob _parent, SshMldsaP384SignatureBlob _root) {
            super(_io);
            this._parent = _parent;
            // Unlike the outer class, root is not defaulted to this, so a standalone composite has
            // a null root.
            this._root = _root;
        }
        public void _read() {
            this.mldsaSignature = this._io.readBytes(4627);
            // r starts right after the 4627 raw bytes and s right after r, so the Mpint reads
            // decide where each one ends.
            this.r = new Mpint(this._io);
            this.r._read();
            this.s = new Mpint(this._io);
            this.s._read();
            _dirty = false;
        }

        public void _fetchInstances() {
            this.r._fetchInstances();
            this.s._fetchInstances();
        }

        public void _write_Seq() {
            _assertNotDirty();
            this._io.writeBytes(this.mldsaSignature);
            this.r._write_Seq(this._io);
            this.s._write_Seq(this._io);
        }

        @Override
        public void _check() {
            // Only the raw part has a fixed size to verify; r and s are not checked by this
            // method.
            if (this.mldsaSignature.length != 4627) {
                throw new ConsistencyError("mldsa_signature", 4627, this.mldsaSignature.length);
            }
            _dirty = false;
        }

        private byte[] mldsaSignature;
        private Mpint r;
        private Mpint s;
        private SshMldsaP384SignatureBlob _root;
        private SshMldsaP384SignatureBlob _parent;
        public byte[] mldsaSignature() { return mldsaSignature; }
        public void setMldsaSignature(byte[] _v) { _dirty = true; mldsaSignature = _v; }
        public Mpint r() { return r; }
        public void setR(Mpint _v) { _dirty = true; r = _v; }
        public Mpint s() { return s; }
        public void setS(Mpint _v) { _dirty = true; s = _v; }
        public SshMldsaP384SignatureBlob _root() { return _root; }
        public void set_root(SshMldsaP384SignatureBlob _v) { _dirty = true; _root = _v; }
        @Override
        public SshMldsaP384SignatureBlob _parent() { return _parent; }
        public void set_parent(SshMldsaP384SignatureBlob _v) { _dirty = true; _parent = _v; }
    }
    private long lenSignature;
    private CompositeSignature signature;
    private SshMldsaP384SignatureBlob _root;
    private KaitaiStruct.ReadWrite _parent;
    private byte[] rawSignature;
    public long lenSignature() { return lenSignature; }
    public void setLenSignature(long _v) { _dirty = true; lenSignature = _v; }
    public CompositeSignature signature() { return signature; }
    public void setSignature(CompositeSignature _v) { _dirty = true; signature = _v; }
    public SshMldsaP384SignatureBlob _root() { return _root; }
    public void set_root(SshMldsaP384SignatureBlob _v) { _dirty = true; _root = _v; }
    @Override
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
    /**
     * Holds the body bytes from the last read, or the bytes captured by the write-back handler
     * after a write.
     */
    public byte[] _raw_signature() { return rawSignature; }
    public void set_raw_Signature(byte[] _v) { _dirty = true; rawSignature = _v; }
}

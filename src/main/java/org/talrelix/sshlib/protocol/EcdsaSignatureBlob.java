/*
 * Parses a length-prefixed wrapper whose payload holds two Mpint values, r then s. The outer type
 * reads a big-endian 32-bit length, copies exactly that many bytes into a separate stream, and
 * lets the nested EcdsaSignatureInner read r and s from it. Because of that copy, the inner parse
 * cannot run past the declared length. Writing reverses this: a child stream is filled and its
 * bytes are copied back into a gap reserved in the outer stream. The inner object records the
 * outer one as parent and shares its root, and _check enforces that link.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.ConsistencyError;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;
import java.util.Objects;

public class EcdsaSignatureBlob extends KaitaiStruct.ReadWrite {
    public static EcdsaSignatureBlob fromFile(String fileName) throws IOException {
        return new EcdsaSignatureBlob(new ByteBufferKaitaiStream(fileName));
    }

    public static class EcdsaSignatureInner extends KaitaiStruct.ReadWrite {
        public static EcdsaSignatureInner fromFile(String fileName) throws IOException {
            return new EcdsaSignatureInner(new ByteBufferKaitaiStream(fileName));
        }

        public EcdsaSignatureInner() {
            this(null, null, null);
        }

        public EcdsaSignatureInner(KaitaiStream _io) {
            this(_io, null, null);
        }

        public EcdsaSignatureInner(KaitaiStream _io, EcdsaSignatureBlob _parent) {
            this(_io, _parent, null);
        }

        public EcdsaSignatureInner(KaitaiStream _io, EcdsaSignatureBlob _parent, EcdsaSignatureBlob _root) {
            super(_io);
            this._parent = _parent;
            // Unlike the outer constructor, this keeps the root exactly as passed, with no
            // fallback to itself.
            this._root = _root;
        }
        public void _read() {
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
            this.r._write_Seq(this._io);
            this.s._write_Seq(this._io);
        }

        public void _check() {
            _dirty = false;
        }
        private Mpint r;
        private Mpint s;
        private EcdsaSignatureBlob _root;
        private EcdsaSignatureBlob _parent;
        public Mpint r() { return r; }
        public void setR(Mpint _v) { _dirty = true; r = _v; }
        public Mpint s() { return s; }
        public void setS(Mpint _v) { _dirty = true; s = _v; }
        public EcdsaSignatureBlob _root() { return _root; }
        public void set_root(EcdsaSignatureBlob _v) { _dirty = true; _root = _v; }
        public EcdsaSignatureBlob _parent() { return _parent; }
        public void set_parent(EcdsaSignatureBlob _v) { _dirty = true; _parent = _v; }
    }
    public EcdsaSignatureBlob() {
        this(null, null, null);
    }

    public EcdsaSignatureBlob(KaitaiStream _io) {
        this(_io, null, null);
    }

    public EcdsaSignatureBlob(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public EcdsaSignatureBlob(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, EcdsaSignatureBlob _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        this.lenBlob = this._io.readU4be();
        // Rejects a length larger than the bytes left before readBytes is tried; for example,
        // lenBlob 40 with only 30 bytes after the prefix throws. A shorter length is allowed and
        // leaves trailing bytes in _io.
        if (lenBlob() > _io().size() - _io().pos())
            throw new KaitaiStream.ValidationExprError(lenBlob(), _io(), "/seq/0");
        this._raw_blob = this._io.readBytes(lenBlob());
        // The inner struct reads from this separate stream over the copied bytes, so its position
        // starts at 0 and its end is the length bound.
        KaitaiStream _io__raw_blob = new ByteBufferKaitaiStream(_raw_blob);
        this.blob = new EcdsaSignatureInner(_io__raw_blob, this, _root);
        this.blob._read();
        _dirty = false;
    }

    public void _fetchInstances() {
        this.blob._fetchInstances();
    }

    public void _write_Seq() {
        _assertNotDirty();
        this._io.writeU4be(this.lenBlob);
        // The child stream is sized to lenBlob up front, so the length set on this object must
        // match what the inner fields will write.
        KaitaiStream _io__raw_blob = new ByteBufferKaitaiStream(lenBlob());
        this._io.addChildStream(_io__raw_blob);
        {
            // Remembers where the payload belongs and skips past it, leaving a gap that the
            // write-back handler fills once the child stream is complete.
            final long _pos = this._io.pos();
            this._io.seek(this._io.pos() + (lenBlob()));
            final EcdsaSignatureBlob _this = this;
            _io__raw_blob.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos) {
                @Override
                protected void write(KaitaiStream parent) {
                    _this._raw_blob = _io__raw_blob.toByteArray();
                    // If the bytes taken from the child stream differ in count from lenBlob,
                    // ConsistencyError is thrown instead of writing them into the gap.
                    if (_this._raw_blob.length != lenBlob())
                        throw new ConsistencyError("raw(blob)", lenBlob(), _this._raw_blob.length);
                    parent.writeBytes(_this._raw_blob);
                }
            });
        }
        this.blob._write_Seq(_io__raw_blob);
    }

    /**
     * Confirms that blob points back at this object and shares its root, so a blob built by hand
     * needs set_parent and set_root first. lenBlob is not compared with the payload here; that
     * happens only at write-back.
     */
    public void _check() {
        if (!Objects.equals(this.blob._root(), _root())) {
            throw new ConsistencyError("blob", _root(), this.blob._root());
        }
        if (!Objects.equals(this.blob._parent(), this)) {
            throw new ConsistencyError("blob", this, this.blob._parent());
        }
        _dirty = false;
    }
    private long lenBlob;
    private EcdsaSignatureInner blob;
    private EcdsaSignatureBlob _root;
    private KaitaiStruct.ReadWrite _parent;
    private byte[] _raw_blob;
    public long lenBlob() { return lenBlob; }
    public void setLenBlob(long _v) { _dirty = true; lenBlob = _v; }
    public EcdsaSignatureInner blob() { return blob; }
    public void setBlob(EcdsaSignatureInner _v) { _dirty = true; blob = _v; }
    public EcdsaSignatureBlob _root() { return _root; }
    public void set_root(EcdsaSignatureBlob _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
    public byte[] _raw_blob() { return _raw_blob; }
    public void set_raw_Blob(byte[] _v) { _dirty = true; _raw_blob = _v; }
}

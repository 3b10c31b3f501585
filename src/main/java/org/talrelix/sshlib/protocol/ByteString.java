package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.ConsistencyError;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

/**
 * The SSH "string" (RFC 4251): a 32-bit big-endian byte count followed by that many raw bytes.
 */
public class ByteString extends KaitaiStruct.ReadWrite {
    public static ByteString fromFile(String fileName) throws IOException {
        return new ByteString(new ByteBufferKaitaiStream(fileName));
    }

    public ByteString() {
        this(null, null, null);
    }

    public ByteString(KaitaiStream _io) {
        this(_io, null, null);
    }

    public ByteString(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public ByteString(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, ByteString _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        this.len = this._io.readU4be();
        // The length must fit in what is left of the stream, so a count past the end fails here
        // instead of at the read.
        if (!(this.len <= _io().size() - _io().pos())) {
            throw new KaitaiStream.ValidationExprError(this.len, this._io, "/seq/0");
        }
        this.data = this._io.readBytes(len());
        this._dirty = false;
    }

    public void _fetchInstances() {
    }

    public void _write_Seq() {
        _assertNotDirty();
        this._io.writeU4be(this.len);
        this._io.writeBytes(this.data);
    }

    /**
     * Setting data does not update len; the two must agree or this throws ConsistencyError.
     */
    public void _check() {
        if (data.length != len())
            throw new ConsistencyError("data", len(), data.length);
        this._dirty = false;
    }
    private long len;
    private byte[] data;
    private ByteString _root;
    private KaitaiStruct.ReadWrite _parent;
    public long len() { return len; }
    public void setLen(long _v) { _dirty = true; len = _v; }
    public byte[] data() { return data; }
    public void setData(byte[] _v) { _dirty = true; data = _v; }
    public ByteString _root() { return _root; }
    public void set_root(ByteString _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

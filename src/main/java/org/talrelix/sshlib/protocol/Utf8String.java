package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.ConsistencyError;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * A 32-bit big-endian byte count followed by that many bytes, decoded as UTF-8.
 */
public class Utf8String extends KaitaiStruct.ReadWrite {
    public static Utf8String fromFile(String fileName) throws IOException {
        return new Utf8String(new ByteBufferKaitaiStream(fileName));
    }

    public Utf8String() {
        this(null, null, null);
    }

    public Utf8String(KaitaiStream _io) {
        this(_io, null, null);
    }

    public Utf8String(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public Utf8String(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, Utf8String _root) {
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
        this.value = new String(this._io.readBytes(len()), StandardCharsets.UTF_8);
        this._dirty = false;
    }

    public void _fetchInstances() {
    }

    public void _write_Seq() {
        _assertNotDirty();
        this._io.writeU4be(this.len);
        this._io.writeBytes(this.value.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Setting value does not update len, which counts UTF-8 bytes, not characters: "é" needs
     * len 2 or this throws ConsistencyError.
     */
    public void _check() {
        if (value.getBytes(StandardCharsets.UTF_8).length != len())
            throw new ConsistencyError("value", len(), value.getBytes(StandardCharsets.UTF_8).length);
        this._dirty = false;
    }
    private long len;
    private String value;
    private Utf8String _root;
    private KaitaiStruct.ReadWrite _parent;
    public long len() { return len; }
    public void setLen(long _v) { _dirty = true; len = _v; }
    public String value() { return value; }
    public void setValue(String _v) { _dirty = true; value = _v; }
    public Utf8String _root() { return _root; }
    public void set_root(Utf8String _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

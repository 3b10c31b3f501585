/*
 * Parses and serializes a string that carries a big-endian 32-bit length prefix, decoding its
 * bytes as US-ASCII. _read fills len and value from the stream and clears the dirty flag, and
 * every setter sets that flag again. After editing, a caller must run _check, which confirms the
 * encoded value still matches len, before _write_Seq will accept the object.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.ConsistencyError;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class AsciiString extends KaitaiStruct.ReadWrite {
    /**
     * Wraps the file's bytes in a stream but does not parse them, so call _read afterwards.
     */
    public static AsciiString fromFile(String fileName) throws IOException {
        return new AsciiString(new ByteBufferKaitaiStream(fileName));
    }

    public AsciiString() {
        this(null, null, null);
    }

    public AsciiString(KaitaiStream _io) {
        this(_io, null, null);
    }

    public AsciiString(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public AsciiString(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, AsciiString _root) {
        super(_io);
        this._parent = _parent;
        // A top-level instance acts as its own root.
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        this.len = this._io.readU4be();
        // Caps the declared length at 65535 before any string bytes are consumed.
        if (!(this.len <= 65535)) {
            throw new KaitaiStream.ValidationExprError(this.len, this._io, "/seq/0");
        }
        // Rejects a length larger than the bytes left, for example len 10 with 4 bytes remaining,
        // so the failure is a validation error rather than a short read.
        if (!(this.len <= _io().size() - _io().pos())) {
            throw new KaitaiStream.ValidationExprError(this.len, this._io, "/seq/0");
        }
        this.value = new String(this._io.readBytes((len())), StandardCharsets.US_ASCII);
        this._dirty = false;
    }

    public void _fetchInstances() {
    }

    public void _write_Seq() {
        _assertNotDirty();
        this._io.writeU4be(this.len);
        // len is written as stored and is not recomputed from value, so _check is what keeps the
        // two in step.
        this._io.writeBytes(this.value.getBytes(Charset.forName("ASCII")));
    }

    public void _check() {
        if (!(value.getBytes(Charset.forName("ASCII")).length == len())) {
            throw new ConsistencyError("value", len(), value.getBytes(Charset.forName("ASCII")).length);
        }
        this._dirty = false;
    }
    private long len;
    private String value;
    private AsciiString _root;
    private KaitaiStruct.ReadWrite _parent;
    public long len() { return len; }
    public void setLen(long _v) { _dirty = true; len = _v; }
    public String value() { return value; }
    public void setValue(String _v) { _dirty = true; value = _v; }
    public AsciiString _root() { return _root; }
    public void set_root(AsciiString _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

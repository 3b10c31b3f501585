/*
 * Reads and writes two big-endian unsigned 32-bit integers, a mode followed by a unit number, with
 * no length prefix or nested structure. The record is always exactly eight bytes. Setters raise
 * the dirty flag and _write_Seq asserts it is clear, so _check must follow any edit before
 * writing.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class ChannelOpenTunOpenssh extends KaitaiStruct.ReadWrite {
    public static ChannelOpenTunOpenssh fromFile(String fileName) throws IOException {
        return new ChannelOpenTunOpenssh(new ByteBufferKaitaiStream(fileName));
    }

    public ChannelOpenTunOpenssh() {
        this(null, null, null);
    }

    public ChannelOpenTunOpenssh(KaitaiStream _io) {
        this(_io, null, null);
    }

    public ChannelOpenTunOpenssh(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public ChannelOpenTunOpenssh(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, ChannelOpenTunOpenssh _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        // For example, the bytes 00 00 00 01 00 00 00 05 read as tunMode 1 and tunUnit 5.
        this.tunMode = this._io.readU4be();
        this.tunUnit = this._io.readU4be();
        this._dirty = false;
    }

    /**
     * Empty because both fields are plain integers with nothing to fetch.
     */
    public void _fetchInstances() {
    }

    public void _write_Seq() {
        _assertNotDirty();
        // Each value is written as four big-endian bytes in the same order _read uses.
        this._io.writeU4be(this.tunMode);
        this._io.writeU4be(this.tunUnit);
    }

    public void _check() {
        this._dirty = false;
    }
    private long tunMode;
    private long tunUnit;
    private ChannelOpenTunOpenssh _root;
    private KaitaiStruct.ReadWrite _parent;
    public long tunMode() { return tunMode; }
    public void setTunMode(long _v) { _dirty = true; tunMode = _v; }
    public long tunUnit() { return tunUnit; }
    public void setTunUnit(long _v) { _dirty = true; tunUnit = _v; }
    public ChannelOpenTunOpenssh _root() { return _root; }
    public void set_root(ChannelOpenTunOpenssh _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

/*
 * Reads and writes a record of two length-prefixed byte strings followed by a big-endian 32-bit
 * integer, in that fixed order. Each nested ByteString is built on this object's own stream, so
 * its _read consumes bytes from the current position and the next field begins where it stops.
 * _write_Seq emits the fields in the same order and refuses to run while a setter has left the
 * object dirty. _check here only clears that flag and does not validate any field.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class ChannelOpenDirectStreamlocalOpenssh extends KaitaiStruct.ReadWrite {
    public static ChannelOpenDirectStreamlocalOpenssh fromFile(String fileName) throws IOException {
        // The returned object stays unparsed until _read is called.
        return new ChannelOpenDirectStreamlocalOpenssh(new ByteBufferKaitaiStream(fileName));
    }

    public ChannelOpenDirectStreamlocalOpenssh() {
        this(null, null, null);
    }

    public ChannelOpenDirectStreamlocalOpenssh(KaitaiStream _io) {
        this(_io, null, null);
    }

    public ChannelOpenDirectStreamlocalOpenssh(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public ChannelOpenDirectStreamlocalOpenssh(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, ChannelOpenDirectStreamlocalOpenssh _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        // Only the stream is passed, not this object as parent or root.
        this.socketPath = new ByteString(this._io);
        this.socketPath._read();
        this.reserved1 = new ByteString(this._io);
        this.reserved1._read();
        this.reserved2 = this._io.readU4be();
        this._dirty = false;
    }

    /**
     * Expects both string fields to be set, by _read or the setters, because a null one makes this
     * throw.
     */
    public void _fetchInstances() {
        this.socketPath._fetchInstances();
        this.reserved1._fetchInstances();
    }

    public void _write_Seq() {
        _assertNotDirty();
        // Passing this stream makes the nested string write into the same output as the integer
        // that follows.
        this.socketPath._write_Seq(this._io);
        this.reserved1._write_Seq(this._io);
        this._io.writeU4be(this.reserved2);
    }

    public void _check() {
        this._dirty = false;
    }
    private ByteString socketPath;
    private ByteString reserved1;
    private long reserved2;
    private ChannelOpenDirectStreamlocalOpenssh _root;
    private KaitaiStruct.ReadWrite _parent;
    public ByteString socketPath() { return socketPath; }
    public void setSocketPath(ByteString _v) { _dirty = true; socketPath = _v; }
    public ByteString reserved1() { return reserved1; }
    public void setReserved1(ByteString _v) { _dirty = true; reserved1 = _v; }
    public long reserved2() { return reserved2; }
    public void setReserved2(long _v) { _dirty = true; reserved2 = _v; }
    public ChannelOpenDirectStreamlocalOpenssh _root() { return _root; }
    public void set_root(ChannelOpenDirectStreamlocalOpenssh _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

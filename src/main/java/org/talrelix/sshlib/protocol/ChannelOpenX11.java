/*
 * Reads and writes an originator address as a length-prefixed byte string followed by its port as
 * a big-endian unsigned 32-bit integer. The nested ByteString shares this object's stream, so the
 * port is read from the four bytes directly after the string. Setters mark the object dirty and
 * _write_Seq asserts that it is not, so _check has to run between an edit and a write.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class ChannelOpenX11 extends KaitaiStruct.ReadWrite {
    public static ChannelOpenX11 fromFile(String fileName) throws IOException {
        return new ChannelOpenX11(new ByteBufferKaitaiStream(fileName));
    }

    public ChannelOpenX11() {
        this(null, null, null);
    }

    public ChannelOpenX11(KaitaiStream _io) {
        this(_io, null, null);
    }

    public ChannelOpenX11(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public ChannelOpenX11(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, ChannelOpenX11 _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        this.originatorAddress = new ByteString(this._io);
        this.originatorAddress._read();
        // Stored as long because the unsigned value can exceed int range.
        this.originatorPort = this._io.readU4be();
        this._dirty = false;
    }

    /**
     * Requires originatorAddress to be non-null, as it is after _read or a setter.
     */
    public void _fetchInstances() {
        this.originatorAddress._fetchInstances();
    }

    public void _write_Seq() {
        _assertNotDirty();
        // The string is written into this stream first so the port lands right after it, matching
        // _read.
        this.originatorAddress._write_Seq(this._io);
        this._io.writeU4be(this.originatorPort);
    }

    public void _check() {
        this._dirty = false;
    }
    private ByteString originatorAddress;
    private long originatorPort;
    private ChannelOpenX11 _root;
    private KaitaiStruct.ReadWrite _parent;
    public ByteString originatorAddress() { return originatorAddress; }
    public void setOriginatorAddress(ByteString _v) { _dirty = true; originatorAddress = _v; }
    public long originatorPort() { return originatorPort; }
    public void setOriginatorPort(long _v) { _dirty = true; originatorPort = _v; }
    public ChannelOpenX11 _root() { return _root; }
    public void set_root(ChannelOpenX11 _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

/*
 * Reads and writes a connected address string, its big-endian 32-bit port, an originator address
 * string and its 32-bit port, in that order. Each ByteString is constructed on this object's own
 * stream, so parsing walks the buffer forward field by field without seeking. Port values come
 * back from readU4be as long, covering 0 to 4294967295, and are written back unchanged with
 * writeU4be. Editing through a setter sets the dirty flag, and the assertion in _write_Seq fails
 * until _check clears it.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class ChannelOpenForwardedTcpip extends KaitaiStruct.ReadWrite {
    public static ChannelOpenForwardedTcpip fromFile(String fileName) throws IOException {
        return new ChannelOpenForwardedTcpip(new ByteBufferKaitaiStream(fileName));
    }

    public ChannelOpenForwardedTcpip() {
        this(null, null, null);
    }

    public ChannelOpenForwardedTcpip(KaitaiStream _io) {
        this(_io, null, null);
    }

    public ChannelOpenForwardedTcpip(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public ChannelOpenForwardedTcpip(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, ChannelOpenForwardedTcpip _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        this.connectedAddress = new ByteString(this._io);
        this.connectedAddress._read();
        // For example, the bytes 00 00 00 16 after the address string give connectedPort 22.
        this.connectedPort = this._io.readU4be();
        this.originatorAddress = new ByteString(this._io);
        this.originatorAddress._read();
        this.originatorPort = this._io.readU4be();
        this._dirty = false;
    }

    /**
     * Only the two string fields are nested structures, so the ports need no further fetching.
     */
    public void _fetchInstances() {
        this.connectedAddress._fetchInstances();
        this.originatorAddress._fetchInstances();
    }

    /**
     * Uses the same field order as _read so the output round-trips.
     */
    public void _write_Seq() {
        _assertNotDirty();
        this.connectedAddress._write_Seq(this._io);
        // writeU4be emits the port as four big-endian bytes.
        this._io.writeU4be(this.connectedPort);
        this.originatorAddress._write_Seq(this._io);
        this._io.writeU4be(this.originatorPort);
    }

    public void _check() {
        this._dirty = false;
    }
    private ByteString connectedAddress;
    private long connectedPort;
    private ByteString originatorAddress;
    private long originatorPort;
    private ChannelOpenForwardedTcpip _root;
    private KaitaiStruct.ReadWrite _parent;
    public ByteString connectedAddress() { return connectedAddress; }
    public void setConnectedAddress(ByteString _v) { _dirty = true; connectedAddress = _v; }
    public long connectedPort() { return connectedPort; }
    public void setConnectedPort(long _v) { _dirty = true; connectedPort = _v; }
    public ByteString originatorAddress() { return originatorAddress; }
    public void setOriginatorAddress(ByteString _v) { _dirty = true; originatorAddress = _v; }
    public long originatorPort() { return originatorPort; }
    public void setOriginatorPort(long _v) { _dirty = true; originatorPort = _v; }
    public ChannelOpenForwardedTcpip _root() { return _root; }
    public void set_root(ChannelOpenForwardedTcpip _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

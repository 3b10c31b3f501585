/*
 * Reads and writes four fields in fixed order: a length-prefixed host string, a big-endian 32-bit
 * port, a length-prefixed originator address and another 32-bit port. The nested ByteString
 * objects share this object's stream, so each one's _read leaves the position where the next field
 * starts. Ports are held in long because readU4be returns an unsigned value up to 4294967295,
 * which is beyond int range, and no check limits them to a port range. Setters mark the object
 * dirty and _write_Seq asserts it is clean, so _check must run after edits and before writing.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class ChannelOpenDirectTcpip extends KaitaiStruct.ReadWrite {
    public static ChannelOpenDirectTcpip fromFile(String fileName) throws IOException {
        return new ChannelOpenDirectTcpip(new ByteBufferKaitaiStream(fileName));
    }

    public ChannelOpenDirectTcpip() {
        this(null, null, null);
    }

    public ChannelOpenDirectTcpip(KaitaiStream _io) {
        this(_io, null, null);
    }

    public ChannelOpenDirectTcpip(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public ChannelOpenDirectTcpip(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, ChannelOpenDirectTcpip _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        this.hostToConnect = new ByteString(this._io);
        this.hostToConnect._read();
        // The port follows the host string directly with no padding.
        this.portToConnect = this._io.readU4be();
        this.originatorAddress = new ByteString(this._io);
        this.originatorAddress._read();
        this.originatorPort = this._io.readU4be();
        this._dirty = false;
    }

    public void _fetchInstances() {
        this.hostToConnect._fetchInstances();
        this.originatorAddress._fetchInstances();
    }

    /**
     * Writes in exactly the order _read consumes, so writing and then reading the same bytes gives
     * back equal fields.
     */
    public void _write_Seq() {
        _assertNotDirty();
        this.hostToConnect._write_Seq(this._io);
        this._io.writeU4be(this.portToConnect);
        this.originatorAddress._write_Seq(this._io);
        this._io.writeU4be(this.originatorPort);
    }

    public void _check() {
        this._dirty = false;
    }
    private ByteString hostToConnect;
    private long portToConnect;
    private ByteString originatorAddress;
    private long originatorPort;
    private ChannelOpenDirectTcpip _root;
    private KaitaiStruct.ReadWrite _parent;
    public ByteString hostToConnect() { return hostToConnect; }
    public void setHostToConnect(ByteString _v) { _dirty = true; hostToConnect = _v; }
    public long portToConnect() { return portToConnect; }
    public void setPortToConnect(long _v) { _dirty = true; portToConnect = _v; }
    public ByteString originatorAddress() { return originatorAddress; }
    public void setOriginatorAddress(ByteString _v) { _dirty = true; originatorAddress = _v; }
    public long originatorPort() { return originatorPort; }
    public void setOriginatorPort(long _v) { _dirty = true; originatorPort = _v; }
    public ChannelOpenDirectTcpip _root() { return _root; }
    public void set_root(ChannelOpenDirectTcpip _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

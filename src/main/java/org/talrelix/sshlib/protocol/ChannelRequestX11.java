/*
 * Reads and writes a record of a ByteString originatorAddress followed by an unsigned 32-bit
 * big-endian originatorPort. The nested string shares this object's stream, so the port is read
 * from the bytes just after it. Setters mark the object dirty, so _check must come before
 * _write_Seq.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class ChannelRequestX11 extends KaitaiStruct.ReadWrite {
    public static ChannelRequestX11 fromFile(String fileName) throws IOException {
        return new ChannelRequestX11(new ByteBufferKaitaiStream(fileName));
    }

    public ChannelRequestX11() {
        this(null, null, null);
    }

    public ChannelRequestX11(KaitaiStream _io) {
        this(_io, null, null);
    }

    public ChannelRequestX11(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public ChannelRequestX11(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, ChannelRequestX11 _root) {
        super(_io);
        this._parent = _parent;
        // A null root makes this object its own root.
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        this.originatorAddress = new ByteString(this._io);
        this.originatorAddress._read();
        // Kept in a long so the unsigned range fits; bytes 00 00 00 16 give 22.
        this.originatorPort = this._io.readU4be();
        _dirty = false;
    }
    public void _fetchInstances() {
        // Only the address string can hold lazy instances.
        this.originatorAddress._fetchInstances();
    }
    public void _write_Seq() {
        // The runtime fails here if a setter ran since the last _read or _check.
        _assertNotDirty();
        this.originatorAddress._write_Seq(this._io);
        // The port goes after the string, matching the read order.
        this._io.writeU4be(this.originatorPort);
    }
    public void _check() {
        // Only clears the dirty flag and checks no field.
        _dirty = false;
    }
    private ByteString originatorAddress;
    private long originatorPort;
    private ChannelRequestX11 _root;
    private KaitaiStruct.ReadWrite _parent;
    public ByteString originatorAddress() { return originatorAddress; }
    public void setOriginatorAddress(ByteString _v) { _dirty = true; originatorAddress = _v; }
    public long originatorPort() { return originatorPort; }
    public void setOriginatorPort(long _v) { _dirty = true; originatorPort = _v; }
    public ChannelRequestX11 _root() { return _root; }
    public void set_root(ChannelRequestX11 _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

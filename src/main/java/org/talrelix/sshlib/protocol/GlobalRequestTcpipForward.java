/*
 * Reads and writes a request body made of a ByteString address followed by an unsigned 32-bit
 * big-endian port. There are no tags between the fields, so _read and _write_Seq must keep the
 * same order. The port always starts right after the bytes the ByteString consumed. Setters mark
 * the object dirty, and _check clears that flag so _write_Seq can run.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class GlobalRequestTcpipForward extends KaitaiStruct.ReadWrite {
    public static GlobalRequestTcpipForward fromFile(String fileName) throws IOException {
        return new GlobalRequestTcpipForward(new ByteBufferKaitaiStream(fileName));
    }

    public GlobalRequestTcpipForward() {
        this(null, null, null);
    }

    public GlobalRequestTcpipForward(KaitaiStream _io) {
        this(_io, null, null);
    }

    public GlobalRequestTcpipForward(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public GlobalRequestTcpipForward(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, GlobalRequestTcpipForward _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }

    public void _read() {
        this.addressToBind = new ByteString(this._io);
        this.addressToBind._read();
        // For example, after the address, the bytes 00 00 00 16 give port 22. A long keeps values
        // above 2147483647 positive.
        this.portToBind = this._io.readU4be();
        _dirty = false;
    }

    public void _fetchInstances() {
        // Only the address is a child object; the port is a plain number with nothing to fetch.
        this.addressToBind._fetchInstances();
    }

    public void _write_Seq() {
        _assertNotDirty();
        this.addressToBind._write_Seq(this._io);
        // The four bytes are written in the same big-endian order that _read expects, directly
        // after the address.
        this._io.writeU4be(this.portToBind);
    }

    @Override
    public void _check() {
        // Neither the address content nor the port range is checked; only the dirty flag is
        // cleared.
        _dirty = false;
    }

    private ByteString addressToBind;
    private long portToBind;
    private GlobalRequestTcpipForward _root;
    private KaitaiStruct.ReadWrite _parent;

    public ByteString addressToBind() {
        return addressToBind;
    }

    public void setAddressToBind(ByteString _v) {
        _dirty = true;
        addressToBind = _v;
    }

    public long portToBind() {
        return portToBind;
    }

    public void setPortToBind(long _v) {
        _dirty = true;
        portToBind = _v;
    }

    public GlobalRequestTcpipForward _root() {
        return _root;
    }

    public void set_root(GlobalRequestTcpipForward _v) {
        _dirty = true;
        _root = _v;
    }

    @Override
    public KaitaiStruct.ReadWrite _parent() {
        return _parent;
    }

    public void set_parent(KaitaiStruct.ReadWrite _v) {
        _dirty = true;
        _parent = _v;
    }
}

/*
 * Reads a ByteString addressToBind followed by a big-endian unsigned 32-bit portToBind, and writes
 * them back in the same order. _read and _check clear the dirty flag, and it must be clear before
 * _write_Seq, so any setter call has to be followed by _check. _check performs no range or content
 * checks on either field.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class GlobalRequestCancelTcpipForward extends KaitaiStruct.ReadWrite {
    public static GlobalRequestCancelTcpipForward fromFile(String fileName) throws IOException {
        return new GlobalRequestCancelTcpipForward(new ByteBufferKaitaiStream(fileName));
    }

    public GlobalRequestCancelTcpipForward() {
        this(null, null, null);
    }

    public GlobalRequestCancelTcpipForward(KaitaiStream _io) {
        this(_io, null, null);
    }

    public GlobalRequestCancelTcpipForward(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public GlobalRequestCancelTcpipForward(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, GlobalRequestCancelTcpipForward _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        this.addressToBind = new ByteString(this._io);
        this.addressToBind._read();
        // The port is kept in a long so the unsigned 32-bit value keeps its full range; for
        // example, the maximum reads as 4294967295 rather than going negative.
        this.portToBind = this._io.readU4be();
        _dirty = false;
    }

    /**
     * Only addressToBind has nested work; portToBind is a plain number.
     */
    public void _fetchInstances() {
        this.addressToBind._fetchInstances();
    }

    /**
     * The address has to be written first so that a later _read finds the port right after it.
     */
    public void _write_Seq() {
        _assertNotDirty();
        this.addressToBind._write_Seq(this._io);
        this._io.writeU4be(this.portToBind);
    }

    public void _check() {
        _dirty = false;
    }
    private ByteString addressToBind;
    private long portToBind;
    private GlobalRequestCancelTcpipForward _root;
    private KaitaiStruct.ReadWrite _parent;
    public ByteString addressToBind() { return addressToBind; }
    public void setAddressToBind(ByteString _v) { _dirty = true; addressToBind = _v; }
    public long portToBind() { return portToBind; }
    public void setPortToBind(long _v) { _dirty = true; portToBind = _v; }
    public GlobalRequestCancelTcpipForward _root() { return _root; }
    public void set_root(GlobalRequestCancelTcpipForward _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

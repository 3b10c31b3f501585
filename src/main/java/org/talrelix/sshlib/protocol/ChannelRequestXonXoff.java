/*
 * Moves a single unsigned byte, clientCanDo, between a Kaitai stream and this object. _read stores
 * it and clears the dirty flag. setClientCanDo marks the object dirty, so _check must run before
 * _write_Seq writes the byte back.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class ChannelRequestXonXoff extends KaitaiStruct.ReadWrite {
    public static ChannelRequestXonXoff fromFile(String fileName) throws IOException {
        return new ChannelRequestXonXoff(new ByteBufferKaitaiStream(fileName));
    }

    public ChannelRequestXonXoff() {
        this(null, null, null);
    }

    public ChannelRequestXonXoff(KaitaiStream _io) {
        this(_io, null, null);
    }

    public ChannelRequestXonXoff(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public ChannelRequestXonXoff(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, ChannelRequestXonXoff _root) {
        super(_io);
        this._parent = _parent;
        // A null root makes this object its own root.
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        // Kept in an int, so the value ranges from 0 to 255; the record is exactly one byte long.
        this.clientCanDo = this._io.readU1();
        _dirty = false;
    }
    /**
     * With no nested structures, there is nothing to force.
     */
    public void _fetchInstances() {
    }
    public void _write_Seq() {
        // The runtime fails here if setClientCanDo ran since the last _read or _check.
        _assertNotDirty();
        this._io.writeU1(this.clientCanDo);
    }
    public void _check() {
        // Only clears the dirty flag; the byte's value is not checked.
        _dirty = false;
    }
    private int clientCanDo;
    private ChannelRequestXonXoff _root;
    private KaitaiStruct.ReadWrite _parent;
    public int clientCanDo() { return clientCanDo; }
    public void setClientCanDo(int _v) { _dirty = true; clientCanDo = _v; }
    public ChannelRequestXonXoff _root() { return _root; }
    public void set_root(ChannelRequestXonXoff _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

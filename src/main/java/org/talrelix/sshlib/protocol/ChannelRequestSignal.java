/*
 * Moves one ByteString, signalName, between a Kaitai stream and this object. _read builds the
 * nested string on this object's stream and clears the dirty flag. setSignalName marks the object
 * dirty, so _check must run before _write_Seq writes the string back.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class ChannelRequestSignal extends KaitaiStruct.ReadWrite {
    public static ChannelRequestSignal fromFile(String fileName) throws IOException {
        return new ChannelRequestSignal(new ByteBufferKaitaiStream(fileName));
    }

    public ChannelRequestSignal() {
        this(null, null, null);
    }

    public ChannelRequestSignal(KaitaiStream _io) {
        this(_io, null, null);
    }

    public ChannelRequestSignal(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public ChannelRequestSignal(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, ChannelRequestSignal _root) {
        super(_io);
        this._parent = _parent;
        // A null root makes this object its own root.
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        this.signalName = new ByteString(this._io);
        // The nested string reads from the shared stream, so the position ends right after it.
        this.signalName._read();
        _dirty = false;
    }
    public void _fetchInstances() {
        this.signalName._fetchInstances();
    }
    public void _write_Seq() {
        // The runtime fails here if setSignalName ran since the last _read or _check.
        _assertNotDirty();
        // Writes through the overload that takes a stream, so the string lands in this object's
        // stream.
        this.signalName._write_Seq(this._io);
    }
    public void _check() {
        // Only clears the dirty flag and checks nothing.
        _dirty = false;
    }
    private ByteString signalName;
    private ChannelRequestSignal _root;
    private KaitaiStruct.ReadWrite _parent;
    public ByteString signalName() { return signalName; }
    public void setSignalName(ByteString _v) { _dirty = true; signalName = _v; }
    public ChannelRequestSignal _root() { return _root; }
    public void set_root(ChannelRequestSignal _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

/*
 * Moves one ByteString, subsystemName, between a Kaitai stream and this object. _read builds the
 * nested string on this object's stream and then clears the dirty flag. setSubsystemName marks the
 * object dirty, so _check must be called before _write_Seq will write it back.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class ChannelRequestSubsystem extends KaitaiStruct.ReadWrite {
    public static ChannelRequestSubsystem fromFile(String fileName) throws IOException {
        return new ChannelRequestSubsystem(new ByteBufferKaitaiStream(fileName));
    }

    public ChannelRequestSubsystem() {
        this(null, null, null);
    }

    public ChannelRequestSubsystem(KaitaiStream _io) {
        this(_io, null, null);
    }

    public ChannelRequestSubsystem(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public ChannelRequestSubsystem(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, ChannelRequestSubsystem _root) {
        super(_io);
        this._parent = _parent;
        // A null root makes this object its own root.
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        this.subsystemName = new ByteString(this._io);
        // The nested string consumes its bytes from the shared stream and leaves the position just
        // past them.
        this.subsystemName._read();
        _dirty = false;
    }
    public void _fetchInstances() {
        // Forces any lazy parts of the one nested string.
        this.subsystemName._fetchInstances();
    }
    public void _write_Seq() {
        // The runtime fails here if setSubsystemName ran since the last _read or _check.
        _assertNotDirty();
        this.subsystemName._write_Seq(this._io);
    }
    public void _check() {
        // Only clears the dirty flag; subsystemName is not validated.
        _dirty = false;
    }
    private ByteString subsystemName;
    private ChannelRequestSubsystem _root;
    private KaitaiStruct.ReadWrite _parent;
    public ByteString subsystemName() { return subsystemName; }
    public void setSubsystemName(ByteString _v) { _dirty = true; subsystemName = _v; }
    public ChannelRequestSubsystem _root() { return _root; }
    public void set_root(ChannelRequestSubsystem _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

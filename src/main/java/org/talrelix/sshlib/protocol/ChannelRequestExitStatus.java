/*
 * Moves a single unsigned 32-bit big-endian number between a Kaitai stream and the exitStatus
 * field. _read fills the field and clears the dirty flag. setExitStatus marks the object dirty, so
 * _check must run before _write_Seq writes the four bytes back.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class ChannelRequestExitStatus extends KaitaiStruct.ReadWrite {
    public static ChannelRequestExitStatus fromFile(String fileName) throws IOException {
        return new ChannelRequestExitStatus(new ByteBufferKaitaiStream(fileName));
    }

    public ChannelRequestExitStatus() {
        this(null, null, null);
    }

    public ChannelRequestExitStatus(KaitaiStream _io) {
        this(_io, null, null);
    }

    public ChannelRequestExitStatus(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public ChannelRequestExitStatus(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, ChannelRequestExitStatus _root) {
        super(_io);
        this._parent = _parent;
        // A null root makes this object its own root.
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        // Held in a long so the full unsigned 32-bit range fits; for example, bytes 00 00 01 00
        // read as 256.
        this.exitStatus = this._io.readU4be();
        _dirty = false;
    }
    /**
     * There is no nested structure or lazy instance, so there is nothing to force.
     */
    public void _fetchInstances() {
    }
    public void _write_Seq() {
        // The runtime fails here if setExitStatus ran since the last _read or _check.
        _assertNotDirty();
        this._io.writeU4be(this.exitStatus);
    }
    public void _check() {
        // Only clears the dirty flag and does not check the stored value.
        _dirty = false;
    }
    private long exitStatus;
    private ChannelRequestExitStatus _root;
    private KaitaiStruct.ReadWrite _parent;
    public long exitStatus() { return exitStatus; }
    public void setExitStatus(long _v) { _dirty = true; exitStatus = _v; }
    public ChannelRequestExitStatus _root() { return _root; }
    public void set_root(ChannelRequestExitStatus _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

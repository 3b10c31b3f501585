/*
 * Models a message body with no bytes at all: reading consumes nothing and writing emits nothing,
 * so the object only carries the dirty flag and its _parent and _root links. Callers read it, may
 * edit the links, then run _check before writing, since any setter marks the object dirty.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

/**
 * SSH_MSG_CHANNEL_OPEN with channel type "session": the type has no fields.
 */
public class ChannelOpenSession extends KaitaiStruct.ReadWrite {
    /**
     * Wraps the file in a stream without parsing it; the caller still has to call _read.
     */
    public static ChannelOpenSession fromFile(String fileName) throws IOException {
        return new ChannelOpenSession(new ByteBufferKaitaiStream(fileName));
    }

    public ChannelOpenSession() {
        this(null, null, null);
    }

    public ChannelOpenSession(KaitaiStream _io) {
        this(_io, null, null);
    }

    public ChannelOpenSession(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public ChannelOpenSession(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, ChannelOpenSession _root) {
        super(_io);
        this._parent = _parent;
        // A null root makes this object its own root, which is the case when it is parsed on its
        // own.
        this._root = _root == null ? this : _root;
    }
    /**
     * Reads nothing, so any bytes that follow stay in the stream.
     */
    public void _read() {
        _dirty = false;
    }

    public void _fetchInstances() {
    }

    public void _write_Seq() {
        _assertNotDirty();
    }

    public void _check() {
        _dirty = false;
    }
    private ChannelOpenSession _root;
    private KaitaiStruct.ReadWrite _parent;
    public ChannelOpenSession _root() { return _root; }
    public void set_root(ChannelOpenSession _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

/*
 * Parses and serializes a message body whose whole content is an opaque byte array running to the
 * end of the stream. Reading takes every remaining byte; writing emits the array and then requires
 * the stream to be exactly full.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.ConsistencyError;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

/**
 * Global request accepted
 */
public class SshMsgRequestSuccess extends KaitaiStruct.ReadWrite {
    public static SshMsgRequestSuccess fromFile(String fileName) throws IOException {
        return new SshMsgRequestSuccess(new ByteBufferKaitaiStream(fileName));
    }

    public SshMsgRequestSuccess() {
        this(null, null, null);
    }

    public SshMsgRequestSuccess(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SshMsgRequestSuccess(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public SshMsgRequestSuccess(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SshMsgRequestSuccess _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        // Consumes everything from the current position to the end, so this must be the last thing
        // read from this stream.
        this.data = _io.readBytesFull();
        _dirty = false;
    }

    /**
     * There are no nested structures, so there is nothing to fetch.
     */
    public void _fetchInstances() {
    }

    public void _write_Seq() {
        _assertNotDirty();
        _io.writeBytes(this.data);
        // Example: on a 10-byte stream, writing a 6-byte array leaves the position at 6, so this
        // throws with 4 bytes unfilled; an array matching the remaining space passes.
        if (!_io.isEof()) {
            throw new ConsistencyError("data", 0, _io.size() - _io.pos());
        }
    }

    public void _check() {
        _dirty = false;
    }
    private byte[] data;
    private SshMsgRequestSuccess _root;
    private KaitaiStruct.ReadWrite _parent;
    public byte[] data() { return data; }
    public void setData(byte[] _v) { _dirty = true; data = _v; }
    public SshMsgRequestSuccess _root() { return _root; }
    public void set_root(SshMsgRequestSuccess _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

/*
 * Parses and serializes a ping message body consisting of one ByteString payload. _read creates
 * the ByteString on this object's stream and parses it, and _write_Seq writes it back through the
 * same stream after the dirty guard. After setData, call _check before writing.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

/**
 * Ping message; should be answered with `pong`
 */
public class SshMsgPing extends KaitaiStruct.ReadWrite {
    public static SshMsgPing fromFile(String fileName) throws IOException {
        // The returned object is unparsed; call _read to fill data.
        return new SshMsgPing(new ByteBufferKaitaiStream(fileName));
    }

    public SshMsgPing() {
        this(null, null, null);
    }

    public SshMsgPing(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SshMsgPing(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public SshMsgPing(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SshMsgPing _root) {
        super(_io);
        this._parent = _parent;
        // Nested use passes the enclosing root; top-level use leaves it null so this object
        // becomes the root.
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        this.data = new ByteString(this._io);
        this.data._read();
        _dirty = false;
    }

    public void _fetchInstances() {
        // Forces evaluation of any lazy values inside the payload string; this object has none of
        // its own.
        this.data._fetchInstances();
    }

    public void _write_Seq() {
        _assertNotDirty();
        this.data._write_Seq(this._io);
    }

    public void _check() {
        _dirty = false;
    }
    private ByteString data;
    private SshMsgPing _root;
    private KaitaiStruct.ReadWrite _parent;
    public ByteString data() { return data; }
    public void setData(ByteString _v) { _dirty = true; data = _v; }
    public SshMsgPing _root() { return _root; }
    public void set_root(SshMsgPing _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

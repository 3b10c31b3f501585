/*
 * Parses and serializes a pong message body, a single ByteString payload. An object is either
 * parsed with _read or built with setters followed by _check, and in both cases _write_Seq then
 * emits the payload in the same layout.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

/**
 * Reply to ping
 */
public class SshMsgPong extends KaitaiStruct.ReadWrite {
    public static SshMsgPong fromFile(String fileName) throws IOException {
        return new SshMsgPong(new ByteBufferKaitaiStream(fileName));
    }

    public SshMsgPong() {
        this(null, null, null);
    }

    public SshMsgPong(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SshMsgPong(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public SshMsgPong(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SshMsgPong _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        this.data = new ByteString(this._io);
        this.data._read();
        // Leaves the object clean so an unedited reply can be re-emitted directly.
        _dirty = false;
    }

    public void _fetchInstances() {
        this.data._fetchInstances();
    }

    public void _write_Seq() {
        _assertNotDirty();
        // The payload is written to this object's stream, which is passed to the child rather than
        // taken from it.
        this.data._write_Seq(this._io);
    }

    public void _check() {
        _dirty = false;
    }
    private ByteString data;
    private SshMsgPong _root;
    private KaitaiStruct.ReadWrite _parent;
    public ByteString data() { return data; }
    /**
     * Replacing the payload marks the object dirty; call _check before _write_Seq.
     */
    public void setData(ByteString _v) { _dirty = true; data = _v; }
    public SshMsgPong _root() { return _root; }
    public void set_root(SshMsgPong _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

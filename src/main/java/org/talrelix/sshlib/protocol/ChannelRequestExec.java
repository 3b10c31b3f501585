/*
 * Reads and writes a single length-prefixed byte string holding a command, handing its parsing and
 * writing to a nested ByteString on the same stream. Setters raise the dirty flag and _write_Seq
 * asserts it is clear, so after setCommand a caller must run _check, which does no validation
 * here, before writing.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class ChannelRequestExec extends KaitaiStruct.ReadWrite {
    public static ChannelRequestExec fromFile(String fileName) throws IOException {
        return new ChannelRequestExec(new ByteBufferKaitaiStream(fileName));
    }

    public ChannelRequestExec() {
        this(null, null, null);
    }

    public ChannelRequestExec(KaitaiStream _io) {
        this(_io, null, null);
    }

    public ChannelRequestExec(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public ChannelRequestExec(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, ChannelRequestExec _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        // Consumes the whole record, and any bytes after the string stay unread in the stream.
        this.command = new ByteString(this._io);
        this.command._read();
        this._dirty = false;
    }

    /**
     * Fails with a null command, so call it only after _read or setCommand.
     */
    public void _fetchInstances() {
        this.command._fetchInstances();
    }

    public void _write_Seq() {
        _assertNotDirty();
        // Writes into this object's stream, so the output continues from wherever the caller left
        // the position.
        this.command._write_Seq(this._io);
    }

    public void _check() {
        this._dirty = false;
    }
    private ByteString command;
    private ChannelRequestExec _root;
    private KaitaiStruct.ReadWrite _parent;
    public ByteString command() { return command; }
    public void setCommand(ByteString _v) { _dirty = true; command = _v; }
    public ChannelRequestExec _root() { return _root; }
    public void set_root(ChannelRequestExec _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

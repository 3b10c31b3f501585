/*
 * Parses and writes a message whose whole content is one ByteString of data. _read fills the field
 * from the stream and clears the dirty flag. A setter raises that flag again, so _check must run
 * before _write_Seq, which rejects a dirty object.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

/**
 * Message carrying arbitrary data that the receiver ignores.
 */
public class SshMsgIgnore extends KaitaiStruct.ReadWrite {
    public static SshMsgIgnore fromFile(String fileName) throws IOException {
        return new SshMsgIgnore(new ByteBufferKaitaiStream(fileName));
    }

    public SshMsgIgnore() {
        this(null, null, null);
    }

    public SshMsgIgnore(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SshMsgIgnore(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public SshMsgIgnore(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SshMsgIgnore _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }

    /**
     * Only one ByteString is consumed; any bytes after it in the stream are left for the caller.
     */
    public void _read() {
        this.data = new ByteString(this._io);
        this.data._read();
        this._dirty = false;
    }

    public void _fetchInstances() {
        this.data._fetchInstances();
    }

    public void _write_Seq() {
        _assertNotDirty();
        this.data._write_Seq(this._io);
    }

    public void _check() {
        this._dirty = false;
    }
    private ByteString data;
    private SshMsgIgnore _root;
    private KaitaiStruct.ReadWrite _parent;
    public ByteString data() { return data; }

    /**
     * Marks the object dirty, so _check has to be called before _write_Seq will accept it.
     */
    public void setData(ByteString _v) {
        this._dirty = true;
        this.data = _v;
    }
    public SshMsgIgnore _root() { return _root; }

    public void set_root(SshMsgIgnore _v) {
        this._dirty = true;
        this._root = _v;
    }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }

    public void set_parent(KaitaiStruct.ReadWrite _v) {
        this._dirty = true;
        this._parent = _v;
    }
}

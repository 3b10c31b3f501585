/*
 * Parses and writes a message holding a single multi-precision integer e. _read fills it from the
 * stream and clears the dirty flag, and setE raises the flag again. _check clears it so
 * _write_Seq, which rejects a dirty object, can emit e back to the stream.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

/**
 * The client sends this message after receiving the <code>SshMsgKexDhGexGroup</code>
 * message from the server. It carries the client's public value e.
 */
public class SshMsgKexDhGexInit extends KaitaiStruct.ReadWrite {
    public static SshMsgKexDhGexInit fromFile(String fileName) throws IOException {
        return new SshMsgKexDhGexInit(new ByteBufferKaitaiStream(fileName));
    }

    public SshMsgKexDhGexInit() {
        this(null, null, null);
    }

    public SshMsgKexDhGexInit(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SshMsgKexDhGexInit(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public SshMsgKexDhGexInit(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SshMsgKexDhGexInit _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }

    /**
     * The message body is just this one Mpint; nothing after it is read.
     */
    public void _read() {
        this.e = new Mpint(this._io);
        this.e._read();
        this._dirty = false;
    }

    /**
     * Passes the call down to e, the only nested structure.
     */
    public void _fetchInstances() {
        this.e._fetchInstances();
    }

    public void _write_Seq() {
        _assertNotDirty();
        this.e._write_Seq(this._io);
    }

    public void _check() {
        this._dirty = false;
    }
    private Mpint e;
    private SshMsgKexDhGexInit _root;
    private KaitaiStruct.ReadWrite _parent;
    public Mpint e() { return e; }

    /**
     * Replacing e marks the object dirty, so _check must be called before _write_Seq.
     */
    public void setE(Mpint _v) {
        this._dirty = true;
        this.e = _v;
    }
    public SshMsgKexDhGexInit _root() { return _root; }

    public void set_root(SshMsgKexDhGexInit _v) {
        this._dirty = true;
        this._root = _v;
    }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }

    public void set_parent(KaitaiStruct.ReadWrite _v) {
        this._dirty = true;
        this._parent = _v;
    }
}

/*
 * Parses and writes a message holding a single unsigned 32-bit big-endian number n, kept in a
 * long. _read consumes exactly 4 bytes and _write_Seq emits exactly 4. setN marks the object
 * dirty, so _check has to run between an edit and a write.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

/**
 * The client requests the Diffie-Hellman group from the server by indicating
 * the size of the group that it would like to use for key exchange.
 */
public class SshMsgKexDhGexRequestOld extends KaitaiStruct.ReadWrite {
    public static SshMsgKexDhGexRequestOld fromFile(String fileName) throws IOException {
        return new SshMsgKexDhGexRequestOld(new ByteBufferKaitaiStream(fileName));
    }

    public SshMsgKexDhGexRequestOld() {
        this(null, null, null);
    }

    public SshMsgKexDhGexRequestOld(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SshMsgKexDhGexRequestOld(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public SshMsgKexDhGexRequestOld(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SshMsgKexDhGexRequestOld _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }

    /**
     * readU4be consumes 4 bytes, giving a value from 0 to 4294967295; for example, 00 00 04 00
     * gives 1024.
     */
    public void _read() {
        this.n = this._io.readU4be();
        this._dirty = false;
    }

    /**
     * n is a plain number, so there is nothing nested to pass the call to.
     */
    public void _fetchInstances() {
    }

    public void _write_Seq() {
        _assertNotDirty();
        this._io.writeU4be(this.n);
    }

    public void _check() {
        this._dirty = false;
    }
    private long n;
    private SshMsgKexDhGexRequestOld _root;
    private KaitaiStruct.ReadWrite _parent;
    public long n() { return n; }

    /**
     * Marks the object dirty, so _write_Seq's _assertNotDirty check fails until _check is called.
     */
    public void setN(long _v) {
        this._dirty = true;
        this.n = _v;
    }
    public SshMsgKexDhGexRequestOld _root() { return _root; }

    public void set_root(SshMsgKexDhGexRequestOld _v) {
        this._dirty = true;
        this._root = _v;
    }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }

    public void set_parent(KaitaiStruct.ReadWrite _v) {
        this._dirty = true;
        this._parent = _v;
    }
}

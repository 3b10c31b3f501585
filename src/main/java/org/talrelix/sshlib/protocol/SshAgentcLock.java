/*
 * Reads and writes a message whose only field is a passphrase read from the stream as a
 * ByteString. _read fills it, setters mark the object dirty, and _check only clears that flag
 * before _write_Seq writes the field back out.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class SshAgentcLock extends KaitaiStruct.ReadWrite {
    public static SshAgentcLock fromFile(String fileName) throws IOException {
        return new SshAgentcLock(new ByteBufferKaitaiStream(fileName));
    }

    public SshAgentcLock() {
        this(null, null, null);
    }

    public SshAgentcLock(io.kaitai.struct.KaitaiStream _io) {
        this(_io, null, null);
    }

    public SshAgentcLock(io.kaitai.struct.KaitaiStream _io, io.kaitai.struct.KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public SshAgentcLock(io.kaitai.struct.KaitaiStream _io, io.kaitai.struct.KaitaiStruct.ReadWrite _parent, SshAgentcLock _root) {
        super(_io);
        this._parent = _parent;
        // With no root supplied the object is its own root, so a standalone message needs no
        // enclosing structure.
        this._root = _root == null ? this : _root;
    }

    public void _read() {
        this.passphrase = new ByteString(this._io);
        this.passphrase._read();
        _dirty = false;
    }

    public void _fetchInstances() {
        this.passphrase._fetchInstances();
    }

    /**
     * _assertNotDirty requires _check to run after any setter call; the passphrase is written in
     * the same form _read consumed it.
     */
    public void _write_Seq() {
        _assertNotDirty();
        passphrase._write_Seq(_io);
    }

    @Override
    public void _check() {
        _dirty = false;
    }

    private ByteString passphrase;
    private SshAgentcLock _root;
    private KaitaiStruct.ReadWrite _parent;

    public ByteString passphrase() {
        return passphrase;
    }

    public void setPassphrase(ByteString _v) {
        _dirty = true;
        passphrase = _v;
    }

    public SshAgentcLock _root() {
        return _root;
    }

    public void set_root(SshAgentcLock _v) {
        _dirty = true;
        _root = _v;
    }

    @Override
    public KaitaiStruct.ReadWrite _parent() {
        return _parent;
    }

    public void set_parent(KaitaiStruct.ReadWrite _v) {
        _dirty = true;
        _parent = _v;
    }
}

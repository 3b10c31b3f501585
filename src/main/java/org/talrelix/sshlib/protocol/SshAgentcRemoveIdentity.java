/*
 * Reads and writes a message whose only field is a key blob read from the stream as a ByteString.
 * _read fills it, setters mark the object dirty, and _check, which has no rules to test, only
 * clears that flag so _write_Seq can write the blob back out.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class SshAgentcRemoveIdentity extends KaitaiStruct.ReadWrite {
    public static SshAgentcRemoveIdentity fromFile(String fileName) throws IOException {
        return new SshAgentcRemoveIdentity(new ByteBufferKaitaiStream(fileName));
    }

    public SshAgentcRemoveIdentity() {
        this(null, null, null);
    }

    public SshAgentcRemoveIdentity(io.kaitai.struct.KaitaiStream _io) {
        this(_io, null, null);
    }

    public SshAgentcRemoveIdentity(io.kaitai.struct.KaitaiStream _io, ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public SshAgentcRemoveIdentity(io.kaitai.struct.KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SshAgentcRemoveIdentity _root) {
        super(_io);
        this._parent = _parent;
        // A null root makes this object its own root, so it can be parsed on its own without an
        // enclosing structure.
        this._root = _root == null ? this : _root;
    }

    public void _read() {
        this.keyBlob = new ByteString(this._io);
        this.keyBlob._read();
        _dirty = false;
    }

    public void _fetchInstances() {
        this.keyBlob._fetchInstances();
    }

    /**
     * Writing requires a clean object, so _check must follow setKeyBlob or any other setter before
     * this is called.
     */
    public void _write_Seq() {
        _assertNotDirty();
        keyBlob._write_Seq(_io);
    }

    @Override
    public void _check() {
        _dirty = false;
    }

    private ByteString keyBlob;
    private SshAgentcRemoveIdentity _root;
    private KaitaiStruct.ReadWrite _parent;

    public ByteString keyBlob() {
        return keyBlob;
    }

    public void setKeyBlob(ByteString _v) {
        _dirty = true;
        keyBlob = _v;
    }

    public SshAgentcRemoveIdentity _root() {
        return _root;
    }

    public void set_root(SshAgentcRemoveIdentity _v) {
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

/*
 * Holds an agent's signing reply, which on the wire is a single nested signature string. _read and
 * _write_Seq each delegate to that string, and any setter call requires _check before the next
 * write.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class SshAgentSignResponse extends KaitaiStruct.ReadWrite {
    /**
     * Builds the object over the file's bytes without parsing; call _read before using
     * signature().
     */
    public static SshAgentSignResponse fromFile(String fileName) throws IOException {
        return new SshAgentSignResponse(new ByteBufferKaitaiStream(fileName));
    }

    public SshAgentSignResponse() {
        this(null, null, null);
    }

    public SshAgentSignResponse(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SshAgentSignResponse(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public SshAgentSignResponse(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SshAgentSignResponse _root) {
        super(_io);
        this._parent = _parent;
        // With no root given, the object becomes its own root.
        this._root = _root == null ? this : _root;
    }

    public void _read() {
        this.signature = new ByteString(this._io);
        this.signature._read();
        this._dirty = false;
    }

    public void _fetchInstances() {
        this.signature._fetchInstances();
    }

    public void _write_Seq() {
        _assertNotDirty();
        // Passing this object's stream makes the signature write at the current position of the
        // same buffer it would be read from.
        this.signature._write_Seq(this._io);
    }

    /**
     * There are no field constraints here, so checking only clears the dirty flag set by the
     * setters.
     */
    public void _check() {
        this._dirty = false;
    }

    private ByteString signature;
    private SshAgentSignResponse _root;
    private KaitaiStruct.ReadWrite _parent;

    public ByteString signature() {
        return signature;
    }

    public void setSignature(ByteString _v) {
        this._dirty = true;
        this.signature = _v;
    }

    public SshAgentSignResponse _root() {
        return _root;
    }

    public void set_root(SshAgentSignResponse _v) {
        this._dirty = true;
        this._root = _v;
    }

    public KaitaiStruct.ReadWrite _parent() {
        return _parent;
    }

    public void set_parent(KaitaiStruct.ReadWrite _v) {
        this._dirty = true;
        this._parent = _v;
    }
}

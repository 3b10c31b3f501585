/*
 * Serves as the body for agent requests whose payload is empty, which the class comment says
 * covers two request kinds. Reading and writing move the stream by zero bytes, and the class
 * itself touches neither a length nor a type byte. The dirty flag is the only state that decides
 * whether a write is allowed.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

/**
 * An agent request with no payload: SSH_AGENTC_REQUEST_IDENTITIES, and
 * SSH_AGENTC_REMOVE_ALL_IDENTITIES, which has the same empty body.
 */
public class SshAgentcRequestIdentities extends KaitaiStruct.ReadWrite {
    /**
     * Only opens the file as a stream; parsing waits for an explicit _read call.
     */
    public static SshAgentcRequestIdentities fromFile(String fileName) throws IOException {
        return new SshAgentcRequestIdentities(new ByteBufferKaitaiStream(fileName));
    }

    public SshAgentcRequestIdentities() {
        this(null, null, null);
    }

    public SshAgentcRequestIdentities(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SshAgentcRequestIdentities(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public SshAgentcRequestIdentities(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SshAgentcRequestIdentities _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }
    /**
     * Reads nothing, so any bytes that follow stay in the stream.
     */
    public void _read() {
        _dirty = false;
    }

    public void _fetchInstances() {
    }

    public void _write_Seq() {
        // Emits nothing, and fails only when a setter ran after the last _read or _check.
        _assertNotDirty();
    }

    public void _check() {
        _dirty = false;
    }
    private SshAgentcRequestIdentities _root;
    private KaitaiStruct.ReadWrite _parent;
    public SshAgentcRequestIdentities _root() { return _root; }
    public void set_root(SshAgentcRequestIdentities _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

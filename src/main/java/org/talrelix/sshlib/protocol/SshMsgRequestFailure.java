/*
 * Stands for a message body that is empty on the wire, so both parsing and writing leave the
 * stream position where it was. The _parent and _root links are its only fields, and changing
 * either one through its setter marks the object dirty until _check runs.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

/**
 * SSH_MSG_REQUEST_FAILURE (82): the global request was refused; the message has no fields.
 */
public class SshMsgRequestFailure extends KaitaiStruct.ReadWrite {
    public static SshMsgRequestFailure fromFile(String fileName) throws IOException {
        return new SshMsgRequestFailure(new ByteBufferKaitaiStream(fileName));
    }

    public SshMsgRequestFailure() {
        this(null, null, null);
    }

    public SshMsgRequestFailure(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SshMsgRequestFailure(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public SshMsgRequestFailure(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SshMsgRequestFailure _root) {
        super(_io);
        this._parent = _parent;
        // If no root is supplied, the instance refers to itself as the root.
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
        // Produces no output; its one job is to refuse a write on a dirty object, for example
        // after set_root with no _check following it.
        _assertNotDirty();
    }

    public void _check() {
        _dirty = false;
    }
    private SshMsgRequestFailure _root;
    private KaitaiStruct.ReadWrite _parent;
    public SshMsgRequestFailure _root() { return _root; }
    public void set_root(SshMsgRequestFailure _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

/*
 * Parses and serializes a service-accept message body holding one AsciiString, the service name.
 * _read builds the child on this object's stream and parses it, _fetchInstances and _write_Seq
 * pass through to it, and setters raise the dirty flag that _check clears before writing.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

/**
 * Service accepted
 */
public class SshMsgServiceAccept extends KaitaiStruct.ReadWrite {
    public static SshMsgServiceAccept fromFile(String fileName) throws IOException {
        return new SshMsgServiceAccept(new ByteBufferKaitaiStream(fileName));
    }

    public SshMsgServiceAccept() {
        this(null, null, null);
    }

    public SshMsgServiceAccept(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SshMsgServiceAccept(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public SshMsgServiceAccept(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SshMsgServiceAccept _root) {
        super(_io);
        this._parent = _parent;
        // Without a supplied root the object roots itself, so _root() returns this object.
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        this.serviceName = new AsciiString(this._io);
        this.serviceName._read();
        // Clears the flag so that a parsed message can be written straight back.
        _dirty = false;
    }

    public void _fetchInstances() {
        this.serviceName._fetchInstances();
    }

    public void _write_Seq() {
        _assertNotDirty();
        // Nothing follows the name in this structure, so the body ends where the child's write
        // stops.
        this.serviceName._write_Seq(this._io);
    }

    public void _check() {
        // Only resets the flag; the name's content is not examined here.
        _dirty = false;
    }
    private AsciiString serviceName;
    private SshMsgServiceAccept _root;
    private KaitaiStruct.ReadWrite _parent;

    /**
     * Service name (same as requested)
     */
    public AsciiString serviceName() { return serviceName; }
    public void setServiceName(AsciiString _v) { _dirty = true; serviceName = _v; }
    public SshMsgServiceAccept _root() { return _root; }
    public void set_root(SshMsgServiceAccept _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

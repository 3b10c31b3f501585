/*
 * Parses and serializes a service-request message body containing a single AsciiString naming the
 * requested service. An object is either parsed through _read or built through the setter and
 * _check, and both paths end with _write_Seq emitting the name on this object's stream.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

/**
 * Request to use a service (like "ssh-userauth")
 */
public class SshMsgServiceRequest extends KaitaiStruct.ReadWrite {
    public static SshMsgServiceRequest fromFile(String fileName) throws IOException {
        // Returns an unparsed object; the name is null until _read runs.
        return new SshMsgServiceRequest(new ByteBufferKaitaiStream(fileName));
    }

    public SshMsgServiceRequest() {
        this(null, null, null);
    }

    public SshMsgServiceRequest(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SshMsgServiceRequest(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public SshMsgServiceRequest(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SshMsgServiceRequest _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        this.serviceName = new AsciiString(this._io);
        // The child reads from the shared stream, so afterwards the position sits just past the
        // name.
        this.serviceName._read();
        _dirty = false;
    }

    public void _fetchInstances() {
        this.serviceName._fetchInstances();
    }

    public void _write_Seq() {
        _assertNotDirty();
        this.serviceName._write_Seq(this._io);
    }

    public void _check() {
        _dirty = false;
    }
    private AsciiString serviceName;
    private SshMsgServiceRequest _root;
    private KaitaiStruct.ReadWrite _parent;

    /**
     * Name of the requested service
     */
    public AsciiString serviceName() { return serviceName; }
    /**
     * Sets the flag that the guard in _write_Seq tests; _check clears it.
     */
    public void setServiceName(AsciiString _v) { _dirty = true; serviceName = _v; }
    public SshMsgServiceRequest _root() { return _root; }
    public void set_root(SshMsgServiceRequest _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

/*
 * Reads and writes the client's ECMQV init message, whose single field is the client's ephemeral
 * public key qC held as a ByteString. _read parses it from this object's stream and clears the
 * dirty flag, and _write_Seq writes it back to the same stream after checking that flag. Any
 * setter, including set_root and set_parent, marks the object dirty, so _check must run before the
 * next write.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

/**
 * SSH Transport: Client sends ephemeral public key for ECMQV key exchange
 * ECMQV key exchange
 */
@SuppressWarnings("all")
public class SshMsgKexEcmqvInit extends KaitaiStruct.ReadWrite {
    /**
     * Returns an unparsed object; call _read to fill qC.
     */
    public static SshMsgKexEcmqvInit fromFile(String fileName) throws IOException {
        return new SshMsgKexEcmqvInit(new ByteBufferKaitaiStream(fileName));
    }

    public SshMsgKexEcmqvInit() {
        this(null, null, null);
    }

    public SshMsgKexEcmqvInit(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SshMsgKexEcmqvInit(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public SshMsgKexEcmqvInit(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SshMsgKexEcmqvInit _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        this.qC = new ByteString(this._io);
        this.qC._read();
        _dirty = false;
    }

    public void _fetchInstances() {
        this.qC._fetchInstances();
    }
    public void _write_Seq() {
        _assertNotDirty();
        this.qC._write_Seq(this._io);
    }

    /**
     * Performs no validation of qC; it only clears the dirty flag so that _write_Seq will proceed.
     */
    public void _check() {
        _dirty = false;
    }
    private ByteString qC;
    private SshMsgKexEcmqvInit _root;
    private KaitaiStruct.ReadWrite _parent;

    /**
     * Client's ephemeral ECC public key
     */
    public ByteString qC() { return qC; }
    public void setQC(ByteString _v) { _dirty = true; qC = _v; }
    public SshMsgKexEcmqvInit _root() { return _root; }
    public void set_root(SshMsgKexEcmqvInit _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

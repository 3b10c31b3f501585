/*
 * Reads and writes the server's ECMQV reply: host key kS, ephemeral key qS and an HMAC tag, each a
 * ByteString read in that order from one shared stream. The layout matches the ECDH reply except
 * that the last field is a tag instead of a signature. _read and _write_Seq walk the fields in the
 * same order. The dirty flag set by every setter blocks writing until _read or _check clears it.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

/**
 * SSH Transport: Server sends its ephemeral public key and the HMAC
 */
@SuppressWarnings("all")
public class SshMsgKexEcmqvReply extends KaitaiStruct.ReadWrite {
    /**
     * Opens the file as a stream without parsing it; _read must follow before any field is
     * available.
     */
    public static SshMsgKexEcmqvReply fromFile(String fileName) throws IOException {
        return new SshMsgKexEcmqvReply(new ByteBufferKaitaiStream(fileName));
    }

    public SshMsgKexEcmqvReply() {
        this(null, null, null);
    }

    public SshMsgKexEcmqvReply(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SshMsgKexEcmqvReply(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public SshMsgKexEcmqvReply(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SshMsgKexEcmqvReply _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        this.kS = new ByteString(this._io);
        this.kS._read();
        this.qS = new ByteString(this._io);
        this.qS._read();
        this.hmacTag = new ByteString(this._io);
        this.hmacTag._read();
        _dirty = false;
    }

    /**
     * Expects all three fields to be present, as after _read or after all three setters have been
     * called.
     */
    public void _fetchInstances() {
        this.kS._fetchInstances();
        this.qS._fetchInstances();
        this.hmacTag._fetchInstances();
    }
    public void _write_Seq() {
        _assertNotDirty();
        this.kS._write_Seq(this._io);
        this.qS._write_Seq(this._io);
        this.hmacTag._write_Seq(this._io);
    }

    /**
     * Clears the dirty flag without inspecting any field, so whatever values the setters stored
     * are accepted for writing.
     */
    public void _check() {
        _dirty = false;
    }
    private ByteString kS;
    private ByteString qS;
    private ByteString hmacTag;
    private SshMsgKexEcmqvReply _root;
    private KaitaiStruct.ReadWrite _parent;

    /**
     * Server's public host key
     */
    public ByteString kS() { return kS; }
    public void setKS(ByteString _v) { _dirty = true; kS = _v; }

    /**
     * Server's ephemeral ECC key
     */
    public ByteString qS() { return qS; }
    public void setQS(ByteString _v) { _dirty = true; qS = _v; }

    /**
     * HMAC tag
     */
    public ByteString hmacTag() { return hmacTag; }
    public void setHmacTag(ByteString _v) { _dirty = true; hmacTag = _v; }
    public SshMsgKexEcmqvReply _root() { return _root; }
    public void set_root(SshMsgKexEcmqvReply _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

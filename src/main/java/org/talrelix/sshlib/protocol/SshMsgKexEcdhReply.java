/*
 * Reads and writes the server's ECDH key exchange reply: host key kS, ephemeral key qS and the
 * signature, each a ByteString, kept in one fixed order on a shared stream. _read creates each
 * ByteString on this object's stream and parses them one after another, so each starts where the
 * previous one ended. _write_Seq emits them in that same order. Setters mark the object dirty, and
 * _write_Seq refuses to run until _read or _check has cleared that flag, so any edit must be
 * followed by _check before writing.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

/**
 * SSH Transport: Server sends its ephemeral public key and the signature
 */
@SuppressWarnings("all")
public class SshMsgKexEcdhReply extends KaitaiStruct.ReadWrite {
    /**
     * Only wraps the file in a stream; nothing is parsed until the caller invokes _read.
     */
    public static SshMsgKexEcdhReply fromFile(String fileName) throws IOException {
        return new SshMsgKexEcdhReply(new ByteBufferKaitaiStream(fileName));
    }

    public SshMsgKexEcdhReply() {
        this(null, null, null);
    }

    public SshMsgKexEcdhReply(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SshMsgKexEcdhReply(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    /**
     * A null root makes this object the root of its own tree, which is what the shorter
     * constructors pass.
     */
    public SshMsgKexEcdhReply(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SshMsgKexEcdhReply _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        this.kS = new ByteString(this._io);
        this.kS._read();
        this.qS = new ByteString(this._io);
        this.qS._read();
        this.signatureH = new ByteString(this._io);
        this.signatureH._read();
        _dirty = false;
    }

    public void _fetchInstances() {
        this.kS._fetchInstances();
        this.qS._fetchInstances();
        this.signatureH._fetchInstances();
    }
    /**
     * Passes this object's stream to each child, so all three fields go into the same output in
     * the order _read consumed them.
     */
    public void _write_Seq() {
        _assertNotDirty();
        this.kS._write_Seq(this._io);
        this.qS._write_Seq(this._io);
        this.signatureH._write_Seq(this._io);
    }

    public void _check() {
        _dirty = false;
    }
    private ByteString kS;
    private ByteString qS;
    private ByteString signatureH;
    private SshMsgKexEcdhReply _root;
    private KaitaiStruct.ReadWrite _parent;

    /**
     * Server's public host key
     */
    public ByteString kS() { return kS; }
    public void setKS(ByteString _v) { _dirty = true; kS = _v; }

    /**
     * Server's ephemeral ECDH key
     */
    public ByteString qS() { return qS; }
    public void setQS(ByteString _v) { _dirty = true; qS = _v; }

    /**
     * Exchange signature H
     */
    public ByteString signatureH() { return signatureH; }
    public void setSignatureH(ByteString _v) { _dirty = true; signatureH = _v; }
    public SshMsgKexEcdhReply _root() { return _root; }
    public void set_root(SshMsgKexEcdhReply _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

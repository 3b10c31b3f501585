/*
 * Parses and writes a message of three consecutive fields: the host key as a ByteString, the
 * multi-precision value f, and the signature as a ByteString. _read, _fetchInstances and
 * _write_Seq all walk the fields in that same order, which keeps reading and writing symmetric.
 * Any setter raises the dirty flag, and only _read or _check clears it before a write.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

/**
 * The server sends this message after receiving the <code>SshMsgKexDhGexInit</code>
 * message from the client.
 */
public class SshMsgKexDhGexReply extends KaitaiStruct.ReadWrite {
    public static SshMsgKexDhGexReply fromFile(String fileName) throws IOException {
        return new SshMsgKexDhGexReply(new ByteBufferKaitaiStream(fileName));
    }

    public SshMsgKexDhGexReply() {
        this(null, null, null);
    }

    public SshMsgKexDhGexReply(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SshMsgKexDhGexReply(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public SshMsgKexDhGexReply(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SshMsgKexDhGexReply _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }

    /**
     * Each field begins where the previous one ended, so this order is the wire order. Reordering
     * the calls would split the bytes at the wrong places.
     */
    public void _read() {
        this.serverPublicHostKey = new ByteString(this._io);
        this.serverPublicHostKey._read();
        this.f = new Mpint(this._io);
        this.f._read();
        this.signatureH = new ByteString(this._io);
        this.signatureH._read();
        this._dirty = false;
    }

    public void _fetchInstances() {
        this.serverPublicHostKey._fetchInstances();
        this.f._fetchInstances();
        this.signatureH._fetchInstances();
    }

    /**
     * Writes in _read's order so a parsed message written back yields the same field sequence;
     * _assertNotDirty refuses the call after an unchecked setter.
     */
    public void _write_Seq() {
        _assertNotDirty();
        this.serverPublicHostKey._write_Seq(this._io);
        this.f._write_Seq(this._io);
        this.signatureH._write_Seq(this._io);
    }

    public void _check() {
        this._dirty = false;
    }
    private ByteString serverPublicHostKey;
    private Mpint f;
    private ByteString signatureH;
    private SshMsgKexDhGexReply _root;
    private KaitaiStruct.ReadWrite _parent;
    public ByteString serverPublicHostKey() { return serverPublicHostKey; }

    public void setServerPublicHostKey(ByteString _v) {
        this._dirty = true;
        this.serverPublicHostKey = _v;
    }
    public Mpint f() { return f; }

    public void setF(Mpint _v) {
        this._dirty = true;
        this.f = _v;
    }
    public ByteString signatureH() { return signatureH; }

    /**
     * No setter checks the other fields, and _check only clears _dirty, so a replaced signature is
     * written as given.
     */
    public void setSignatureH(ByteString _v) {
        this._dirty = true;
        this.signatureH = _v;
    }
    public SshMsgKexDhGexReply _root() { return _root; }

    public void set_root(SshMsgKexDhGexReply _v) {
        this._dirty = true;
        this._root = _v;
    }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }

    public void set_parent(KaitaiStruct.ReadWrite _v) {
        this._dirty = true;
        this._parent = _v;
    }
}

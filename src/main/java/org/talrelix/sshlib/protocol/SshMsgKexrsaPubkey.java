/*
 * Parses and serializes a message body made of two consecutive ByteString structures: the server
 * host key, then the transient RSA key. _read fills both fields from this object's stream in that
 * order, and _write_Seq emits them in the same order, so a parsed object can be written back
 * unchanged. Setters mark the object dirty, and _check must be called after editing and before
 * writing.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

/**
 * Server's host key and transient RSA key
 */
public class SshMsgKexrsaPubkey extends KaitaiStruct.ReadWrite {
    public static SshMsgKexrsaPubkey fromFile(String fileName) throws IOException {
        // Only wraps the file in a stream; call _read afterwards, since both fields stay null
        // until then.
        return new SshMsgKexrsaPubkey(new ByteBufferKaitaiStream(fileName));
    }

    public SshMsgKexrsaPubkey() {
        this(null, null, null);
    }

    public SshMsgKexrsaPubkey(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SshMsgKexrsaPubkey(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public SshMsgKexrsaPubkey(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SshMsgKexrsaPubkey _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        // The two strings carry no tags, so only this fixed order tells them apart.
        this.serverPublic = new ByteString(this._io);
        this.serverPublic._read();
        this.transientKey = new ByteString(this._io);
        this.transientKey._read();
        _dirty = false;
    }

    public void _fetchInstances() {
        this.serverPublic._fetchInstances();
        this.transientKey._fetchInstances();
    }

    public void _write_Seq() {
        _assertNotDirty();
        this.serverPublic._write_Seq(this._io);
        this.transientKey._write_Seq(this._io);
    }

    public void _check() {
        // Performs no field checks; it only clears the dirty flag that the setters raise, which
        // lets _write_Seq proceed.
        _dirty = false;
    }
    private ByteString serverPublic;
    private ByteString transientKey;
    private SshMsgKexrsaPubkey _root;
    private KaitaiStruct.ReadWrite _parent;

    /**
     * Server's public host key
     */
    public ByteString serverPublic() { return serverPublic; }
    public void setServerPublic(ByteString _v) { _dirty = true; serverPublic = _v; }

    /**
     * Transient RSA public key
     */
    public ByteString transientKey() { return transientKey; }
    public void setTransientKey(ByteString _v) { _dirty = true; transientKey = _v; }
    public SshMsgKexrsaPubkey _root() { return _root; }
    public void set_root(SshMsgKexrsaPubkey _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

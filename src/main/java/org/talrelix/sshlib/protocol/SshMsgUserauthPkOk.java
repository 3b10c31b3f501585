/*
 * Reads and writes a public-key acceptance body: an AsciiString algorithm name followed by a
 * ByteString key blob, read from and written to the stream in that order. Any setter marks the
 * object dirty, and _write_Seq runs only after _read or _check has cleared that flag.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class SshMsgUserauthPkOk extends KaitaiStruct.ReadWrite {
    public static SshMsgUserauthPkOk fromFile(String fileName) throws IOException {
        return new SshMsgUserauthPkOk(new ByteBufferKaitaiStream(fileName));
    }

    public SshMsgUserauthPkOk() {
        this(null, null, null);
    }

    public SshMsgUserauthPkOk(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SshMsgUserauthPkOk(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public SshMsgUserauthPkOk(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SshMsgUserauthPkOk _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }
    /**
     * Both fields come from the shared stream, so the blob starts right where the algorithm name
     * ends.
     */
    public void _read() {
        this.publicKeyAlgorithmName = new AsciiString(this._io);
        this.publicKeyAlgorithmName._read();
        this.publicKeyBlob = new ByteString(this._io);
        this.publicKeyBlob._read();
        _dirty = false;
    }

    /**
     * Needs both fields present, as after _read or both setters, because it calls into each one
     * without a null check.
     */
    public void _fetchInstances() {
        this.publicKeyAlgorithmName._fetchInstances();
        this.publicKeyBlob._fetchInstances();
    }

    /**
     * The algorithm name is written before the blob, matching the order _read expects.
     */
    public void _write_Seq() {
        _assertNotDirty();
        this.publicKeyAlgorithmName._write_Seq(this._io);
        this.publicKeyBlob._write_Seq(this._io);
    }

    /**
     * No field is validated; calling this after a setter only allows _write_Seq to proceed.
     */
    public void _check() {
        _dirty = false;
    }
    private AsciiString publicKeyAlgorithmName;
    private ByteString publicKeyBlob;
    private SshMsgUserauthPkOk _root;
    private KaitaiStruct.ReadWrite _parent;
    public AsciiString publicKeyAlgorithmName() { return publicKeyAlgorithmName; }
    public void setPublicKeyAlgorithmName(AsciiString _v) { _dirty = true; publicKeyAlgorithmName = _v; }
    public ByteString publicKeyBlob() { return publicKeyBlob; }
    public void setPublicKeyBlob(ByteString _v) { _dirty = true; publicKeyBlob = _v; }
    public SshMsgUserauthPkOk _root() { return _root; }
    public void set_root(SshMsgUserauthPkOk _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

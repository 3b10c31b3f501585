/*
 * Parses and serializes a message body holding a single multiple-precision integer, the encrypted
 * shared secret. _read and _write_Seq both delegate to the Mpint child using this object's stream,
 * and the dirty flag raised by a setter must be cleared with _check before writing.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

/**
 * Client's encrypted secret for RSA key exchange
 */
public class SshMsgKexrsaSecret extends KaitaiStruct.ReadWrite {
    public static SshMsgKexrsaSecret fromFile(String fileName) throws IOException {
        return new SshMsgKexrsaSecret(new ByteBufferKaitaiStream(fileName));
    }

    public SshMsgKexrsaSecret() {
        this(null, null, null);
    }

    public SshMsgKexrsaSecret(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SshMsgKexrsaSecret(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public SshMsgKexrsaSecret(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SshMsgKexrsaSecret _root) {
        super(_io);
        this._parent = _parent;
        // When no root is given, the object is its own root, so _root() is never null after
        // construction.
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        this.encryptedK = new Mpint(this._io);
        this.encryptedK._read();
        // Reading resets the flag, so a freshly parsed object can be written back without calling
        // _check.
        _dirty = false;
    }

    public void _fetchInstances() {
        this.encryptedK._fetchInstances();
    }

    public void _write_Seq() {
        // _dirty is true after any setter and false after _read or _check; this guard tests that
        // flag before anything is written.
        _assertNotDirty();
        this.encryptedK._write_Seq(this._io);
    }

    public void _check() {
        _dirty = false;
    }
    private Mpint encryptedK;
    private SshMsgKexrsaSecret _root;
    private KaitaiStruct.ReadWrite _parent;

    /**
     * Shared secret K, encrypted with the transient RSA key
     */
    public Mpint encryptedK() { return encryptedK; }
    public void setEncryptedK(Mpint _v) { _dirty = true; encryptedK = _v; }
    public SshMsgKexrsaSecret _root() { return _root; }
    public void set_root(SshMsgKexrsaSecret _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

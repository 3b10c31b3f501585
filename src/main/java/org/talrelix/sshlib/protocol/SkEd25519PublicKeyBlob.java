/*
 * Parses and serializes a public key record made of two byte strings, a key followed by an
 * application value, read from and written to one stream in that order. There is no fixed prefix
 * to validate, so _check only clears the dirty mark that the setters set and that _write_Seq
 * requires to be clear.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class SkEd25519PublicKeyBlob extends KaitaiStruct.ReadWrite {
    public static SkEd25519PublicKeyBlob fromFile(String fileName) throws IOException {
        return new SkEd25519PublicKeyBlob(new ByteBufferKaitaiStream(fileName));
    }

    public SkEd25519PublicKeyBlob() {
        this(null, null, null);
    }

    public SkEd25519PublicKeyBlob(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SkEd25519PublicKeyBlob(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public SkEd25519PublicKeyBlob(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SkEd25519PublicKeyBlob _root) {
        super(_io);
        this._parent = _parent;
        // A standalone parse becomes its own root.
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        // The key string is read first; the application string starts wherever the key string
        // leaves the position.
        this.publicKey = new ByteString(this._io);
        this.publicKey._read();
        this.application = new ByteString(this._io);
        this.application._read();
        _dirty = false;
    }
    public void _fetchInstances() {
        this.publicKey._fetchInstances();
        this.application._fetchInstances();
    }
    public void _write_Seq() {
        _assertNotDirty();
        this.publicKey._write_Seq(this._io);
        this.application._write_Seq(this._io);
    }

    /**
     * No rules to check; clearing the mark lets _write_Seq accept an object filled through
     * setters.
     */
    public void _check() {
        _dirty = false;
    }
    private ByteString publicKey;
    private ByteString application;
    private SkEd25519PublicKeyBlob _root;
    private KaitaiStruct.ReadWrite _parent;
    public ByteString publicKey() { return publicKey; }
    public void setPublicKey(ByteString _v) { _dirty = true; publicKey = _v; }
    public ByteString application() { return application; }
    public void setApplication(ByteString _v) { _dirty = true; application = _v; }
    public SkEd25519PublicKeyBlob _root() { return _root; }
    public void set_root(SkEd25519PublicKeyBlob _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

/*
 * Parses and serializes the body of a public-key user-authentication request: a one-byte flag, the
 * algorithm name, the key blob, and a signature present only when the flag is nonzero. _read,
 * _fetchInstances and _write_Seq apply the same flag test at the same position, after the blob, so
 * they must stay aligned. Setters mark the object dirty, and _check or _read must clear that
 * before _write_Seq.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

/**
 * SSH_MSG_USERAUTH_REQUEST with method "publickey"
 */
public class UserauthRequestPublickey extends KaitaiStruct.ReadWrite {
    /**
     * Returns an unparsed object; call _read before using its fields.
     */
    public static UserauthRequestPublickey fromFile(String fileName) throws IOException {
        return new UserauthRequestPublickey(new ByteBufferKaitaiStream(fileName));
    }

    public UserauthRequestPublickey() {
        this(null, null, null);
    }

    public UserauthRequestPublickey(KaitaiStream _io) {
        this(_io, null, null);
    }

    public UserauthRequestPublickey(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public UserauthRequestPublickey(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, UserauthRequestPublickey _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        // The flag is read first because it decides whether a signature follows the blob; any
        // nonzero byte from 1 to 255 counts as set.
        this.hasSignature = this._io.readU1();
        this.publicKeyAlgorithmName = new AsciiString(this._io);
        this.publicKeyAlgorithmName._read();
        this.publicKeyBlob = new ByteString(this._io);
        this.publicKeyBlob._read();
        // With a zero flag the signature is neither read nor reset, so it keeps its prior value,
        // which is null on a fresh object.
        if (hasSignature() != 0) {
            this.signature = new ByteString(this._io);
            this.signature._read();
        }
        _dirty = false;
    }

    public void _fetchInstances() {
        this.publicKeyAlgorithmName._fetchInstances();
        this.publicKeyBlob._fetchInstances();
        if (hasSignature() != 0) {
            this.signature._fetchInstances();
        }
    }

    public void _write_Seq() {
        _assertNotDirty();
        // The flag goes out first so a reader knows about the signature before reaching it; with a
        // nonzero flag the signature field must be set, because it is written without a null test.
        this._io.writeU1(this.hasSignature);
        this.publicKeyAlgorithmName._write_Seq(this._io);
        this.publicKeyBlob._write_Seq(this._io);
        if (hasSignature() != 0) {
            this.signature._write_Seq(this._io);
        }
    }

    public void _check() {
        if (hasSignature() != 0) {
        }
        // No field is validated; this only clears the dirty flag so the object can be written.
        _dirty = false;
    }
    private int hasSignature;
    private AsciiString publicKeyAlgorithmName;
    private ByteString publicKeyBlob;
    private ByteString signature;
    private UserauthRequestPublickey _root;
    private KaitaiStruct.ReadWrite _parent;

    /**
     * TRUE if the client wishes to be authenticated with this request;
     * FALSE if only requesting whether this public key would be acceptable
     */
    public int hasSignature() { return hasSignature; }
    public void setHasSignature(int _v) { _dirty = true; hasSignature = _v; }

    /**
     * the public key algorithm of publicKeyBlob;
     * e.g. "ssh-rsa", "ecdsa-sha2-nistp256", "ssh-ed25519"
     */
    public AsciiString publicKeyAlgorithmName() { return publicKeyAlgorithmName; }
    public void setPublicKeyAlgorithmName(AsciiString _v) { _dirty = true; publicKeyAlgorithmName = _v; }

    /**
     * the user's public key blob
     */
    public ByteString publicKeyBlob() { return publicKeyBlob; }
    public void setPublicKeyBlob(ByteString _v) { _dirty = true; publicKeyBlob = _v; }

    /**
     * The signature; only present if hasSignature is nonzero
     */
    public ByteString signature() { return signature; }
    public void setSignature(ByteString _v) { _dirty = true; signature = _v; }
    public UserauthRequestPublickey _root() { return _root; }
    public void set_root(UserauthRequestPublickey _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

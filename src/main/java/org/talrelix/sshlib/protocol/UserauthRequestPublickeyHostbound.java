/*
 * Parses and serializes the body of a host-bound public-key user-authentication request. It
 * follows the public-key layout but places the server's host key between the client key blob and
 * the optional signature. Reading goes flag byte, algorithm name, key blob, host key, then the
 * signature only when the flag is nonzero. _fetchInstances and _write_Seq repeat that order and
 * the same flag test. Unlike the signature, the server host key is always present. Setters mark
 * the object dirty, so _check or _read must run before _write_Seq.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

/**
 * SSH_MSG_USERAUTH_REQUEST with method "publickey-hostbound-v00@openssh.com"
 */
public class UserauthRequestPublickeyHostbound extends KaitaiStruct.ReadWrite {
    /**
     * Opens the file but does not parse; call _read before reading fields.
     */
    public static UserauthRequestPublickeyHostbound fromFile(String fileName) throws IOException {
        return new UserauthRequestPublickeyHostbound(new ByteBufferKaitaiStream(fileName));
    }

    public UserauthRequestPublickeyHostbound() {
        this(null, null, null);
    }

    public UserauthRequestPublickeyHostbound(KaitaiStream _io) {
        this(_io, null, null);
    }

    public UserauthRequestPublickeyHostbound(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public UserauthRequestPublickeyHostbound(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, UserauthRequestPublickeyHostbound _root) {
        super(_io);
        this._parent = _parent;
        // A null root makes a standalone message its own root.
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        this.hasSignature = this._io.readU1();
        this.publicKeyAlgorithmName = new AsciiString(this._io);
        this.publicKeyAlgorithmName._read();
        this.publicKeyBlob = new ByteString(this._io);
        this.publicKeyBlob._read();
        // The host key is read unconditionally and before the flag-dependent signature, so a
        // parser that skipped it would misread the host key bytes as the signature.
        this.serverHostKey = new ByteString(this._io);
        this.serverHostKey._read();
        // Any nonzero flag value, 1 through 255, makes the signature follow; with zero the field
        // is neither read nor cleared.
        if (hasSignature() != 0) {
            this.signature = new ByteString(this._io);
            this.signature._read();
        }
        _dirty = false;
    }

    public void _fetchInstances() {
        // All four unconditional children must be non-null here and in _write_Seq; only the
        // signature may be absent, and only when the flag is zero.
        this.publicKeyAlgorithmName._fetchInstances();
        this.publicKeyBlob._fetchInstances();
        this.serverHostKey._fetchInstances();
        if (hasSignature() != 0) {
            this.signature._fetchInstances();
        }
    }

    public void _write_Seq() {
        _assertNotDirty();
        this._io.writeU1(this.hasSignature);
        this.publicKeyAlgorithmName._write_Seq(this._io);
        this.publicKeyBlob._write_Seq(this._io);
        this.serverHostKey._write_Seq(this._io);
        if (hasSignature() != 0) {
            this.signature._write_Seq(this._io);
        }
    }

    public void _check() {
        if (hasSignature() != 0) {
        }
        // No field is validated; this call clears the dirty flag so a modified message can be
        // written.
        _dirty = false;
    }
    private int hasSignature;
    private AsciiString publicKeyAlgorithmName;
    private ByteString publicKeyBlob;
    private ByteString serverHostKey;
    private ByteString signature;
    private UserauthRequestPublickeyHostbound _root;
    private KaitaiStruct.ReadWrite _parent;

    /**
     * TRUE if the client wishes to be authenticated with this request;
     * FALSE if only requesting whether this public key would be acceptable.
     */
    public int hasSignature() { return hasSignature; }
    public void setHasSignature(int _v) { _dirty = true; hasSignature = _v; }

    /**
     * The public key algorithm name, processed in the same manner as
     * for the "publickey" authentication method.
     */
    public AsciiString publicKeyAlgorithmName() { return publicKeyAlgorithmName; }
    public void setPublicKeyAlgorithmName(AsciiString _v) { _dirty = true; publicKeyAlgorithmName = _v; }

    /**
     * The client's public key blob
     */
    public ByteString publicKeyBlob() { return publicKeyBlob; }
    public void setPublicKeyBlob(ByteString _v) { _dirty = true; publicKeyBlob = _v; }

    /**
     * The server's public host key blob
     */
    public ByteString serverHostKey() { return serverHostKey; }
    public void setServerHostKey(ByteString _v) { _dirty = true; serverHostKey = _v; }

    /**
     * A signature by the client using the corresponding private key;
     * only present if hasSignature is nonzero.
     */
    public ByteString signature() { return signature; }
    public void setSignature(ByteString _v) { _dirty = true; signature = _v; }
    public UserauthRequestPublickeyHostbound _root() { return _root; }
    public void set_root(UserauthRequestPublickeyHostbound _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

/*
 * Parses and serializes the body of a host-based user-authentication request as five consecutive
 * length-delimited fields, each an AsciiString, ByteString or Utf8String that reads from and
 * writes to the shared stream. _read creates and reads each child in turn, and _fetchInstances and
 * _write_Seq walk the same children in the same order. Every setter sets the dirty flag, which
 * _read or _check must clear before _write_Seq will run.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

/**
 * SSH_MSG_USERAUTH_REQUEST with method "hostbased"
 */
public class UserauthRequestHostbased extends KaitaiStruct.ReadWrite {
    /**
     * The returned object is unparsed; call _read on it first.
     */
    public static UserauthRequestHostbased fromFile(String fileName) throws IOException {
        return new UserauthRequestHostbased(new ByteBufferKaitaiStream(fileName));
    }

    public UserauthRequestHostbased() {
        this(null, null, null);
    }

    public UserauthRequestHostbased(KaitaiStream _io) {
        this(_io, null, null);
    }

    public UserauthRequestHostbased(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public UserauthRequestHostbased(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, UserauthRequestHostbased _root) {
        super(_io);
        this._parent = _parent;
        // With no root given, the object is its own root.
        this._root = _root == null ? this : _root;
    }
    /**
     * On the wire the order is algorithm, host key, client host name, user name, signature
     * (RFC 4252 section 9). Fields are positional, so _read and _write_Seq must keep this same
     * order.
     */
    public void _read() {
        this.algorithm = new AsciiString(this._io);
        this.algorithm._read();
        this.hostKey = new ByteString(this._io);
        this.hostKey._read();
        this.clientHostName = new ByteString(this._io);
        this.clientHostName._read();
        this.userName = new Utf8String(this._io);
        this.userName._read();
        this.signature = new ByteString(this._io);
        this.signature._read();
        // Clearing the flag marks the freshly read fields as consistent, so the object can be
        // written back unchanged.
        _dirty = false;
    }

    public void _fetchInstances() {
        // Every child is dereferenced without a null test, so this method and _write_Seq need all
        // five fields populated, either by _read or by setters.
        this.algorithm._fetchInstances();
        this.hostKey._fetchInstances();
        this.clientHostName._fetchInstances();
        this.userName._fetchInstances();
        this.signature._fetchInstances();
    }

    public void _write_Seq() {
        // Throws if any setter ran since the last _read or _check, so a built or edited message
        // needs a _check before it is serialized.
        _assertNotDirty();
        this.algorithm._write_Seq(this._io);
        this.hostKey._write_Seq(this._io);
        this.clientHostName._write_Seq(this._io);
        this.userName._write_Seq(this._io);
        this.signature._write_Seq(this._io);
    }

    public void _check() {
        // There is no cross-field rule to verify here, so checking only clears the dirty flag.
        _dirty = false;
    }
    private AsciiString algorithm;
    private ByteString hostKey;
    private ByteString clientHostName;
    private Utf8String userName;
    private ByteString signature;
    private UserauthRequestHostbased _root;
    private KaitaiStruct.ReadWrite _parent;

    /**
     * the public key algorithm of hostKey;
     * e.g. "ssh-rsa", "ecdsa-sha2-nistp256", "ssh-ed25519"
     */
    public AsciiString algorithm() { return algorithm; }
    public void setAlgorithm(AsciiString _v) { _dirty = true; algorithm = _v; }

    /**
     * the public host key blob
     */
    public ByteString hostKey() { return hostKey; }
    public void setHostKey(ByteString _v) { _dirty = true; hostKey = _v; }

    /**
     * client's hostname
     */
    public ByteString clientHostName() { return clientHostName; }
    public void setClientHostName(ByteString _v) { _dirty = true; clientHostName = _v; }
    /**
     * The user name is decoded as UTF-8 through Utf8String, while the client host name stays raw
     * bytes.
     */
    public Utf8String userName() { return userName; }
    public void setUserName(Utf8String _v) { _dirty = true; userName = _v; }

    /**
     * signature over the data of RFC 4252 section 9, made with the host key
     */
    public ByteString signature() { return signature; }
    public void setSignature(ByteString _v) { _dirty = true; signature = _v; }
    public UserauthRequestHostbased _root() { return _root; }
    public void set_root(UserauthRequestHostbased _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

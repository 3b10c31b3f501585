/*
 * Reads and writes the server's final RSA key exchange message, which carries just the signature
 * as one ByteString. _read parses it from this object's stream and clears the dirty flag.
 * _write_Seq writes it back to the same stream only while that flag is clear. Changing the
 * signature, root or parent sets the flag, so _check must be called between such a change and the
 * next write.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

/**
 * SSH Transport: Server sends the signature after decrypting secret
 */
@SuppressWarnings("all")
public class SshMsgKexrsaDone extends KaitaiStruct.ReadWrite {
    /**
     * Returns an unparsed object; signatureH stays null until _read.
     */
    public static SshMsgKexrsaDone fromFile(String fileName) throws IOException {
        return new SshMsgKexrsaDone(new ByteBufferKaitaiStream(fileName));
    }

    public SshMsgKexrsaDone() {
        this(null, null, null);
    }

    public SshMsgKexrsaDone(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SshMsgKexrsaDone(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public SshMsgKexrsaDone(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SshMsgKexrsaDone _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        this.signatureH = new ByteString(this._io);
        this.signatureH._read();
        _dirty = false;
    }

    public void _fetchInstances() {
        this.signatureH._fetchInstances();
    }
    public void _write_Seq() {
        _assertNotDirty();
        this.signatureH._write_Seq(this._io);
    }

    /**
     * Does not look at signatureH; it only permits the next write.
     */
    public void _check() {
        _dirty = false;
    }
    private ByteString signatureH;
    private SshMsgKexrsaDone _root;
    private KaitaiStruct.ReadWrite _parent;

    /**
     * Signature of exchange hash
     */
    public ByteString signatureH() { return signatureH; }
    public void setSignatureH(ByteString _v) { _dirty = true; signatureH = _v; }
    public SshMsgKexrsaDone _root() { return _root; }
    public void set_root(SshMsgKexrsaDone _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

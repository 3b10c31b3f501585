/*
 * Parses and writes a message holding one ByteString, the client's public ephemeral key qC. _read
 * fills it from the stream and clears the dirty flag, and _write_Seq writes it back. setQC raises
 * the flag again, so _check must run before writing an edited message.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

/**
 * The client initiates the key exchange by generating an ephemeral keypair appropriate
 * for the selected elliptic curve and sends the public key to the server in a
 * <code>SshMsgKexEcdhInit</code> message.
 */
public class SshMsgKexEcdhInit extends KaitaiStruct.ReadWrite {
    public static SshMsgKexEcdhInit fromFile(String fileName) throws IOException {
        return new SshMsgKexEcdhInit(new ByteBufferKaitaiStream(fileName));
    }

    public SshMsgKexEcdhInit() {
        this(null, null, null);
    }

    public SshMsgKexEcdhInit(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SshMsgKexEcdhInit(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    /**
     * With a null _root the message becomes its own root; _parent stays null unless given.
     */
    public SshMsgKexEcdhInit(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SshMsgKexEcdhInit _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }

    /**
     * The key is the whole body; no curve-specific parsing is done on its bytes here.
     */
    public void _read() {
        this.qC = new ByteString(this._io);
        this.qC._read();
        this._dirty = false;
    }

    public void _fetchInstances() {
        this.qC._fetchInstances();
    }

    public void _write_Seq() {
        _assertNotDirty();
        this.qC._write_Seq(this._io);
    }

    /**
     * Clears _dirty only; qC's bytes are not examined.
     */
    public void _check() {
        this._dirty = false;
    }
    private ByteString qC;
    private SshMsgKexEcdhInit _root;
    private KaitaiStruct.ReadWrite _parent;

    /**
     * Client's public ephemeral key octet string
     */
    public ByteString qC() {
        return qC;
    }

    /**
     * Marks the object dirty, so _check must be called before _write_Seq accepts it.
     */
    public void setQC(ByteString _v) {
        this._dirty = true;
        this.qC = _v;
    }
    public SshMsgKexEcdhInit _root() { return _root; }

    public void set_root(SshMsgKexEcdhInit _v) {
        this._dirty = true;
        this._root = _v;
    }
    public KaitaiStruct.ReadWrite _parent() {
        return _parent;
    }

    public void set_parent(KaitaiStruct.ReadWrite _v) {
        this._dirty = true;
        this._parent = _v;
    }
}

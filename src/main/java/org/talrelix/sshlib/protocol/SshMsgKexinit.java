/*
 * Reads and writes the key exchange init message: a 16-byte cookie, then ten name lists covering
 * key exchange, host key, cipher, MAC, compression and language choices, then a one-byte flag and
 * a four-byte reserved value. _read pulls these from one stream in a fixed order, and _write_Seq
 * writes them back in exactly that order, so the two must change together. Setters mark the object
 * dirty, and _check verifies the cookie length and clears the flag, so it must run before
 * _write_Seq after any change.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.ConsistencyError;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

/**
 * SSH Transport: Key Exchange Init Message
 */
@SuppressWarnings("all")
public class SshMsgKexinit extends KaitaiStruct.ReadWrite {
    /**
     * Wraps the file in a stream without reading; call _read to parse the message.
     */
    public static SshMsgKexinit fromFile(String fileName) throws IOException {
        return new SshMsgKexinit(new ByteBufferKaitaiStream(fileName));
    }

    public SshMsgKexinit() {
        this(null, null, null);
    }

    public SshMsgKexinit(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SshMsgKexinit(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    /**
     * A null root makes this message the root; the shorter constructors all pass null.
     */
    public SshMsgKexinit(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SshMsgKexinit _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        // The cookie is read as exactly 16 raw bytes, and the first name list begins right after
        // them.
        this.cookie = this._io.readBytes(16L);
        // Each NameList is parsed by its own _read from the current position, so where each later
        // field starts depends on how much the earlier lists consumed.
        this.kexAlgorithms = new NameList(this._io);
        this.kexAlgorithms._read();
        this.serverHostKeyAlgorithms = new NameList(this._io);
        this.serverHostKeyAlgorithms._read();
        this.encryptionAlgorithmsClientToServer = new NameList(this._io);
        this.encryptionAlgorithmsClientToServer._read();
        this.encryptionAlgorithmsServerToClient = new NameList(this._io);
        this.encryptionAlgorithmsServerToClient._read();
        this.macAlgorithmsClientToServer = new NameList(this._io);
        this.macAlgorithmsClientToServer._read();
        this.macAlgorithmsServerToClient = new NameList(this._io);
        this.macAlgorithmsServerToClient._read();
        this.compressionAlgorithmsClientToServer = new NameList(this._io);
        this.compressionAlgorithmsClientToServer._read();
        this.compressionAlgorithmsServerToClient = new NameList(this._io);
        this.compressionAlgorithmsServerToClient._read();
        this.languagesClientToServer = new NameList(this._io);
        this.languagesClientToServer._read();
        this.languagesServerToClient = new NameList(this._io);
        this.languagesServerToClient._read();
        // Read as an unsigned byte, so the int holds 0 to 255.
        this.firstKexPacketFollows = this._io.readU1();
        // Unsigned 32-bit big-endian value held in a long, so it ranges from 0 to 4294967295
        // without going negative.
        this.reserved = this._io.readU4be();
        _dirty = false;
    }

    /**
     * Walks the ten name lists in wire order; the cookie and the two numeric fields need no such
     * step.
     */
    public void _fetchInstances() {
        this.kexAlgorithms._fetchInstances();
        this.serverHostKeyAlgorithms._fetchInstances();
        this.encryptionAlgorithmsClientToServer._fetchInstances();
        this.encryptionAlgorithmsServerToClient._fetchInstances();
        this.macAlgorithmsClientToServer._fetchInstances();
        this.macAlgorithmsServerToClient._fetchInstances();
        this.compressionAlgorithmsClientToServer._fetchInstances();
        this.compressionAlgorithmsServerToClient._fetchInstances();
        this.languagesClientToServer._fetchInstances();
        this.languagesServerToClient._fetchInstances();
    }
    /**
     * With a 16-byte cookie, the fixed parts add 16 + 1 + 4 = 21 bytes to the name lists' output,
     * written in the same order _read consumed them.
     */
    public void _write_Seq() {
        _assertNotDirty();
        this._io.writeBytes(this.cookie);
        this.kexAlgorithms._write_Seq(this._io);
        this.serverHostKeyAlgorithms._write_Seq(this._io);
        this.encryptionAlgorithmsClientToServer._write_Seq(this._io);
        this.encryptionAlgorithmsServerToClient._write_Seq(this._io);
        this.macAlgorithmsClientToServer._write_Seq(this._io);
        this.macAlgorithmsServerToClient._write_Seq(this._io);
        this.compressionAlgorithmsClientToServer._write_Seq(this._io);
        this.compressionAlgorithmsServerToClient._write_Seq(this._io);
        this.languagesClientToServer._write_Seq(this._io);
        this.languagesServerToClient._write_Seq(this._io);
        this._io.writeU1(this.firstKexPacketFollows);
        this._io.writeU4be(this.reserved);
    }

    /**
     * Only the cookie is validated: a 15-byte cookie, for example, throws ConsistencyError with
     * name cookie, expected 16 and actual 15, and the dirty flag is left unchanged. Name lists,
     * the flag byte and the reserved value are not checked here.
     */
    public void _check() {
        if (this.cookie.length != 16)
            throw new ConsistencyError("cookie", 16, this.cookie.length);
        _dirty = false;
    }
    /**
     * Exactly 16 bytes after a read; setCookie can replace it with an array of any length, which
     * _check rejects unless it is 16.
     */
    private byte[] cookie;
    private NameList kexAlgorithms;
    private NameList serverHostKeyAlgorithms;
    private NameList encryptionAlgorithmsClientToServer;
    private NameList encryptionAlgorithmsServerToClient;
    private NameList macAlgorithmsClientToServer;
    private NameList macAlgorithmsServerToClient;
    private NameList compressionAlgorithmsClientToServer;
    private NameList compressionAlgorithmsServerToClient;
    private NameList languagesClientToServer;
    private NameList languagesServerToClient;
    private int firstKexPacketFollows;
    private long reserved;
    private SshMsgKexinit _root;
    private KaitaiStruct.ReadWrite _parent;

    /**
     * Random cookie (16 bytes)
     */
    public byte[] cookie() { return cookie; }
    /**
     * Stores the caller's array itself, so later changes to that array alter what _write_Seq
     * writes without marking the object dirty again or rechecking its length.
     */
    public void setCookie(byte[] _v) { _dirty = true; cookie = _v; }
    public NameList kexAlgorithms() { return kexAlgorithms; }
    public void setKexAlgorithms(NameList _v) { _dirty = true; kexAlgorithms = _v; }
    public NameList serverHostKeyAlgorithms() { return serverHostKeyAlgorithms; }
    public void setServerHostKeyAlgorithms(NameList _v) { _dirty = true; serverHostKeyAlgorithms = _v; }
    public NameList encryptionAlgorithmsClientToServer() { return encryptionAlgorithmsClientToServer; }
    public void setEncryptionAlgorithmsClientToServer(NameList _v) { _dirty = true; encryptionAlgorithmsClientToServer = _v; }
    public NameList encryptionAlgorithmsServerToClient() { return encryptionAlgorithmsServerToClient; }
    public void setEncryptionAlgorithmsServerToClient(NameList _v) { _dirty = true; encryptionAlgorithmsServerToClient = _v; }
    public NameList macAlgorithmsClientToServer() { return macAlgorithmsClientToServer; }
    public void setMacAlgorithmsClientToServer(NameList _v) { _dirty = true; macAlgorithmsClientToServer = _v; }
    public NameList macAlgorithmsServerToClient() { return macAlgorithmsServerToClient; }
    public void setMacAlgorithmsServerToClient(NameList _v) { _dirty = true; macAlgorithmsServerToClient = _v; }
    public NameList compressionAlgorithmsClientToServer() { return compressionAlgorithmsClientToServer; }
    public void setCompressionAlgorithmsClientToServer(NameList _v) { _dirty = true; compressionAlgorithmsClientToServer = _v; }
    public NameList compressionAlgorithmsServerToClient() { return compressionAlgorithmsServerToClient; }
    public void setCompressionAlgorithmsServerToClient(NameList _v) { _dirty = true; compressionAlgorithmsServerToClient = _v; }
    public NameList languagesClientToServer() { return languagesClientToServer; }
    public void setLanguagesClientToServer(NameList _v) { _dirty = true; languagesClientToServer = _v; }
    public NameList languagesServerToClient() { return languagesServerToClient; }
    public void setLanguagesServerToClient(NameList _v) { _dirty = true; languagesServerToClient = _v; }

    /**
     * First key exchange packet follows
     */
    public int firstKexPacketFollows() { return firstKexPacketFollows; }
    public void setFirstKexPacketFollows(int _v) { _dirty = true; firstKexPacketFollows = _v; }

    /**
     * Reserved for future extension
     */
    public long reserved() { return reserved; }
    public void setReserved(long _v) { _dirty = true; reserved = _v; }
    public SshMsgKexinit _root() { return _root; }
    /**
     * Relinking the root also marks the message dirty, so even that change needs _check before
     * writing.
     */
    public void set_root(SshMsgKexinit _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

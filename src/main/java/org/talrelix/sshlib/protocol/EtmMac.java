/*
 * Splits one input into a big-endian 32-bit sequence number, a 32-bit length and the encrypted
 * bytes that follow. The length must equal exactly the bytes remaining after both prefixes, so
 * this type only fits a stream that ends where the packet ends. Writing emits the three fields as
 * stored and does not recompute the length.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.ConsistencyError;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class EtmMac extends KaitaiStruct.ReadWrite {
    public static EtmMac fromFile(String fileName) throws IOException {
        return new EtmMac(new ByteBufferKaitaiStream(fileName));
    }

    public EtmMac() {
        this(null, null, null);
    }

    public EtmMac(KaitaiStream _io) {
        this(_io, null, null);
    }

    public EtmMac(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public EtmMac(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, EtmMac _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        this.sequenceNumber = this._io.readU4be();
        this.lenEncryptedPacket = this._io.readU4be();
        // For a 20-byte stream, pos is 8 after the two prefixes, so lenEncryptedPacket must be
        // exactly 12; a value of 11 or 13 throws ValidationExprError.
        if (lenEncryptedPacket() != _io().size() - _io().pos())
            throw new KaitaiStream.ValidationExprError(lenEncryptedPacket(), _io(), "/seq/1");
        this.encryptedPacket = this._io.readBytes(lenEncryptedPacket());
        _dirty = false;
    }

    /**
     * There is nothing to fetch, because every field is a number or a byte array.
     */
    public void _fetchInstances() {
    }

    /**
     * Requires _check to have cleared the dirty flag after any setter call.
     */
    public void _write_Seq() {
        _assertNotDirty();
        this._io.writeU4be(this.sequenceNumber);
        this._io.writeU4be(this.lenEncryptedPacket);
        this._io.writeBytes(this.encryptedPacket);
    }

    /**
     * setEncryptedPacket does not update the length, so this catches a mismatch before writing;
     * for example, a 16-byte array with lenEncryptedPacket 12 throws.
     */
    public void _check() {
        if (encryptedPacket.length != lenEncryptedPacket())
            throw new ConsistencyError("encrypted_packet", lenEncryptedPacket(), encryptedPacket.length);
        _dirty = false;
    }
    private long sequenceNumber;
    private long lenEncryptedPacket;
    private byte[] encryptedPacket;
    private EtmMac _root;
    private KaitaiStruct.ReadWrite _parent;
    public long sequenceNumber() { return sequenceNumber; }
    public void setSequenceNumber(long _v) { _dirty = true; sequenceNumber = _v; }
    public long lenEncryptedPacket() { return lenEncryptedPacket; }
    public void setLenEncryptedPacket(long _v) { _dirty = true; lenEncryptedPacket = _v; }
    public byte[] encryptedPacket() { return encryptedPacket; }
    public void setEncryptedPacket(byte[] _v) { _dirty = true; encryptedPacket = _v; }
    public EtmMac _root() { return _root; }
    public void set_root(EtmMac _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

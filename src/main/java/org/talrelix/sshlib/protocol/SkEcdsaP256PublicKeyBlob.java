/*
 * Parses and serializes a public key record that opens with a fixed identifier: a four-byte
 * big-endian length that must be 8, followed by 8 bytes that must equal a constant. Two byte
 * strings then follow in order. _read rejects any other length or identifier as soon as it is
 * read, before touching the byte strings. _check repeats both tests and adds an array length test
 * for values set through setters. _write_Seq writes the fields back in read order once the object
 * is clean.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.ConsistencyError;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;
import java.util.Arrays;

public class SkEcdsaP256PublicKeyBlob extends KaitaiStruct.ReadWrite {
    public static SkEcdsaP256PublicKeyBlob fromFile(String fileName) throws IOException {
        return new SkEcdsaP256PublicKeyBlob(new ByteBufferKaitaiStream(fileName));
    }

    public SkEcdsaP256PublicKeyBlob() {
        this(null, null, null);
    }

    public SkEcdsaP256PublicKeyBlob(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SkEcdsaP256PublicKeyBlob(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public SkEcdsaP256PublicKeyBlob(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SkEcdsaP256PublicKeyBlob _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        this.curveNameLen = this._io.readU4be();
        // Checked before any bytes are taken, so a wrong length fails with a validation error
        // instead of misreading the bytes that follow.
        if (!(this.curveNameLen == 8)) {
            throw new KaitaiStream.ValidationNotEqualError(8, this.curveNameLen, this._io, "/seq/0");
        }
        // Reads a fixed 8 bytes rather than curveNameLen bytes, which matches only because the
        // test above forced the length to 8.
        this.curveName = this._io.readBytes(8);
        // Arrays.equals compares contents, so any single differing byte throws
        // ValidationNotEqualError carrying both arrays.
        if (!Arrays.equals(this.curveName, new byte[] { 110, 105, 115, 116, 112, 50, 53, 54 })) {
            throw new KaitaiStream.ValidationNotEqualError(new byte[] { 110, 105, 115, 116, 112, 50, 53, 54 }, this.curveName, this._io, "/seq/1");
        }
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
        this._io.writeU4be(this.curveNameLen);
        // Writes the array as it is; a clean object has passed _check, so it is the expected 8
        // bytes.
        this._io.writeBytes(this.curveName);
        this.publicKey._write_Seq(this._io);
        this.application._write_Seq(this._io);
    }

    /**
     * Only the fixed prefix is tested; the two byte strings are not examined here.
     */
    public void _check() {
        if (!(this.curveNameLen == 8)) {
            throw new KaitaiStream.ValidationNotEqualError(8, this.curveNameLen, null, "/seq/0");
        }
        // setCurveName accepts an array of any length; for example, a 7-byte array fails here with
        // expected 8 and actual 7, before the content comparison.
        if (this.curveName.length != 8)
            throw new ConsistencyError("curve_name", 8, this.curveName.length);
        if (!Arrays.equals(this.curveName, new byte[] { 110, 105, 115, 116, 112, 50, 53, 54 })) {
            throw new KaitaiStream.ValidationNotEqualError(new byte[] { 110, 105, 115, 116, 112, 50, 53, 54 }, this.curveName, null, "/seq/1");
        }
        _dirty = false;
    }
    private long curveNameLen;
    private byte[] curveName;
    private ByteString publicKey;
    private ByteString application;
    private SkEcdsaP256PublicKeyBlob _root;
    private KaitaiStruct.ReadWrite _parent;
    public long curveNameLen() { return curveNameLen; }
    public void setCurveNameLen(long _v) { _dirty = true; curveNameLen = _v; }
    public byte[] curveName() { return curveName; }
    public void setCurveName(byte[] _v) { _dirty = true; curveName = _v; }
    public ByteString publicKey() { return publicKey; }
    public void setPublicKey(ByteString _v) { _dirty = true; publicKey = _v; }
    public ByteString application() { return application; }
    public void setApplication(ByteString _v) { _dirty = true; application = _v; }
    public SkEcdsaP256PublicKeyBlob _root() { return _root; }
    public void set_root(SkEcdsaP256PublicKeyBlob _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

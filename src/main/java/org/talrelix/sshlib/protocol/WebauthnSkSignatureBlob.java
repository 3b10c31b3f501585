/*
 * Parses a webauthn signature blob: an EcdsaSignatureBlob, a flag byte, a big-endian 32-bit
 * counter, and then three ByteString fields for origin, client data and extensions. Every field is
 * read and written in that order on one shared stream, and each nested object consumes its own
 * bytes. Here the extensions are a ByteString, unlike in WebauthnAuthenticatorData, so the 0x80
 * flag rule tests the length of its data rather than the rest of the stream.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class WebauthnSkSignatureBlob extends KaitaiStruct.ReadWrite {
    public static WebauthnSkSignatureBlob fromFile(String fileName) throws IOException {
        return new WebauthnSkSignatureBlob(new ByteBufferKaitaiStream(fileName));
    }

    public WebauthnSkSignatureBlob() {
        this(null, null, null);
    }

    public WebauthnSkSignatureBlob(KaitaiStream _io) {
        this(_io, null, null);
    }

    public WebauthnSkSignatureBlob(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public WebauthnSkSignatureBlob(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, WebauthnSkSignatureBlob _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        // Each nested object is built on this same stream and read in place, so the order of these
        // calls fixes the byte layout.
        this.signature = new EcdsaSignatureBlob(this._io);
        signature._read();
        this.flags = this._io.readU1();
        // Flag bit 0x40 must be clear
        if (!((this.flags & 64) == 0)) {
            throw new KaitaiStream.ValidationExprError(this.flags, this._io, "/seq/1");
        }
        this.counter = this._io.readU4be();
        this.origin = new ByteString(this._io);
        origin._read();
        this.clientData = new ByteString(this._io);
        clientData._read();
        this.extensions = new ByteString(this._io);
        extensions._read();
        // Flag bit 0x80 must be set exactly when extension bytes are present
        if (!( ((((flags() & 128) != 0) ? true : false) == ((extensions.data().length > 0) ? true : false)) )) {
            throw new KaitaiStream.ValidationExprError(this.extensions, this._io, "/seq/5");
        }
        _dirty = false;
    }

    /**
     * Delegates to the nested objects in field order, and all four must be non-null, because none
     * is checked first.
     */
    public void _fetchInstances() {
        signature._fetchInstances();
        origin._fetchInstances();
        clientData._fetchInstances();
        extensions._fetchInstances();
    }

    /**
     * Each nested field writes itself through its own _write_Seq onto this stream, and no
     * end-of-stream check follows the last field.
     */
    public void _write_Seq() {
        _assertNotDirty();
        signature._write_Seq(this._io);
        this._io.writeU1(this.flags);
        this._io.writeU4be(this.counter);
        origin._write_Seq(this._io);
        clientData._write_Seq(this._io);
        extensions._write_Seq(this._io);
    }

    /**
     * Only the two flag rules are tested again; the nested objects' _check is not called, so they
     * must be checked separately before writing.
     */
    public void _check() {
        if (!((this.flags & 64) == 0)) {
            throw new KaitaiStream.ValidationExprError(this.flags, null, "/seq/1");
        }
        if (!( ((((flags() & 128) != 0) ? true : false) == ((extensions.data().length > 0) ? true : false)) )) {
            throw new KaitaiStream.ValidationExprError(this.extensions, null, "/seq/5");
        }
        _dirty = false;
    }
    private EcdsaSignatureBlob signature;
    /**
     * The flag byte, held unsigned as 0 to 255.
     */
    private int flags;
    /**
     * The counter is an unsigned 32-bit value kept in a long.
     */
    private long counter;
    private ByteString origin;
    private ByteString clientData;
    private ByteString extensions;
    private WebauthnSkSignatureBlob _root;
    private KaitaiStruct.ReadWrite _parent;
    public EcdsaSignatureBlob signature() { return signature; }
    public void setSignature(EcdsaSignatureBlob _v) { _dirty = true; signature = _v; }
    public int flags() { return flags; }
    public void setFlags(int _v) { _dirty = true; flags = _v; }
    public long counter() { return counter; }
    public void setCounter(long _v) { _dirty = true; counter = _v; }
    public ByteString origin() { return origin; }
    public void setOrigin(ByteString _v) { _dirty = true; origin = _v; }
    public ByteString clientData() { return clientData; }
    public void setClientData(ByteString _v) { _dirty = true; clientData = _v; }
    public ByteString extensions() { return extensions; }
    public void setExtensions(ByteString _v) { _dirty = true; extensions = _v; }
    public WebauthnSkSignatureBlob _root() { return _root; }
    public void set_root(WebauthnSkSignatureBlob _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

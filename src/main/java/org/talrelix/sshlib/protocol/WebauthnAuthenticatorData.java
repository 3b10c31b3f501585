/*
 * Parses a fixed layout: 32 bytes of rpIdHash, one flag byte, a big-endian 32-bit counter, and all
 * remaining bytes as extensions. _read and _check enforce the same two flag rules, while
 * _write_Seq also requires that the extensions end exactly at the end of the stream.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.ConsistencyError;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class WebauthnAuthenticatorData extends KaitaiStruct.ReadWrite {
    public static WebauthnAuthenticatorData fromFile(String fileName) throws IOException {
        return new WebauthnAuthenticatorData(new ByteBufferKaitaiStream(fileName));
    }

    public WebauthnAuthenticatorData() {
        this(null, null, null);
    }

    public WebauthnAuthenticatorData(KaitaiStream _io) {
        this(_io, null, null);
    }

    public WebauthnAuthenticatorData(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public WebauthnAuthenticatorData(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, WebauthnAuthenticatorData _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        // The hash has a fixed length of 32 and no prefix, and _check rejects an edited array of
        // any other size.
        this.rpIdHash = this._io.readBytes(32L);
        this.flags = this._io.readU1();
        // Flag bit 0x40 must be clear
        if (!((this.flags & 64) == 0)) {
            throw new KaitaiStream.ValidationExprError(this.flags, this._io, "/seq/1");
        }
        this.counter = this._io.readU4be();
        // Extensions take every byte left, so this structure must be given a stream bounded to its
        // own data. Example: a 40-byte stream leaves 40 - 32 - 1 - 4 = 3 extension bytes, which
        // requires bit 0x80 to be set.
        this.extensions = this._io.readBytesFull();
        // Flag bit 0x80 must be set exactly when extension bytes are present
        if (!( ((((flags() & 128) != 0) ? true : false) == ((extensions.length > 0) ? true : false)) )) {
            throw new KaitaiStream.ValidationExprError(this.extensions, this._io, "/seq/3");
        }
        _dirty = false;
    }

    public void _fetchInstances() {
    }

    public void _write_Seq() {
        _assertNotDirty();
        this._io.writeBytes(this.rpIdHash);
        this._io.writeU1(this.flags);
        this._io.writeU4be(this.counter);
        this._io.writeBytes(this.extensions);
        // Writing has to end at the stream's end, just as reading consumed it to the end; any
        // leftover space raises an error that reports the number of unused bytes.
        if (!this._io.isEof()) {
            throw new ConsistencyError("extensions", 0, this._io.size() - this._io.pos());
        }
    }

    /**
     * The validation errors here pass a null stream, because edited values have no stream position
     * to report.
     */
    public void _check() {
        if (!(rpIdHash.length == 32)) {
            throw new ConsistencyError("rp_id_hash", 32, this.rpIdHash.length);
        }
        if (!((this.flags & 64) == 0)) {
            throw new KaitaiStream.ValidationExprError(this.flags, null, "/seq/1");
        }
        if (!( ((((flags() & 128) != 0) ? true : false) == ((extensions.length > 0) ? true : false)) )) {
            throw new KaitaiStream.ValidationExprError(this.extensions, null, "/seq/3");
        }
        _dirty = false;
    }
    private byte[] rpIdHash;
    /**
     * readU1 yields the byte unsigned, so this holds 0 to 255.
     */
    private int flags;
    /**
     * An unsigned 32-bit value held in a long so it never turns negative.
     */
    private long counter;
    private byte[] extensions;
    private WebauthnAuthenticatorData _root;
    private KaitaiStruct.ReadWrite _parent;
    public byte[] rpIdHash() { return rpIdHash; }
    public void setRpIdHash(byte[] _v) { _dirty = true; rpIdHash = _v; }
    public int flags() { return flags; }
    public void setFlags(int _v) { _dirty = true; flags = _v; }
    public long counter() { return counter; }
    public void setCounter(long _v) { _dirty = true; counter = _v; }
    public byte[] extensions() { return extensions; }
    public void setExtensions(byte[] _v) { _dirty = true; extensions = _v; }
    public WebauthnAuthenticatorData _root() { return _root; }
    public void set_root(WebauthnAuthenticatorData _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

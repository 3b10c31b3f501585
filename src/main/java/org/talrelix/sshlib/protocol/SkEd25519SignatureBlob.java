/*
 * Parses and re-serialises a security-key Ed25519 signature blob through the Kaitai read-write
 * runtime. _read pulls the nested signature string, then a one-byte flags value, then a four-byte
 * big-endian counter, and _write_Seq emits them in the same order. Setters mark the object dirty,
 * so _check must run after any change and before the next write.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

/**
 * sk-ssh-ed25519 signature blob structure.
 * Wire format: signature (ByteString) followed by flags and counter.
 */
public class SkEd25519SignatureBlob extends KaitaiStruct.ReadWrite {
    /**
     * This only wraps the file's bytes in a stream; the caller still has to call _read before any
     * field is filled.
     */
    public static SkEd25519SignatureBlob fromFile(String fileName) throws IOException {
        return new SkEd25519SignatureBlob(new ByteBufferKaitaiStream(fileName));
    }

    public SkEd25519SignatureBlob() {
        this(null, null, null);
    }

    public SkEd25519SignatureBlob(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SkEd25519SignatureBlob(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public SkEd25519SignatureBlob(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SkEd25519SignatureBlob _root) {
        super(_io);
        this._parent = _parent;
        // A null root makes this object its own root, which is the case for a standalone parse.
        this._root = _root == null ? this : _root;
    }

    public void _read() {
        this.signature = new ByteString(this._io);
        this.signature._read();
        this.flags = this._io.readU1();
        // The counter is read as unsigned 32-bit big-endian, so its values run from 0 to
        // 4294967295 and need a long.
        this.counter = this._io.readU4be();
        this._dirty = false;
    }

    public void _fetchInstances() {
        this.signature._fetchInstances();
    }

    public void _write_Seq() {
        _assertNotDirty();
        this.signature._write_Seq(this._io);
        // writeU1 keeps only the low byte, so flags must stay within 0 to 255 to round-trip.
        this._io.writeU1(this.flags);
        this._io.writeU4be(this.counter);
    }

    public void _check() {
        this._dirty = false;
    }

    private ByteString signature;
    private int flags;
    private long counter;
    private SkEd25519SignatureBlob _root;
    private KaitaiStruct.ReadWrite _parent;

    public ByteString signature() { return signature; }
    public void setSignature(ByteString _v) { this._dirty = true; this.signature = _v; }
    public int flags() { return flags; }
    public void setFlags(int _v) { this._dirty = true; this.flags = _v; }
    public long counter() { return counter; }
    public void setCounter(long _v) { this._dirty = true; this.counter = _v; }
    public SkEd25519SignatureBlob _root() { return _root; }
    public void set_root(SkEd25519SignatureBlob _v) { this._dirty = true; this._root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { this._dirty = true; this._parent = _v; }
}

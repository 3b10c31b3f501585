/*
 * Decodes and encodes a fixed sequence of six fields: the extensionName ByteString, a source
 * handle ByteString, 8-byte big-endian source offset and length, a destination handle ByteString,
 * and an 8-byte big-endian destination offset. _read consumes them in that order from one stream,
 * and _write_Seq emits them in the same order, so the two must change together. _check performs no
 * field validation; it only clears the dirty flag that the setters leave, which _write_Seq
 * requires to be clear.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class SftpCopyData extends KaitaiStruct.ReadWrite {
    public static SftpCopyData fromFile(String fileName) throws IOException {
        return new SftpCopyData(new ByteBufferKaitaiStream(fileName));
    }

    public SftpCopyData() {
        this(null, null, null);
    }

    public SftpCopyData(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SftpCopyData(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public SftpCopyData(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SftpCopyData _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        this.extensionName = new ByteString(this._io);
        this.extensionName._read();
        this.srcHandle = new ByteString(this._io);
        this.srcHandle._read();
        // The unsigned 8-byte values are held in a signed long, so any value of 2^63 or more reads
        // back as negative. writeU8be writes the same 64 bits back, so the encoded bytes survive a
        // round trip.
        this.srcOffset = this._io.readU8be();
        this.length = this._io.readU8be();
        this.dstHandle = new ByteString(this._io);
        this.dstHandle._read();
        this.dstOffset = this._io.readU8be();
        _dirty = false;
    }

    public void _fetchInstances() {
        // All three ByteString fields are dereferenced here, so each must first be set by _read or
        // by its setter.
        this.extensionName._fetchInstances();
        this.srcHandle._fetchInstances();
        this.dstHandle._fetchInstances();
    }

    public void _write_Seq() {
        _assertNotDirty();
        // Each ByteString writes into this object's stream, passed in explicitly, which keeps all
        // six fields contiguous in one buffer.
        this.extensionName._write_Seq(this._io);
        this.srcHandle._write_Seq(this._io);
        this._io.writeU8be(this.srcOffset);
        this._io.writeU8be(this.length);
        this.dstHandle._write_Seq(this._io);
        this._io.writeU8be(this.dstOffset);
    }

    @Override
    public void _check() {
        _dirty = false;
    }
    private ByteString extensionName;
    private ByteString srcHandle;
    private long srcOffset;
    private long length;
    private ByteString dstHandle;
    private long dstOffset;
    private SftpCopyData _root;
    private KaitaiStruct.ReadWrite _parent;
    public ByteString extensionName() { return extensionName; }
    public void setExtensionName(ByteString _v) { _dirty = true; extensionName = _v; }
    public ByteString srcHandle() { return srcHandle; }
    public void setSrcHandle(ByteString _v) { _dirty = true; srcHandle = _v; }
    public long srcOffset() { return srcOffset; }
    public void setSrcOffset(long _v) { _dirty = true; srcOffset = _v; }
    public long length() { return length; }
    public void setLength(long _v) { _dirty = true; length = _v; }
    public ByteString dstHandle() { return dstHandle; }
    public void setDstHandle(ByteString _v) { _dirty = true; dstHandle = _v; }
    public long dstOffset() { return dstOffset; }
    public void setDstOffset(long _v) { _dirty = true; dstOffset = _v; }
    public SftpCopyData _root() { return _root; }
    public void set_root(SftpCopyData _v) { _dirty = true; _root = _v; }
    @Override
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

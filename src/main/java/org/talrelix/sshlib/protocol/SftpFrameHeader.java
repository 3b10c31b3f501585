/*
 * Reads and writes a frame header holding one unsigned 32-bit big-endian length that must lie
 * between 1 and 262144 inclusive. _read tests the range as soon as the value is read. _check
 * repeats the same two tests for a value set through setLength, and _write_Seq then emits the four
 * bytes. Two nested types each handle one more field, a one-byte packet type and a four-byte
 * request id, but the outer _read never creates them; a caller builds them on its own stream.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class SftpFrameHeader extends KaitaiStruct.ReadWrite {
    public static SftpFrameHeader fromFile(String fileName) throws IOException {
        return new SftpFrameHeader(new ByteBufferKaitaiStream(fileName));
    }

    public SftpFrameHeader() {
        this(null, null, null);
    }

    public SftpFrameHeader(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SftpFrameHeader(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public SftpFrameHeader(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SftpFrameHeader _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        this.length = this._io.readU4be();
        // The switch on a constant always takes case 0, so the lower-bound test always runs; for
        // example, a length of 0 throws ValidationLessThanError with bound 1.
        switch(0) {
        case 0: {
            if (!(this.length >= 0x1)) {
                throw new KaitaiStream.ValidationLessThanError(1, this.length, this._io, "/seq/0");
            }
            break;
        }
        }
        switch(0) {
        case 0: {
            // Example: 262145 fails and 262144 passes; since the value comes from four unsigned
            // bytes it is never negative, so the two tests bound it on both sides.
            if (!(this.length <= 262144)) {
                throw new KaitaiStream.ValidationGreaterThanError(262144, this.length, this._io, "/seq/0");
            }
            break;
        }
        }
        _dirty = false;
    }
    /**
     * There are no nested or lazily computed fields, so there is nothing to fetch.
     */
    public void _fetchInstances() {
    }
    public void _write_Seq() {
        _assertNotDirty();
        // Only a length that passed _check reaches this line, because setLength marks the object
        // dirty and _assertNotDirty refuses a dirty object.
        this._io.writeU4be(this.length);
    }

    public void _check() {
        switch(0) {
        case 0: {
            if (!(this.length >= 0x1)) {
                // The stream argument is null because the value came from a setter, not from a
                // read position.
                throw new KaitaiStream.ValidationLessThanError(1, this.length, null, "/seq/0");
            }
            break;
        }
        }
        switch(0) {
        case 0: {
            if (!(this.length <= 262144)) {
                throw new KaitaiStream.ValidationGreaterThanError(262144, this.length, null, "/seq/0");
            }
            break;
        }
        }
        _dirty = false;
    }

    /**
     * Holds the packet type byte; its root is not defaulted, so it stays null unless one is
     * passed.
     */
    public static class BodyHeader extends KaitaiStruct.ReadWrite {
        public static BodyHeader fromFile(String fileName) throws IOException {
            return new BodyHeader(new ByteBufferKaitaiStream(fileName));
        }

        public BodyHeader() {
            this(null, null, null);
        }

        public BodyHeader(KaitaiStream _io) {
            this(_io, null, null);
        }

        public BodyHeader(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
            this(_io, _parent, null);
        }

        public BodyHeader(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SftpFrameHeader _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
        }
        public void _read() {
            // Unsigned byte from 0 to 255, stored in an int.
            this.packetType = this._io.readU1();
            _dirty = false;
        }
        public void _fetchInstances() {
        }
        public void _write_Seq() {
            _assertNotDirty();
            this._io.writeU1(this.packetType);
        }

        public void _check() {
            _dirty = false;
        }
        private int packetType;
        private SftpFrameHeader _root;
        private KaitaiStruct.ReadWrite _parent;
        public int packetType() { return packetType; }
        public void setPacketType(int _v) { _dirty = true; packetType = _v; }
        public SftpFrameHeader _root() { return _root; }
        public void set_root(SftpFrameHeader _v) { _dirty = true; _root = _v; }
        public KaitaiStruct.ReadWrite _parent() { return _parent; }
        public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
    }

    /**
     * Holds a request id read as an unsigned 32-bit big-endian value into a long.
     */
    public static class ResponseHeader extends KaitaiStruct.ReadWrite {
        public static ResponseHeader fromFile(String fileName) throws IOException {
            return new ResponseHeader(new ByteBufferKaitaiStream(fileName));
        }

        public ResponseHeader() {
            this(null, null, null);
        }

        public ResponseHeader(KaitaiStream _io) {
            this(_io, null, null);
        }

        public ResponseHeader(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
            this(_io, _parent, null);
        }

        public ResponseHeader(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SftpFrameHeader _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
        }
        public void _read() {
            this.requestId = this._io.readU4be();
            _dirty = false;
        }
        public void _fetchInstances() {
        }
        public void _write_Seq() {
            _assertNotDirty();
            this._io.writeU4be(this.requestId);
        }

        /**
         * No rules apply to the id, so this only clears the dirty mark.
         */
        public void _check() {
            _dirty = false;
        }
        private long requestId;
        private SftpFrameHeader _root;
        private KaitaiStruct.ReadWrite _parent;
        public long requestId() { return requestId; }
        public void setRequestId(long _v) { _dirty = true; requestId = _v; }
        public SftpFrameHeader _root() { return _root; }
        public void set_root(SftpFrameHeader _v) { _dirty = true; _root = _v; }
        public KaitaiStruct.ReadWrite _parent() { return _parent; }
        public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
    }
    private long length;
    private SftpFrameHeader _root;
    private KaitaiStruct.ReadWrite _parent;
    public long length() { return length; }
    /**
     * Marks the object dirty so _check must test the new length before the next write.
     */
    public void setLength(long _v) { _dirty = true; length = _v; }
    public SftpFrameHeader _root() { return _root; }
    public void set_root(SftpFrameHeader _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

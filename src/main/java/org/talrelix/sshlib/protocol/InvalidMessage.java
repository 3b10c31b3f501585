package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.ConsistencyError;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

/**
 * The body of a message whose type byte or name has no class of its own: every byte left in the
 * stream, kept as is and written back unchanged.
 */
public class InvalidMessage extends KaitaiStruct.ReadWrite {
    public static InvalidMessage fromFile(String fileName) throws IOException {
        return new InvalidMessage(new ByteBufferKaitaiStream(fileName));
    }

    public InvalidMessage() {
        this(null, null, null);
    }

    public InvalidMessage(KaitaiStream _io) {
        this(_io, null, null);
    }

    public InvalidMessage(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public InvalidMessage(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, InvalidMessage _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        // Takes every remaining byte, so an empty remainder gives an empty array.
        this.data = _io.readBytesFull();
        _dirty = false;
    }

    public void _fetchInstances() {
    }

    /**
     * data must fill the rest of the stream exactly, or a ConsistencyError is thrown.
     */
    public void _write_Seq() {
        _assertNotDirty();
        _io.writeBytes(this.data);
        if (!_io.isEof()) {
            throw new ConsistencyError("data", 0, _io.size() - _io.pos());
        }
    }

    public void _check() {
        _dirty = false;
    }
    private byte[] data;
    private InvalidMessage _root;
    private KaitaiStruct.ReadWrite _parent;
    public byte[] data() { return data; }
    public void setData(byte[] _v) { _dirty = true; data = _v; }
    public InvalidMessage _root() { return _root; }
    public void set_root(InvalidMessage _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

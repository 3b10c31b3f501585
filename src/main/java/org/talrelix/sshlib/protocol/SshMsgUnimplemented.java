/*
 * Parses and serializes an unimplemented-message reply holding one unsigned 32-bit big-endian
 * sequence number. The value is kept in a long, read with readU4be and written with writeU4be,
 * with the usual dirty flag between setter, _check and write.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

/**
 * Packet type not understood
 */
public class SshMsgUnimplemented extends KaitaiStruct.ReadWrite {
    public static SshMsgUnimplemented fromFile(String fileName) throws IOException {
        return new SshMsgUnimplemented(new ByteBufferKaitaiStream(fileName));
    }

    public SshMsgUnimplemented() {
        this(null, null, null);
    }

    public SshMsgUnimplemented(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SshMsgUnimplemented(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public SshMsgUnimplemented(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SshMsgUnimplemented _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        // A long is needed because Java's int cannot hold the upper half of the unsigned range;
        // bytes FF FF FF FF read as 4294967295 and bytes 00 00 01 2C as 300.
        this.packetSequence = _io.readU4be();
        _dirty = false;
    }

    /**
     * The only field is a primitive, so there is nothing nested to fetch.
     */
    public void _fetchInstances() {
    }

    public void _write_Seq() {
        _assertNotDirty();
        _io.writeU4be(this.packetSequence);
    }

    public void _check() {
        _dirty = false;
    }
    private long packetSequence;
    private SshMsgUnimplemented _root;
    private KaitaiStruct.ReadWrite _parent;

    /**
     * Sequence number of unknown message
     */
    public long packetSequence() { return packetSequence; }
    public void setPacketSequence(long _v) { _dirty = true; packetSequence = _v; }
    public SshMsgUnimplemented _root() { return _root; }
    public void set_root(SshMsgUnimplemented _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

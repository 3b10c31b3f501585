/*
 * Parses and writes a two-field message of eight bytes: a recipient channel number followed by a
 * count of bytes to add, each a 32-bit big-endian unsigned integer. _read fills both fields in
 * that order and _write_Seq writes them back the same way. Setters mark the object dirty and
 * _check clears the flag; _write_Seq asserts the flag is clear, so call _check after editing.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class SshMsgChannelWindowAdjust extends KaitaiStruct.ReadWrite {
    public static SshMsgChannelWindowAdjust fromFile(String fileName) throws IOException {
        return new SshMsgChannelWindowAdjust(new ByteBufferKaitaiStream(fileName));
    }

    public SshMsgChannelWindowAdjust() {
        this(null, null, null);
    }

    public SshMsgChannelWindowAdjust(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SshMsgChannelWindowAdjust(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public SshMsgChannelWindowAdjust(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SshMsgChannelWindowAdjust _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }

    public void _read() {
        this.recipientChannel = this._io.readU4be();
        // Read after the channel: for bytes 00 00 00 05 00 00 01 00, the channel is 5 and
        // bytesToAdd is 256.
        this.bytesToAdd = this._io.readU4be();
        _dirty = false;
    }

    public void _fetchInstances() {
    }

    public void _write_Seq() {
        _assertNotDirty();
        this._io.writeU4be(this.recipientChannel);
        this._io.writeU4be(this.bytesToAdd);
    }

    public void _check() {
        _dirty = false;
    }
    private long recipientChannel;
    /**
     * A long is needed because an unsigned 32-bit value can reach 4294967295, above
     * Integer.MAX_VALUE.
     */
    private long bytesToAdd;
    private SshMsgChannelWindowAdjust _root;
    private KaitaiStruct.ReadWrite _parent;
    public long recipientChannel() { return recipientChannel; }
    public void setRecipientChannel(long _v) { _dirty = true; recipientChannel = _v; }
    public long bytesToAdd() { return bytesToAdd; }
    public void setBytesToAdd(long _v) { _dirty = true; bytesToAdd = _v; }
    public SshMsgChannelWindowAdjust _root() { return _root; }
    public void set_root(SshMsgChannelWindowAdjust _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

/*
 * Holds a message body made of one recipient channel number, read and written as an unsigned
 * 32-bit big-endian value through a Kaitai stream. _read fills the field and clears the dirty
 * flag. Setters mark it dirty again, and _write_Seq only proceeds once _check has cleared that
 * flag.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class SshMsgChannelFailure extends KaitaiStruct.ReadWrite {
    public static SshMsgChannelFailure fromFile(String fileName) throws IOException {
        return new SshMsgChannelFailure(new ByteBufferKaitaiStream(fileName));
    }

    public SshMsgChannelFailure() {
        this(null, null, null);
    }

    public SshMsgChannelFailure(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SshMsgChannelFailure(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public SshMsgChannelFailure(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SshMsgChannelFailure _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        // readU4be yields 0 to 4294967295 in a long, so the bytes FF FF FF FF give 4294967295
        // rather than -1.
        this.recipientChannel = this._io.readU4be();
        _dirty = false;
    }
    /**
     * There are no nested structures or lazy instances, so there is nothing to fetch.
     */
    public void _fetchInstances() {
    }
    public void _write_Seq() {
        _assertNotDirty();
        this._io.writeU4be(this.recipientChannel);
    }
    @Override
    public void _check() {
        _dirty = false;
    }
    private long recipientChannel;
    private SshMsgChannelFailure _root;
    private KaitaiStruct.ReadWrite _parent;
    public long recipientChannel() { return recipientChannel; }
    public void setRecipientChannel(long _v) { _dirty = true; recipientChannel = _v; }
    public SshMsgChannelFailure _root() { return _root; }
    public void set_root(SshMsgChannelFailure _v) { _dirty = true; _root = _v; }
    @Override
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

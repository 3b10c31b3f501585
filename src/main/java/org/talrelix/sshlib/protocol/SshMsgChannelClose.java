/*
 * Parses and writes the body of a channel-close message, a single 4-byte big-endian unsigned
 * recipient channel number. _read fills it, the setter marks the object dirty, _check clears that
 * flag, and _write_Seq writes the same four bytes back. No message-type byte is read or written
 * here, so the stream must already be positioned just past it.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

/**
 * SSH_MSG_CHANNEL_CLOSE (97)
 */
public class SshMsgChannelClose extends KaitaiStruct.ReadWrite {
    public static SshMsgChannelClose fromFile(String fileName) throws IOException {
        return new SshMsgChannelClose(new ByteBufferKaitaiStream(fileName));
    }

    public SshMsgChannelClose() {
        this(null, null, null);
    }

    public SshMsgChannelClose(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SshMsgChannelClose(KaitaiStream _io, ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public SshMsgChannelClose(KaitaiStream _io, ReadWrite _parent, SshMsgChannelClose _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;

    }
    public void _read() {
        // readU4be yields 0 to 4294967295 in a long, so a channel of 0xFFFFFFFF stays positive
        // instead of wrapping to -1.
        this.recipientChannel = this._io.readU4be();
        _dirty = false;
    }
    public void _fetchInstances() {
    }

    public void _write_Seq() {
        _assertNotDirty();
        this._io.writeU4be(this.recipientChannel);
    }

    public void _check() {
        _dirty = false;
    }
    private long recipientChannel;
    private SshMsgChannelClose _root;
    private ReadWrite _parent;
    public long recipientChannel() { return recipientChannel; }
    public void setRecipientChannel(long _v) { _dirty = true; recipientChannel = _v; }
    public SshMsgChannelClose _root() { return _root; }
    public void set_root(SshMsgChannelClose _v) { _dirty = true; _root = _v; }
    public ReadWrite _parent() { return _parent; }
    public void set_parent(ReadWrite _v) { _dirty = true; _parent = _v; }
}

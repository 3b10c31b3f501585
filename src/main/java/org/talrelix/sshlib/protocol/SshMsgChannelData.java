/*
 * Parses and writes the body of a channel-data message: a 4-byte big-endian recipient channel
 * followed by a ByteString read from the same stream. _read reads the channel and then has the
 * ByteString read itself, and _fetchInstances and _write_Seq delegate to that ByteString. The
 * setters mark the object dirty, so _check must run before writing. The nested Header reads the
 * channel and a separate 4-byte length as two fixed fields and is independent of the outer read
 * path.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

/**
 * SSH_MSG_CHANNEL_DATA (94)
 */
public class SshMsgChannelData extends KaitaiStruct.ReadWrite {
    public static SshMsgChannelData fromFile(String fileName) throws IOException {
        return new SshMsgChannelData(new ByteBufferKaitaiStream(fileName));
    }

    public SshMsgChannelData() {
        this(null, null, null);
    }

    public SshMsgChannelData(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SshMsgChannelData(KaitaiStream _io, ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public SshMsgChannelData(KaitaiStream _io, ReadWrite _parent, SshMsgChannelData _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;

    }
    public void _read() {
        this.recipientChannel = this._io.readU4be();
        // The ByteString is built on this stream directly after the channel field, so the bytes it
        // consumes begin four bytes after where _read started.
        this.data = new ByteString(this._io);
        this.data._read();
        _dirty = false;
    }
    public void _fetchInstances() {
        // Requires data to be set, by _read or setData, before this is called.
        this.data._fetchInstances();
    }

    public void _write_Seq() {
        _assertNotDirty();
        this._io.writeU4be(this.recipientChannel);
        // Hands this object's stream to the ByteString so its bytes follow the channel number in
        // the output.
        this.data._write_Seq(this._io);
    }

    public void _check() {
        _dirty = false;
    }
    /**
     * Covers only the two leading 4-byte fields, channel then length; any payload bytes after them
     * are left unread in the stream.
     */
    public static class Header extends KaitaiStruct.ReadWrite {
        public static Header fromFile(String fileName) throws IOException {
            return new Header(new ByteBufferKaitaiStream(fileName));
        }

        public Header() {
            this(null, null, null);
        }

        public Header(KaitaiStream _io) {
            this(_io, null, null);
        }

        public Header(KaitaiStream _io, ReadWrite _parent) {
            this(_io, _parent, null);
        }

        public Header(KaitaiStream _io, ReadWrite _parent, SshMsgChannelData _root) {
            super(_io);
            this._parent = _parent;
            // Unlike the outer class, a null root is kept as null rather than replaced by this, so
            // a Header built with the shorter constructors has no root.
            this._root = _root;

        }
        public void _read() {
            this.recipientChannel = this._io.readU4be();
            this.dataLength = this._io.readU4be();
            _dirty = false;
        }
        public void _fetchInstances() {
        }

        public void _write_Seq() {
            _assertNotDirty();
            this._io.writeU4be(this.recipientChannel);
            this._io.writeU4be(this.dataLength);
        }

        public void _check() {
            _dirty = false;
        }
        private long recipientChannel;
        private long dataLength;
        private SshMsgChannelData _root;
        private ReadWrite _parent;
        public long recipientChannel() { return recipientChannel; }
        public void setRecipientChannel(long _v) { _dirty = true; recipientChannel = _v; }
        public long dataLength() { return dataLength; }
        public void setDataLength(long _v) { _dirty = true; dataLength = _v; }
        public SshMsgChannelData _root() { return _root; }
        public void set_root(SshMsgChannelData _v) { _dirty = true; _root = _v; }
        public ReadWrite _parent() { return _parent; }
        public void set_parent(ReadWrite _v) { _dirty = true; _parent = _v; }
    }
    private long recipientChannel;
    private ByteString data;
    private SshMsgChannelData _root;
    private ReadWrite _parent;
    public long recipientChannel() { return recipientChannel; }
    public void setRecipientChannel(long _v) { _dirty = true; recipientChannel = _v; }
    public ByteString data() { return data; }
    public void setData(ByteString _v) { _dirty = true; data = _v; }
    public SshMsgChannelData _root() { return _root; }
    public void set_root(SshMsgChannelData _v) { _dirty = true; _root = _v; }
    public ReadWrite _parent() { return _parent; }
    public void set_parent(ReadWrite _v) { _dirty = true; _parent = _v; }
}

/*
 * Reads and writes a channel open confirmation body made of four consecutive unsigned 32-bit
 * big-endian numbers, 16 bytes in total: recipient channel, sender channel, initial window size
 * and maximum packet size. _read and _write_Seq walk the fields in the same order on the object's
 * stream. Setters mark the object dirty, and _check must clear that flag before _write_Seq will
 * write.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class SshMsgChannelOpenConfirmation extends KaitaiStruct.ReadWrite {
    public static SshMsgChannelOpenConfirmation fromFile(String fileName) throws IOException {
        return new SshMsgChannelOpenConfirmation(new ByteBufferKaitaiStream(fileName));
    }

    public SshMsgChannelOpenConfirmation() {
        this(null, null, null);
    }

    public SshMsgChannelOpenConfirmation(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SshMsgChannelOpenConfirmation(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public SshMsgChannelOpenConfirmation(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SshMsgChannelOpenConfirmation _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }
    /**
     * The body is a fixed 16 bytes, so a stream holding fewer fails while reading one of these
     * fields.
     */
    public void _read() {
        this.recipientChannel = this._io.readU4be();
        // The four fields sit at byte offsets 0, 4, 8 and 12 of the body. A maximum packet size of
        // 32768 therefore occupies the bytes 00 00 80 00 at offset 12.
        this.senderChannel = this._io.readU4be();
        this.initialWindowSize = this._io.readU4be();
        this.maximumPacketSize = this._io.readU4be();
        _dirty = false;
    }
    /**
     * Only plain integers are held, so there is nothing nested to fetch.
     */
    public void _fetchInstances() {
    }
    public void _write_Seq() {
        _assertNotDirty();
        this._io.writeU4be(this.recipientChannel);
        this._io.writeU4be(this.senderChannel);
        this._io.writeU4be(this.initialWindowSize);
        this._io.writeU4be(this.maximumPacketSize);
    }
    @Override
    public void _check() {
        _dirty = false;
    }
    private long recipientChannel;
    private long senderChannel;
    private long initialWindowSize;
    private long maximumPacketSize;
    private SshMsgChannelOpenConfirmation _root;
    private KaitaiStruct.ReadWrite _parent;
    public long recipientChannel() { return recipientChannel; }
    public void setRecipientChannel(long _v) { _dirty = true; recipientChannel = _v; }
    public long senderChannel() { return senderChannel; }
    public void setSenderChannel(long _v) { _dirty = true; senderChannel = _v; }
    public long initialWindowSize() { return initialWindowSize; }
    public void setInitialWindowSize(long _v) { _dirty = true; initialWindowSize = _v; }
    public long maximumPacketSize() { return maximumPacketSize; }
    public void setMaximumPacketSize(long _v) { _dirty = true; maximumPacketSize = _v; }
    public SshMsgChannelOpenConfirmation _root() { return _root; }
    public void set_root(SshMsgChannelOpenConfirmation _v) { _dirty = true; _root = _v; }
    @Override
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

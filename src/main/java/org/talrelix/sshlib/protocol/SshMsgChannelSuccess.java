/*
 * Parses and writes a message whose only field is a 32-bit big-endian recipient channel number.
 * _read and _write_Seq handle that single field. Setters set the dirty flag and _check clears it,
 * and _write_Seq requires the flag to be clear before it writes.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class SshMsgChannelSuccess extends KaitaiStruct.ReadWrite {
    /**
     * Only wraps the file; call _read to load the channel number.
     */
    public static SshMsgChannelSuccess fromFile(String fileName) throws IOException {
        return new SshMsgChannelSuccess(new ByteBufferKaitaiStream(fileName));
    }

    public SshMsgChannelSuccess() {
        this(null, null, null);
    }

    public SshMsgChannelSuccess(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SshMsgChannelSuccess(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public SshMsgChannelSuccess(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SshMsgChannelSuccess _root) {
        super(_io);
        this._parent = _parent;
        // A null root makes the message its own root.
        this._root = _root == null ? this : _root;
    }

    public void _read() {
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
    /**
     * Holds an unsigned 32-bit value in a long, so 0..4294967295 fit without loss of sign.
     */
    private long recipientChannel;
    private SshMsgChannelSuccess _root;
    private KaitaiStruct.ReadWrite _parent;
    public long recipientChannel() { return recipientChannel; }
    public void setRecipientChannel(long _v) { _dirty = true; recipientChannel = _v; }
    public SshMsgChannelSuccess _root() { return _root; }
    public void set_root(SshMsgChannelSuccess _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

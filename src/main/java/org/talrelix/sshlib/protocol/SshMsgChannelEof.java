/*
 * Parses and writes a message body holding one recipient channel number, an unsigned 32-bit
 * big-endian value, through a Kaitai stream. Callers build the object over a stream and then call
 * _read to fill the field. To emit it, they set the field, call _check to clear the dirty flag,
 * and then call _write_Seq.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class SshMsgChannelEof extends KaitaiStruct.ReadWrite {
    public static SshMsgChannelEof fromFile(String fileName) throws IOException {
        // This only opens the file as a stream, so _read must still be called before
        // recipientChannel holds parsed data.
        return new SshMsgChannelEof(new ByteBufferKaitaiStream(fileName));
    }

    public SshMsgChannelEof() {
        this(null, null, null);
    }

    public SshMsgChannelEof(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SshMsgChannelEof(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public SshMsgChannelEof(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SshMsgChannelEof _root) {
        super(_io);
        this._parent = _parent;
        // A null root makes this object its own root, as for a top-level message.
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        this.recipientChannel = this._io.readU4be();
        _dirty = false;
    }
    public void _fetchInstances() {
    }
    public void _write_Seq() {
        // Setters mark the object dirty, so _check has to run after any change or _assertNotDirty
        // rejects the write.
        _assertNotDirty();
        this._io.writeU4be(this.recipientChannel);
    }
    @Override
    public void _check() {
        _dirty = false;
    }
    private long recipientChannel;
    private SshMsgChannelEof _root;
    private KaitaiStruct.ReadWrite _parent;
    public long recipientChannel() { return recipientChannel; }
    public void setRecipientChannel(long _v) { _dirty = true; recipientChannel = _v; }
    public SshMsgChannelEof _root() { return _root; }
    public void set_root(SshMsgChannelEof _v) { _dirty = true; _root = _v; }
    @Override
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

/*
 * Parses and writes a channel open failure body: an unsigned 32-bit big-endian recipient channel,
 * an unsigned 32-bit big-endian reason code, then two ByteString values for a description and a
 * language tag. _read builds both strings on the same stream in that order, and _fetchInstances
 * forwards to each. _write_Seq emits the same sequence through the object's stream. Any setter
 * marks the object dirty, so _check must run before writing.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class SshMsgChannelOpenFailure extends KaitaiStruct.ReadWrite {
    public static SshMsgChannelOpenFailure fromFile(String fileName) throws IOException {
        return new SshMsgChannelOpenFailure(new ByteBufferKaitaiStream(fileName));
    }

    public SshMsgChannelOpenFailure() {
        this(null, null, null);
    }

    public SshMsgChannelOpenFailure(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SshMsgChannelOpenFailure(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public SshMsgChannelOpenFailure(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SshMsgChannelOpenFailure _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        this.recipientChannel = this._io.readU4be();
        this.reasonCode = this._io.readU4be();
        // Each string starts where the previous field ended, so the description begins at offset 8
        // and the language tag right after the description's bytes.
        this.description = new ByteString(this._io);
        this.description._read();
        this.languageTag = new ByteString(this._io);
        this.languageTag._read();
        _dirty = false;
    }
    public void _fetchInstances() {
        this.description._fetchInstances();
        this.languageTag._fetchInstances();
    }
    public void _write_Seq() {
        _assertNotDirty();
        this._io.writeU4be(this.recipientChannel);
        this._io.writeU4be(this.reasonCode);
        this.description._write_Seq(this._io);
        // The language tag is written after the description to match the read order. Swapping
        // these two lines would make a later read put the tag's bytes into description.
        this.languageTag._write_Seq(this._io);
    }
    @Override
    public void _check() {
        _dirty = false;
    }
    private long recipientChannel;
    private long reasonCode;
    private ByteString description;
    private ByteString languageTag;
    private SshMsgChannelOpenFailure _root;
    private KaitaiStruct.ReadWrite _parent;
    public long recipientChannel() { return recipientChannel; }
    public void setRecipientChannel(long _v) { _dirty = true; recipientChannel = _v; }
    public long reasonCode() { return reasonCode; }
    public void setReasonCode(long _v) { _dirty = true; reasonCode = _v; }
    public ByteString description() { return description; }
    public void setDescription(ByteString _v) { _dirty = true; description = _v; }
    public ByteString languageTag() { return languageTag; }
    public void setLanguageTag(ByteString _v) { _dirty = true; languageTag = _v; }
    public SshMsgChannelOpenFailure _root() { return _root; }
    public void set_root(SshMsgChannelOpenFailure _v) { _dirty = true; _root = _v; }
    @Override
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

/*
 * Reads and writes a message body of two unsigned 32-bit big-endian numbers, a recipient channel
 * and a data type code, followed by a nested ByteString carrying the payload. _read consumes them
 * in that order from the shared stream. _fetchInstances forwards to the nested string, and
 * _write_Seq emits the same order, handing its own stream to the string. After any setter, _check
 * must clear the dirty flag before writing.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class SshMsgChannelExtendedData extends KaitaiStruct.ReadWrite {
    public static SshMsgChannelExtendedData fromFile(String fileName) throws IOException {
        return new SshMsgChannelExtendedData(new ByteBufferKaitaiStream(fileName));
    }

    public SshMsgChannelExtendedData() {
        this(null, null, null);
    }

    public SshMsgChannelExtendedData(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SshMsgChannelExtendedData(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public SshMsgChannelExtendedData(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SshMsgChannelExtendedData _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        this.recipientChannel = this._io.readU4be();
        this.dataTypeCode = this._io.readU4be();
        // The string is built on this object's stream, so it continues reading right after the two
        // 4-byte fields, at offset 8 of the body.
        this.data = new ByteString(this._io);
        this.data._read();
        _dirty = false;
    }
    public void _fetchInstances() {
        this.data._fetchInstances();
    }
    public void _write_Seq() {
        _assertNotDirty();
        this._io.writeU4be(this.recipientChannel);
        this._io.writeU4be(this.dataTypeCode);
        // The nested string writes through this object's stream, so its bytes follow the 8 header
        // bytes already written above.
        this.data._write_Seq(this._io);
    }
    @Override
    public void _check() {
        _dirty = false;
    }
    private long recipientChannel;
    private long dataTypeCode;
    private ByteString data;
    private SshMsgChannelExtendedData _root;
    private KaitaiStruct.ReadWrite _parent;
    public long recipientChannel() { return recipientChannel; }
    public void setRecipientChannel(long _v) { _dirty = true; recipientChannel = _v; }
    public long dataTypeCode() { return dataTypeCode; }
    public void setDataTypeCode(long _v) { _dirty = true; dataTypeCode = _v; }
    public ByteString data() { return data; }
    public void setData(ByteString _v) { _dirty = true; data = _v; }
    public SshMsgChannelExtendedData _root() { return _root; }
    public void set_root(SshMsgChannelExtendedData _v) { _dirty = true; _root = _v; }
    @Override
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

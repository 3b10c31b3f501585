package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

/**
 * Sent by both client and server to indicate graceful disconnection.
 * This is the normal way to close an SSH connection.
 * 
 * After sending or receiving this message, no further messages should be exchanged.
 * Both parties may close the underlying TCP connection.
 */
public class SshMsgDisconnect extends KaitaiStruct.ReadWrite {
    public static SshMsgDisconnect fromFile(String fileName) throws IOException {
        return new SshMsgDisconnect(new ByteBufferKaitaiStream(fileName));
    }

    public SshMsgDisconnect() {
        this(null, null, null);
    }

    public SshMsgDisconnect(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SshMsgDisconnect(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public SshMsgDisconnect(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SshMsgDisconnect _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }

    public void _read() {
        // The 32-bit code is mapped through SshEnums.DisconnectReason.byId, so the message keeps
        // the enum rather than the raw number.
        this.reasonCode = SshEnums.DisconnectReason.byId(this._io.readU4be());
        this.description = new Utf8String(this._io);
        this.description._read();
        this.language = new AsciiString(this._io);
        this.language._read();
        _dirty = false;
    }

    public void _fetchInstances() {
        this.description._fetchInstances();
        this.language._fetchInstances();
    }

    public void _write_Seq() {
        _assertNotDirty();
        // Writes the enum's id back as a 32-bit value, so reasonCode must be set before writing. A
        // null reasonCode throws NullPointerException here.
        this._io.writeU4be(this.reasonCode.id());
        this.description._write_Seq(this._io);
        this.language._write_Seq(this._io);
    }

    /**
     * Only clears the dirty flag. None of the three fields is checked for presence.
     */
    public void _check() {
        _dirty = false;
    }
    private SshEnums.DisconnectReason reasonCode;
    private Utf8String description;
    private AsciiString language;
    private SshMsgDisconnect _root;
    private KaitaiStruct.ReadWrite _parent;

    /**
     * Reason code for disconnection
     */
    public SshEnums.DisconnectReason reasonCode() { return reasonCode; }

    /**
     * Human-readable disconnect reason (UTF-8)
     */
    public Utf8String description() { return description; }

    /**
     * Language tag for description (e.g., "en", "en-US")
     */
    public AsciiString language() { return language; }
    /**
     * Setters mark the message dirty, so _check must run before _write_Seq.
     */
    public void setReasonCode(SshEnums.DisconnectReason _v) { _dirty = true; reasonCode = _v; }
    public void setDescription(Utf8String _v) { _dirty = true; description = _v; }
    public void setLanguage(AsciiString _v) { _dirty = true; language = _v; }
    public SshMsgDisconnect _root() { return _root; }
    public void set_root(SshMsgDisconnect _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

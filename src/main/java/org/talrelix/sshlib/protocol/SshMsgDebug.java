/*
 * Parses and writes a debug message made of one flag byte, a UTF-8 message string and an ASCII
 * language tag string, in that order. The two strings are separate objects that parse themselves
 * from the same stream, so each one's _read advances the shared position for the next.
 * _fetchInstances and _write_Seq visit the same two string objects in the same order. After any
 * setter, _check must run before _write_Seq, which asserts the object is not dirty.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class SshMsgDebug extends KaitaiStruct.ReadWrite {
    public static SshMsgDebug fromFile(String fileName) throws IOException {
        return new SshMsgDebug(new ByteBufferKaitaiStream(fileName));
    }

    public SshMsgDebug() {
        this(null, null, null);
    }

    public SshMsgDebug(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SshMsgDebug(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public SshMsgDebug(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SshMsgDebug _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }

    public void _read() {
        // Read as one unsigned byte, giving 0..255; any non-zero value is kept as read, not
        // reduced to 1.
        this.alwaysDisplay = this._io.readU1();
        this.message = new Utf8String(this._io);
        // Must finish before language is created, because both read from the same stream position.
        this.message._read();
        this.language = new AsciiString(this._io);
        this.language._read();
        _dirty = false;
    }

    public void _fetchInstances() {
        // Both strings must be set; a null message or language throws NullPointerException here
        // and in _write_Seq.
        this.message._fetchInstances();
        this.language._fetchInstances();
    }

    public void _write_Seq() {
        _assertNotDirty();
        this._io.writeU1(this.alwaysDisplay);
        this.message._write_Seq(this._io);
        this.language._write_Seq(this._io);
    }

    public void _check() {
        _dirty = false;
    }
    private int alwaysDisplay;
    private Utf8String message;
    private AsciiString language;
    private SshMsgDebug _root;
    private KaitaiStruct.ReadWrite _parent;
    public int alwaysDisplay() { return alwaysDisplay; }
    public void setAlwaysDisplay(int _v) { _dirty = true; alwaysDisplay = _v; }
    public Utf8String message() { return message; }
    public void setMessage(Utf8String _v) { _dirty = true; message = _v; }
    public AsciiString language() { return language; }
    public void setLanguage(AsciiString _v) { _dirty = true; language = _v; }
    public SshMsgDebug _root() { return _root; }
    public void set_root(SshMsgDebug _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

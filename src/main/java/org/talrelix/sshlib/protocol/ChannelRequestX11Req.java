/*
 * Reads and writes a record of an unsigned byte singleConnection, two ByteStrings
 * (x11AuthProtocol, then x11AuthCookie) and an unsigned 32-bit big-endian x11ScreenNumber. The
 * fields are read in that order from one stream shared with the nested strings, and they are
 * written back in the same order. Any setter marks the object dirty, and _check must clear that
 * flag before _write_Seq will run.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class ChannelRequestX11Req extends KaitaiStruct.ReadWrite {
    public static ChannelRequestX11Req fromFile(String fileName) throws IOException {
        return new ChannelRequestX11Req(new ByteBufferKaitaiStream(fileName));
    }

    public ChannelRequestX11Req() {
        this(null, null, null);
    }

    public ChannelRequestX11Req(KaitaiStream _io) {
        this(_io, null, null);
    }

    public ChannelRequestX11Req(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public ChannelRequestX11Req(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, ChannelRequestX11Req _root) {
        super(_io);
        this._parent = _parent;
        // A null root makes this object its own root.
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        // One unsigned byte kept in an int, from 0 to 255, read before either string.
        this.singleConnection = this._io.readU1();
        this.x11AuthProtocol = new ByteString(this._io);
        this.x11AuthProtocol._read();
        this.x11AuthCookie = new ByteString(this._io);
        this.x11AuthCookie._read();
        // The screen number is read in a long from the four bytes after the cookie; 00 00 00 01
        // gives 1.
        this.x11ScreenNumber = this._io.readU4be();
        _dirty = false;
    }
    public void _fetchInstances() {
        // Only the two nested strings can hold lazy instances, so only they are forced.
        this.x11AuthProtocol._fetchInstances();
        this.x11AuthCookie._fetchInstances();
    }
    public void _write_Seq() {
        // The runtime fails here if any setter ran since the last _read or _check.
        _assertNotDirty();
        // The byte must come first and the number last, as in _read, or the two strings would be
        // read from the wrong offsets.
        this._io.writeU1(this.singleConnection);
        this.x11AuthProtocol._write_Seq(this._io);
        this.x11AuthCookie._write_Seq(this._io);
        this._io.writeU4be(this.x11ScreenNumber);
    }
    public void _check() {
        // Only clears the dirty flag; no field is validated.
        _dirty = false;
    }
    private int singleConnection;
    private ByteString x11AuthProtocol;
    private ByteString x11AuthCookie;
    private long x11ScreenNumber;
    private ChannelRequestX11Req _root;
    private KaitaiStruct.ReadWrite _parent;
    public int singleConnection() { return singleConnection; }
    public void setSingleConnection(int _v) { _dirty = true; singleConnection = _v; }
    public ByteString x11AuthProtocol() { return x11AuthProtocol; }
    public void setX11AuthProtocol(ByteString _v) { _dirty = true; x11AuthProtocol = _v; }
    public ByteString x11AuthCookie() { return x11AuthCookie; }
    public void setX11AuthCookie(ByteString _v) { _dirty = true; x11AuthCookie = _v; }
    public long x11ScreenNumber() { return x11ScreenNumber; }
    public void setX11ScreenNumber(long _v) { _dirty = true; x11ScreenNumber = _v; }
    public ChannelRequestX11Req _root() { return _root; }
    public void set_root(ChannelRequestX11Req _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

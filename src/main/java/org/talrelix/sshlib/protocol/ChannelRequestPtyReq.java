/*
 * Reads and writes a record made of a ByteString term, four unsigned 32-bit big-endian sizes
 * (width, height, width in pixels, height in pixels) and a ByteString terminalModes. _read
 * consumes them in that fixed order from one stream, with the nested strings sharing that stream.
 * _write_Seq emits them in the same order. Each setter marks the object dirty, and _check has to
 * clear that before writing.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class ChannelRequestPtyReq extends KaitaiStruct.ReadWrite {
    public static ChannelRequestPtyReq fromFile(String fileName) throws IOException {
        return new ChannelRequestPtyReq(new ByteBufferKaitaiStream(fileName));
    }

    public ChannelRequestPtyReq() {
        this(null, null, null);
    }

    public ChannelRequestPtyReq(KaitaiStream _io) {
        this(_io, null, null);
    }

    public ChannelRequestPtyReq(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public ChannelRequestPtyReq(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, ChannelRequestPtyReq _root) {
        super(_io);
        this._parent = _parent;
        // A null root makes this object its own root.
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        this.term = new ByteString(this._io);
        this.term._read();
        // The four sizes take 16 bytes right after the term string, each kept in a long so values
        // up to 4294967295 stay positive; bytes 00 00 00 50 give 80.
        this.terminalWidth = this._io.readU4be();
        this.terminalHeight = this._io.readU4be();
        this.terminalWidthPixels = this._io.readU4be();
        this.terminalHeightPixels = this._io.readU4be();
        // terminalModes is read whole as a ByteString and is not split further in this class.
        this.terminalModes = new ByteString(this._io);
        this.terminalModes._read();
        _dirty = false;
    }
    public void _fetchInstances() {
        // Only the two nested strings can hold lazy instances, so only they are forced.
        this.term._fetchInstances();
        this.terminalModes._fetchInstances();
    }
    public void _write_Seq() {
        // The runtime fails here if any setter ran since the last _read or _check.
        _assertNotDirty();
        this.term._write_Seq(this._io);
        // The sizes are written in the order they are read, so swapping lines here would shift
        // every field for a reader.
        this._io.writeU4be(this.terminalWidth);
        this._io.writeU4be(this.terminalHeight);
        this._io.writeU4be(this.terminalWidthPixels);
        this._io.writeU4be(this.terminalHeightPixels);
        this.terminalModes._write_Seq(this._io);
    }
    public void _check() {
        // Only clears the dirty flag; no size or string is validated.
        _dirty = false;
    }
    private ByteString term;
    private long terminalWidth;
    private long terminalHeight;
    private long terminalWidthPixels;
    private long terminalHeightPixels;
    private ByteString terminalModes;
    private ChannelRequestPtyReq _root;
    private KaitaiStruct.ReadWrite _parent;
    public ByteString term() { return term; }
    public void setTerm(ByteString _v) { _dirty = true; term = _v; }
    public long terminalWidth() { return terminalWidth; }
    public void setTerminalWidth(long _v) { _dirty = true; terminalWidth = _v; }
    public long terminalHeight() { return terminalHeight; }
    public void setTerminalHeight(long _v) { _dirty = true; terminalHeight = _v; }
    public long terminalWidthPixels() { return terminalWidthPixels; }
    public void setTerminalWidthPixels(long _v) { _dirty = true; terminalWidthPixels = _v; }
    public long terminalHeightPixels() { return terminalHeightPixels; }
    public void setTerminalHeightPixels(long _v) { _dirty = true; terminalHeightPixels = _v; }
    public ByteString terminalModes() { return terminalModes; }
    public void setTerminalModes(ByteString _v) { _dirty = true; terminalModes = _v; }
    public ChannelRequestPtyReq _root() { return _root; }
    public void set_root(ChannelRequestPtyReq _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

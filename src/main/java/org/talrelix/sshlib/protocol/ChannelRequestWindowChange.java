/*
 * Moves four unsigned 32-bit big-endian numbers (width, height, width in pixels and height in
 * pixels) between a Kaitai stream and this object. The record is always exactly 16 bytes, read and
 * written in that fixed order. Setters mark the object dirty, so _check must run between editing
 * and _write_Seq.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class ChannelRequestWindowChange extends KaitaiStruct.ReadWrite {
    public static ChannelRequestWindowChange fromFile(String fileName) throws IOException {
        return new ChannelRequestWindowChange(new ByteBufferKaitaiStream(fileName));
    }

    public ChannelRequestWindowChange() {
        this(null, null, null);
    }

    public ChannelRequestWindowChange(KaitaiStream _io) {
        this(_io, null, null);
    }

    public ChannelRequestWindowChange(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public ChannelRequestWindowChange(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, ChannelRequestWindowChange _root) {
        super(_io);
        this._parent = _parent;
        // A null root makes this object its own root.
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        // Each value is four big-endian bytes kept in a long, so the full unsigned range fits; 00
        // 00 00 18 reads as 24, and the four reads advance the stream by 16 bytes.
        this.terminalWidth = this._io.readU4be();
        this.terminalHeight = this._io.readU4be();
        this.terminalWidthPixels = this._io.readU4be();
        this.terminalHeightPixels = this._io.readU4be();
        _dirty = false;
    }
    /**
     * With no nested structures, there is nothing to force.
     */
    public void _fetchInstances() {
    }
    public void _write_Seq() {
        // The runtime fails here if any setter ran since the last _read or _check.
        _assertNotDirty();
        // The write order must match the read order, or a reader would take the width as the
        // height and so on.
        this._io.writeU4be(this.terminalWidth);
        this._io.writeU4be(this.terminalHeight);
        this._io.writeU4be(this.terminalWidthPixels);
        this._io.writeU4be(this.terminalHeightPixels);
    }
    public void _check() {
        // Only clears the dirty flag; the stored sizes are not checked.
        _dirty = false;
    }
    private long terminalWidth;
    private long terminalHeight;
    private long terminalWidthPixels;
    private long terminalHeightPixels;
    private ChannelRequestWindowChange _root;
    private KaitaiStruct.ReadWrite _parent;
    public long terminalWidth() { return terminalWidth; }
    public void setTerminalWidth(long _v) { _dirty = true; terminalWidth = _v; }
    public long terminalHeight() { return terminalHeight; }
    public void setTerminalHeight(long _v) { _dirty = true; terminalHeight = _v; }
    public long terminalWidthPixels() { return terminalWidthPixels; }
    public void setTerminalWidthPixels(long _v) { _dirty = true; terminalWidthPixels = _v; }
    public long terminalHeightPixels() { return terminalHeightPixels; }
    public void setTerminalHeightPixels(long _v) { _dirty = true; terminalHeightPixels = _v; }
    public ChannelRequestWindowChange _root() { return _root; }
    public void set_root(ChannelRequestWindowChange _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

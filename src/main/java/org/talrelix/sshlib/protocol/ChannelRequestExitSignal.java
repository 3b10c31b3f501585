/*
 * Reads and writes a record of four fields through the Kaitai Struct read-write runtime: a
 * ByteString signalName, an unsigned byte coreDumped, a Utf8String errorMessage and a ByteString
 * languageTag, in that order. _read builds and reads each nested string on this object's own
 * stream, so the stream position moves through all four fields in turn. Any setter marks the
 * object dirty, so after edits _check must run before _write_Seq, which writes the fields back in
 * the same order they were read.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class ChannelRequestExitSignal extends KaitaiStruct.ReadWrite {
    public static ChannelRequestExitSignal fromFile(String fileName) throws IOException {
        return new ChannelRequestExitSignal(new ByteBufferKaitaiStream(fileName));
    }

    public ChannelRequestExitSignal() {
        // With no stream, the nested strings stay null until their setters fill them, and
        // _fetchInstances or _write_Seq need all three set.
        this(null, null, null);
    }

    public ChannelRequestExitSignal(KaitaiStream _io) {
        this(_io, null, null);
    }

    public ChannelRequestExitSignal(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public ChannelRequestExitSignal(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, ChannelRequestExitSignal _root) {
        super(_io);
        this._parent = _parent;
        // A null root means this object is the top of its tree, so it becomes its own root.
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        this.signalName = new ByteString(this._io);
        this.signalName._read();
        // One unsigned byte, kept in an int so its range of 0 to 255 stays positive.
        this.coreDumped = this._io.readU1();
        this.errorMessage = new Utf8String(this._io);
        this.errorMessage._read();
        this.languageTag = new ByteString(this._io);
        this.languageTag._read();
        _dirty = false;
    }
    public void _fetchInstances() {
        this.signalName._fetchInstances();
        this.errorMessage._fetchInstances();
        this.languageTag._fetchInstances();
    }
    public void _write_Seq() {
        // The runtime fails here if a setter ran since the last _read or _check.
        _assertNotDirty();
        // Nested strings go through the overload that takes a stream, so they write into this
        // object's stream at its current position.
        this.signalName._write_Seq(this._io);
        this._io.writeU1(this.coreDumped);
        this.errorMessage._write_Seq(this._io);
        this.languageTag._write_Seq(this._io);
    }
    public void _check() {
        // Only clears the dirty flag: no field is checked, so whatever the setters stored is what
        // _write_Seq writes.
        _dirty = false;
    }
    private ByteString signalName;
    private int coreDumped;
    private Utf8String errorMessage;
    private ByteString languageTag;
    private ChannelRequestExitSignal _root;
    private KaitaiStruct.ReadWrite _parent;
    public ByteString signalName() { return signalName; }
    public void setSignalName(ByteString _v) { _dirty = true; signalName = _v; }
    public int coreDumped() { return coreDumped; }
    public void setCoreDumped(int _v) { _dirty = true; coreDumped = _v; }
    public Utf8String errorMessage() { return errorMessage; }
    public void setErrorMessage(Utf8String _v) { _dirty = true; errorMessage = _v; }
    public ByteString languageTag() { return languageTag; }
    public void setLanguageTag(ByteString _v) { _dirty = true; languageTag = _v; }
    public ChannelRequestExitSignal _root() { return _root; }
    public void set_root(ChannelRequestExitSignal _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

/*
 * Reads and writes a request body made of a single ByteString field, mic, with no check on its
 * content.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class UserauthRequestGssapiKeyex extends KaitaiStruct.ReadWrite {

    /**
     * Leaves parsing to a later _read call.
     */
    public static UserauthRequestGssapiKeyex fromFile(String fileName) throws IOException {
        return new UserauthRequestGssapiKeyex(new ByteBufferKaitaiStream(fileName));
    }

    public UserauthRequestGssapiKeyex() {
        this(null, null, null);
    }

    public UserauthRequestGssapiKeyex(KaitaiStream _io) {
        this(_io, null, null);
    }

    public UserauthRequestGssapiKeyex(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    /**
     * _root defaults to this instance when null.
     */
    public UserauthRequestGssapiKeyex(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, UserauthRequestGssapiKeyex _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }
    /**
     * The whole body is the single mic field; any bytes after it remain unread in _io.
     */
    public void _read() {
        this.mic = new ByteString(this._io);
        this.mic._read();
        _dirty = false;
    }

    public void _fetchInstances() {
        this.mic._fetchInstances();
    }

    public void _write_Seq() {
        _assertNotDirty();
        this.mic._write_Seq(this._io);
    }

    /**
     * There are no constraints to check, so this only clears the dirty flag raised by setMic and
     * the other setters, letting _write_Seq pass _assertNotDirty.
     */
    public void _check() {
        _dirty = false;
    }
    private ByteString mic;
    private UserauthRequestGssapiKeyex _root;
    private ReadWrite _parent;
    public ByteString mic() { return mic; }
    public void setMic(ByteString _v) { _dirty = true; mic = _v; }
    public UserauthRequestGssapiKeyex _root() { return _root; }
    public void set_root(UserauthRequestGssapiKeyex _v) { _dirty = true; _root = _v; }
    public ReadWrite _parent() { return _parent; }
    public void set_parent(ReadWrite _v) { _dirty = true; _parent = _v; }
}

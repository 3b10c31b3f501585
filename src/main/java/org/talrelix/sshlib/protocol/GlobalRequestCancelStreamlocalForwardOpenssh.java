/*
 * Holds a single field, socketPath, a ByteString read from and written back to the same stream.
 * _read parses it and clears the dirty flag, and each setter marks the object dirty again.
 * _write_Seq asserts the object is clean, so a field changed after reading needs a _check call
 * before writing. _check does no validation beyond clearing the flag.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class GlobalRequestCancelStreamlocalForwardOpenssh extends KaitaiStruct.ReadWrite {
    public static GlobalRequestCancelStreamlocalForwardOpenssh fromFile(String fileName) throws IOException {
        return new GlobalRequestCancelStreamlocalForwardOpenssh(new ByteBufferKaitaiStream(fileName));
    }

    public GlobalRequestCancelStreamlocalForwardOpenssh() {
        this(null, null, null);
    }

    public GlobalRequestCancelStreamlocalForwardOpenssh(KaitaiStream _io) {
        this(_io, null, null);
    }

    public GlobalRequestCancelStreamlocalForwardOpenssh(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public GlobalRequestCancelStreamlocalForwardOpenssh(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, GlobalRequestCancelStreamlocalForwardOpenssh _root) {
        super(_io);
        this._parent = _parent;
        // Without a root argument the object is its own root, which is what fromFile and the
        // one-argument constructor produce.
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        this.socketPath = new ByteString(this._io);
        this.socketPath._read();
        _dirty = false;
    }

    /**
     * Passes the call down to socketPath, the only nested struct.
     */
    public void _fetchInstances() {
        this.socketPath._fetchInstances();
    }

    /**
     * Writes socketPath to this object's own _io and emits nothing else.
     */
    public void _write_Seq() {
        _assertNotDirty();
        this.socketPath._write_Seq(this._io);
    }

    public void _check() {
        _dirty = false;
    }
    private ByteString socketPath;
    private GlobalRequestCancelStreamlocalForwardOpenssh _root;
    private KaitaiStruct.ReadWrite _parent;
    public ByteString socketPath() { return socketPath; }
    public void setSocketPath(ByteString _v) { _dirty = true; socketPath = _v; }
    public GlobalRequestCancelStreamlocalForwardOpenssh _root() { return _root; }
    public void set_root(GlobalRequestCancelStreamlocalForwardOpenssh _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

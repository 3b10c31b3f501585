/*
 * Reads and writes a request body that holds a single ByteString socket path and nothing after it.
 * _read builds that ByteString on this object's stream, so after reading, the stream sits just
 * past the path. _fetchInstances and _write_Seq only pass the call on to that child. A setter
 * marks the object dirty, and _check must clear that before _write_Seq is allowed.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class GlobalRequestStreamlocalForwardOpenssh extends KaitaiStruct.ReadWrite {
    public static GlobalRequestStreamlocalForwardOpenssh fromFile(String fileName) throws IOException {
        return new GlobalRequestStreamlocalForwardOpenssh(new ByteBufferKaitaiStream(fileName));
    }

    public GlobalRequestStreamlocalForwardOpenssh() {
        this(null, null, null);
    }

    public GlobalRequestStreamlocalForwardOpenssh(KaitaiStream _io) {
        this(_io, null, null);
    }

    public GlobalRequestStreamlocalForwardOpenssh(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public GlobalRequestStreamlocalForwardOpenssh(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, GlobalRequestStreamlocalForwardOpenssh _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }

    public void _read() {
        // The child gets only the stream, so its parent is null and it is its own root.
        this.socketPath = new ByteString(this._io);
        this.socketPath._read();
        _dirty = false;
    }

    public void _fetchInstances() {
        // Before _read, or after setting a null path, socketPath is null, and this throws
        // NullPointerException; _write_Seq does the same.
        this.socketPath._fetchInstances();
    }

    public void _write_Seq() {
        _assertNotDirty();
        this.socketPath._write_Seq(this._io);
    }

    @Override
    public void _check() {
        // The path's content is not validated here; only the dirty flag is cleared.
        _dirty = false;
    }

    private ByteString socketPath;
    private GlobalRequestStreamlocalForwardOpenssh _root;
    private KaitaiStruct.ReadWrite _parent;

    public ByteString socketPath() {
        return socketPath;
    }

    /**
     * A new path object replaces the old one as a whole, and the object must pass _check before it
     * is written.
     */
    public void setSocketPath(ByteString _v) {
        _dirty = true;
        socketPath = _v;
    }

    public GlobalRequestStreamlocalForwardOpenssh _root() {
        return _root;
    }

    public void set_root(GlobalRequestStreamlocalForwardOpenssh _v) {
        _dirty = true;
        _root = _v;
    }

    @Override
    public KaitaiStruct.ReadWrite _parent() {
        return _parent;
    }

    public void set_parent(KaitaiStruct.ReadWrite _v) {
        _dirty = true;
        _parent = _v;
    }
}

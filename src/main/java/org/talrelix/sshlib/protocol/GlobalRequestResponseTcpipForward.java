/*
 * Reads and writes a reply body made of exactly one unsigned 32-bit big-endian port number, and
 * nothing else. The constructors only store the stream, parent and root, so _read must be called
 * to fill boundPort. After any setter, _check must run before _write_Seq.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class GlobalRequestResponseTcpipForward extends KaitaiStruct.ReadWrite {
    /**
     * The file is loaded into a stream but not parsed; call _read on the result.
     */
    public static GlobalRequestResponseTcpipForward fromFile(String fileName) throws IOException {
        return new GlobalRequestResponseTcpipForward(new ByteBufferKaitaiStream(fileName));
    }

    public GlobalRequestResponseTcpipForward() {
        this(null, null, null);
    }

    public GlobalRequestResponseTcpipForward(KaitaiStream _io) {
        this(_io, null, null);
    }

    public GlobalRequestResponseTcpipForward(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public GlobalRequestResponseTcpipForward(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, GlobalRequestResponseTcpipForward _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }

    public void _read() {
        // For example, the bytes 00 00 1F 90 give 8080. A long is used so the top value 4294967295
        // stays positive, where an int would show -1.
        this.boundPort = this._io.readU4be();
        _dirty = false;
    }

    public void _fetchInstances() {
    }

    public void _write_Seq() {
        _assertNotDirty();
        this._io.writeU4be(this.boundPort);
    }

    @Override
    public void _check() {
        // The range of boundPort is not tested; only the dirty flag is cleared.
        _dirty = false;
    }

    private long boundPort;
    private GlobalRequestResponseTcpipForward _root;
    private KaitaiStruct.ReadWrite _parent;

    public long boundPort() {
        return boundPort;
    }

    public void setBoundPort(long _v) {
        _dirty = true;
        boundPort = _v;
    }

    public GlobalRequestResponseTcpipForward _root() {
        return _root;
    }

    public void set_root(GlobalRequestResponseTcpipForward _v) {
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

/*
 * Reads and writes two consecutive length-prefixed byte strings, a socket path and a reserved
 * value, with nothing between or after them. Both nested ByteString objects are built on this
 * object's stream, so the second reads from where the first stops. _check does no field validation
 * and only clears the dirty flag that every setter raises, and _write_Seq requires that flag to be
 * clear.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class ChannelOpenForwardedStreamlocalOpenssh extends KaitaiStruct.ReadWrite {
    public static ChannelOpenForwardedStreamlocalOpenssh fromFile(String fileName) throws IOException {
        return new ChannelOpenForwardedStreamlocalOpenssh(new ByteBufferKaitaiStream(fileName));
    }

    public ChannelOpenForwardedStreamlocalOpenssh() {
        this(null, null, null);
    }

    public ChannelOpenForwardedStreamlocalOpenssh(KaitaiStream _io) {
        this(_io, null, null);
    }

    public ChannelOpenForwardedStreamlocalOpenssh(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public ChannelOpenForwardedStreamlocalOpenssh(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, ChannelOpenForwardedStreamlocalOpenssh _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        // socketPath must be read first, because the second string's length prefix begins right
        // after its last byte.
        this.socketPath = new ByteString(this._io);
        this.socketPath._read();
        this.reserved = new ByteString(this._io);
        this.reserved._read();
        this._dirty = false;
    }

    /**
     * Throws if _read has not run and the fields were never set, since both references start null.
     */
    public void _fetchInstances() {
        this.socketPath._fetchInstances();
        this.reserved._fetchInstances();
    }

    public void _write_Seq() {
        _assertNotDirty();
        // Passes this stream down so both strings are appended to the same output in read order.
        this.socketPath._write_Seq(this._io);
        this.reserved._write_Seq(this._io);
    }

    public void _check() {
        this._dirty = false;
    }
    private ByteString socketPath;
    private ByteString reserved;
    private ChannelOpenForwardedStreamlocalOpenssh _root;
    private KaitaiStruct.ReadWrite _parent;
    public ByteString socketPath() { return socketPath; }
    public void setSocketPath(ByteString _v) { _dirty = true; socketPath = _v; }
    public ByteString reserved() { return reserved; }
    public void setReserved(ByteString _v) { _dirty = true; reserved = _v; }
    public ChannelOpenForwardedStreamlocalOpenssh _root() { return _root; }
    public void set_root(ChannelOpenForwardedStreamlocalOpenssh _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

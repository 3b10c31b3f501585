/*
 * Parses and writes three unsigned 32-bit big-endian numbers, min, n and max, in that fixed order.
 * Each is held in a long because the unsigned range does not fit an int. Setters raise the dirty
 * flag, and _check must clear it before _write_Seq, which rejects a dirty object, will run.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

/**
 * The client initiates a key exchange by sending this message. The
 * client sends the minimal and maximal acceptable group size in bits
 * and the preferred size in bits.
 */
public class SshMsgKexDhGexRequest extends KaitaiStruct.ReadWrite {
    public static SshMsgKexDhGexRequest fromFile(String fileName) throws IOException {
        return new SshMsgKexDhGexRequest(new ByteBufferKaitaiStream(fileName));
    }

    public SshMsgKexDhGexRequest() {
        this(null, null, null);
    }

    public SshMsgKexDhGexRequest(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SshMsgKexDhGexRequest(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public SshMsgKexDhGexRequest(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SshMsgKexDhGexRequest _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }

    /**
     * Reads 12 bytes, 4 per field. readU4be gives a value from 0 to 4294967295, so the bytes 00 00
     * 08 00 yield 2048.
     */
    public void _read() {
        this.min = this._io.readU4be();
        this.n = this._io.readU4be();
        this.max = this._io.readU4be();
        this._dirty = false;
    }

    /**
     * No field is a nested structure, so there is nothing to pass the call to.
     */
    public void _fetchInstances() {
    }

    /**
     * Each writeU4be emits exactly 4 bytes, so the output is always 12 bytes long in the order
     * min, n, max.
     */
    public void _write_Seq() {
        _assertNotDirty();
        this._io.writeU4be(this.min);
        this._io.writeU4be(this.n);
        this._io.writeU4be(this.max);
    }

    /**
     * Clears _dirty without checking that min, n and max are ordered or in range.
     */
    public void _check() {
        this._dirty = false;
    }
    private long min;
    private long n;
    private long max;
    private SshMsgKexDhGexRequest _root;
    private KaitaiStruct.ReadWrite _parent;
    public long min() { return min; }

    public void setMin(long _v) {
        this._dirty = true;
        this.min = _v;
    }
    public long n() { return n; }

    public void setN(long _v) {
        this._dirty = true;
        this.n = _v;
    }
    public long max() { return max; }

    public void setMax(long _v) {
        this._dirty = true;
        this.max = _v;
    }
    public SshMsgKexDhGexRequest _root() { return _root; }

    public void set_root(SshMsgKexDhGexRequest _v) {
        this._dirty = true;
        this._root = _v;
    }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }

    public void set_parent(KaitaiStruct.ReadWrite _v) {
        this._dirty = true;
        this._parent = _v;
    }
}

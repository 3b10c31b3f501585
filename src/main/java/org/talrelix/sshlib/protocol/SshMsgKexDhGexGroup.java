/*
 * Parses and writes a message carrying two multi-precision integers, the group modulus p followed
 * by the generator g. _read takes both from one stream in that order and _write_Seq emits them in
 * the same order, so a parsed message round-trips. Setters mark the object dirty, and _check only
 * clears that flag, so calling it is the step that re-enables writing after edits.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

/**
 * The server responds with <code>SshMsgKexDhGexGroup</code> after receiving
 * the <code>SshMsgKexDhGexRequest</code> message from the client, signalling
 * the Diffie-Hellman group to use.
 */
public class SshMsgKexDhGexGroup extends KaitaiStruct.ReadWrite {
    public static SshMsgKexDhGexGroup fromFile(String fileName) throws IOException {
        return new SshMsgKexDhGexGroup(new ByteBufferKaitaiStream(fileName));
    }

    public SshMsgKexDhGexGroup() {
        this(null, null, null);
    }

    public SshMsgKexDhGexGroup(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SshMsgKexDhGexGroup(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public SshMsgKexDhGexGroup(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SshMsgKexDhGexGroup _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }

    /**
     * p must come first: both values are read back to back from the same stream, so swapping the
     * calls would take the generator's bytes as the modulus.
     */
    public void _read() {
        this.p = new Mpint(this._io);
        this.p._read();
        this.g = new Mpint(this._io);
        this.g._read();
        this._dirty = false;
    }

    public void _fetchInstances() {
        this.p._fetchInstances();
        this.g._fetchInstances();
    }

    /**
     * Mirrors _read's order and fails through _assertNotDirty if setP or setG ran without a later
     * _check.
     */
    public void _write_Seq() {
        _assertNotDirty();
        this.p._write_Seq(this._io);
        this.g._write_Seq(this._io);
    }

    /**
     * Does not inspect p or g; it only clears _dirty.
     */
    public void _check() {
        this._dirty = false;
    }
    private Mpint p;
    private Mpint g;
    private SshMsgKexDhGexGroup _root;
    private KaitaiStruct.ReadWrite _parent;

    /**
     * Defines the group modulus
     */
    public Mpint p() {
        return p;
    }

    public void setP(Mpint _v) {
        this._dirty = true;
        this.p = _v;
    }

    /**
     * Defines the group generator
     */
    public Mpint g() {
        return g;
    }

    public void setG(Mpint _v) {
        this._dirty = true;
        this.g = _v;
    }
    public SshMsgKexDhGexGroup _root() { return _root; }

    public void set_root(SshMsgKexDhGexGroup _v) {
        this._dirty = true;
        this._root = _v;
    }
    public KaitaiStruct.ReadWrite _parent() {
        return _parent;
    }

    public void set_parent(KaitaiStruct.ReadWrite _v) {
        this._dirty = true;
        this._parent = _v;
    }
}

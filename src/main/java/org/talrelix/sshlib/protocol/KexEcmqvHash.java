/*
 * Reads and writes a fixed run of eight fields, seven ByteString values followed by one Mpint, all
 * in the same stream with no type byte and no sub-stream. _read fills the fields in order;
 * _fetchInstances and _write_Seq then walk them in that same order. Setters mark the object dirty,
 * and _write_Seq refuses to run until _check clears that mark.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class KexEcmqvHash extends KaitaiStruct.ReadWrite {
    public static KexEcmqvHash fromFile(String fileName) throws IOException {
        return new KexEcmqvHash(new ByteBufferKaitaiStream(fileName));
    }

    public KexEcmqvHash() {
        this(null, null, null);
    }

    public KexEcmqvHash(KaitaiStream _io) {
        this(_io, null, null);
    }

    public KexEcmqvHash(KaitaiStream _io, KaitaiStruct.ReadWrite parent) {
        this(_io, parent, null);
    }

    public KexEcmqvHash(KaitaiStream _io, KaitaiStruct.ReadWrite parent, KexEcmqvHash root) {
        super(_io);
        this.parent = parent;
        this.root = root == null ? this : root;
    }
    /**
     * This order is the byte order: each field starts where the previous one stopped, so moving
     * one line changes how every later field is parsed.
     */
    public void _read() {
        this.vC = new ByteString(this._io);
        this.vC._read();
        this.vS = new ByteString(this._io);
        this.vS._read();
        this.iC = new ByteString(this._io);
        this.iC._read();
        this.iS = new ByteString(this._io);
        this.iS._read();
        this.kS = new ByteString(this._io);
        this.kS._read();
        this.qC = new ByteString(this._io);
        this.qC._read();
        this.qS = new ByteString(this._io);
        this.qS._read();
        this.k = new Mpint(this._io);
        this.k._read();
        _dirty = false;
    }

    /**
     * Every field must be non-null, from _read or a setter, or this throws NullPointerException.
     */
    public void _fetchInstances() {
        this.vC._fetchInstances();
        this.vS._fetchInstances();
        this.iC._fetchInstances();
        this.iS._fetchInstances();
        this.kS._fetchInstances();
        this.qC._fetchInstances();
        this.qS._fetchInstances();
        this.k._fetchInstances();
    }

    /**
     * Writes straight into _io in the order _read consumes, so the output can be parsed back by
     * _read; there is no sub-stream and no size check here.
     */
    public void _write_Seq() {
        _assertNotDirty();
        this.vC._write_Seq(this._io);
        this.vS._write_Seq(this._io);
        this.iC._write_Seq(this._io);
        this.iS._write_Seq(this._io);
        this.kS._write_Seq(this._io);
        this.qC._write_Seq(this._io);
        this.qS._write_Seq(this._io);
        this.k._write_Seq(this._io);
    }

    @Override
    public void _check() {
        _dirty = false;
    }
    private ByteString vC;
    private ByteString vS;
    private ByteString iC;
    private ByteString iS;
    private ByteString kS;
    private ByteString qC;
    private ByteString qS;
    /**
     * The only Mpint, and the last field both read and written.
     */
    private Mpint k;
    private KexEcmqvHash root;
    private KaitaiStruct.ReadWrite parent;
    public ByteString vC() { return vC; }
    public void setVC(ByteString _v) { _dirty = true; vC = _v; }
    public ByteString vS() { return vS; }
    public void setVS(ByteString _v) { _dirty = true; vS = _v; }
    public ByteString iC() { return iC; }
    public void setIC(ByteString _v) { _dirty = true; iC = _v; }
    public ByteString iS() { return iS; }
    public void setIS(ByteString _v) { _dirty = true; iS = _v; }
    public ByteString kS() { return kS; }
    public void setKS(ByteString _v) { _dirty = true; kS = _v; }
    public ByteString qC() { return qC; }
    public void setQC(ByteString _v) { _dirty = true; qC = _v; }
    public ByteString qS() { return qS; }
    public void setQS(ByteString _v) { _dirty = true; qS = _v; }
    public Mpint k() { return k; }
    public void setK(Mpint _v) { _dirty = true; k = _v; }
    public KexEcmqvHash _root() { return root; }
    public void set_root(KexEcmqvHash _v) { _dirty = true; root = _v; }
    @Override
    public KaitaiStruct.ReadWrite _parent() { return parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; parent = _v; }
}

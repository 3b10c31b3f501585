/*
 * Reads and writes a fixed run of eight fields, five ByteString values followed by three Mpint
 * values, directly in one stream with no type byte or sub-stream. _read fills them in order, and
 * _fetchInstances and _write_Seq walk them in that same order. Any setter marks the object dirty,
 * so _check must run before _write_Seq.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class KexdhHash extends KaitaiStruct.ReadWrite {
    public static KexdhHash fromFile(String fileName) throws IOException {
        return new KexdhHash(new ByteBufferKaitaiStream(fileName));
    }

    public KexdhHash() {
        this(null, null, null);
    }

    public KexdhHash(KaitaiStream _io) {
        this(_io, null, null);
    }

    public KexdhHash(KaitaiStream _io, KaitaiStruct.ReadWrite parent) {
        this(_io, parent, null);
    }

    public KexdhHash(KaitaiStream _io, KaitaiStruct.ReadWrite parent, KexdhHash root) {
        super(_io);
        this.parent = parent;
        this.root = root == null ? this : root;
    }
    /**
     * The order is the byte layout: each field begins where the last one ended, so moving a line
     * shifts how all later fields parse.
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
        this.e = new Mpint(this._io);
        this.e._read();
        this.f = new Mpint(this._io);
        this.f._read();
        this.k = new Mpint(this._io);
        this.k._read();
        _dirty = false;
    }

    /**
     * Throws NullPointerException unless every field was filled by _read or a setter.
     */
    public void _fetchInstances() {
        this.vC._fetchInstances();
        this.vS._fetchInstances();
        this.iC._fetchInstances();
        this.iS._fetchInstances();
        this.kS._fetchInstances();
        this.e._fetchInstances();
        this.f._fetchInstances();
        this.k._fetchInstances();
    }

    /**
     * Writes into _io in the same order _read consumes, so _read can parse the output back; no
     * sub-stream or size check is involved.
     */
    public void _write_Seq() {
        _assertNotDirty();
        this.vC._write_Seq(this._io);
        this.vS._write_Seq(this._io);
        this.iC._write_Seq(this._io);
        this.iS._write_Seq(this._io);
        this.kS._write_Seq(this._io);
        this.e._write_Seq(this._io);
        this.f._write_Seq(this._io);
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
    /**
     * The three Mpint fields e, f and k come last, in that order, both when reading and when
     * writing.
     */
    private Mpint e;
    private Mpint f;
    private Mpint k;
    private KexdhHash root;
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
    public Mpint e() { return e; }
    public void setE(Mpint _v) { _dirty = true; e = _v; }
    public Mpint f() { return f; }
    public void setF(Mpint _v) { _dirty = true; f = _v; }
    public Mpint k() { return k; }
    public void setK(Mpint _v) { _dirty = true; k = _v; }
    public KexdhHash _root() { return root; }
    public void set_root(KexdhHash _v) { _dirty = true; root = _v; }
    @Override
    public KaitaiStruct.ReadWrite _parent() { return parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; parent = _v; }
}

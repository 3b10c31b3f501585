/*
 * Reads and writes a fixed sequence of thirteen values: five ByteString fields, three unsigned
 * 32-bit big-endian integers and five Mpint fields, with no tags or counts between them. Each
 * child object is created on this object's stream, so every field starts where the one before it
 * ended. For that reason _read and _write_Seq must walk the same order. _fetchInstances passes
 * through the ten child objects, since the three integers have nothing to fetch. Setters mark the
 * object dirty, and _check, which validates nothing, clears that flag so _write_Seq can run.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class KexDhGexHash extends KaitaiStruct.ReadWrite {
    /**
     * The file is loaded into a stream but not parsed; call _read on the result.
     */
    public static KexDhGexHash fromFile(String fileName) throws IOException {
        return new KexDhGexHash(new ByteBufferKaitaiStream(fileName));
    }

    public KexDhGexHash() {
        this(null, null, null);
    }

    public KexDhGexHash(KaitaiStream _io) {
        this(_io, null, null);
    }

    public KexDhGexHash(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public KexDhGexHash(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, KexDhGexHash _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }

    public void _read() {
        // Each child gets only the stream, so its parent is null and it is its own root, not this
        // object.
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
        // Read in the order min, n, max as longs. For example, 00 00 08 00 gives 2048, and ff ff
        // ff ff gives 4294967295 rather than -1. Their relative sizes are never compared in this
        // class.
        this.min = this._io.readU4be();
        this.n = this._io.readU4be();
        this.max = this._io.readU4be();
        // The five Mpint values begin right after the twelve integer bytes.
        this.p = new Mpint(this._io);
        this.p._read();
        this.g = new Mpint(this._io);
        this.g._read();
        this.e = new Mpint(this._io);
        this.e._read();
        this.f = new Mpint(this._io);
        this.f._read();
        this.k = new Mpint(this._io);
        this.k._read();
        _dirty = false;
    }

    /**
     * Before _read, the child fields are null, and this throws NullPointerException at the first
     * one.
     */
    public void _fetchInstances() {
        this.vC._fetchInstances();
        this.vS._fetchInstances();
        this.iC._fetchInstances();
        this.iS._fetchInstances();
        this.kS._fetchInstances();
        this.p._fetchInstances();
        this.g._fetchInstances();
        this.e._fetchInstances();
        this.f._fetchInstances();
        this.k._fetchInstances();
    }

    /**
     * A null child, such as a field never set on a newly built object, throws NullPointerException
     * part-way through. By then the earlier fields may already be on the stream.
     */
    public void _write_Seq() {
        _assertNotDirty();
        this.vC._write_Seq(this._io);
        this.vS._write_Seq(this._io);
        this.iC._write_Seq(this._io);
        this.iS._write_Seq(this._io);
        this.kS._write_Seq(this._io);
        // Written in the same min, n, max order and byte order that _read uses, so a round trip
        // keeps the values.
        this._io.writeU4be(this.min);
        this._io.writeU4be(this.n);
        this._io.writeU4be(this.max);
        this.p._write_Seq(this._io);
        this.g._write_Seq(this._io);
        this.e._write_Seq(this._io);
        this.f._write_Seq(this._io);
        this.k._write_Seq(this._io);
    }

    @Override
    public void _check() {
        // No field is validated here, not even for null; only the dirty flag is cleared.
        _dirty = false;
    }

    private ByteString vC;
    private ByteString vS;
    private ByteString iC;
    private ByteString iS;
    private ByteString kS;
    /**
     * Each long holds an unsigned 32-bit value, from 0 to 4294967295.
     */
    private long min;
    private long n;
    private long max;
    private Mpint p;
    private Mpint g;
    private Mpint e;
    private Mpint f;
    private Mpint k;
    private KexDhGexHash _root;
    private KaitaiStruct.ReadWrite _parent;

    public ByteString vC() {
        return vC;
    }

    public void setVC(ByteString _v) {
        _dirty = true;
        vC = _v;
    }

    public ByteString vS() {
        return vS;
    }

    public void setVS(ByteString _v) {
        _dirty = true;
        vS = _v;
    }

    public ByteString iC() {
        return iC;
    }

    public void setIC(ByteString _v) {
        _dirty = true;
        iC = _v;
    }

    public ByteString iS() {
        return iS;
    }

    public void setIS(ByteString _v) {
        _dirty = true;
        iS = _v;
    }

    public ByteString kS() {
        return kS;
    }

    public void setKS(ByteString _v) {
        _dirty = true;
        kS = _v;
    }

    public long min() {
        return min;
    }

    public void setMin(long _v) {
        _dirty = true;
        min = _v;
    }

    public long n() {
        return n;
    }

    public void setN(long _v) {
        _dirty = true;
        n = _v;
    }

    public long max() {
        return max;
    }

    public void setMax(long _v) {
        _dirty = true;
        max = _v;
    }

    public Mpint p() {
        return p;
    }

    public void setP(Mpint _v) {
        _dirty = true;
        p = _v;
    }

    public Mpint g() {
        return g;
    }

    public void setG(Mpint _v) {
        _dirty = true;
        g = _v;
    }

    public Mpint e() {
        return e;
    }

    public void setE(Mpint _v) {
        _dirty = true;
        e = _v;
    }

    public Mpint f() {
        return f;
    }

    public void setF(Mpint _v) {
        _dirty = true;
        f = _v;
    }

    public Mpint k() {
        return k;
    }

    public void setK(Mpint _v) {
        _dirty = true;
        k = _v;
    }

    public KexDhGexHash _root() {
        return _root;
    }

    public void set_root(KexDhGexHash _v) {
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

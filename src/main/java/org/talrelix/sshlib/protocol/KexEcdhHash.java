/*
 * Reads and writes the elliptic-curve key-exchange hash input as one flat sequence on a single
 * shared stream. That sequence has five leading strings, the two exchanged values qC and qS, then
 * the shared secret k. _read and _write_Seq handle the fields in the same order, so they must
 * change together. Setters raise the dirty flag, so _check must run before _write_Seq.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class KexEcdhHash extends KaitaiStruct.ReadWrite {
    public static KexEcdhHash fromFile(String fileName) throws IOException {
        return new KexEcdhHash(new ByteBufferKaitaiStream(fileName));
    }

    public KexEcdhHash() {
        this(null, null, null);
    }

    public KexEcdhHash(KaitaiStream _io) {
        this(_io, null, null);
    }

    public KexEcdhHash(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    /**
     * A null root makes this instance its own root, so _root() never returns null after
     * construction.
     */
    public KexEcdhHash(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, KexEcdhHash _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }

    /**
     * Each nested reader consumes its bytes from the shared stream in wire order. Unlike the
     * group-exchange input, there is no size, prime or generator, and both exchanged values are
     * read as ByteString, with only k read as Mpint.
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
        // Fresh from the stream, the object is clean and can be written back without _check.
        this._dirty = false;
    }

    /**
     * Forwards to every nested field, so it needs all eight set, either by _read or through the
     * setters.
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
     * _assertNotDirty rejects the write if any setter has run since the last _read or _check.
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
        // Does no field validation; its only effect is clearing the dirty flag that every setter
        // raises.
        this._dirty = false;
    }
    private ByteString vC;
    private ByteString vS;
    private ByteString iC;
    private ByteString iS;
    private ByteString kS;
    private ByteString qC;
    private ByteString qS;
    private Mpint k;
    private KexEcdhHash _root;
    private KaitaiStruct.ReadWrite _parent;

    public ByteString vC() {
        return vC;
    }

    public void setVC(ByteString _v) {
        _dirty = true;
        this.vC = _v;
    }

    public ByteString vS() {
        return vS;
    }

    public void setVS(ByteString _v) {
        _dirty = true;
        this.vS = _v;
    }

    public ByteString iC() {
        return iC;
    }

    public void setIC(ByteString _v) {
        _dirty = true;
        this.iC = _v;
    }

    public ByteString iS() {
        return iS;
    }

    public void setIS(ByteString _v) {
        _dirty = true;
        this.iS = _v;
    }

    public ByteString kS() {
        return kS;
    }

    public void setKS(ByteString _v) {
        _dirty = true;
        this.kS = _v;
    }

    public ByteString qC() {
        return qC;
    }

    public void setQC(ByteString _v) {
        _dirty = true;
        this.qC = _v;
    }

    public ByteString qS() {
        return qS;
    }

    public void setQS(ByteString _v) {
        _dirty = true;
        this.qS = _v;
    }

    public Mpint k() {
        return k;
    }

    public void setK(Mpint _v) {
        _dirty = true;
        this.k = _v;
    }

    public KexEcdhHash _root() {
        return _root;
    }

    public void set_root(KexEcdhHash _v) {
        _dirty = true;
        this._root = _v;
    }

    @Override
    public KaitaiStruct.ReadWrite _parent() {
        return _parent;
    }

    public void set_parent(KaitaiStruct.ReadWrite _v) {
        _dirty = true;
        this._parent = _v;
    }
}

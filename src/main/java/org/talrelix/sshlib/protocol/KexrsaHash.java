/*
 * Reads and writes the key exchange hash input as seven ByteString fields followed by one Mpint,
 * back to back on one shared stream with no substreams. _read, _fetchInstances and _write_Seq
 * visit the fields in the same order, and that order is the byte layout.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

/**
 * Input of the RSA key exchange hash: version strings, KEXINIT payloads,
 * host key, transient key, encrypted secret and the shared secret.
 */
public class KexrsaHash extends KaitaiStruct.ReadWrite {
    public static KexrsaHash fromFile(String fileName) throws IOException {
        return new KexrsaHash(new ByteBufferKaitaiStream(fileName));
    }

    public KexrsaHash() {
        this(null, null, null);
    }

    public KexrsaHash(KaitaiStream _io) {
        this(_io, null, null);
    }

    public KexrsaHash(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    /**
     * A null _root makes this object its own root, and the three shorter constructors always pass
     * null.
     */
    public KexrsaHash(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, KexrsaHash _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }
    /**
     * Each child reads straight from _io, so it starts where the previous one stopped; swapping
     * two steps would give each of those fields the other's bytes.
     */
    public void _read() {
        this.vC = new ByteString(_io);
        this.vC._read();
        this.vS = new ByteString(_io);
        this.vS._read();
        this.iC = new ByteString(_io);
        this.iC._read();
        this.iS = new ByteString(_io);
        this.iS._read();
        this.kS = new ByteString(_io);
        this.kS._read();
        this.kT = new ByteString(_io);
        this.kT._read();
        this.encryptedSecret = new ByteString(_io);
        this.encryptedSecret._read();
        this.k = new Mpint(_io);
        this.k._read();
        _dirty = false;
    }

    /**
     * Assumes that _read ran or that every field was set; a null field throws NullPointerException
     * here.
     */
    public void _fetchInstances() {
        vC._fetchInstances();
        vS._fetchInstances();
        iC._fetchInstances();
        iS._fetchInstances();
        kS._fetchInstances();
        kT._fetchInstances();
        encryptedSecret._fetchInstances();
        k._fetchInstances();
    }

    /**
     * Writes in the same order as _read, so the output parses back into the same fields. Mpint k
     * asserts its own dirty flag when it is written.
     */
    public void _write_Seq() {
        _assertNotDirty();
        this.vC._write_Seq(this._io);
        this.vS._write_Seq(this._io);
        this.iC._write_Seq(this._io);
        this.iS._write_Seq(this._io);
        this.kS._write_Seq(this._io);
        this.kT._write_Seq(this._io);
        this.encryptedSecret._write_Seq(this._io);
        this.k._write_Seq(this._io);
    }

    /**
     * Only this object's dirty flag is reset. A changed child such as k needs its own _check
     * before _write_Seq.
     */
    public void _check() {
        _dirty = false;
    }
    /**
     * The declaration order happens to match, but it is _read and _write_Seq that fix the layout.
     */
    private ByteString vC;
    private ByteString vS;
    private ByteString iC;
    private ByteString iS;
    private ByteString kS;
    private ByteString kT;
    private ByteString encryptedSecret;
    private Mpint k;
    public ByteString vC() { return vC; }
    public void setVC(ByteString _v) { _dirty = true; this.vC = _v; }
    public ByteString vS() { return vS; }
    public void setVS(ByteString _v) { _dirty = true; this.vS = _v; }
    public ByteString iC() { return iC; }
    public void setIC(ByteString _v) { _dirty = true; this.iC = _v; }
    public ByteString iS() { return iS; }
    public void setIS(ByteString _v) { _dirty = true; this.iS = _v; }
    public ByteString kS() { return kS; }
    public void setKS(ByteString _v) { _dirty = true; this.kS = _v; }
    public ByteString kT() { return kT; }
    public void setKT(ByteString _v) { _dirty = true; this.kT = _v; }
    public ByteString encryptedSecret() { return encryptedSecret; }
    public void setEncryptedSecret(ByteString _v) { _dirty = true; this.encryptedSecret = _v; }
    public Mpint k() { return k; }
    public void setK(Mpint _v) { _dirty = true; this.k = _v; }
    private KexrsaHash _root;
    private KaitaiStruct.ReadWrite _parent;
    public KexrsaHash _root() { return _root; }
    public void set_root(KexrsaHash _v) { _dirty = true; this._root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; this._parent = _v; }
}

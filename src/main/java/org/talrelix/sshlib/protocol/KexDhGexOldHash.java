/*
 * Reads and writes the hash input of the older group-exchange form as one flat sequence. That
 * sequence holds ten nested structures and one 32-bit integer, all on the same stream, so each
 * field starts where the previous one ended. _read fills the fields in the documented order and
 * _write_Seq emits them in that same order, so the two must change together. Setters mark the
 * object dirty, and _write_Seq starts with _assertNotDirty, so _check has to run between the last
 * setter and a write. _fetchInstances only forwards to every nested field, so all of them must be
 * non-null first.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

/**
 * Hash input for the old diffie-hellman-group-exchange form, which carries a single
 * 4-byte big-endian {@code n} (the requested group size in bits).
 *
 * <pre>
 *   V_C       string   client SSH identification string
 *   V_S       string   server SSH identification string
 *   I_C       string   client KEXINIT payload
 *   I_S       string   server KEXINIT payload
 *   K_S       string   server public host key
 *   n         uint32   requested group size (bits)
 *   p         mpint    prime modulus
 *   g         mpint    generator
 *   e         mpint    client DH value (SSH_MSG_KEX_DH_GEX_INIT)
 *   f         mpint    server DH value (SSH_MSG_KEX_DH_GEX_REPLY)
 *   K         mpint    shared secret
 * </pre>
 */
public class KexDhGexOldHash extends KaitaiStruct.ReadWrite {
    /**
     * Wraps the named file in a ByteBufferKaitaiStream; nothing is parsed until _read is called on
     * the result.
     */
    public static KexDhGexOldHash fromFile(String fileName) throws IOException {
        return new KexDhGexOldHash(new ByteBufferKaitaiStream(fileName));
    }

    /**
     * Builds an instance with no stream, parent or root, for filling in field by field through the
     * setters.
     */
    public KexDhGexOldHash() {
        this(null, null, null);
    }

    public KexDhGexOldHash(KaitaiStream _io) {
        this(_io, null, null);
    }

    public KexDhGexOldHash(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public KexDhGexOldHash(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, KexDhGexOldHash _root) {
        super(_io);
        this._parent = _parent;
        // A null root makes this instance its own root, so _root() never returns null after
        // construction.
        this._root = _root == null ? this : _root;
    }

    public void _read() {
        // Each nested reader consumes its bytes from the shared stream, so the order of these
        // calls is the wire order.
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
        // readU4be returns the unsigned value in a long, from 0 to 4294967295; for example, bytes
        // 00 00 08 00 give 2048.
        this.n = this._io.readU4be();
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
        // Freshly read fields match the stream, so the object starts clean and can be written back
        // without _check.
        this._dirty = false;
    }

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

    public void _write_Seq() {
        _assertNotDirty();
        this.vC._write_Seq(this._io);
        this.vS._write_Seq(this._io);
        this.iC._write_Seq(this._io);
        this.iS._write_Seq(this._io);
        this.kS._write_Seq(this._io);
        // Writes the same four big-endian bytes that readU4be consumed, between kS and p.
        this._io.writeU4be(this.n);
        this.p._write_Seq(this._io);
        this.g._write_Seq(this._io);
        this.e._write_Seq(this._io);
        this.f._write_Seq(this._io);
        this.k._write_Seq(this._io);
    }

    @Override
    public void _check() {
        this._dirty = false;
    }

    private ByteString vC;
    private ByteString vS;
    private ByteString iC;
    private ByteString iS;
    private ByteString kS;
    /**
     * Held in a long because a Java int cannot hold the upper half of the unsigned 32-bit range.
     */
    private long n;
    private Mpint p;
    private Mpint g;
    private Mpint e;
    private Mpint f;
    private Mpint k;
    private KexDhGexOldHash _root;
    private KaitaiStruct.ReadWrite _parent;

    public ByteString vC() { return vC; }

    public void setVC(ByteString _v) {
        // Each setter stores the value as given and sets the dirty flag, which blocks _write_Seq
        // until _check runs.
        _dirty = true;
        vC = _v;
    }

    public ByteString vS() { return vS; }

    public void setVS(ByteString _v) {
        _dirty = true;
        vS = _v;
    }

    public ByteString iC() { return iC; }

    public void setIC(ByteString _v) {
        _dirty = true;
        iC = _v;
    }

    public ByteString iS() { return iS; }

    public void setIS(ByteString _v) {
        _dirty = true;
        iS = _v;
    }

    public ByteString kS() { return kS; }

    public void setKS(ByteString _v) {
        _dirty = true;
        kS = _v;
    }

    public long n() { return n; }

    public void setN(long _v) {
        _dirty = true;
        n = _v;
    }

    public Mpint p() { return p; }

    public void setP(Mpint _v) {
        _dirty = true;
        p = _v;
    }

    public Mpint g() { return g; }

    public void setG(Mpint _v) {
        _dirty = true;
        g = _v;
    }

    public Mpint e() { return e; }

    public void setE(Mpint _v) {
        _dirty = true;
        e = _v;
    }

    public Mpint f() { return f; }

    public void setF(Mpint _v) {
        _dirty = true;
        f = _v;
    }

    public Mpint k() { return k; }

    public void setK(Mpint _v) {
        _dirty = true;
        k = _v;
    }

    public KexDhGexOldHash _root() { return _root; }

    public void set_root(KexDhGexOldHash _v) {
        _dirty = true;
        _root = _v;
    }

    @Override
    public KaitaiStruct.ReadWrite _parent() { return _parent; }

    public void set_parent(KaitaiStruct.ReadWrite _v) {
        _dirty = true;
        _parent = _v;
    }
}

/*
 * Holds four Mpint values, p, q, g and y, read one after another from a shared stream and written
 * back in that same order. _read builds each child on this object's stream and reads it at once,
 * so the stream position left after p is where q begins. Changing the order on one side but not
 * the other would misplace every value after the change. Setters mark the object dirty, and
 * _write_Seq checks that mark, which only _read or _check clears.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class SshDssPublicKeyBlob extends KaitaiStruct.ReadWrite {
    public static SshDssPublicKeyBlob fromFile(String fileName) throws IOException {
        return new SshDssPublicKeyBlob(new ByteBufferKaitaiStream(fileName));
    }

    public SshDssPublicKeyBlob() {
        this(null, null, null);
    }

    public SshDssPublicKeyBlob(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SshDssPublicKeyBlob(KaitaiStream _io, KaitaiStruct.ReadWrite parent) {
        this(_io, parent, null);
    }

    public SshDssPublicKeyBlob(KaitaiStream _io, KaitaiStruct.ReadWrite parent, SshDssPublicKeyBlob root) {
        super(_io);
        this.parent = parent;
        // A null root makes this object its own root.
        this.root = root == null ? this : root;
    }
    public void _read() {
        this.p = new Mpint(this._io);
        this.p._read();
        this.q = new Mpint(this._io);
        this.q._read();
        this.g = new Mpint(this._io);
        this.g._read();
        this.y = new Mpint(this._io);
        this.y._read();
        _dirty = false;
    }

    /**
     * Each child must already exist, from _read or a setter, or this call dereferences a null
     * field.
     */
    public void _fetchInstances() {
        this.p._fetchInstances();
        this.q._fetchInstances();
        this.g._fetchInstances();
        this.y._fetchInstances();
    }

    public void _write_Seq() {
        _assertNotDirty();
        this.p._write_Seq(this._io);
        this.q._write_Seq(this._io);
        this.g._write_Seq(this._io);
        this.y._write_Seq(this._io);
    }

    /**
     * Clears the dirty flag without examining p, q, g or y, so any Mpint given to a setter is
     * written exactly as given.
     */
    public void _check() {
        _dirty = false;
    }
    private Mpint p;
    private Mpint q;
    private Mpint g;
    private Mpint y;
    private SshDssPublicKeyBlob root;
    private KaitaiStruct.ReadWrite parent;

    public Mpint p() { return p; }
    public void setP(Mpint _v) { _dirty = true; p = _v; }
    public Mpint q() { return q; }
    public void setQ(Mpint _v) { _dirty = true; q = _v; }
    public Mpint g() { return g; }
    public void setG(Mpint _v) { _dirty = true; g = _v; }
    public Mpint y() { return y; }
    public void setY(Mpint _v) { _dirty = true; y = _v; }
    public SshDssPublicKeyBlob _root() { return root; }
    public void set_root(SshDssPublicKeyBlob _v) { _dirty = true; root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; parent = _v; }
}

/*
 * Holds a multiple-precision integer as a 4-byte big-endian length followed by that many raw
 * bytes. Sign and value are not interpreted; the only derived value is a cached bit-length
 * estimate.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.ConsistencyError;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class Mpint extends KaitaiStruct.ReadWrite {
    public static Mpint fromFile(String fileName) throws IOException {
        return new Mpint(new ByteBufferKaitaiStream(fileName));
    }

    public Mpint() {
        this(null, null, null);
    }

    public Mpint(KaitaiStream _io) {
        this(_io, null, null);
    }

    public Mpint(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public Mpint(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, Mpint _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }
    /**
     * The length is checked against the bytes left before reading. A length of 12 with 10 bytes
     * remaining throws ValidationExprError rather than making a short read.
     */
    public void _read() {
        this.lenBody = _io.readU4be();
        long _it = this.lenBody;
        if (!( _it <= _io().size() - _io().pos())) {
            throw new KaitaiStream.ValidationExprError(this.lenBody, _io(), "/seq/0");
        }
        this.body = _io.readBytes(lenBody());
        _dirty = false;
    }

    public void _fetchInstances() {
    }

    /**
     * Writes lenBody and body as stored without comparing them; _check is what requires them to
     * agree.
     */
    public void _write_Seq() {
        _assertNotDirty();
        this._io.writeU4be(this.lenBody);
        this._io.writeBytes(this.body);
    }

    public void _check() {
        if (body.length != lenBody())
            throw new ConsistencyError("body", lenBody(), body.length);
        _dirty = false;
    }
    private Integer lengthInBits;

    /**
     * Approximate bit length, computed as (lenBody() - 1) * 8; the position
     * of the most significant set bit in the first byte is not taken into account.
     *
     * Precondition: lenBody() > 0
     */
    public Integer lengthInBits() {
        // The result is cached on the first call. After setLenBody, call _invalidateLengthInBits,
        // or the old value keeps being returned.
        if (lengthInBits != null)
            return lengthInBits;
        // Example: lenBody 33 gives (33 - 1) * 8 = 256.
        lengthInBits = (int) ((lenBody() - 1) * 8);
        return lengthInBits;
    }

    public void _invalidateLengthInBits() { lengthInBits = null; }
    /**
     * An unsigned 32-bit value held in a long, so lengths above Integer.MAX_VALUE stay positive.
     */
    private long lenBody;
    private byte[] body;
    public long lenBody() { return lenBody; }
    public void setLenBody(long _v) { _dirty = true; this.lenBody = _v; }
    public byte[] body() { return body; }
    public void setBody(byte[] _v) { _dirty = true; this.body = _v; }
    private Mpint _root;
    private KaitaiStruct.ReadWrite _parent;
    public Mpint _root() { return _root; }
    public void set_root(Mpint _v) { _dirty = true; this._root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; this._parent = _v; }
}

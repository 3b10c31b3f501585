/*
 * Parses and writes the single leading byte of an SSH binary packet that gives the random padding
 * length, and checks it against the size of the whole stream it was read from. The payload length
 * is derived lazily from that byte and the stream size, then cached. Setters mark the object
 * dirty, and _check must clear that flag before _write_Seq will run.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class SshPacketHeader extends KaitaiStruct.ReadWrite {
    public static SshPacketHeader fromFile(String fileName) throws IOException {
        return new SshPacketHeader(new ByteBufferKaitaiStream(fileName));
    }

    public SshPacketHeader() {
        this(null, null, null);
    }

    public SshPacketHeader(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SshPacketHeader(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public SshPacketHeader(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SshPacketHeader _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;

    }
    public void _read() {
        this.lenRandomPadding = this._io.readU1();
        // The byte must be at least 4 and at most the stream size minus 2, which leaves room for
        // this byte and at least one payload byte; a 20-byte stream accepts 4 to 18.
        if (!((lenRandomPadding() >= 4) && (lenRandomPadding() <= ((_io().size() - 1) - 1)))) {
            throw new KaitaiStream.ValidationExprError(lenRandomPadding(), _io(), "/seq/0");
        }
        _dirty = false;
    }

    public void _fetchInstances() {
    }

    public void _write_Seq() {
        _assertNotDirty();
        this._io.writeU1(this.lenRandomPadding);
    }

    public void _check() {
        _dirty = false;
    }
    public Integer payloadLength() {
        if (this.payloadLength != null)
            return this.payloadLength;
        // Stream size minus padding minus the length byte itself: a 20-byte stream with padding 4
        // gives 15. The value stays cached until _invalidatePayloadLength clears it, so call that
        // after changing the padding.
        this.payloadLength = (int) (((_io().size() - lenRandomPadding()) - 1));
        return this.payloadLength;
    }
    public void _invalidatePayloadLength() { payloadLength = null; }
    public int lenRandomPadding() { return lenRandomPadding; }
    public void setLenRandomPadding(int _v) { _dirty = true; lenRandomPadding = _v; }
    public SshPacketHeader _root() { return _root; }
    public void set_root(SshPacketHeader _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
    private Integer payloadLength;
    private int lenRandomPadding;
    private SshPacketHeader _root;
    private KaitaiStruct.ReadWrite _parent;
}

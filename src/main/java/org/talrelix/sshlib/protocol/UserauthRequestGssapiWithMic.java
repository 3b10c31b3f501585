/*
 * Parses and serializes the method-specific body of a GSSAPI user-authentication request. The body
 * is a 32-bit big-endian count followed by that many length-delimited mechanism entries, each a
 * ByteString read from the same stream. _read consumes the count, checks it against the bytes
 * left, then reads the entries in order. _write_Seq emits the stored count and then every entry in
 * the list. A caller that builds or edits a message sets the fields, calls _check so the count and
 * the list agree and the dirty flag clears, and only then calls _write_Seq.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.ConsistencyError;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * SSH_MSG_USERAUTH_REQUEST with method "gssapi-with-mic".
 * Client requests GSSAPI authentication, listing the mechanism
 * OIDs it supports.
 */
public class UserauthRequestGssapiWithMic extends KaitaiStruct.ReadWrite {
    /**
     * Only wraps the file in a stream; the constructor does not parse, so _read must be called
     * before any field is used.
     */
    public static UserauthRequestGssapiWithMic fromFile(String fileName) throws IOException {
        return new UserauthRequestGssapiWithMic(new ByteBufferKaitaiStream(fileName));
    }

    public UserauthRequestGssapiWithMic() {
        this(null, null, null);
    }

    public UserauthRequestGssapiWithMic(KaitaiStream _io) {
        this(_io, null, null);
    }

    public UserauthRequestGssapiWithMic(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public UserauthRequestGssapiWithMic(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, UserauthRequestGssapiWithMic _root) {
        super(_io);
        this._parent = _parent;
        // A null root makes this object its own root, as for a standalone message.
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        this.numMechanisms = this._io.readU4be();
        // Integer division caps the count at one entry per four remaining bytes: with 10 bytes
        // left after the count, at most 2 entries pass, and a count of 3 throws before any list is
        // allocated.
        if (numMechanisms() > ((_io().size() - _io().pos()) / 4)) {
            throw new KaitaiStream.ValidationExprError(numMechanisms(), _io(), "/seq/0");
        }
        this.mechanisms = new ArrayList<ByteString>();
        for (int i = 0; i < numMechanisms(); i++) {
            ByteString _t_mechanisms = new ByteString(this._io);
            // The finally adds the entry even when its _read throws, so the list keeps the partly
            // read entry while the exception propagates.
            try {
                _t_mechanisms._read();
            } finally {
                this.mechanisms.add(_t_mechanisms);
            }
        }
        _dirty = false;
    }

    public void _fetchInstances() {
        for (int i = 0; i < this.mechanisms.size(); i++) {
            this.mechanisms.get(i)._fetchInstances();
        }
    }

    public void _write_Seq() {
        _assertNotDirty();
        this._io.writeU4be(this.numMechanisms);
        // The header uses the stored count but this loop follows the list size; _check is what
        // ties them together, and editing the list returned by mechanisms() in place does not mark
        // the object dirty.
        for (int i = 0; i < this.mechanisms.size(); i++) {
            this.mechanisms.get(i)._write_Seq(this._io);
        }
    }

    public void _check() {
        if (this.mechanisms.size() != numMechanisms())
            throw new ConsistencyError("mechanisms", numMechanisms(), this.mechanisms.size());
        for (int i = 0; i < this.mechanisms.size(); i++) {
        }
        _dirty = false;
    }
    private long numMechanisms;
    private List<ByteString> mechanisms;
    private UserauthRequestGssapiWithMic _root;
    private KaitaiStruct.ReadWrite _parent;

    /**
     * Number of mechanism OIDs in the list.
     */
    public long numMechanisms() { return numMechanisms; }
    public void setNumMechanisms(long _v) { _dirty = true; numMechanisms = _v; }
    public List<ByteString> mechanisms() { return mechanisms; }
    public void setMechanisms(List<ByteString> _v) { _dirty = true; mechanisms = _v; }
    public UserauthRequestGssapiWithMic _root() { return _root; }
    public void set_root(UserauthRequestGssapiWithMic _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

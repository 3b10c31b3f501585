/*
 * Decodes and encodes an agent reply that lists identities: a four-byte big-endian count, then
 * that many entries, each a key blob string followed by a comment string. The parent reads the
 * count and bounds it against the bytes left. It then creates each Identity on the same stream,
 * with itself as parent and its root passed down, so entries are consumed back to back. Writing
 * mirrors this order. _check enforces that the list length matches the count and that every entry
 * links back to this object and its root.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.ConsistencyError;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SshAgentIdentitiesAnswer extends KaitaiStruct.ReadWrite {
    public static SshAgentIdentitiesAnswer fromFile(String fileName) throws IOException {
        return new SshAgentIdentitiesAnswer(new ByteBufferKaitaiStream(fileName));
    }

    public SshAgentIdentitiesAnswer() {
        this(null, null, null);
    }

    public SshAgentIdentitiesAnswer(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SshAgentIdentitiesAnswer(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public SshAgentIdentitiesAnswer(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SshAgentIdentitiesAnswer _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }

    public void _read() {
        // The count is an unsigned 32-bit value held in a long, and it is bounded before the list
        // is built. With 20 bytes remaining, 20 / 8 = 2, so a count of 3 fails validation at path
        // /seq/0 without creating any entries.
        this.nkeys = this._io.readU4be();
        // each identity takes at least 8 bytes (two length-prefixed strings)
        if (this.nkeys > ((_io().size() - _io().pos()) / (8L)))
            throw new KaitaiStream.ValidationExprError(this.nkeys, _io(), "/seq/0");
        this.identities = new ArrayList<Identity>();
        for (int i = 0; i < nkeys(); i++) {
            Identity _t_identities = new Identity(this._io, this, _root);
            try {
                _t_identities._read();
            } finally {
                // Adding in finally keeps a partly read entry in the list even when its _read
                // throws, so after a failed parse the list may hold an incomplete last element.
                this.identities.add(_t_identities);
            }
        }
        this._dirty = false;
    }

    public void _fetchInstances() {
        for (int i = 0, n = this.identities.size(); i < n; i++) {
            this.identities.get(i)._fetchInstances();
        }
    }

    public void _write_Seq() {
        _assertNotDirty();
        // The stored count is written as it is, not taken from the list size. Only _check ties the
        // two together, and _assertNotDirty forces that check after any setter.
        this._io.writeU4be(this.nkeys);
        for (int i = 0, n = this.identities.size(); i < n; i++) {
            this.identities.get(i)._write_Seq(this._io);
        }
    }

    /**
     * Example: nkeys 2 with three entries throws ConsistencyError naming identities, with expected
     * 2 and actual 3. Entries built by hand must be given this object as parent and its root, or
     * the link checks fail.
     */
    public void _check() {
        if (this.identities.size() != nkeys())
            throw new ConsistencyError("identities", nkeys(), this.identities.size());
        for (int i = 0, n = this.identities.size(); i < n; i++) {
            if (!Objects.equals(this.identities.get(i)._root(), _root()))
                throw new ConsistencyError("identities", _root(), this.identities.get(i)._root());
            if (!Objects.equals(this.identities.get(i)._parent(), this))
                throw new ConsistencyError("identities", this, this.identities.get(i)._parent());
        }
        // The dirty flag is cleared only after every check passes, so a failed check leaves
        // writing blocked.
        this._dirty = false;
    }

    /**
     * One listed identity. Unlike the top-level class, its constructor keeps a null root as null
     * instead of pointing at itself, so standalone use leaves _root unset.
     */
    public static class Identity extends KaitaiStruct.ReadWrite {
        public static Identity fromFile(String fileName) throws IOException {
            return new Identity(new ByteBufferKaitaiStream(fileName));
        }

        public Identity() {
            this(null, null, null);
        }

        public Identity(KaitaiStream _io) {
            this(_io, null, null);
        }

        public Identity(KaitaiStream _io, SshAgentIdentitiesAnswer _parent) {
            this(_io, _parent, null);
        }

        public Identity(KaitaiStream _io, SshAgentIdentitiesAnswer _parent, SshAgentIdentitiesAnswer _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
        }

        public void _read() {
            this.keyBlob = new ByteString(this._io);
            this.keyBlob._read();
            // The comment starts right where the key blob ended, since both read from the parent's
            // stream position.
            this.comment = new ByteString(this._io);
            this.comment._read();
            this._dirty = false;
        }

        public void _fetchInstances() {
            this.keyBlob._fetchInstances();
            this.comment._fetchInstances();
        }

        public void _write_Seq() {
            _assertNotDirty();
            this.keyBlob._write_Seq(this._io);
            this.comment._write_Seq(this._io);
        }

        public void _check() {
            this._dirty = false;
        }

        private ByteString keyBlob;
        private ByteString comment;
        private SshAgentIdentitiesAnswer _root;
        private SshAgentIdentitiesAnswer _parent;

        public ByteString keyBlob() {
            return keyBlob;
        }

        public void setKeyBlob(ByteString _v) {
            this._dirty = true;
            this.keyBlob = _v;
        }

        public ByteString comment() {
            return comment;
        }

        public void setComment(ByteString _v) {
            this._dirty = true;
            this.comment = _v;
        }

        public SshAgentIdentitiesAnswer _root() {
            return _root;
        }

        public void set_root(SshAgentIdentitiesAnswer _v) {
            this._dirty = true;
            this._root = _v;
        }

        public SshAgentIdentitiesAnswer _parent() {
            return _parent;
        }

        public void set_parent(SshAgentIdentitiesAnswer _v) {
            this._dirty = true;
            this._parent = _v;
        }
    }

    private long nkeys;
    private List<Identity> identities;
    private SshAgentIdentitiesAnswer _root;
    private KaitaiStruct.ReadWrite _parent;

    public long nkeys() {
        return nkeys;
    }

    /**
     * Changing the count alone makes it disagree with the list until entries are added or removed
     * to match, and _check will reject the mismatch.
     */
    public void setNkeys(long _v) {
        this._dirty = true;
        this.nkeys = _v;
    }

    public List<Identity> identities() {
        return identities;
    }

    public void setIdentities(List<Identity> _v) {
        this._dirty = true;
        this.identities = _v;
    }

    public SshAgentIdentitiesAnswer _root() {
        return _root;
    }

    public void set_root(SshAgentIdentitiesAnswer _v) {
        this._dirty = true;
        this._root = _v;
    }

    public KaitaiStruct.ReadWrite _parent() {
        return _parent;
    }

    public void set_parent(KaitaiStruct.ReadWrite _v) {
        this._dirty = true;
        this._parent = _v;
    }
}

/*
 * Parses and serializes, with the Kaitai Struct runtime, a record read in this order from one
 * stream: a source host string, a counted list of key entries, a target user string, a target host
 * string, and a second counted list of key entries. _read fills the fields and both lists. Each
 * list element is a nested Keyspec that reads a byte string and a one-byte flag from the same
 * stream, starting where the previous field ended. Setters mark the object dirty. _check verifies
 * that each list's size matches its stored count and that each element links back to this object
 * and its root, then clears the dirty mark, which _write_Seq requires before it writes the fields
 * back in read order.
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

public class RestrictDestinationConstraint extends KaitaiStruct.ReadWrite {
    /**
     * Only wraps the named file in a byte-buffer stream, so the caller still has to call _read
     * before any field is filled.
     */
    public static RestrictDestinationConstraint fromFile(String fileName) throws IOException {
        return new RestrictDestinationConstraint(new ByteBufferKaitaiStream(fileName));
    }

    public RestrictDestinationConstraint() {
        // Builds an instance with no stream, to be filled through setters; the main constructor
        // makes it its own root.
        this(null, null, null);
    }

    public RestrictDestinationConstraint(KaitaiStream _io) {
        this(_io, null, null);
    }

    public RestrictDestinationConstraint(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    /**
     * When no root is given, the instance treats itself as the root, so a top-level parse hands
     * itself down to every Keyspec it creates.
     */
    public RestrictDestinationConstraint(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, RestrictDestinationConstraint _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        this.fromHostname = new ByteString(this._io);
        this.fromHostname._read();
        // The count is read as an unsigned 32-bit big-endian value into a long, so it can reach
        // 4294967295 without turning negative.
        this.numFromKeyspecs = this._io.readU4be();
        // Each keyspec needs at least 5 bytes, so the count cannot exceed the remaining bytes / 5
        if (!(this.numFromKeyspecs <= (_io().size() - _io().pos()) / 5)) {
            // Example: with 23 bytes left after the count, 23 / 5 is 4 in integer division, so a
            // count of 5 fails here before any element is allocated.
            throw new KaitaiStream.ValidationExprError(this.numFromKeyspecs, this._io, "/seq/1");
        }
        this.fromKeyspecs = new ArrayList<Keyspec>();
        for (int i = 0; i < numFromKeyspecs(); i++) {
            // Each element shares this stream and its position, so it consumes the bytes right
            // after the previous one; passing _root keeps the whole tree pointing at one top
            // object.
            Keyspec _t_fromKeyspecs = new Keyspec(this._io, this, _root);
            // The element is added in finally, so if its read throws, the partly filled Keyspec is
            // still in the list when the exception leaves this method.
            try {
                _t_fromKeyspecs._read();
            } finally {
                this.fromKeyspecs.add(_t_fromKeyspecs);
            }
        }
        this.toUsername = new ByteString(this._io);
        this.toUsername._read();
        this.toHostname = new ByteString(this._io);
        this.toHostname._read();
        this.numToHostspecs = this._io.readU4be();
        // Same bound as for the first list, measured against the bytes left at this later
        // position.
        if (!(this.numToHostspecs <= (_io().size() - _io().pos()) / 5)) {
            throw new KaitaiStream.ValidationExprError(this.numToHostspecs, this._io, "/seq/5");
        }
        // These entries are parsed with the same Keyspec layout as the first list.
        this.toHostspecs = new ArrayList<Keyspec>();
        for (int i = 0; i < numToHostspecs(); i++) {
            Keyspec _t_toHostspecs = new Keyspec(this._io, this, _root);
            try {
                _t_toHostspecs._read();
            } finally {
                this.toHostspecs.add(_t_toHostspecs);
            }
        }
        // A successful read leaves the object clean, so it can be written back without a separate
        // _check.
        _dirty = false;
    }
    /**
     * Forwards to each nested structure in read order so any lazily computed values inside them
     * are evaluated now.
     */
    public void _fetchInstances() {
        this.fromHostname._fetchInstances();
        for (int i = 0; i < this.fromKeyspecs.size(); i++) {
            this.fromKeyspecs.get(i)._fetchInstances();
        }
        this.toUsername._fetchInstances();
        this.toHostname._fetchInstances();
        for (int i = 0; i < this.toHostspecs.size(); i++) {
            this.toHostspecs.get(i)._fetchInstances();
        }
    }
    /**
     * The count fields are written as stored, but the loops follow the list sizes, so the two only
     * agree on the wire because _check compared them first.
     */
    public void _write_Seq() {
        _assertNotDirty();
        this.fromHostname._write_Seq(this._io);
        this._io.writeU4be(this.numFromKeyspecs);
        for (int i = 0; i < this.fromKeyspecs.size(); i++) {
            this.fromKeyspecs.get(i)._write_Seq(this._io);
        }
        this.toUsername._write_Seq(this._io);
        this.toHostname._write_Seq(this._io);
        this._io.writeU4be(this.numToHostspecs);
        for (int i = 0; i < this.toHostspecs.size(); i++) {
            this.toHostspecs.get(i)._write_Seq(this._io);
        }
    }

    /**
     * Before writing, checks list sizes against the counts and each element's root and parent
     * links against this object; a mismatch throws ConsistencyError with the field name, the
     * expected value and the actual value.
     */
    public void _check() {
        if (this.fromKeyspecs.size() != numFromKeyspecs())
            throw new ConsistencyError("from_keyspecs", numFromKeyspecs(), this.fromKeyspecs.size());
        for (int i = 0; i < this.fromKeyspecs.size(); i++) {
            if (!Objects.equals(this.fromKeyspecs.get(i)._root(), _root()))
                throw new ConsistencyError("from_keyspecs", _root(), this.fromKeyspecs.get(i)._root());
            // Elements built by hand must be given this object as parent and the same root, or
            // this check throws.
            if (!Objects.equals(this.fromKeyspecs.get(i)._parent(), this))
                throw new ConsistencyError("from_keyspecs", this, this.fromKeyspecs.get(i)._parent());
        }
        if (this.toHostspecs.size() != numToHostspecs())
            throw new ConsistencyError("to_hostspecs", numToHostspecs(), this.toHostspecs.size());
        for (int i = 0; i < this.toHostspecs.size(); i++) {
            if (!Objects.equals(this.toHostspecs.get(i)._root(), _root()))
                throw new ConsistencyError("to_hostspecs", _root(), this.toHostspecs.get(i)._root());
            if (!Objects.equals(this.toHostspecs.get(i)._parent(), this))
                throw new ConsistencyError("to_hostspecs", this, this.toHostspecs.get(i)._parent());
        }
        _dirty = false;
    }

    /**
     * One key entry: a byte string followed by a single unsigned byte, read from and written to
     * the stream it was constructed with.
     */
    public static class Keyspec extends KaitaiStruct.ReadWrite {
        public static Keyspec fromFile(String fileName) throws IOException {
            return new Keyspec(new ByteBufferKaitaiStream(fileName));
        }

        public Keyspec() {
            this(null, null, null);
        }

        public Keyspec(KaitaiStream _io) {
            this(_io, null, null);
        }

        public Keyspec(KaitaiStream _io, RestrictDestinationConstraint _parent) {
            this(_io, _parent, null);
        }

        public Keyspec(KaitaiStream _io, RestrictDestinationConstraint _parent, RestrictDestinationConstraint _root) {
            super(_io);
            this._parent = _parent;
            // Unlike the outer constructor, a null root stays null here, so a standalone Keyspec
            // has no root unless one is passed or set.
            this._root = _root;
        }
        public void _read() {
            this.keyblob = new ByteString(this._io);
            this.keyblob._read();
            // Read as an unsigned byte, so the value ranges from 0 to 255 and is kept in an int.
            this.isCa = this._io.readU1();
            _dirty = false;
        }
        public void _fetchInstances() {
            this.keyblob._fetchInstances();
        }
        public void _write_Seq() {
            _assertNotDirty();
            this.keyblob._write_Seq(this._io);
            this._io.writeU1(this.isCa);
        }

        /**
         * Makes no field checks; it only clears the dirty mark so _write_Seq will accept the entry
         * after setters.
         */
        public void _check() {
            _dirty = false;
        }
        private ByteString keyblob;
        private int isCa;
        private RestrictDestinationConstraint _root;
        private RestrictDestinationConstraint _parent;
        public ByteString keyblob() { return keyblob; }
        public void setKeyblob(ByteString _v) { _dirty = true; keyblob = _v; }
        public int isCa() { return isCa; }
        public void setIsCa(int _v) { _dirty = true; isCa = _v; }
        public RestrictDestinationConstraint _root() { return _root; }
        /**
         * The link setters also mark the entry dirty, so _check must run again before the next
         * write.
         */
        public void set_root(RestrictDestinationConstraint _v) { _dirty = true; _root = _v; }
        public RestrictDestinationConstraint _parent() { return _parent; }
        public void set_parent(RestrictDestinationConstraint _v) { _dirty = true; _parent = _v; }
    }
    private ByteString fromHostname;
    /**
     * The stored count is written as is and is not updated when the list changes.
     */
    private long numFromKeyspecs;
    private List<Keyspec> fromKeyspecs;
    private ByteString toUsername;
    private ByteString toHostname;
    private long numToHostspecs;
    private List<Keyspec> toHostspecs;
    private RestrictDestinationConstraint _root;
    private KaitaiStruct.ReadWrite _parent;
    public ByteString fromHostname() { return fromHostname; }
    public void setFromHostname(ByteString _v) { _dirty = true; fromHostname = _v; }
    public long numFromKeyspecs() { return numFromKeyspecs; }
    public void setNumFromKeyspecs(long _v) { _dirty = true; numFromKeyspecs = _v; }
    public List<Keyspec> fromKeyspecs() { return fromKeyspecs; }
    public void setFromKeyspecs(List<Keyspec> _v) { _dirty = true; fromKeyspecs = _v; }
    public ByteString toUsername() { return toUsername; }
    public void setToUsername(ByteString _v) { _dirty = true; toUsername = _v; }
    public ByteString toHostname() { return toHostname; }
    public void setToHostname(ByteString _v) { _dirty = true; toHostname = _v; }
    public long numToHostspecs() { return numToHostspecs; }
    public void setNumToHostspecs(long _v) { _dirty = true; numToHostspecs = _v; }
    public List<Keyspec> toHostspecs() { return toHostspecs; }
    public void setToHostspecs(List<Keyspec> _v) { _dirty = true; toHostspecs = _v; }
    public RestrictDestinationConstraint _root() { return _root; }
    public void set_root(RestrictDestinationConstraint _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

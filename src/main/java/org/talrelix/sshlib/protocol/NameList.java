/*
 * Reads and writes a comma-separated list of ASCII names, stored as a 4-byte big-endian byte count
 * followed by that many bytes. The outer NameList handles the count and cuts out exactly those
 * bytes as a substream. The nested NameEntry splits that substream on commas and, when writing,
 * joins the names back into a reserved area of the same size. lenEntries is never recomputed, so a
 * caller who changes the names must also set it to their encoded length, commas included.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.ConsistencyError;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NameList extends KaitaiStruct.ReadWrite {
    public static NameList fromFile(String fileName) throws IOException {
        return new NameList(new ByteBufferKaitaiStream(fileName));
    }

    public static class NameEntry extends KaitaiStruct.ReadWrite {
        public static NameEntry fromFile(String fileName) throws IOException {
            return new NameEntry(new ByteBufferKaitaiStream(fileName));
        }

        public NameEntry() {
            this(null, null, null);
        }

        public NameEntry(KaitaiStream _io) {
            this(_io, null, null);
        }

        public NameEntry(KaitaiStream _io, NameList _parent) {
            this(_io, _parent, null);
        }

        /**
         * Unlike NameList, a null _root stays null here. An entry made with the shorter
         * constructors therefore has no root, and with the one-argument form no parent, until they
         * are set.
         */
        public NameEntry(KaitaiStream _io, NameList _parent, NameList _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
        }
        /**
         * Reads names until the substream ends. readBytesTerm stops at a comma (byte 44) and drops
         * it, or stops at the end of the stream without error. Examples: "a,,b" gives ["a", "",
         * "b"], "a,b," gives ["a", "b"], and an empty substream gives an empty list.
         */
        public void _read() {
            this.data = new ArrayList<String>();
            {
                int i = 0;
                while (!_io.isEof()) {
                    this.data.add(new String(_io.readBytesTerm(((byte) (44)), false, true, false), StandardCharsets.US_ASCII));
                    i++;
                }
            }
            _dirty = false;
        }

        public void _fetchInstances() {
            for (int i = 0; i < this.data.size(); i++) {
            }
        }

        /**
         * Each name must start before the end, and a comma follows it only while room remains, so
         * the reserved area must be filled exactly. With 6 bytes, ["ab", "cde"] writes "ab,cde";
         * with 7 it writes "ab,cde,"; with 8 one byte is left over and ConsistencyError is thrown.
         */
        public void _write_Seq() {
            _assertNotDirty();
            for (int i = 0; i < this.data.size(); i++) {
                if (_io.isEof())
                    throw new ConsistencyError("data", 0, _io.size() - _io.pos());
                this._io.writeBytes(this.data.get(i).getBytes(Charset.forName("ASCII")));
                if (!_io.isEof()) {
                    this._io.writeU1(44);
                }
            }
            if (!_io.isEof())
                throw new ConsistencyError("data", 0, _io.size() - _io.pos());
        }

        /**
         * A name containing a comma would split in two on the next read, so it is rejected; the
         * error reports the comma's index within that name.
         */
        public void _check() {
            for (int i = 0; i < this.data.size(); i++) {
                if (KaitaiStream.byteArrayIndexOf(this.data.get(i).getBytes(Charset.forName("ASCII")), ((byte) (44))) != -1)
                    throw new ConsistencyError("data", -1, KaitaiStream.byteArrayIndexOf(this.data.get(i).getBytes(Charset.forName("ASCII")), ((byte) (44))));
            }
            _dirty = false;
        }
        private List<String> data;
        public List<String> data() { return data; }
        public void setData(List<String> _v) { _dirty = true; this.data = _v; }
        private NameList _root;
        private NameList _parent;
        public NameList _root() { return _root; }
        public void set_root(NameList _v) { _dirty = true; this._root = _v; }
        public NameList _parent() { return _parent; }
        public void set_parent(NameList _v) { _dirty = true; this._parent = _v; }
    }

    public NameList() {
        this(null, null, null);
    }

    public NameList(KaitaiStream _io) {
        this(_io, null, null);
    }

    public NameList(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public NameList(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, NameList _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }
    /**
     * The length is unsigned and must not exceed the remaining bytes, or ValidationExprError is
     * thrown. The entries then parse from a copy of just those bytes, so no name can run into the
     * data that follows the list.
     */
    public void _read() {
        this.lenEntries = _io.readU4be();
        long _it = this.lenEntries;
        if (!( _it <= _io().size() - _io().pos())) {
            throw new KaitaiStream.ValidationExprError(this.lenEntries, _io(), "/seq/0");
        }
        this._raw_entries = _io.readBytes(lenEntries());
        KaitaiStream _io__raw_entries = new ByteBufferKaitaiStream(_raw_entries);
        // The entry gets this list as parent and the shared _root, and _check compares both.
        this.entries = new NameEntry(_io__raw_entries, this, _root);
        this.entries._read();
        _dirty = false;
    }

    public void _fetchInstances() {
        this.entries._fetchInstances();
    }

    public void _write_Seq() {
        _assertNotDirty();
        this._io.writeU4be(this.lenEntries);
        // The reserved size is lenEntries as stored; for ["ab", "cde"] it must be 6.
        final KaitaiStream _io__raw_entries = new ByteBufferKaitaiStream(lenEntries());
        this._io.addChildStream(_io__raw_entries);

        // The parent skips past the reserved bytes now. The handler later writes the entries'
        // bytes at the saved offset, after confirming there are exactly lenEntries of them.
        long _pos2 = this._io.pos();
        this._io.seek(this._io.pos() + (lenEntries()));
        final NameList _this = this;
        _io__raw_entries.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos2) {
            protected void write(KaitaiStream parent) {
                _this._raw_entries = _io__raw_entries.toByteArray();
                if (_this._raw_entries.length != lenEntries())
                    throw new ConsistencyError("raw(entries)", lenEntries(), _this._raw_entries.length);
                parent.writeBytes(_this._raw_entries);
            }
        });
        this.entries._write_Seq(_io__raw_entries);
    }

    public void _check() {
        // An entry built with the shorter NameEntry constructors fails these checks until set_root
        // and set_parent point to this list's root and to this list.
        if (!Objects.equals(this.entries._root(), _root()))
            throw new ConsistencyError("entries", _root(), this.entries._root());
        if (!Objects.equals(this.entries._parent(), this))
            throw new ConsistencyError("entries", this, this.entries._parent());
        _dirty = false;
    }
    private long lenEntries;
    private NameEntry entries;
    private NameList _root;
    private KaitaiStruct.ReadWrite _parent;
    private byte[] _raw_entries;
    public long lenEntries() { return lenEntries; }
    public void setLenEntries(long _v) { _dirty = true; this.lenEntries = _v; }
    public NameEntry entries() { return entries; }
    public void setEntries(NameEntry _v) { _dirty = true; this.entries = _v; }
    public NameList _root() { return _root; }
    public void set_root(NameList _v) { _dirty = true; this._root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; this._parent = _v; }
    public byte[] _raw_entries() { return _raw_entries; }
    public void set_raw_Entries(byte[] _v) { _dirty = true; this._raw_entries = _v; }
}

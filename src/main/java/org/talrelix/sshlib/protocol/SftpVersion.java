/*
 * Parses and serializes a message made of a 4-byte big-endian version number followed by extension
 * records that run to the end of the stream. Each record is a name ByteString followed by a data
 * ByteString. Each Extension is created with this object as its parent and this object's root as
 * its root. _check enforces that linkage on every element before clearing the dirty flag. Writing
 * puts the version first and then each extension in list order, and it needs a stream sized to
 * exactly that total.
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

public class SftpVersion extends KaitaiStruct.ReadWrite {
    public static SftpVersion fromFile(String fileName) throws IOException {
        return new SftpVersion(new ByteBufferKaitaiStream(fileName));
    }

    public SftpVersion() {
        this(null, null, null);
    }

    public SftpVersion(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SftpVersion(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public SftpVersion(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SftpVersion _root) {
        super(_io);
        this._parent = _parent;
        // Left null, the root becomes this object; Extension differs and keeps whatever root it is
        // given.
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        this.version = this._io.readU4be();
        this.extensions = new ArrayList<Extension>();
        {
            int i = 0;
            // Extensions have no count, so they are read until end of stream; a body holding only
            // the 4-byte version gives an empty list.
            while (!this._io.isEof()) {
                // Passing this and _root ties each parsed extension into the tree, so _check
                // passes after a plain read.
                this.extensions.add(new Extension(this._io, this, _root));
                this.extensions.get((this.extensions.size() - 1))._read();
                i++;
            }
        }
        _dirty = false;
    }

    public void _fetchInstances() {
        for (int i = 0; i < this.extensions.size(); i++) {
            this.extensions.get(i)._fetchInstances();
        }
    }

    public void _write_Seq() {
        _assertNotDirty();
        this._io.writeU4be(this.version);
        for (int i = 0; i < this.extensions.size(); i++) {
            // If the stream is already at its end before extension i is written, ConsistencyError
            // is thrown because too little space was allocated.
            if (this._io.isEof()) {
                throw new ConsistencyError("extensions", 0, this._io.size() - this._io.pos());
            }
            this.extensions.get((i))._write_Seq(this._io);
        }
        // Bytes left after the last extension also fail. A 20-byte stream holding the version and
        // one 10-byte extension leaves 6 bytes, and ConsistencyError is raised with 0 expected and
        // 6 actual.
        if (!this._io.isEof()) {
            throw new ConsistencyError("extensions", 0, this._io.size() - this._io.pos());
        }
    }

    @Override
    public void _check() {
        for (int i = 0; i < this.extensions.size(); i++) {
            // An extension added through setExtensions must have had set_root and set_parent
            // pointed at this tree. One built with Extension(io) has a null root and is rejected
            // here, compared with Objects.equals.
            if (!Objects.equals(this.extensions.get((i))._root(), _root())) {
                throw new ConsistencyError("extensions", _root(), this.extensions.get((i))._root());
            }
            if (!Objects.equals(this.extensions.get((i))._parent(), this)) {
                throw new ConsistencyError("extensions", this, this.extensions.get((i))._parent());
            }
        }
        _dirty = false;
    }
    /**
     * One name/data pair. Its constructors never default the root to itself, so a standalone
     * Extension has a null root unless one is passed or set.
     */
    public static class Extension extends KaitaiStruct.ReadWrite {
        public static Extension fromFile(String fileName) throws IOException {
            return new Extension(new ByteBufferKaitaiStream(fileName));
        }

        public Extension() {
            this(null, null, null);
        }

        public Extension(KaitaiStream _io) {
            this(_io, null, null);
        }

        public Extension(KaitaiStream _io, SftpVersion _parent) {
            this(_io, _parent, null);
        }

        public Extension(KaitaiStream _io, SftpVersion _parent, SftpVersion _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
        }
        public void _read() {
            this.name = new ByteString(this._io);
            this.name._read();
            this.data = new ByteString(this._io);
            this.data._read();
            _dirty = false;
        }

        public void _fetchInstances() {
            // Both fields are dereferenced, so _read or their setters must have set them first.
            this.name._fetchInstances();
            this.data._fetchInstances();
        }

        public void _write_Seq() {
            _assertNotDirty();
            this.name._write_Seq(this._io);
            this.data._write_Seq(this._io);
        }

        @Override
        public void _check() {
            // Extension has no constraints of its own; its root and parent links are checked by
            // the owning SftpVersion.
            _dirty = false;
        }
        private ByteString name;
        private ByteString data;
        private SftpVersion _root;
        private SftpVersion _parent;
        public ByteString name() { return name; }
        public void setName(ByteString _v) { _dirty = true; name = _v; }
        public ByteString data() { return data; }
        public void setData(ByteString _v) { _dirty = true; data = _v; }
        public SftpVersion _root() { return _root; }
        public void set_root(SftpVersion _v) { _dirty = true; _root = _v; }
        @Override
        public SftpVersion _parent() { return _parent; }
        public void set_parent(SftpVersion _v) { _dirty = true; _parent = _v; }
    }
    private long version;
    private List<Extension> extensions;
    private SftpVersion _root;
    private KaitaiStruct.ReadWrite _parent;
    public long version() { return version; }
    public void setVersion(long _v) { _dirty = true; version = _v; }
    public List<Extension> extensions() { return extensions; }
    public void setExtensions(List<Extension> _v) { _dirty = true; extensions = _v; }
    public SftpVersion _root() { return _root; }
    public void set_root(SftpVersion _v) { _dirty = true; _root = _v; }
    @Override
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

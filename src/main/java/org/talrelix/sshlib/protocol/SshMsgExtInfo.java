/*
 * Parses and writes a message holding a 32-bit big-endian count followed by that many name/value
 * entries, each an ASCII name string and a byte-string value. _read checks the count against the
 * bytes left before building the list, then reads each Extension with this message as parent and
 * the shared root. _check confirms the count equals the list size and that every entry points back
 * to this message's root and to this message as parent. _write_Seq writes the stored count, not
 * the list size, so callers who edit the list should update numExtensions and run _check first.
 * Running _check also clears the dirty flag that _write_Seq asserts on.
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

/**
 * Sent right after NEWKEYS by a party that supports negotiation extensions.
 * Message type: SSH_MSG_EXT_INFO.
 * 
 * Contains name/value pairs indicating supported extensions, such as
 * server-sig-algs, which lists the signature algorithms the server accepts.
 * 
 * Used to negotiate optional protocol extensions like publickey signature algorithms.
 */
public class SshMsgExtInfo extends KaitaiStruct.ReadWrite {
    /**
     * Only wraps the file bytes; _read must follow.
     */
    public static SshMsgExtInfo fromFile(String fileName) throws IOException {
        return new SshMsgExtInfo(new ByteBufferKaitaiStream(fileName));
    }

    public SshMsgExtInfo() {
        this(null, null, null);
    }

    public SshMsgExtInfo(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SshMsgExtInfo(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public SshMsgExtInfo(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SshMsgExtInfo _root) {
        super(_io);
        this._parent = _parent;
        // A top-level message becomes its own root, and each Extension entry is then given that
        // root.
        this._root = _root == null ? this : _root;
    }

    public void _read() {
        this.numExtensions = this._io.readU4be();
        // Worked case: with 20 bytes left after the count, 20 / 8 is 2, so a count of 3 is
        // rejected before any list is built or entry read.
        long _it = numExtensions;
        // Each extension takes at least 8 bytes (two length prefixes)
        if (_it > (_io().size() - _io().pos()) / 8L) {
            // The error carries the rejected count and the path of the first sequence field.
            throw new KaitaiStream.ValidationExprError(numExtensions, this._io, "/seq/0");
        }
        this.extensions = new ArrayList<Extension>();
        // Each entry gets this message as parent and the shared root, which _check later requires.
        for (int i = 0; i < numExtensions(); i++) {
            Extension _t_extensions = new Extension(this._io, this, _root);
            try {
                _t_extensions._read();
            } finally {
                // Added in finally, so an entry whose _read throws part way is still in the list
                // when the exception leaves _read.
                this.extensions.add(_t_extensions);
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
        // Writes the stored count, not extensions.size(); only _check ties the two together.
        this._io.writeU4be(this.numExtensions);
        for (int i = 0; i < this.extensions.size(); i++) {
            this.extensions.get(i)._write_Seq(this._io);
        }
    }

    public void _check() {
        // For example, a count of 2 with three entries in the list raises ConsistencyError naming
        // "extensions".
        if (this.extensions.size() != numExtensions()) {
            throw new ConsistencyError("extensions", numExtensions(), this.extensions.size());
        }
        for (int i = 0; i < this.extensions.size(); i++) {
            // An entry built with the no-argument constructor has a null root and parent, so it
            // fails here until set_root and set_parent are called with this message's root and
            // this message.
            if (!Objects.equals(this.extensions.get(i)._root(), _root())) {
                throw new ConsistencyError("extensions", _root(), this.extensions.get(i)._root());
            }
            if (!Objects.equals(this.extensions.get(i)._parent(), this)) {
                throw new ConsistencyError("extensions", this, this.extensions.get(i)._parent());
            }
        }
        _dirty = false;
    }

    /**
     * One name/value entry. Unlike the outer message, its constructor never makes it its own root,
     * so the root must come from the caller.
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

        public Extension(KaitaiStream _io, SshMsgExtInfo _parent) {
            this(_io, _parent, null);
        }

        public Extension(KaitaiStream _io, SshMsgExtInfo _parent, SshMsgExtInfo _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
        }

        public void _read() {
            // Name first, then value; both advance the shared stream, matching the order
            // _write_Seq uses.
            this.extensionName = new AsciiString(this._io);
            this.extensionName._read();
            this.extensionValue = new ByteString(this._io);
            this.extensionValue._read();
            _dirty = false;
        }

        public void _fetchInstances() {
            this.extensionName._fetchInstances();
            this.extensionValue._fetchInstances();
        }

        public void _write_Seq() {
            _assertNotDirty();
            this.extensionName._write_Seq(this._io);
            this.extensionValue._write_Seq(this._io);
        }

        /**
         * Does not inspect the name or value; it only clears the dirty flag.
         */
        public void _check() {
            _dirty = false;
        }
        private AsciiString extensionName;
        private ByteString extensionValue;
        private SshMsgExtInfo _root;
        private SshMsgExtInfo _parent;

        /**
         * Extension name (e.g., "server-sig-algs")
         */
        public AsciiString extensionName() { return extensionName; }

        /**
         * Extension value (format depends on extension name)
         */
        public ByteString extensionValue() { return extensionValue; }
        public void setExtensionName(AsciiString _v) { _dirty = true; extensionName = _v; }
        public void setExtensionValue(ByteString _v) { _dirty = true; extensionValue = _v; }
        public SshMsgExtInfo _root() { return _root; }
        public void set_root(SshMsgExtInfo _v) { _dirty = true; _root = _v; }
        public SshMsgExtInfo _parent() { return _parent; }
        public void set_parent(SshMsgExtInfo _v) { _dirty = true; _parent = _v; }
    }
    /**
     * Unsigned 32-bit count stored in a long.
     */
    private long numExtensions;
    private List<Extension> extensions;
    private SshMsgExtInfo _root;
    private KaitaiStruct.ReadWrite _parent;
    public long numExtensions() { return numExtensions; }
    public List<Extension> extensions() { return extensions; }
    public void setNumExtensions(long _v) { _dirty = true; numExtensions = _v; }
    public void setExtensions(List<Extension> _v) { _dirty = true; extensions = _v; }
    public SshMsgExtInfo _root() { return _root; }
    public void set_root(SshMsgExtInfo _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

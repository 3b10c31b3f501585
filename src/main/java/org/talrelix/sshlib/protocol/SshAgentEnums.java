/*
 * Gathers the SSH agent protocol's numeric codes in two enums, ConstraintKind and MessageType,
 * each able to map a wire number back to its constant. The enclosing struct reads and writes no
 * bytes, so its _read, _check and _write_Seq only clear or test the dirty flag.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class SshAgentEnums extends KaitaiStruct.ReadWrite {
    public static SshAgentEnums fromFile(String fileName) throws IOException {
        return new SshAgentEnums(new ByteBufferKaitaiStream(fileName));
    }

    public enum ConstraintKind {
        LIFETIME(1),
        CONFIRM(2);

        private final long id;
        ConstraintKind(long id) { this.id = id; }
        public long id() { return id; }
        /**
         * Filled once from values() in the static block below; byId then returns the constant for
         * a known number, e.g. 2 gives CONFIRM, and null for any other, e.g. 3, so callers must
         * test for null.
         */
        private static final Map<Long, ConstraintKind> byId = new HashMap<Long, ConstraintKind>(2);
        static {
            for (ConstraintKind e : ConstraintKind.values())
                byId.put(e.id(), e);
        }
        public static ConstraintKind byId(long id) { return byId.get(id); }
    }

    public enum MessageType {
        FAILURE(5),
        SUCCESS(6),
        REQUEST_IDENTITIES(11),
        IDENTITIES_ANSWER(12),
        SIGN_REQUEST(13),
        SIGN_RESPONSE(14),
        ADD_IDENTITY(17),
        REMOVE_IDENTITY(18),
        REMOVE_ALL_IDENTITIES(19),
        LOCK(22),
        UNLOCK(23),
        ADD_ID_CONSTRAINED(25),
        EXTENSION(27);

        private final long id;
        MessageType(long id) { this.id = id; }
        public long id() { return id; }
        /**
         * Built like the ConstraintKind map; SshAgentMessage relies on the null that byId returns
         * for an unknown type byte, e.g. 7, to keep such a body as raw bytes.
         */
        private static final Map<Long, MessageType> byId = new HashMap<Long, MessageType>(13);
        static {
            for (MessageType e : MessageType.values())
                byId.put(e.id(), e);
        }
        public static MessageType byId(long id) { return byId.get(id); }
    }

    public SshAgentEnums() {
        this(null, null, null);
    }

    public SshAgentEnums(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SshAgentEnums(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public SshAgentEnums(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SshAgentEnums _root) {
        super(_io);
        this._parent = _parent;
        // A null root makes this object its own root, which every shorter constructor passes.
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        _dirty = false;
    }

    public void _fetchInstances() {
    }

    public void _write_Seq() {
        // Nothing is written, but _assertNotDirty still fails if a setter ran since the last _read
        // or _check.
        _assertNotDirty();
    }

    public void _check() {
        _dirty = false;
    }
    private SshAgentEnums _root;
    private KaitaiStruct.ReadWrite _parent;
    public SshAgentEnums _root() { return _root; }
    public void set_root(SshAgentEnums _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

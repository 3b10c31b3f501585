/*
 * Reads and writes a binary revocation list with the Kaitai Struct runtime. A fixed header is read
 * field by field, and the remaining bytes are split into typed sections until the stream ends.
 * Each Section and CertificateSection has a one-byte type code, a four-byte big-endian length and
 * a body. The body bytes are copied into a separate sub-stream, so a nested type that reads to
 * end-of-stream stops at its own record. Nested objects keep their parent and a shared root.
 * Setters mark objects dirty, so _check must run before _write_Seq, and writing reserves each
 * body's bytes and fills them later through a write-back handler.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.ConsistencyError;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * KRL (Key Revocation List) file parser for OpenSSH.
 * 
 * The KRL format is used to distribute lists of revoked SSH keys,
 * allowing clients to reject keys that have been compromised or
 * should no longer be trusted.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class SshKrl extends KaitaiStruct.ReadWrite {
    // Loads the whole file into a buffer-backed stream but does not parse it; _read must be called
    // before any getter returns data.
    public static SshKrl fromFile(String fileName) throws IOException {
        return new SshKrl(new ByteBufferKaitaiStream(fileName));
    }

    // With no stream attached, this object has no data until its fields are filled through
    // setters.
    public SshKrl() {
        this(null, null, null);
    }

    public SshKrl(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SshKrl(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    // Only the top-level type falls back to itself as root when none is passed; the nested types
    // store their root argument as given, so _read passes _root down explicitly.
    public SshKrl(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SshKrl _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }
    // The header has no length prefix, so the order of reads fixes the layout: an 8-byte
    // signature, a big-endian u4 version, three big-endian u8 values, two ByteString fields, then
    // sections to the end.
    public void _read() {
        this.magic = this._io.readBytes(8L);
        // Checks the fixed eight-byte signature first; any other leading bytes abort with
        // ValidationNotEqualError before further bytes are consumed.
        if (!(Arrays.equals(magic(), new byte[] { 83, 83, 72, 75, 82, 76, 10, 0 }))) {
            throw new KaitaiStream.ValidationNotEqualError(new byte[] { 83, 83, 72, 75, 82, 76, 10, 0 }, magic(), this._io(), "/seq/0");
        }
        // Only version 1 is accepted; for example, the bytes 00 00 00 02 here throw
        // ValidationNotEqualError at path /seq/1.
        this.formatVersion = this._io.readU4be();
        if (!(formatVersion() == 1)) {
            throw new KaitaiStream.ValidationNotEqualError(1, formatVersion(), this._io(), "/seq/1");
        }
        // krlVersion and generatedDate are stored unchecked; readU8be returns a Java long, so a
        // value above Long.MAX_VALUE comes out negative.
        this.krlVersion = this._io.readU8be();
        this.generatedDate = this._io.readU8be();
        // A nonzero flags word is rejected here, and _check repeats the same test before writing.
        this.flags = this._io.readU8be();
        if (!(flags() == 0)) {
            throw new KaitaiStream.ValidationNotEqualError(0, flags(), this._io(), "/seq/4");
        }
        this.reserved = new ByteString(this._io);
        this.reserved._read();
        this.comment = new ByteString(this._io);
        this.comment._read();
        // No count is stored for sections, so the loop runs until no bytes are left; if the header
        // ends exactly at end of stream, the list is empty rather than an error.
        this.sections = new ArrayList<Section>();
        {
            int i = 0;
            while (!this._io.isEof()) {
                Section _it = new Section(this._io, this, _root);
                // The finally adds the section even when its _read throws, so after a failure the
                // list ends with the partly read section while the exception still propagates.
                try {
                    _it._read();
                } finally {
                    this.sections.add(_it);
                }
                i++;
            }
        }
        // A freshly parsed object matches its stream, so it is marked clean and _write_Seq can run
        // without a prior _check.
        this._dirty = false;
    }

    // Recurses into the two ByteString fields and each section, in the same order that _read
    // visits them.
    public void _fetchInstances() {
        this.reserved._fetchInstances();
        this.comment._fetchInstances();
        for (int i = 0; i < this.sections.size(); i++) {
            this.sections.get(i)._fetchInstances();
        }
    }

    // Throws from _assertNotDirty if any setter ran after the last _read or _check. The target
    // stream must be sized to hold exactly the header plus all sections.
    public void _write_Seq() {
        _assertNotDirty();
        this._io.writeBytes(this.magic);
        this._io.writeU4be(this.formatVersion);
        this._io.writeU8be(this.krlVersion);
        this._io.writeU8be(this.generatedDate);
        this._io.writeU8be(this.flags);
        this.reserved._write_Seq(this._io);
        this.comment._write_Seq(this._io);
        // Before each section the stream must still have room; if it runs out, the stream size and
        // the section lengths disagree, and the remaining byte count is reported in a
        // ConsistencyError.
        for (int i = 0; i < this.sections.size(); i++) {
            if (this._io.isEof()) {
                throw new ConsistencyError("sections", 0, this._io.size() - this._io.pos());
            }
            this.sections.get(i)._write_Seq(this._io);
        }
        // No bytes may remain after the last section, mirroring the read loop that consumes to end
        // of stream; for example, a 100-byte stream with 96 bytes written fails with 4 remaining.
        if (!this._io.isEof()) {
            throw new ConsistencyError("sections", 0, this._io.size() - this._io.pos());
        }
    }

    // Repeats the read-time checks without a stream, so the exceptions carry null io. The magic
    // length is tested first, so a short array is reported as a length mismatch. Each section must
    // point back to this object and share its root, but sections are not recursed into and need
    // their own _check.
    public void _check() {
        if (this.magic.length != 8)
            throw new ConsistencyError("magic", 8, this.magic.length);
        if (!(Arrays.equals(magic(), new byte[] { 83, 83, 72, 75, 82, 76, 10, 0 }))) {
            throw new KaitaiStream.ValidationNotEqualError(new byte[] { 83, 83, 72, 75, 82, 76, 10, 0 }, magic(), null, "/seq/0");
        }
        if (!(formatVersion() == 1)) {
            throw new KaitaiStream.ValidationNotEqualError(1, formatVersion(), null, "/seq/1");
        }
        if (!(flags() == 0)) {
            throw new KaitaiStream.ValidationNotEqualError(0, flags(), null, "/seq/4");
        }
        for (int i = 0; i < this.sections.size(); i++) {
            if (!Objects.equals(this.sections.get(i)._root(), _root()))
                throw new ConsistencyError("sections", _root(), this.sections.get(i)._root());
            if (!Objects.equals(this.sections.get(i)._parent(), this))
                throw new ConsistencyError("sections", this, this.sections.get(i)._parent());
        }
        // Clearing the flag here is what lets _write_Seq proceed after setters were used.
        this._dirty = false;
    }

    // Body of a type-1 Section: a caKey ByteString, a reserved ByteString, then certificate
    // sections filling the rest of the body.
    public static class Certificates extends KaitaiStruct.ReadWrite {
        public static Certificates fromFile(String fileName) throws IOException {
            return new Certificates(new ByteBufferKaitaiStream(fileName));
        }

        public Certificates() {
            this(null, null, null);
        }

        public Certificates(KaitaiStream _io) {
            this(_io, null, null);
        }

        public Certificates(KaitaiStream _io, SshKrl.Section _parent) {
            this(_io, _parent, null);
        }

        /**
         * The root is stored exactly as passed, so a Certificates built through the shorter
         * constructors reports null from _root().
         */
        public Certificates(KaitaiStream _io, SshKrl.Section _parent, SshKrl _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
        }

        /**
         * When Section builds this object, _io is a sub-stream over exactly that section's len
         * bytes, so the loop below stops at the section's end rather than the file's.
         */
        public void _read() {
            this.caKey = new ByteString(this._io);
            this.caKey._read();
            this.reserved = new ByteString(this._io);
            this.reserved._read();
            this.sections = new ArrayList<CertificateSection>();
            {
                int i = 0;
                while (!this._io.isEof()) {
                    CertificateSection _it = new CertificateSection(this._io, this, _root);
                    // As at the top level, a certificate section that fails to read is still added
                    // to the list before the exception propagates.
                    try {
                        _it._read();
                    } finally {
                        this.sections.add(_it);
                    }
                    i++;
                }
            }
            // Marked clean after a full read, so this body can be written back without calling
            // _check.
            this._dirty = false;
        }

        public void _fetchInstances() {
            this.caKey._fetchInstances();
            this.reserved._fetchInstances();
            for (int i = 0; i < this.sections.size(); i++) {
                this.sections.get(i)._fetchInstances();
            }
        }

        /**
         * Writes into the child stream that Section allocated with exactly len bytes. The caKey,
         * reserved and certificate sections must fill it exactly; otherwise the end-of-stream test
         * before a section or after the loop fails.
         */
        public void _write_Seq() {
            _assertNotDirty();
            this.caKey._write_Seq(this._io);
            this.reserved._write_Seq(this._io);
            for (int i = 0; i < this.sections.size(); i++) {
                if (this._io.isEof()) {
                    throw new ConsistencyError("sections", 0, this._io.size() - this._io.pos());
                }
                this.sections.get(i)._write_Seq(this._io);
            }
            if (!this._io.isEof()) {
                throw new ConsistencyError("sections", 0, this._io.size() - this._io.pos());
            }
        }

        /**
         * Only the parent and root links of each certificate section are compared; caKey and
         * reserved are not examined.
         */
        public void _check() {
            for (int i = 0; i < this.sections.size(); i++) {
                if (!Objects.equals(this.sections.get(i)._root(), _root()))
                    throw new ConsistencyError("sections", _root(), this.sections.get(i)._root());
                if (!Objects.equals(this.sections.get(i)._parent(), this))
                    throw new ConsistencyError("sections", this, this.sections.get(i)._parent());
            }
            this._dirty = false;
        }
        private ByteString caKey;
        private ByteString reserved;
        /**
         * Certificate sections in stream order; _write_Seq emits them in list order.
         */
        private List<CertificateSection> sections;
        private SshKrl _root;
        private SshKrl.Section _parent;
        public ByteString caKey() { return caKey; }
        public void setCaKey(ByteString _v) { _dirty = true; caKey = _v; }
        public ByteString reserved() { return reserved; }
        public void setReserved(ByteString _v) { _dirty = true; reserved = _v; }
        public List<CertificateSection> sections() { return sections; }
        public void setSections(List<CertificateSection> _v) { _dirty = true; sections = _v; }
        public SshKrl _root() { return _root; }
        public void set_root(SshKrl _v) { _dirty = true; _root = _v; }
        public SshKrl.Section _parent() { return _parent; }
        public void set_parent(SshKrl.Section _v) { _dirty = true; _parent = _v; }
    }
    // A type byte, an unsigned big-endian u4 length and a body whose Java type depends on the type
    // byte. The body is held as Object and cast per kind in every method.
    public static class CertificateSection extends KaitaiStruct.ReadWrite {
        public static CertificateSection fromFile(String fileName) throws IOException {
            return new CertificateSection(new ByteBufferKaitaiStream(fileName));
        }

        public CertificateSection() {
            this(null, null, null);
        }

        public CertificateSection(KaitaiStream _io) {
            this(_io, null, null);
        }

        public CertificateSection(KaitaiStream _io, SshKrl.Certificates _parent) {
            this(_io, _parent, null);
        }

        public CertificateSection(KaitaiStream _io, SshKrl.Certificates _parent, SshKrl _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
        }

        public void _read() {
            this.kind = this._io.readU1();
            this.len = this._io.readU4be();
            // The declared length must fit in what remains of the enclosing stream; for example,
            // with 10 bytes left, a len of 16 throws ValidationExprError before any body byte is
            // read.
            if (!(this.len <= _io().size() - _io().pos())) {
                throw new KaitaiStream.ValidationExprError(this.len, this._io(), "/types/certificate_section/seq/1");
            }
            {
                // Codes 32 to 35 and 57 get typed bodies. Any other code keeps the len bytes as a
                // plain byte[], so unknown records still round-trip through read and write.
                switch (kind()) {
                case 32: {
                    // The body is copied into _raw_body and parsed from its own stream, which
                    // limits bodies that read until end of stream to exactly len bytes.
                    this._raw_body = this._io.readBytes(len());
                    KaitaiStream io = new ByteBufferKaitaiStream(this._raw_body);
                    this.body = new SerialList(io, this, _root);
                    ((SerialList) (this.body))._read();
                    break;
                }
                case 33: {
                    this._raw_body = this._io.readBytes(len());
                    KaitaiStream io = new ByteBufferKaitaiStream(this._raw_body);
                    this.body = new SerialRange(io, this, _root);
                    ((SerialRange) (this.body))._read();
                    break;
                }
                case 34: {
                    this._raw_body = this._io.readBytes(len());
                    KaitaiStream io = new ByteBufferKaitaiStream(this._raw_body);
                    this.body = new SerialBitmap(io, this, _root);
                    ((SerialBitmap) (this.body))._read();
                    break;
                }
                case 35: {
                    this._raw_body = this._io.readBytes(len());
                    KaitaiStream io = new ByteBufferKaitaiStream(this._raw_body);
                    this.body = new Strings(io, this, _root);
                    ((Strings) (this.body))._read();
                    break;
                }
                case 57: {
                    this._raw_body = this._io.readBytes(len());
                    KaitaiStream io = new ByteBufferKaitaiStream(this._raw_body);
                    this.body = new Extension(io, this, _root);
                    ((Extension) (this.body))._read();
                    break;
                }
                default: {
                    // The raw bytes become the body itself, and _raw_body is not assigned in this
                    // branch.
                    this.body = this._io.readBytes(len());
                    break;
                }
                }
            }
            this._dirty = false;
        }

        /**
         * Dispatches on kind exactly as _read did; kind and body must stay consistent, because a
         * body of another type fails the cast.
         */
        public void _fetchInstances() {
            {
                switch (kind()) {
                case 32: {
                    ((SerialList) (this.body))._fetchInstances();
                    break;
                }
                case 33: {
                    ((SerialRange) (this.body))._fetchInstances();
                    break;
                }
                case 34: {
                    ((SerialBitmap) (this.body))._fetchInstances();
                    break;
                }
                case 35: {
                    ((Strings) (this.body))._fetchInstances();
                    break;
                }
                case 57: {
                    ((Extension) (this.body))._fetchInstances();
                    break;
                }
                default: {
                    break;
                }
                }
            }
        }

        /**
         * Writes the type byte and length, then handles typed bodies. For those, a child stream of
         * exactly len bytes is allocated, the parent skips that many bytes, and a handler later
         * copies the child's bytes into the gap.
         */
        public void _write_Seq() {
            _assertNotDirty();
            this._io.writeU1(this.kind);
            this._io.writeU4be(this.len);
            {
                switch (kind()) {
                case 32: {
                    final KaitaiStream io = new ByteBufferKaitaiStream(len());
                    this._io.addChildStream(io);
                    // The position is captured before seeking so that the handler knows where the
                    // body belongs in the parent.
                    final long _pos = this._io.pos();
                    // Skipping lets the parent go on to the next record while the body is pending;
                    // for example, at position 40 with len 24 the parent moves to 64, and the
                    // handler later writes bytes 40 to 63.
                    this._io.seek(this._io.pos() + (len()));
                    final CertificateSection _this = this;
                    io.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos) {
                        protected void write(KaitaiStream parent) {
                            // The handler refreshes _raw_body from the child's final bytes and
                            // compares the count with len before copying; a mismatch throws
                            // ConsistencyError with both sizes.
                            _this._raw_body = io.toByteArray();
                            if (_this._raw_body.length != len())
                                throw new ConsistencyError("raw(body)", len(), _this._raw_body.length);
                            parent.writeBytes(_this._raw_body);
                        }
                    });
                    ((SerialList) (this.body))._write_Seq(io);
                    break;
                }
                case 33: {
                    final KaitaiStream io = new ByteBufferKaitaiStream(len());
                    this._io.addChildStream(io);
                    final long _pos = this._io.pos();
                    this._io.seek(this._io.pos() + (len()));
                    final CertificateSection _this = this;
                    io.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos) {
                        protected void write(KaitaiStream parent) {
                            _this._raw_body = io.toByteArray();
                            if (_this._raw_body.length != len())
                                throw new ConsistencyError("raw(body)", len(), _this._raw_body.length);
                            parent.writeBytes(_this._raw_body);
                        }
                    });
                    ((SerialRange) (this.body))._write_Seq(io);
                    break;
                }
                case 34: {
                    final KaitaiStream io = new ByteBufferKaitaiStream(len());
                    this._io.addChildStream(io);
                    final long _pos = this._io.pos();
                    this._io.seek(this._io.pos() + (len()));
                    final CertificateSection _this = this;
                    io.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos) {
                        protected void write(KaitaiStream parent) {
                            _this._raw_body = io.toByteArray();
                            if (_this._raw_body.length != len())
                                throw new ConsistencyError("raw(body)", len(), _this._raw_body.length);
                            parent.writeBytes(_this._raw_body);
                        }
                    });
                    ((SerialBitmap) (this.body))._write_Seq(io);
                    break;
                }
                case 35: {
                    final KaitaiStream io = new ByteBufferKaitaiStream(len());
                    this._io.addChildStream(io);
                    final long _pos = this._io.pos();
                    this._io.seek(this._io.pos() + (len()));
                    final CertificateSection _this = this;
                    io.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos) {
                        protected void write(KaitaiStream parent) {
                            _this._raw_body = io.toByteArray();
                            if (_this._raw_body.length != len())
                                throw new ConsistencyError("raw(body)", len(), _this._raw_body.length);
                            parent.writeBytes(_this._raw_body);
                        }
                    });
                    ((Strings) (this.body))._write_Seq(io);
                    break;
                }
                case 57: {
                    final KaitaiStream io = new ByteBufferKaitaiStream(len());
                    this._io.addChildStream(io);
                    final long _pos = this._io.pos();
                    this._io.seek(this._io.pos() + (len()));
                    final CertificateSection _this = this;
                    io.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos) {
                        protected void write(KaitaiStream parent) {
                            _this._raw_body = io.toByteArray();
                            if (_this._raw_body.length != len())
                                throw new ConsistencyError("raw(body)", len(), _this._raw_body.length);
                            parent.writeBytes(_this._raw_body);
                        }
                    });
                    ((Extension) (this.body))._write_Seq(io);
                    break;
                }
                default: {
                    // Raw bodies are written as they are, with no length test here; _check is
                    // where their size is compared with len.
                    this._io.writeBytes((byte[]) (this.body));
                    break;
                }
                }
            }
        }

        /**
         * For typed bodies, checks that the body's parent is this object and that its root
         * matches. For raw bodies, the array length must equal len; for example, len 12 with a
         * 10-byte array throws ConsistencyError.
         */
        public void _check() {
            {
                switch (kind()) {
                case 32: {
                    if (!Objects.equals(((SerialList) (this.body))._root(), _root()))
                        throw new ConsistencyError("body", _root(), ((SerialList) (this.body))._root());
                    if (!Objects.equals(((SerialList) (this.body))._parent(), this))
                        throw new ConsistencyError("body", this, ((SerialList) (this.body))._parent());
                    break;
                }
                case 33: {
                    if (!Objects.equals(((SerialRange) (this.body))._root(), _root()))
                        throw new ConsistencyError("body", _root(), ((SerialRange) (this.body))._root());
                    if (!Objects.equals(((SerialRange) (this.body))._parent(), this))
                        throw new ConsistencyError("body", this, ((SerialRange) (this.body))._parent());
                    break;
                }
                case 34: {
                    if (!Objects.equals(((SerialBitmap) (this.body))._root(), _root()))
                        throw new ConsistencyError("body", _root(), ((SerialBitmap) (this.body))._root());
                    if (!Objects.equals(((SerialBitmap) (this.body))._parent(), this))
                        throw new ConsistencyError("body", this, ((SerialBitmap) (this.body))._parent());
                    break;
                }
                case 35: {
                    if (!Objects.equals(((Strings) (this.body))._root(), _root()))
                        throw new ConsistencyError("body", _root(), ((Strings) (this.body))._root());
                    if (!Objects.equals(((Strings) (this.body))._parent(), this))
                        throw new ConsistencyError("body", this, ((Strings) (this.body))._parent());
                    break;
                }
                case 57: {
                    if (!Objects.equals(((Extension) (this.body))._root(), _root()))
                        throw new ConsistencyError("body", _root(), ((Extension) (this.body))._root());
                    if (!Objects.equals(((Extension) (this.body))._parent(), this))
                        throw new ConsistencyError("body", this, ((Extension) (this.body))._parent());
                    break;
                }
                default: {
                    if (((byte[]) (this.body)).length != len())
                        throw new ConsistencyError("body", len(), ((byte[]) (this.body)).length);
                    break;
                }
                }
            }
            this._dirty = false;
        }
        /**
         * Type code read as an unsigned byte, so 0 to 255.
         */
        private int kind;
        /**
         * Unsigned 32-bit body length, 0 to 4294967295, held in a long.
         */
        private long len;
        /**
         * A SerialList, SerialRange, SerialBitmap, Strings or Extension for the typed codes, or a
         * byte[] for any other code.
         */
        private Object body;
        private SshKrl _root;
        private SshKrl.Certificates _parent;
        /**
         * Body bytes for typed codes, set by _read and refreshed by the write-back handler during
         * writing.
         */
        private byte[] _raw_body;
        public int kind() { return kind; }
        public void setKind(int _v) { _dirty = true; kind = _v; }
        public long len() { return len; }
        public void setLen(long _v) { _dirty = true; len = _v; }
        public Object body() { return body; }
        public void setBody(Object _v) { _dirty = true; body = _v; }
        public SshKrl _root() { return _root; }
        public void set_root(SshKrl _v) { _dirty = true; _root = _v; }
        public SshKrl.Certificates _parent() { return _parent; }
        public void set_parent(SshKrl.Certificates _v) { _dirty = true; _parent = _v; }
        public byte[] _raw_body() { return _raw_body; }
        public void set_raw_Body(byte[] _v) { _dirty = true; _raw_body = _v; }
    }
    // A name ByteString, one critical byte limited to 0 or 1, and a contents ByteString. It serves
    // as the body of both Section and CertificateSection, which is why its parent is typed as
    // ReadWrite.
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

        public Extension(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
            this(_io, _parent, null);
        }

        public Extension(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SshKrl _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
        }

        public void _read() {
            this.name = new ByteString(this._io);
            this.name._read();
            this.critical = this._io.readU1();
            // Any critical value other than 0 or 1 throws ValidationNotAnyOfError; for example, 2
            // is rejected.
            if (!((critical() == 0) || (critical() == 1))) {
                throw new KaitaiStream.ValidationNotAnyOfError(this.critical, this._io(), "/types/extension/seq/1");
            }
            this.contents = new ByteString(this._io);
            this.contents._read();
            this._dirty = false;
        }

        public void _fetchInstances() {
            this.name._fetchInstances();
            this.contents._fetchInstances();
        }

        /**
         * No size check happens here; the enclosing section's write-back handler compares the
         * bytes written with len.
         */
        public void _write_Seq() {
            _assertNotDirty();
            this.name._write_Seq(this._io);
            this._io.writeU1(this.critical);
            this.contents._write_Seq(this._io);
        }

        /**
         * Only the critical byte is rechecked; name and contents are not examined.
         */
        public void _check() {
            if (!((critical() == 0) || (critical() == 1))) {
                throw new KaitaiStream.ValidationNotAnyOfError(this.critical, null, "/types/extension/seq/1");
            }
            this._dirty = false;
        }
        private ByteString name;
        private int critical;
        private ByteString contents;
        private SshKrl _root;
        private KaitaiStruct.ReadWrite _parent;
        public ByteString name() { return name; }
        public void setName(ByteString _v) { _dirty = true; name = _v; }
        public int critical() { return critical; }
        public void setCritical(int _v) { _dirty = true; critical = _v; }
        public ByteString contents() { return contents; }
        public void setContents(ByteString _v) { _dirty = true; contents = _v; }
        public SshKrl _root() { return _root; }
        public void set_root(SshKrl _v) { _dirty = true; _root = _v; }
        public KaitaiStruct.ReadWrite _parent() { return _parent; }
        public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
    }
    // Same type-length-body layout as CertificateSection, but used directly under the top-level
    // object and with its own set of type codes.
    public static class Section extends KaitaiStruct.ReadWrite {
        public static Section fromFile(String fileName) throws IOException {
            return new Section(new ByteBufferKaitaiStream(fileName));
        }

        public Section() {
            this(null, null, null);
        }

        public Section(KaitaiStream _io) {
            this(_io, null, null);
        }

        public Section(KaitaiStream _io, SshKrl _parent) {
            this(_io, _parent, null);
        }

        public Section(KaitaiStream _io, SshKrl _parent, SshKrl _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
        }

        public void _read() {
            this.kind = this._io.readU1();
            this.len = this._io.readU4be();
            // The same bound as in CertificateSection: len may not exceed the bytes left in the
            // enclosing stream.
            if (!(this.len <= _io().size() - _io().pos())) {
                throw new KaitaiStream.ValidationExprError(this.len, this._io(), "/types/section/seq/1");
            }
            {
                // Code 1 parses a Certificates body; codes 2, 3 and 5 each parse a Strings body;
                // 255 parses an Extension; any other code keeps raw bytes.
                switch (kind()) {
                case 1: {
                    this._raw_body = this._io.readBytes(len());
                    KaitaiStream io = new ByteBufferKaitaiStream(this._raw_body);
                    // Passes this section as parent, which is exactly what _check later compares
                    // the body's _parent() against.
                    this.body = new Certificates(io, this, _root);
                    ((Certificates) (this.body))._read();
                    break;
                }
                case 2: {
                    this._raw_body = this._io.readBytes(len());
                    KaitaiStream io = new ByteBufferKaitaiStream(this._raw_body);
                    this.body = new Strings(io, this, _root);
                    ((Strings) (this.body))._read();
                    break;
                }
                case 3: {
                    this._raw_body = this._io.readBytes(len());
                    KaitaiStream io = new ByteBufferKaitaiStream(this._raw_body);
                    this.body = new Strings(io, this, _root);
                    ((Strings) (this.body))._read();
                    break;
                }
                case 5: {
                    this._raw_body = this._io.readBytes(len());
                    KaitaiStream io = new ByteBufferKaitaiStream(this._raw_body);
                    this.body = new Strings(io, this, _root);
                    ((Strings) (this.body))._read();
                    break;
                }
                case 255: {
                    this._raw_body = this._io.readBytes(len());
                    KaitaiStream io = new ByteBufferKaitaiStream(this._raw_body);
                    this.body = new Extension(io, this, _root);
                    ((Extension) (this.body))._read();
                    break;
                }
                default: {
                    // Unknown codes keep len raw bytes as the body, and _raw_body stays
                    // unassigned.
                    this.body = this._io.readBytes(len());
                    break;
                }
                }
            }
            this._dirty = false;
        }

        /**
         * Casts body by kind as _read did, so changing kind without replacing body breaks this
         * call.
         */
        public void _fetchInstances() {
            {
                switch (kind()) {
                case 1: {
                    ((Certificates) (this.body))._fetchInstances();
                    break;
                }
                case 2: {
                    ((Strings) (this.body))._fetchInstances();
                    break;
                }
                case 3: {
                    ((Strings) (this.body))._fetchInstances();
                    break;
                }
                case 5: {
                    ((Strings) (this.body))._fetchInstances();
                    break;
                }
                case 255: {
                    ((Extension) (this.body))._fetchInstances();
                    break;
                }
                default: {
                    break;
                }
                }
            }
        }

        /**
         * Mirrors CertificateSection's writing: type and length bytes first, then a len-sized
         * child stream that its handler copies back into the reserved gap after the body has been
         * serialized.
         */
        public void _write_Seq() {
            _assertNotDirty();
            this._io.writeU1(this.kind);
            this._io.writeU4be(this.len);
            {
                switch (kind()) {
                case 1: {
                    final KaitaiStream io = new ByteBufferKaitaiStream(len());
                    this._io.addChildStream(io);
                    // The saved position is where the handler later places the body bytes.
                    final long _pos = this._io.pos();
                    this._io.seek(this._io.pos() + (len()));
                    final Section _this = this;
                    io.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos) {
                        protected void write(KaitaiStream parent) {
                            // The handler only accepts a body that fills exactly len bytes, and it
                            // throws ConsistencyError otherwise.
                            _this._raw_body = io.toByteArray();
                            if (_this._raw_body.length != len())
                                throw new ConsistencyError("raw(body)", len(), _this._raw_body.length);
                            parent.writeBytes(_this._raw_body);
                        }
                    });
                    ((Certificates) (this.body))._write_Seq(io);
                    break;
                }
                case 2: {
                    final KaitaiStream io = new ByteBufferKaitaiStream(len());
                    this._io.addChildStream(io);
                    final long _pos = this._io.pos();
                    this._io.seek(this._io.pos() + (len()));
                    final Section _this = this;
                    io.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos) {
                        protected void write(KaitaiStream parent) {
                            _this._raw_body = io.toByteArray();
                            if (_this._raw_body.length != len())
                                throw new ConsistencyError("raw(body)", len(), _this._raw_body.length);
                            parent.writeBytes(_this._raw_body);
                        }
                    });
                    ((Strings) (this.body))._write_Seq(io);
                    break;
                }
                case 3: {
                    final KaitaiStream io = new ByteBufferKaitaiStream(len());
                    this._io.addChildStream(io);
                    final long _pos = this._io.pos();
                    this._io.seek(this._io.pos() + (len()));
                    final Section _this = this;
                    io.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos) {
                        protected void write(KaitaiStream parent) {
                            _this._raw_body = io.toByteArray();
                            if (_this._raw_body.length != len())
                                throw new ConsistencyError("raw(body)", len(), _this._raw_body.length);
                            parent.writeBytes(_this._raw_body);
                        }
                    });
                    ((Strings) (this.body))._write_Seq(io);
                    break;
                }
                case 5: {
                    final KaitaiStream io = new ByteBufferKaitaiStream(len());
                    this._io.addChildStream(io);
                    final long _pos = this._io.pos();
                    this._io.seek(this._io.pos() + (len()));
                    final Section _this = this;
                    io.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos) {
                        protected void write(KaitaiStream parent) {
                            _this._raw_body = io.toByteArray();
                            if (_this._raw_body.length != len())
                                throw new ConsistencyError("raw(body)", len(), _this._raw_body.length);
                            parent.writeBytes(_this._raw_body);
                        }
                    });
                    ((Strings) (this.body))._write_Seq(io);
                    break;
                }
                case 255: {
                    final KaitaiStream io = new ByteBufferKaitaiStream(len());
                    this._io.addChildStream(io);
                    final long _pos = this._io.pos();
                    this._io.seek(this._io.pos() + (len()));
                    final Section _this = this;
                    io.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos) {
                        protected void write(KaitaiStream parent) {
                            _this._raw_body = io.toByteArray();
                            if (_this._raw_body.length != len())
                                throw new ConsistencyError("raw(body)", len(), _this._raw_body.length);
                            parent.writeBytes(_this._raw_body);
                        }
                    });
                    ((Extension) (this.body))._write_Seq(io);
                    break;
                }
                default: {
                    // Raw bodies are copied directly; their length is compared with len only in
                    // _check.
                    this._io.writeBytes((byte[]) (this.body));
                    break;
                }
                }
            }
        }

        /**
         * Typed bodies must link back to this section and the shared root; raw bodies must be
         * exactly len bytes long.
         */
        public void _check() {
            {
                switch (kind()) {
                case 1: {
                    if (!Objects.equals(((Certificates) (this.body))._root(), _root()))
                        throw new ConsistencyError("body", _root(), ((Certificates) (this.body))._root());
                    if (!Objects.equals(((Certificates) (this.body))._parent(), this))
                        throw new ConsistencyError("body", this, ((Certificates) (this.body))._parent());
                    break;
                }
                case 2: {
                    if (!Objects.equals(((Strings) (this.body))._root(), _root()))
                        throw new ConsistencyError("body", _root(), ((Strings) (this.body))._root());
                    if (!Objects.equals(((Strings) (this.body))._parent(), this))
                        throw new ConsistencyError("body", this, ((Strings) (this.body))._parent());
                    break;
                }
                case 3: {
                    if (!Objects.equals(((Strings) (this.body))._root(), _root()))
                        throw new ConsistencyError("body", _root(), ((Strings) (this.body))._root());
                    if (!Objects.equals(((Strings) (this.body))._parent(), this))
                        throw new ConsistencyError("body", this, ((Strings) (this.body))._parent());
                    break;
                }
                case 5: {
                    if (!Objects.equals(((Strings) (this.body))._root(), _root()))
                        throw new ConsistencyError("body", _root(), ((Strings) (this.body))._root());
                    if (!Objects.equals(((Strings) (this.body))._parent(), this))
                        throw new ConsistencyError("body", this, ((Strings) (this.body))._parent());
                    break;
                }
                case 255: {
                    if (!Objects.equals(((Extension) (this.body))._root(), _root()))
                        throw new ConsistencyError("body", _root(), ((Extension) (this.body))._root());
                    if (!Objects.equals(((Extension) (this.body))._parent(), this))
                        throw new ConsistencyError("body", this, ((Extension) (this.body))._parent());
                    break;
                }
                default: {
                    if (((byte[]) (this.body)).length != len())
                        throw new ConsistencyError("body", len(), ((byte[]) (this.body)).length);
                    break;
                }
                }
            }
            this._dirty = false;
        }
        /**
         * Unsigned type byte that selects the body type, both when reading and on every later
         * cast.
         */
        private int kind;
        /**
         * Unsigned 32-bit body length, which must fit in the bytes remaining in the stream when
         * read.
         */
        private long len;
        private Object body;
        private SshKrl _root;
        private SshKrl _parent;
        /**
         * Copy of the body bytes for typed codes only.
         */
        private byte[] _raw_body;
        public int kind() { return kind; }
        public void setKind(int _v) { _dirty = true; kind = _v; }
        public long len() { return len; }
        public void setLen(long _v) { _dirty = true; len = _v; }
        public Object body() { return body; }
        public void setBody(Object _v) { _dirty = true; body = _v; }
        public SshKrl _root() { return _root; }
        public void set_root(SshKrl _v) { _dirty = true; _root = _v; }
        public SshKrl _parent() { return _parent; }
        public void set_parent(SshKrl _v) { _dirty = true; _parent = _v; }
        public byte[] _raw_body() { return _raw_body; }
        public void set_raw_Body(byte[] _v) { _dirty = true; _raw_body = _v; }
    }

    // A big-endian u8 offset followed by an Mpint bitmap, read from a certificate section body.
    public static class SerialBitmap extends KaitaiStruct.ReadWrite {
        public static SerialBitmap fromFile(String fileName) throws IOException {
            return new SerialBitmap(new ByteBufferKaitaiStream(fileName));
        }

        public SerialBitmap() {
            this(null, null, null);
        }

        public SerialBitmap(KaitaiStream _io) {
            this(_io, null, null);
        }

        public SerialBitmap(KaitaiStream _io, SshKrl.CertificateSection _parent) {
            this(_io, _parent, null);
        }

        public SerialBitmap(KaitaiStream _io, SshKrl.CertificateSection _parent, SshKrl _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
        }

        /**
         * The offset is read first; the Mpint then reads from the rest of the body stream.
         */
        public void _read() {
            this.offset = this._io.readU8be();
            this.bitmap = new Mpint(this._io);
            this.bitmap._read();
            this._dirty = false;
        }

        public void _fetchInstances() {
            this.bitmap._fetchInstances();
        }

        public void _write_Seq() {
            _assertNotDirty();
            this._io.writeU8be(this.offset);
            this.bitmap._write_Seq(this._io);
        }

        /**
         * Nothing is validated here; only the dirty flag is cleared, so any offset and bitmap are
         * accepted for writing.
         */
        public void _check() {
            this._dirty = false;
        }
        private long offset;
        private Mpint bitmap;
        private SshKrl _root;
        private SshKrl.CertificateSection _parent;
        public long offset() { return offset; }
        public void setOffset(long _v) { _dirty = true; offset = _v; }
        public Mpint bitmap() { return bitmap; }
        public void setBitmap(Mpint _v) { _dirty = true; bitmap = _v; }
        public SshKrl _root() { return _root; }
        public void set_root(SshKrl _v) { _dirty = true; _root = _v; }
        public SshKrl.CertificateSection _parent() { return _parent; }
        public void set_parent(SshKrl.CertificateSection _v) { _dirty = true; _parent = _v; }
    }

    // Packed big-endian u8 values that fill a whole certificate section body.
    public static class SerialList extends KaitaiStruct.ReadWrite {
        public static SerialList fromFile(String fileName) throws IOException {
            return new SerialList(new ByteBufferKaitaiStream(fileName));
        }

        public SerialList() {
            this(null, null, null);
        }

        public SerialList(KaitaiStream _io) {
            this(_io, null, null);
        }

        public SerialList(KaitaiStream _io, SshKrl.CertificateSection _parent) {
            this(_io, _parent, null);
        }

        public SerialList(KaitaiStream _io, SshKrl.CertificateSection _parent, SshKrl _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
        }

        public void _read() {
            this.values = new ArrayList<Long>();
            {
                int i = 0;
                // Reads 8-byte values until the body ends; for example, a 24-byte body yields
                // three values, while a 20-byte body yields two and then a read that cannot
                // complete on the last 4 bytes.
                while (!this._io.isEof()) {
                    this.values.add(this._io.readU8be());
                    i++;
                }
            }
            this._dirty = false;
        }

        public void _fetchInstances() {
            for (int i = 0; i < this.values.size(); i++) {
            }
        }

        /**
         * The stream must hold exactly 8 bytes per value; for example, three values need len 24,
         * and with len 32 the final end-of-stream test fails with 8 bytes left.
         */
        public void _write_Seq() {
            _assertNotDirty();
            for (int i = 0; i < this.values.size(); i++) {
                if (this._io.isEof()) {
                    throw new ConsistencyError("values", 0, this._io.size() - this._io.pos());
                }
                this._io.writeU8be(this.values.get(i));
            }
            if (!this._io.isEof()) {
                throw new ConsistencyError("values", 0, this._io.size() - this._io.pos());
            }
        }

        public void _check() {
            for (int i = 0; i < this.values.size(); i++) {
            }
            this._dirty = false;
        }
        private List<Long> values;
        private SshKrl _root;
        private SshKrl.CertificateSection _parent;
        public List<Long> values() { return values; }
        public void setValues(List<Long> _v) { _dirty = true; values = _v; }
        public SshKrl _root() { return _root; }
        public void set_root(SshKrl _v) { _dirty = true; _root = _v; }
        public SshKrl.CertificateSection _parent() { return _parent; }
        public void set_parent(SshKrl.CertificateSection _v) { _dirty = true; _parent = _v; }
    }

    // Two big-endian u8 values, first then last; no ordering between them is checked on read or in
    // _check.
    public static class SerialRange extends KaitaiStruct.ReadWrite {
        public static SerialRange fromFile(String fileName) throws IOException {
            return new SerialRange(new ByteBufferKaitaiStream(fileName));
        }

        public SerialRange() {
            this(null, null, null);
        }

        public SerialRange(KaitaiStream _io) {
            this(_io, null, null);
        }

        public SerialRange(KaitaiStream _io, SshKrl.CertificateSection _parent) {
            this(_io, _parent, null);
        }

        public SerialRange(KaitaiStream _io, SshKrl.CertificateSection _parent, SshKrl _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
        }

        public void _read() {
            this.first = this._io.readU8be();
            this.last = this._io.readU8be();
            this._dirty = false;
        }

        public void _fetchInstances() {
        }

        /**
         * Always writes exactly 16 bytes, so the enclosing certificate section's len must be 16
         * for the write-back length check to pass.
         */
        public void _write_Seq() {
            _assertNotDirty();
            this._io.writeU8be(this.first);
            this._io.writeU8be(this.last);
        }

        /**
         * Nothing is validated; only the dirty flag is cleared.
         */
        public void _check() {
            this._dirty = false;
        }
        private long first;
        private long last;
        private SshKrl _root;
        private SshKrl.CertificateSection _parent;
        public long first() { return first; }
        public void setFirst(long _v) { _dirty = true; first = _v; }
        public long last() { return last; }
        public void setLast(long _v) { _dirty = true; last = _v; }
        public SshKrl _root() { return _root; }
        public void set_root(SshKrl _v) { _dirty = true; _root = _v; }
        public SshKrl.CertificateSection _parent() { return _parent; }
        public void set_parent(SshKrl.CertificateSection _v) { _dirty = true; _parent = _v; }
    }

    // A run of ByteString entries up to end of stream. It serves as the body of Section types 2, 3
    // and 5 and of certificate section type 35, hence the ReadWrite parent.
    public static class Strings extends KaitaiStruct.ReadWrite {
        public static Strings fromFile(String fileName) throws IOException {
            return new Strings(new ByteBufferKaitaiStream(fileName));
        }

        public Strings() {
            this(null, null, null);
        }

        public Strings(KaitaiStream _io) {
            this(_io, null, null);
        }

        public Strings(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
            this(_io, _parent, null);
        }

        public Strings(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SshKrl _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
        }

        public void _read() {
            this.values = new ArrayList<ByteString>();
            {
                int i = 0;
                // An empty body yields an empty list, and each entry is read from wherever the
                // previous one ended.
                while (!this._io.isEof()) {
                    ByteString _it = new ByteString(this._io);
                    // An entry that fails to read is still added before the exception propagates.
                    try {
                        _it._read();
                    } finally {
                        this.values.add(_it);
                    }
                    i++;
                }
            }
            this._dirty = false;
        }

        public void _fetchInstances() {
            for (int i = 0; i < this.values.size(); i++) {
                this.values.get(i)._fetchInstances();
            }
        }

        /**
         * As with the other list bodies, the entries must fill the child stream exactly, or a
         * ConsistencyError reports the leftover or missing space.
         */
        public void _write_Seq() {
            _assertNotDirty();
            for (int i = 0; i < this.values.size(); i++) {
                if (this._io.isEof()) {
                    throw new ConsistencyError("values", 0, this._io.size() - this._io.pos());
                }
                this.values.get(i)._write_Seq(this._io);
            }
            if (!this._io.isEof()) {
                throw new ConsistencyError("values", 0, this._io.size() - this._io.pos());
            }
        }

        public void _check() {
            for (int i = 0; i < this.values.size(); i++) {
            }
            this._dirty = false;
        }
        private List<ByteString> values;
        private SshKrl _root;
        private KaitaiStruct.ReadWrite _parent;
        public List<ByteString> values() { return values; }
        public void setValues(List<ByteString> _v) { _dirty = true; values = _v; }
        public SshKrl _root() { return _root; }
        public void set_root(SshKrl _v) { _dirty = true; _root = _v; }
        public KaitaiStruct.ReadWrite _parent() { return _parent; }
        public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
    }
    // The signature as read or set; _check tests its length and content again before writing.
    private byte[] magic;

    /**
     * KRL format version (always 1)
     */
    private long formatVersion;
    // Unsigned 64-bit on disk, held in a signed long.
    private long krlVersion;
    private long generatedDate;
    // Must be 0, both when read and in _check.
    private long flags;
    private ByteString reserved;
    private ByteString comment;
    // Top-level sections in stream order; written back in list order.
    private List<Section> sections;
    // Set to this object by the constructor unless a root was passed in.
    private SshKrl _root;
    private KaitaiStruct.ReadWrite _parent;
    public byte[] magic() { return magic; }
    // Each setter marks the object dirty, so _check must run before _write_Seq will accept it.
    public void setMagic(byte[] _v) { _dirty = true; magic = _v; }
    public long formatVersion() { return formatVersion; }
    public void setFormatVersion(long _v) { _dirty = true; formatVersion = _v; }
    public long krlVersion() { return krlVersion; }
    public void setKrlVersion(long _v) { _dirty = true; krlVersion = _v; }
    public long generatedDate() { return generatedDate; }
    public void setGeneratedDate(long _v) { _dirty = true; generatedDate = _v; }
    public long flags() { return flags; }
    public void setFlags(long _v) { _dirty = true; flags = _v; }
    public ByteString reserved() { return reserved; }
    public void setReserved(ByteString _v) { _dirty = true; reserved = _v; }
    public ByteString comment() { return comment; }
    public void setComment(ByteString _v) { _dirty = true; comment = _v; }
    public List<Section> sections() { return sections; }
    public void setSections(List<Section> _v) { _dirty = true; sections = _v; }
    public SshKrl _root() { return _root; }
    public void set_root(SshKrl _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

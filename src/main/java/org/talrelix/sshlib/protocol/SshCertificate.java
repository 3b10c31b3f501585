/*
 * Reads and writes a binary SSH certificate record in one fixed field order through a Kaitai
 * Struct stream. The algorithm name chooses how the embedded public key is parsed. Three
 * length-prefixed regions (principals, critical options, extensions) are each copied into their
 * own stream, so StringList and Options can read until that region ends instead of the
 * certificate's end. Every setter marks the object dirty, and _write_Seq first calls
 * _assertNotDirty. After any change, call _check before writing; a fresh _read also clears the
 * flag. Writing reserves each region's space in the parent stream and fills it through a
 * write-back handler.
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
 * Field order on the wire is the declaration order used by _read and _write_Seq, and the two must
 * stay in step for a written record to read back the same.
 */
public class SshCertificate extends KaitaiStruct.ReadWrite {
    /**
     * Only wraps the file's bytes in a stream; the constructor parses nothing, so the caller must
     * still call _read on the result.
     */
    public static SshCertificate fromFile(String fileName) throws IOException {
        return new SshCertificate(new ByteBufferKaitaiStream(fileName));
    }

    public SshCertificate() {
        this(null, null, null);
    }
    public SshCertificate(KaitaiStream _io) {
        this(_io, null, null);
    }
    public SshCertificate(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }
    /**
     * A null root makes this instance its own root, and _read passes that root down to principals,
     * criticalOptions and extensions so their _check comparisons hold.
     */
    public SshCertificate(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SshCertificate _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }
    /**
     * Parses every field in sequence from the current stream position; any validation failure
     * throws part way through, leaving later fields as they were before the call.
     */
    public void _read() {
        this.algorithmName = new AsciiString(this._io);
        this.algorithmName._read();
        this.nonce = new ByteString(this._io);
        this.nonce._read();
        // The three NIST-curve ECDSA names share EcdsaPublicKeyBlob. There is no default branch,
        // so any other name leaves key unassigned, and the bytes right after the nonce are read as
        // the serial.
        switch (algorithmName().value()) {
        case "ecdsa-sha2-nistp256-cert-v01@openssh.com": {
            this.key = new EcdsaPublicKeyBlob(this._io);
            this.key._read();
            break;
        }
        case "ecdsa-sha2-nistp384-cert-v01@openssh.com": {
            this.key = new EcdsaPublicKeyBlob(this._io);
            this.key._read();
            break;
        }
        case "ecdsa-sha2-nistp521-cert-v01@openssh.com": {
            this.key = new EcdsaPublicKeyBlob(this._io);
            this.key._read();
            break;
        }
        case "sk-ecdsa-sha2-nistp256-cert-v01@openssh.com": {
            this.key = new SkEcdsaP256PublicKeyBlob(this._io);
            this.key._read();
            break;
        }
        case "sk-ssh-ed25519-cert-v01@openssh.com": {
            this.key = new SkEd25519PublicKeyBlob(this._io);
            this.key._read();
            break;
        }
        case "ssh-ed25519-cert-v01@openssh.com": {
            this.key = new SshEd25519PublicKeyBlob(this._io);
            this.key._read();
            break;
        }
        case "ssh-rsa-cert-v01@openssh.com": {
            this.key = new SshRsaPublicKeyBlob(this._io);
            this.key._read();
            break;
        }
        }
        this.serial = this._io.readU8be();
        this.certificateType = this._io.readU4be();
        // The path "/seq/4" is the index of certificateType in the field sequence: algorithmName
        // 0, nonce 1, key 2, serial 3, certificateType 4; the later paths count on the same way.
        if (!( ((certificateType() == 1) || (certificateType() == 2)) )) {
            throw new KaitaiStream.ValidationNotAnyOfError(certificateType(), this._io, "/seq/4");
        }
        this.keyId = new ByteString(this._io);
        this.keyId._read();
        this.principalsLen = this._io.readU4be();
        // Rejects a length larger than what remains; for example, with a 100-byte stream at
        // position 60, a principalsLen of 50 exceeds the 40 bytes left and throws before any bytes
        // are read.
        if (!(this.principalsLen <= _io().size() - _io().pos())) {
            throw new KaitaiStream.ValidationExprError(this.principalsLen, this._io, "/seq/6");
        }
        // Copying the region into its own ByteBufferKaitaiStream bounds StringList's
        // read-until-EOF loop to exactly principalsLen bytes.
        this._raw_principals = this._io.readBytes(principalsLen());
        KaitaiStream _io__raw_principals = new ByteBufferKaitaiStream(this._raw_principals);
        this.principals = new StringList(_io__raw_principals, this, this._root);
        this.principals._read();
        // Both timestamps are unsigned 64-bit values held in a Java long, so values above
        // Long.MAX_VALUE come back negative.
        this.validAfter = this._io.readU8be();
        this.validBefore = this._io.readU8be();
        this.criticalOptionsLen = this._io.readU4be();
        // Same bound as for principals, applied to the critical-options region.
        if (!(this.criticalOptionsLen <= _io().size() - _io().pos())) {
            throw new KaitaiStream.ValidationExprError(this.criticalOptionsLen, this._io, "/seq/10");
        }
        this._raw_criticalOptions = this._io.readBytes(criticalOptionsLen());
        KaitaiStream _io__raw_criticalOptions = new ByteBufferKaitaiStream(this._raw_criticalOptions);
        this.criticalOptions = new Options(_io__raw_criticalOptions, this, this._root);
        this.criticalOptions._read();
        this.extensionsLen = this._io.readU4be();
        // Same bound again for the extensions region, checked against whatever remains after
        // critical options.
        if (!(this.extensionsLen <= _io().size() - _io().pos())) {
            throw new KaitaiStream.ValidationExprError(this.extensionsLen, this._io, "/seq/12");
        }
        this._raw_extensions = this._io.readBytes(extensionsLen());
        KaitaiStream _io__raw_extensions = new ByteBufferKaitaiStream(this._raw_extensions);
        this.extensions = new Options(_io__raw_extensions, this, this._root);
        this.extensions._read();
        // These three fields follow the extensions region directly in the main stream and carry no
        // length validation of their own here.
        this.reserved = new ByteString(this._io);
        this.reserved._read();
        this.signatureKey = new ByteString(this._io);
        this.signatureKey._read();
        this.signature = new ByteString(this._io);
        this.signature._read();
        // A freshly parsed object is consistent, so clearing the flag lets _write_Seq run without
        // a separate _check.
        _dirty = false;
    }

    /**
     * Walks every child in the same order as _read. Key is cast according to the algorithm name,
     * so a key object of another class for that name throws ClassCastException, and an
     * unrecognised name skips key.
     */
    public void _fetchInstances() {
        this.algorithmName._fetchInstances();
        this.nonce._fetchInstances();
        switch (algorithmName().value()) {
        case "ecdsa-sha2-nistp256-cert-v01@openssh.com": {
            ((EcdsaPublicKeyBlob) (this.key))._fetchInstances();
            break;
        }
        case "ecdsa-sha2-nistp384-cert-v01@openssh.com": {
            ((EcdsaPublicKeyBlob) (this.key))._fetchInstances();
            break;
        }
        case "ecdsa-sha2-nistp521-cert-v01@openssh.com": {
            ((EcdsaPublicKeyBlob) (this.key))._fetchInstances();
            break;
        }
        case "sk-ecdsa-sha2-nistp256-cert-v01@openssh.com": {
            ((SkEcdsaP256PublicKeyBlob) (this.key))._fetchInstances();
            break;
        }
        case "sk-ssh-ed25519-cert-v01@openssh.com": {
            ((SkEd25519PublicKeyBlob) (this.key))._fetchInstances();
            break;
        }
        case "ssh-ed25519-cert-v01@openssh.com": {
            ((SshEd25519PublicKeyBlob) (this.key))._fetchInstances();
            break;
        }
        case "ssh-rsa-cert-v01@openssh.com": {
            ((SshRsaPublicKeyBlob) (this.key))._fetchInstances();
            break;
        }
        }
        this.keyId._fetchInstances();
        this.principals._fetchInstances();
        this.criticalOptions._fetchInstances();
        this.extensions._fetchInstances();
        this.reserved._fetchInstances();
        this.signatureKey._fetchInstances();
        this.signature._fetchInstances();
    }

    /**
     * Writes from the field values, not from the raw byte arrays. The stored principalsLen,
     * criticalOptionsLen and extensionsLen are written as-is, so after changing a list the
     * matching length must be set to its exact serialized size.
     */
    public void _write_Seq() {
        _assertNotDirty();
        this.algorithmName._write_Seq(this._io);
        this.nonce._write_Seq(this._io);
        switch (algorithmName().value()) {
        case "ecdsa-sha2-nistp256-cert-v01@openssh.com": {
            ((EcdsaPublicKeyBlob) (this.key))._write_Seq(this._io);
            break;
        }
        case "ecdsa-sha2-nistp384-cert-v01@openssh.com": {
            ((EcdsaPublicKeyBlob) (this.key))._write_Seq(this._io);
            break;
        }
        case "ecdsa-sha2-nistp521-cert-v01@openssh.com": {
            ((EcdsaPublicKeyBlob) (this.key))._write_Seq(this._io);
            break;
        }
        case "sk-ecdsa-sha2-nistp256-cert-v01@openssh.com": {
            ((SkEcdsaP256PublicKeyBlob) (this.key))._write_Seq(this._io);
            break;
        }
        case "sk-ssh-ed25519-cert-v01@openssh.com": {
            ((SkEd25519PublicKeyBlob) (this.key))._write_Seq(this._io);
            break;
        }
        case "ssh-ed25519-cert-v01@openssh.com": {
            ((SshEd25519PublicKeyBlob) (this.key))._write_Seq(this._io);
            break;
        }
        case "ssh-rsa-cert-v01@openssh.com": {
            ((SshRsaPublicKeyBlob) (this.key))._write_Seq(this._io);
            break;
        }
        }
        this._io.writeU8be(this.serial);
        this._io.writeU4be(this.certificateType);
        this.keyId._write_Seq(this._io);
        this._io.writeU4be(this.principalsLen);
        // The child stream has exactly principalsLen bytes of capacity, which the StringList
        // writer must fill completely.
        final KaitaiStream _io_principals = new ByteBufferKaitaiStream(principalsLen());
        this._io.addChildStream(_io_principals);
        final SshCertificate certPrincipals = this;
        // Remembers where the region starts, then seeks past it so validAfter and later fields
        // land after the reserved space rather than inside it.
        final long _pos_principals = this._io.pos();
        this._io.seek(_io.pos() + (principalsLen()));
        // The handler runs later, when the parent stream processes its child streams; it copies
        // the child's bytes back to the remembered position and refreshes _raw_principals to match
        // what was written.
        _io_principals.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos_principals) {
            @Override
            protected void write(KaitaiStream parent) {
                certPrincipals._raw_principals = _io_principals.toByteArray();
                // Guards that the child produced exactly the declared number of bytes before they
                // are copied into the parent.
                if (!(certPrincipals._raw_principals.length == principalsLen()))
                    throw new ConsistencyError("raw(principals)", principalsLen(), certPrincipals._raw_principals.length);
                parent.writeBytes(certPrincipals._raw_principals);
            }
        });
        // Principals are serialized into the child stream, not this._io, so their bytes end up in
        // the reserved region only through the handler.
        this.principals._write_Seq(_io_principals);
        this._io.writeU8be(this.validAfter);
        this._io.writeU8be(this.validBefore);
        this._io.writeU4be(this.criticalOptionsLen);
        // Same reserve-then-write-back pattern as principals, sized by criticalOptionsLen.
        final KaitaiStream _io_criticalOptions = new ByteBufferKaitaiStream(criticalOptionsLen());
        this._io.addChildStream(_io_criticalOptions);
        final SshCertificate certCriticalOptions = this;
        final long _pos_criticalOptions = this._io.pos();
        this._io.seek(_io.pos() + (criticalOptionsLen()));
        _io_criticalOptions.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos_criticalOptions) {
            @Override
            protected void write(KaitaiStream parent) {
                certCriticalOptions._raw_criticalOptions = _io_criticalOptions.toByteArray();
                if (!(certCriticalOptions._raw_criticalOptions.length == criticalOptionsLen()))
                    throw new ConsistencyError("raw(critical_options)", criticalOptionsLen(), certCriticalOptions._raw_criticalOptions.length);
                parent.writeBytes(certCriticalOptions._raw_criticalOptions);
            }
        });
        // Options._write_Seq throws unless these entries fill the criticalOptionsLen-byte child
        // exactly.
        this.criticalOptions._write_Seq(_io_criticalOptions);
        this._io.writeU4be(this.extensionsLen);
        // Same pattern for extensions; its position is taken after the critical-options region has
        // been skipped.
        final KaitaiStream _io_extensions = new ByteBufferKaitaiStream(extensionsLen());
        this._io.addChildStream(_io_extensions);
        final SshCertificate certExtensions = this;
        final long _pos_extensions = this._io.pos();
        this._io.seek(_io.pos() + (extensionsLen()));
        _io_extensions.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos_extensions) {
            @Override
            protected void write(KaitaiStream parent) {
                certExtensions._raw_extensions = _io_extensions.toByteArray();
                if (!(certExtensions._raw_extensions.length == extensionsLen()))
                    throw new ConsistencyError("raw(extensions)", extensionsLen(), certExtensions._raw_extensions.length);
                parent.writeBytes(certExtensions._raw_extensions);
            }
        });
        this.extensions._write_Seq(_io_extensions);
        // The trailing fields go straight to the main stream after the extensions region.
        this.reserved._write_Seq(this._io);
        this.signatureKey._write_Seq(this._io);
        this.signature._write_Seq(this._io);
    }

    /**
     * Validates only what _write_Seq depends on structurally: the certificate type, and that each
     * sub-structure points back to this object and the shared root. It does not compare stored
     * lengths with the lists' sizes.
     */
    public void _check() {
        switch (algorithmName().value()) {
        case "ecdsa-sha2-nistp256-cert-v01@openssh.com": {
            break;
        }
        case "ecdsa-sha2-nistp384-cert-v01@openssh.com": {
            break;
        }
        case "ecdsa-sha2-nistp521-cert-v01@openssh.com": {
            break;
        }
        case "sk-ecdsa-sha2-nistp256-cert-v01@openssh.com": {
            break;
        }
        case "sk-ssh-ed25519-cert-v01@openssh.com": {
            break;
        }
        case "ssh-ed25519-cert-v01@openssh.com": {
            break;
        }
        case "ssh-rsa-cert-v01@openssh.com": {
            break;
        }
        }
        if (!( ((certificateType() == 1) || (certificateType() == 2)) )) {
            // No stream is passed because this check runs on in-memory values, not during a read.
            throw new KaitaiStream.ValidationNotAnyOfError(certificateType(), null, "/seq/4");
        }
        // Sub-structures built by _read are wired correctly; objects built by hand and passed to
        // the setters must have set_root and set_parent called, or these checks throw.
        if (!Objects.equals(this.principals._root(), _root())) {
            throw new ConsistencyError("principals", _root(), this.principals._root());
        }
        if (!Objects.equals(this.principals._parent(), this)) {
            throw new ConsistencyError("principals", this, this.principals._parent());
        }
        if (!Objects.equals(this.criticalOptions._root(), _root())) {
            throw new ConsistencyError("critical_options", _root(), this.criticalOptions._root());
        }
        if (!Objects.equals(this.criticalOptions._parent(), this)) {
            throw new ConsistencyError("critical_options", this, this.criticalOptions._parent());
        }
        if (!Objects.equals(this.extensions._root(), _root())) {
            throw new ConsistencyError("extensions", _root(), this.extensions._root());
        }
        if (!Objects.equals(this.extensions._parent(), this)) {
            throw new ConsistencyError("extensions", this, this.extensions._parent());
        }
        // Clearing the flag here is what permits the next _write_Seq after setters have been used.
        _dirty = false;
    }

    /**
     * One name/data pair inside a critical-options or extensions region, read as an AsciiString
     * followed by a ByteString.
     */
    public static class Option extends KaitaiStruct.ReadWrite {
        public static Option fromFile(String fileName) throws IOException {
            return new Option(new ByteBufferKaitaiStream(fileName));
        }

        public Option() {
            this(null, null, null);
        }

        public Option(KaitaiStream _io) {
            this(_io, null, null);
        }

        public Option(KaitaiStream _io, Options _parent) {
            this(_io, _parent, null);
        }

        /**
         * Unlike SshCertificate, a null root is kept as null; Options passes its own root in when
         * it reads entries.
         */
        public Option(KaitaiStream _io, Options _parent, SshCertificate _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
        }

        /**
         * Reads the name and then its data from the region's own stream.
         */
        public void _read() {
            this.name = new AsciiString(this._io);
            this.name._read();
            this.data = new ByteString(this._io);
            this.data._read();
            _dirty = false;
        }

        public void _fetchInstances() {
            this.name._fetchInstances();
            this.data._fetchInstances();
        }

        /**
         * Writes name then data to whatever stream this Option was built with; Options builds each
         * entry on its region's child stream.
         */
        public void _write_Seq() {
            _assertNotDirty();
            this.name._write_Seq(this._io);
            this.data._write_Seq(this._io);
        }

        /**
         * Has no fields to cross-check, so it only clears the dirty flag.
         */
        public void _check() {
            _dirty = false;
        }
        
        private AsciiString name;
        private ByteString data;

        /**
         * Name of the option - exact valid values depend on the
         * context of its usage
         */
        public AsciiString name() { return name; }
        public void setName(AsciiString _v) { _dirty = true; name = _v; }

        /**
         * Data associated with the option, accords to the
         * specific value of the option
         */
        public ByteString data() { return data; }
        public void setData(ByteString _v) { _dirty = true; data = _v; }

        private SshCertificate _root;
        private Options _parent;
        public SshCertificate _root() { return _root; }
        public void set_root(SshCertificate _v) { _dirty = true; _root = _v; }
        public Options _parent() { return _parent; }
        public void set_parent(Options _v) { _dirty = true; _parent = _v; }
    }

    /**
     * Holds all Option entries of one length-bounded region; its stream is the region's own copy,
     * so EOF marks the region's end.
     */
    public static class Options extends KaitaiStruct.ReadWrite {
        public static Options fromFile(String fileName) throws IOException {
            return new Options(new ByteBufferKaitaiStream(fileName));
        }

        public Options() {
            this(null, null, null);
        }

        public Options(KaitaiStream _io) {
            this(_io, null, null);
        }

        public Options(KaitaiStream _io, SshCertificate _parent) {
            this(_io, _parent, null);
        }

        public Options(KaitaiStream _io, SshCertificate _parent, SshCertificate _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
        }

        /**
         * Reads entries until the region is exhausted, so an empty region of zero bytes yields an
         * empty list.
         */
        public void _read() {
            this.entries = new ArrayList<Option>();
            {
                int i = 0;
                while (!this._io.isEof()) {
                    Option _it = new Option(this._io, this, this._root);
                    try {
                        // The finally block keeps a partially read entry in the list even when its
                        // read throws, and the exception still propagates.
                        _it._read();
                    } finally {
                        this.entries.add(_it);
                    }
                    i++;
                }
            }
            _dirty = false;
        }

        public void _fetchInstances() {
            for (int i = 0; i < this.entries.size(); i++) {
                this.entries.get(i)._fetchInstances();
            }
        }

        /**
         * Requires the entries to fill the region exactly. For example, two entries that serialize
         * to 12 bytes each with a region length of 25 leave 1 byte unwritten, and the final check
         * throws ConsistencyError.
         */
        public void _write_Seq() {
            _assertNotDirty();
            for (int i = 0; i < this.entries.size(); i++) {
                // Throws if the region is already full while entries remain; the expected
                // remaining count reported is 0.
                if (this._io.isEof())
                    throw new ConsistencyError("entries", 0, this._io.size() - this._io.pos());
                this.entries.get(i)._write_Seq(this._io);
            }
            if (!this._io.isEof())
                throw new ConsistencyError("entries", 0, this._io.size() - this._io.pos());
        }

        /**
         * Each entry must share this list's root and name this Options object as its parent, which
         * entries read by _read already do.
         */
        public void _check() {
            for (int i = 0; i < this.entries.size(); i++) {
                if (!Objects.equals(this.entries.get(i)._root(), _root())) {
                    throw new ConsistencyError("entries", _root(), this.entries.get(i)._root());
                }
                if (!Objects.equals(this.entries.get(i)._parent(), this)) {
                    throw new ConsistencyError("entries", this, this.entries.get(i)._parent());
                }
            }
            _dirty = false;
        }
        
        private List<Option> entries;

        /**
         * List of options
         */
        public List<Option> entries() { return entries; }
        public void setEntries(List<Option> _v) { _dirty = true; entries = _v; }

        private SshCertificate _root;
        private SshCertificate _parent;
        public SshCertificate _root() { return _root; }
        public void set_root(SshCertificate _v) { _dirty = true; _root = _v; }
        public SshCertificate _parent() { return _parent; }
        public void set_parent(SshCertificate _v) { _dirty = true; _parent = _v; }
    }

    /**
     * Holds the principals region as a sequence of ByteString values read until the region's end.
     */
    public static class StringList extends KaitaiStruct.ReadWrite {
        public static StringList fromFile(String fileName) throws IOException {
            return new StringList(new ByteBufferKaitaiStream(fileName));
        }

        public StringList() {
            this(null, null, null);
        }

        public StringList(KaitaiStream _io) {
            this(_io, null, null);
        }

        public StringList(KaitaiStream _io, SshCertificate _parent) {
            this(_io, _parent, null);
        }

        public StringList(KaitaiStream _io, SshCertificate _parent, SshCertificate _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
        }

        public void _read() {
            this.values = new ArrayList<ByteString>();
            {
                int i = 0;
                // Stops only at end of the principals stream, so zero bytes give an empty list. As
                // in Options, a value whose read throws is still added before the exception
                // propagates.
                while (!this._io.isEof()) {
                    ByteString _it = new ByteString(this._io);
                    try {
                        _it._read();
                    } finally {
                        this.values.add(_it);
                    }
                    i++;
                }
            }
            _dirty = false;
        }

        public void _fetchInstances() {
            for (int i = 0; i < this.values.size(); i++) {
                this.values.get(i)._fetchInstances();
            }
        }

        /**
         * Same exact-fill rule as Options._write_Seq: running out of room before the last value,
         * or leaving bytes over, throws ConsistencyError.
         */
        public void _write_Seq() {
            _assertNotDirty();
            for (int i = 0; i < this.values.size(); i++) {
                if (this._io.isEof())
                    throw new ConsistencyError("values", 0, this._io.size() - this._io.pos());
                this.values.get(i)._write_Seq(this._io);
            }
            if (!this._io.isEof())
                throw new ConsistencyError("values", 0, this._io.size() - this._io.pos());
        }

        /**
         * Performs no per-value checks, so it only clears the dirty flag.
         */
        public void _check() {
            for (int i = 0; i < this.values.size(); i++) {
            }
            _dirty = false;
        }
        
        private List<ByteString> values;
        public List<ByteString> values() { return values; }
        public void setValues(List<ByteString> _v) { _dirty = true; values = _v; }

        private SshCertificate _root;
        private SshCertificate _parent;
        public SshCertificate _root() { return _root; }
        public void set_root(SshCertificate _v) { _dirty = true; _root = _v; }
        public SshCertificate _parent() { return _parent; }
        public void set_parent(SshCertificate _v) { _dirty = true; _parent = _v; }
    }
    private AsciiString algorithmName;
    private ByteString nonce;
    /**
     * Its class depends on algorithmName: one of the key blob types chosen in _read, or unassigned
     * for a name no case matches.
     */
    private KaitaiStruct.ReadWrite key;
    private long serial;
    private long certificateType;
    private ByteString keyId;
    /**
     * Stored separately from principals; _write_Seq trusts this value and does not recompute it.
     */
    private long principalsLen;
    private StringList principals;
    private long validAfter;
    private long validBefore;
    private long criticalOptionsLen;
    private Options criticalOptions;
    private long extensionsLen;
    private Options extensions;
    private ByteString reserved;
    private ByteString signatureKey;
    private ByteString signature;
    private SshCertificate _root;
    private KaitaiStruct.ReadWrite _parent;
    /**
     * Copies of the three region bodies, filled by _read and overwritten by the write-back
     * handlers; _write_Seq never reads them, so setting them does not change output.
     */
    private byte[] _raw_principals;
    private byte[] _raw_criticalOptions;
    private byte[] _raw_extensions;

    /**
     * public key algorithm the certificate is for
     */
    public AsciiString algorithmName() { return algorithmName; }
    public void setAlgorithmName(AsciiString _v) { _dirty = true; algorithmName = _v; }

    /**
     * random nonce
     */
    public ByteString nonce() { return nonce; }
    public void setNonce(ByteString _v) { _dirty = true; nonce = _v; }

    /**
     * Public key itself (storage is algorithm-specific)
     */
    public KaitaiStruct.ReadWrite key() { return key; }
    public void setKey(KaitaiStruct.ReadWrite _v) { _dirty = true; key = _v; }

    /**
     * Certificate serial number
     */
    public long serial() { return serial; }
    public void setSerial(long _v) { _dirty = true; serial = _v; }
    /**
     * Only the values 1 and 2 pass the checks in _read and _check.
     */
    public long certificateType() { return certificateType; }
    public void setCertificateType(long _v) { _dirty = true; certificateType = _v; }

    /**
     * Key identifier
     */
    public ByteString keyId() { return keyId; }
    public void setKeyId(ByteString _v) { _dirty = true; keyId = _v; }

    /**
     * Combined length of principals string list
     */
    public long principalsLen() { return principalsLen; }
    public void setPrincipalsLen(long _v) { _dirty = true; principalsLen = _v; }
    public StringList principals() { return principals; }
    public void setPrincipals(StringList _v) { _dirty = true; principals = _v; }

    /**
     * Certificate is not valid *before* this moment
     */
    public long validAfter() { return validAfter; }
    public void setValidAfter(long _v) { _dirty = true; validAfter = _v; }

    /**
     * Certificate is not valid *after* this moment
     */
    public long validBefore() { return validBefore; }
    public void setValidBefore(long _v) { _dirty = true; validBefore = _v; }

    /**
     * Combined length of critical options
     */
    public long criticalOptionsLen() { return criticalOptionsLen; }
    public void setCriticalOptionsLen(long _v) { _dirty = true; criticalOptionsLen = _v; }
    public Options criticalOptions() { return criticalOptions; }
    public void setCriticalOptions(Options _v) { _dirty = true; criticalOptions = _v; }

    /**
     * Combined length of extensions
     */
    public long extensionsLen() { return extensionsLen; }
    public void setExtensionsLen(long _v) { _dirty = true; extensionsLen = _v; }
    public Options extensions() { return extensions; }
    public void setExtensions(Options _v) { _dirty = true; extensions = _v; }
    public ByteString reserved() { return reserved; }
    public void setReserved(ByteString _v) { _dirty = true; reserved = _v; }
    public ByteString signatureKey() { return signatureKey; }
    public void setSignatureKey(ByteString _v) { _dirty = true; signatureKey = _v; }
    public ByteString signature() { return signature; }
    public void setSignature(ByteString _v) { _dirty = true; signature = _v; }
    public SshCertificate _root() { return _root; }
    public void set_root(SshCertificate _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
    public byte[] _raw_principals() { return _raw_principals; }
    /**
     * Changing this array alone has no effect on a later write, which regenerates the bytes from
     * principals.
     */
    public void set_raw_Principals(byte[] _v) { _dirty = true; _raw_principals = _v; }
    public byte[] _raw_criticalOptions() { return _raw_criticalOptions; }
    public void set_raw_CriticalOptions(byte[] _v) { _dirty = true; _raw_criticalOptions = _v; }
    public byte[] _raw_extensions() { return _raw_extensions; }
    public void set_raw_Extensions(byte[] _v) { _dirty = true; _raw_extensions = _v; }
}

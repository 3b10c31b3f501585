/*
 * Parses a signature record from a KaitaiStream and writes it back. The record is a big-endian
 * 32-bit name length, that many ASCII bytes of algorithm name, and then a blob whose class is
 * picked by an exact match on the name. _read, _fetchInstances and _write_Seq each switch on
 * algorithmName() over the same set of names, and _check lists them again. A new algorithm must
 * therefore be added to every switch with the same blob class. Setters mark the object dirty,
 * _read and _check clear that flag, and _write_Seq refuses to run while it is set, so edits must
 * be followed by _check before writing.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.ConsistencyError;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class SshSignature extends KaitaiStruct.ReadWrite {
    /**
     * Wraps the named file in a byte-buffer stream without parsing it, so _read must be called
     * before any getter returns data.
     */
    public static SshSignature fromFile(String fileName) throws IOException {
        return new SshSignature(new ByteBufferKaitaiStream(fileName));
    }

    /**
     * Builds an object with no stream, to be filled through setters; _root then points to the
     * object itself.
     */
    public SshSignature() {
        this(null, null, null);
    }

    public SshSignature(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SshSignature(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    /**
     * The other constructors all end here, and a null root makes this object its own root, so a
     * top-level signature never has a null _root.
     */
    public SshSignature(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SshSignature _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        // The length is read as an unsigned 32-bit value into a long, so a value up to 4294967295
        // stays positive instead of wrapping negative.
        this.algorithmNameLen = this._io.readU4be();
        // The name length may not exceed the bytes left in the stream
        if (algorithmNameLen() > _io().size() - _io().pos()) {
            throw new KaitaiStream.ValidationExprError(this.algorithmNameLen, this._io, "/seq/0");
        }
        // Decoding as US-ASCII makes the switch below match on exact bytes, so a difference in
        // case or an extra trailing byte sends the record to the default branch.
        this.algorithmName = new String(this._io.readBytes(algorithmNameLen()), StandardCharsets.US_ASCII);
        // Each nested blob reads from the same stream, starting directly after the name, and
        // nothing here bounds how many bytes it takes; the blob's own layout decides where the
        // record ends.
        switch (algorithmName()) {
        case "ecdsa-sha2-nistp256": {
            this.signatureBlob = new EcdsaSignatureBlob(this._io);
            this.signatureBlob._read();
            break;
        }
        case "ecdsa-sha2-nistp384": {
            this.signatureBlob = new EcdsaSignatureBlob(this._io);
            this.signatureBlob._read();
            break;
        }
        case "ecdsa-sha2-nistp521": {
            this.signatureBlob = new EcdsaSignatureBlob(this._io);
            this.signatureBlob._read();
            break;
        }
        case "rsa-sha2-256": {
            this.signatureBlob = new SshRsaSignatureBlob(this._io);
            this.signatureBlob._read();
            break;
        }
        case "rsa-sha2-512": {
            this.signatureBlob = new SshRsaSignatureBlob(this._io);
            this.signatureBlob._read();
            break;
        }
        case "sk-ecdsa-sha2-nistp256@openssh.com": {
            this.signatureBlob = new SkEcdsaP256SignatureBlob(this._io);
            this.signatureBlob._read();
            break;
        }
        case "sk-ssh-ed25519@openssh.com": {
            this.signatureBlob = new SkEd25519SignatureBlob(this._io);
            this.signatureBlob._read();
            break;
        }
        case "ssh-dss": {
            this.signatureBlob = new SshDssSignatureBlob(this._io);
            this.signatureBlob._read();
            break;
        }
        case "ssh-ed25519": {
            this.signatureBlob = new SshEd25519SignatureBlob(this._io);
            this.signatureBlob._read();
            break;
        }
        case "ssh-ed448": {
            this.signatureBlob = new SshEd448SignatureBlob(this._io);
            this.signatureBlob._read();
            break;
        }
        case "ssh-mldsa-44": {
            // The four mldsa names handled by SshMldsaSignatureBlob share one class and differ
            // only by the constant passed in; _check compares expectedSize() against the same
            // constant, so both places must change together.
            this.signatureBlob = new SshMldsaSignatureBlob(this._io, 2420L);
            this.signatureBlob._read();
            break;
        }
        case "ssh-mldsa-65": {
            this.signatureBlob = new SshMldsaSignatureBlob(this._io, 3309L);
            this.signatureBlob._read();
            break;
        }
        case "ssh-mldsa-87": {
            this.signatureBlob = new SshMldsaSignatureBlob(this._io, 4627L);
            this.signatureBlob._read();
            break;
        }
        case "ssh-mldsa44-ed25519": {
            this.signatureBlob = new SshMldsaSignatureBlob(this._io, 2484L);
            this.signatureBlob._read();
            break;
        }
        case "ssh-mldsa87-p384": {
            // This name has its own blob class and takes no size argument, so _check applies no
            // size rule to it.
            this.signatureBlob = new SshMldsaP384SignatureBlob(this._io);
            this.signatureBlob._read();
            break;
        }
        case "ssh-rsa": {
            this.signatureBlob = new SshRsaSignatureBlob(this._io);
            this.signatureBlob._read();
            break;
        }
        // Both webauthn names map to WebauthnSkSignatureBlob, so they parse identically after the
        // name.
        case "webauthn-sk-ecdsa-sha2-nistp256-cert-v01@openssh.com": {
            this.signatureBlob = new WebauthnSkSignatureBlob(this._io);
            this.signatureBlob._read();
            break;
        }
        case "webauthn-sk-ecdsa-sha2-nistp256@openssh.com": {
            this.signatureBlob = new WebauthnSkSignatureBlob(this._io);
            this.signatureBlob._read();
            break;
        }
        // Any name not listed keeps its blob as a ByteString, so the record can still be read and
        // written back; a zero length gives an empty name, which also lands here.
        default: {
            this.signatureBlob = new ByteString(this._io);
            this.signatureBlob._read();
            break;
        }
        }
        // Clearing the flag marks the parsed fields as consistent, which lets _write_Seq run
        // without a prior _check.
        _dirty = false;
    }

    /**
     * Makes each nested blob resolve its lazily computed values. The cast chosen by name must
     * match the blob's actual class, so a blob of another class set through setSignatureBlob makes
     * this throw ClassCastException.
     */
    public void _fetchInstances() {
        switch (algorithmName()) {
        case "ecdsa-sha2-nistp256": {
            ((EcdsaSignatureBlob) (this.signatureBlob))._fetchInstances();
            break;
        }
        case "ecdsa-sha2-nistp384": {
            ((EcdsaSignatureBlob) (this.signatureBlob))._fetchInstances();
            break;
        }
        case "ecdsa-sha2-nistp521": {
            ((EcdsaSignatureBlob) (this.signatureBlob))._fetchInstances();
            break;
        }
        case "rsa-sha2-256": {
            ((SshRsaSignatureBlob) (this.signatureBlob))._fetchInstances();
            break;
        }
        case "rsa-sha2-512": {
            ((SshRsaSignatureBlob) (this.signatureBlob))._fetchInstances();
            break;
        }
        case "sk-ecdsa-sha2-nistp256@openssh.com": {
            ((SkEcdsaP256SignatureBlob) (this.signatureBlob))._fetchInstances();
            break;
        }
        case "sk-ssh-ed25519@openssh.com": {
            ((SkEd25519SignatureBlob) (this.signatureBlob))._fetchInstances();
            break;
        }
        case "ssh-dss": {
            ((SshDssSignatureBlob) (this.signatureBlob))._fetchInstances();
            break;
        }
        case "ssh-ed25519": {
            ((SshEd25519SignatureBlob) (this.signatureBlob))._fetchInstances();
            break;
        }
        case "ssh-ed448": {
            ((SshEd448SignatureBlob) (this.signatureBlob))._fetchInstances();
            break;
        }
        case "ssh-mldsa-44": {
            ((SshMldsaSignatureBlob) (this.signatureBlob))._fetchInstances();
            break;
        }
        case "ssh-mldsa-65": {
            ((SshMldsaSignatureBlob) (this.signatureBlob))._fetchInstances();
            break;
        }
        case "ssh-mldsa-87": {
            ((SshMldsaSignatureBlob) (this.signatureBlob))._fetchInstances();
            break;
        }
        case "ssh-mldsa44-ed25519": {
            ((SshMldsaSignatureBlob) (this.signatureBlob))._fetchInstances();
            break;
        }
        case "ssh-mldsa87-p384": {
            ((SshMldsaP384SignatureBlob) (this.signatureBlob))._fetchInstances();
            break;
        }
        case "ssh-rsa": {
            ((SshRsaSignatureBlob) (this.signatureBlob))._fetchInstances();
            break;
        }
        case "webauthn-sk-ecdsa-sha2-nistp256-cert-v01@openssh.com": {
            ((WebauthnSkSignatureBlob) (this.signatureBlob))._fetchInstances();
            break;
        }
        case "webauthn-sk-ecdsa-sha2-nistp256@openssh.com": {
            ((WebauthnSkSignatureBlob) (this.signatureBlob))._fetchInstances();
            break;
        }
        default: {
            ((ByteString) (this.signatureBlob))._fetchInstances();
            break;
        }
        }
    }

    /**
     * Writes the length field as stored rather than recomputing it from the name, so after
     * setAlgorithmName the length must be updated too; _check enforces that and also clears the
     * dirty flag that _assertNotDirty tests.
     */
    public void _write_Seq() {
        _assertNotDirty();
        this._io.writeU4be(this.algorithmNameLen);
        // The ASCII charset here is the same US-ASCII charset _read decodes with, so a name that
        // was read in is written back byte for byte.
        this._io.writeBytes(this.algorithmName.getBytes(Charset.forName("ASCII")));
        // The blob writes itself to this record's stream right after the name, in the same order
        // _read consumed it.
        switch (algorithmName()) {
        case "ecdsa-sha2-nistp256": {
            ((EcdsaSignatureBlob) (this.signatureBlob))._write_Seq(this._io);
            break;
        }
        case "ecdsa-sha2-nistp384": {
            ((EcdsaSignatureBlob) (this.signatureBlob))._write_Seq(this._io);
            break;
        }
        case "ecdsa-sha2-nistp521": {
            ((EcdsaSignatureBlob) (this.signatureBlob))._write_Seq(this._io);
            break;
        }
        case "rsa-sha2-256": {
            ((SshRsaSignatureBlob) (this.signatureBlob))._write_Seq(this._io);
            break;
        }
        case "rsa-sha2-512": {
            ((SshRsaSignatureBlob) (this.signatureBlob))._write_Seq(this._io);
            break;
        }
        case "sk-ecdsa-sha2-nistp256@openssh.com": {
            ((SkEcdsaP256SignatureBlob) (this.signatureBlob))._write_Seq(this._io);
            break;
        }
        case "sk-ssh-ed25519@openssh.com": {
            ((SkEd25519SignatureBlob) (this.signatureBlob))._write_Seq(this._io);
            break;
        }
        case "ssh-dss": {
            ((SshDssSignatureBlob) (this.signatureBlob))._write_Seq(this._io);
            break;
        }
        case "ssh-ed25519": {
            ((SshEd25519SignatureBlob) (this.signatureBlob))._write_Seq(this._io);
            break;
        }
        case "ssh-ed448": {
            ((SshEd448SignatureBlob) (this.signatureBlob))._write_Seq(this._io);
            break;
        }
        case "ssh-mldsa-44": {
            ((SshMldsaSignatureBlob) (this.signatureBlob))._write_Seq(this._io);
            break;
        }
        case "ssh-mldsa-65": {
            ((SshMldsaSignatureBlob) (this.signatureBlob))._write_Seq(this._io);
            break;
        }
        case "ssh-mldsa-87": {
            ((SshMldsaSignatureBlob) (this.signatureBlob))._write_Seq(this._io);
            break;
        }
        case "ssh-mldsa44-ed25519": {
            ((SshMldsaSignatureBlob) (this.signatureBlob))._write_Seq(this._io);
            break;
        }
        case "ssh-mldsa87-p384": {
            ((SshMldsaP384SignatureBlob) (this.signatureBlob))._write_Seq(this._io);
            break;
        }
        case "ssh-rsa": {
            ((SshRsaSignatureBlob) (this.signatureBlob))._write_Seq(this._io);
            break;
        }
        case "webauthn-sk-ecdsa-sha2-nistp256-cert-v01@openssh.com": {
            ((WebauthnSkSignatureBlob) (this.signatureBlob))._write_Seq(this._io);
            break;
        }
        case "webauthn-sk-ecdsa-sha2-nistp256@openssh.com": {
            ((WebauthnSkSignatureBlob) (this.signatureBlob))._write_Seq(this._io);
            break;
        }
        default: {
            ((ByteString) (this.signatureBlob))._write_Seq(this._io);
            break;
        }
        }
    }

    /**
     * Validates edited fields and clears the dirty flag when every rule holds. It compares the
     * name with the length and, for four mldsa names, the blob's expected size, but it does not
     * call the blob's own _check.
     */
    public void _check() {
        // Example: "ssh-rsa" encodes to 7 ASCII bytes, so algorithmNameLen must be 7, or a
        // ConsistencyError reports the stored and actual lengths.
        if (!(this.algorithmName.getBytes(Charset.forName("ASCII")).length == algorithmNameLen())) {
            throw new ConsistencyError("algorithm_name", algorithmNameLen(), this.algorithmName.getBytes(Charset.forName("ASCII")).length);
        }
        switch (algorithmName()) {
        case "ssh-mldsa-44": {
            // The constant repeats the one passed to the constructor in _read, so a blob built
            // elsewhere with a different expected size is rejected here.
            if (!(((SshMldsaSignatureBlob) (this.signatureBlob)).expectedSize() == 2420)) {
                throw new ConsistencyError("signature_blob", 2420, ((SshMldsaSignatureBlob) (this.signatureBlob)).expectedSize());
            }
            break;
        }
        case "ssh-mldsa-65": {
            if (!(((SshMldsaSignatureBlob) (this.signatureBlob)).expectedSize() == 3309)) {
                throw new ConsistencyError("signature_blob", 3309, ((SshMldsaSignatureBlob) (this.signatureBlob)).expectedSize());
            }
            break;
        }
        case "ssh-mldsa-87": {
            if (!(((SshMldsaSignatureBlob) (this.signatureBlob)).expectedSize() == 4627)) {
                throw new ConsistencyError("signature_blob", 4627, ((SshMldsaSignatureBlob) (this.signatureBlob)).expectedSize());
            }
            break;
        }
        case "ssh-mldsa44-ed25519": {
            if (!(((SshMldsaSignatureBlob) (this.signatureBlob)).expectedSize() == 2484)) {
                throw new ConsistencyError("signature_blob", 2484, ((SshMldsaSignatureBlob) (this.signatureBlob)).expectedSize());
            }
            break;
        }
        // The remaining known names carry no cross-field rule, and a name outside this switch
        // passes with no blob check at all.
        case "ecdsa-sha2-nistp256": {
            break;
        }
        case "ecdsa-sha2-nistp384": {
            break;
        }
        case "ecdsa-sha2-nistp521": {
            break;
        }
        case "rsa-sha2-256": {
            break;
        }
        case "rsa-sha2-512": {
            break;
        }
        case "sk-ecdsa-sha2-nistp256@openssh.com": {
            break;
        }
        case "sk-ssh-ed25519@openssh.com": {
            break;
        }
        case "ssh-dss": {
            break;
        }
        case "ssh-ed25519": {
            break;
        }
        case "ssh-ed448": {
            break;
        }
        case "ssh-mldsa87-p384": {
            break;
        }
        case "ssh-rsa": {
            break;
        }
        case "webauthn-sk-ecdsa-sha2-nistp256-cert-v01@openssh.com": {
            break;
        }
        case "webauthn-sk-ecdsa-sha2-nistp256@openssh.com": {
            break;
        }
        }
        _dirty = false;
    }
    /**
     * Kept apart from the name so the length is written exactly as stored; it holds an unsigned
     * 32-bit value.
     */
    private long algorithmNameLen;
    private String algorithmName;
    /**
     * Typed as the common base class; its real class depends on algorithmName, and the switches
     * cast it to match.
     */
    private KaitaiStruct.ReadWrite signatureBlob;
    private SshSignature _root;
    private KaitaiStruct.ReadWrite _parent;
    public long algorithmNameLen() { return algorithmNameLen; }
    /**
     * Every setter here, including those for _root and _parent, sets the dirty flag, so any change
     * needs _check before _write_Seq.
     */
    public void setAlgorithmNameLen(long _v) { _dirty = true; algorithmNameLen = _v; }
    public String algorithmName() { return algorithmName; }
    public void setAlgorithmName(String _v) { _dirty = true; algorithmName = _v; }
    public KaitaiStruct.ReadWrite signatureBlob() { return signatureBlob; }
    public void setSignatureBlob(KaitaiStruct.ReadWrite _v) { _dirty = true; signatureBlob = _v; }
    /**
     * Returns the top-level SshSignature, which is this object unless the full constructor was
     * given another root.
     */
    public SshSignature _root() { return _root; }
    public void set_root(SshSignature _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

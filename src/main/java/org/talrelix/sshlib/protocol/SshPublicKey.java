/*
 * Parses and serializes an SSH public key laid out as a four-byte big-endian name length, the
 * ASCII algorithm name, and a key blob whose structure is chosen by that name. _read fills the
 * three fields from the stream, picking one blob class per recognized name and falling back to
 * ByteString for any other name. _fetchInstances, _write_Seq and _check switch on the same name
 * and cast keyBlob to the class that name selects. Any setter marks the object dirty, and
 * _write_Seq will not run until _check has verified the name length and the MLDSA sizes and
 * cleared that flag. An edited key therefore needs the order: set fields, _check, then _write_Seq.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.ConsistencyError;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class SshPublicKey extends KaitaiStruct.ReadWrite {
    /**
     * Wraps the whole file in a byte-buffer stream but parses nothing; the caller must call
     * _read() on the result before any accessor returns real data.
     */
    public static SshPublicKey fromFile(String fileName) throws IOException {
        return new SshPublicKey(new ByteBufferKaitaiStream(fileName));
    }

    /**
     * Passes a null stream and a null parent; _root still ends up as this object.
     */
    public SshPublicKey() {
        this(null, null, null);
    }

    public SshPublicKey(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SshPublicKey(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public SshPublicKey(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SshPublicKey _root) {
        super(_io);
        this._parent = _parent;
        // A null root means this object is the top of the tree, so it becomes its own root.
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        // Unsigned 32-bit big-endian, held in a long so values above 2^31-1 stay positive.
        this.algorithmNameLen = this._io.readU4be();
        // Rejects a length larger than the bytes left before reading the name. Example: with a
        // 20-byte stream and position 4 after the length, 16 bytes remain, so a length of 17
        // throws and 16 is accepted. "/seq/0" names the first field in the error.
        if (algorithmNameLen > _io().size() - _io().pos()) {
            throw new KaitaiStream.ValidationExprError(algorithmNameLen, _io, "/seq/0");
        }
        {
            // Bytes are decoded as US-ASCII; a byte above 0x7F decodes to the replacement
            // character, so such a name can only reach the default case.
            this.algorithmName = new String(this._io.readBytes(algorithmNameLen()), StandardCharsets.US_ASCII);
        }
        // Matching is exact and case-sensitive. Each recognized name builds its blob on the same
        // stream, positioned right after the name, and the blob's _read reads its own fields from
        // there.
        switch (algorithmName()) {
                case "ecdsa-sha2-nistp256": {
                    this.keyBlob = new EcdsaPublicKeyBlob(this._io);
                    this.keyBlob._read();
                    break;
                }
                case "ecdsa-sha2-nistp384": {
                    this.keyBlob = new EcdsaPublicKeyBlob(this._io);
                    this.keyBlob._read();
                    break;
                }
                case "ecdsa-sha2-nistp521": {
                    this.keyBlob = new EcdsaPublicKeyBlob(this._io);
                    this.keyBlob._read();
                    break;
                }
                case "sk-ecdsa-sha2-nistp256@openssh.com": {
                    this.keyBlob = new SkEcdsaP256PublicKeyBlob(this._io);
                    this.keyBlob._read();
                    break;
                }
                case "sk-ssh-ed25519@openssh.com": {
                    this.keyBlob = new SkEd25519PublicKeyBlob(this._io);
                    this.keyBlob._read();
                    break;
                }
                case "ssh-dss": {
                    this.keyBlob = new SshDssPublicKeyBlob(this._io);
                    this.keyBlob._read();
                    break;
                }
                case "ssh-ed25519": {
                    this.keyBlob = new SshEd25519PublicKeyBlob(this._io);
                    this.keyBlob._read();
                    break;
                }
                case "ssh-ed448": {
                    this.keyBlob = new SshEd448PublicKeyBlob(this._io);
                    this.keyBlob._read();
                    break;
                }
                // The MLDSA variants share one blob class and differ only in the size constant
                // passed in. _check later requires the blob's expectedSize() to equal the same
                // constant, so these four values must stay in step with those in _check.
                case "ssh-mldsa-44": {
                    this.keyBlob = new SshMldsaPublicKeyBlob(this._io, 1312L);
                    this.keyBlob._read();
                    break;
                }
                case "ssh-mldsa-65": {
                    this.keyBlob = new SshMldsaPublicKeyBlob(this._io, 1952L);
                    this.keyBlob._read();
                    break;
                }
                case "ssh-mldsa-87": {
                    this.keyBlob = new SshMldsaPublicKeyBlob(this._io, 2592L);
                    this.keyBlob._read();
                    break;
                }
                // This name reuses the plain MLDSA blob class with its own constant, while
                // ssh-mldsa87-p384 below has a dedicated class.
                case "ssh-mldsa44-ed25519": {
                    this.keyBlob = new SshMldsaPublicKeyBlob(this._io, 1344L);
                    this.keyBlob._read();
                    break;
                }
                case "ssh-mldsa87-p384": {
                    this.keyBlob = new SshMldsaP384PublicKeyBlob(this._io);
                    this.keyBlob._read();
                    break;
                }
                case "ssh-rsa": {
                    this.keyBlob = new SshRsaPublicKeyBlob(this._io);
                    this.keyBlob._read();
                    break;
                }
                // Any unrecognized name keeps its key data as an opaque ByteString, so the key can
                // still be written back.
                default: {
                    this.keyBlob = new ByteString(this._io);
                    this.keyBlob._read();
                    break;
                }
        }
        // A freshly read object is marked clean, so it can be written back without calling _check
        // first.
        _dirty = false;
    }

    /**
     * Relies on keyBlob being of the class that algorithmName selects in _read. A blob set through
     * setKeyBlob that does not match the name throws ClassCastException here, in _write_Seq, and
     * in _check for the MLDSA names.
     */
    public void _fetchInstances() {
        switch (algorithmName()) {
            case "ecdsa-sha2-nistp256": {
                ((EcdsaPublicKeyBlob) this.keyBlob)._fetchInstances();
                break;
            }
            case "ecdsa-sha2-nistp384": {
                ((EcdsaPublicKeyBlob) this.keyBlob)._fetchInstances();
                break;
            }
            case "ecdsa-sha2-nistp521": {
                ((EcdsaPublicKeyBlob) this.keyBlob)._fetchInstances();
                break;
            }
            case "sk-ecdsa-sha2-nistp256@openssh.com": {
                ((SkEcdsaP256PublicKeyBlob) this.keyBlob)._fetchInstances();
                break;
            }
            case "sk-ssh-ed25519@openssh.com": {
                ((SkEd25519PublicKeyBlob) this.keyBlob)._fetchInstances();
                break;
            }
            case "ssh-dss": {
                ((SshDssPublicKeyBlob) this.keyBlob)._fetchInstances();
                break;
            }
            case "ssh-ed25519": {
                ((SshEd25519PublicKeyBlob) this.keyBlob)._fetchInstances();
                break;
            }
            case "ssh-ed448": {
                ((SshEd448PublicKeyBlob) this.keyBlob)._fetchInstances();
                break;
            }
            case "ssh-mldsa-44": {
                ((SshMldsaPublicKeyBlob) this.keyBlob)._fetchInstances();
                break;
            }
            case "ssh-mldsa-65": {
                ((SshMldsaPublicKeyBlob) this.keyBlob)._fetchInstances();
                break;
            }
            case "ssh-mldsa-87": {
                ((SshMldsaPublicKeyBlob) this.keyBlob)._fetchInstances();
                break;
            }
            case "ssh-mldsa44-ed25519": {
                ((SshMldsaPublicKeyBlob) this.keyBlob)._fetchInstances();
                break;
            }
            case "ssh-mldsa87-p384": {
                ((SshMldsaP384PublicKeyBlob) this.keyBlob)._fetchInstances();
                break;
            }
            case "ssh-rsa": {
                ((SshRsaPublicKeyBlob) this.keyBlob)._fetchInstances();
                break;
            }
            default: {
                ((ByteString) this.keyBlob)._fetchInstances();
                break;
            }
        }
    }

    public void _write_Seq() {
        // Throws if any setter has run since the last _read or _check, so edits must pass _check
        // before they reach the stream.
        _assertNotDirty();
        // The stored length is written as is, not recomputed from the name; only _check guarantees
        // the two agree.
        this._io.writeU4be(this.algorithmNameLen);
        this._io.writeBytes(this.algorithmName.getBytes(Charset.forName("ASCII")));
        // Each blob writes to this same stream right after the name, mirroring the order in which
        // _read consumed them.
        switch (algorithmName()) {
        case "ecdsa-sha2-nistp256": {
            ((EcdsaPublicKeyBlob) this.keyBlob)._write_Seq(this._io);
            break;
        }
        case "ecdsa-sha2-nistp384": {
            ((EcdsaPublicKeyBlob) this.keyBlob)._write_Seq(this._io);
            break;
        }
        case "ecdsa-sha2-nistp521": {
            ((EcdsaPublicKeyBlob) this.keyBlob)._write_Seq(this._io);
            break;
        }
        case "sk-ecdsa-sha2-nistp256@openssh.com": {
            ((SkEcdsaP256PublicKeyBlob) this.keyBlob)._write_Seq(this._io);
            break;
        }
        case "sk-ssh-ed25519@openssh.com": {
            ((SkEd25519PublicKeyBlob) this.keyBlob)._write_Seq(this._io);
            break;
        }
        case "ssh-dss": {
            ((SshDssPublicKeyBlob) this.keyBlob)._write_Seq(this._io);
            break;
        }
        case "ssh-ed25519": {
            ((SshEd25519PublicKeyBlob) this.keyBlob)._write_Seq(this._io);
            break;
        }
        case "ssh-ed448": {
            ((SshEd448PublicKeyBlob) this.keyBlob)._write_Seq(this._io);
            break;
        }
        case "ssh-mldsa-44": {
            ((SshMldsaPublicKeyBlob) this.keyBlob)._write_Seq(this._io);
            break;
        }
        case "ssh-mldsa-65": {
            ((SshMldsaPublicKeyBlob) this.keyBlob)._write_Seq(this._io);
            break;
        }
        case "ssh-mldsa-87": {
            ((SshMldsaPublicKeyBlob) this.keyBlob)._write_Seq(this._io);
            break;
        }
        case "ssh-mldsa44-ed25519": {
            ((SshMldsaPublicKeyBlob) this.keyBlob)._write_Seq(this._io);
            break;
        }
        case "ssh-mldsa87-p384": {
            ((SshMldsaP384PublicKeyBlob) this.keyBlob)._write_Seq(this._io);
            break;
        }
        case "ssh-rsa": {
            ((SshRsaPublicKeyBlob) this.keyBlob)._write_Seq(this._io);
            break;
        }
        default: {
            ((ByteString) this.keyBlob)._write_Seq(this._io);
            break;
        }
        }
    }

    @Override
    public void _check() {
        // Compares the name's ASCII byte count with the stored length. For example, "ssh-rsa"
        // encodes to 7 bytes, so algorithmNameLen must be 7 or a ConsistencyError is raised.
        if (this.algorithmName.getBytes(Charset.forName("ASCII")).length != algorithmNameLen()) {
            throw new ConsistencyError("algorithm_name", algorithmNameLen(), this.algorithmName.getBytes(Charset.forName("ASCII")).length);
        }
        // Only the MLDSA names carry a size check here; every other name, including
        // ssh-mldsa87-p384, passes without any check on keyBlob.
        switch (algorithmName()) {
        case "ssh-mldsa-44": {
            if (!(((SshMldsaPublicKeyBlob) this.keyBlob).expectedSize() == 1312L)) {
                throw new ConsistencyError("key_blob", 1312, ((SshMldsaPublicKeyBlob) this.keyBlob).expectedSize());
            }
            break;
        }
        case "ssh-mldsa-65": {
            if (!(((SshMldsaPublicKeyBlob) this.keyBlob).expectedSize() == 1952L)) {
                throw new ConsistencyError("key_blob", 1952, ((SshMldsaPublicKeyBlob) this.keyBlob).expectedSize());
            }
            break;
        }
        case "ssh-mldsa-87": {
            if (!(((SshMldsaPublicKeyBlob) this.keyBlob).expectedSize() == 2592L)) {
                throw new ConsistencyError("key_blob", 2592, ((SshMldsaPublicKeyBlob) this.keyBlob).expectedSize());
            }
            break;
        }
        case "ssh-mldsa44-ed25519": {
            if (!(((SshMldsaPublicKeyBlob) this.keyBlob).expectedSize() == 1344L)) {
                throw new ConsistencyError("key_blob", 1344, ((SshMldsaPublicKeyBlob) this.keyBlob).expectedSize());
            }
            break;
        }
        default: {
            break;
        }
        }
        // Clearing the flag only after every check passes means a failed check leaves the object
        // dirty, and _write_Seq keeps refusing it.
        _dirty = false;
    }
    /**
     * Name length as read or set; setAlgorithmName does not update it, so after a rename both must
     * be set together.
     */
    private long algorithmNameLen;
    private String algorithmName;
    /**
     * Holds the blob object chosen in _read. It is typed as ReadWrite, so each switch casts it
     * back according to the name.
     */
    private ReadWrite keyBlob;
    private SshPublicKey _root;
    private ReadWrite _parent;
    public long algorithmNameLen() { return algorithmNameLen; }
    /**
     * Every setter, including set_root and set_parent, marks the object dirty, so _check must run
     * again before _write_Seq.
     */
    public void setAlgorithmNameLen(long _v) { _dirty = true; algorithmNameLen = _v; }
    public String algorithmName() { return algorithmName; }
    public void setAlgorithmName(String _v) { _dirty = true; algorithmName = _v; }
    public ReadWrite keyBlob() { return keyBlob; }
    public void setKeyBlob(ReadWrite _v) { _dirty = true; keyBlob = _v; }
    public SshPublicKey _root() { return _root; }
    public void set_root(SshPublicKey _v) { _dirty = true; _root = _v; }
    @Override
    public ReadWrite _parent() { return _parent; }
    public void set_parent(ReadWrite _v) { _dirty = true; _parent = _v; }
}

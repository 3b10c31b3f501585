/*
 * Reads and writes one SSH agent message framed as a 4-byte big-endian length, one type byte and a
 * body of length-1 bytes. _read validates the length against the bytes left in the stream, maps
 * the type byte through SshAgentEnums.MessageType.byId and parses the body of known types from its
 * own sub-stream into a typed object, keeping other bodies as byte arrays. _write_Seq reserves the
 * body's bytes in the parent stream and has the typed body write into a child stream that a
 * write-back handler copies into place. Setters mark the object dirty, so _check must run after
 * them and before _write_Seq.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.ConsistencyError;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class SshAgentMessage extends KaitaiStruct.ReadWrite {
    /**
     * Wraps the whole file in a stream but doesn't parse it; the caller must call _read next,
     * whose length check expects the file to hold exactly one message.
     */
    public static SshAgentMessage fromFile(String fileName) throws IOException {
        return new SshAgentMessage(new ByteBufferKaitaiStream(fileName));
    }

    public SshAgentMessage() {
        this(null, null, null);
    }

    public SshAgentMessage(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SshAgentMessage(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public SshAgentMessage(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SshAgentMessage _root) {
        super(_io);
        this._parent = _parent;
        // A null root makes this message its own root, as all shorter constructors do.
        this._root = _root == null ? this : _root;

    }
    /**
     * Fields are read in wire order; the body can't be read before length because its byte count
     * is length-1.
     */
    public void _read() {
        // readU4be yields an unsigned value held in a long, so a length above 2^31 stays positive
        // rather than wrapping negative.
        this.length = this._io.readU4be();
        // Length counts the type byte, so 0 is rejected; length 1 is valid and leaves an empty
        // body.
        if (!(length() >= 1)) {
            throw new KaitaiStream.ValidationExprError(length(), _io(), "/seq/0");
        }
        // Length must equal exactly the bytes left after the prefix, so the stream holds one
        // message and nothing more: a 10-byte stream needs length 6. A shorter or longer stream
        // fails here before any body bytes are read, under the same path as the check above.
        if (!(length() == _io().size() - _io().pos())) {
            throw new KaitaiStream.ValidationExprError(length(), _io(), "/seq/0");
        }
        // The byte, 0 to 255, is kept so that a code without a constant can be written back
        // unchanged.
        this._raw_messageType = this._io.readU1();
        // byId returns null for a code with no constant, such as 7, which routes the body to the
        // raw branch at the end.
        this.messageType = SshAgentEnums.MessageType.byId(this._raw_messageType);
        {
            if (messageType() != null) {
                switch (messageType()) {
                // Each typed case cuts exactly length-1 bytes out of the stream, keeps them in
                // _raw_payload and parses them from a fresh stream, so a nested reader can't run
                // past this message's end; for length 9 the body stream holds 8 bytes.
                case ADD_ID_CONSTRAINED: {
                    this._raw_payload = this._io.readBytes((length() - 1));
                    // The new stream over the copied array gives the body its own positions
                    // starting at 0.
                    KaitaiStream _io__raw_payload = new ByteBufferKaitaiStream(_raw_payload);
                    // Both add-identity codes share one body type, so the constrained form is
                    // parsed by the same class.
                    this.payload = new SshAgentcAddIdentity(_io__raw_payload);
                    ((SshAgentcAddIdentity) (this.payload))._read();
                    break;
                }
                case ADD_IDENTITY: {
                    this._raw_payload = this._io.readBytes((length() - 1));
                    KaitaiStream _io__raw_payload = new ByteBufferKaitaiStream(_raw_payload);
                    this.payload = new SshAgentcAddIdentity(_io__raw_payload);
                    ((SshAgentcAddIdentity) (this.payload))._read();
                    break;
                }
                case EXTENSION: {
                    this._raw_payload = this._io.readBytes((length() - 1));
                    KaitaiStream _io__raw_payload = new ByteBufferKaitaiStream(_raw_payload);
                    this.payload = new SshAgentcExtension(_io__raw_payload);
                    ((SshAgentcExtension) (this.payload))._read();
                    break;
                }
                case LOCK: {
                    this._raw_payload = this._io.readBytes((length() - 1));
                    KaitaiStream _io__raw_payload = new ByteBufferKaitaiStream(_raw_payload);
                    this.payload = new SshAgentcLock(_io__raw_payload);
                    ((SshAgentcLock) (this.payload))._read();
                    break;
                }
                case REMOVE_ALL_IDENTITIES: {
                    this._raw_payload = this._io.readBytes((length() - 1));
                    KaitaiStream _io__raw_payload = new ByteBufferKaitaiStream(_raw_payload);
                    // REMOVE_ALL_IDENTITIES is parsed with the same body type as
                    // REQUEST_IDENTITIES.
                    this.payload = new SshAgentcRequestIdentities(_io__raw_payload);
                    ((SshAgentcRequestIdentities) (this.payload))._read();
                    break;
                }
                case REMOVE_IDENTITY: {
                    this._raw_payload = this._io.readBytes((length() - 1));
                    KaitaiStream _io__raw_payload = new ByteBufferKaitaiStream(_raw_payload);
                    this.payload = new SshAgentcRemoveIdentity(_io__raw_payload);
                    ((SshAgentcRemoveIdentity) (this.payload))._read();
                    break;
                }
                case REQUEST_IDENTITIES: {
                    this._raw_payload = this._io.readBytes((length() - 1));
                    KaitaiStream _io__raw_payload = new ByteBufferKaitaiStream(_raw_payload);
                    this.payload = new SshAgentcRequestIdentities(_io__raw_payload);
                    ((SshAgentcRequestIdentities) (this.payload))._read();
                    break;
                }
                case SIGN_REQUEST: {
                    this._raw_payload = this._io.readBytes((length() - 1));
                    KaitaiStream _io__raw_payload = new ByteBufferKaitaiStream(_raw_payload);
                    this.payload = new SshAgentcSignRequest(_io__raw_payload);
                    ((SshAgentcSignRequest) (this.payload))._read();
                    break;
                }
                // The two replies an agent sends, IDENTITIES_ANSWER and SIGN_RESPONSE, get their
                // own body types as well, so this class parses both directions of the exchange.
                case IDENTITIES_ANSWER: {
                    this._raw_payload = this._io.readBytes((length() - 1));
                    KaitaiStream _io__raw_payload = new ByteBufferKaitaiStream(_raw_payload);
                    this.payload = new SshAgentIdentitiesAnswer(_io__raw_payload);
                    ((SshAgentIdentitiesAnswer) (this.payload))._read();
                    break;
                }
                case SIGN_RESPONSE: {
                    this._raw_payload = this._io.readBytes((length() - 1));
                    KaitaiStream _io__raw_payload = new ByteBufferKaitaiStream(_raw_payload);
                    this.payload = new SshAgentSignResponse(_io__raw_payload);
                    ((SshAgentSignResponse) (this.payload))._read();
                    break;
                }
                case UNLOCK: {
                    this._raw_payload = this._io.readBytes((length() - 1));
                    KaitaiStream _io__raw_payload = new ByteBufferKaitaiStream(_raw_payload);
                    // UNLOCK is parsed with the same body type as LOCK.
                    this.payload = new SshAgentcLock(_io__raw_payload);
                    ((SshAgentcLock) (this.payload))._read();
                    break;
                }
                // FAILURE and SUCCESS are the only constants without a case, so their bodies stay
                // as byte arrays and _raw_payload stays unset; payload's runtime class thus
                // depends on messageType.
                default: {
                    this.payload = this._io.readBytes((length() - 1));
                    break;
                }
                }
            } else {
                // An unknown code is read the same raw way, so its bytes survive a read-write
                // round trip.
                this.payload = this._io.readBytes((length() - 1));
            }
        }
        // A fresh read leaves the object clean, so _write_Seq may follow without _check.
        _dirty = false;
    }

    /**
     * Walks into the typed body with the same casts as _read; byte-array bodies need nothing.
     * After setPayload with an object of another class than messageType implies, the cast throws
     * ClassCastException.
     */
    public void _fetchInstances() {
        {
            // A null messageType skips the switch, since the body is then raw bytes.
            if (messageType() != null) {
                switch (messageType()) {
                case ADD_ID_CONSTRAINED: {
                    ((SshAgentcAddIdentity) (this.payload))._fetchInstances();
                    break;
                }
                case ADD_IDENTITY: {
                    ((SshAgentcAddIdentity) (this.payload))._fetchInstances();
                    break;
                }
                case EXTENSION: {
                    ((SshAgentcExtension) (this.payload))._fetchInstances();
                    break;
                }
                case LOCK: {
                    ((SshAgentcLock) (this.payload))._fetchInstances();
                    break;
                }
                case REMOVE_ALL_IDENTITIES: {
                    ((SshAgentcRequestIdentities) (this.payload))._fetchInstances();
                    break;
                }
                case REMOVE_IDENTITY: {
                    ((SshAgentcRemoveIdentity) (this.payload))._fetchInstances();
                    break;
                }
                case REQUEST_IDENTITIES: {
                    ((SshAgentcRequestIdentities) (this.payload))._fetchInstances();
                    break;
                }
                case SIGN_REQUEST: {
                    ((SshAgentcSignRequest) (this.payload))._fetchInstances();
                    break;
                }
                case IDENTITIES_ANSWER: {
                    ((SshAgentIdentitiesAnswer) (this.payload))._fetchInstances();
                    break;
                }
                case SIGN_RESPONSE: {
                    ((SshAgentSignResponse) (this.payload))._fetchInstances();
                    break;
                }
                case UNLOCK: {
                    ((SshAgentcLock) (this.payload))._fetchInstances();
                    break;
                }
                }
            }
        }
    }

    /**
     * Writes in the order of _read and throws through _assertNotDirty when a setter ran after the
     * last _read or _check.
     */
    public void _write_Seq() {
        _assertNotDirty();
        // length is written as stored, not recomputed from payload, so after changing the body the
        // caller must set it to body size plus one.
        this._io.writeU4be(this.length);
        // messageType's id is written as a single byte, or the byte that was read when it is null.
        this._io.writeU1(messageType() != null ? (int) this.messageType.id() : this._raw_messageType);
        {
            // The body branch is picked by messageType again, so the case must match the payload
            // class that was read or set.
            if (messageType() != null) {
                switch (messageType()) {
                case ADD_ID_CONSTRAINED: {
                    // The child stream has room for exactly length-1 bytes, the size the reader
                    // will expect; with length 1 it has none.
                    final KaitaiStream _io__raw_payload = new ByteBufferKaitaiStream(length() - 1);
                    // Registering the child lets the parent stream run the handler below later.
                    this._io.addChildStream(_io__raw_payload);
                    // The body's start is saved before the seek, since the handler must write at
                    // that offset.
                    final long _pos__raw_payload = this._io.pos();
                    // The parent skips the reserved body bytes now; they are filled only when the
                    // handler runs.
                    this._io.seek(_io.pos() + ((length() - 1)));
                    // _this lets the anonymous handler store bytes into this message's
                    // _raw_payload.
                    final SshAgentMessage _this = this;
                    _io__raw_payload.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos__raw_payload) {
                        protected void write(KaitaiStream parent) {
                            // Takes the child's bytes, keeps them as _raw_payload and writes them
                            // at the saved offset; a count other than length-1, e.g. 7 bytes for
                            // length 9, throws ConsistencyError instead of shifting the framing.
                            _this._raw_payload = _io__raw_payload.toByteArray();
                            if (_this._raw_payload.length != length() - 1) {
                                throw new ConsistencyError("raw(payload)", length() - 1, _this._raw_payload.length);
                            }
                            parent.writeBytes(_this._raw_payload);
                        }
                    });
                    ((SshAgentcAddIdentity) (this.payload))._write_Seq(_io__raw_payload);
                    break;
                }
                // Same reserve, skip and write-back steps as the case above; only the body class
                // differs, and so in each typed case below.
                case ADD_IDENTITY: {
                    final KaitaiStream _io__raw_payload = new ByteBufferKaitaiStream(length() - 1);
                    this._io.addChildStream(_io__raw_payload);
                    final long _pos__raw_payload = this._io.pos();
                    this._io.seek(_io.pos() + ((length() - 1)));
                    final SshAgentMessage _this = this;
                    _io__raw_payload.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos__raw_payload) {
                        protected void write(KaitaiStream parent) {
                            _this._raw_payload = _io__raw_payload.toByteArray();
                            if (_this._raw_payload.length != length() - 1) {
                                throw new ConsistencyError("raw(payload)", length() - 1, _this._raw_payload.length);
                            }
                            parent.writeBytes(_this._raw_payload);
                        }
                    });
                    ((SshAgentcAddIdentity) (this.payload))._write_Seq(_io__raw_payload);
                    break;
                }
                case EXTENSION: {
                    final KaitaiStream _io__raw_payload = new ByteBufferKaitaiStream(length() - 1);
                    this._io.addChildStream(_io__raw_payload);
                    final long _pos__raw_payload = this._io.pos();
                    this._io.seek(_io.pos() + ((length() - 1)));
                    final SshAgentMessage _this = this;
                    _io__raw_payload.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos__raw_payload) {
                        protected void write(KaitaiStream parent) {
                            _this._raw_payload = _io__raw_payload.toByteArray();
                            if (_this._raw_payload.length != length() - 1) {
                                throw new ConsistencyError("raw(payload)", length() - 1, _this._raw_payload.length);
                            }
                            parent.writeBytes(_this._raw_payload);
                        }
                    });
                    ((SshAgentcExtension) (this.payload))._write_Seq(_io__raw_payload);
                    break;
                }
                // LOCK and UNLOCK bodies are both written through SshAgentcLock, matching the
                // class _read creates for them.
                case LOCK: {
                    final KaitaiStream _io__raw_payload = new ByteBufferKaitaiStream(length() - 1);
                    this._io.addChildStream(_io__raw_payload);
                    final long _pos__raw_payload = this._io.pos();
                    this._io.seek(_io.pos() + ((length() - 1)));
                    final SshAgentMessage _this = this;
                    _io__raw_payload.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos__raw_payload) {
                        protected void write(KaitaiStream parent) {
                            _this._raw_payload = _io__raw_payload.toByteArray();
                            if (_this._raw_payload.length != length() - 1) {
                                throw new ConsistencyError("raw(payload)", length() - 1, _this._raw_payload.length);
                            }
                            parent.writeBytes(_this._raw_payload);
                        }
                    });
                    ((SshAgentcLock) (this.payload))._write_Seq(_io__raw_payload);
                    break;
                }
                // REMOVE_ALL_IDENTITIES payload must be an SshAgentcRequestIdentities, matching
                // the class _read creates, or the cast below throws.
                case REMOVE_ALL_IDENTITIES: {
                    final KaitaiStream _io__raw_payload = new ByteBufferKaitaiStream(length() - 1);
                    this._io.addChildStream(_io__raw_payload);
                    final long _pos__raw_payload = this._io.pos();
                    this._io.seek(_io.pos() + ((length() - 1)));
                    final SshAgentMessage _this = this;
                    _io__raw_payload.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos__raw_payload) {
                        protected void write(KaitaiStream parent) {
                            _this._raw_payload = _io__raw_payload.toByteArray();
                            if (_this._raw_payload.length != length() - 1) {
                                throw new ConsistencyError("raw(payload)", length() - 1, _this._raw_payload.length);
                            }
                            parent.writeBytes(_this._raw_payload);
                        }
                    });
                    ((SshAgentcRequestIdentities) (this.payload))._write_Seq(_io__raw_payload);
                    break;
                }
                case REMOVE_IDENTITY: {
                    final KaitaiStream _io__raw_payload = new ByteBufferKaitaiStream(length() - 1);
                    this._io.addChildStream(_io__raw_payload);
                    final long _pos__raw_payload = this._io.pos();
                    this._io.seek(_io.pos() + ((length() - 1)));
                    final SshAgentMessage _this = this;
                    _io__raw_payload.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos__raw_payload) {
                        protected void write(KaitaiStream parent) {
                            _this._raw_payload = _io__raw_payload.toByteArray();
                            if (_this._raw_payload.length != length() - 1) {
                                throw new ConsistencyError("raw(payload)", length() - 1, _this._raw_payload.length);
                            }
                            parent.writeBytes(_this._raw_payload);
                        }
                    });
                    ((SshAgentcRemoveIdentity) (this.payload))._write_Seq(_io__raw_payload);
                    break;
                }
                case REQUEST_IDENTITIES: {
                    final KaitaiStream _io__raw_payload = new ByteBufferKaitaiStream(length() - 1);
                    this._io.addChildStream(_io__raw_payload);
                    final long _pos__raw_payload = this._io.pos();
                    this._io.seek(_io.pos() + ((length() - 1)));
                    final SshAgentMessage _this = this;
                    _io__raw_payload.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos__raw_payload) {
                        protected void write(KaitaiStream parent) {
                            _this._raw_payload = _io__raw_payload.toByteArray();
                            if (_this._raw_payload.length != length() - 1) {
                                throw new ConsistencyError("raw(payload)", length() - 1, _this._raw_payload.length);
                            }
                            parent.writeBytes(_this._raw_payload);
                        }
                    });
                    ((SshAgentcRequestIdentities) (this.payload))._write_Seq(_io__raw_payload);
                    break;
                }
                case SIGN_REQUEST: {
                    final KaitaiStream _io__raw_payload = new ByteBufferKaitaiStream(length() - 1);
                    this._io.addChildStream(_io__raw_payload);
                    final long _pos__raw_payload = this._io.pos();
                    this._io.seek(_io.pos() + ((length() - 1)));
                    final SshAgentMessage _this = this;
                    _io__raw_payload.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos__raw_payload) {
                        protected void write(KaitaiStream parent) {
                            _this._raw_payload = _io__raw_payload.toByteArray();
                            if (_this._raw_payload.length != length() - 1) {
                                throw new ConsistencyError("raw(payload)", length() - 1, _this._raw_payload.length);
                            }
                            parent.writeBytes(_this._raw_payload);
                        }
                    });
                    ((SshAgentcSignRequest) (this.payload))._write_Seq(_io__raw_payload);
                    break;
                }
                case IDENTITIES_ANSWER: {
                    final KaitaiStream _io__raw_payload = new ByteBufferKaitaiStream(length() - 1);
                    this._io.addChildStream(_io__raw_payload);
                    final long _pos__raw_payload = this._io.pos();
                    this._io.seek(_io.pos() + ((length() - 1)));
                    final SshAgentMessage _this = this;
                    _io__raw_payload.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos__raw_payload) {
                        protected void write(KaitaiStream parent) {
                            _this._raw_payload = _io__raw_payload.toByteArray();
                            if (_this._raw_payload.length != length() - 1) {
                                throw new ConsistencyError("raw(payload)", length() - 1, _this._raw_payload.length);
                            }
                            parent.writeBytes(_this._raw_payload);
                        }
                    });
                    ((SshAgentIdentitiesAnswer) (this.payload))._write_Seq(_io__raw_payload);
                    break;
                }
                case SIGN_RESPONSE: {
                    final KaitaiStream _io__raw_payload = new ByteBufferKaitaiStream(length() - 1);
                    this._io.addChildStream(_io__raw_payload);
                    final long _pos__raw_payload = this._io.pos();
                    this._io.seek(_io.pos() + ((length() - 1)));
                    final SshAgentMessage _this = this;
                    _io__raw_payload.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos__raw_payload) {
                        protected void write(KaitaiStream parent) {
                            _this._raw_payload = _io__raw_payload.toByteArray();
                            if (_this._raw_payload.length != length() - 1) {
                                throw new ConsistencyError("raw(payload)", length() - 1, _this._raw_payload.length);
                            }
                            parent.writeBytes(_this._raw_payload);
                        }
                    });
                    ((SshAgentSignResponse) (this.payload))._write_Seq(_io__raw_payload);
                    break;
                }
                // UNLOCK likewise expects an SshAgentcLock payload, as _read creates.
                case UNLOCK: {
                    final KaitaiStream _io__raw_payload = new ByteBufferKaitaiStream(length() - 1);
                    this._io.addChildStream(_io__raw_payload);
                    final long _pos__raw_payload = this._io.pos();
                    this._io.seek(_io.pos() + ((length() - 1)));
                    final SshAgentMessage _this = this;
                    _io__raw_payload.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos__raw_payload) {
                        protected void write(KaitaiStream parent) {
                            _this._raw_payload = _io__raw_payload.toByteArray();
                            if (_this._raw_payload.length != length() - 1) {
                                throw new ConsistencyError("raw(payload)", length() - 1, _this._raw_payload.length);
                            }
                            parent.writeBytes(_this._raw_payload);
                        }
                    });
                    ((SshAgentcLock) (this.payload))._write_Seq(_io__raw_payload);
                    break;
                }
                default: {
                    // FAILURE and SUCCESS bodies go straight to the parent with no size check
                    // here; _check, which must precede this after any setter, enforces length-1
                    // bytes.
                    this._io.writeBytes(((byte[]) (this.payload)));
                    break;
                }
                }
            } else {
                // A code without a constant writes payload as bytes; a null _raw_messageType on an
                // unread object would already have thrown in the type-byte write above.
                this._io.writeBytes(((byte[]) (this.payload)));
            }
        }
    }

    /**
     * Checks only what _write_Seq doesn't: typed bodies are sized by their write-back handlers,
     * raw bodies here.
     */
    public void _check() {
        {
            if (messageType() != null) {
                switch (messageType()) {
                case ADD_ID_CONSTRAINED:
                case ADD_IDENTITY:
                case EXTENSION:
                case LOCK:
                case REMOVE_ALL_IDENTITIES:
                case REMOVE_IDENTITY:
                case REQUEST_IDENTITIES:
                case SIGN_REQUEST:
                case IDENTITIES_ANSWER:
                case SIGN_RESPONSE:
                case UNLOCK: {
                    break;
                }
                default: {
                    // A raw body must be exactly length-1 bytes, e.g. 4 bytes for length 5;
                    // otherwise the written length wouldn't match the remaining bytes that _read
                    // demands.
                    if (((byte[]) (this.payload)).length != length() - 1) {
                        throw new ConsistencyError("payload", length() - 1, ((byte[]) (this.payload)).length);
                    }
                    break;
                }
                }
            } else {
                // Same rule for a code without a constant; a null payload would throw
                // NullPointerException here.
                if (((byte[]) (this.payload)).length != length() - 1) {
                    throw new ConsistencyError("payload", length() - 1, ((byte[]) (this.payload)).length);
                }
            }
        }
        // Clearing the flag lets _write_Seq pass _assertNotDirty after setters.
        _dirty = false;
    }
    /**
     * Counts the type byte plus the body, never the 4 length bytes themselves.
     */
    private long length;
    /**
     * Null after _read when the type byte has no constant.
     */
    private SshAgentEnums.MessageType messageType;
    /**
     * The type byte as read. It is written back in place of messageType when byId knew no
     * constant for it.
     */
    private Integer _raw_messageType;
    /**
     * Either the body class that the type's case names or a byte[]; setPayload must keep that
     * pairing with messageType, since the casts in _fetchInstances, _write_Seq and _check rely on
     * it.
     */
    private Object payload;
    private SshAgentMessage _root;
    private KaitaiStruct.ReadWrite _parent;
    /**
     * Set by _read and by the write-back handlers for typed bodies only; unset for byte-array
     * bodies.
     */
    private byte[] _raw_payload;
    public long length() { return length; }
    /**
     * Changing length doesn't resize payload; the mismatch surfaces in _check for raw bodies or in
     * the write-back handler for typed ones.
     */
    public void setLength(long _v) { _dirty = true; length = _v; }
    public SshAgentEnums.MessageType messageType() { return messageType; }
    /**
     * A constant makes _write_Seq emit its id; null falls back to _raw_messageType, which no
     * setter here changes.
     */
    public void setMessageType(SshAgentEnums.MessageType _v) { _dirty = true; messageType = _v; }
    public Object payload() { return payload; }
    public void setPayload(Object _v) { _dirty = true; payload = _v; }
    public SshAgentMessage _root() { return _root; }
    public void set_root(SshAgentMessage _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
    public byte[] _raw_payload() { return _raw_payload; }
    /**
     * Has no effect on writing typed bodies, since each write-back handler overwrites
     * _raw_payload.
     */
    public void set_raw_Payload(byte[] _v) { _dirty = true; _raw_payload = _v; }
}

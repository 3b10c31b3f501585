/*
 * Parses and rebuilds one payload whose first byte picks the message type and whose remaining
 * bytes form the body. _read maps that byte through SshEnums.KexEcdh.byId, copies all remaining
 * bytes into rawBody and parses the body from a separate stream over that copy, as
 * SshMsgKexEcdhInit, SshMsgKexEcdhReply or InvalidMessage. _write_Seq writes the type byte, then
 * reserves the rest of the stream for the body and copies it in later through a write-back
 * handler. Setters mark the object dirty, so _check must run between any setter and _write_Seq.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.ConsistencyError;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class KexEcdhPayload extends KaitaiStruct.ReadWrite {
    /**
     * Wraps the file's bytes in a stream but parses nothing; the caller must still call _read
     * before any getter returns data.
     */
    public static KexEcdhPayload fromFile(String fileName) throws IOException {
        return new KexEcdhPayload(new ByteBufferKaitaiStream(fileName));
    }

    public KexEcdhPayload() {
        this(null, null, null);
    }

    public KexEcdhPayload(KaitaiStream _io) {
        this(_io, null, null);
    }

    public KexEcdhPayload(KaitaiStream _io, KaitaiStruct.ReadWrite parent) {
        this(_io, parent, null);
    }

    public KexEcdhPayload(KaitaiStream _io, KaitaiStruct.ReadWrite parent, KexEcdhPayload root) {
        super(_io);
        this.parent = parent;
        this.root = root == null ? this : root;
    }
    public void _read() {
        this._raw_messageType = this._io.readU1();
        // byId returns null for a byte with no KexEcdh constant, which sends parsing to the else
        // branch below.
        this.messageType = SshEnums.KexEcdh.byId(this._raw_messageType);
        if (messageType() != null) {
            switch (messageType()) {
            case SSH_MSG_KEX_ECDH_INIT: {
                // readBytesFull takes everything left in _io, so the body always ends at the
                // payload's end; for a 40-byte payload rawBody holds the 39 bytes after the type
                // byte. Parsing from a new stream over rawBody keeps the body from reading past
                // them.
                this.rawBody = this._io.readBytesFull();
                KaitaiStream _io__raw_body = new ByteBufferKaitaiStream(rawBody);
                this.body = new SshMsgKexEcdhInit(_io__raw_body);
                this.body._read();
                break;
            }
            case SSH_MSG_KEX_ECDH_REPLY: {
                this.rawBody = this._io.readBytesFull();
                KaitaiStream _io__raw_body = new ByteBufferKaitaiStream(rawBody);
                this.body = new SshMsgKexEcdhReply(_io__raw_body);
                this.body._read();
                break;
            }
            default: {
                this.rawBody = this._io.readBytesFull();
                KaitaiStream _io__raw_body = new ByteBufferKaitaiStream(rawBody);
                this.body = new InvalidMessage(_io__raw_body);
                this.body._read();
                break;
            }
            }
        } else {
            // An unknown type byte is handled like the default case, so each branch leaves rawBody
            // and body set.
            this.rawBody = this._io.readBytesFull();
            KaitaiStream _io__raw_body = new ByteBufferKaitaiStream(rawBody);
            this.body = new InvalidMessage(_io__raw_body);
            this.body._read();
        }
        _dirty = false;
    }

    /**
     * The casts choose the body class from messageType, so a body of another class, set through
     * setBody, makes this throw ClassCastException.
     */
    public void _fetchInstances() {
        if (messageType() != null) {
            switch (messageType()) {
            case SSH_MSG_KEX_ECDH_INIT: {
                ((SshMsgKexEcdhInit) (this.body))._fetchInstances();
                break;
            }
            case SSH_MSG_KEX_ECDH_REPLY: {
                ((SshMsgKexEcdhReply) (this.body))._fetchInstances();
                break;
            }
            default: {
                ((InvalidMessage) (this.body))._fetchInstances();
                break;
            }
            }
        } else {
            ((InvalidMessage) (this.body))._fetchInstances();
        }
    }

    public void _write_Seq() {
        _assertNotDirty();
        // Writes the enum id when messageType is set, else the byte from the last read. On an
        // object never read, messageType must be set first, since _raw_messageType is then null;
        // setMessageType never updates _raw_messageType.
        this._io.writeU1(messageType() != null ? (int) this.messageType.id() : this._raw_messageType);
        if (messageType() != null) {
            switch (messageType()) {
            case SSH_MSG_KEX_ECDH_INIT: {
                // The child stream gets all the space left in _io after the type byte, so the body
                // must fill it; with a 40-byte stream that is 39 bytes.
                final KaitaiStream _io_body = new ByteBufferKaitaiStream(this._io.size() - this._io.pos());
                this._io.addChildStream(_io_body);
                final long _pos_body = this._io.pos();
                // Jumps _io to its end at once; the body's range, starting at _pos_body, is filled
                // in later by the handler.
                this._io.seek(this._io.pos() + (this._io.size() - this._io.pos()));
                final KexEcdhPayload _this = this;
                // Runs when _io writes back its child streams, after the body has been written
                // into _io_body.
                _io_body.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos_body) {
                    @Override
                    protected void write(KaitaiStream _parent) {
                        // rawBody is replaced by what the body wrote, so after a write it matches
                        // the output, not the last read.
                        _this.rawBody = _io_body.toByteArray();
                        _parent.writeBytes(_this.rawBody);
                        // If _io is not at its end after the copy, the body did not fill its range
                        // and ConsistencyError reports the bytes left over.
                        if (!_parent.isEof())
                            throw new ConsistencyError("raw(body)", 0, _parent.size() - _parent.pos());
                    }
                });
                ((SshMsgKexEcdhInit) (this.body))._write_Seq(_io_body);
                break;
            }
            case SSH_MSG_KEX_ECDH_REPLY: {
                final KaitaiStream _io_body = new ByteBufferKaitaiStream(this._io.size() - this._io.pos());
                this._io.addChildStream(_io_body);
                final long _pos_body = this._io.pos();
                this._io.seek(this._io.pos() + (this._io.size() - this._io.pos()));
                final KexEcdhPayload _this = this;
                _io_body.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos_body) {
                    @Override
                    protected void write(KaitaiStream _parent) {
                        _this.rawBody = _io_body.toByteArray();
                        _parent.writeBytes(_this.rawBody);
                        if (!_parent.isEof())
                            throw new ConsistencyError("raw(body)", 0, _parent.size() - _parent.pos());
                    }
                });
                ((SshMsgKexEcdhReply) (this.body))._write_Seq(_io_body);
                break;
            }
            // Each branch, including the unknown-type one below, reserves and writes back space
            // the same way; only the body class cast differs.
            default: {
                final KaitaiStream _io_body = new ByteBufferKaitaiStream(this._io.size() - this._io.pos());
                this._io.addChildStream(_io_body);
                final long _pos_body = this._io.pos();
                this._io.seek(this._io.pos() + (this._io.size() - this._io.pos()));
                final KexEcdhPayload _this = this;
                _io_body.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos_body) {
                    @Override
                    protected void write(KaitaiStream _parent) {
                        _this.rawBody = _io_body.toByteArray();
                        _parent.writeBytes(_this.rawBody);
                        if (!_parent.isEof())
                            throw new ConsistencyError("raw(body)", 0, _parent.size() - _parent.pos());
                    }
                });
                ((InvalidMessage) (this.body))._write_Seq(_io_body);
                break;
            }
            }
        } else {
            final KaitaiStream _io_body = new ByteBufferKaitaiStream(this._io.size() - this._io.pos());
            this._io.addChildStream(_io_body);
            final long _pos_body = this._io.pos();
            this._io.seek(this._io.pos() + (this._io.size() - this._io.pos()));
            final KexEcdhPayload _this = this;
            _io_body.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos_body) {
                @Override
                protected void write(KaitaiStream _parent) {
                    _this.rawBody = _io_body.toByteArray();
                    _parent.writeBytes(_this.rawBody);
                    if (!_parent.isEof())
                        throw new ConsistencyError("raw(body)", 0, _parent.size() - _parent.pos());
                }
            });
            ((InvalidMessage) (this.body))._write_Seq(_io_body);
        }
    }

    /**
     * The switch has no cases, so nothing ties body to messageType here; the method only clears
     * the flag that _assertNotDirty checks.
     */
    @Override
    public void _check() {
        if (messageType() != null) {
            switch (messageType()) {
            }
        }
        _dirty = false;
    }
    private SshEnums.KexEcdh messageType;
    /**
     * The type byte as read. It is written back in place of messageType when byId knew no
     * constant for it.
     */
    private Integer _raw_messageType;
    private KaitaiStruct.ReadWrite body;
    private KexEcdhPayload root;
    private KaitaiStruct.ReadWrite parent;
    private byte[] rawBody;
    public SshEnums.KexEcdh messageType() { return messageType; }
    public void setMessageType(SshEnums.KexEcdh _v) { _dirty = true; messageType = _v; }
    public KaitaiStruct.ReadWrite body() { return body; }
    public void setBody(KaitaiStruct.ReadWrite _v) { _dirty = true; body = _v; }
    public KexEcdhPayload _root() { return root; }
    public void set_root(KexEcdhPayload _v) { _dirty = true; root = _v; }
    @Override
    public KaitaiStruct.ReadWrite _parent() { return parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; parent = _v; }
    public byte[] _raw_body() { return rawBody; }
    public void set_raw_Body(byte[] _v) { _dirty = true; rawBody = _v; }
}

/*
 * Parses and rebuilds a payload made of one type byte and a body that runs to the end of the
 * stream. _read looks the byte up with SshEnums.KexEcmqv.byId, keeps every following byte in
 * rawBody and parses the body from its own stream over that copy, as SshMsgKexEcmqvInit,
 * SshMsgKexEcmqvReply or InvalidMessage. _write_Seq emits the type byte, reserves the rest of _io
 * for the body and fills it through a write-back handler. Any setter marks the object dirty, so
 * _check has to run before _write_Seq.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.ConsistencyError;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class KexEcmqvPayload extends KaitaiStruct.ReadWrite {
    /**
     * Only wraps the file in a stream; _read must be called before the getters return anything.
     */
    public static KexEcmqvPayload fromFile(String fileName) throws IOException {
        return new KexEcmqvPayload(new ByteBufferKaitaiStream(fileName));
    }

    public KexEcmqvPayload() {
        this(null, null, null);
    }

    public KexEcmqvPayload(KaitaiStream _io) {
        this(_io, null, null);
    }

    public KexEcmqvPayload(KaitaiStream _io, KaitaiStruct.ReadWrite parent) {
        this(_io, parent, null);
    }

    public KexEcmqvPayload(KaitaiStream _io, KaitaiStruct.ReadWrite parent, KexEcmqvPayload root) {
        super(_io);
        this.parent = parent;
        this.root = root == null ? this : root;
    }
    public void _read() {
        this._raw_messageType = this._io.readU1();
        // A byte with no KexEcmqv constant yields null here and falls to the else branch, while
        // _raw_messageType keeps it.
        this.messageType = SshEnums.KexEcmqv.byId(this._raw_messageType);
        if (messageType() != null) {
            switch (messageType()) {
            case SSH_MSG_KEX_ECMQV_INIT: {
                // All bytes left after the type byte become rawBody; a 60-byte payload gives 59.
                // The body is parsed from a stream over that copy, so it cannot read beyond it.
                this.rawBody = this._io.readBytesFull();
                KaitaiStream _io__raw_body = new ByteBufferKaitaiStream(rawBody);
                this.body = new SshMsgKexEcmqvInit(_io__raw_body);
                this.body._read();
                break;
            }
            case SSH_MSG_KEX_ECMQV_REPLY: {
                this.rawBody = this._io.readBytesFull();
                KaitaiStream _io__raw_body = new ByteBufferKaitaiStream(rawBody);
                this.body = new SshMsgKexEcmqvReply(_io__raw_body);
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
            // Unknown bytes are treated like the default case, so each branch ends with rawBody
            // and body set.
            this.rawBody = this._io.readBytesFull();
            KaitaiStream _io__raw_body = new ByteBufferKaitaiStream(rawBody);
            this.body = new InvalidMessage(_io__raw_body);
            this.body._read();
        }
        _dirty = false;
    }

    /**
     * The casts follow messageType; a body of a different class set through setBody makes this
     * throw ClassCastException.
     */
    public void _fetchInstances() {
        if (messageType() != null) {
            switch (messageType()) {
            case SSH_MSG_KEX_ECMQV_INIT: {
                ((SshMsgKexEcmqvInit) (this.body))._fetchInstances();
                break;
            }
            case SSH_MSG_KEX_ECMQV_REPLY: {
                ((SshMsgKexEcmqvReply) (this.body))._fetchInstances();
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
        // Uses the enum id when messageType is set and the byte from the last read otherwise. An
        // object never read needs setMessageType first, because _raw_messageType is then null and
        // is never set by setMessageType.
        this._io.writeU1(messageType() != null ? (int) this.messageType.id() : this._raw_messageType);
        if (messageType() != null) {
            switch (messageType()) {
            case SSH_MSG_KEX_ECMQV_INIT: {
                // Sizes the child stream to what remains of _io after the type byte, 59 bytes in a
                // 60-byte stream, and the body is expected to fill it.
                final KaitaiStream _io_body = new ByteBufferKaitaiStream(this._io.size() - this._io.pos());
                this._io.addChildStream(_io_body);
                final long _pos_body = this._io.pos();
                // Moves _io straight to its end; the handler later writes the body back at
                // _pos_body.
                this._io.seek(this._io.pos() + (this._io.size() - this._io.pos()));
                final KexEcmqvPayload _this = this;
                // Invoked when _io writes back its child streams, once the body is in _io_body.
                _io_body.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos_body) {
                    @Override
                    protected void write(KaitaiStream _parent) {
                        // After writing, rawBody holds the bytes just produced rather than those
                        // last read.
                        _this.rawBody = _io_body.toByteArray();
                        _parent.writeBytes(_this.rawBody);
                        // ConsistencyError is thrown when the body fell short of the reserved
                        // range and _io is not at its end after the copy.
                        if (!_parent.isEof())
                            throw new ConsistencyError("raw(body)", 0, _parent.size() - _parent.pos());
                    }
                });
                ((SshMsgKexEcmqvInit) (this.body))._write_Seq(_io_body);
                break;
            }
            case SSH_MSG_KEX_ECMQV_REPLY: {
                final KaitaiStream _io_body = new ByteBufferKaitaiStream(this._io.size() - this._io.pos());
                this._io.addChildStream(_io_body);
                final long _pos_body = this._io.pos();
                this._io.seek(this._io.pos() + (this._io.size() - this._io.pos()));
                final KexEcmqvPayload _this = this;
                _io_body.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos_body) {
                    @Override
                    protected void write(KaitaiStream _parent) {
                        _this.rawBody = _io_body.toByteArray();
                        _parent.writeBytes(_this.rawBody);
                        if (!_parent.isEof())
                            throw new ConsistencyError("raw(body)", 0, _parent.size() - _parent.pos());
                    }
                });
                ((SshMsgKexEcmqvReply) (this.body))._write_Seq(_io_body);
                break;
            }
            // Each branch, the unknown-type one included, reserves and writes back space the same
            // way and differs only in the cast.
            default: {
                final KaitaiStream _io_body = new ByteBufferKaitaiStream(this._io.size() - this._io.pos());
                this._io.addChildStream(_io_body);
                final long _pos_body = this._io.pos();
                this._io.seek(this._io.pos() + (this._io.size() - this._io.pos()));
                final KexEcmqvPayload _this = this;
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
            final KexEcmqvPayload _this = this;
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
     * With an empty switch nothing links body to messageType; only the dirty flag is cleared for
     * _write_Seq.
     */
    @Override
    public void _check() {
        if (messageType() != null) {
            switch (messageType()) {
            }
        }
        _dirty = false;
    }
    private SshEnums.KexEcmqv messageType;
    /**
     * The type byte as read. It is written back in place of messageType when byId knew no
     * constant for it.
     */
    private Integer _raw_messageType;
    private KaitaiStruct.ReadWrite body;
    private KexEcmqvPayload root;
    private KaitaiStruct.ReadWrite parent;
    private byte[] rawBody;
    public SshEnums.KexEcmqv messageType() { return messageType; }
    public void setMessageType(SshEnums.KexEcmqv _v) { _dirty = true; messageType = _v; }
    public KaitaiStruct.ReadWrite body() { return body; }
    public void setBody(KaitaiStruct.ReadWrite _v) { _dirty = true; body = _v; }
    public KexEcmqvPayload _root() { return root; }
    public void set_root(KexEcmqvPayload _v) { _dirty = true; root = _v; }
    @Override
    public KaitaiStruct.ReadWrite _parent() { return parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; parent = _v; }
    public byte[] _raw_body() { return rawBody; }
    public void set_raw_Body(byte[] _v) { _dirty = true; rawBody = _v; }
}

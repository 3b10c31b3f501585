/*
 * Parses and rebuilds one message from the public-key user-authentication exchange: a one-byte
 * type code followed by a body that takes every remaining byte of the stream. _read maps the type
 * byte through SshEnums.MessageUserauthPublickey.byId and picks the body class from it:
 * SshMsgUserauthPkOk for SSH_MSG_USERAUTH_PK_OK, and InvalidMessage for any other or unknown code.
 * The body is parsed from its own copy of those bytes. _fetchInstances and _write_Seq repeat the
 * same choice and cast body to match, so body must stay the class that messageType selects.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class UserauthPublickeyPayload extends KaitaiStruct.ReadWrite {

    /**
     * Only wraps the file's bytes in a stream; the caller still has to call _read before any field
     * is filled.
     */
    public static UserauthPublickeyPayload fromFile(String fileName) throws IOException {
        return new UserauthPublickeyPayload(new ByteBufferKaitaiStream(fileName));
    }

    public UserauthPublickeyPayload() {
        this(null, null, null);
    }

    public UserauthPublickeyPayload(KaitaiStream _io) {
        this(_io, null, null);
    }

    public UserauthPublickeyPayload(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    /**
     * _root falls back to this object, so a top-level instance is its own root, while nested use
     * passes the enclosing root through.
     */
    public UserauthPublickeyPayload(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, UserauthPublickeyPayload _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        // The raw byte is kept alongside the enum because byId can yield null for a code it does
        // not know, and the write path then needs the original number.
        this._raw_messageType = this._io.readU1();
        this.messageType = SshEnums.MessageUserauthPublickey.byId(this._raw_messageType);
        {
            if (messageType() != null) {
                switch (messageType()) {
                case SSH_MSG_USERAUTH_PK_OK: {
                    // readBytesFull consumes everything to the end of the stream, so this payload
                    // must be the last thing in _io. The body then parses from a separate
                    // ByteBufferKaitaiStream over the copied bytes and cannot read past them.
                    this._raw_body = this._io.readBytesFull();
                    KaitaiStream _io_body = new ByteBufferKaitaiStream(this._raw_body);
                    this.body = new SshMsgUserauthPkOk(_io_body);
                    this.body._read();
                    break;
                }
                default: {
                    this._raw_body = this._io.readBytesFull();
                    KaitaiStream _io_body = new ByteBufferKaitaiStream(this._raw_body);
                    this.body = new InvalidMessage(_io_body);
                    this.body._read();
                    break;
                }
                }
            } else {
                // A null messageType, meaning byId had no constant for the byte, is handled like
                // the default branch; an unknown code still yields an InvalidMessage body over the
                // remaining bytes.
                this._raw_body = this._io.readBytesFull();
                KaitaiStream _io_body = new ByteBufferKaitaiStream(this._raw_body);
                this.body = new InvalidMessage(_io_body);
                this.body._read();
            }
        }
        _dirty = false;
    }

    /**
     * Follows the same branch choice as _read; if body was replaced by a class other than the one
     * messageType selects, the cast throws ClassCastException.
     */
    public void _fetchInstances() {
        {
            if (messageType() != null) {
                switch (messageType()) {
                case SSH_MSG_USERAUTH_PK_OK: {
                    ((SshMsgUserauthPkOk) (this.body))._fetchInstances();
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
    }

    /**
     * A null messageType writes back the type byte that was read. Any setter call must be followed
     * by _check, or _assertNotDirty fails.
     */
    public void _write_Seq() {
        _assertNotDirty();
        this._io.writeU1(messageType() != null ? (int) this.messageType.id() : this._raw_messageType);
        {
            if (messageType() != null) {
                switch (messageType()) {
                case SSH_MSG_USERAUTH_PK_OK: {
                    // The child stream is a fixed buffer of exactly the bytes left in _io after
                    // the type byte. For example, with a 20-byte _io, pos is 1 here and the child
                    // holds 19 bytes.
                    final KaitaiStream _io_body = new ByteBufferKaitaiStream(this._io.size() - this._io.pos());
                    this._io.addChildStream(_io_body);
                    final long pos = this._io.pos();
                    this._io.seek(this._io.pos() + (this._io.size() - this._io.pos()));
                    final UserauthPublickeyPayload _this = this;
                    // The parent has already been moved to its end, and pos was saved first so
                    // this handler can later copy the child's bytes back in right after the type
                    // byte and refresh _raw_body. The copy must end exactly at the end of the
                    // parent, otherwise ConsistencyError reports how many bytes are still left.
                    _io_body.setWriteBackHandler(new KaitaiStream.WriteBackHandler(pos) {
                        protected void write(KaitaiStream _parent) {
                            _this._raw_body = _io_body.toByteArray();
                            _parent.writeBytes(_this._raw_body);
                            if (!_parent.isEof()) {
                                throw new io.kaitai.struct.ConsistencyError("raw(body)", 0, _parent.size() - _parent.pos());
                            }
                        }
                    });
                    ((SshMsgUserauthPkOk) (this.body))._write_Seq(_io_body);
                    break;
                }
                default: {
                    // Uses the same sizing and deferred copy as the PK_OK branch, only the body is
                    // written as an InvalidMessage.
                    final KaitaiStream _io_body = new ByteBufferKaitaiStream(this._io.size() - this._io.pos());
                    this._io.addChildStream(_io_body);
                    final long pos = this._io.pos();
                    this._io.seek(this._io.pos() + (this._io.size() - this._io.pos()));
                    final UserauthPublickeyPayload _this = this;
                    _io_body.setWriteBackHandler(new KaitaiStream.WriteBackHandler(pos) {
                        protected void write(KaitaiStream _parent) {
                            _this._raw_body = _io_body.toByteArray();
                            _parent.writeBytes(_this._raw_body);
                            if (!_parent.isEof()) {
                                throw new io.kaitai.struct.ConsistencyError("raw(body)", 0, _parent.size() - _parent.pos());
                            }
                        }
                    });
                    ((InvalidMessage) (this.body))._write_Seq(_io_body);
                    break;
                }
                }
            } else {
                // Unknown type codes also write their body as an InvalidMessage through the same
                // deferred copy into the parent.
                final KaitaiStream _io_body = new ByteBufferKaitaiStream(this._io.size() - this._io.pos());
                this._io.addChildStream(_io_body);
                final long pos = this._io.pos();
                this._io.seek(this._io.pos() + (this._io.size() - this._io.pos()));
                final UserauthPublickeyPayload _this = this;
                _io_body.setWriteBackHandler(new KaitaiStream.WriteBackHandler(pos) {
                    protected void write(KaitaiStream _parent) {
                        _this._raw_body = _io_body.toByteArray();
                        _parent.writeBytes(_this._raw_body);
                        if (!_parent.isEof()) {
                            throw new io.kaitai.struct.ConsistencyError("raw(body)", 0, _parent.size() - _parent.pos());
                        }
                    }
                });
                ((InvalidMessage) (this.body))._write_Seq(_io_body);
            }
        }
    }

    /**
     * No field is checked here, not even whether body's class matches messageType; the method only
     * clears the dirty flag.
     */
    public void _check() {
        {
            if (messageType() != null) {
                switch (messageType()) {
                case SSH_MSG_USERAUTH_PK_OK: {
                    break;
                }
                }
            }
        }
        _dirty = false;
    }
    private SshEnums.MessageUserauthPublickey messageType;
    /**
     * The type byte as read. It is written back in place of messageType when byId knew no
     * constant for it.
     */
    private Integer _raw_messageType;
    private ReadWrite body;
    private UserauthPublickeyPayload _root;
    private ReadWrite _parent;
    /**
     * Holds the body's bytes as read, and is overwritten with the written bytes when a write-back
     * handler runs.
     */
    private byte[] _raw_body;
    public SshEnums.MessageUserauthPublickey messageType() { return messageType; }
    public void setMessageType(SshEnums.MessageUserauthPublickey _v) { _dirty = true; messageType = _v; }
    public ReadWrite body() { return body; }
    public void setBody(ReadWrite _v) { _dirty = true; body = _v; }
    public UserauthPublickeyPayload _root() { return _root; }
    public void set_root(UserauthPublickeyPayload _v) { _dirty = true; _root = _v; }
    public ReadWrite _parent() { return _parent; }
    public void set_parent(ReadWrite _v) { _dirty = true; _parent = _v; }
    public byte[] _raw_body() { return _raw_body; }
    public void set_raw_Body(byte[] _v) { _dirty = true; _raw_body = _v; }
}

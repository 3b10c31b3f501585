/*
 * Parses and writes a password user-auth payload: a type byte followed by a body made of all
 * remaining bytes. _read looks the byte up with SshEnums.MessageUserauthPassword.byId and parses
 * the body on its own stream over _raw_body. It uses SshMsgUserauthPasswdChangereq for that one
 * constant and InvalidMessage for any other constant or a null type. _write_Seq writes the type
 * byte, then lets the body fill a child stream covering the rest of _io, which a write-back
 * handler copies into place. Any setter sets _dirty, and _write_Seq asserts it is clear, so _check
 * has to come between them.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.ConsistencyError;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class UserauthPasswordPayload extends KaitaiStruct.ReadWrite {
    /**
     * The file contents become the stream; nothing is parsed until _read is called.
     */
    public static UserauthPasswordPayload fromFile(String fileName) throws IOException {
        return new UserauthPasswordPayload(new ByteBufferKaitaiStream(fileName));
    }

    public UserauthPasswordPayload() {
        this(null, null, null);
    }

    public UserauthPasswordPayload(KaitaiStream _io) {
        this(_io, null, null);
    }

    public UserauthPasswordPayload(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    /**
     * Passing null for _root makes the new object its own root, as all the shorter constructors
     * do.
     */
    public UserauthPasswordPayload(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, UserauthPasswordPayload _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        this._raw_messageType = this._io.readU1();
        this.messageType = SshEnums.MessageUserauthPassword.byId(this._raw_messageType);
        {
            // A null messageType takes the else branch, which still builds an InvalidMessage body
            // from the remaining bytes, so an unknown type does not stop the read.
            if (messageType() != null) {
                switch (messageType()) {
                case SSH_MSG_USERAUTH_PASSWD_CHANGEREQ: {
                    // All bytes after the type byte become the body, even when there are none. The
                    // body's parser sees only this copy, not the outer stream.
                    this._raw_body = this._io.readBytesFull();
                    KaitaiStream io = new ByteBufferKaitaiStream(_raw_body);
                    this.body = new SshMsgUserauthPasswdChangereq(io);
                    this.body._read();
                    break;
                }
                // Any constant other than the change request is kept as an InvalidMessage body.
                default: {
                    this._raw_body = this._io.readBytesFull();
                    KaitaiStream io = new ByteBufferKaitaiStream(_raw_body);
                    this.body = new InvalidMessage(io);
                    this.body._read();
                    break;
                }
                }
            } else {
                this._raw_body = this._io.readBytesFull();
                KaitaiStream io = new ByteBufferKaitaiStream(_raw_body);
                this.body = new InvalidMessage(io);
                this.body._read();
            }
        }
        // Freshly read fields match the stream, so the object is clean and can be written without
        // _check.
        this._dirty = false;
    }

    /**
     * The cast repeats _read's choice; if body was replaced with a class that does not match
     * messageType, it throws ClassCastException.
     */
    public void _fetchInstances() {
        {
            if (messageType() != null) {
                switch (messageType()) {
                case SSH_MSG_USERAUTH_PASSWD_CHANGEREQ: {
                    ((SshMsgUserauthPasswdChangereq) (this.body))._fetchInstances();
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

    public void _write_Seq() {
        _assertNotDirty();
        // Falls back to the raw byte when no constant is set, so an unmapped type round-trips
        // unchanged.
        this._io.writeU1(messageType() != null ? (int) messageType.id() : this._raw_messageType);
        {
            if (messageType() != null) {
                switch (messageType()) {
                case SSH_MSG_USERAUTH_PASSWD_CHANGEREQ: {
                    // Sized to everything left in _io; with a 25-byte parent positioned at 1, the
                    // body region is 24 bytes.
                    final KaitaiStream rawBodyIo = new ByteBufferKaitaiStream(_io.size() - _io.pos());
                    // Registering the child lets the parent invoke its write-back handler later to
                    // copy the body into place.
                    this._io.addChildStream(rawBodyIo);

                    final long childPos = this._io.pos();
                    // Advances the parent to its end, leaving the body region to be filled from
                    // childPos by the handler.
                    this._io.seek(this._io.pos() + (_io.size() - _io.pos()));
                    final UserauthPasswordPayload self = this;
                    rawBodyIo.setWriteBackHandler(new KaitaiStream.WriteBackHandler(childPos) {
                        @Override
                        protected void write(KaitaiStream io) {
                            // Stores the bytes actually written as _raw_body and copies them into
                            // the parent. A region not filled exactly raises ConsistencyError with
                            // the leftover count.
                            self._raw_body = rawBodyIo.toByteArray();
                            io.writeBytes(self._raw_body);
                            if (!io.isEof()) {
                                throw new ConsistencyError("raw(body)", 0, io.size() - io.pos());
                            }
                        }
                    });
                    ((SshMsgUserauthPasswdChangereq) (this.body))._write_Seq(rawBodyIo);
                    break;
                }
                default: {
                    // Same child-stream reservation as above, for constants that have no dedicated
                    // body class.
                    final KaitaiStream rawBodyIo = new ByteBufferKaitaiStream(_io.size() - _io.pos());
                    this._io.addChildStream(rawBodyIo);

                    final long childPos = this._io.pos();
                    this._io.seek(this._io.pos() + (_io.size() - _io.pos()));
                    final UserauthPasswordPayload self = this;
                    rawBodyIo.setWriteBackHandler(new KaitaiStream.WriteBackHandler(childPos) {
                        @Override
                        protected void write(KaitaiStream io) {
                            self._raw_body = rawBodyIo.toByteArray();
                            io.writeBytes(self._raw_body);
                            if (!io.isEof()) {
                                throw new ConsistencyError("raw(body)", 0, io.size() - io.pos());
                            }
                        }
                    });
                    ((InvalidMessage) (this.body))._write_Seq(rawBodyIo);
                    break;
                }
                }
            } else {
                // Null-type path, writing the body as InvalidMessage after the raw type byte.
                final KaitaiStream rawBodyIo = new ByteBufferKaitaiStream(_io.size() - _io.pos());
                this._io.addChildStream(rawBodyIo);

                final long childPos = this._io.pos();
                this._io.seek(this._io.pos() + (_io.size() - _io.pos()));
                final UserauthPasswordPayload self = this;
                rawBodyIo.setWriteBackHandler(new KaitaiStream.WriteBackHandler(childPos) {
                    @Override
                    protected void write(KaitaiStream io) {
                        self._raw_body = rawBodyIo.toByteArray();
                        io.writeBytes(self._raw_body);
                        if (!io.isEof()) {
                            throw new ConsistencyError("raw(body)", 0, io.size() - io.pos());
                        }
                    }
                });
                ((InvalidMessage) (this.body))._write_Seq(rawBodyIo);
            }
        }
    }

    /**
     * The branches are empty, so nothing is validated; the call only clears _dirty so that
     * _write_Seq's _assertNotDirty passes after a setter.
     */
    public void _check() {
        {
            if (messageType() != null) {
                switch (messageType()) {
                case SSH_MSG_USERAUTH_PASSWD_CHANGEREQ: {
                    break;
                }
                default: {
                    break;
                }
                }
            }
        }
        this._dirty = false;
    }
    /**
     * Null selects the InvalidMessage body on read and write, and makes _write_Seq use
     * _raw_messageType for the type byte.
     */
    private SshEnums.MessageUserauthPassword messageType;
    /**
     * The type byte as read. It is written back in place of messageType when byId knew no
     * constant for it.
     */
    private Integer _raw_messageType;
    /**
     * Either SshMsgUserauthPasswdChangereq or InvalidMessage, chosen by messageType.
     */
    private KaitaiStruct.ReadWrite body;
    private UserauthPasswordPayload _root;
    private KaitaiStruct.ReadWrite _parent;
    /**
     * Body bytes as read; after a write, the bytes copied out by the write-back handler.
     */
    private byte[] _raw_body;
    public SshEnums.MessageUserauthPassword messageType() { return messageType; }
    public void setMessageType(SshEnums.MessageUserauthPassword _v) { _dirty = true; messageType = _v; }
    public KaitaiStruct.ReadWrite body() { return body; }
    public void setBody(KaitaiStruct.ReadWrite _v) { _dirty = true; body = _v; }
    public UserauthPasswordPayload _root() { return _root; }
    public void set_root(UserauthPasswordPayload _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
    public byte[] _raw_body() { return _raw_body; }
    public void set_raw_Body(byte[] _v) { _dirty = true; _raw_body = _v; }
}

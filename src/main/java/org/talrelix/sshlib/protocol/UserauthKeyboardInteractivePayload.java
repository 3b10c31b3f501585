/*
 * Parses and writes a keyboard-interactive user-auth payload: one type byte, then a body that
 * fills the rest of the stream. The body is decoded by the class the type selects. _read maps the
 * byte through SshEnums.MessageUserauthKeyboardInteractive.byId and copies all remaining bytes
 * into _raw_body. It then parses them on a separate stream as SshMsgUserauthInfoRequest,
 * SshMsgUserauthInfoResponse, or InvalidMessage for any other or null type. _write_Seq reverses
 * this: it writes the body into a child stream whose bytes are copied back into the parent at a
 * reserved offset. Setters mark the object dirty, so _check must run after them and before
 * _write_Seq, which asserts the object is clean.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.ConsistencyError;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class UserauthKeyboardInteractivePayload extends KaitaiStruct.ReadWrite {
    /**
     * Reads the whole named file into a buffer-backed stream; the caller still has to call _read
     * before any field is set.
     */
    public static UserauthKeyboardInteractivePayload fromFile(String fileName) throws IOException {
        return new UserauthKeyboardInteractivePayload(new ByteBufferKaitaiStream(fileName));
    }

    public UserauthKeyboardInteractivePayload() {
        this(null, null, null);
    }

    public UserauthKeyboardInteractivePayload(KaitaiStream _io) {
        this(_io, null, null);
    }

    public UserauthKeyboardInteractivePayload(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    /**
     * A null _root makes this object its own root, which is what every shorter constructor passes.
     */
    public UserauthKeyboardInteractivePayload(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, UserauthKeyboardInteractivePayload _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        this._raw_messageType = this._io.readU1();
        this.messageType = SshEnums.MessageUserauthKeyboardInteractive.byId(this._raw_messageType);
        {
            // A null messageType takes the else branch, which parses the body as InvalidMessage
            // just like the default case, so a successful read sets body in every branch.
            if (messageType() != null) {
                switch (messageType()) {
                case SSH_MSG_USERAUTH_INFO_REQUEST: {
                    // readBytesFull consumes everything left in _io, so the body has no length of
                    // its own and must be the last item in the payload. Parsing it on a fresh
                    // stream over _raw_body keeps the body's reads within those bytes.
                    this._raw_body = this._io.readBytesFull();
                    KaitaiStream io = new ByteBufferKaitaiStream(_raw_body);
                    this.body = new SshMsgUserauthInfoRequest(io);
                    this.body._read();
                    break;
                }
                case SSH_MSG_USERAUTH_INFO_RESPONSE: {
                    this._raw_body = this._io.readBytesFull();
                    KaitaiStream io = new ByteBufferKaitaiStream(_raw_body);
                    this.body = new SshMsgUserauthInfoResponse(io);
                    this.body._read();
                    break;
                }
                // Enum constants other than the two above land here and are kept as InvalidMessage
                // bodies rather than rejected.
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
        // A fresh read matches the stream, so the object starts clean and can be written back
        // without calling _check first.
        this._dirty = false;
    }

    /**
     * Casts body using the same choice _read made; after setBody or setMessageType the two must
     * still agree, or the cast throws ClassCastException.
     */
    public void _fetchInstances() {
        {
            if (messageType() != null) {
                switch (messageType()) {
                case SSH_MSG_USERAUTH_INFO_REQUEST: {
                    ((SshMsgUserauthInfoRequest) (this.body))._fetchInstances();
                    break;
                }
                case SSH_MSG_USERAUTH_INFO_RESPONSE: {
                    ((SshMsgUserauthInfoResponse) (this.body))._fetchInstances();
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
        // Writes the enum id when a constant is set and the raw byte otherwise, so a type byte
        // that mapped to no constant is written back as the same number.
        this._io.writeU1(messageType() != null ? (int) messageType.id() : this._raw_messageType);
        {
            if (messageType() != null) {
                switch (messageType()) {
                case SSH_MSG_USERAUTH_INFO_REQUEST: {
                    // The child stream gets every byte left in _io; for example, with a 40-byte
                    // parent and the position at 1 after the type byte, the body region is 39
                    // bytes.
                    final KaitaiStream rawBodyIo = new ByteBufferKaitaiStream(_io.size() - _io.pos());
                    // Registering the child lets the parent run its write-back handler later,
                    // which copies the finished body into the reserved region.
                    this._io.addChildStream(rawBodyIo);

                    final long childPos = this._io.pos();
                    // Moves the parent to its end so nothing else is written over the body region;
                    // the handler fills it later starting at childPos.
                    this._io.seek(this._io.pos() + (_io.size() - _io.pos()));
                    final UserauthKeyboardInteractivePayload self = this;
                    rawBodyIo.setWriteBackHandler(new KaitaiStream.WriteBackHandler(childPos) {
                        @Override
                        protected void write(KaitaiStream io) {
                            // Records the bytes actually produced as _raw_body and copies them at
                            // childPos. If the region is not used up exactly, it throws
                            // ConsistencyError with the count of bytes left over.
                            self._raw_body = rawBodyIo.toByteArray();
                            io.writeBytes(self._raw_body);
                            if (!io.isEof()) {
                                throw new ConsistencyError("raw(body)", 0, io.size() - io.pos());
                            }
                        }
                    });
                    ((SshMsgUserauthInfoRequest) (this.body))._write_Seq(rawBodyIo);
                    break;
                }
                case SSH_MSG_USERAUTH_INFO_RESPONSE: {
                    // Same reservation and write-back as the info-request branch; only the body
                    // class in the cast below differs.
                    final KaitaiStream rawBodyIo = new ByteBufferKaitaiStream(_io.size() - _io.pos());
                    this._io.addChildStream(rawBodyIo);

                    final long childPos = this._io.pos();
                    this._io.seek(this._io.pos() + (_io.size() - _io.pos()));
                    final UserauthKeyboardInteractivePayload self = this;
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
                    ((SshMsgUserauthInfoResponse) (this.body))._write_Seq(rawBodyIo);
                    break;
                }
                default: {
                    // Reached for enum constants with no dedicated body class, matching the
                    // InvalidMessage body that _read built for them.
                    final KaitaiStream rawBodyIo = new ByteBufferKaitaiStream(_io.size() - _io.pos());
                    this._io.addChildStream(rawBodyIo);

                    final long childPos = this._io.pos();
                    this._io.seek(this._io.pos() + (_io.size() - _io.pos()));
                    final UserauthKeyboardInteractivePayload self = this;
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
                // Null-type path; like _read, it treats the body as InvalidMessage and relies on
                // _raw_messageType having been written above.
                final KaitaiStream rawBodyIo = new ByteBufferKaitaiStream(_io.size() - _io.pos());
                this._io.addChildStream(rawBodyIo);

                final long childPos = this._io.pos();
                this._io.seek(this._io.pos() + (_io.size() - _io.pos()));
                final UserauthKeyboardInteractivePayload self = this;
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
     * Every branch is empty, so the call checks nothing about the type or body. It only clears
     * _dirty, which _write_Seq requires after any setter.
     */
    public void _check() {
        {
            if (messageType() != null) {
                switch (messageType()) {
                case SSH_MSG_USERAUTH_INFO_REQUEST: {
                    break;
                }
                case SSH_MSG_USERAUTH_INFO_RESPONSE: {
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
     * When null, both read and write treat the body as InvalidMessage, and the type byte is taken
     * from _raw_messageType.
     */
    private SshEnums.MessageUserauthKeyboardInteractive messageType;
    /**
     * The type byte as read. It is written back in place of messageType when byId knew no
     * constant for it.
     */
    private Integer _raw_messageType;
    /**
     * Holds whichever of the three classes messageType selects; _fetchInstances and _write_Seq
     * cast it on that basis.
     */
    private KaitaiStruct.ReadWrite body;
    private UserauthKeyboardInteractivePayload _root;
    private KaitaiStruct.ReadWrite _parent;
    /**
     * Body bytes as read; after a write, the bytes the write-back handler copied into the parent.
     */
    private byte[] _raw_body;
    public SshEnums.MessageUserauthKeyboardInteractive messageType() { return messageType; }
    public void setMessageType(SshEnums.MessageUserauthKeyboardInteractive _v) { _dirty = true; messageType = _v; }
    public KaitaiStruct.ReadWrite body() { return body; }
    public void setBody(KaitaiStruct.ReadWrite _v) { _dirty = true; body = _v; }
    public UserauthKeyboardInteractivePayload _root() { return _root; }
    public void set_root(UserauthKeyboardInteractivePayload _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
    public byte[] _raw_body() { return _raw_body; }
    public void set_raw_Body(byte[] _v) { _dirty = true; _raw_body = _v; }
}

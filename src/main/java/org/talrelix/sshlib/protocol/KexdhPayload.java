/*
 * Parses and serializes a key exchange payload made of one type byte followed by a body that runs
 * to the end of the stream. _read maps the byte through SshEnums.KexDh.byId and picks the body
 * class from the result: SshMsgKexdhInit, SshMsgKexdhReply or InvalidMessage. Each body is parsed
 * from its own substream of the remaining bytes. _write_Seq makes the same choice, reserves the
 * rest of the parent stream for the body and copies it back through a write-back handler. Setters
 * mark the object dirty and _check clears that flag, so after any change _check must run before
 * _write_Seq, which starts with _assertNotDirty.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.ConsistencyError;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class KexdhPayload extends KaitaiStruct.ReadWrite {
    /**
     * Wraps the named file in a stream and returns an unparsed object; _read still has to be
     * called before any getter returns data.
     */
    public static KexdhPayload fromFile(String fileName) throws IOException {
        return new KexdhPayload(new ByteBufferKaitaiStream(fileName));
    }

    public KexdhPayload() {
        this(null, null, null);
    }

    public KexdhPayload(KaitaiStream _io) {
        this(_io, null, null);
    }

    public KexdhPayload(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    /**
     * A null _root makes this object its own root, and the three shorter constructors above always
     * pass null.
     */
    public KexdhPayload(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, KexdhPayload _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }
    /**
     * messageType is null when byId has no constant for the byte. That case still consumes the
     * whole remainder, as the default branch does, so _read leaves no bytes unread. For example, a
     * 5-byte input gives a 1-byte type and a 4-byte body substream.
     */
    public void _read() {
        this._raw_messageType = _io.readU1();
        this.messageType = SshEnums.KexDh.byId(this._raw_messageType);
        if (messageType() != null) {
            switch (messageType()) {
            case SSH_MSG_KEXDH_INIT: {
                // readBytesFull takes everything up to the end of _io, so the body's length comes
                // from the enclosing stream and is not stored in the data.
                this._raw_body = _io.readBytesFull();
                // The body reads from a separate stream over the copied bytes, so its positions
                // start at 0 and it cannot read past the payload.
                KaitaiStream _io__raw_body = new ByteBufferKaitaiStream(_raw_body);
                this.body = new SshMsgKexdhInit(_io__raw_body);
                this.body._read();
                break;
            }
            case SSH_MSG_KEXDH_REPLY: {
                this._raw_body = _io.readBytesFull();
                KaitaiStream _io__raw_body = new ByteBufferKaitaiStream(_raw_body);
                this.body = new SshMsgKexdhReply(_io__raw_body);
                this.body._read();
                break;
            }
            default: {
                this._raw_body = _io.readBytesFull();
                KaitaiStream _io__raw_body = new ByteBufferKaitaiStream(_raw_body);
                this.body = new InvalidMessage(_io__raw_body);
                this.body._read();
                break;
            }
            }
        } else {
            this._raw_body = _io.readBytesFull();
            KaitaiStream _io__raw_body = new ByteBufferKaitaiStream(_raw_body);
            this.body = new InvalidMessage(_io__raw_body);
            this.body._read();
        }
        _dirty = false;
    }

    /**
     * The cast follows messageType, not the runtime class of body. A body given through setBody
     * must therefore match: a null or unknown type expects InvalidMessage, and a mismatch throws
     * ClassCastException.
     */
    public void _fetchInstances() {
        if (messageType() != null) {
            switch (messageType()) {
            case SSH_MSG_KEXDH_INIT: {
                ((SshMsgKexdhInit) (this.body))._fetchInstances();
                break;
            }
            case SSH_MSG_KEXDH_REPLY: {
                ((SshMsgKexdhReply) (this.body))._fetchInstances();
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
        // A null messageType writes back the type byte that was read.
        _io.writeU1(messageType() != null ? (int) messageType.id() : this._raw_messageType);
        if (messageType() != null) {
            switch (messageType()) {
            case SSH_MSG_KEXDH_INIT: {
                // The child stream is sized to whatever is left in _io after the type byte, so _io
                // must already have the final payload length; a 100-byte stream leaves 99 bytes
                // for the body.
                final KaitaiStream _io__raw_body = new ByteBufferKaitaiStream(_io.size() - _io.pos());
                this._io.addChildStream(_io__raw_body);

                // The offset just after the type byte is saved for the handler, and the parent is
                // moved past the reserved body bytes so its position accounts for them.
                long _pos2 = this._io.pos();
                this._io.seek(this._io.pos() + (_io.size() - _io.pos()));
                final KexdhPayload _this = this;
                // The handler runs later, after the body has been written into the child. It
                // stores the child's bytes in _raw_body, writes them to the parent and requires
                // the parent to be at its end afterwards.
                _io__raw_body.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos2) {
                    protected void write(KaitaiStream parent) {
                        _this._raw_body = _io__raw_body.toByteArray();
                        parent.writeBytes(_this._raw_body);
                        // Bytes left in the parent after the body mean the body did not fill the
                        // payload; the error reports how many remain.
                        if (!parent.isEof()) {
                            throw new ConsistencyError("raw(body)", 0, parent.size() - parent.pos());
                        }
                    }
                });
                ((SshMsgKexdhInit) (this.body))._write_Seq(_io__raw_body);
                break;
            }
            case SSH_MSG_KEXDH_REPLY: {
                // Same reservation and write-back as for INIT; only the body class differs.
                final KaitaiStream _io__raw_body = new ByteBufferKaitaiStream(_io.size() - _io.pos());
                this._io.addChildStream(_io__raw_body);

                long _pos2 = this._io.pos();
                this._io.seek(this._io.pos() + (_io.size() - _io.pos()));
                final KexdhPayload _this = this;
                _io__raw_body.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos2) {
                    protected void write(KaitaiStream parent) {
                        _this._raw_body = _io__raw_body.toByteArray();
                        parent.writeBytes(_this._raw_body);
                        if (!parent.isEof()) {
                            throw new ConsistencyError("raw(body)", 0, parent.size() - parent.pos());
                        }
                    }
                });
                ((SshMsgKexdhReply) (this.body))._write_Seq(_io__raw_body);
                break;
            }
            default: {
                // Same reservation and write-back as for INIT, used for any constant other than
                // INIT and REPLY.
                final KaitaiStream _io__raw_body = new ByteBufferKaitaiStream(_io.size() - _io.pos());
                this._io.addChildStream(_io__raw_body);

                long _pos2 = this._io.pos();
                this._io.seek(this._io.pos() + (_io.size() - _io.pos()));
                final KexdhPayload _this = this;
                _io__raw_body.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos2) {
                    protected void write(KaitaiStream parent) {
                        _this._raw_body = _io__raw_body.toByteArray();
                        parent.writeBytes(_this._raw_body);
                        if (!parent.isEof()) {
                            throw new ConsistencyError("raw(body)", 0, parent.size() - parent.pos());
                        }
                    }
                });
                ((InvalidMessage) (this.body))._write_Seq(_io__raw_body);
                break;
            }
            }
        } else {
            // Same reservation and write-back, used when byId found no constant for the byte.
            final KaitaiStream _io__raw_body = new ByteBufferKaitaiStream(_io.size() - _io.pos());
            this._io.addChildStream(_io__raw_body);

            long _pos2 = this._io.pos();
            this._io.seek(this._io.pos() + (_io.size() - _io.pos()));
            final KexdhPayload _this = this;
            _io__raw_body.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos2) {
                protected void write(KaitaiStream parent) {
                    _this._raw_body = _io__raw_body.toByteArray();
                    parent.writeBytes(_this._raw_body);
                    if (!parent.isEof()) {
                        throw new ConsistencyError("raw(body)", 0, parent.size() - parent.pos());
                    }
                }
            });
            ((InvalidMessage) (this.body))._write_Seq(_io__raw_body);
        }
    }

    /**
     * The empty switch checks nothing, so this only resets _dirty and the body's consistency rests
     * on the body's own _check.
     */
    public void _check() {
        if (messageType() != null) {
            switch (messageType()) {
            }
        }
        _dirty = false;
    }
    /**
     * Null when the type byte has no constant in SshEnums.KexDh, or after setMessageType(null).
     */
    private SshEnums.KexDh messageType;
    /**
     * The type byte as read. It is written back in place of messageType when byId knew no
     * constant for it.
     */
    private Integer _raw_messageType;
    /**
     * Its runtime class is tied to messageType by _read, and the casts in _fetchInstances and
     * _write_Seq rely on that.
     */
    private KaitaiStruct.ReadWrite body;

    /**
     * The body is parsed from a substream holding all remaining bytes;
     * unknown message types are read as InvalidMessage.
     */
    public SshEnums.KexDh messageType() { return messageType; }
    public void setMessageType(SshEnums.KexDh _v) { _dirty = true; this.messageType = _v; }
    public KaitaiStruct.ReadWrite body() { return body; }
    public void setBody(KaitaiStruct.ReadWrite _v) { _dirty = true; this.body = _v; }
    private KexdhPayload _root;
    private KaitaiStruct.ReadWrite _parent;
    /**
     * Filled by _read and replaced by the write-back handler with the bytes actually written;
     * _write_Seq itself never reads it.
     */
    private byte[] _raw_body;
    public KexdhPayload _root() { return _root; }
    public void set_root(KexdhPayload _v) { _dirty = true; this._root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; this._parent = _v; }
    public byte[] _raw_body() { return _raw_body; }
    public void set_raw_Body(byte[] _v) { _dirty = true; this._raw_body = _v; }
}

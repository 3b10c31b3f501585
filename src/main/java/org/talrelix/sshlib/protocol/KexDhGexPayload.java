/*
 * Parses and rebuilds one group-exchange message: a single type byte followed by a body that fills
 * every remaining byte of the stream. On read, the byte is mapped to SshEnums.KexDhGex and the
 * rest is copied into rawBody. Those bytes are then parsed by the class chosen from the type, with
 * InvalidMessage for unlisted or unknown types. On write, the type byte goes out first, then the
 * body is serialized into a child stream exactly as large as what is left of the output, and a
 * write-back handler later copies it into place. messageType and body must agree, because
 * _fetchInstances and _write_Seq cast body according to messageType.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.ConsistencyError;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class KexDhGexPayload extends KaitaiStruct.ReadWrite {
    public static KexDhGexPayload fromFile(String fileName) throws IOException {
        return new KexDhGexPayload(new ByteBufferKaitaiStream(fileName));
    }

    public KexDhGexPayload() {
        this(null, null, null);
    }

    public KexDhGexPayload(KaitaiStream _io) {
        this(_io, null, null);
    }

    public KexDhGexPayload(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public KexDhGexPayload(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, KexDhGexPayload _root) {
        super(_io);
        this._parent = _parent;
        // A null root makes this instance its own root, so _root() never returns null after
        // construction.
        this._root = _root == null ? this : _root;
    }

    public void _read() {
        // readU1 returns the byte as an unsigned value from 0 to 255.
        this._raw_messageType = this._io.readU1();
        this.messageType = SshEnums.KexDhGex.byId(this._raw_messageType);
        {
            if (messageType() != null) {
                switch (messageType()) {
                    case SSH_MSG_KEX_DH_GEX_GROUP: {
                        // readBytesFull takes everything up to the end of this stream, so the
                        // body's extent comes from the outer stream's size rather than from a
                        // length field. Parsing it from its own ByteBufferKaitaiStream keeps the
                        // body from reading past those bytes and leaves rawBody holding exactly
                        // them.
                        this.rawBody = this._io.readBytesFull();
                        KaitaiStream rawBody_Io = new ByteBufferKaitaiStream(rawBody);
                        this.body = new SshMsgKexDhGexGroup(rawBody_Io);
                        this.body._read();
                        break;
                    }
                    case SSH_MSG_KEX_DH_GEX_INIT: {
                        this.rawBody = this._io.readBytesFull();
                        KaitaiStream rawBody_Io = new ByteBufferKaitaiStream(rawBody);
                        this.body = new SshMsgKexDhGexInit(rawBody_Io);
                        this.body._read();
                        break;
                    }
                    case SSH_MSG_KEX_DH_GEX_REPLY: {
                        this.rawBody = this._io.readBytesFull();
                        KaitaiStream rawBody_Io = new ByteBufferKaitaiStream(rawBody);
                        this.body = new SshMsgKexDhGexReply(rawBody_Io);
                        this.body._read();
                        break;
                    }
                    case SSH_MSG_KEX_DH_GEX_REQUEST: {
                        this.rawBody = this._io.readBytesFull();
                        KaitaiStream rawBody_Io = new ByteBufferKaitaiStream(rawBody);
                        this.body = new SshMsgKexDhGexRequest(rawBody_Io);
                        this.body._read();
                        break;
                    }
                    case SSH_MSG_KEX_DH_GEX_REQUEST_OLD: {
                        this.rawBody = this._io.readBytesFull();
                        KaitaiStream rawBody_Io = new ByteBufferKaitaiStream(rawBody);
                        this.body = new SshMsgKexDhGexRequestOld(rawBody_Io);
                        this.body._read();
                        break;
                    }
                    // Enum constants without a case of their own land here and are kept as
                    // InvalidMessage, so their bytes still round-trip.
                    default: {
                        this.rawBody = this._io.readBytesFull();
                        KaitaiStream rawBody_Io = new ByteBufferKaitaiStream(rawBody);
                        this.body = new InvalidMessage(rawBody_Io);
                        this.body._read();
                        break;
                    }
                }
            } else {
                // A type byte that byId could not map also gets an InvalidMessage body, so the
                // message still parses and its bytes are kept.
                this.rawBody = this._io.readBytesFull();
                KaitaiStream rawBody_Io = new ByteBufferKaitaiStream(rawBody);
                this.body = new InvalidMessage(rawBody_Io);
                this.body._read();
            }
        }
        // Fresh from the stream, the object is clean and can be written back without _check.
        this._dirty = false;
    }

    /**
     * Each cast must match the class that _read created or that setBody supplied; a body of
     * another class for the current messageType throws ClassCastException.
     */
    public void _fetchInstances() {
        {
            if (messageType() != null) {
                switch (messageType()) {
                    case SSH_MSG_KEX_DH_GEX_GROUP: {
                        ((SshMsgKexDhGexGroup) (this.body))._fetchInstances();
                        break;
                    }
                    case SSH_MSG_KEX_DH_GEX_INIT: {
                        ((SshMsgKexDhGexInit) (this.body))._fetchInstances();
                        break;
                    }
                    case SSH_MSG_KEX_DH_GEX_REPLY: {
                        ((SshMsgKexDhGexReply) (this.body))._fetchInstances();
                        break;
                    }
                    case SSH_MSG_KEX_DH_GEX_REQUEST: {
                        ((SshMsgKexDhGexRequest) (this.body))._fetchInstances();
                        break;
                    }
                    case SSH_MSG_KEX_DH_GEX_REQUEST_OLD: {
                        ((SshMsgKexDhGexRequestOld) (this.body))._fetchInstances();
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
     * When both messageType and _raw_messageType are null, as on an instance that was never read,
     * the Integer unboxing in the type-byte write throws NullPointerException. A payload built
     * from scratch therefore needs a messageType before writing.
     */
    public void _write_Seq() {
        _assertNotDirty();
        // A null messageType writes back the type byte that was read.
        this._io.writeU1(messageType() != null ? (int) messageType().id() : this._raw_messageType);
        {
            if (messageType() != null) {
                switch (messageType()) {
                    case SSH_MSG_KEX_DH_GEX_GROUP: {
                        KaitaiStream io = this._io;
                        // The child buffer is sized to whatever follows the type byte. For
                        // example, with a 100-byte output and position 1 after the type byte, the
                        // body gets 99 bytes, so the caller must size the output to the whole
                        // payload beforehand.
                        KaitaiStream _io__raw_body = new ByteBufferKaitaiStream(io.size() - io.pos());
                        // Registering the child lets the parent run its write-back handler when it
                        // writes back its child streams, after the body has been serialized.
                        this._io.addChildStream(_io__raw_body);
                        // The handler records the current position, the offset just after the type
                        // byte, as the place where the body bytes will later land.
                        KaitaiStream.WriteBackHandler _wbh0 = new KaitaiStream.WriteBackHandler(io.pos()) {
                            @Override
                            protected void write(KaitaiStream _io) {
                                // rawBody is refreshed from the child stream, so after writing it
                                // holds the serialized body rather than the bytes that were read.
                                KexDhGexPayload.this.rawBody = _io__raw_body.toByteArray();
                                _io.writeBytes(rawBody);
                                // Raises ConsistencyError unless copying the body leaves the
                                // parent stream exactly at its end; in the 100-byte example, 99
                                // bytes written from offset 1 end at 100.
                                if (!(_io.isEof()))
                                    throw new ConsistencyError("raw(body)", 0, _io.size() - _io.pos());
                            }
                        };
                        // Moves the parent to its end, pos plus remaining being its size, so the
                        // body region is left for the handler to fill in later.
                        io.seek(io.pos() + (io.size() - io.pos()));
                        _io__raw_body.setWriteBackHandler(_wbh0);
                        ((SshMsgKexDhGexGroup) (this.body))._write_Seq(_io__raw_body);
                        break;
                    }
                    // Same reserve-then-write-back pattern as the group case, with the body cast
                    // to the INIT class.
                    case SSH_MSG_KEX_DH_GEX_INIT: {
                        KaitaiStream io = this._io;
                        KaitaiStream _io__raw_body = new ByteBufferKaitaiStream(io.size() - io.pos());
                        this._io.addChildStream(_io__raw_body);
                        KaitaiStream.WriteBackHandler _wbh1 = new KaitaiStream.WriteBackHandler(io.pos()) {
                            @Override
                            protected void write(KaitaiStream _io) {
                                KexDhGexPayload.this.rawBody = _io__raw_body.toByteArray();
                                _io.writeBytes(rawBody);
                                if (!(_io.isEof()))
                                    throw new ConsistencyError("raw(body)", 0, _io.size() - _io.pos());
                            }
                        };
                        io.seek(io.pos() + (io.size() - io.pos()));
                        _io__raw_body.setWriteBackHandler(_wbh1);
                        ((SshMsgKexDhGexInit) (this.body))._write_Seq(_io__raw_body);
                        break;
                    }
                    case SSH_MSG_KEX_DH_GEX_REPLY: {
                        KaitaiStream io = this._io;
                        KaitaiStream _io__raw_body = new ByteBufferKaitaiStream(io.size() - io.pos());
                        this._io.addChildStream(_io__raw_body);
                        KaitaiStream.WriteBackHandler _wbh2 = new KaitaiStream.WriteBackHandler(io.pos()) {
                            @Override
                            protected void write(KaitaiStream _io) {
                                KexDhGexPayload.this.rawBody = _io__raw_body.toByteArray();
                                _io.writeBytes(rawBody);
                                if (!(_io.isEof()))
                                    throw new ConsistencyError("raw(body)", 0, _io.size() - _io.pos());
                            }
                        };
                        io.seek(io.pos() + (io.size() - io.pos()));
                        _io__raw_body.setWriteBackHandler(_wbh2);
                        ((SshMsgKexDhGexReply) (this.body))._write_Seq(_io__raw_body);
                        break;
                    }
                    case SSH_MSG_KEX_DH_GEX_REQUEST: {
                        KaitaiStream io = this._io;
                        KaitaiStream _io__raw_body = new ByteBufferKaitaiStream(io.size() - io.pos());
                        this._io.addChildStream(_io__raw_body);
                        KaitaiStream.WriteBackHandler _wbh3 = new KaitaiStream.WriteBackHandler(io.pos()) {
                            @Override
                            protected void write(KaitaiStream _io) {
                                KexDhGexPayload.this.rawBody = _io__raw_body.toByteArray();
                                _io.writeBytes(rawBody);
                                if (!(_io.isEof()))
                                    throw new ConsistencyError("raw(body)", 0, _io.size() - _io.pos());
                            }
                        };
                        io.seek(io.pos() + (io.size() - io.pos()));
                        _io__raw_body.setWriteBackHandler(_wbh3);
                        ((SshMsgKexDhGexRequest) (this.body))._write_Seq(_io__raw_body);
                        break;
                    }
                    case SSH_MSG_KEX_DH_GEX_REQUEST_OLD: {
                        KaitaiStream io = this._io;
                        KaitaiStream _io__raw_body = new ByteBufferKaitaiStream(io.size() - io.pos());
                        this._io.addChildStream(_io__raw_body);
                        KaitaiStream.WriteBackHandler _wbh4 = new KaitaiStream.WriteBackHandler(io.pos()) {
                            @Override
                            protected void write(KaitaiStream _io) {
                                KexDhGexPayload.this.rawBody = _io__raw_body.toByteArray();
                                _io.writeBytes(rawBody);
                                if (!(_io.isEof()))
                                    throw new ConsistencyError("raw(body)", 0, _io.size() - _io.pos());
                            }
                        };
                        io.seek(io.pos() + (io.size() - io.pos()));
                        _io__raw_body.setWriteBackHandler(_wbh4);
                        ((SshMsgKexDhGexRequestOld) (this.body))._write_Seq(_io__raw_body);
                        break;
                    }
                    // Listed enum constants without their own case write their InvalidMessage body
                    // through the same child-stream pattern.
                    default: {
                        KaitaiStream io = this._io;
                        KaitaiStream _io__raw_body = new ByteBufferKaitaiStream(io.size() - io.pos());
                        this._io.addChildStream(_io__raw_body);
                        KaitaiStream.WriteBackHandler _wbh5 = new KaitaiStream.WriteBackHandler(io.pos()) {
                            @Override
                            protected void write(KaitaiStream _io) {
                                KexDhGexPayload.this.rawBody = _io__raw_body.toByteArray();
                                _io.writeBytes(rawBody);
                                if (!(_io.isEof()))
                                    throw new ConsistencyError("raw(body)", 0, _io.size() - _io.pos());
                            }
                        };
                        io.seek(io.pos() + (io.size() - io.pos()));
                        _io__raw_body.setWriteBackHandler(_wbh5);
                        ((InvalidMessage) (this.body))._write_Seq(_io__raw_body);
                        break;
                    }
                }
            } else {
                // With an unmapped type byte, the InvalidMessage body is written the same way
                // after the raw type byte.
                KaitaiStream io = this._io;
                KaitaiStream _io__raw_body = new ByteBufferKaitaiStream(io.size() - io.pos());
                this._io.addChildStream(_io__raw_body);
                KaitaiStream.WriteBackHandler _wbh6 = new KaitaiStream.WriteBackHandler(io.pos()) {
                    @Override
                    protected void write(KaitaiStream _io) {
                        KexDhGexPayload.this.rawBody = _io__raw_body.toByteArray();
                        _io.writeBytes(rawBody);
                        if (!(_io.isEof()))
                            throw new ConsistencyError("raw(body)", 0, _io.size() - _io.pos());
                    }
                };
                io.seek(io.pos() + (io.size() - io.pos()));
                _io__raw_body.setWriteBackHandler(_wbh6);
                ((InvalidMessage) (this.body))._write_Seq(_io__raw_body);
            }
        }
    }

    @Override
    public void _check() {
        {
            // The switch has no cases, so no per-type validation runs and nothing ties body's
            // class to messageType here; the only effect is clearing the dirty flag.
            if (messageType() != null) {
                switch (messageType()) {
                }
            }
        }
        this._dirty = false;
    }

    /**
     * Null after _read when byId had no constant for the type byte.
     */
    private SshEnums.KexDhGex messageType;
    /**
     * The type byte as read. It is written back in place of messageType when byId knew no
     * constant for it.
     */
    private Integer _raw_messageType;
    /**
     * Its runtime class is fixed by messageType: one of the five message classes, or
     * InvalidMessage.
     */
    private KaitaiStruct.ReadWrite body;
    private KexDhGexPayload _root;
    private KaitaiStruct.ReadWrite _parent;
    /**
     * Holds the body's bytes, set by _read and replaced by the write-back handler on every write.
     */
    private byte[] rawBody;

    public SshEnums.KexDhGex messageType() {
        return messageType;
    }

    /**
     * Changing the type leaves body and _raw_messageType untouched, so a matching body must be
     * supplied through setBody before the next write.
     */
    public void setMessageType(SshEnums.KexDhGex _v) {
        _dirty = true;
        this.messageType = _v;
    }

    public KaitaiStruct.ReadWrite body() {
        return body;
    }

    /**
     * The class passed here must be the one that messageType selects, or the casts in
     * _fetchInstances and _write_Seq fail.
     */
    public void setBody(KaitaiStruct.ReadWrite _v) {
        _dirty = true;
        this.body = _v;
    }

    public KexDhGexPayload _root() {
        return _root;
    }

    public void set_root(KexDhGexPayload _v) {
        _dirty = true;
        this._root = _v;
    }

    @Override
    public KaitaiStruct.ReadWrite _parent() {
        return _parent;
    }

    public void set_parent(KaitaiStruct.ReadWrite _v) {
        _dirty = true;
        this._parent = _v;
    }

    public byte[] _raw_body() {
        return rawBody;
    }

    /**
     * A value set here is overwritten by the write-back handler on the next write and is never
     * used to rebuild body.
     */
    public void set_raw_Body(byte[] _v) {
        _dirty = true;
        this.rawBody = _v;
    }
}

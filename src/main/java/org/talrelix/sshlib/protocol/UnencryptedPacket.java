/*
 * Parses and serializes one unencrypted SSH binary packet held in a Kaitai stream: a big-endian
 * 4-byte length, a 1-byte padding length, a payload and random padding. Reading validates the two
 * lengths, cuts the payload into its own byte-array stream and hands it to the nested
 * UnencryptedPayload, which reads the message type byte and picks a message class for the rest.
 * Writing reverses this through child streams: the outer stream skips over each nested region, and
 * a write-back handler later copies the child's bytes into that gap. Setters mark an object dirty,
 * so _check must run after edits and before _write_Seq, which asserts the object is not dirty.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.ConsistencyError;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;
import java.util.Objects;

/**
 * Format: [length(4 bytes)][padding_length(1 byte)][payload][random_padding]
 */
public class UnencryptedPacket extends KaitaiStruct.ReadWrite {

    /**
     * Wraps the named file in a ByteBufferKaitaiStream; the constructor only stores the stream, so
     * the caller must still call _read. Because _read requires the length field to equal the bytes
     * left after it, the file must hold exactly one packet starting at offset 0, 4 + lenPacket
     * bytes long, with nothing after it.
     */
    public static UnencryptedPacket fromFile(String fileName) throws IOException {
        return new UnencryptedPacket(new ByteBufferKaitaiStream(fileName));
    }

    public UnencryptedPacket() {
        this(null, null, null);
    }

    public UnencryptedPacket(KaitaiStream _io) {
        this(_io, null, null);
    }

    public UnencryptedPacket(KaitaiStream _io, KaitaiStruct.ReadWrite parent) {
        this(_io, parent, null);
    }

    /**
     * Every other constructor ends here. A null root makes this packet its own root, which _read
     * then hands to the payload; nothing is parsed until _read is called.
     */
    public UnencryptedPacket(KaitaiStream _io, KaitaiStruct.ReadWrite parent, UnencryptedPacket root) {
        super(_io);
        this.parent = parent;
        this.root = root == null ? this : root;

    }
    /**
     * Reads fields in wire order, running each validation right after its field, so a bad length
     * fails before any bytes that depend on it are consumed.
     */
    public void _read() {
        this.lenPacket = this._io.readU4be();

        // The length counts everything after the length field, so it must equal exactly the bytes
        // left in the stream; any trailing bytes make this fail. The floor of 6 is one
        // padding-length byte plus at least one payload byte plus at least 4 padding bytes.
        if (!( ((lenPacket() >= 6) && (lenPacket() == (_io().size() - _io().pos()))) )) {
            throw new KaitaiStream.ValidationExprError(lenPacket(), _io(), "/seq/0");
        }
        this.lenRandomPadding = this._io.readU1();

        // Padding must be at least 4 bytes and at most lenPacket - 2, which leaves at least one
        // payload byte for the message type: with lenPacket 12 the padding may be 4 to 10, and 10
        // gives a payload of 12 - 10 - 1 = 1 byte.
        if (!( ((lenRandomPadding() >= 4) && (lenRandomPadding() <= (lenPacket() - 2))) )) {
            throw new KaitaiStream.ValidationExprError(lenRandomPadding(), _io(), "/seq/1");
        }
        // The payload size is the packet length minus the padding minus the padding-length byte
        // itself: for lenPacket 28 and padding 6 that is 28 - 6 - 1 = 21 bytes, followed by the 6
        // padding bytes, so 1 + 21 + 6 = 28 in total.
        this.rawPayload = this._io.readBytes((lenPacket() - lenRandomPadding()) - 1);
        // The payload gets its own stream over just those bytes, so inside UnencryptedPayload
        // offset 0 is the type byte and size() is the payload length; the body sizes computed
        // there depend on this. Channel data decoding is switched off here, and _check later
        // insists it stays off.
        KaitaiStream _io_rawPayload = new ByteBufferKaitaiStream(rawPayload);
        this.payload = new UnencryptedPayload(_io_rawPayload, this, root, false);
        payload._read();
        // Padding is read from the outer stream after the payload, which leaves the outer stream
        // exactly at its end, given the length check above.
        this.randomPadding = this._io.readBytes(lenRandomPadding());
        // A freshly read object counts as clean, so it can be written back without calling _check
        // first.
        _dirty = false;
    }

    /**
     * Only the payload has lazily read parts, so this just forwards to it.
     */
    public void _fetchInstances() {
        this.payload._fetchInstances();
    }
    /**
     * Writes into the current _io and throws unless the object is clean. The payload size is not
     * stored but recomputed from lenPacket and lenRandomPadding, so those two must already
     * describe the payload and padding being written.
     */
    public void _write_Seq() {
        _assertNotDirty();
        this._io.writeU4be(this.lenPacket);
        this._io.writeU1(this.lenRandomPadding);
        // A fixed-size child stream receives the payload, 21 bytes for lenPacket 28 and padding 6.
        // Registering it with the outer stream lets the outer stream flush it later through the
        // handler set below.
        KaitaiStream _io_rawPayload = new ByteBufferKaitaiStream((lenPacket() - lenRandomPadding()) - 1);
        this._io.addChildStream(_io_rawPayload);

        // The current offset is where the payload belongs. The outer stream then skips over those
        // bytes so the padding lands after them, leaving a gap that the handler fills later.
        long _pos = _io.pos();
        _io.seek(_io.pos() + ((lenPacket() - lenRandomPadding()) - 1));
        final UnencryptedPacket _this = this;
        // Runs when the outer stream writes back its child streams, not now: it captures the
        // child's bytes as rawPayload and writes them at the saved offset.
        _io_rawPayload.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos) {
            protected void write(KaitaiStream io) {
                _this.rawPayload = _io_rawPayload.toByteArray();

                // The captured bytes must number exactly lenPacket - lenRandomPadding - 1, so a
                // packet whose lengths were edited without matching its payload fails with a
                // ConsistencyError at write-back instead of producing shifted output.
                if (!(_this.rawPayload.length == ((lenPacket() - lenRandomPadding()) - 1))) {
                    throw new ConsistencyError("raw(payload)", (_this.lenPacket() - _this.lenRandomPadding()) - 1, _this.rawPayload.length);
                }
                io.writeBytes(_this.rawPayload);
            }
        });
        // The payload serializes into the child stream, where offsets start at 0, matching how it
        // was read.
        this.payload._write_Seq(_io_rawPayload);
        // Padding goes to the outer stream after the skipped payload gap; _check has already
        // confirmed that its length matches lenRandomPadding.
        this._io.writeBytes(this.randomPadding);
    }

    /**
     * Validates what the writer relies on, then clears the dirty flag. It repeats the padding
     * range rule from _read, but does not test lenPacket against its floor of 6 or against any
     * stream size.
     */
    @Override
    public void _check() {
        if (!( ((lenRandomPadding() >= 4) && (lenRandomPadding() <= (lenPacket() - 2))) )) {
            throw new KaitaiStream.ValidationExprError(lenRandomPadding(), null, "/seq/1");
        }

        // A payload attached with setPayload must share this packet's root and name this packet as
        // its parent, as _read would set them. Objects.equals treats two nulls as equal.
        if (!(Objects.equals(this.payload._root(), _root()))) {
            throw new ConsistencyError("payload", _root(), this.payload._root());

        }

        if (!(Objects.equals(this.payload._parent(), this))) {
            throw new ConsistencyError("payload", this, this.payload._parent());

        }

        // Only the undecoded form is accepted, matching the false passed in _read, so channel data
        // messages inside a packet fall through to an InvalidMessage body.
        if (!( (this.payload.decodeChannelData() == false) )) {
            throw new ConsistencyError("payload", false, this.payload.decodeChannelData());
        }

        // The padding array must be exactly lenRandomPadding bytes, because _write_Seq writes the
        // array as-is while the payload size comes from the length fields.
        if (!(this.randomPadding.length == lenRandomPadding()))
            throw new ConsistencyError("random_padding", lenRandomPadding(), this.randomPadding.length);

        _dirty = false;
    }
    /**
     * Decodes the payload bytes. The first byte selects the message type, and the rest is parsed
     * by a matching message class into body. When decodeChannelData is on and the type is channel
     * data or extended channel data, the rest goes into channelData or channelExtendedData
     * instead. The first byte is also exposed as an optional, cached messageNumber, read by
     * seeking to offset 0, which keeps a type byte that SshEnums does not know.
     */
    public static class UnencryptedPayload extends KaitaiStruct.ReadWrite {

        public UnencryptedPayload(boolean decodeChannelData) {
            this(null, null, null, decodeChannelData);
        }

        public UnencryptedPayload(KaitaiStream _io, boolean decodeChannelData) {
            this(_io, null, null, decodeChannelData);
        }

        public UnencryptedPayload(KaitaiStream _io, UnencryptedPacket parent, boolean decodeChannelData) {
            this(_io, parent, null, decodeChannelData);
        }

        /**
         * Unlike the packet, this keeps a null root as null; the packet passes its own root
         * explicitly.
         */
        public UnencryptedPayload(KaitaiStream _io, UnencryptedPacket parent, UnencryptedPacket root, boolean decodeChannelData) {
            super(_io);
            this.parent = parent;
            this.root = root;
            this.decodeChannelData = decodeChannelData;

        }
        /**
         * Expects _io to start at the type byte and end at the payload's end, as the packet's
         * substream guarantees; every body size below is size() - 1 on that basis.
         */
        public void _read() {
            // byId can yield null for a byte with no known type; the branches below route null to
            // InvalidMessage.
            this.messageType = SshEnums.MessageType.byId(this._io.readU1());

            // Body parsing is skipped only for the two channel data types while decodeChannelData
            // is on; with it off, those types fall to the default case.
            if ( ((!decodeChannelData()) || (messageType() != SshEnums.MessageType.SSH_MSG_CHANNEL_DATA && messageType() != SshEnums.MessageType.SSH_MSG_CHANNEL_EXTENDED_DATA)) ) {
                if (messageType() != null) {
                    switch (messageType()) {
                    case SSH_MSG_KEXINIT: {
                        // The body takes every byte after the type byte in its own stream, so each
                        // message class sees offsets from 0 and cannot read past the payload: a
                        // 21-byte payload gives a 20-byte body. The cases up to SSH_MSG_PONG
                        // differ only in the class built, none of which is given a parent or root.
                        rawBody = _io.readBytes((_io().size() - 1));
                        KaitaiStream _io_rawBody = new ByteBufferKaitaiStream(rawBody);
                        body = new SshMsgKexinit(_io_rawBody);
                        body._read();
                        break;
                    }
                    case SSH_MSG_SERVICE_ACCEPT: {
                        rawBody = _io.readBytes((_io().size() - 1));
                        KaitaiStream _io_rawBody = new ByteBufferKaitaiStream(rawBody);
                        body = new SshMsgServiceAccept(_io_rawBody);
                        body._read();
                        break;
                    }
                    case SSH_MSG_SERVICE_REQUEST: {
                        rawBody = _io.readBytes((_io().size() - 1));
                        KaitaiStream _io_rawBody = new ByteBufferKaitaiStream(rawBody);
                        body = new SshMsgServiceRequest(_io_rawBody);
                        body._read();
                        break;
                    }
                    case SSH_MSG_NEWCOMPRESS: {
                        rawBody = _io.readBytes((_io().size() - 1));
                        KaitaiStream _io_rawBody = new ByteBufferKaitaiStream(rawBody);
                        body = new SshMsgNewcompress(_io_rawBody);
                        body._read();
                        break;
                    }
                    case SSH_MSG_EXT_INFO: {
                        rawBody = _io.readBytes((_io().size() - 1));
                        KaitaiStream _io_rawBody = new ByteBufferKaitaiStream(rawBody);
                        body = new SshMsgExtInfo(_io_rawBody);
                        body._read();
                        break;
                    }
                    case SSH_MSG_UNIMPLEMENTED: {
                        rawBody = _io.readBytes((_io().size() - 1));
                        KaitaiStream _io_rawBody = new ByteBufferKaitaiStream(rawBody);
                        body = new SshMsgUnimplemented(_io_rawBody);
                        body._read();
                        break;
                    }
                    case SSH_MSG_IGNORE: {
                        rawBody = _io.readBytes((_io().size() - 1));
                        KaitaiStream _io_rawBody = new ByteBufferKaitaiStream(rawBody);
                        body = new SshMsgIgnore(_io_rawBody);
                        body._read();
                        break;
                    }
                    case SSH_MSG_DEBUG: {
                        rawBody = _io.readBytes((_io().size() - 1));
                        KaitaiStream _io_rawBody = new ByteBufferKaitaiStream(rawBody);
                        body = new SshMsgDebug(_io_rawBody);
                        body._read();
                        break;
                    }
                    case SSH_MSG_DISCONNECT: {
                        rawBody = _io.readBytes((_io().size() - 1));
                        KaitaiStream _io_rawBody = new ByteBufferKaitaiStream(rawBody);
                        body = new SshMsgDisconnect(_io_rawBody);
                        body._read();
                        break;
                    }
                    case SSH_MSG_PING: {
                        rawBody = _io.readBytes((_io().size() - 1));
                        KaitaiStream _io_rawBody = new ByteBufferKaitaiStream(rawBody);
                        body = new SshMsgPing(_io_rawBody);
                        body._read();
                        break;
                    }
                    case SSH_MSG_PONG: {
                        rawBody = _io.readBytes((_io().size() - 1));
                        KaitaiStream _io_rawBody = new ByteBufferKaitaiStream(rawBody);
                        body = new SshMsgPong(_io_rawBody);
                        body._read();
                        break;
                    }
                    // Any other known type, including the channel data types when decoding is off,
                    // keeps its bytes as an InvalidMessage, so the payload is still read in full.
                    default: {
                        rawBody = _io.readBytes((_io().size() - 1));
                        KaitaiStream _io_rawBody = new ByteBufferKaitaiStream(rawBody);
                        body = new InvalidMessage(_io_rawBody);
                        body._read();
                        break;
                    }
                    }
                } else {
                    // An unknown type byte is handled like the default case; its numeric value is
                    // available only through messageNumber().
                    rawBody = _io.readBytes((_io().size() - 1));
                    KaitaiStream _io_rawBody = new ByteBufferKaitaiStream(rawBody);
                    body = new InvalidMessage(_io_rawBody);
                    body._read();
                }
            }
            // Channel data is parsed straight from the payload stream, continuing after the type
            // byte, so no rawBody is captured and body stays null for these types.
            if ((decodeChannelData()) && (messageType() == SshEnums.MessageType.SSH_MSG_CHANNEL_DATA)) {
                this.channelData = new SshMsgChannelData(this._io);
                channelData._read();
            }
            if ((decodeChannelData()) && (messageType() == SshEnums.MessageType.SSH_MSG_CHANNEL_EXTENDED_DATA)) {
                this.channelExtendedData = new SshMsgChannelExtendedData(this._io);
                channelExtendedData._read();
            }
            _dirty = false;
        }

        /**
         * Mirrors the branching in _read and casts body to the class that _read would build for
         * the current messageType. If messageType or body is changed so that they disagree, the
         * cast throws ClassCastException.
         */
        public void _fetchInstances() {
            if ( ((!decodeChannelData()) || (messageType() != SshEnums.MessageType.SSH_MSG_CHANNEL_DATA && messageType() != SshEnums.MessageType.SSH_MSG_CHANNEL_EXTENDED_DATA)) ) {
                if (messageType() != null) {
                    switch (messageType()) {
                    // Each case forwards to the body's own lazily read parts.
                    case SSH_MSG_KEXINIT: {
                        ((SshMsgKexinit) this.body)._fetchInstances();
                        break;
                    }
                    case SSH_MSG_SERVICE_ACCEPT: {
                        ((SshMsgServiceAccept) this.body)._fetchInstances();
                        break;
                    }
                    case SSH_MSG_SERVICE_REQUEST: {
                        ((SshMsgServiceRequest) this.body)._fetchInstances();
                        break;
                    }
                    case SSH_MSG_NEWCOMPRESS: {
                        ((SshMsgNewcompress) this.body)._fetchInstances();
                        break;
                    }
                    case SSH_MSG_EXT_INFO: {
                        ((SshMsgExtInfo) this.body)._fetchInstances();
                        break;
                    }
                    case SSH_MSG_UNIMPLEMENTED: {
                        ((SshMsgUnimplemented) this.body)._fetchInstances();
                        break;
                    }
                    case SSH_MSG_IGNORE: {
                        ((SshMsgIgnore) this.body)._fetchInstances();
                        break;
                    }
                    case SSH_MSG_DEBUG: {
                        ((SshMsgDebug) this.body)._fetchInstances();
                        break;
                    }
                    case SSH_MSG_DISCONNECT: {
                        ((SshMsgDisconnect) this.body)._fetchInstances();
                        break;
                    }
                    case SSH_MSG_PING: {
                        ((SshMsgPing) this.body)._fetchInstances();
                        break;
                    }
                    case SSH_MSG_PONG: {
                        ((SshMsgPong) this.body)._fetchInstances();
                        break;
                    }
                    default: {
                        ((InvalidMessage) this.body)._fetchInstances();
                        break;
                    }
                    }
                } else {
                    ((InvalidMessage) this.body)._fetchInstances();
                }
            }
            if ((decodeChannelData()) && (messageType() == SshEnums.MessageType.SSH_MSG_CHANNEL_DATA)) {
                this.channelData._fetchInstances();
            }
            if ((decodeChannelData()) && (messageType() == SshEnums.MessageType.SSH_MSG_CHANNEL_EXTENDED_DATA)) {
                this.channelExtendedData._fetchInstances();
            }
            // Evaluates the message number so its value is cached; if a deferred write is pending,
            // that byte is written first.
            messageNumber();
            if (this.messageNumber != null) {
            }
        }
        /**
         * Writes into the child stream that the packet created, so offset 0 is the type byte and
         * size() is the payload length. Requires a clean object; _check is what clears the flag
         * after edits.
         */
        public void _write_Seq() {
            _assertNotDirty();
            // Arms a deferred write: the next messageNumber() call rewrites offset 0 with the
            // cached message number, over the type byte written below. After
            // setMessageNumber_Enabled(false) this stays off, and the type byte is left alone.
            this.shouldWriteMessageNumber = this.enabledMessageNumber;
            // The type byte comes first, so each body slot below is sized as the payload stream
            // size minus 1. A null messageType writes the message number, the byte that was read.
            this._io.writeU1(messageType != null ? (int) messageType.id() : this.messageNumber);

            // Uses the same routing as _read: a body is written for every type except the two
            // channel data types while decodeChannelData is on.
            if ( ((!decodeChannelData()) || (messageType() != SshEnums.MessageType.SSH_MSG_CHANNEL_DATA && messageType() != SshEnums.MessageType.SSH_MSG_CHANNEL_EXTENDED_DATA)) ) {
                if (messageType() != null) {
                    switch (messageType()) {
                    case SSH_MSG_KEXINIT: {
                        // The body gets a child stream of size() - 1 bytes, which is 20 for a
                        // 21-byte payload. As in the packet, the child is registered, its offset
                        // saved and skipped, and the handler copies its bytes back when the
                        // payload stream writes back its children. The later cases differ only in
                        // the cast.
                        KaitaiStream _io_rawBody = new ByteBufferKaitaiStream((_io().size() - 1));
                        this._io.addChildStream(_io_rawBody);

                        long _pos = _io.pos();
                        _io.seek(_io.pos() + ((_io().size() - 1)));
                        final UnencryptedPayload _this = this;
                        _io_rawBody.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos) {
                            protected void write(KaitaiStream io) {
                                _this.rawBody = _io_rawBody.toByteArray();

                                // The body must fill exactly size() - 1 bytes, since the packet's
                                // length fields have already fixed the payload length; a body that
                                // grew or shrank through editing fails here.
                                if (!(_this.rawBody.length == (_this._io().size() - 1))) {
                                    throw new ConsistencyError("raw(body)", _this._io().size() - 1, _this.rawBody.length);
                                }
                                io.writeBytes(_this.rawBody);
                            }
                        });
                        ((SshMsgKexinit) this.body)._write_Seq(_io_rawBody);
                        break;
                    }
                    case SSH_MSG_SERVICE_ACCEPT: {
                        KaitaiStream _io_rawBody = new ByteBufferKaitaiStream((_io().size() - 1));
                        this._io.addChildStream(_io_rawBody);

                        long _pos = _io.pos();
                        _io.seek(_io.pos() + ((_io().size() - 1)));
                        final UnencryptedPayload _this = this;
                        _io_rawBody.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos) {
                            protected void write(KaitaiStream io) {
                                _this.rawBody = _io_rawBody.toByteArray();

                                if (!(_this.rawBody.length == (_this._io().size() - 1))) {
                                    throw new ConsistencyError("raw(body)", _this._io().size() - 1, _this.rawBody.length);
                                }
                                io.writeBytes(_this.rawBody);
                            }
                        });
                        ((SshMsgServiceAccept) this.body)._write_Seq(_io_rawBody);
                        break;
                    }
                    case SSH_MSG_SERVICE_REQUEST: {
                        KaitaiStream _io_rawBody = new ByteBufferKaitaiStream((_io().size() - 1));
                        this._io.addChildStream(_io_rawBody);

                        long _pos = _io.pos();
                        _io.seek(_io.pos() + ((_io().size() - 1)));
                        final UnencryptedPayload _this = this;
                        _io_rawBody.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos) {
                            protected void write(KaitaiStream io) {
                                _this.rawBody = _io_rawBody.toByteArray();

                                if (!(_this.rawBody.length == (_this._io().size() - 1))) {
                                    throw new ConsistencyError("raw(body)", _this._io().size() - 1, _this.rawBody.length);
                                }
                                io.writeBytes(_this.rawBody);
                            }
                        });
                        ((SshMsgServiceRequest) this.body)._write_Seq(_io_rawBody);
                        break;
                    }
                    case SSH_MSG_NEWCOMPRESS: {
                        KaitaiStream _io_rawBody = new ByteBufferKaitaiStream((_io().size() - 1));
                        this._io.addChildStream(_io_rawBody);

                        long _pos = _io.pos();
                        _io.seek(_io.pos() + ((_io().size() - 1)));
                        final UnencryptedPayload _this = this;
                        _io_rawBody.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos) {
                            protected void write(KaitaiStream io) {
                                _this.rawBody = _io_rawBody.toByteArray();

                                if (!(_this.rawBody.length == (_this._io().size() - 1))) {
                                    throw new ConsistencyError("raw(body)", _this._io().size() - 1, _this.rawBody.length);
                                }
                                io.writeBytes(_this.rawBody);
                            }
                        });
                        ((SshMsgNewcompress) this.body)._write_Seq(_io_rawBody);
                        break;
                    }
                    case SSH_MSG_EXT_INFO: {
                        KaitaiStream _io_rawBody = new ByteBufferKaitaiStream((_io().size() - 1));
                        this._io.addChildStream(_io_rawBody);

                        long _pos = _io.pos();
                        _io.seek(_io.pos() + ((_io().size() - 1)));
                        final UnencryptedPayload _this = this;
                        _io_rawBody.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos) {
                            protected void write(KaitaiStream io) {
                                _this.rawBody = _io_rawBody.toByteArray();

                                if (!(_this.rawBody.length == (_this._io().size() - 1))) {
                                    throw new ConsistencyError("raw(body)", _this._io().size() - 1, _this.rawBody.length);
                                }
                                io.writeBytes(_this.rawBody);
                            }
                        });
                        ((SshMsgExtInfo) this.body)._write_Seq(_io_rawBody);
                        break;
                    }
                    case SSH_MSG_UNIMPLEMENTED: {
                        KaitaiStream _io_rawBody = new ByteBufferKaitaiStream((_io().size() - 1));
                        this._io.addChildStream(_io_rawBody);

                        long _pos = _io.pos();
                        _io.seek(_io.pos() + ((_io().size() - 1)));
                        final UnencryptedPayload _this = this;
                        _io_rawBody.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos) {
                            protected void write(KaitaiStream io) {
                                _this.rawBody = _io_rawBody.toByteArray();

                                if (!(_this.rawBody.length == (_this._io().size() - 1))) {
                                    throw new ConsistencyError("raw(body)", _this._io().size() - 1, _this.rawBody.length);
                                }
                                io.writeBytes(_this.rawBody);
                            }
                        });
                        ((SshMsgUnimplemented) this.body)._write_Seq(_io_rawBody);
                        break;
                    }
                    case SSH_MSG_IGNORE: {
                        KaitaiStream _io_rawBody = new ByteBufferKaitaiStream((_io().size() - 1));
                        this._io.addChildStream(_io_rawBody);

                        long _pos = _io.pos();
                        _io.seek(_io.pos() + ((_io().size() - 1)));
                        final UnencryptedPayload _this = this;
                        _io_rawBody.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos) {
                            protected void write(KaitaiStream io) {
                                _this.rawBody = _io_rawBody.toByteArray();

                                if (!(_this.rawBody.length == (_this._io().size() - 1))) {
                                    throw new ConsistencyError("raw(body)", _this._io().size() - 1, _this.rawBody.length);
                                }
                                io.writeBytes(_this.rawBody);
                            }
                        });
                        ((SshMsgIgnore) this.body)._write_Seq(_io_rawBody);
                        break;
                    }
                    case SSH_MSG_DEBUG: {
                        KaitaiStream _io_rawBody = new ByteBufferKaitaiStream((_io().size() - 1));
                        this._io.addChildStream(_io_rawBody);

                        long _pos = _io.pos();
                        _io.seek(_io.pos() + ((_io().size() - 1)));
                        final UnencryptedPayload _this = this;
                        _io_rawBody.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos) {
                            protected void write(KaitaiStream io) {
                                _this.rawBody = _io_rawBody.toByteArray();

                                if (!(_this.rawBody.length == (_this._io().size() - 1))) {
                                    throw new ConsistencyError("raw(body)", _this._io().size() - 1, _this.rawBody.length);
                                }
                                io.writeBytes(_this.rawBody);
                            }
                        });
                        ((SshMsgDebug) this.body)._write_Seq(_io_rawBody);
                        break;
                    }
                    case SSH_MSG_DISCONNECT: {
                        KaitaiStream _io_rawBody = new ByteBufferKaitaiStream((_io().size() - 1));
                        this._io.addChildStream(_io_rawBody);

                        long _pos = _io.pos();
                        _io.seek(_io.pos() + ((_io().size() - 1)));
                        final UnencryptedPayload _this = this;
                        _io_rawBody.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos) {
                            protected void write(KaitaiStream io) {
                                _this.rawBody = _io_rawBody.toByteArray();

                                if (!(_this.rawBody.length == (_this._io().size() - 1))) {
                                    throw new ConsistencyError("raw(body)", _this._io().size() - 1, _this.rawBody.length);
                                }
                                io.writeBytes(_this.rawBody);
                            }
                        });
                        ((SshMsgDisconnect) this.body)._write_Seq(_io_rawBody);
                        break;
                    }
                    case SSH_MSG_PING: {
                        KaitaiStream _io_rawBody = new ByteBufferKaitaiStream((_io().size() - 1));
                        this._io.addChildStream(_io_rawBody);

                        long _pos = _io.pos();
                        _io.seek(_io.pos() + ((_io().size() - 1)));
                        final UnencryptedPayload _this = this;
                        _io_rawBody.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos) {
                            protected void write(KaitaiStream io) {
                                _this.rawBody = _io_rawBody.toByteArray();

                                if (!(_this.rawBody.length == (_this._io().size() - 1))) {
                                    throw new ConsistencyError("raw(body)", _this._io().size() - 1, _this.rawBody.length);
                                }
                                io.writeBytes(_this.rawBody);
                            }
                        });
                        ((SshMsgPing) this.body)._write_Seq(_io_rawBody);
                        break;
                    }
                    case SSH_MSG_PONG: {
                        KaitaiStream _io_rawBody = new ByteBufferKaitaiStream((_io().size() - 1));
                        this._io.addChildStream(_io_rawBody);

                        long _pos = _io.pos();
                        _io.seek(_io.pos() + ((_io().size() - 1)));
                        final UnencryptedPayload _this = this;
                        _io_rawBody.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos) {
                            protected void write(KaitaiStream io) {
                                _this.rawBody = _io_rawBody.toByteArray();

                                if (!(_this.rawBody.length == (_this._io().size() - 1))) {
                                    throw new ConsistencyError("raw(body)", _this._io().size() - 1, _this.rawBody.length);
                                }
                                io.writeBytes(_this.rawBody);
                            }
                        });
                        ((SshMsgPong) this.body)._write_Seq(_io_rawBody);
                        break;
                    }
                    // Unlisted types, including the channel data types when decoding is off,
                    // expect body to be an InvalidMessage; any other class there makes the cast
                    // throw.
                    default: {
                        KaitaiStream _io_rawBody = new ByteBufferKaitaiStream((_io().size() - 1));
                        this._io.addChildStream(_io_rawBody);

                        long _pos = _io.pos();
                        _io.seek(_io.pos() + ((_io().size() - 1)));
                        final UnencryptedPayload _this = this;
                        _io_rawBody.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos) {
                            protected void write(KaitaiStream io) {
                                _this.rawBody = _io_rawBody.toByteArray();

                                if (!(_this.rawBody.length == (_this._io().size() - 1))) {
                                    throw new ConsistencyError("raw(body)", _this._io().size() - 1, _this.rawBody.length);
                                }
                                io.writeBytes(_this.rawBody);
                            }
                        });
                        ((InvalidMessage) this.body)._write_Seq(_io_rawBody);
                        break;
                    }
                    }
                } else {
                    // A null messageType also writes an InvalidMessage body, mirroring _read.
                    KaitaiStream _io_rawBody = new ByteBufferKaitaiStream((_io().size() - 1));
                    this._io.addChildStream(_io_rawBody);

                    long _pos = _io.pos();
                    _io.seek(_io.pos() + ((_io().size() - 1)));
                    final UnencryptedPayload _this = this;
                    _io_rawBody.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos) {
                        protected void write(KaitaiStream io) {
                            _this.rawBody = _io_rawBody.toByteArray();

                            if (!(_this.rawBody.length == (_this._io().size() - 1))) {
                                throw new ConsistencyError("raw(body)", _this._io().size() - 1, _this.rawBody.length);
                            }
                            io.writeBytes(_this.rawBody);
                        }
                    });
                    ((InvalidMessage) this.body)._write_Seq(_io_rawBody);
                }
            }
            // Channel data is written directly into the payload stream after the type byte, with
            // no child stream or write-back step, just as it was read.
            if ((decodeChannelData()) && (messageType() == SshEnums.MessageType.SSH_MSG_CHANNEL_DATA)) {
                this.channelData._write_Seq(_io);
            }
            if ((decodeChannelData()) && (messageType() == SshEnums.MessageType.SSH_MSG_CHANNEL_EXTENDED_DATA)) {
                this.channelExtendedData._write_Seq(_io);
            }
        }

        /**
         * Only clears the dirty flag, since none of its branches test anything; body sizes are
         * checked only by the write-back handlers during writing.
         */
        @Override
        public void _check() {
            if ( ((!decodeChannelData()) || (messageType() != SshEnums.MessageType.SSH_MSG_CHANNEL_DATA && messageType() != SshEnums.MessageType.SSH_MSG_CHANNEL_EXTENDED_DATA)) ) {
                if (messageType() != null) {
                    switch (messageType()) {
                    case SSH_MSG_KEXINIT: {
                        break;
                    }
                    case SSH_MSG_SERVICE_ACCEPT: {
                        break;
                    }
                    case SSH_MSG_SERVICE_REQUEST: {
                        break;
                    }
                    case SSH_MSG_NEWCOMPRESS: {
                        break;
                    }
                    case SSH_MSG_EXT_INFO: {
                        break;
                    }
                    case SSH_MSG_UNIMPLEMENTED: {
                        break;
                    }
                    case SSH_MSG_IGNORE: {
                        break;
                    }
                    case SSH_MSG_DEBUG: {
                        break;
                    }
                    case SSH_MSG_DISCONNECT: {
                        break;
                    }
                    case SSH_MSG_PING: {
                        break;
                    }
                    case SSH_MSG_PONG: {
                        break;
                    }
                    default: {
                        break;
                    }
                    }
                } else {
                }
            }
            if ((decodeChannelData()) && (messageType() == SshEnums.MessageType.SSH_MSG_CHANNEL_DATA)) {
            }
            if ((decodeChannelData()) && (messageType() == SshEnums.MessageType.SSH_MSG_CHANNEL_EXTENDED_DATA)) {
            }
            if (enabledMessageNumber) {
            }
            _dirty = false;
        }
        /**
         * Set by _write_Seq and cleared by writeMessageNumber; while it is set, the next
         * messageNumber() call writes the byte before returning it.
         */
        private boolean shouldWriteMessageNumber = false;
        /**
         * Returns the first payload byte as a number. Any pending write is flushed first, then a
         * cached value is returned. A disabled instance with nothing cached yields null; otherwise
         * the byte is read once at offset 0 and cached.
         */
        public Integer messageNumber() {
            if (this.shouldWriteMessageNumber) {
                writeMessageNumber();
            }
            if (this.messageNumber != null) {
                return this.messageNumber;
            }
            if (!this.enabledMessageNumber) {
                return null;
            }
            // The read leaves parsing undisturbed: the position is saved, offset 0 is read, and
            // the position is restored, so this can be called mid-stream or after _read.
            long _pos = this._io.pos();
            this._io.seek(0);
            this.messageNumber = this._io.readU1();
            this._io.seek(_pos);
            return this.messageNumber;
        }

        /**
         * Replaces the cached value, which messageNumber() then returns without rereading and
         * which _write_Seq writes when messageType is null.
         */
        public void setMessageNumber(int _v) {
            _dirty = true;
            this.messageNumber = _v;
        }

        /**
         * True by default. When false, _write_Seq does not arm the deferred write, and
         * messageNumber() returns null unless a value is already cached.
         */
        private boolean enabledMessageNumber = true;
        public void setMessageNumber_Enabled(boolean _v) {
            _dirty = true;
            this.enabledMessageNumber = _v;
        }

        /**
         * Clears the pending flag first, then writes the cached number at offset 0 of the current
         * stream and restores the position, so it overwrites the type byte already written there.
         * Only messageNumber() calls it.
         */
        private void writeMessageNumber() {
            this.shouldWriteMessageNumber = false;
            long _pos = this._io.pos();
            this._io.seek(0);
            this._io.writeU1(this.messageNumber);
            this._io.seek(_pos);
        }
        /**
         * Null until read or set; it is an Integer so that null can mean not loaded.
         */
        private Integer messageNumber;
        /**
         * Null when the type byte is unknown to SshEnums.
         */
        private SshEnums.MessageType messageType;
        /**
         * Holds the message class chosen in _read, or InvalidMessage; it stays null for decoded
         * channel data.
         */
        private KaitaiStruct.ReadWrite body;
        private SshMsgChannelData channelData;
        private SshMsgChannelExtendedData channelExtendedData;
        /**
         * Fixed at construction, and required to be false by the packet's _check.
         */
        private boolean decodeChannelData;
        /**
         * The packet's _check compares these links against the packet itself.
         */
        private UnencryptedPacket root;
        private UnencryptedPacket parent;
        /**
         * Bytes of the body region, set on read and refreshed by the write-back handler.
         */
        private byte[] rawBody;
        public SshEnums.MessageType messageType() { return messageType; }

        /**
         * Every setter marks the object dirty, so _check must run before the next _write_Seq.
         */
        public void setMessageType(SshEnums.MessageType _v) {
            _dirty = true;
            this.messageType = _v;
        }
        public KaitaiStruct.ReadWrite body() { return body; }

        public void setBody(KaitaiStruct.ReadWrite _v) {
            _dirty = true;
            this.body = _v;
        }
        public SshMsgChannelData channelData() { return channelData; }

        public void setChannelData(SshMsgChannelData _v) {
            _dirty = true;
            this.channelData = _v;
        }
        public SshMsgChannelExtendedData channelExtendedData() { return channelExtendedData; }

        public void setChannelExtendedData(SshMsgChannelExtendedData _v) {
            _dirty = true;
            this.channelExtendedData = _v;
        }
        public boolean decodeChannelData() { return decodeChannelData; }

        public void setDecodeChannelData(boolean _v) {
            _dirty = true;
            this.decodeChannelData = _v;
        }
        public UnencryptedPacket _root() { return root; }

        public void set_root(UnencryptedPacket _v) {
            _dirty = true;
            this.root = _v;
        }
        @Override
        public UnencryptedPacket _parent() { return parent; }

        public void set_parent(UnencryptedPacket _v) {
            _dirty = true;
            this.parent = _v;
        }
        public byte[] _raw_body() { return rawBody; }

        public void set_raw_Body(byte[] _v) {
            _dirty = true;
            this.rawBody = _v;
        }
    }
    /**
     * Held as a long because the field is an unsigned 32-bit value that can exceed int range. It
     * counts the padding-length byte, the payload and the padding, but not the 4 bytes of the
     * length field itself.
     */
    private long lenPacket;
    /**
     * An unsigned byte from 0 to 255, though _read accepts only values from 4 through lenPacket -
     * 2.
     */
    private int lenRandomPadding;
    private UnencryptedPayload payload;
    private byte[] randomPadding;
    private UnencryptedPacket root;
    private KaitaiStruct.ReadWrite parent;
    /**
     * Payload bytes as last read, or as captured by the write-back handler.
     */
    private byte[] rawPayload;
    public long lenPacket() { return lenPacket; }

    /**
     * Changing either length changes the payload size that _write_Seq reserves, so the payload and
     * padding must be adjusted to match.
     */
    public void setLenPacket(long _v) {
        _dirty = true;
        this.lenPacket = _v;
    }
    public int lenRandomPadding() { return lenRandomPadding; }

    public void setLenRandomPadding(int _v) {
        _dirty = true;
        this.lenRandomPadding = _v;
    }
    public UnencryptedPayload payload() { return payload; }

    public void setPayload(UnencryptedPayload _v) {
        _dirty = true;
        this.payload = _v;
    }
    public byte[] randomPadding() { return randomPadding; }

    public void setRandomPadding(byte[] _v) {
        _dirty = true;
        this.randomPadding = _v;
    }
    public UnencryptedPacket _root() { return root; }

    public void set_root(UnencryptedPacket _v) {
        _dirty = true;
        this.root = _v;
    }
    @Override
    public KaitaiStruct.ReadWrite _parent() { return parent; }

    public void set_parent(KaitaiStruct.ReadWrite _v) {
        _dirty = true;
        this.parent = _v;
    }
    public byte[] _raw_payload() { return rawPayload; }

    public void set_raw_Payload(byte[] _v) {
        _dirty = true;
        this.rawPayload = _v;
    }
}

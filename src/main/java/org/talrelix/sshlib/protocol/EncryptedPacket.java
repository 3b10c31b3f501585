/*
 * Reads and writes a packet made of a 4-byte big-endian length, that many encrypted bytes, and a
 * MAC whose size the caller passes in at construction. No decryption happens here. The decrypted
 * bytes are parsed separately by DecryptedPacket, which reads a padding-length byte, a payload
 * slice and random padding. DecryptedPayload then reads a message-type byte and hands the rest of
 * its slice to one body type chosen by that byte. Both nested types compute their slice sizes live
 * from the enclosing EncryptedPacket's lenEncryptedPayload through their _parent links, so those
 * links must be in place before any read or write. Setters mark an object dirty, the _check
 * methods clear the flag, and every _write_Seq calls _assertNotDirty first.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.ConsistencyError;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;
import java.util.Objects;

/**
 * Root of the object tree. The nested types cast their _parent chain to this class whenever they
 * need lenEncryptedPayload to size their slices.
 */
public class EncryptedPacket extends KaitaiStruct.ReadWrite {

    /**
     * Builds a packet with no stream, for filling through setters. lenMac fixes how long the mac
     * array must be when _check runs.
     */
    public EncryptedPacket(long lenMac) {
        this(null, null, null, lenMac);
    }

    /**
     * Ties the packet to a stream for reading with _read. There is no parent, and the packet
     * becomes its own root.
     */
    public EncryptedPacket(KaitaiStream _io, long lenMac) {
        this(_io, null, null, lenMac);
    }

    public EncryptedPacket(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, long lenMac) {
        this(_io, _parent, null, lenMac);
    }

    /**
     * All shorter constructors end here. A null _root makes this object its own root, so a
     * top-level packet always answers _root() with itself. lenMac is not read from the stream; it
     * comes only from here or from setLenMac.
     */
    public EncryptedPacket(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, EncryptedPacket _root, long lenMac) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
        this.lenMac = lenMac;
    }

    /**
     * Reads the three fields in stream order: length, encrypted bytes, MAC. The length is
     * validated against the bytes left before anything else is consumed.
     */
    public void _read() {
        // readU4be yields a long, so the value is unsigned, from 0 up to 4294967295, and cannot go
        // negative here.
        this.lenEncryptedPayload = this._io.readU4be();
        // Ensures the payload and the MAC both fit in what remains of the stream. For example,
        // with a 100-byte stream the position is 4 after the length, so with lenMac 16 at most 80
        // payload bytes are allowed. A length of 81 throws ValidationExprError instead of reading
        // past the end.
        if (this.lenEncryptedPayload > _io().size() - _io().pos() - lenMac()) {
            throw new KaitaiStream.ValidationExprError(this.lenEncryptedPayload, this._io, "/seq/0");
        }
        // The payload is kept as opaque bytes. Its length equals the length field exactly, because
        // the check above guarantees enough input.
        this.encryptedPayload = this._io.readBytes(lenEncryptedPayload());
        // The MAC follows directly after the payload and takes exactly lenMac bytes, so the MAC
        // size must be known before reading begins.
        this.mac = this._io.readBytes(lenMac());
        // A freshly read packet is consistent by construction, so it is marked clean and can be
        // written back without a separate _check.
        this._dirty = false;
    }

    public void _fetchInstances() {
    }

    /**
     * Writes the fields in the same order _read consumes them. The arrays are written as they
     * stand; only _check compares their lengths to lenEncryptedPayload and lenMac. After using
     * setters, call _check before this method, or _assertNotDirty stops the write.
     */
    public void _write_Seq() {
        _assertNotDirty();
        // The length field is written from the stored value, not from encryptedPayload.length. The
        // two can differ unless _check has run since the last change.
        this._io.writeU4be(this.lenEncryptedPayload);
        this._io.writeBytes(this.encryptedPayload);
        this._io.writeBytes(this.mac);
    }

    /**
     * Confirms that both byte arrays have the lengths that _read would expect, then clears the
     * dirty flag. For example, lenMac 32 with a 20-byte mac throws ConsistencyError naming "mac"
     * with expected 32 and actual 20.
     */
    public void _check() {
        if (this.encryptedPayload.length != lenEncryptedPayload())
            throw new ConsistencyError("encrypted_payload", lenEncryptedPayload(), this.encryptedPayload.length);
        if (this.mac.length != lenMac())
            throw new ConsistencyError("mac", lenMac(), this.mac.length);
        this._dirty = false;
    }

    /**
     * Parses decrypted packet bytes: one byte of padding length, a payload slice sized from the
     * enclosing packet's lenEncryptedPayload, and then that many padding bytes. Its _parent must
     * be an EncryptedPacket, because _read and _write_Seq cast it to one.
     */
    public static class DecryptedPacket extends KaitaiStruct.ReadWrite {
        /**
         * Builds an instance over a file's bytes with no parent. set_parent must supply an
         * EncryptedPacket before _read, because the payload size comes from it.
         */
        public static DecryptedPacket fromFile(String fileName) throws IOException {
            return new DecryptedPacket(new ByteBufferKaitaiStream(fileName));
        }

        public DecryptedPacket() {
            this(null, null, null);
        }

        public DecryptedPacket(KaitaiStream _io) {
            this(_io, null, null);
        }

        public DecryptedPacket(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
            this(_io, _parent, null);
        }

        /**
         * Unlike the outer constructor, a null _root is kept as null here rather than replaced by
         * this. DecryptedPayload inherits whatever root is passed in.
         */
        public DecryptedPacket(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, EncryptedPacket _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
        }

        /**
         * Reads the padding length first, because both the payload size and the padding size
         * depend on it. For example, lenEncryptedPayload 28 and lenRandomPadding 7 give a payload
         * slice of 28 - 7 - 1 = 20 bytes followed by 7 padding bytes. That makes 1 + 20 + 7 = 28
         * bytes in all.
         */
        public void _read() {
            // readU1 gives 0 to 255, which bounds the padding and so the shortest possible payload
            // slice.
            this.lenRandomPadding = this._io.readU1();
            // The minus one accounts for the padding-length byte just read. The remainder of the
            // enclosing length, after padding, belongs to the payload.
            this._raw_payload = this._io.readBytes(((EncryptedPacket) _parent()).lenEncryptedPayload() - lenRandomPadding() - 1);
            // The payload gets a private stream over exactly its slice. It cannot read into the
            // padding, and any bytes it leaves unread are still skipped in the outer stream.
            KaitaiStream _io__raw_payload = new ByteBufferKaitaiStream(_raw_payload);
            // The payload receives this object as parent and shares the same root, so its own size
            // arithmetic can climb to the EncryptedPacket through _parent()._parent().
            this.payload = new DecryptedPayload(_io__raw_payload, this, _root);
            this.payload._read();
            // The padding is read from the outer stream after the whole payload slice has been
            // consumed, regardless of how much of the slice the payload parser used.
            this.randomPadding = this._io.readBytes(lenRandomPadding());
            this._dirty = false;
        }

        /**
         * Passes the call on to the payload; this type has no instances of its own. The payload
         * must be non-null, so call this only after _read or setPayload.
         */
        public void _fetchInstances() {
            this.payload._fetchInstances();
        }

        /**
         * Writes the padding-length byte, then reserves the payload slice in the outer stream and
         * fills it later, then writes the padding after the reserved gap. This keeps the byte
         * layout identical to what _read consumes.
         */
        public void _write_Seq() {
            _assertNotDirty();
            this._io.writeU1(this.lenRandomPadding);
            // The child stream has the fixed size the slice must have, computed with the same
            // formula as _read. With 28 and 7 it holds 20 bytes.
            final KaitaiStream _io__raw_payload = new ByteBufferKaitaiStream(((EncryptedPacket) _parent()).lenEncryptedPayload() - lenRandomPadding() - 1);
            // Registering the child lets the outer stream run its write-back handler when child
            // streams are written back, which puts the payload bytes in place.
            this._io.addChildStream(_io__raw_payload);
            // Remembers where the slice starts, so the handler can write there after the outer
            // position has moved on.
            long _pos2 = this._io.pos();
            // Skips the outer position over the reserved slice, so that the padding written below
            // lands after it and not on top of it.
            this._io.seek(this._io.pos() + (((EncryptedPacket) _parent()).lenEncryptedPayload() - lenRandomPadding() - 1));
            final DecryptedPacket _this = this;
            // Runs later, when the outer stream writes back its children. It copies the child's
            // bytes into _raw_payload, checks the size, and writes them at the saved slice start.
            _io__raw_payload.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos2) {
                protected void write(KaitaiStream parent) {
                    _this._raw_payload = _io__raw_payload.toByteArray();
                    // Compares the child's bytes with the slice size, computed again at write-back
                    // time from the current parent length and padding length. A mismatch throws
                    // ConsistencyError naming "raw(payload)".
                    if (_this._raw_payload.length != ((EncryptedPacket) _parent()).lenEncryptedPayload() - lenRandomPadding() - 1)
                        throw new ConsistencyError("raw(payload)", ((EncryptedPacket) _parent()).lenEncryptedPayload() - lenRandomPadding() - 1, _this._raw_payload.length);
                    parent.writeBytes(_this._raw_payload);
                }
            });
            // The payload serializes into the child stream, not the outer one, so its bytes go
            // through the handler above.
            this.payload._write_Seq(_io__raw_payload);
            // The padding comes after the reserved slice. It is written from the array as it
            // stands, and its length is checked only by _check.
            this._io.writeBytes(this.randomPadding);
        }

        /**
         * Checks that the payload is linked back to this object and shares its root, and that the
         * padding array matches lenRandomPadding. The payload's byte size is not checked here; the
         * write-back handler checks it.
         */
        public void _check() {
            // Objects.equals lets two null roots count as equal, which matters because this type
            // never defaults _root to itself.
            if (!Objects.equals(this.payload._root(), _root()))
                throw new ConsistencyError("payload", _root(), this.payload._root());
            // A payload built elsewhere and attached with setPayload fails here unless its parent
            // was set to this object. Its size arithmetic depends on that link.
            if (!Objects.equals(this.payload._parent(), this))
                throw new ConsistencyError("payload", this, this.payload._parent());
            // For example, lenRandomPadding 7 with a 5-byte randomPadding throws ConsistencyError
            // naming "random_padding".
            if (this.randomPadding.length != lenRandomPadding())
                throw new ConsistencyError("random_padding", lenRandomPadding(), this.randomPadding.length);
            this._dirty = false;
        }

        public int lenRandomPadding() {
            return lenRandomPadding;
        }

        /**
         * A new padding length also changes the payload slice size, both for this object and,
         * through the parent link, for the payload's body size. Both must still add up to
         * lenEncryptedPayload.
         */
        public void setLenRandomPadding(int _v) {
            _dirty = true;
            lenRandomPadding = _v;
        }

        public DecryptedPayload payload() {
            return payload;
        }

        /**
         * A replacement payload must have this object as _parent and the same _root, or _check
         * rejects it.
         */
        public void setPayload(DecryptedPayload _v) {
            _dirty = true;
            payload = _v;
        }

        public byte[] randomPadding() {
            return randomPadding;
        }

        /**
         * The array length must equal lenRandomPadding for _check to pass; the setter does not
         * enforce it.
         */
        public void setRandomPadding(byte[] _v) {
            _dirty = true;
            randomPadding = _v;
        }

        public EncryptedPacket _root() {
            return _root;
        }

        /**
         * Also sets the root that _check expects the payload to share, so the payload's root must
         * be changed to match.
         */
        public void set_root(EncryptedPacket _v) {
            _dirty = true;
            _root = _v;
        }

        public KaitaiStruct.ReadWrite _parent() {
            return _parent;
        }

        /**
         * The value must be an EncryptedPacket at read or write time, because both methods cast it
         * to reach lenEncryptedPayload.
         */
        public void set_parent(KaitaiStruct.ReadWrite _v) {
            _dirty = true;
            _parent = _v;
        }

        /**
         * Holds the payload slice bytes from the last _read, or from the last write-back, which
         * replaces it with the bytes actually written.
         */
        public byte[] _raw_payload() {
            return _raw_payload;
        }

        /**
         * Writing never reads this field; _write_Seq rebuilds it from the payload. Setting it by
         * hand does not change the output.
         */
        public void set_raw_Payload(byte[] _v) {
            _dirty = true;
            _raw_payload = _v;
        }

        /**
         * Padding length as read with readU1, so 0 to 255 after _read. It is part of both the
         * payload-size and the padding-size formulas.
         */
        private int lenRandomPadding;
        /**
         * Parsed message within the payload slice. It is linked back to this object as its parent.
         */
        private DecryptedPayload payload;
        /**
         * Padding bytes, whose length must equal lenRandomPadding.
         */
        private byte[] randomPadding;
        /**
         * Shared root, passed through to the payload. It stays null when no root was given to the
         * constructor.
         */
        private EncryptedPacket _root;
        /**
         * Expected to be an EncryptedPacket, because the slice size is taken from its
         * lenEncryptedPayload.
         */
        private KaitaiStruct.ReadWrite _parent;
        /**
         * Exact bytes of the payload slice, fixed in size by the formula in _read.
         */
        private byte[] _raw_payload;
    }

    /**
     * Parses one message: a type byte, then a body slice whose size comes from the grandparent
     * EncryptedPacket's length minus the padding length minus 2. The 2 covers the padding-length
     * byte and the type byte. The body class is picked from the type, and InvalidMessage is used
     * when no case matches.
     */
    public static class DecryptedPayload extends KaitaiStruct.ReadWrite {
        /**
         * Builds an instance over a file with no parent. Every path of _read reaches through
         * _parent()._parent(), so a DecryptedPacket with an EncryptedPacket parent must be set
         * first.
         */
        public static DecryptedPayload fromFile(String fileName) throws IOException {
            return new DecryptedPayload(new ByteBufferKaitaiStream(fileName));
        }

        public DecryptedPayload() {
            this(null, null, null);
        }

        public DecryptedPayload(KaitaiStream _io) {
            this(_io, null, null);
        }

        public DecryptedPayload(KaitaiStream _io, DecryptedPacket _parent) {
            this(_io, _parent, null);
        }

        /**
         * The parent is typed as DecryptedPacket, whose own parent must be an EncryptedPacket,
         * because the body size needs both levels.
         */
        public DecryptedPayload(KaitaiStream _io, DecryptedPacket _parent, EncryptedPacket _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
        }

        /**
         * Reads the type byte, maps it to a constant, and reads the body slice. Every branch reads
         * the same slice size and differs only in the body class built from it.
         */
        public void _read() {
            // readU1 gives 0 to 255. The raw value is kept so it can be written back even when it
            // maps to no constant.
            this._raw_messageType = this._io.readU1();
            // messageType is null when byId returns null, and that case is handled by the else
            // branch below.
            this.messageType = SshEnums.MessageType.byId(this._raw_messageType);
            if (messageType() != null) {
                switch (messageType()) {
                    case SSH_MSG_CHANNEL_CLOSE: {
                        // The slice is the grandparent length less the padding, less 1 for the
                        // padding-length byte and 1 for the type byte. For example, 28 - 7 - 2 =
                        // 19 bytes, which is the 20-byte payload slice minus its type byte.
                        this._raw_body = this._io.readBytes((((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2);
                        // The body reads from a private stream over just its slice, so a short or
                        // malformed body cannot consume bytes that belong to the padding.
                        KaitaiStream _io__raw_body = new ByteBufferKaitaiStream(_raw_body);
                        // The body is built from the stream alone, with no parent or root passed,
                        // so its links do not point back to this object.
                        this.body = new SshMsgChannelClose(_io__raw_body);
                        this.body._read();
                        break;
                    }
                    case SSH_MSG_CHANNEL_DATA: {
                        this._raw_body = this._io.readBytes((((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2);
                        KaitaiStream _io__raw_body = new ByteBufferKaitaiStream(_raw_body);
                        this.body = new SshMsgChannelData(_io__raw_body);
                        this.body._read();
                        break;
                    }
                    case SSH_MSG_CHANNEL_EOF: {
                        this._raw_body = this._io.readBytes((((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2);
                        KaitaiStream _io__raw_body = new ByteBufferKaitaiStream(_raw_body);
                        this.body = new SshMsgChannelEof(_io__raw_body);
                        this.body._read();
                        break;
                    }
                    case SSH_MSG_CHANNEL_EXTENDED_DATA: {
                        this._raw_body = this._io.readBytes((((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2);
                        KaitaiStream _io__raw_body = new ByteBufferKaitaiStream(_raw_body);
                        this.body = new SshMsgChannelExtendedData(_io__raw_body);
                        this.body._read();
                        break;
                    }
                    case SSH_MSG_CHANNEL_FAILURE: {
                        this._raw_body = this._io.readBytes((((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2);
                        KaitaiStream _io__raw_body = new ByteBufferKaitaiStream(_raw_body);
                        this.body = new SshMsgChannelFailure(_io__raw_body);
                        this.body._read();
                        break;
                    }
                    case SSH_MSG_CHANNEL_OPEN: {
                        this._raw_body = this._io.readBytes((((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2);
                        KaitaiStream _io__raw_body = new ByteBufferKaitaiStream(_raw_body);
                        this.body = new SshMsgChannelOpen(_io__raw_body);
                        this.body._read();
                        break;
                    }
                    case SSH_MSG_CHANNEL_OPEN_CONFIRMATION: {
                        this._raw_body = this._io.readBytes((((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2);
                        KaitaiStream _io__raw_body = new ByteBufferKaitaiStream(_raw_body);
                        this.body = new SshMsgChannelOpenConfirmation(_io__raw_body);
                        this.body._read();
                        break;
                    }
                    case SSH_MSG_CHANNEL_OPEN_FAILURE: {
                        this._raw_body = this._io.readBytes((((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2);
                        KaitaiStream _io__raw_body = new ByteBufferKaitaiStream(_raw_body);
                        this.body = new SshMsgChannelOpenFailure(_io__raw_body);
                        this.body._read();
                        break;
                    }
                    case SSH_MSG_CHANNEL_REQUEST: {
                        this._raw_body = this._io.readBytes((((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2);
                        KaitaiStream _io__raw_body = new ByteBufferKaitaiStream(_raw_body);
                        this.body = new SshMsgChannelRequest(_io__raw_body);
                        this.body._read();
                        break;
                    }
                    case SSH_MSG_CHANNEL_SUCCESS: {
                        this._raw_body = this._io.readBytes((((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2);
                        KaitaiStream _io__raw_body = new ByteBufferKaitaiStream(_raw_body);
                        this.body = new SshMsgChannelSuccess(_io__raw_body);
                        this.body._read();
                        break;
                    }
                    case SSH_MSG_CHANNEL_WINDOW_ADJUST: {
                        this._raw_body = this._io.readBytes((((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2);
                        KaitaiStream _io__raw_body = new ByteBufferKaitaiStream(_raw_body);
                        this.body = new SshMsgChannelWindowAdjust(_io__raw_body);
                        this.body._read();
                        break;
                    }
                    case SSH_MSG_GLOBAL_REQUEST: {
                        this._raw_body = this._io.readBytes((((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2);
                        KaitaiStream _io__raw_body = new ByteBufferKaitaiStream(_raw_body);
                        this.body = new SshMsgGlobalRequest(_io__raw_body);
                        this.body._read();
                        break;
                    }
                    case SSH_MSG_REQUEST_FAILURE: {
                        this._raw_body = this._io.readBytes((((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2);
                        KaitaiStream _io__raw_body = new ByteBufferKaitaiStream(_raw_body);
                        this.body = new SshMsgRequestFailure(_io__raw_body);
                        this.body._read();
                        break;
                    }
                    case SSH_MSG_REQUEST_SUCCESS: {
                        this._raw_body = this._io.readBytes((((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2);
                        KaitaiStream _io__raw_body = new ByteBufferKaitaiStream(_raw_body);
                        this.body = new SshMsgRequestSuccess(_io__raw_body);
                        this.body._read();
                        break;
                    }
                    case SSH_MSG_USERAUTH_BANNER: {
                        this._raw_body = this._io.readBytes((((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2);
                        KaitaiStream _io__raw_body = new ByteBufferKaitaiStream(_raw_body);
                        this.body = new SshMsgUserauthBanner(_io__raw_body);
                        this.body._read();
                        break;
                    }
                    case SSH_MSG_USERAUTH_FAILURE: {
                        this._raw_body = this._io.readBytes((((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2);
                        KaitaiStream _io__raw_body = new ByteBufferKaitaiStream(_raw_body);
                        this.body = new SshMsgUserauthFailure(_io__raw_body);
                        this.body._read();
                        break;
                    }
                    case SSH_MSG_USERAUTH_REQUEST: {
                        this._raw_body = this._io.readBytes((((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2);
                        KaitaiStream _io__raw_body = new ByteBufferKaitaiStream(_raw_body);
                        this.body = new SshMsgUserauthRequest(_io__raw_body);
                        this.body._read();
                        break;
                    }
                    case SSH_MSG_USERAUTH_SUCCESS: {
                        this._raw_body = this._io.readBytes((((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2);
                        KaitaiStream _io__raw_body = new ByteBufferKaitaiStream(_raw_body);
                        this.body = new SshMsgUserauthSuccess(_io__raw_body);
                        this.body._read();
                        break;
                    }
                    // Handles a type that byId maps to a constant with no case of its own here.
                    // The slice is still read and given to InvalidMessage, so parsing continues
                    // rather than failing.
                    default: {
                        this._raw_body = this._io.readBytes((((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2);
                        KaitaiStream _io__raw_body = new ByteBufferKaitaiStream(_raw_body);
                        this.body = new InvalidMessage(_io__raw_body);
                        this.body._read();
                        break;
                    }
                }
            } else {
                // Also handles a type byte with no matching constant. The bytes are kept in
                // _raw_body and parsed as InvalidMessage, just like the default case.
                this._raw_body = this._io.readBytes((((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2);
                KaitaiStream _io__raw_body = new ByteBufferKaitaiStream(_raw_body);
                this.body = new InvalidMessage(_io__raw_body);
                this.body._read();
            }
            // Marks the freshly parsed message clean, so it can be written back without a separate
            // _check.
            this._dirty = false;
        }

        /**
         * Casts the body to the class that _read would have built for the current messageType. If
         * setBody stored a different class, or messageType changed afterwards, the cast throws
         * ClassCastException.
         */
        public void _fetchInstances() {
            if (messageType() != null) {
                switch (messageType()) {
                    case SSH_MSG_CHANNEL_CLOSE: {
                        ((SshMsgChannelClose) (this.body))._fetchInstances();
                        break;
                    }
                    case SSH_MSG_CHANNEL_DATA: {
                        ((SshMsgChannelData) (this.body))._fetchInstances();
                        break;
                    }
                    case SSH_MSG_CHANNEL_EOF: {
                        ((SshMsgChannelEof) (this.body))._fetchInstances();
                        break;
                    }
                    case SSH_MSG_CHANNEL_EXTENDED_DATA: {
                        ((SshMsgChannelExtendedData) (this.body))._fetchInstances();
                        break;
                    }
                    case SSH_MSG_CHANNEL_FAILURE: {
                        ((SshMsgChannelFailure) (this.body))._fetchInstances();
                        break;
                    }
                    case SSH_MSG_CHANNEL_OPEN: {
                        ((SshMsgChannelOpen) (this.body))._fetchInstances();
                        break;
                    }
                    case SSH_MSG_CHANNEL_OPEN_CONFIRMATION: {
                        ((SshMsgChannelOpenConfirmation) (this.body))._fetchInstances();
                        break;
                    }
                    case SSH_MSG_CHANNEL_OPEN_FAILURE: {
                        ((SshMsgChannelOpenFailure) (this.body))._fetchInstances();
                        break;
                    }
                    case SSH_MSG_CHANNEL_REQUEST: {
                        ((SshMsgChannelRequest) (this.body))._fetchInstances();
                        break;
                    }
                    case SSH_MSG_CHANNEL_SUCCESS: {
                        ((SshMsgChannelSuccess) (this.body))._fetchInstances();
                        break;
                    }
                    case SSH_MSG_CHANNEL_WINDOW_ADJUST: {
                        ((SshMsgChannelWindowAdjust) (this.body))._fetchInstances();
                        break;
                    }
                    case SSH_MSG_GLOBAL_REQUEST: {
                        ((SshMsgGlobalRequest) (this.body))._fetchInstances();
                        break;
                    }
                    case SSH_MSG_REQUEST_FAILURE: {
                        ((SshMsgRequestFailure) (this.body))._fetchInstances();
                        break;
                    }
                    case SSH_MSG_REQUEST_SUCCESS: {
                        ((SshMsgRequestSuccess) (this.body))._fetchInstances();
                        break;
                    }
                    case SSH_MSG_USERAUTH_BANNER: {
                        ((SshMsgUserauthBanner) (this.body))._fetchInstances();
                        break;
                    }
                    case SSH_MSG_USERAUTH_FAILURE: {
                        ((SshMsgUserauthFailure) (this.body))._fetchInstances();
                        break;
                    }
                    case SSH_MSG_USERAUTH_REQUEST: {
                        ((SshMsgUserauthRequest) (this.body))._fetchInstances();
                        break;
                    }
                    case SSH_MSG_USERAUTH_SUCCESS: {
                        ((SshMsgUserauthSuccess) (this.body))._fetchInstances();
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

        /**
         * Writes the type byte, then reserves a fixed-size body slice in the outer stream and
         * fills it through a write-back handler. This mirrors _read. Each branch differs only in
         * the class the body is cast to before writing.
         */
        public void _write_Seq() {
            _assertNotDirty();
            // A known type writes the id of its constant, so setMessageType changes the byte
            // written. With no constant, the raw byte from _read is written instead, which keeps
            // unknown types intact.
            _io.writeU1(messageType() != null ? (int) (messageType().id()) : this._raw_messageType);
            if (messageType() != null) {
                switch (messageType()) {
                    case SSH_MSG_CHANNEL_CLOSE: {
                        // The child stream has the same size as the slice _read consumed. With 28
                        // and 7 that is 19 bytes, whatever the body class needs.
                        final KaitaiStream _io__raw_body = new ByteBufferKaitaiStream((((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2);
                        // Registering the child makes the outer stream call its handler when child
                        // streams are written back. That call is what finally copies the body
                        // bytes into place.
                        _io.addChildStream(_io__raw_body);
                        // Marks where the body slice begins, so the handler writes there after the
                        // outer position has moved.
                        final long _pos2 = _io.pos();
                        // Moves the outer position past the slice, so that the enclosing
                        // DecryptedPacket's padding follows it directly.
                        _io.seek(_io.pos() + ((((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2));
                        final DecryptedPayload _this = this;
                        // Deferred until write-back. It takes the child's bytes as _raw_body,
                        // rejects them if their length differs from the slice size computed again
                        // at that moment, and writes them at the saved start.
                        _io__raw_body.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos2) {
                            protected void write(KaitaiStream parent) {
                                _this._raw_body = _io__raw_body.toByteArray();
                                // The size is evaluated at write-back time, not when the slice was
                                // reserved. Changing lenEncryptedPayload or lenRandomPadding in
                                // between therefore makes this check fail.
                                if (_this._raw_body.length != (((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2)
                                    throw new ConsistencyError("raw(body)", (((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2, _this._raw_body.length);
                                parent.writeBytes(_this._raw_body);
                            }
                        });
                        ((SshMsgChannelClose) (this.body))._write_Seq(_io__raw_body);
                        break;
                    }
                    // Same reserve, register, skip and fill steps as the case above; only the cast
                    // applied to the body differs.
                    case SSH_MSG_CHANNEL_DATA: {
                        final KaitaiStream _io__raw_body = new ByteBufferKaitaiStream((((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2);
                        _io.addChildStream(_io__raw_body);
                        final long _pos2 = _io.pos();
                        _io.seek(_io.pos() + ((((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2));
                        final DecryptedPayload _this = this;
                        _io__raw_body.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos2) {
                            protected void write(KaitaiStream parent) {
                                _this._raw_body = _io__raw_body.toByteArray();
                                if (_this._raw_body.length != (((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2)
                                    throw new ConsistencyError("raw(body)", (((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2, _this._raw_body.length);
                                parent.writeBytes(_this._raw_body);
                            }
                        });
                        ((SshMsgChannelData) (this.body))._write_Seq(_io__raw_body);
                        break;
                    }
                    case SSH_MSG_CHANNEL_EOF: {
                        final KaitaiStream _io__raw_body = new ByteBufferKaitaiStream((((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2);
                        _io.addChildStream(_io__raw_body);
                        final long _pos2 = _io.pos();
                        _io.seek(_io.pos() + ((((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2));
                        final DecryptedPayload _this = this;
                        _io__raw_body.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos2) {
                            protected void write(KaitaiStream parent) {
                                _this._raw_body = _io__raw_body.toByteArray();
                                if (_this._raw_body.length != (((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2)
                                    throw new ConsistencyError("raw(body)", (((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2, _this._raw_body.length);
                                parent.writeBytes(_this._raw_body);
                            }
                        });
                        ((SshMsgChannelEof) (this.body))._write_Seq(_io__raw_body);
                        break;
                    }
                    case SSH_MSG_CHANNEL_EXTENDED_DATA: {
                        final KaitaiStream _io__raw_body = new ByteBufferKaitaiStream((((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2);
                        _io.addChildStream(_io__raw_body);
                        final long _pos2 = _io.pos();
                        _io.seek(_io.pos() + ((((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2));
                        final DecryptedPayload _this = this;
                        _io__raw_body.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos2) {
                            protected void write(KaitaiStream parent) {
                                _this._raw_body = _io__raw_body.toByteArray();
                                if (_this._raw_body.length != (((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2)
                                    throw new ConsistencyError("raw(body)", (((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2, _this._raw_body.length);
                                parent.writeBytes(_this._raw_body);
                            }
                        });
                        ((SshMsgChannelExtendedData) (this.body))._write_Seq(_io__raw_body);
                        break;
                    }
                    case SSH_MSG_CHANNEL_FAILURE: {
                        final KaitaiStream _io__raw_body = new ByteBufferKaitaiStream((((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2);
                        _io.addChildStream(_io__raw_body);
                        final long _pos2 = _io.pos();
                        _io.seek(_io.pos() + ((((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2));
                        final DecryptedPayload _this = this;
                        _io__raw_body.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos2) {
                            protected void write(KaitaiStream parent) {
                                _this._raw_body = _io__raw_body.toByteArray();
                                if (_this._raw_body.length != (((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2)
                                    throw new ConsistencyError("raw(body)", (((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2, _this._raw_body.length);
                                parent.writeBytes(_this._raw_body);
                            }
                        });
                        ((SshMsgChannelFailure) (this.body))._write_Seq(_io__raw_body);
                        break;
                    }
                    case SSH_MSG_CHANNEL_OPEN: {
                        final KaitaiStream _io__raw_body = new ByteBufferKaitaiStream((((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2);
                        _io.addChildStream(_io__raw_body);
                        final long _pos2 = _io.pos();
                        _io.seek(_io.pos() + ((((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2));
                        final DecryptedPayload _this = this;
                        _io__raw_body.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos2) {
                            protected void write(KaitaiStream parent) {
                                _this._raw_body = _io__raw_body.toByteArray();
                                if (_this._raw_body.length != (((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2)
                                    throw new ConsistencyError("raw(body)", (((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2, _this._raw_body.length);
                                parent.writeBytes(_this._raw_body);
                            }
                        });
                        ((SshMsgChannelOpen) (this.body))._write_Seq(_io__raw_body);
                        break;
                    }
                    case SSH_MSG_CHANNEL_OPEN_CONFIRMATION: {
                        final KaitaiStream _io__raw_body = new ByteBufferKaitaiStream((((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2);
                        _io.addChildStream(_io__raw_body);
                        final long _pos2 = _io.pos();
                        _io.seek(_io.pos() + ((((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2));
                        final DecryptedPayload _this = this;
                        _io__raw_body.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos2) {
                            protected void write(KaitaiStream parent) {
                                _this._raw_body = _io__raw_body.toByteArray();
                                if (_this._raw_body.length != (((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2)
                                    throw new ConsistencyError("raw(body)", (((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2, _this._raw_body.length);
                                parent.writeBytes(_this._raw_body);
                            }
                        });
                        ((SshMsgChannelOpenConfirmation) (this.body))._write_Seq(_io__raw_body);
                        break;
                    }
                    case SSH_MSG_CHANNEL_OPEN_FAILURE: {
                        final KaitaiStream _io__raw_body = new ByteBufferKaitaiStream((((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2);
                        _io.addChildStream(_io__raw_body);
                        final long _pos2 = _io.pos();
                        _io.seek(_io.pos() + ((((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2));
                        final DecryptedPayload _this = this;
                        _io__raw_body.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos2) {
                            protected void write(KaitaiStream parent) {
                                _this._raw_body = _io__raw_body.toByteArray();
                                if (_this._raw_body.length != (((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2)
                                    throw new ConsistencyError("raw(body)", (((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2, _this._raw_body.length);
                                parent.writeBytes(_this._raw_body);
                            }
                        });
                        ((SshMsgChannelOpenFailure) (this.body))._write_Seq(_io__raw_body);
                        break;
                    }
                    // Same steps again for a channel request body. The body writes into the child
                    // stream, never straight into the outer stream.
                    case SSH_MSG_CHANNEL_REQUEST: {
                        final KaitaiStream _io__raw_body = new ByteBufferKaitaiStream((((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2);
                        _io.addChildStream(_io__raw_body);
                        final long _pos2 = _io.pos();
                        _io.seek(_io.pos() + ((((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2));
                        final DecryptedPayload _this = this;
                        _io__raw_body.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos2) {
                            protected void write(KaitaiStream parent) {
                                _this._raw_body = _io__raw_body.toByteArray();
                                if (_this._raw_body.length != (((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2)
                                    throw new ConsistencyError("raw(body)", (((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2, _this._raw_body.length);
                                parent.writeBytes(_this._raw_body);
                            }
                        });
                        ((SshMsgChannelRequest) (this.body))._write_Seq(_io__raw_body);
                        break;
                    }
                    case SSH_MSG_CHANNEL_SUCCESS: {
                        final KaitaiStream _io__raw_body = new ByteBufferKaitaiStream((((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2);
                        _io.addChildStream(_io__raw_body);
                        final long _pos2 = _io.pos();
                        _io.seek(_io.pos() + ((((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2));
                        final DecryptedPayload _this = this;
                        _io__raw_body.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos2) {
                            protected void write(KaitaiStream parent) {
                                _this._raw_body = _io__raw_body.toByteArray();
                                if (_this._raw_body.length != (((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2)
                                    throw new ConsistencyError("raw(body)", (((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2, _this._raw_body.length);
                                parent.writeBytes(_this._raw_body);
                            }
                        });
                        ((SshMsgChannelSuccess) (this.body))._write_Seq(_io__raw_body);
                        break;
                    }
                    case SSH_MSG_CHANNEL_WINDOW_ADJUST: {
                        final KaitaiStream _io__raw_body = new ByteBufferKaitaiStream((((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2);
                        _io.addChildStream(_io__raw_body);
                        final long _pos2 = _io.pos();
                        _io.seek(_io.pos() + ((((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2));
                        final DecryptedPayload _this = this;
                        _io__raw_body.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos2) {
                            protected void write(KaitaiStream parent) {
                                _this._raw_body = _io__raw_body.toByteArray();
                                if (_this._raw_body.length != (((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2)
                                    throw new ConsistencyError("raw(body)", (((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2, _this._raw_body.length);
                                parent.writeBytes(_this._raw_body);
                            }
                        });
                        ((SshMsgChannelWindowAdjust) (this.body))._write_Seq(_io__raw_body);
                        break;
                    }
                    case SSH_MSG_GLOBAL_REQUEST: {
                        final KaitaiStream _io__raw_body = new ByteBufferKaitaiStream((((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2);
                        _io.addChildStream(_io__raw_body);
                        final long _pos2 = _io.pos();
                        _io.seek(_io.pos() + ((((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2));
                        final DecryptedPayload _this = this;
                        _io__raw_body.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos2) {
                            protected void write(KaitaiStream parent) {
                                _this._raw_body = _io__raw_body.toByteArray();
                                if (_this._raw_body.length != (((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2)
                                    throw new ConsistencyError("raw(body)", (((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2, _this._raw_body.length);
                                parent.writeBytes(_this._raw_body);
                            }
                        });
                        ((SshMsgGlobalRequest) (this.body))._write_Seq(_io__raw_body);
                        break;
                    }
                    case SSH_MSG_REQUEST_FAILURE: {
                        final KaitaiStream _io__raw_body = new ByteBufferKaitaiStream((((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2);
                        _io.addChildStream(_io__raw_body);
                        final long _pos2 = _io.pos();
                        _io.seek(_io.pos() + ((((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2));
                        final DecryptedPayload _this = this;
                        _io__raw_body.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos2) {
                            protected void write(KaitaiStream parent) {
                                _this._raw_body = _io__raw_body.toByteArray();
                                if (_this._raw_body.length != (((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2)
                                    throw new ConsistencyError("raw(body)", (((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2, _this._raw_body.length);
                                parent.writeBytes(_this._raw_body);
                            }
                        });
                        ((SshMsgRequestFailure) (this.body))._write_Seq(_io__raw_body);
                        break;
                    }
                    case SSH_MSG_REQUEST_SUCCESS: {
                        final KaitaiStream _io__raw_body = new ByteBufferKaitaiStream((((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2);
                        _io.addChildStream(_io__raw_body);
                        final long _pos2 = _io.pos();
                        _io.seek(_io.pos() + ((((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2));
                        final DecryptedPayload _this = this;
                        _io__raw_body.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos2) {
                            protected void write(KaitaiStream parent) {
                                _this._raw_body = _io__raw_body.toByteArray();
                                if (_this._raw_body.length != (((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2)
                                    throw new ConsistencyError("raw(body)", (((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2, _this._raw_body.length);
                                parent.writeBytes(_this._raw_body);
                            }
                        });
                        ((SshMsgRequestSuccess) (this.body))._write_Seq(_io__raw_body);
                        break;
                    }
                    case SSH_MSG_USERAUTH_BANNER: {
                        final KaitaiStream _io__raw_body = new ByteBufferKaitaiStream((((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2);
                        _io.addChildStream(_io__raw_body);
                        final long _pos2 = _io.pos();
                        _io.seek(_io.pos() + ((((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2));
                        final DecryptedPayload _this = this;
                        _io__raw_body.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos2) {
                            protected void write(KaitaiStream parent) {
                                _this._raw_body = _io__raw_body.toByteArray();
                                if (_this._raw_body.length != (((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2)
                                    throw new ConsistencyError("raw(body)", (((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2, _this._raw_body.length);
                                parent.writeBytes(_this._raw_body);
                            }
                        });
                        ((SshMsgUserauthBanner) (this.body))._write_Seq(_io__raw_body);
                        break;
                    }
                    case SSH_MSG_USERAUTH_FAILURE: {
                        final KaitaiStream _io__raw_body = new ByteBufferKaitaiStream((((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2);
                        _io.addChildStream(_io__raw_body);
                        final long _pos2 = _io.pos();
                        _io.seek(_io.pos() + ((((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2));
                        final DecryptedPayload _this = this;
                        _io__raw_body.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos2) {
                            protected void write(KaitaiStream parent) {
                                _this._raw_body = _io__raw_body.toByteArray();
                                if (_this._raw_body.length != (((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2)
                                    throw new ConsistencyError("raw(body)", (((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2, _this._raw_body.length);
                                parent.writeBytes(_this._raw_body);
                            }
                        });
                        ((SshMsgUserauthFailure) (this.body))._write_Seq(_io__raw_body);
                        break;
                    }
                    case SSH_MSG_USERAUTH_REQUEST: {
                        final KaitaiStream _io__raw_body = new ByteBufferKaitaiStream((((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2);
                        _io.addChildStream(_io__raw_body);
                        final long _pos2 = _io.pos();
                        _io.seek(_io.pos() + ((((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2));
                        final DecryptedPayload _this = this;
                        _io__raw_body.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos2) {
                            protected void write(KaitaiStream parent) {
                                _this._raw_body = _io__raw_body.toByteArray();
                                if (_this._raw_body.length != (((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2)
                                    throw new ConsistencyError("raw(body)", (((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2, _this._raw_body.length);
                                parent.writeBytes(_this._raw_body);
                            }
                        });
                        ((SshMsgUserauthRequest) (this.body))._write_Seq(_io__raw_body);
                        break;
                    }
                    case SSH_MSG_USERAUTH_SUCCESS: {
                        final KaitaiStream _io__raw_body = new ByteBufferKaitaiStream((((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2);
                        _io.addChildStream(_io__raw_body);
                        final long _pos2 = _io.pos();
                        _io.seek(_io.pos() + ((((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2));
                        final DecryptedPayload _this = this;
                        _io__raw_body.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos2) {
                            protected void write(KaitaiStream parent) {
                                _this._raw_body = _io__raw_body.toByteArray();
                                if (_this._raw_body.length != (((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2)
                                    throw new ConsistencyError("raw(body)", (((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2, _this._raw_body.length);
                                parent.writeBytes(_this._raw_body);
                            }
                        });
                        ((SshMsgUserauthSuccess) (this.body))._write_Seq(_io__raw_body);
                        break;
                    }
                    // A constant with no case of its own is written through InvalidMessage, so the
                    // body must be of that class, as _read builds it.
                    default: {
                        final KaitaiStream _io__raw_body = new ByteBufferKaitaiStream((((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2);
                        _io.addChildStream(_io__raw_body);
                        final long _pos2 = _io.pos();
                        _io.seek(_io.pos() + ((((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2));
                        final DecryptedPayload _this = this;
                        _io__raw_body.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos2) {
                            protected void write(KaitaiStream parent) {
                                _this._raw_body = _io__raw_body.toByteArray();
                                if (_this._raw_body.length != (((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2)
                                    throw new ConsistencyError("raw(body)", (((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2, _this._raw_body.length);
                                parent.writeBytes(_this._raw_body);
                            }
                        });
                        ((InvalidMessage) (this.body))._write_Seq(_io__raw_body);
                        break;
                    }
                }
            } else {
                // With no constant for the type, the body is also written as InvalidMessage, after
                // the raw type byte written above.
                final KaitaiStream _io__raw_body = new ByteBufferKaitaiStream((((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2);
                _io.addChildStream(_io__raw_body);
                final long _pos2 = _io.pos();
                _io.seek(_io.pos() + ((((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2));
                final DecryptedPayload _this = this;
                _io__raw_body.setWriteBackHandler(new KaitaiStream.WriteBackHandler(_pos2) {
                    protected void write(KaitaiStream parent) {
                        _this._raw_body = _io__raw_body.toByteArray();
                        if (_this._raw_body.length != (((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2)
                            throw new ConsistencyError("raw(body)", (((EncryptedPacket) (_parent()._parent())).lenEncryptedPayload() - _parent().lenRandomPadding()) - 2, _this._raw_body.length);
                        parent.writeBytes(_this._raw_body);
                    }
                });
                ((InvalidMessage) (this.body))._write_Seq(_io__raw_body);
            }
        }

        /**
         * Performs no comparison on the body for any type, since every case is empty. The call
         * only clears the dirty flag so that _write_Seq may run.
         */
        public void _check() {
            if (messageType() != null) {
                switch (messageType()) {
                    case SSH_MSG_CHANNEL_CLOSE: {
                        break;
                    }
                    case SSH_MSG_CHANNEL_DATA: {
                        break;
                    }
                    case SSH_MSG_CHANNEL_EOF: {
                        break;
                    }
                    case SSH_MSG_CHANNEL_EXTENDED_DATA: {
                        break;
                    }
                    case SSH_MSG_CHANNEL_FAILURE: {
                        break;
                    }
                    case SSH_MSG_CHANNEL_OPEN: {
                        break;
                    }
                    case SSH_MSG_CHANNEL_OPEN_CONFIRMATION: {
                        break;
                    }
                    case SSH_MSG_CHANNEL_OPEN_FAILURE: {
                        break;
                    }
                    case SSH_MSG_CHANNEL_REQUEST: {
                        break;
                    }
                    case SSH_MSG_CHANNEL_SUCCESS: {
                        break;
                    }
                    case SSH_MSG_CHANNEL_WINDOW_ADJUST: {
                        break;
                    }
                    case SSH_MSG_GLOBAL_REQUEST: {
                        break;
                    }
                    case SSH_MSG_REQUEST_FAILURE: {
                        break;
                    }
                    case SSH_MSG_REQUEST_SUCCESS: {
                        break;
                    }
                    case SSH_MSG_USERAUTH_BANNER: {
                        break;
                    }
                    case SSH_MSG_USERAUTH_FAILURE: {
                        break;
                    }
                    case SSH_MSG_USERAUTH_REQUEST: {
                        break;
                    }
                    case SSH_MSG_USERAUTH_SUCCESS: {
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
            this._dirty = false;
        }

        public SshEnums.MessageType messageType() {
            return messageType;
        }

        /**
         * Changes both the type byte written and the class the body is cast to in _fetchInstances
         * and _write_Seq, so the body must be replaced to match.
         */
        public void setMessageType(SshEnums.MessageType _v) {
            _dirty = true;
            messageType = _v;
        }

        public KaitaiStruct.ReadWrite body() {
            return body;
        }

        /**
         * The body must be of the class that matches messageType, or the casts in _fetchInstances
         * and _write_Seq throw ClassCastException.
         */
        public void setBody(KaitaiStruct.ReadWrite _v) {
            _dirty = true;
            body = _v;
        }

        public EncryptedPacket _root() {
            return _root;
        }

        public void set_root(EncryptedPacket _v) {
            _dirty = true;
            _root = _v;
        }

        public DecryptedPacket _parent() {
            return _parent;
        }

        /**
         * The new parent must itself have an EncryptedPacket parent, since the body size comes
         * from both levels.
         */
        public void set_parent(DecryptedPacket _v) {
            _dirty = true;
            _parent = _v;
        }

        /**
         * Holds the body slice bytes from the last _read, or the bytes actually written at the
         * last write-back.
         */
        public byte[] _raw_body() {
            return _raw_body;
        }

        /**
         * Writing rebuilds this field from the body, so a value set here does not reach the
         * output.
         */
        public void set_raw_Body(byte[] _v) {
            _dirty = true;
            _raw_body = _v;
        }

        /**
         * Constant for the type byte, or null when byId returns null. It decides the body class in
         * every method of this type.
         */
        private SshEnums.MessageType messageType;
        /**
         * The type byte as read. It is written back in place of messageType when byId knew no
         * constant for it.
         */
        private Integer _raw_messageType;
        /**
         * Parsed body whose concrete class follows messageType. It is typed as the common base, so
         * each method casts it.
         */
        private KaitaiStruct.ReadWrite body;
        /**
         * Root shared with the enclosing DecryptedPacket, and not defaulted to any object when
         * null.
         */
        private EncryptedPacket _root;
        /**
         * Gives access to lenRandomPadding directly and to lenEncryptedPayload through its own
         * parent.
         */
        private DecryptedPacket _parent;
        /**
         * Exact bytes of the body slice, sized at the grandparent length minus the padding length
         * minus 2.
         */
        private byte[] _raw_body;
    }

    public long lenEncryptedPayload() {
        return lenEncryptedPayload;
    }

    /**
     * Both nested types read this value live through their parent chain. Changing it therefore
     * also changes the slice sizes they reserve and check on the next write.
     */
    public void setLenEncryptedPayload(long _v) {
        _dirty = true;
        lenEncryptedPayload = _v;
    }

    public byte[] encryptedPayload() {
        return encryptedPayload;
    }

    /**
     * The array length must equal lenEncryptedPayload for _check to pass; the setter does not
     * adjust the length field.
     */
    public void setEncryptedPayload(byte[] _v) {
        _dirty = true;
        encryptedPayload = _v;
    }

    public byte[] mac() {
        return mac;
    }

    /**
     * The array length must equal lenMac for _check to pass.
     */
    public void setMac(byte[] _v) {
        _dirty = true;
        mac = _v;
    }

    public long lenMac() {
        return lenMac;
    }

    /**
     * Changes the MAC size that _check demands. A later _read on the same stream also uses the new
     * value, both to bound the payload and to size the MAC read.
     */
    public void setLenMac(long _v) {
        _dirty = true;
        lenMac = _v;
    }

    public EncryptedPacket _root() {
        return _root;
    }

    /**
     * A top-level packet starts as its own root, set by the constructor. Replacing it changes what
     * _root() reports.
     */
    public void set_root(EncryptedPacket _v) {
        _dirty = true;
        _root = _v;
    }

    public KaitaiStruct.ReadWrite _parent() {
        return _parent;
    }

    public void set_parent(KaitaiStruct.ReadWrite _v) {
        _dirty = true;
        _parent = _v;
    }

    /**
     * Unsigned 32-bit length of the encrypted bytes, stored as a long. The nested types use it as
     * the total size of the decrypted layout.
     */
    private long lenEncryptedPayload;
    /**
     * Opaque encrypted bytes, read after the length field and written back as stored.
     */
    private byte[] encryptedPayload;
    /**
     * Trailing MAC bytes, whose count is lenMac.
     */
    private byte[] mac;
    /**
     * Supplied by the caller, never read from the stream. It sizes the MAC and bounds the payload
     * length during _read.
     */
    private long lenMac;
    /**
     * Root of the tree. It is this object unless another root was given at construction.
     */
    private EncryptedPacket _root;
    /**
     * Optional enclosing structure. It is null for a packet built without one, and no method of
     * this class reads it.
     */
    private KaitaiStruct.ReadWrite _parent;
}

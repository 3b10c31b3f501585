/*
 * Holds the numeric code tables for SSH messages as Java enums, each pairing its constants with a
 * long id and a static id-to-constant map, so a raw number from the wire can be turned back into a
 * constant with byId. MessageType covers the whole message-number space. The per-method enums
 * reuse the 30-49 and 60-79 ranges, so the same number maps to different constants depending on
 * which enum is asked, and the caller must pick the enum for the key exchange or authentication
 * method in use. The enclosing SshEnums struct reads and writes no bytes; its read, write and
 * check methods only manage the dirty flag.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Common enums used across all SSH message definitions
 */
public class SshEnums extends KaitaiStruct.ReadWrite {
    /**
     * Wraps the named file in a ByteBufferKaitaiStream and constructs the object without reading
     * it; callers still invoke _read, which for this class consumes nothing.
     */
    public static SshEnums fromFile(String fileName) throws IOException {
        return new SshEnums(new ByteBufferKaitaiStream(fileName));
    }

    /**
     * Message type identifiers
     */
    public enum MessageType {
        SSH_MSG_DISCONNECT(1),
        SSH_MSG_IGNORE(2),
        SSH_MSG_UNIMPLEMENTED(3),
        SSH_MSG_DEBUG(4),
        SSH_MSG_SERVICE_REQUEST(5),
        SSH_MSG_SERVICE_ACCEPT(6),

        // Extension Negotiation
        SSH_MSG_EXT_INFO(7),

        // Delayed Compression
        SSH_MSG_NEWCOMPRESS(8),

        // Key Exchange
        SSH_MSG_KEXINIT(20),
        SSH_MSG_NEWKEYS(21),

        // Generic Key Exchange Methods (30-49)
        // These numbers are used in different key exchange protocols
        SSH_MSG_KEX_METHOD_SPECIFIC_30(30),
        SSH_MSG_KEX_METHOD_SPECIFIC_31(31),
        SSH_MSG_KEX_METHOD_SPECIFIC_32(32),
        SSH_MSG_KEX_METHOD_SPECIFIC_33(33),
        SSH_MSG_KEX_METHOD_SPECIFIC_34(34),
        SSH_MSG_KEX_METHOD_SPECIFIC_35(35),
        SSH_MSG_KEX_METHOD_SPECIFIC_36(36),
        SSH_MSG_KEX_METHOD_SPECIFIC_37(37),
        SSH_MSG_KEX_METHOD_SPECIFIC_38(38),
        SSH_MSG_KEX_METHOD_SPECIFIC_39(39),
        SSH_MSG_KEX_METHOD_SPECIFIC_40(40),
        SSH_MSG_KEX_METHOD_SPECIFIC_41(41),
        SSH_MSG_KEX_METHOD_SPECIFIC_42(42),
        SSH_MSG_KEX_METHOD_SPECIFIC_43(43),
        SSH_MSG_KEX_METHOD_SPECIFIC_44(44),
        SSH_MSG_KEX_METHOD_SPECIFIC_45(45),
        SSH_MSG_KEX_METHOD_SPECIFIC_46(46),
        SSH_MSG_KEX_METHOD_SPECIFIC_47(47),
        SSH_MSG_KEX_METHOD_SPECIFIC_48(48),
        SSH_MSG_KEX_METHOD_SPECIFIC_49(49),

        // User Authentication (50-79)
        // These numbers are used in different authentication methods
        SSH_MSG_USERAUTH_REQUEST(50),
        SSH_MSG_USERAUTH_FAILURE(51),
        SSH_MSG_USERAUTH_SUCCESS(52),
        SSH_MSG_USERAUTH_BANNER(53),

        // Method-specific authentication messages (60-79)
        SSH_MSG_USERAUTH_METHOD_SPECIFIC_60(60),
        SSH_MSG_USERAUTH_METHOD_SPECIFIC_61(61),
        SSH_MSG_USERAUTH_METHOD_SPECIFIC_62(62),
        SSH_MSG_USERAUTH_METHOD_SPECIFIC_63(63),
        SSH_MSG_USERAUTH_METHOD_SPECIFIC_64(64),
        SSH_MSG_USERAUTH_METHOD_SPECIFIC_65(65),
        SSH_MSG_USERAUTH_METHOD_SPECIFIC_66(66),
        SSH_MSG_USERAUTH_METHOD_SPECIFIC_67(67),
        SSH_MSG_USERAUTH_METHOD_SPECIFIC_68(68),
        SSH_MSG_USERAUTH_METHOD_SPECIFIC_69(69),
        SSH_MSG_USERAUTH_METHOD_SPECIFIC_70(70),
        SSH_MSG_USERAUTH_METHOD_SPECIFIC_71(71),
        SSH_MSG_USERAUTH_METHOD_SPECIFIC_72(72),
        SSH_MSG_USERAUTH_METHOD_SPECIFIC_73(73),
        SSH_MSG_USERAUTH_METHOD_SPECIFIC_74(74),
        SSH_MSG_USERAUTH_METHOD_SPECIFIC_75(75),
        SSH_MSG_USERAUTH_METHOD_SPECIFIC_76(76),
        SSH_MSG_USERAUTH_METHOD_SPECIFIC_77(77),
        SSH_MSG_USERAUTH_METHOD_SPECIFIC_78(78),
        SSH_MSG_USERAUTH_METHOD_SPECIFIC_79(79),

        // Connection Protocol
        SSH_MSG_GLOBAL_REQUEST(80),
        SSH_MSG_REQUEST_SUCCESS(81),
        SSH_MSG_REQUEST_FAILURE(82),
        SSH_MSG_CHANNEL_OPEN(90),
        SSH_MSG_CHANNEL_OPEN_CONFIRMATION(91),
        SSH_MSG_CHANNEL_OPEN_FAILURE(92),
        SSH_MSG_CHANNEL_WINDOW_ADJUST(93),
        SSH_MSG_CHANNEL_DATA(94),
        SSH_MSG_CHANNEL_EXTENDED_DATA(95),
        SSH_MSG_CHANNEL_EOF(96),
        SSH_MSG_CHANNEL_CLOSE(97),
        SSH_MSG_CHANNEL_REQUEST(98),
        SSH_MSG_CHANNEL_SUCCESS(99),
        SSH_MSG_CHANNEL_FAILURE(100),

        // Ping Extension
        SSH_MSG_PING(192),
        SSH_MSG_PONG(193);

        /**
         * Held as a long, the same type byId takes, so the boxed Long keys in the map match
         * lookups exactly; Integer keys would never equal a Long argument and every lookup would
         * miss.
         */
        private final long id;
        MessageType(long id) { this.id = id; }
        public long id() { return id; }
        /**
         * Declared before the static block so it exists when the block fills it. Java runs static
         * initializers in text order after the constants are built, so moving this field below the
         * block would leave it null there. 70 is only the initial capacity and equals the number
         * of constants.
         */
        private static final Map<Long, MessageType> byId = new HashMap<Long, MessageType>(70);
        static {
            // Every id in this enum is distinct, so each constant gets its own entry; a repeated
            // id would make put overwrite, and byId would return the later constant.
            for (MessageType e : MessageType.values())
                byId.put(e.id(), e);
        }
        /**
         * Returns null for an id with no constant, such as 9 or 150, so callers must handle
         * unknown message numbers themselves.
         */
        public static MessageType byId(long id) { return byId.get(id); }
    }

    /**
     * Channel open failure reason codes
     */
    public enum ChannelConnectionFailureReason {
        SSH_OPEN_ADMINISTRATIVELY_PROHIBITED(1),
        SSH_OPEN_CONNECT_FAILED(2),
        SSH_OPEN_UNKNOWN_CHANNEL_TYPE(3),
        SSH_OPEN_RESOURCE_SHORTAGE(4);

        private final long id;
        ChannelConnectionFailureReason(long id) { this.id = id; }
        public long id() { return id; }
        private static final Map<Long, ChannelConnectionFailureReason> byId = new HashMap<Long, ChannelConnectionFailureReason>(4);
        static {
            for (ChannelConnectionFailureReason e : ChannelConnectionFailureReason.values())
                byId.put(e.id(), e);
        }
        /**
         * As with MessageType, an unlisted reason such as 0 or 5 yields null.
         */
        public static ChannelConnectionFailureReason byId(long id) { return byId.get(id); }
    }

    /**
     * Disconnect reason codes
     */
    public enum DisconnectReason {
        SSH_DISCONNECT_HOST_NOT_ALLOWED_TO_CONNECT(1),
        SSH_DISCONNECT_PROTOCOL_ERROR(2),
        SSH_DISCONNECT_KEY_EXCHANGE_FAILED(3),
        SSH_DISCONNECT_RESERVED(4),
        SSH_DISCONNECT_MAC_ERROR(5),
        SSH_DISCONNECT_COMPRESSION_ERROR(6),
        SSH_DISCONNECT_SERVICE_NOT_AVAILABLE(7),
        SSH_DISCONNECT_PROTOCOL_VERSION_NOT_SUPPORTED(8),
        SSH_DISCONNECT_HOST_KEY_NOT_VERIFIABLE(9),
        SSH_DISCONNECT_CONNECTION_LOST(10),
        SSH_DISCONNECT_BY_APPLICATION(11),
        SSH_DISCONNECT_TOO_MANY_CONNECTIONS(12),
        SSH_DISCONNECT_AUTH_CANCELLED_BY_USER(13),
        SSH_DISCONNECT_NO_MORE_AUTH_METHODS_AVAILABLE(14),
        SSH_DISCONNECT_ILLEGAL_USER_NAME(15);

        private final long id;
        DisconnectReason(long id) { this.id = id; }
        public long id() { return id; }
        private static final Map<Long, DisconnectReason> byId = new HashMap<Long, DisconnectReason>(15);
        static {
            for (DisconnectReason e : DisconnectReason.values())
                byId.put(e.id(), e);
        }
        /**
         * Ids run from 1 through 15 without gaps, so any value in that range resolves and anything
         * else, including 0, returns null.
         */
        public static DisconnectReason byId(long id) { return byId.get(id); }
    }

    /**
     * Global request types
     */
    public enum GlobalRequestType {
        /**
         * Numbering starts at 0 here, so byId(0) returns EMPTY_RESPONSE rather than the null that
         * the message-number enums give for 0.
         */
        EMPTY_RESPONSE(0),
        TCPIP_FORWARD(1),
        HOSTKEYS_PROVE_00_OPENSSH(2);

        private final long id;
        GlobalRequestType(long id) { this.id = id; }
        public long id() { return id; }
        private static final Map<Long, GlobalRequestType> byId = new HashMap<Long, GlobalRequestType>(3);
        static {
            for (GlobalRequestType e : GlobalRequestType.values())
                byId.put(e.id(), e);
        }
        public static GlobalRequestType byId(long id) { return byId.get(id); }
    }

    /**
     * Message types for RSA key exchange
     */
    public enum KexRsa {
        /**
         * KexRsa, KexDh, KexDhGex, KexEcdh and KexEcmqv all begin at 30, so the same wire number
         * resolves differently in each; they are separate tables with separate maps.
         */
        SSH_MSG_KEXRSA_PUBKEY(30),
        SSH_MSG_KEXRSA_SECRET(31),
        SSH_MSG_KEXRSA_DONE(32);

        private final long id;
        KexRsa(long id) { this.id = id; }
        public long id() { return id; }
        private static final Map<Long, KexRsa> byId = new HashMap<Long, KexRsa>(3);
        static {
            for (KexRsa e : KexRsa.values())
                byId.put(e.id(), e);
        }
        public static KexRsa byId(long id) { return byId.get(id); }
    }

    /**
     * Message types for DH key exchange
     */
    public enum KexDh {
        SSH_MSG_KEXDH_INIT(30),
        SSH_MSG_KEXDH_REPLY(31);

        private final long id;
        KexDh(long id) { this.id = id; }
        public long id() { return id; }
        private static final Map<Long, KexDh> byId = new HashMap<Long, KexDh>(2);
        static {
            for (KexDh e : KexDh.values())
                byId.put(e.id(), e);
        }
        public static KexDh byId(long id) { return byId.get(id); }
    }

    /**
     * Message types for DH group exchange
     */
    public enum KexDhGex {
        /**
         * Request constants sit at both 30 and 34, so byId(30) and byId(34) each give a request
         * constant, while 32 and 33 give the init and reply.
         */
        SSH_MSG_KEX_DH_GEX_REQUEST_OLD(30),
        SSH_MSG_KEX_DH_GEX_GROUP(31),
        SSH_MSG_KEX_DH_GEX_INIT(32),
        SSH_MSG_KEX_DH_GEX_REPLY(33),
        SSH_MSG_KEX_DH_GEX_REQUEST(34);

        private final long id;
        KexDhGex(long id) { this.id = id; }
        public long id() { return id; }
        private static final Map<Long, KexDhGex> byId = new HashMap<Long, KexDhGex>(5);
        static {
            for (KexDhGex e : KexDhGex.values())
                byId.put(e.id(), e);
        }
        public static KexDhGex byId(long id) { return byId.get(id); }
    }

    /**
     * Message types for ECDH key exchange
     */
    public enum KexEcdh {
        SSH_MSG_KEX_ECDH_INIT(30),
        SSH_MSG_KEX_ECDH_REPLY(31);

        private final long id;
        KexEcdh(long id) { this.id = id; }
        public long id() { return id; }
        private static final Map<Long, KexEcdh> byId = new HashMap<Long, KexEcdh>(2);
        static {
            for (KexEcdh e : KexEcdh.values())
                byId.put(e.id(), e);
        }
        public static KexEcdh byId(long id) { return byId.get(id); }
    }

    /**
     * Message types for ECMQV key exchange
     */
    public enum KexEcmqv {
        SSH_MSG_KEX_ECMQV_INIT(30),
        SSH_MSG_KEX_ECMQV_REPLY(31);

        private final long id;
        KexEcmqv(long id) { this.id = id; }
        public long id() { return id; }
        private static final Map<Long, KexEcmqv> byId = new HashMap<Long, KexEcmqv>(2);
        static {
            for (KexEcmqv e : KexEcmqv.values())
                byId.put(e.id(), e);
        }
        public static KexEcmqv byId(long id) { return byId.get(id); }
    }

    /**
     * Message types for GSSAPI key exchange
     */
    public enum KexGssapi {
        SSH_MSG_KEXGSS_INIT(30),
        SSH_MSG_KEXGSS_CONTINUE(31),
        SSH_MSG_KEXGSS_COMPLETE(32),
        SSH_MSG_KEXGSS_HOSTKEY(33),
        SSH_MSG_KEXGSS_ERROR(34),
        /**
         * The group messages jump to 40 and 41, still inside the 30-49 key-exchange range, so
         * byId(35) through byId(39) return null.
         */
        SSH_MSG_KEXGSS_GROUPREQ(40),
        SSH_MSG_KEXGSS_GROUP(41);

        private final long id;
        KexGssapi(long id) { this.id = id; }
        public long id() { return id; }
        private static final Map<Long, KexGssapi> byId = new HashMap<Long, KexGssapi>(7);
        static {
            for (KexGssapi e : KexGssapi.values())
                byId.put(e.id(), e);
        }
        public static KexGssapi byId(long id) { return byId.get(id); }
    }

    /**
     * Message types for GSSAPI with MIC authentication
     */
    public enum MessageUserauthGssapiWithMic {
        SSH_MSG_USERAUTH_GSSAPI_RESPONSE(60),
        SSH_MSG_USERAUTH_GSSAPI_TOKEN(61),
        /**
         * No constant has id 62, so byId(62) returns null for this enum even though 61 and 63
         * resolve.
         */
        SSH_MSG_USERAUTH_GSSAPI_EXCHANGE_COMPLETE(63),
        SSH_MSG_USERAUTH_GSSAPI_ERROR(64),
        SSH_MSG_USERAUTH_GSSAPI_ERRTOK(65),
        SSH_MSG_USERAUTH_GSSAPI_MIC(66);

        private final long id;
        MessageUserauthGssapiWithMic(long id) { this.id = id; }
        public long id() { return id; }
        private static final Map<Long, MessageUserauthGssapiWithMic> byId = new HashMap<Long, MessageUserauthGssapiWithMic>(6);
        static {
            for (MessageUserauthGssapiWithMic e : MessageUserauthGssapiWithMic.values())
                byId.put(e.id(), e);
        }
        public static MessageUserauthGssapiWithMic byId(long id) { return byId.get(id); }
    }

    /**
     * Message types for keyboard-interactive authentication
     */
    public enum MessageUserauthKeyboardInteractive {
        SSH_MSG_USERAUTH_INFO_REQUEST(60),
        SSH_MSG_USERAUTH_INFO_RESPONSE(61);

        private final long id;
        MessageUserauthKeyboardInteractive(long id) { this.id = id; }
        public long id() { return id; }
        private static final Map<Long, MessageUserauthKeyboardInteractive> byId = new HashMap<Long, MessageUserauthKeyboardInteractive>(2);
        static {
            for (MessageUserauthKeyboardInteractive e : MessageUserauthKeyboardInteractive.values())
                byId.put(e.id(), e);
        }
        public static MessageUserauthKeyboardInteractive byId(long id) { return byId.get(id); }
    }

    /**
     * Message types for password authentication
     */
    public enum MessageUserauthPassword {
        SSH_MSG_USERAUTH_PASSWD_CHANGEREQ(60);

        private final long id;
        MessageUserauthPassword(long id) { this.id = id; }
        public long id() { return id; }
        private static final Map<Long, MessageUserauthPassword> byId = new HashMap<Long, MessageUserauthPassword>(1);
        static {
            for (MessageUserauthPassword e : MessageUserauthPassword.values())
                byId.put(e.id(), e);
        }
        public static MessageUserauthPassword byId(long id) { return byId.get(id); }
    }

    /**
     * Message types for public key authentication
     */
    public enum MessageUserauthPublickey {
        /**
         * Shares id 60 with MessageUserauthPassword and MessageUserauthKeyboardInteractive; only
         * the authentication method in progress decides which table to consult.
         */
        SSH_MSG_USERAUTH_PK_OK(60);

        private final long id;
        MessageUserauthPublickey(long id) { this.id = id; }
        public long id() { return id; }
        private static final Map<Long, MessageUserauthPublickey> byId = new HashMap<Long, MessageUserauthPublickey>(1);
        static {
            for (MessageUserauthPublickey e : MessageUserauthPublickey.values())
                byId.put(e.id(), e);
        }
        public static MessageUserauthPublickey byId(long id) { return byId.get(id); }
    }

    /**
     * Status codes for public key subsystem
     */
    public enum PublickeySubsystemStatus {
        /**
         * Starts at 0 for success, so a status of 0 resolves to SSH_PUBLICKEY_SUCCESS; values
         * above 9 return null.
         */
        SSH_PUBLICKEY_SUCCESS(0),
        SSH_PUBLICKEY_ACCESS_DENIED(1),
        SSH_PUBLICKEY_STORAGE_EXCEEDED(2),
        SSH_PUBLICKEY_VERSION_NOT_SUPPORTED(3),
        SSH_PUBLICKEY_KEY_NOT_FOUND(4),
        SSH_PUBLICKEY_KEY_NOT_SUPPORTED(5),
        SSH_PUBLICKEY_KEY_ALREADY_PRESENT(6),
        SSH_PUBLICKEY_GENERAL_FAILURE(7),
        SSH_PUBLICKEY_REQUEST_NOT_SUPPORTED(8),
        SSH_PUBLICKEY_ATTRIBUTE_NOT_SUPPORTED(9);

        private final long id;
        PublickeySubsystemStatus(long id) { this.id = id; }
        public long id() { return id; }
        private static final Map<Long, PublickeySubsystemStatus> byId = new HashMap<Long, PublickeySubsystemStatus>(10);
        static {
            for (PublickeySubsystemStatus e : PublickeySubsystemStatus.values())
                byId.put(e.id(), e);
        }
        public static PublickeySubsystemStatus byId(long id) { return byId.get(id); }
    }
    /**
     * Builds an instance with no stream, parent or root; the three-argument constructor then makes
     * it its own root.
     */
    public SshEnums() {
        this(null, null, null);
    }

    public SshEnums(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SshEnums(KaitaiStream _io, ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public SshEnums(KaitaiStream _io, ReadWrite _parent, SshEnums _root) {
        super(_io);
        this._parent = _parent;
        // A null root means this is the top-level object, so it becomes its own root; nested
        // structures receive the top-level object instead.
        this._root = _root == null ? this : _root;

    }
    /**
     * Consumes no bytes: the class only hosts the enums, so reading just marks the object
     * consistent.
     */
    public void _read() {
        _dirty = false;

    }
    public void _fetchInstances() {
    }

    /**
     * Writes nothing, but still calls _assertNotDirty, which throws if a setter ran since the last
     * _read or _check.
     */
    public void _write_Seq() {
        _assertNotDirty();
    }

    /**
     * Clears the dirty flag without validating anything, which is what lets _write_Seq proceed
     * after set_root or set_parent.
     */
    public void _check() {
        _dirty = false;
    }
    private SshEnums _root;
    private ReadWrite _parent;
    public SshEnums _root() { return _root; }
    /**
     * Both setters mark the object dirty, so call _check before _write_Seq after changing the
     * parent or root links.
     */
    public void set_root(SshEnums _v) { _dirty = true; _root = _v; }
    public ReadWrite _parent() { return _parent; }
    public void set_parent(ReadWrite _v) { _dirty = true; _parent = _v; }
}

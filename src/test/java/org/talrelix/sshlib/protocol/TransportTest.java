/*
 * Feeds hand-built SSH transport bytes through the packet structures and checks the typed fields
 * each one gives. Most cases use roundTrip, so every decoded packet must also write back identical
 * bytes; the cases that expect a validation error use parse alone. Unencrypted packets carry their
 * own length and padding fields. A decrypted packet instead takes its size from a separate
 * EncryptedPacket, whose constructor argument is the MAC length. One test builds a packet from
 * setters and checks that it writes the same bytes as the parsed one.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.KaitaiStream;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;
import static org.talrelix.sshlib.protocol.Wire.*;

/** Plain and encrypted packets, and the identification line. */
class TransportTest {
    /**
     * The payload is 17 bytes: type byte 5, a 4-byte length and 12 name bytes. So the length field
     * is 1 + 17 + 10 = 28 and the whole packet is 32 bytes.
     */
    private static final byte[] SERVICE_REQUEST = packet(cat(5, "ssh-userauth"), 10);

    @Test
    void serviceRequestPacketGivesTypedBodyAndRoundTrips() {
        UnencryptedPacket p = roundTrip(UnencryptedPacket::new, SERVICE_REQUEST);
        assertEquals(28, p.lenPacket());
        assertEquals(SshEnums.MessageType.SSH_MSG_SERVICE_REQUEST, p.payload().messageType());
        assertEquals("ssh-userauth", ((SshMsgServiceRequest) p.payload().body()).serviceName().value());
    }

    @Test
    void packetBuiltWithSettersWritesTheSameBytes() {
        AsciiString name = new AsciiString();
        // The 12 matches the byte count of ssh-userauth, which is what the string's length field
        // holds on the wire.
        name.setLen(12);
        name.setValue("ssh-userauth");
        name._check();
        SshMsgServiceRequest body = new SshMsgServiceRequest();
        body.setServiceName(name);
        body._check();
        UnencryptedPacket p = new UnencryptedPacket();
        // p is passed as both parent and root. The trailing false is the same flag that
        // barePayloadDecodesChannelDataWhenAsked sets to true to decode channel data.
        UnencryptedPacket.UnencryptedPayload payload = new UnencryptedPacket.UnencryptedPayload(null, p, p, false);
        // Both the enum and the raw number 5 are set; the payload keeps the number beside the
        // enum, as type 200 shows by writing back with a null messageType.
        payload.setMessageType(SshEnums.MessageType.SSH_MSG_SERVICE_REQUEST);
        payload.setBody(body);
        payload.setMessageNumber(5);
        payload._check();
        // 28 and 10 restate the sizes in SERVICE_REQUEST, and the ten zero padding bytes match
        // what packet() writes, so the output can equal it byte for byte.
        p.setLenPacket(28);
        p.setLenRandomPadding(10);
        p.setPayload(payload);
        p.setRandomPadding(new byte[10]);
        assertArrayEquals(SERVICE_REQUEST, write(p, SERVICE_REQUEST.length));
    }

    @Test
    void kexinitGivesItsNameLists() {
        // KEXINIT is type 20, a 16-byte cookie and ten name-lists, then the first-kex-follows byte
        // 0 and a reserved u4 0. Comma-separated lists split into entries, and an empty string
        // gives an empty list.
        byte[] body = cat(20, bytes(16, 1), "curve25519-sha256,ext-info-c", "ssh-ed25519", "aes128-ctr", "aes128-ctr",
                "hmac-sha2-256", "hmac-sha2-256", "none", "none", "", "", 0, 0L);
        UnencryptedPacket p = roundTrip(UnencryptedPacket::new, packet(body, 8));
        SshMsgKexinit k = (SshMsgKexinit) p.payload().body();
        assertEquals(java.util.List.of("curve25519-sha256", "ext-info-c"), k.kexAlgorithms().entries().data());
        assertEquals(java.util.List.of("none"), k.compressionAlgorithmsServerToClient().entries().data());
        assertEquals(java.util.List.of(), k.languagesServerToClient().entries().data());
    }

    @Test
    void everyOtherTransportTypeGetsItsBody() {
        // Reason 11 maps to SSH_DISCONNECT_BY_APPLICATION. The description is UTF-8, so the
        // accented letter takes two bytes in the string length, and the language tag is empty.
        SshMsgDisconnect d = (SshMsgDisconnect) transportBody(cat(1, 11L, "bye \u00e9", ""));
        assertEquals(SshEnums.DisconnectReason.SSH_DISCONNECT_BY_APPLICATION, d.reasonCode());
        assertEquals("bye \u00e9", d.description().value());
        assertArrayEquals("junk".getBytes(), ((SshMsgIgnore) transportBody(cat(2, "junk"))).data().data());
        assertEquals(9, ((SshMsgUnimplemented) transportBody(cat(3, 9L))).packetSequence());
        SshMsgDebug debug = (SshMsgDebug) transportBody(cat(4, 1, "note", "en"));
        assertEquals(1, debug.alwaysDisplay());
        assertEquals("note", debug.message().value());
        assertEquals("ssh-userauth", ((SshMsgServiceAccept) transportBody(cat(6, "ssh-userauth"))).serviceName().value());
        // ExtInfo carries a u4 count of 1, then one name string and one value string, and the
        // value is kept as raw bytes.
        SshMsgExtInfo ext = (SshMsgExtInfo) transportBody(cat(7, 1L, "server-sig-algs", "ssh-ed25519,rsa-sha2-256"));
        assertEquals("server-sig-algs", ext.extensions().get(0).extensionName().value());
        assertArrayEquals("ssh-ed25519,rsa-sha2-256".getBytes(), ext.extensions().get(0).extensionValue().data());
        // Type 8 has no fields, so the payload is just its type byte.
        assertInstanceOf(SshMsgNewcompress.class, transportBody(cat(8)));
        assertArrayEquals("echo".getBytes(), ((SshMsgPong) transportBody(cat(193, "echo"))).data().data());
    }

    /** Round-trips the payload in a packet and gives its typed body. */
    private static Object transportBody(byte[] payload) {
        // Every payload gets 4 padding bytes. A padding of 3 is rejected in
        // lengthsThatDoNotFitThePacketAreRejected, and none of these totals is padded to a block
        // size.
        return roundTrip(UnencryptedPacket::new, packet(payload, 4)).payload().body();
    }

    @Test
    void pingPacketGivesItsData() {
        byte[] bytes = packet(cat(192, "are you there"), 6);
        UnencryptedPacket p = roundTrip(UnencryptedPacket::new, bytes);
        assertArrayEquals("are you there".getBytes(), ((SshMsgPing) p.payload().body()).data().data());
    }

    @Test
    void unknownTypeKeepsTheRestAsInvalidMessage() {
        // Type 94 gets no typed body in a plain packet payload, so everything after the type byte
        // is kept whole as InvalidMessage data.
        byte[] bytes = packet(cat(94, 1L, "x"), 6);
        UnencryptedPacket p = roundTrip(UnencryptedPacket::new, bytes);
        assertArrayEquals(cat(1L, "x"), ((InvalidMessage) p.payload().body()).data());
        // Type 200 maps to no enum value, so messageType is null, yet roundTrip still passes
        // because the 200 byte is written back.
        assertNull(roundTrip(UnencryptedPacket::new, packet(cat(200, 1L, "x"), 6)).payload().messageType());
        // The decrypted plaintext is padding length 4, type 200 and four padding bytes, with no
        // length field of its own. The outer packet, given a MAC length of 0, supplies the 6-byte
        // length instead.
        byte[] plain = cat(4, 200, bytes(4, 0));
        EncryptedPacket outer = new EncryptedPacket(0);
        outer.setLenEncryptedPayload(plain.length);
        assertNull(roundTrip(io -> new EncryptedPacket.DecryptedPacket(io, outer, outer), plain).payload().messageType());
    }

    @Test
    void barePayloadDecodesChannelDataWhenAsked() {
        byte[] bytes = cat(94, 7L, "hello");
        // The true flag makes a bare payload decode type 94 as channel data, which fills
        // channelData and leaves body null.
        UnencryptedPacket.UnencryptedPayload p = roundTrip(io -> new UnencryptedPacket.UnencryptedPayload(io, true), bytes);
        assertNull(p.body());
        assertEquals(7, p.channelData().recipientChannel());
        assertArrayEquals("hello".getBytes(), p.channelData().data().data());
    }

    @Test
    void lengthsThatDoNotFitThePacketAreRejected() {
        // One extra byte after a 28-byte packet no longer matches its length field.
        byte[] longer = cat(SERVICE_REQUEST, 0);
        assertThrows(KaitaiStream.ValidationExprError.class, () -> parse(UnencryptedPacket::new, longer));
        // A padding of 3 makes the parse fail even though the length field matches the bytes.
        byte[] shortPadding = packet(cat(5, "ssh-userauth"), 3);
        assertThrows(KaitaiStream.ValidationExprError.class, () -> parse(UnencryptedPacket::new, shortPadding));
    }

    @Test
    void encryptedPacketSplitsLengthCiphertextAndMac() {
        byte[] bytes = cat(u4(16), bytes(16, 0xaa), bytes(32, 0xbb));
        // The argument 32 is the MAC length: the u4 gives 16 ciphertext bytes, and the 32 bytes
        // after them become the MAC. Asking for 33 fails a validation check.
        EncryptedPacket p = roundTrip(io -> new EncryptedPacket(io, 32), bytes);
        assertArrayEquals(bytes(16, 0xaa), p.encryptedPayload());
        assertArrayEquals(bytes(32, 0xbb), p.mac());
        assertThrows(KaitaiStream.ValidationExprError.class, () -> parse(io -> new EncryptedPacket(io, 33), bytes));
    }

    @Test
    void decryptedPacketGivesTypedUserauthBody() {
        // The plaintext is padding length 4, type 50, user, service, method password, a FALSE
        // change flag, the password and four padding bytes; the method name picks the password
        // body.
        byte[] plain = cat(4, 50, "alice", "ssh-connection", "password", 0, "secret", bytes(4, 0));
        EncryptedPacket outer = new EncryptedPacket(32);
        outer.setLenEncryptedPayload(plain.length);
        EncryptedPacket.DecryptedPacket p = roundTrip(io -> new EncryptedPacket.DecryptedPacket(io, outer, outer), plain);
        assertEquals(SshEnums.MessageType.SSH_MSG_USERAUTH_REQUEST, p.payload().messageType());
        SshMsgUserauthRequest r = (SshMsgUserauthRequest) p.payload().body();
        assertEquals("alice", r.userName().value());
        assertEquals("secret", ((UserauthRequestPassword) r.methodSpecificFields()).plaintextPassword().value());
    }

    @Test
    void decryptedPacketGivesTypedConnectionBody() {
        // Type 93 holds recipient channel 3 and 65536 bytes to add, then six padding bytes, 16
        // bytes in all.
        byte[] plain = cat(6, 93, 3L, 65536L, bytes(6, 0));
        EncryptedPacket outer = new EncryptedPacket(0);
        outer.setLenEncryptedPayload(plain.length);
        EncryptedPacket.DecryptedPacket p = roundTrip(io -> new EncryptedPacket.DecryptedPacket(io, outer, outer), plain);
        SshMsgChannelWindowAdjust w = (SshMsgChannelWindowAdjust) p.payload().body();
        assertEquals(3, w.recipientChannel());
        assertEquals(65536, w.bytesToAdd());
    }

    @Test
    void etmMacInputIsSequenceLengthAndCiphertext() {
        // The MAC input is sequence number 7, then the ciphertext as a u4 length of 16 followed by
        // its bytes.
        byte[] bytes = cat(u4(7), u4(16), bytes(16, 0xcc));
        EtmMac m = roundTrip(EtmMac::new, bytes);
        assertEquals(7, m.sequenceNumber());
        assertArrayEquals(bytes(16, 0xcc), m.encryptedPacket());
    }

    @Test
    void identificationLineKeepsVersionAndComments() {
        // The SSH- prefix is dropped and the line ends at the line feed, so the carriage return
        // stays in protoVersion. A dot in place of the dash fails the prefix check.
        byte[] bytes = "SSH-2.0-Example_1.0 comment\r\n".getBytes();
        assertEquals("2.0-Example_1.0 comment\r", roundTrip(IdBanner::new, bytes).protoVersion());
        assertThrows(KaitaiStream.ValidationNotEqualError.class, () -> parse(IdBanner::new, "SSH.2.0-x\n".getBytes()));
    }
}

package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;
import static org.talrelix.sshlib.protocol.Wire.*;

/** Job 1: the plain binary packet and its typed transport bodies. */
class UnencryptedPacketTest {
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
        name.setLen(12);
        name.setValue("ssh-userauth");
        name._check();
        SshMsgServiceRequest body = new SshMsgServiceRequest();
        body.setServiceName(name);
        body._check();
        UnencryptedPacket p = new UnencryptedPacket();
        UnencryptedPacket.UnencryptedPayload payload = new UnencryptedPacket.UnencryptedPayload(null, p, p, false);
        payload.setMessageType(SshEnums.MessageType.SSH_MSG_SERVICE_REQUEST);
        payload.setBody(body);
        payload.setMessageNumber(5);
        payload._check();
        p.setLenPacket(28);
        p.setLenRandomPadding(10);
        p.setPayload(payload);
        p.setRandomPadding(new byte[10]);
        assertArrayEquals(SERVICE_REQUEST, write(p, SERVICE_REQUEST.length));
    }

    @Test
    void pingPacketGivesItsData() {
        byte[] bytes = packet(cat(192, "are you there"), 6);
        UnencryptedPacket p = roundTrip(UnencryptedPacket::new, bytes);
        assertArrayEquals("are you there".getBytes(), ((SshMsgPing) p.payload().body()).data().data());
    }

    @Test
    void unknownTypeKeepsTheRestAsInvalidMessage() {
        byte[] bytes = packet(cat(94, 1L, "x"), 6);
        UnencryptedPacket p = roundTrip(UnencryptedPacket::new, bytes);
        assertArrayEquals(cat(1L, "x"), ((InvalidMessage) p.payload().body()).data());
    }

    @Test
    void barePayloadDecodesChannelDataWhenAsked() {
        byte[] bytes = cat(94, 7L, "hello");
        UnencryptedPacket.UnencryptedPayload p = roundTrip(io -> new UnencryptedPacket.UnencryptedPayload(io, true), bytes);
        assertNull(p.body());
        assertEquals(7, p.channelData().recipientChannel());
        assertArrayEquals("hello".getBytes(), p.channelData().data().data());
    }

    @Test
    void lengthsThatDoNotFitThePacketAreRejected() {
        byte[] longer = cat(SERVICE_REQUEST, 0);
        assertThrows(KaitaiStream.ValidationExprError.class, () -> parse(UnencryptedPacket::new, longer));
        byte[] shortPadding = packet(cat(5, "ssh-userauth"), 3);
        assertThrows(KaitaiStream.ValidationExprError.class, () -> parse(UnencryptedPacket::new, shortPadding));
    }
}

/*
 * Checks that each key-exchange payload picks its message class from its first byte, the same
 * number meaning different messages under DH, group exchange, ECDH and ECMQV. A type byte the
 * method does not define leaves messageType null and the rest of the payload in an InvalidMessage.
 * Mpint values are read through the MpintKt helpers.
 */
package org.talrelix.sshlib.protocol;

import org.junit.jupiter.api.Test;

import java.math.BigInteger;

import static org.junit.jupiter.api.Assertions.*;
import static org.talrelix.sshlib.protocol.Wire.*;

/** Key-exchange messages chosen by type byte. */
class KexTest {
    /**
     * The leading zero keeps the value positive: the mpint is 0x00910203, which is 9503235.
     */
    private static final byte[] MPINT_E = str(new byte[] {0, (byte) 0x91, 2, 3});

    @Test
    void dhMessagesByTypeByte() {
        KexdhPayload init = roundTrip(KexdhPayload::new, cat(30, MPINT_E));
        assertEquals(new BigInteger("00910203", 16), MpintKt.toBigInteger(((SshMsgKexdhInit) init.body()).e()));
        KexdhPayload reply = roundTrip(KexdhPayload::new, cat(31, "hostkey", MPINT_E, "sig"));
        SshMsgKexdhReply r = (SshMsgKexdhReply) reply.body();
        assertArrayEquals("hostkey".getBytes(), r.serverKey().data());
        assertArrayEquals("sig".getBytes(), r.signatureH().data());
    }

    @Test
    void groupExchangeTellsOldAndNewRequests() {
        // Byte 34 is the request with min, n and max; byte 30 under group exchange is the older
        // request carrying only n.
        SshMsgKexDhGexRequest req = (SshMsgKexDhGexRequest) roundTrip(KexDhGexPayload::new, cat(34, 2048L, 3072L, 8192L)).body();
        assertEquals(2048, req.min());
        assertEquals(3072, req.n());
        assertEquals(8192, req.max());
        assertEquals(4096, ((SshMsgKexDhGexRequestOld) roundTrip(KexDhGexPayload::new, cat(30, 4096L)).body()).n());
        // The generator is the one-byte mpint 2.
        SshMsgKexDhGexGroup group = (SshMsgKexDhGexGroup) roundTrip(KexDhGexPayload::new, cat(31, MPINT_E, str(new byte[] {2}))).body();
        assertEquals(BigInteger.TWO, MpintKt.toBigInteger(group.g()));
        assertInstanceOf(SshMsgKexDhGexInit.class, roundTrip(KexDhGexPayload::new, cat(32, MPINT_E)).body());
        assertInstanceOf(SshMsgKexDhGexReply.class, roundTrip(KexDhGexPayload::new, cat(33, "k", MPINT_E, "s")).body());
    }

    @Test
    void ecdhInitSplitsItsHybridBlob() {
        // A 1216-byte blob, 1184 bytes of 5 then 32 bytes of 6; SshHybridKexBlob is given both
        // sizes because the blob has no inner length fields.
        byte[] blob = cat(bytes(1184, 5), bytes(32, 6));
        KexEcdhPayload init = roundTrip(KexEcdhPayload::new, cat(30, str(blob)));
        byte[] qC = ((SshMsgKexEcdhInit) init.body()).qC().data();
        SshHybridKexBlob split = roundTrip(io -> new SshHybridKexBlob(io, 1184, 32), qC);
        assertArrayEquals(bytes(1184, 5), split.pqData());
        assertArrayEquals(bytes(32, 6), split.classicalData());
        assertInstanceOf(SshMsgKexEcdhReply.class, roundTrip(KexEcdhPayload::new, cat(31, "k", "q", "s")).body());
    }

    @Test
    void ecmqvReplyGivesItsHmacTag() {
        assertInstanceOf(SshMsgKexEcmqvInit.class, roundTrip(KexEcmqvPayload::new, cat(30, "q")).body());
        SshMsgKexEcmqvReply r = (SshMsgKexEcmqvReply) roundTrip(KexEcmqvPayload::new, cat(31, "k", "q", "tag")).body();
        assertArrayEquals("tag".getBytes(), r.hmacTag().data());
    }

    @Test
    void rsaKeyExchangeMessagesOnTheirOwn() {
        SshMsgKexrsaPubkey pub = roundTrip(SshMsgKexrsaPubkey::new, cat("hostkey", "transient"));
        assertArrayEquals("transient".getBytes(), pub.transientKey().data());
        assertArrayEquals(new byte[] {0, (byte) 0x91, 2, 3}, roundTrip(SshMsgKexrsaSecret::new, MPINT_E).encryptedK().body());
        assertArrayEquals("sig".getBytes(), roundTrip(SshMsgKexrsaDone::new, cat("sig")).signatureH().data());
    }

    @Test
    void typeBytesOfOtherMethodsStayRaw() {
        // Byte 32 names no DH message, so the type is null and "x" stays raw, length prefix
        // included.
        KexdhPayload other = roundTrip(KexdhPayload::new, cat(32, "x"));
        assertNull(other.messageType());
        assertArrayEquals(cat("x"), ((InvalidMessage) other.body()).data());
        assertInstanceOf(InvalidMessage.class, roundTrip(KexEcdhPayload::new, cat(99)).body());
        assertNull(roundTrip(KexEcmqvPayload::new, cat(99)).messageType());
        assertNull(roundTrip(KexDhGexPayload::new, cat(99)).messageType());
    }
}

/*
 * Builds agent protocol frames from raw bytes with the Wire helpers and feeds them to
 * SshAgentMessage, and to some body types directly. Each test checks that the decoded fields hold
 * the expected values after roundTrip, and that malformed input fails with a Kaitai validation
 * error or, for an edited object, with ConsistencyError from _check.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ConsistencyError;
import io.kaitai.struct.KaitaiStream;
import org.junit.jupiter.api.Test;

import java.math.BigInteger;

import static org.junit.jupiter.api.Assertions.*;
import static org.talrelix.sshlib.protocol.Wire.*;

/** Agent protocol frames. */
class AgentTest {
    /** A frame: u4be length, the type byte, then the payload. */
    static byte[] frame(int type, byte[] payload) {
        // The length covers the type byte plus the payload, so an empty payload gives a length of
        // 1 followed by the type byte.
        return cat(u4(1 + payload.length), type, payload);
    }

    @Test
    void identitiesAnswerGivesEveryKeyAndComment() {
        // The count of 2 is followed by two pairs of key blob and comment, which must come back in
        // the same order.
        byte[] bytes = frame(12, cat(2L, "blob-one", "first key", "blob-two", "second key"));
        SshAgentMessage m = roundTrip(SshAgentMessage::new, bytes);
        SshAgentIdentitiesAnswer answer = (SshAgentIdentitiesAnswer) m.payload();
        assertEquals(2, answer.identities().size());
        assertArrayEquals("blob-one".getBytes(), answer.identities().get(0).keyBlob().data());
        assertArrayEquals("first key".getBytes(), answer.identities().get(0).comment().data());
        assertArrayEquals("blob-two".getBytes(), answer.identities().get(1).keyBlob().data());
        assertArrayEquals("second key".getBytes(), answer.identities().get(1).comment().data());
    }

    @Test
    void signResponseGivesItsSignature() {
        byte[] sig = cat("ssh-ed25519", str(bytes(64, 9)));
        SshAgentMessage m = roundTrip(SshAgentMessage::new, frame(14, str(sig)));
        assertArrayEquals(sig, ((SshAgentSignResponse) m.payload()).signature().data());
        // Type 99 still parses, but messageType() returns null for it.
        assertNull(roundTrip(SshAgentMessage::new, frame(99, str(sig))).messageType());
    }

    private static final byte[] KEY = cat("ssh-ed25519", str(bytes(32, 4)));
    private static final byte[] EC_KEY = cat("ecdsa-sha2-nistp256", "nistp256", str(cat(4, bytes(64, 5))), str(cat(0, bytes(32, 0x99))));

    @Test
    void addIdentityPlainAndConstrained() {
        SshAgentcAddIdentity plain = (SshAgentcAddIdentity) roundTrip(SshAgentMessage::new, frame(17, cat(EC_KEY, "laptop"))).payload();
        SshAgentcAddIdentity.Ec ec = (SshAgentcAddIdentity.Ec) plain.key();
        assertEquals("nistp256", ec.curve().value());
        // bytes(32, 0x99) has its high bit set, so EC_KEY stores it after a zero byte;
        // toBigInteger must treat that byte as sign padding to equal the positive value.
        assertEquals(new BigInteger(1, bytes(32, 0x99)), MpintKt.toBigInteger(ec.scalar()));
        assertArrayEquals("laptop".getBytes(), plain.comment().data());
        assertEquals(0, plain.constraints().size());
        byte[] rsa = cat("ssh-rsa", str(new byte[] {0x35}), str(new byte[] {1, 0, 1}), str(new byte[] {7}), str(new byte[] {3}), str(new byte[] {5}), str(new byte[] {11}));
        // After the key and the comment come constraint 1 with the value 3600 and constraint 2
        // with no value; the asserts below map them to LIFETIME and CONFIRM, in that order.
        SshAgentcAddIdentity constrained = (SshAgentcAddIdentity) roundTrip(SshAgentMessage::new, frame(25, cat(rsa, "ci", 1, 3600L, 2))).payload();
        // The exponent bytes 1, 0, 1 read as 0x010001, which is 65537.
        assertEquals(BigInteger.valueOf(65537), MpintKt.toBigInteger(((SshAgentcAddIdentity.Rsa) constrained.key()).e()));
        assertArrayEquals(new byte[] {11}, ((SshAgentcAddIdentity.Rsa) constrained.key()).q().body());
        assertEquals(SshAgentEnums.ConstraintKind.LIFETIME, constrained.constraints().get(0).kind());
        assertEquals(3600L, constrained.constraints().get(0).lifetime());
        assertEquals(SshAgentEnums.ConstraintKind.CONFIRM, constrained.constraints().get(1).kind());
        byte[] dsa = cat("ssh-dss", str(new byte[] {7}), str(new byte[] {3}), str(new byte[] {2}), str(new byte[] {5}), str(new byte[] {6}));
        SshAgentcAddIdentity withDsa = (SshAgentcAddIdentity) roundTrip(SshAgentMessage::new, frame(17, cat(dsa, "old"))).payload();
        assertArrayEquals(new byte[] {6}, ((SshAgentcAddIdentity.Dsa) withDsa.key()).x().body());
    }

    @Test
    void addIdentityRejectsWhatItCannotHold() {
        byte[] ed = frame(17, cat(KEY, str(bytes(64, 1)), "c"));
        // The test expects an ed25519 key followed by a 64-byte secret and a comment to fail
        // validation.
        assertThrows(KaitaiStream.ValidationExprError.class, () -> parse(SshAgentMessage::new, ed));
        byte[] unknownConstraint = frame(17, cat(EC_KEY, "c", 9));
        // Constraint byte 9 matches no ConstraintKind, so parsing stops with
        // ValidationNotAnyOfError.
        assertThrows(KaitaiStream.ValidationNotAnyOfError.class, () -> parse(SshAgentMessage::new, unknownConstraint));
    }

    @Test
    void requestsWithSmallPayloads() {
        SshAgentcSignRequest sign = (SshAgentcSignRequest) roundTrip(SshAgentMessage::new, frame(13, cat(str(KEY), "to be signed", 4L))).payload();
        assertArrayEquals(KEY, sign.keyBlob().data());
        assertArrayEquals("to be signed".getBytes(), sign.data().data());
        assertEquals(4, sign.flags());
        assertArrayEquals(KEY, ((SshAgentcRemoveIdentity) roundTrip(SshAgentMessage::new, frame(18, str(KEY))).payload()).keyBlob().data());
        assertInstanceOf(SshAgentcRequestIdentities.class, roundTrip(SshAgentMessage::new, frame(19, new byte[0])).payload());
        // Types 19 and 11 both decode to the same empty body class.
        assertInstanceOf(SshAgentcRequestIdentities.class, roundTrip(SshAgentMessage::new, frame(11, new byte[0])).payload());
        assertArrayEquals("pw".getBytes(), ((SshAgentcLock) roundTrip(SshAgentMessage::new, frame(22, cat("pw"))).payload()).passphrase().data());
        assertArrayEquals("pw".getBytes(), ((SshAgentcLock) roundTrip(SshAgentMessage::new, frame(23, cat("pw"))).payload()).passphrase().data());
        // The extension name is a string, and everything after it, here the bytes 1 and 2, stays
        // as raw extensionData.
        SshAgentcExtension ext = (SshAgentcExtension) roundTrip(SshAgentMessage::new, frame(27, cat("query", 1, 2))).payload();
        assertArrayEquals("query".getBytes(), ext.extensionName().data());
        assertArrayEquals(new byte[] {1, 2}, ext.extensionData());
        // With type 6 the payload is a plain byte array, empty here.
        assertArrayEquals(new byte[0], (byte[]) roundTrip(SshAgentMessage::new, frame(6, new byte[0])).payload());
    }

    @Test
    void frameLengthMustMatch() {
        // A length of 5 promises five bytes but only the type byte follows, so parsing fails; a
        // length of 0 is rejected as well.
        assertThrows(KaitaiStream.ValidationExprError.class, () -> parse(SshAgentMessage::new, cat(u4(5), 11)));
        assertThrows(KaitaiStream.ValidationExprError.class, () -> parse(SshAgentMessage::new, cat(u4(0))));
        SshAgentMessage failure = parse(SshAgentMessage::new, frame(5, new byte[0]));
        // The stored frame length no longer matches the payload, which has grown to one byte, so
        // _check throws.
        failure.setPayload(new byte[1]);
        assertThrows(ConsistencyError.class, failure::_check);
    }

    @Test
    void sessionBindAndRestrictDestinationBodies() {
        SshAgentcSessionBind bind = roundTrip(SshAgentcSessionBind::new, cat(str(KEY), str(bytes(32, 1)), "signature", 1));
        assertArrayEquals(bytes(32, 1), bind.sessionIdentifier().data());
        assertEquals(1, bind.isForwarding());
        // A 32-byte session identifier passes, while one of 129 bytes is rejected.
        assertThrows(KaitaiStream.ValidationExprError.class, () -> parse(SshAgentcSessionBind::new, cat(str(KEY), str(bytes(129, 1)), "s", 0)));
        RestrictDestinationConstraint r = roundTrip(RestrictDestinationConstraint::new,
                cat("", 0L, "alice", "host.example", 1L, str(KEY), 0));
        assertArrayEquals("host.example".getBytes(), r.toHostname().data());
        assertArrayEquals(KEY, r.toHostspecs().get(0).keyblob().data());
        assertEquals(0, r.toHostspecs().get(0).isCa());
        // The hostspec count says 20 but only one hostspec follows, so validation fails.
        assertThrows(KaitaiStream.ValidationExprError.class, () -> parse(RestrictDestinationConstraint::new, cat("", 0L, "", "h", 20L, str(KEY), 0)));
    }
}

/*
 * Checks the user-authentication structures against hand-built bytes. Each method name in a
 * request selects its own body, and an unknown name falls back to InvalidMessage. Messages 60 and
 * 61 decode differently depending on which method payload class reads them. Counts that promise
 * more entries than the bytes hold fail at parse time, and a count changed after parsing fails
 * _check. The last tests cover the bytes a publickey signature is computed over, and which
 * service, method and boolean values the parser refuses.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ConsistencyError;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;
import static org.talrelix.sshlib.protocol.Wire.*;

/** User-auth requests, method messages 60/61 and signed data. */
class UserauthTest {
    /**
     * A key blob is the algorithm name, then a 32-byte key as an SSH string, 51 bytes in all. SIG
     * has the same shape with 64 bytes, 83 in all, and requests wrap each of them in one more SSH
     * string.
     */
    private static final byte[] KEY = cat("ssh-ed25519", str(bytes(32, 4)));
    private static final byte[] SIG = cat("ssh-ed25519", str(bytes(64, 3)));
    /**
     * An 11-byte mechanism value: a tag byte, length 9 and nine content bytes. The tests only
     * check that it comes back whole.
     */
    private static final byte[] OID = cat(6, 9, 0x2a, 0x86, 0x48, 0x86, 0xf7, 0x12, 1, 2, 2);

    /** Round-trips a request for user alice to ssh-connection and gives its method body. */
    private static KaitaiStruct.ReadWrite method(String name, byte[] fields) {
        // The request body after the message type byte is user, service and method name, then the
        // method's own fields, whose class the name decides.
        return roundTrip(SshMsgUserauthRequest::new, cat("alice", "ssh-connection", name, fields)).methodSpecificFields();
    }

    @Test
    void publickeyRequestWithAndWithoutSignature() {
        // Boolean 1 means a signature follows the algorithm and key. With 0 the request stops
        // after the key, and signature is null.
        UserauthRequestPublickey pk = (UserauthRequestPublickey) method("publickey", cat(1, "ssh-ed25519", str(KEY), str(SIG)));
        assertEquals("ssh-ed25519", pk.publicKeyAlgorithmName().value());
        assertArrayEquals(KEY, pk.publicKeyBlob().data());
        assertArrayEquals(SIG, pk.signature().data());
        UserauthRequestPublickey query = (UserauthRequestPublickey) method("publickey", cat(0, "ssh-ed25519", str(KEY)));
        assertNull(query.signature());
        // The hostbound method adds the server host key between the client key and the signature.
        UserauthRequestPublickeyHostbound hb = (UserauthRequestPublickeyHostbound) method("publickey-hostbound-v00@openssh.com",
                cat(1, "ssh-ed25519", str(KEY), str(KEY), str(SIG)));
        assertArrayEquals(KEY, hb.serverHostKey().data());
        assertArrayEquals(SIG, hb.signature().data());
    }

    @Test
    void everyOtherMethodGetsItsBody() {
        // The methods none and external-keyx carry no fields at all.
        assertInstanceOf(UserauthRequestNone.class, method("none", new byte[0]));
        // Boolean 1 makes the request carry both the old and new passwords. With 0 only one
        // password follows, and newPlaintextPassword is null.
        UserauthRequestPassword change = (UserauthRequestPassword) method("password", cat(1, "old", "n\u00e9w"));
        assertEquals("old", change.plaintextPassword().value());
        assertEquals("n\u00e9w", change.newPlaintextPassword().value());
        assertNull(((UserauthRequestPassword) method("password", cat(0, "pw"))).newPlaintextPassword());
        // Keyboard-interactive has an empty language tag, then the submethods kept as raw bytes.
        UserauthRequestKeyboardInteractive ki = (UserauthRequestKeyboardInteractive) method("keyboard-interactive", cat("", "pam"));
        assertArrayEquals("pam".getBytes(), ki.submethods().data());
        // Both gssapi variants start with a u4 mechanism count of 1, then each mechanism as an SSH
        // string.
        assertArrayEquals(OID, ((UserauthRequestGssapiWithMic) method("gssapi-with-mic", cat(1L, str(OID)))).mechanisms().get(0).data());
        assertArrayEquals(OID, ((UserauthRequestGssapi) method("gssapi", cat(1L, str(OID)))).mechanisms().get(0).data());
        assertArrayEquals("mic".getBytes(), ((UserauthRequestGssapiKeyex) method("gssapi-keyex", cat("mic"))).mic().data());
        assertInstanceOf(UserauthRequestExternalKeyx.class, method("external-keyx", new byte[0]));
        // An unrecognised method name keeps its remaining bytes raw in InvalidMessage.
        assertArrayEquals(cat(1, "x"), ((InvalidMessage) method("future-method", cat(1, "x"))).data());
    }

    @Test
    void gssapiMechanismCountMustFitAndMatch() {
        // The count says 4, but only one mechanism follows before the end, so parse fails a
        // validation check.
        byte[] tooMany = cat("alice", "ssh-connection", "gssapi-with-mic", 4L, str(OID));
        assertThrows(KaitaiStream.ValidationExprError.class, () -> parse(SshMsgUserauthRequest::new, tooMany));
        // After parsing, raising numMechanisms without adding a mechanism makes _check throw
        // ConsistencyError. The count and the list must change together before writing.
        UserauthRequestGssapiWithMic g = (UserauthRequestGssapiWithMic) method("gssapi-with-mic", cat(1L, str(OID)));
        g.setNumMechanisms(2);
        assertThrows(ConsistencyError.class, g::_check);
    }

    @Test
    void hostbasedRequestGivesItsSignature() {
        // Hostbased holds algorithm, key blob, client host name, user name and signature. The host
        // name is kept as raw bytes, while the user name is decoded text.
        UserauthRequestHostbased h = (UserauthRequestHostbased) method("hostbased",
                cat("ssh-ed25519", str(KEY), "client.example.", "alice", str(SIG)));
        assertEquals("client.example.", new String(h.clientHostName().data()));
        assertEquals("alice", h.userName().value());
        assertArrayEquals(SIG, h.signature().data());
    }

    @Test
    void repliesToARequest() {
        // A comma-separated list of two methods, then the partial-success byte 1. The banner
        // message is UTF-8 with an empty language tag, and success has an empty body.
        SshMsgUserauthFailure f = roundTrip(SshMsgUserauthFailure::new, cat("publickey,password", 1));
        assertEquals(List.of("publickey", "password"), f.validAuthentications().entries().data());
        assertEquals(1, f.partialSuccess());
        assertEquals("Welcome \u2713\n", roundTrip(SshMsgUserauthBanner::new, cat("Welcome \u2713\n", "")).message().value());
        assertInstanceOf(SshMsgUserauthSuccess.class, roundTrip(SshMsgUserauthSuccess::new, new byte[0]));
    }

    @Test
    void methodMessagesChosenByMethod() {
        // Type 60 means a different message under each method payload class: PK_OK for publickey,
        // PASSWD_CHANGEREQ for password and INFO_REQUEST for keyboard-interactive.
        SshMsgUserauthPkOk ok = (SshMsgUserauthPkOk) roundTrip(UserauthPublickeyPayload::new, cat(60, "ssh-ed25519", str(KEY))).body();
        assertArrayEquals(KEY, ok.publicKeyBlob().data());
        SshMsgUserauthPasswdChangereq change = (SshMsgUserauthPasswdChangereq) roundTrip(UserauthPasswordPayload::new,
                cat(60, "Password expired", "en")).body();
        assertEquals("Password expired", change.prompt().value());
        SshMsgUserauthInfoRequest info = (SshMsgUserauthInfoRequest) roundTrip(UserauthKeyboardInteractivePayload::new,
                cat(60, "", "", "", 2L, "Password: ", 0, "Code: ", 1)).body();
        assertEquals(2, info.prompts().size());
        assertArrayEquals("Code: ".getBytes(), info.prompts().get(1).prompt().data());
        assertEquals(1, info.prompts().get(1).echo());
        SshMsgUserauthInfoResponse answer = (SshMsgUserauthInfoResponse) roundTrip(UserauthKeyboardInteractivePayload::new,
                cat(61, 2L, "secret", "123456")).body();
        assertArrayEquals("123456".getBytes(), answer.responses().get(1).data());
        // Under publickey, 61 keeps its bytes as InvalidMessage. Under password, and for 62 under
        // keyboard-interactive, messageType comes back null.
        assertArrayEquals(cat("token"), ((InvalidMessage) roundTrip(UserauthPublickeyPayload::new, cat(61, "token")).body()).data());
        assertNull(roundTrip(UserauthPasswordPayload::new, cat(61, "token")).messageType());
        assertNull(roundTrip(UserauthKeyboardInteractivePayload::new, cat(62, "token")).messageType());
        // A prompt count of 4 with one prompt in the bytes fails at parse time.
        byte[] tooManyPrompts = cat(60, "", "", "", 4L, "Password: ", 0);
        assertThrows(KaitaiStream.ValidationExprError.class, () -> parse(UserauthKeyboardInteractivePayload::new, tooManyPrompts));
    }

    /** RFC 4252 section 7: what a publickey signature covers. */
    private static final byte[] SIGNED = cat(str(bytes(32, 9)), 50, "alice", "ssh-connection", "publickey", 1, "ssh-ed25519", str(KEY));

    @Test
    void signedDataForPublickeyAndHostbound() {
        // SIGNED is the session identifier as a 32-byte string, then type 50, user, service,
        // method publickey, boolean 1, algorithm and key blob.
        UserauthPublickeySignatureData d = roundTrip(UserauthPublickeySignatureData::new, SIGNED);
        assertArrayEquals(bytes(32, 9), d.sessionIdentifier().data());
        assertArrayEquals(KEY, d.publicKeyBlob().data());
        byte[] hostbound = cat(str(bytes(32, 9)), 50, "alice", "ssh-connection", "publickey-hostbound-v00@openssh.com", 1,
                "ssh-ed25519", str(KEY), str(KEY));
        assertArrayEquals(KEY, roundTrip(UserauthPublickeyHostboundSignatureData::new, hostbound).serverHostKey().data());
        // The Any form accepts both layouts: the hostbound bytes fill serverHostKey, and the plain
        // publickey bytes leave it null.
        UserauthPublickeySignatureDataAny any = roundTrip(UserauthPublickeySignatureDataAny::new, hostbound);
        assertEquals("alice", any.userName().value());
        assertArrayEquals(KEY, any.serverHostKey().data());
        assertNull(roundTrip(UserauthPublickeySignatureDataAny::new, SIGNED).serverHostKey());
    }

    @Test
    void signedDataRejectsWhatNoSignatureCovers() {
        byte[] noSignature = SIGNED.clone();
        // Offset 77 is the boolean: 4+32 for the session identifier string, 1 for the type byte,
        // then 9, 18 and 13 for alice, ssh-connection and publickey as SSH strings. Setting it to
        // 0 fails the not-equal validation.
        noSignature[4 + 32 + 1 + 9 + 18 + 13] = 0;
        assertThrows(KaitaiStream.ValidationNotEqualError.class, () -> parse(UserauthPublickeySignatureData::new, noSignature));
        // The Any form also checks the service name and the method name, rejecting ssh-userauth
        // and hostbased with an expression validation error.
        byte[] otherService = cat(str(bytes(32, 9)), 50, "alice", "ssh-userauth", "publickey", 1, "ssh-ed25519", str(KEY));
        assertThrows(KaitaiStream.ValidationExprError.class, () -> parse(UserauthPublickeySignatureDataAny::new, otherService));
        byte[] otherMethod = cat(str(bytes(32, 9)), 50, "alice", "ssh-connection", "hostbased", 1, "ssh-ed25519", str(KEY));
        assertThrows(KaitaiStream.ValidationExprError.class, () -> parse(UserauthPublickeySignatureDataAny::new, otherMethod));
    }
}

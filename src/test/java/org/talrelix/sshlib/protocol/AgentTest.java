package org.talrelix.sshlib.protocol;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;
import static org.talrelix.sshlib.protocol.Wire.*;

/** Job 19: agent protocol frames. */
class AgentTest {
    /** A frame: u4be length, the type byte, then the payload. */
    static byte[] frame(int type, byte[] payload) {
        return cat(u4(1 + payload.length), type, payload);
    }

    @Test
    void identitiesAnswerGivesEveryKeyAndComment() {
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
    }
}

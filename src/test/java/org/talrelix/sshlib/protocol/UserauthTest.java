package org.talrelix.sshlib.protocol;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;
import static org.talrelix.sshlib.protocol.Wire.*;

/** Jobs 7 to 9: user-auth requests, method messages 60/61 and signed data. */
class UserauthTest {
    @Test
    void hostbasedRequestGivesItsSignature() {
        byte[] sig = cat("ssh-ed25519", str(bytes(64, 3)));
        byte[] bytes = cat("alice", "ssh-connection", "hostbased", "ssh-ed25519", str(bytes(51, 1)),
                "client.example.", "alice", str(sig));
        SshMsgUserauthRequest r = roundTrip(SshMsgUserauthRequest::new, bytes);
        UserauthRequestHostbased h = (UserauthRequestHostbased) r.methodSpecificFields();
        assertEquals("client.example.", new String(h.clientHostName().data()));
        assertEquals("alice", h.userName().value());
        assertArrayEquals(sig, h.signature().data());
    }
}

package org.talrelix.sshlib.protocol;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;
import static org.talrelix.sshlib.protocol.Wire.*;

/** Job 6: exchange-hash inputs and the gssapi-keyex MIC input. */
class ExchangeHashTest {
    @Test
    void gssapiKeyexMicInputFollowsRfc4462() {
        byte[] bytes = cat(str(bytes(32, 7)), 50, "alice", "ssh-connection", "gssapi-keyex");
        GssapiKeyexHash h = roundTrip(GssapiKeyexHash::new, bytes);
        assertEquals("alice", new String(h.userName().data()));
        assertEquals("ssh-connection", new String(h.serviceName().data()));
    }
}

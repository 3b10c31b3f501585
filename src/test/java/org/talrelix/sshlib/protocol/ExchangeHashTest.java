/*
 * Checks the parsers for exchange-hash inputs and for the GSS-API keyex MIC input, each a fixed
 * sequence of fields. The hash cases share one head of version strings, KEXINIT payloads and host
 * key, then append method-specific values, so each assertion shows a field was read from the right
 * position.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.KaitaiStream;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;
import static org.talrelix.sshlib.protocol.Wire.*;

/** Exchange-hash inputs and the gssapi-keyex MIC input. */
class ExchangeHashTest {
    @Test
    void gssapiKeyexMicInputFollowsRfc4462() {
        // A 32-byte session identifier as a string, message byte 50, user, service and method
        // name; both the byte and the method name are checked against fixed values.
        byte[] bytes = cat(str(bytes(32, 7)), 50, "alice", "ssh-connection", "gssapi-keyex");
        GssapiKeyexHash h = roundTrip(GssapiKeyexHash::new, bytes);
        assertEquals("alice", new String(h.userName().data()));
        assertEquals("ssh-connection", new String(h.serviceName().data()));
        byte[] otherMethod = cat(str(bytes(32, 7)), 50, "alice", "ssh-connection", "gssapi-keyey");
        // The method name differs only in its last letter, which the equality check catches.
        assertThrows(KaitaiStream.ValidationNotEqualError.class, () -> parse(GssapiKeyexHash::new, otherMethod));
        byte[] otherMessage = cat(str(bytes(32, 7)), 51, "alice", "ssh-connection", "gssapi-keyex");
        assertThrows(KaitaiStream.ValidationNotEqualError.class, () -> parse(GssapiKeyexHash::new, otherMessage));
    }

    /** V_C, V_S, I_C, I_S and K_S, which every exchange hash starts with. */
    private static final byte[] HEAD = cat("SSH-2.0-client", "SSH-2.0-server", str(cat(20, bytes(16, 1))), str(cat(20, bytes(16, 2))), "hostkey");
    /**
     * Single-byte mpints with distinct values, so an assertion on any of them shows which input a
     * field was read from.
     */
    private static final byte[] E = str(new byte[] {0x11});
    private static final byte[] F = str(new byte[] {0x22});
    private static final byte[] K = str(new byte[] {0x33});

    @Test
    void diffieHellmanHashInputs() {
        KexdhHash dh = roundTrip(KexdhHash::new, cat(HEAD, E, F, K));
        assertArrayEquals("SSH-2.0-server".getBytes(), dh.vS().data());
        assertArrayEquals(new byte[] {0x22}, dh.f().body());
        // After the head come min 2048, n 3072 and max 8192, then p, g, e and f as E, F, E, F, and
        // K last, so k() returns 0x33.
        KexDhGexHash gex = roundTrip(KexDhGexHash::new, cat(HEAD, 2048L, 3072L, 8192L, E, F, E, F, K));
        assertEquals(3072, gex.n());
        assertArrayEquals(new byte[] {0x33}, gex.k().body());
        // The old form has only n before p and g, so g() is F, 0x22.
        KexDhGexOldHash old = roundTrip(KexDhGexOldHash::new, cat(HEAD, 4096L, E, F, E, F, K));
        assertEquals(4096, old.n());
        assertArrayEquals(new byte[] {0x22}, old.g().body());
    }

    @Test
    void ellipticCurveAndRsaHashInputs() {
        KexEcdhHash ecdh = roundTrip(KexEcdhHash::new, cat(HEAD, "qc", "qs", K));
        assertArrayEquals("qs".getBytes(), ecdh.qS().data());
        KexEcmqvHash ecmqv = roundTrip(KexEcmqvHash::new, cat(HEAD, "qc", "qs", K));
        assertArrayEquals("qc".getBytes(), ecmqv.qC().data());
        KexrsaHash rsa = roundTrip(KexrsaHash::new, cat(HEAD, "transient", "secret", K));
        assertArrayEquals("transient".getBytes(), rsa.kT().data());
        assertArrayEquals("secret".getBytes(), rsa.encryptedSecret().data());
    }
}

/*
 * Checks key revocation list parsing against a file made by ssh-keygen, building a list with
 * setters, and the header and section-length rules. Each section carries a kind byte and a length;
 * the body class follows from the kind, and a certificate section nests its own sections. HEADER
 * is the fixed part shared by the hand-built lists.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ConsistencyError;
import io.kaitai.struct.KaitaiStream;
import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;
import static org.talrelix.sshlib.protocol.Wire.*;

/** Key revocation lists. */
class KrlTest {
    /**
     * Made by ssh-keygen -k -s ca.pub -z 3: serials 7 and 10-20 and key id "lost-laptop" for an
     * Ed25519 CA, then one explicit key and the SHA256 fingerprint of that key.
     */
    private static final String KRL = "src/test/resources/krl.bin";

    /**
     * Magic "SSHKRL\n" plus a zero byte, format version 1, KRL version 3 as two four-byte halves,
     * another 64-bit field and 64-bit flags, all zero, then empty reserved and comment strings.
     */
    private static final byte[] HEADER = cat("SSHKRL\n".getBytes(), 0, 1L, 0L, 3L, 0L, 0L, 0L, 0L, "", "");

    @Test
    void krlMadeBySshKeygen() throws Exception {
        byte[] bytes = Files.readAllBytes(Paths.get(KRL));
        SshKrl krl = SshKrl.fromFile(KRL);
        krl._read();
        krl._fetchInstances();
        assertArrayEquals(bytes, write(krl, bytes.length));
        assertEquals(3, krl.krlVersion());
        assertEquals(3, krl.sections().size());

        SshKrl.Certificates certs = (SshKrl.Certificates) krl.sections().get(0).body();
        SshPublicKey ca = roundTrip(SshPublicKey::new, certs.caKey().data());
        assertEquals("ssh-ed25519", ca.algorithmName());
        SshKrl.SerialBitmap bitmap = (SshKrl.SerialBitmap) certs.sections().get(0).body();
        assertEquals(7, bitmap.offset());
        // Bit n stands for serial offset + n: 7, then 10 to 20.
        assertEquals(new java.math.BigInteger("11111111111001", 2), MpintKt.toBigInteger(bitmap.bitmap()));
        SshKrl.Strings ids = (SshKrl.Strings) certs.sections().get(1).body();
        assertArrayEquals("lost-laptop".getBytes(), ids.values().get(0).data());

        SshKrl.Strings keys = (SshKrl.Strings) krl.sections().get(1).body();
        assertEquals(2, krl.sections().get(1).kind());
        assertEquals("ssh-ed25519", roundTrip(SshPublicKey::new, keys.values().get(0).data()).algorithmName());
        assertEquals(5, krl.sections().get(2).kind());
        assertEquals(32, ((SshKrl.Strings) krl.sections().get(2).body()).values().get(0).data().length);
    }

    @Test
    void krlBuiltWithSetters() {
        SshKrl krl = new SshKrl();
        krl.setMagic("SSHKRL\n\0".getBytes());
        krl.setFormatVersion(1);
        krl.setKrlVersion(3);
        krl.setReserved(parse(ByteString::new, u4(0)));
        krl.setComment(parse(ByteString::new, u4(0)));
        SshKrl.Section section = new SshKrl.Section(null, krl, krl);
        section.setKind(3);
        // The body is a list holding one 20-byte string, which takes 4 + 20 bytes with its prefix,
        // so the section length is 24.
        section.setLen(24);
        SshKrl.Strings sha1 = new SshKrl.Strings(null, section, krl);
        sha1.setValues(new ArrayList<>(List.of(parse(ByteString::new, str(bytes(20, 0xab))))));
        sha1._check();
        section.setBody(sha1);
        section._check();
        krl.setSections(new ArrayList<>(List.of(section)));
        byte[] expected = cat(HEADER, 3, str(str(bytes(20, 0xab))));
        assertArrayEquals(expected, write(krl, expected.length));

        // A length of 25 passes both checks, but the body writes only 24 bytes, so writing fails.
        section.setLen(25);
        section._check();
        krl._check();
        assertThrows(ConsistencyError.class, () -> write(krl, expected.length + 1));
    }

    @Test
    void krlHeaderRulesAndUnknownSections() {
        SshKrl krl = roundTrip(SshKrl::new, cat(HEADER, 4, "old signature"));
        // Kind 4 has no typed body, so the bytes after the length come back as a plain byte array.
        assertArrayEquals("old signature".getBytes(), (byte[]) krl.sections().get(0).body());
        byte[] otherMagic = cat("SSHKRL\n".getBytes(), 1, 1L, 0L, 3L, 0L, 0L, 0L, 0L, "", "");
        assertThrows(KaitaiStream.ValidationNotEqualError.class, () -> parse(SshKrl::new, otherMagic));
        byte[] withFlags = cat("SSHKRL\n".getBytes(), 0, 1L, 0L, 3L, 0L, 0L, 0L, 1L, "", "");
        assertThrows(KaitaiStream.ValidationNotEqualError.class, () -> parse(SshKrl::new, withFlags));
        // The section claims 100 bytes where only the seven of "key" remain.
        byte[] longSection = cat(HEADER, 2, u4(100), "key");
        assertThrows(KaitaiStream.ValidationExprError.class, () -> parse(SshKrl::new, longSection));
    }
}

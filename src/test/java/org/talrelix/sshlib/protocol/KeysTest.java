/*
 * Checks public-key, signature and certificate parsing, picking the blob class from the algorithm
 * name and holding fixed-size algorithms to exact byte counts. The two certificate files supply a
 * real CA key and signature, and the user certificate must write back byte for byte. Hand-built
 * cases cover each algorithm, inputs rejected by validation errors, and changes that pass _check
 * yet fail on write.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ConsistencyError;
import io.kaitai.struct.KaitaiStream;
import org.junit.jupiter.api.Test;

import java.math.BigInteger;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;
import static org.talrelix.sshlib.protocol.Wire.*;

/** Public keys, signatures, certificates and the ML-DSA + Ed25519 private key. */
class KeysTest {
    /** Made by ssh-keygen: an ECDSA P-256 user key certified by an Ed25519 CA, serial 42. */
    private static final String USER_CERT = "src/test/resources/user-cert.bin";
    /** Made by ssh-keygen: an RSA host key certified by an ECDSA P-384 CA, serial 7. */
    private static final String HOST_CERT = "src/test/resources/rsa-host-cert.bin";

    /**
     * fromFile only opens the stream; _read parses it and _fetchInstances evaluates every instance
     * now, before the object is inspected or written back.
     */
    private static SshCertificate cert(String file) throws Exception {
        SshCertificate c = SshCertificate.fromFile(file);
        c._read();
        c._fetchInstances();
        return c;
    }

    @Test
    void publicKeysByAlgorithmName() throws Exception {
        // The user certificate's CA key is Ed25519, whose raw key is 32 bytes.
        SshPublicKey ed = roundTrip(SshPublicKey::new, cert(USER_CERT).signatureKey().data());
        assertEquals("ssh-ed25519", ed.algorithmName());
        assertEquals(32, ((SshEd25519PublicKeyBlob) ed.keyBlob()).key().data().length);
        EcdsaPublicKeyBlob ec = (EcdsaPublicKeyBlob) roundTrip(SshPublicKey::new, cert(HOST_CERT).signatureKey().data()).keyBlob();
        assertEquals("nistp384", ec.curveIdentifier().value());
        // An uncompressed P-384 point: one prefix byte and two 48-byte coordinates, 97 bytes.
        assertEquals(97, ec.q().data().length);
        SshRsaPublicKeyBlob rsa = (SshRsaPublicKeyBlob) roundTrip(SshPublicKey::new,
                cat("ssh-rsa", str(new byte[] {1, 0, 1}), str(cat(0, bytes(128, 0xc5))))).keyBlob();
        assertEquals(BigInteger.valueOf(65537), MpintKt.toBigInteger(rsa.e()));
        assertEquals(1024, MpintKt.toPositiveBigInteger(rsa.n()).bitLength());
        SkEcdsaP256PublicKeyBlob sk = (SkEcdsaP256PublicKeyBlob) roundTrip(SshPublicKey::new,
                cat("sk-ecdsa-sha2-nistp256@openssh.com", "nistp256", str(bytes(65, 4)), "ssh:")).keyBlob();
        assertArrayEquals("ssh:".getBytes(), sk.application().data());
        SkEd25519PublicKeyBlob sked = (SkEd25519PublicKeyBlob) roundTrip(SshPublicKey::new,
                cat("sk-ssh-ed25519@openssh.com", str(bytes(32, 1)), "ssh:")).keyBlob();
        assertArrayEquals("ssh:".getBytes(), sked.application().data());
        SshDssPublicKeyBlob dss = (SshDssPublicKeyBlob) roundTrip(SshPublicKey::new,
                cat("ssh-dss", str(new byte[] {7}), str(new byte[] {11}), str(new byte[] {2}), str(new byte[] {5}))).keyBlob();
        assertEquals(BigInteger.valueOf(5), MpintKt.toBigInteger(dss.y()));
        assertEquals(57, ((SshEd448PublicKeyBlob) roundTrip(SshPublicKey::new, cat("ssh-ed448", str(bytes(57, 1)))).keyBlob()).key().data().length);
        // An unknown name leaves the key blob as a plain ByteString.
        assertArrayEquals("blob".getBytes(), ((ByteString) roundTrip(SshPublicKey::new, cat("x-unknown@example.org", "blob")).keyBlob()).data());
    }

    @Test
    void mldsaPublicKeysHaveTheirFixedSizes() {
        // ML-DSA-44 keys are 1312 bytes; the Ed25519 hybrid adds 32 to make 1344, and ML-DSA-87
        // keys are 2592.
        SshPublicKey k44 = roundTrip(SshPublicKey::new, cat("ssh-mldsa-44", str(bytes(1312, 1))));
        assertEquals(1312, ((SshMldsaPublicKeyBlob) k44.keyBlob()).key().length);
        assertEquals(1344, ((SshMldsaPublicKeyBlob) roundTrip(SshPublicKey::new, cat("ssh-mldsa44-ed25519", str(bytes(1344, 2)))).keyBlob()).key().length);
        assertEquals(2592, ((SshMldsaPublicKeyBlob) roundTrip(SshPublicKey::new, cat("ssh-mldsa-87", str(bytes(2592, 2)))).keyBlob()).key().length);
        SshMldsaP384PublicKeyBlob p384 = (SshMldsaP384PublicKeyBlob) roundTrip(SshPublicKey::new,
                cat("ssh-mldsa87-p384", u4(2693), bytes(2592, 3), str(bytes(97, 4)))).keyBlob();
        assertArrayEquals(bytes(97, 4), p384.q());
        // ssh-mldsa-65 given the 1312 bytes of a 44 key fails the fixed-size check.
        byte[] wrongSize = cat("ssh-mldsa-65", str(bytes(1312, 1)));
        assertThrows(KaitaiStream.ValidationNotEqualError.class, () -> parse(SshPublicKey::new, wrongSize));
    }

    @Test
    void signaturesByAlgorithmName() throws Exception {
        SshSignature ed = roundTrip(SshSignature::new, cert(USER_CERT).signature().data());
        assertEquals(64, ((SshEd25519SignatureBlob) ed.signatureBlob()).signature().data().length);
        SshSignature ec = roundTrip(SshSignature::new, cert(HOST_CERT).signature().data());
        assertEquals("ecdsa-sha2-nistp384", ec.algorithmName());
        EcdsaSignatureBlob.EcdsaSignatureInner rs = ((EcdsaSignatureBlob) ec.signatureBlob()).blob();
        // r and s are P-384 scalars whose exact bit length depends on their value, so only a lower
        // bound is asserted.
        assertTrue(MpintKt.toPositiveBigInteger(rs.r()).bitLength() > 300);
        assertTrue(MpintKt.toPositiveBigInteger(rs.s()).bitLength() > 300);
        assertArrayEquals(bytes(256, 8), ((SshRsaSignatureBlob) roundTrip(SshSignature::new, cat("rsa-sha2-512", str(bytes(256, 8)))).signatureBlob()).signature().data());
        // An ECDSA signature blob holds r and s as mpints, here 0x21 and 0x42, inside one string.
        byte[] ecdsaSig = str(cat(str(new byte[] {0x21}), str(new byte[] {0x42})));
        SkEcdsaP256SignatureBlob sk = (SkEcdsaP256SignatureBlob) roundTrip(SshSignature::new,
                cat("sk-ecdsa-sha2-nistp256@openssh.com", ecdsaSig, 1, 99L)).signatureBlob();
        assertEquals(99, sk.counter());
        assertArrayEquals(new byte[] {0x42}, sk.signature().blob().s().body());
        SkEd25519SignatureBlob sked = (SkEd25519SignatureBlob) roundTrip(SshSignature::new,
                cat("sk-ssh-ed25519@openssh.com", str(bytes(64, 1)), 5, 100L)).signatureBlob();
        assertEquals(5, sked.flags());
        assertEquals(2420, ((SshMldsaSignatureBlob) roundTrip(SshSignature::new, cat("ssh-mldsa-44", str(bytes(2420, 1)))).signatureBlob()).signature().length);
        SshMldsaP384SignatureBlob p384 = (SshMldsaP384SignatureBlob) roundTrip(SshSignature::new,
                cat("ssh-mldsa87-p384", str(cat(bytes(4627, 1), str(bytes(48, 2)), str(bytes(48, 3)))))).signatureBlob();
        assertArrayEquals(bytes(48, 3), p384.signature().s().body());
        // One byte short of 4627 fails the size check.
        assertThrows(KaitaiStream.ValidationNotEqualError.class, () -> parse(SshSignature::new, cat("ssh-mldsa-87", str(bytes(4626, 1)))));
    }

    @Test
    void webauthnSignatureAndAuthenticatorData() {
        byte[] ecdsaSig = str(cat(str(new byte[] {0x21}), str(new byte[] {0x42})));
        WebauthnSkSignatureBlob w = (WebauthnSkSignatureBlob) roundTrip(SshSignature::new,
                cat("webauthn-sk-ecdsa-sha2-nistp256@openssh.com", ecdsaSig, 0x81, 3L, "https://example.org", "{\"type\":\"webauthn.get\"}", "ext")).signatureBlob();
        assertArrayEquals("https://example.org".getBytes(), w.origin().data());
        assertArrayEquals("ext".getBytes(), w.extensions().data());
        byte[] flagWithoutExtensions = cat("webauthn-sk-ecdsa-sha2-nistp256@openssh.com", ecdsaSig, 0x81, 3L, "o", "c", "");
        // The same flag with empty extensions fails the expression check.
        assertThrows(KaitaiStream.ValidationExprError.class, () -> parse(SshSignature::new, flagWithoutExtensions));
        // A 32-byte RP ID hash, flags 0x01 and counter 17; without 0x80 no extensions follow.
        WebauthnAuthenticatorData data = roundTrip(WebauthnAuthenticatorData::new, cat(bytes(32, 6), 0x01, 17L));
        assertEquals(17, data.counter());
        assertEquals(0, data.extensions().length);
        // Flags 0x41 add the 0x40 bit, and these bytes are rejected.
        assertThrows(KaitaiStream.ValidationExprError.class, () -> parse(WebauthnAuthenticatorData::new, cat(bytes(32, 6), 0x41, 17L)));
    }

    @Test
    void certificateFromSshKeygen() throws Exception {
        byte[] bytes = java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(USER_CERT));
        SshCertificate c = cert(USER_CERT);
        // The parsed certificate is written into a buffer of the file's size and must match it
        // byte for byte.
        assertArrayEquals(bytes, write(c, bytes.length));
        assertEquals("ecdsa-sha2-nistp256-cert-v01@openssh.com", c.algorithmName().value());
        assertEquals("nistp256", ((EcdsaPublicKeyBlob) c.key()).curveIdentifier().value());
        assertEquals(42, c.serial());
        assertEquals(1, c.certificateType());
        assertArrayEquals("alice-laptop".getBytes(), c.keyId().data());
        assertEquals(List.of("alice", "bob"), c.principals().values().stream().map(v -> new String(v.data())).toList());
        assertEquals("force-command", c.criticalOptions().entries().get(0).name().value());
        // Option data is itself a string wrapping a string, hence the double prefix.
        assertArrayEquals(str("/bin/true".getBytes()), c.criticalOptions().entries().get(0).data().data());
        assertEquals(4, c.extensions().entries().size());
        assertEquals("permit-pty", c.extensions().entries().get(2).name().value());
        assertTrue(c.validBefore() > c.validAfter());
    }

    @Test
    void rsaHostCertificateAndItsRules() throws Exception {
        SshCertificate c = cert(HOST_CERT);
        assertEquals(2, c.certificateType());
        // No end time: all 64 bits set, read as a signed long, gives -1.
        assertEquals(-1L, c.validBefore());
        assertEquals(BigInteger.valueOf(65537), MpintKt.toBigInteger(((SshRsaPublicKeyBlob) c.key()).e()));
        assertEquals(List.of(), c.extensions().entries());
        // A principal count one too high still passes _check, but writing then fails with a
        // ConsistencyError.
        c.setPrincipalsLen(c.principalsLen() + 1);
        c._check();
        assertThrows(ConsistencyError.class, () -> c._write(new io.kaitai.struct.ByteBufferKaitaiStream(685)));
        // Only types 1 and 2 are accepted, so 3 fails _check.
        c.setCertificateType(3);
        assertThrows(KaitaiStream.ValidationNotAnyOfError.class, c::_check);
    }

    @Test
    void mldsaEd25519PrivateKeyBody() {
        // A 1344-byte public key then a 64-byte private key, each as a string; 32 private bytes
        // are rejected.
        OpensshMldsaEd25519PrivateKey k = roundTrip(OpensshMldsaEd25519PrivateKey::new, cat(str(bytes(1344, 1)), str(bytes(64, 2))));
        assertArrayEquals(bytes(64, 2), k.privateKey());
        assertThrows(KaitaiStream.ValidationNotEqualError.class,
                () -> parse(OpensshMldsaEd25519PrivateKey::new, cat(str(bytes(1344, 1)), str(bytes(32, 2)))));
        // A 1000-byte public key breaks the fixed size, which _check reports.
        k.setPublicKey(bytes(1000, 1));
        assertThrows(ConsistencyError.class, k::_check);
    }
}

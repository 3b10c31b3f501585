/*
 * Checks the basic wire types: length-prefixed byte strings, UTF-8 and ASCII strings,
 * comma-separated name lists and mpints. Each is round-tripped, then given a length that overruns
 * its input, and where a setter can pull length and content apart, _check must report it.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ConsistencyError;
import io.kaitai.struct.KaitaiStream;
import org.junit.jupiter.api.Test;

import java.math.BigInteger;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;
import static org.talrelix.sshlib.protocol.Wire.*;

/** The wire primitives. */
class PrimitivesTest {
    @Test
    void byteStringHoldsRawBytes() {
        ByteString s = roundTrip(ByteString::new, cat(u4(3), new byte[] {0, (byte) 0xff, 7}));
        assertArrayEquals(new byte[] {0, (byte) 0xff, 7}, s.data());
        assertThrows(KaitaiStream.ValidationExprError.class, () -> parse(ByteString::new, cat(u4(4), new byte[3])));
        s.setData(new byte[2]);
        assertThrows(ConsistencyError.class, s::_check);
    }

    @Test
    void utf8StringDecodesNonAscii() {
        // The text is seven characters but ten bytes in UTF-8, and len counts bytes.
        byte[] bytes = cat("h\u00e9llo \u2713");
        Utf8String s = roundTrip(Utf8String::new, bytes);
        assertEquals("h\u00e9llo \u2713", s.value());
        assertEquals(10, s.len());
        assertThrows(KaitaiStream.ValidationExprError.class, () -> parse(Utf8String::new, cat(u4(9), new byte[3])));
        s.setLen(8);
        assertThrows(ConsistencyError.class, s::_check);
    }

    @Test
    void asciiStringCapsItsLength() {
        assertEquals("abc", roundTrip(AsciiString::new, cat("abc")).value());
        // A 65536-byte string is over the ASCII length cap and fails validation.
        assertThrows(KaitaiStream.ValidationExprError.class, () -> parse(AsciiString::new, cat(u4(65536), new byte[65536])));
    }

    @Test
    void nameListSplitsOnCommas() {
        NameList l = roundTrip(NameList::new, cat("curve25519-sha256,ext-info-c"));
        assertEquals(List.of("curve25519-sha256", "ext-info-c"), l.entries().data());
        assertEquals(List.of(), roundTrip(NameList::new, cat("")).entries().data());
        // "a,b" cannot be one entry, since it would be split on its comma when read back.
        l.entries().setData(List.of("a,b"));
        assertThrows(ConsistencyError.class, () -> l.entries()._check());
    }

    @Test
    void mpintGivesItsValueFromJavaAndKotlin() {
        // The zero byte keeps 0x80 positive, so the value is 128 rather than -128.
        Mpint m = roundTrip(Mpint::new, cat(u4(2), new byte[] {0, (byte) 0x80}));
        assertEquals(BigInteger.valueOf(128), MpintKt.toBigInteger(m));
        assertEquals(BigInteger.valueOf(128), MpintKt.toPositiveBigInteger(m));
        assertEquals(BigInteger.ZERO, MpintKt.toBigInteger(parse(Mpint::new, u4(0))));
        // A lone 0xff is -1 in two's complement, which toPositiveBigInteger refuses.
        Mpint negative = parse(Mpint::new, cat(u4(1), 0xff));
        assertEquals(BigInteger.valueOf(-1), MpintKt.toBigInteger(negative));
        assertThrows(IllegalArgumentException.class, () -> MpintKt.toPositiveBigInteger(negative));
        assertThrows(KaitaiStream.ValidationExprError.class, () -> parse(Mpint::new, cat(u4(5), new byte[4])));
    }
}

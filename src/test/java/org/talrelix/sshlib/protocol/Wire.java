package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.function.Function;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

/** Builds SSH wire bytes by hand, and parses and writes structures the way a caller does. */
final class Wire {
    private Wire() {
    }

    /** Joins the parts: a byte[] as is, an Integer as one byte, a Long as a u4be, a String as an SSH string. */
    static byte[] cat(Object... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Object p : parts) {
            if (p instanceof byte[]) {
                out.writeBytes((byte[]) p);
            } else if (p instanceof Integer) {
                out.write((Integer) p);
            } else if (p instanceof Long) {
                out.writeBytes(u4((Long) p));
            } else {
                out.writeBytes(str(((String) p).getBytes(StandardCharsets.UTF_8)));
            }
        }
        return out.toByteArray();
    }

    static byte[] u4(long v) {
        return new byte[] {(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v};
    }

    /** An SSH string: u4be length, then the bytes. */
    static byte[] str(byte[] data) {
        return cat(u4(data.length), data);
    }

    static byte[] bytes(int n, int fill) {
        byte[] b = new byte[n];
        java.util.Arrays.fill(b, (byte) fill);
        return b;
    }

    /** Wraps a payload into an unencrypted binary packet with the given padding length. */
    static byte[] packet(byte[] payload, int padding) {
        return cat(u4(1 + payload.length + padding), padding, payload, bytes(padding, 0));
    }

    /** Parses with _read and _fetchInstances, as a caller does. */
    static <T extends KaitaiStruct.ReadWrite> T parse(Function<KaitaiStream, T> ctor, byte[] bytes) {
        T t = ctor.apply(new ByteBufferKaitaiStream(bytes));
        t._read();
        t._fetchInstances();
        return t;
    }

    /** Checks, writes into a stream of the exact size, and returns the bytes. */
    static byte[] write(KaitaiStruct.ReadWrite s, int size) {
        s._check();
        ByteBufferKaitaiStream out = new ByteBufferKaitaiStream(size);
        s._write(out);
        return out.toByteArray();
    }

    /** Parses, checks, writes back and asserts the same bytes; returns the parsed structure. */
    static <T extends KaitaiStruct.ReadWrite> T roundTrip(Function<KaitaiStream, T> ctor, byte[] bytes) {
        T t = parse(ctor, bytes);
        assertArrayEquals(bytes, write(t, bytes.length));
        return t;
    }
}

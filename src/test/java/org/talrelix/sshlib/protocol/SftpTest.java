/*
 * Checks that the SFTP structures decode bytes built by Wire and, through roundTrip, write the
 * same bytes back. The cases cover the frame length and its bounds, the type byte, request ids,
 * the version reply with its extension pairs, and the copy-data body.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.KaitaiStream;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;
import static org.talrelix.sshlib.protocol.Wire.*;

/** SFTP framing. */
class SftpTest {
    @Test
    void frameHeaderAndInitVersion() {
        byte[] frame = cat(u4(9), 2, 3L, "x", "");
        // Parsed, not round-tripped: the header gives only the leading u4 length of 9, and the
        // rest of the buffer is body bytes.
        assertEquals(9, parse(SftpFrameHeader::new, frame).length());
        assertEquals(2, parse(SftpFrameHeader.BodyHeader::new, cat(2)).packetType());
        assertEquals(77, roundTrip(SftpFrameHeader.ResponseHeader::new, cat(77L)).requestId());
        SftpVersion version = roundTrip(SftpVersion::new, cat(3L, "posix-rename@openssh.com", "1", "copy-data", "1"));
        assertEquals(3, version.version());
        assertEquals(2, version.extensions().size());
        assertArrayEquals("copy-data".getBytes(), version.extensions().get(1).name().data());
        assertEquals(0, roundTrip(SftpVersion::new, cat(3L)).extensions().size());
    }

    @Test
    void frameLengthLimits() {
        // 262144 is accepted as a length, one more fails the upper bound, and zero fails the lower
        // one.
        assertEquals(262144, roundTrip(SftpFrameHeader::new, u4(262144)).length());
        assertThrows(KaitaiStream.ValidationGreaterThanError.class, () -> parse(SftpFrameHeader::new, u4(262145)));
        assertThrows(KaitaiStream.ValidationLessThanError.class, () -> parse(SftpFrameHeader::new, u4(0)));
    }

    @Test
    void copyDataBody() {
        // Each pair of Longs forms one 64-bit big-endian field, high half first. So 0L,0L is
        // srcOffset 0, 0L,4096L is length 4096, and 0L,512L is dstOffset 512.
        SftpCopyData c = roundTrip(SftpCopyData::new, cat("copy-data", "h1", 0L, 0L, 0L, 4096L, "h2", 0L, 512L));
        assertArrayEquals("h1".getBytes(), c.srcHandle().data());
        assertEquals(0, c.srcOffset());
        assertEquals(4096, c.length());
        assertArrayEquals("h2".getBytes(), c.dstHandle().data());
        assertEquals(512, c.dstOffset());
    }
}

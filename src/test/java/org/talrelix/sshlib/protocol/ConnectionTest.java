/*
 * Checks that connection-layer messages parse and write back, with each typed body picked from its
 * type string. The open and request helpers wrap type-specific bytes in a CHANNEL_OPEN or
 * CHANNEL_REQUEST, round-trip it and hand back the body, which each test casts to the class
 * expected for that type. A type with no matching class comes back as an InvalidMessage holding
 * the remaining bytes. Global-request replies carry no type, so their parser is told which request
 * they answer.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.ConsistencyError;
import io.kaitai.struct.KaitaiStruct;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;
import static org.talrelix.sshlib.protocol.Wire.*;

/** Channels, channel requests, channel data and global requests. */
class ConnectionTest {
    /** Round-trips a CHANNEL_OPEN of the type, sender 1, window 2097152, packet 32768, and gives its data. */
    private static KaitaiStruct.ReadWrite open(String type, byte[] fields) {
        // The type string comes first, then sender channel, window and maximum packet size as
        // four-byte integers, then the type-specific bytes, so the parser must read the type
        // before it can choose the class for channelSpecificData.
        SshMsgChannelOpen o = roundTrip(SshMsgChannelOpen::new, cat(type, 1L, 2097152L, 32768L, fields));
        assertEquals(2097152, o.initialWindowSize());
        assertEquals(32768, o.maximumPacketSize());
        return o.channelSpecificData();
    }

    /** Round-trips a CHANNEL_REQUEST of the type on channel 5 with want-reply set, and gives its body. */
    private static KaitaiStruct.ReadWrite request(String type, byte[] fields) {
        // Here the recipient channel comes before the type string, and want-reply is a single
        // byte, so it is passed as the int 1 rather than a long.
        SshMsgChannelRequest r = roundTrip(SshMsgChannelRequest::new, cat(5L, type, 1, fields));
        assertEquals(5, r.recipientChannel());
        assertEquals(1, r.wantReply());
        return r.requestSpecificFields();
    }

    @Test
    void channelOpenGivesTypedData() {
        assertInstanceOf(ChannelOpenSession.class, open("session", new byte[0]));
        // direct-tcpip carries host, port, originator address and originator port, here 443 and
        // 50000.
        ChannelOpenDirectTcpip direct = (ChannelOpenDirectTcpip) open("direct-tcpip", cat("example.org", 443L, "127.0.0.1", 50000L));
        assertArrayEquals("example.org".getBytes(), direct.hostToConnect().data());
        assertEquals(443, direct.portToConnect());
        assertEquals(50000, direct.originatorPort());
        ChannelOpenForwardedTcpip fwd = (ChannelOpenForwardedTcpip) open("forwarded-tcpip", cat("0.0.0.0", 8080L, "192.0.2.7", 40000L));
        assertEquals(8080, fwd.connectedPort());
        assertArrayEquals("192.0.2.7".getBytes(), fwd.originatorAddress().data());
        assertEquals(6010, ((ChannelOpenX11) open("x11", cat("::1", 6010L))).originatorPort());
        // tunUnit comes back as a long, so the expected value is written as 0x7fffffffL.
        ChannelOpenTunOpenssh tun = (ChannelOpenTunOpenssh) open("tun@openssh.com", cat(2L, 0x7fffffffL));
        assertEquals(2, tun.tunMode());
        assertEquals(0x7fffffffL, tun.tunUnit());
        // The socket path is followed by an empty string and a zero integer, and only the path is
        // checked.
        ChannelOpenDirectStreamlocalOpenssh dsl = (ChannelOpenDirectStreamlocalOpenssh) open("direct-streamlocal@openssh.com", cat("/tmp/s", "", 0L));
        assertArrayEquals("/tmp/s".getBytes(), dsl.socketPath().data());
        ChannelOpenForwardedStreamlocalOpenssh fsl = (ChannelOpenForwardedStreamlocalOpenssh) open("forwarded-streamlocal@openssh.com", cat("/tmp/f", ""));
        assertArrayEquals("/tmp/f".getBytes(), fsl.socketPath().data());
        // An unknown type falls back to InvalidMessage with the rest of the payload as-is;
        // cat("z") is already length-prefixed, so its four length bytes are part of data.
        assertArrayEquals(cat("z"), ((InvalidMessage) open("other@example.org", cat("z"))).data());
    }

    @Test
    void channelOpenReplies() {
        SshMsgChannelOpenConfirmation c = roundTrip(SshMsgChannelOpenConfirmation::new, cat(1L, 7L, 65536L, 16384L));
        assertEquals(7, c.senderChannel());
        assertEquals(16384, c.maximumPacketSize());
        // Recipient 1, reason code 2, a description and an empty language tag; byId maps code 2 to
        // SSH_OPEN_CONNECT_FAILED.
        SshMsgChannelOpenFailure f = roundTrip(SshMsgChannelOpenFailure::new, cat(1L, 2L, "connect failed", ""));
        assertEquals(SshEnums.ChannelConnectionFailureReason.SSH_OPEN_CONNECT_FAILED,
                SshEnums.ChannelConnectionFailureReason.byId(f.reasonCode()));
        assertArrayEquals("connect failed".getBytes(), f.description().data());
    }

    @Test
    void channelRequestGivesTypedBody() {
        // Term, 80 columns, 24 rows, 640 by 480 pixels, then the terminal modes as one string,
        // which are kept as opaque bytes.
        ChannelRequestPtyReq pty = (ChannelRequestPtyReq) request("pty-req", cat("xterm-256color", 80L, 24L, 640L, 480L, str(new byte[] {53, 0, 0, 0, 1, 0})));
        assertArrayEquals("xterm-256color".getBytes(), pty.term().data());
        assertEquals(24, pty.terminalHeight());
        assertEquals(640, pty.terminalWidthPixels());
        assertArrayEquals(new byte[] {53, 0, 0, 0, 1, 0}, pty.terminalModes().data());
        // The leading 0 is the single-connection byte, followed by auth protocol, cookie and
        // screen number 10.
        ChannelRequestX11Req x11 = (ChannelRequestX11Req) request("x11-req", cat(0, "MIT-MAGIC-COOKIE-1", "0123abcd", 10L));
        assertArrayEquals("MIT-MAGIC-COOKIE-1".getBytes(), x11.x11AuthProtocol().data());
        assertEquals(10, x11.x11ScreenNumber());
        ChannelRequestEnv env = (ChannelRequestEnv) request("env", cat("LANG", "C.UTF-8"));
        assertArrayEquals("C.UTF-8".getBytes(), env.variableValue().data());
        assertInstanceOf(ChannelRequestShell.class, request("shell", new byte[0]));
        assertArrayEquals("ls -l".getBytes(), ((ChannelRequestExec) request("exec", cat("ls -l"))).command().data());
        assertArrayEquals("sftp".getBytes(), ((ChannelRequestSubsystem) request("subsystem", cat("sftp"))).subsystemName().data());
        ChannelRequestWindowChange wc = (ChannelRequestWindowChange) request("window-change", cat(132L, 43L, 0L, 0L));
        assertEquals(132, wc.terminalWidth());
        assertEquals(43, wc.terminalHeight());
        assertEquals(1, ((ChannelRequestXonXoff) request("xon-xoff", cat(1))).clientCanDo());
        assertArrayEquals("INT".getBytes(), ((ChannelRequestSignal) request("signal", cat("INT"))).signalName().data());
        assertEquals(130, ((ChannelRequestExitStatus) request("exit-status", cat(130L))).exitStatus());
        // The error message is decoded text, so value() returns the string with the accented
        // character, which is two bytes in UTF-8, while the language tag stays raw.
        ChannelRequestExitSignal sig = (ChannelRequestExitSignal) request("exit-signal", cat("SEGV", 1, "crash \u00e9", "en"));
        assertEquals(1, sig.coreDumped());
        assertEquals("crash \u00e9", sig.errorMessage().value());
        assertArrayEquals("en".getBytes(), sig.languageTag().data());
        // An unknown request type keeps its remaining bytes, here the four bytes of 7L, in an
        // InvalidMessage.
        assertArrayEquals(cat(7L), ((InvalidMessage) request("keepalive@openssh.com", cat(7L))).data());
    }

    @Test
    void channelDataAndFlow() {
        SshMsgChannelData data = roundTrip(SshMsgChannelData::new, cat(3L, "payload"));
        assertEquals(3, data.recipientChannel());
        assertArrayEquals("payload".getBytes(), data.data().data());
        // Header reads the channel and the data length, 7 for the seven bytes of "payload".
        SshMsgChannelData.Header header = parse(SshMsgChannelData.Header::new, cat(3L, "payload"));
        assertEquals(7, header.dataLength());
        SshMsgChannelExtendedData ext = roundTrip(SshMsgChannelExtendedData::new, cat(3L, 1L, "err"));
        assertEquals(1, ext.dataTypeCode());
        assertArrayEquals("err".getBytes(), ext.data().data());
        assertEquals(4096, roundTrip(SshMsgChannelWindowAdjust::new, cat(3L, 4096L)).bytesToAdd());
        assertEquals(3, roundTrip(SshMsgChannelEof::new, cat(3L)).recipientChannel());
        assertEquals(4, roundTrip(SshMsgChannelClose::new, cat(4L)).recipientChannel());
        assertEquals(5, roundTrip(SshMsgChannelSuccess::new, cat(5L)).recipientChannel());
        assertEquals(6, roundTrip(SshMsgChannelFailure::new, cat(6L)).recipientChannel());
    }

    @Test
    void globalRequestsAndTheirReplies() {
        SshMsgGlobalRequest fwd = roundTrip(SshMsgGlobalRequest::new, cat("tcpip-forward", 1, "localhost", 0L));
        assertEquals(1, fwd.wantReply());
        assertArrayEquals("localhost".getBytes(), ((GlobalRequestTcpipForward) fwd.requestSpecificFields()).addressToBind().data());
        GlobalRequestCancelTcpipForward cancel = (GlobalRequestCancelTcpipForward) roundTrip(SshMsgGlobalRequest::new,
                cat("cancel-tcpip-forward", 0, "localhost", 8022L)).requestSpecificFields();
        assertEquals(8022, cancel.portToBind());
        GlobalRequestStreamlocalForwardOpenssh sl = (GlobalRequestStreamlocalForwardOpenssh) roundTrip(SshMsgGlobalRequest::new,
                cat("streamlocal-forward@openssh.com", 1, "/tmp/sock")).requestSpecificFields();
        assertArrayEquals("/tmp/sock".getBytes(), sl.socketPath().data());
        assertInstanceOf(GlobalRequestCancelStreamlocalForwardOpenssh.class, roundTrip(SshMsgGlobalRequest::new,
                cat("cancel-streamlocal-forward@openssh.com", 1, "/tmp/sock")).requestSpecificFields());
        // hostkeys-00 has no count: its keys run to the end of the message, so two strings give a
        // list of two.
        GlobalRequestHostkeys00Openssh keys = (GlobalRequestHostkeys00Openssh) roundTrip(SshMsgGlobalRequest::new,
                cat("hostkeys-00@openssh.com", 0, "key-one", "key-two")).requestSpecificFields();
        assertEquals(2, keys.hostkeys().size());
        GlobalRequestHostkeysProve00Openssh prove = (GlobalRequestHostkeysProve00Openssh) roundTrip(SshMsgGlobalRequest::new,
                cat("hostkeys-prove-00@openssh.com", 1, "key-one")).requestSpecificFields();
        assertArrayEquals("key-one".getBytes(), prove.hostkeys().get(0).data());
        // no-more-sessions has no class of its own, so the four bytes of 1L after the want-reply
        // byte stay raw.
        assertArrayEquals(cat(1L), ((InvalidMessage) roundTrip(SshMsgGlobalRequest::new, cat("no-more-sessions@openssh.com", 0, 1L)).requestSpecificFields()).data());

        // A reply does not name the request it answers, so the caller passes the request type to
        // pick the body class; for TCPIP_FORWARD the body is the bound port, 40123.
        GlobalRequestResponse port = roundTrip(io -> new GlobalRequestResponse(io, SshEnums.GlobalRequestType.TCPIP_FORWARD), cat(40123L));
        assertEquals(40123, ((GlobalRequestResponseTcpipForward) port.globalRequestResponseFields()).boundPort());
        GlobalRequestResponse empty = roundTrip(io -> new GlobalRequestResponse(io, SshEnums.GlobalRequestType.EMPTY_RESPONSE), new byte[0]);
        assertInstanceOf(GlobalRequestResponseEmpty.class, empty.globalRequestResponseFields());
        // SshMsgRequestSuccess keeps its body as raw bytes, the same four bytes that
        // GlobalRequestResponse decodes as a port above.
        assertArrayEquals(cat(40123L), roundTrip(SshMsgRequestSuccess::new, cat(40123L)).data());
        assertInstanceOf(SshMsgRequestFailure.class, roundTrip(SshMsgRequestFailure::new, new byte[0]));
        // For HOSTKEYS_PROVE_00_OPENSSH the reply is a list of signature strings read to the end,
        // so get(1) is the second.
        GlobalRequestResponse proofs = roundTrip(io -> new GlobalRequestResponse(io, SshEnums.GlobalRequestType.HOSTKEYS_PROVE_00_OPENSSH),
                cat("sig-one", "sig-two"));
        assertArrayEquals("sig-two".getBytes(),
                ((GlobalRequestResponseHostkeysProve00Openssh) proofs.globalRequestResponseFields()).signatures().get(1).data());
    }

    @Test
    void listsThatRunToTheEndMustFillTheStream() {
        // One 11-byte string, "key-one" with its four-byte length, which _check accepts.
        GlobalRequestHostkeys00Openssh keys = parse(GlobalRequestHostkeys00Openssh::new, cat("key-one"));
        keys._check();
        ByteBufferKaitaiStream larger = new ByteBufferKaitaiStream(12);
        // Writing into a 12-byte stream leaves one byte unfilled after the list, and the writer
        // reports that as a ConsistencyError.
        assertThrows(ConsistencyError.class, () -> keys._write(larger));
        SshMsgRequestSuccess success = parse(SshMsgRequestSuccess::new, cat(1L));
        // The same rule holds for raw data: the four bytes of 1L written into a five-byte stream
        // fail.
        assertThrows(ConsistencyError.class, () -> success._write(new ByteBufferKaitaiStream(5)));
    }
}

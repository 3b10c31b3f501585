package org.talrelix.sshlib.example;

import io.kaitai.struct.ByteBufferKaitaiStream;
import org.talrelix.sshlib.protocol.UnencryptedPacket;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/**
 * Reads a file holding one unencrypted SSH binary packet, prints its message type and the class
 * of its body, then writes it back and tells whether the bytes are the same.
 */
public class DumpPacket {
    public static void main(String[] args) throws Exception {
        byte[] bytes = Files.readAllBytes(Paths.get(args[0]));
        UnencryptedPacket packet = new UnencryptedPacket(new ByteBufferKaitaiStream(bytes));
        packet._read();
        packet._fetchInstances();
        System.out.println("message type: " + packet.payload().messageType());
        System.out.println("body: " + packet.payload().body().getClass().getSimpleName());

        packet._check();
        ByteBufferKaitaiStream out = new ByteBufferKaitaiStream(bytes.length);
        packet._write(out);
        System.out.println("written back identical: " + Arrays.equals(bytes, out.toByteArray()));
    }
}

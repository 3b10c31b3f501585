package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

/**
 * SSH_MSG_USERAUTH_REQUEST with method "gssapi", the method before "gssapi-with-mic": its body
 * is the same list of mechanism OIDs, read, checked and written as in
 * UserauthRequestGssapiWithMic.
 */
public class UserauthRequestGssapi extends UserauthRequestGssapiWithMic {
    public static UserauthRequestGssapi fromFile(String fileName) throws IOException {
        return new UserauthRequestGssapi(new ByteBufferKaitaiStream(fileName));
    }

    public UserauthRequestGssapi() {
        this(null, null, null);
    }

    public UserauthRequestGssapi(KaitaiStream _io) {
        this(_io, null, null);
    }

    public UserauthRequestGssapi(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public UserauthRequestGssapi(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, UserauthRequestGssapi _root) {
        super(_io, _parent, _root);
    }
}

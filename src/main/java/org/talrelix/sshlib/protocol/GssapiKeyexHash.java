package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.ConsistencyError;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;
import java.util.Arrays;

/**
 * Hash input for gssapi-keyex user authentication.
 */
public class GssapiKeyexHash extends KaitaiStruct.ReadWrite {
    public static GssapiKeyexHash fromFile(String fileName) throws IOException {
        return new GssapiKeyexHash(new ByteBufferKaitaiStream(fileName));
    }

    public GssapiKeyexHash() {
        this(null, null, null);
    }

    public GssapiKeyexHash(KaitaiStream _io) {
        this(_io, null, null);
    }

    public GssapiKeyexHash(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public GssapiKeyexHash(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, GssapiKeyexHash _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }

    /**
     * Field order is session identifier, one fixed byte, user name, service name, then the fixed
     * string "gssapi-keyex" (RFC 4462 section 4). A fixed field with different content throws
     * ValidationNotEqualError, and the path "/seq/1" or "/seq/4" gives that field's position in
     * the sequence.
     */
    public void _read() {
        this.sessionIdentifier = new ByteString(this._io);
        this.sessionIdentifier._read();
        // This is a single raw byte with no length prefix, unlike the ByteString fields around it.
        this.requestIdentifier = this._io.readBytes(1L);
        if (!Arrays.equals(this.requestIdentifier, new byte[] { (byte) SshEnums.MessageType.SSH_MSG_USERAUTH_REQUEST.id() })) {
            throw new KaitaiStream.ValidationNotEqualError(new byte[] { (byte) SshEnums.MessageType.SSH_MSG_USERAUTH_REQUEST.id() }, this.requestIdentifier, this._io, "/seq/1");
        }
        this.userName = new ByteString(this._io);
        this.userName._read();
        this.serviceName = new ByteString(this._io);
        this.serviceName._read();
        // A string like the ones before it: its twelve bytes are compared byte for byte.
        this.requestType = new ByteString(this._io);
        this.requestType._read();
        if (!Arrays.equals(this.requestType.data(), new byte[] { 103, 115, 115, 97, 112, 105, 45, 107, 101, 121, 101, 120 })) {
            throw new KaitaiStream.ValidationNotEqualError(new byte[] { 103, 115, 115, 97, 112, 105, 45, 107, 101, 121, 101, 120 }, this.requestType.data(), this._io, "/seq/4");
        }
        _dirty = false;
    }

    public void _fetchInstances() {
        this.sessionIdentifier._fetchInstances();
        this.userName._fetchInstances();
        this.serviceName._fetchInstances();
        this.requestType._fetchInstances();
    }

    /**
     * The fixed request identifier is written raw with no length, so a wrong-length array would
     * shift every later byte. Run _check first, which also satisfies _assertNotDirty.
     */
    public void _write_Seq() {
        _assertNotDirty();
        this.sessionIdentifier._write_Seq(this._io);
        this._io.writeBytes(this.requestIdentifier);
        this.userName._write_Seq(this._io);
        this.serviceName._write_Seq(this._io);
        this.requestType._write_Seq(this._io);
    }

    /**
     * The request identifier's length is tested before its content, so a wrong-sized array gives a
     * ConsistencyError with both sizes. The ByteString fields are not checked here, only the
     * content of requestType.
     */
    @Override
    public void _check() {
        if (this.requestIdentifier.length != 1) {
            throw new ConsistencyError("request_identifier", 1, this.requestIdentifier.length);
        }
        if (!Arrays.equals(this.requestIdentifier, new byte[] { (byte) SshEnums.MessageType.SSH_MSG_USERAUTH_REQUEST.id() })) {
            // The stream argument is null because a check has no read position to report.
            throw new KaitaiStream.ValidationNotEqualError(new byte[] { (byte) SshEnums.MessageType.SSH_MSG_USERAUTH_REQUEST.id() }, this.requestIdentifier, null, "/seq/1");
        }
        if (!Arrays.equals(this.requestType.data(), new byte[] { 103, 115, 115, 97, 112, 105, 45, 107, 101, 121, 101, 120 })) {
            throw new KaitaiStream.ValidationNotEqualError(new byte[] { 103, 115, 115, 97, 112, 105, 45, 107, 101, 121, 101, 120 }, this.requestType.data(), null, "/seq/4");
        }
        _dirty = false;
    }

    private ByteString sessionIdentifier;
    private byte[] requestIdentifier;
    private ByteString userName;
    private ByteString serviceName;
    private ByteString requestType;
    private GssapiKeyexHash _root;
    private KaitaiStruct.ReadWrite _parent;

    /**
     * H from first KEX exchange.
     */
    public ByteString sessionIdentifier() {
        return sessionIdentifier;
    }

    public void setSessionIdentifier(ByteString _v) {
        _dirty = true;
        sessionIdentifier = _v;
    }

    /**
     * SSH2_MSG_USERAUTH_REQUEST
     */
    public byte[] requestIdentifier() {
        return requestIdentifier;
    }

    public void setRequestIdentifier(byte[] _v) {
        _dirty = true;
        requestIdentifier = _v;
    }

    public ByteString userName() {
        return userName;
    }

    public void setUserName(ByteString _v) {
        _dirty = true;
        userName = _v;
    }

    public ByteString serviceName() {
        return serviceName;
    }

    public void setServiceName(ByteString _v) {
        _dirty = true;
        serviceName = _v;
    }

    public ByteString requestType() {
        return requestType;
    }

    public void setRequestType(ByteString _v) {
        _dirty = true;
        requestType = _v;
    }

    public GssapiKeyexHash _root() {
        return _root;
    }

    public void set_root(GssapiKeyexHash _v) {
        _dirty = true;
        _root = _v;
    }

    @Override
    public KaitaiStruct.ReadWrite _parent() {
        return _parent;
    }

    public void set_parent(KaitaiStruct.ReadWrite _v) {
        _dirty = true;
        _parent = _v;
    }
}

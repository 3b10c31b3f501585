/*
 * Reads and writes a fixed sequence of nine fields: seven ByteString values and two single bytes.
 * The byte after the first ByteString must equal the id of
 * SshEnums.MessageType.SSH_MSG_USERAUTH_REQUEST, and the byte after the fourth must be 1. _read
 * parses the fields in order from the shared _io and throws ValidationNotEqualError as soon as a
 * fixed byte differs. _write_Seq emits the same order straight into _io with no child streams.
 * _check repeats the fixed-byte tests for values set through setters and must run before
 * _write_Seq once any setter has marked the object dirty.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.ConsistencyError;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;
import java.util.Arrays;

public class UserauthPublickeyHostboundSignatureData extends KaitaiStruct.ReadWrite {
    /**
     * Loads the file into a buffer-backed stream; _read must still be called to fill the fields.
     */
    public static UserauthPublickeyHostboundSignatureData fromFile(String fileName) throws IOException {
        return new UserauthPublickeyHostboundSignatureData(new ByteBufferKaitaiStream(fileName));
    }

    public UserauthPublickeyHostboundSignatureData() {
        this(null, null, null);
    }

    public UserauthPublickeyHostboundSignatureData(KaitaiStream _io) {
        this(_io, null, null);
    }

    public UserauthPublickeyHostboundSignatureData(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    /**
     * With a null _root the object becomes its own root.
     */
    public UserauthPublickeyHostboundSignatureData(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, UserauthPublickeyHostboundSignatureData _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        // Each ByteString reads directly from this _io, so the order of these calls is the wire
        // order.
        this.sessionIdentifier = new ByteString(this._io);
        this.sessionIdentifier._read();
        this.messageType = this._io.readBytes(1);
        // The path "/seq/1" is the field's index in the sequence, counting sessionIdentifier as 0;
        // hasSignature below is index 5.
        if (!(Arrays.equals(this.messageType, new byte[] { (byte) SshEnums.MessageType.SSH_MSG_USERAUTH_REQUEST.id() }))) {
            throw new KaitaiStream.ValidationNotEqualError(new byte[] { (byte) SshEnums.MessageType.SSH_MSG_USERAUTH_REQUEST.id() }, this.messageType, this._io, "/seq/1");
        }
        this.userName = new ByteString(this._io);
        this.userName._read();
        this.serviceName = new ByteString(this._io);
        this.serviceName._read();
        this.methodName = new ByteString(this._io);
        this.methodName._read();
        this.hasSignature = this._io.readBytes(1);
        // Only the value 1 is accepted, so input with this byte at 0 is rejected during the read.
        if (!(Arrays.equals(this.hasSignature, new byte[] { 1 }))) {
            throw new KaitaiStream.ValidationNotEqualError(new byte[] { 1 }, this.hasSignature, this._io, "/seq/5");
        }
        this.publicKeyAlgorithmName = new ByteString(this._io);
        this.publicKeyAlgorithmName._read();
        this.publicKeyBlob = new ByteString(this._io);
        this.publicKeyBlob._read();
        this.serverHostKey = new ByteString(this._io);
        this.serverHostKey._read();
        // Data that passed both checks matches the stream, so the object starts clean.
        this._dirty = false;
    }

    /**
     * Only the seven ByteString fields are visited; the two byte arrays hold nothing nested.
     */
    public void _fetchInstances() {
        this.sessionIdentifier._fetchInstances();
        this.userName._fetchInstances();
        this.serviceName._fetchInstances();
        this.methodName._fetchInstances();
        this.publicKeyAlgorithmName._fetchInstances();
        this.publicKeyBlob._fetchInstances();
        this.serverHostKey._fetchInstances();
    }

    /**
     * Writes in the order _read consumes and checks no values itself. The fixed bytes are
     * guaranteed only by a prior _read or _check.
     */
    public void _write_Seq() {
        _assertNotDirty();
        this.sessionIdentifier._write_Seq(this._io);
        // Written as stored, whatever its length; a wrong length is caught only by _check.
        this._io.writeBytes(this.messageType);
        this.userName._write_Seq(this._io);
        this.serviceName._write_Seq(this._io);
        this.methodName._write_Seq(this._io);
        this._io.writeBytes(this.hasSignature);
        this.publicKeyAlgorithmName._write_Seq(this._io);
        this.publicKeyBlob._write_Seq(this._io);
        this.serverHostKey._write_Seq(this._io);
    }

    /**
     * Length is tested before value, so a two-byte messageType is reported as a ConsistencyError
     * with expected 1 and actual 2 rather than as a mismatch. The null stream argument reflects
     * that no read position applies. The ByteString fields are not examined.
     */
    public void _check() {
        if (this.messageType.length != 1)
            throw new ConsistencyError("message_type", 1, this.messageType.length);
        if (!(Arrays.equals(this.messageType, new byte[] { (byte) SshEnums.MessageType.SSH_MSG_USERAUTH_REQUEST.id() }))) {
            throw new KaitaiStream.ValidationNotEqualError(new byte[] { (byte) SshEnums.MessageType.SSH_MSG_USERAUTH_REQUEST.id() }, this.messageType, null, "/seq/1");
        }
        if (this.hasSignature.length != 1)
            throw new ConsistencyError("has_signature", 1, this.hasSignature.length);
        if (!(Arrays.equals(this.hasSignature, new byte[] { 1 }))) {
            throw new KaitaiStream.ValidationNotEqualError(new byte[] { 1 }, this.hasSignature, null, "/seq/5");
        }
        this._dirty = false;
    }
    private ByteString sessionIdentifier;
    /**
     * Kept as a one-byte array rather than an enum, so the exact byte read is the byte written
     * back.
     */
    private byte[] messageType;
    private ByteString userName;
    private ByteString serviceName;
    private ByteString methodName;
    /**
     * Same one-byte array form as messageType; read, write and _check all require it to hold
     * exactly the value 1.
     */
    private byte[] hasSignature;
    private ByteString publicKeyAlgorithmName;
    private ByteString publicKeyBlob;
    private ByteString serverHostKey;
    private UserauthPublickeyHostboundSignatureData _root;
    private KaitaiStruct.ReadWrite _parent;
    public ByteString sessionIdentifier() { return sessionIdentifier; }
    public void setSessionIdentifier(ByteString _v) { _dirty = true; sessionIdentifier = _v; }
    public byte[] messageType() { return messageType; }
    public void setMessageType(byte[] _v) { _dirty = true; messageType = _v; }
    public ByteString userName() { return userName; }
    public void setUserName(ByteString _v) { _dirty = true; userName = _v; }
    public ByteString serviceName() { return serviceName; }
    public void setServiceName(ByteString _v) { _dirty = true; serviceName = _v; }
    public ByteString methodName() { return methodName; }
    public void setMethodName(ByteString _v) { _dirty = true; methodName = _v; }
    public byte[] hasSignature() { return hasSignature; }
    public void setHasSignature(byte[] _v) { _dirty = true; hasSignature = _v; }
    public ByteString publicKeyAlgorithmName() { return publicKeyAlgorithmName; }
    public void setPublicKeyAlgorithmName(ByteString _v) { _dirty = true; publicKeyAlgorithmName = _v; }
    public ByteString publicKeyBlob() { return publicKeyBlob; }
    public void setPublicKeyBlob(ByteString _v) { _dirty = true; publicKeyBlob = _v; }
    public ByteString serverHostKey() { return serverHostKey; }
    public void setServerHostKey(ByteString _v) { _dirty = true; serverHostKey = _v; }
    public UserauthPublickeyHostboundSignatureData _root() { return _root; }
    public void set_root(UserauthPublickeyHostboundSignatureData _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

/*
 * Reads and writes the byte layout that a public-key user-authentication signature covers, in this
 * order: session identifier, a one-byte message type, user, service and method names, a one-byte
 * signature flag, algorithm name and key blob. _read fills the fields in stream order. It rejects
 * a type byte other than the SSH_MSG_USERAUTH_REQUEST id, or a flag byte other than 1, as soon as
 * each is read. Every text field stays a raw ByteString with no content check. _write_Seq emits
 * the same order, and _check repeats the two byte checks on values set through setters.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;
import java.util.Arrays;

public class UserauthPublickeySignatureData extends KaitaiStruct.ReadWrite {

    /**
     * Only opens the stream; _read must still be called.
     */
    public static UserauthPublickeySignatureData fromFile(String fileName) throws IOException {
        return new UserauthPublickeySignatureData(new ByteBufferKaitaiStream(fileName));
    }

    public UserauthPublickeySignatureData() {
        this(null, null, null);
    }

    public UserauthPublickeySignatureData(KaitaiStream _io) {
        this(_io, null, null);
    }

    public UserauthPublickeySignatureData(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    /**
     * With no root given, the object becomes its own root.
     */
    public UserauthPublickeySignatureData(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, UserauthPublickeySignatureData _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        this.sessionIdentifier = new ByteString(this._io);
        this.sessionIdentifier._read();
        // Kept as a one-byte array; the check compares it with a one-element array built from the
        // enum id cast to byte.
        this.messageType = this._io.readBytes(1);
        if (!(Arrays.equals(this.messageType, new byte[] { (byte) SshEnums.MessageType.SSH_MSG_USERAUTH_REQUEST.id() }))) {
            // Thrown right after the byte is read, so the name and key fields after it are never
            // parsed; "/seq/1" is the index of this field in the sequence, counting the session
            // identifier as 0.
            throw new KaitaiStream.ValidationNotEqualError(new byte[] { (byte) SshEnums.MessageType.SSH_MSG_USERAUTH_REQUEST.id() }, this.messageType, this._io, "/seq/1");
        }
        this.userName = new ByteString(this._io);
        this.userName._read();
        this.serviceName = new ByteString(this._io);
        this.serviceName._read();
        this.methodName = new ByteString(this._io);
        this.methodName._read();
        // The flag must be exactly 1; a 0 here, for example, fails validation at "/seq/5".
        this.hasSignature = this._io.readBytes(1);
        if (!(Arrays.equals(this.hasSignature, new byte[] { 1 }))) {
            throw new KaitaiStream.ValidationNotEqualError(new byte[] { 1 }, this.hasSignature, this._io, "/seq/5");
        }
        this.publicKeyAlgorithmName = new ByteString(this._io);
        this.publicKeyAlgorithmName._read();
        this.publicKeyBlob = new ByteString(this._io);
        this.publicKeyBlob._read();
        _dirty = false;
    }

    /**
     * Calls down into every ByteString child; the two byte-array fields have nothing to fetch.
     * This must follow a complete _read, since a field left null throws NullPointerException.
     */
    public void _fetchInstances() {
        this.sessionIdentifier._fetchInstances();
        this.userName._fetchInstances();
        this.serviceName._fetchInstances();
        this.methodName._fetchInstances();
        this.publicKeyAlgorithmName._fetchInstances();
        this.publicKeyBlob._fetchInstances();
    }

    /**
     * Writes straight into _io with no child streams: each ByteString writes its own bytes in
     * place, and the two byte arrays are written exactly as they are held.
     */
    public void _write_Seq() {
        _assertNotDirty();
        this.sessionIdentifier._write_Seq(this._io);
        this._io.writeBytes(this.messageType);
        this.userName._write_Seq(this._io);
        this.serviceName._write_Seq(this._io);
        this.methodName._write_Seq(this._io);
        this._io.writeBytes(this.hasSignature);
        this.publicKeyAlgorithmName._write_Seq(this._io);
        this.publicKeyBlob._write_Seq(this._io);
    }

    /**
     * Lengths are checked before contents, so a two-byte array reports a ConsistencyError
     * expecting 1 rather than a value mismatch. The validation errors pass a null stream since
     * nothing is being read.
     */
    public void _check() {
        if (this.messageType.length != 1) {
            throw new io.kaitai.struct.ConsistencyError("message_type", 1L, this.messageType.length);
        }
        if (!(Arrays.equals(this.messageType, new byte[] { (byte) SshEnums.MessageType.SSH_MSG_USERAUTH_REQUEST.id() }))) {
            throw new KaitaiStream.ValidationNotEqualError(new byte[] { (byte) SshEnums.MessageType.SSH_MSG_USERAUTH_REQUEST.id() }, this.messageType, null, "/seq/1");
        }
        if (this.hasSignature.length != 1) {
            throw new io.kaitai.struct.ConsistencyError("has_signature", 1L, this.hasSignature.length);
        }
        if (!(Arrays.equals(this.hasSignature, new byte[] { 1 }))) {
            throw new KaitaiStream.ValidationNotEqualError(new byte[] { 1 }, this.hasSignature, null, "/seq/5");
        }
        _dirty = false;
    }
    private ByteString sessionIdentifier;
    private byte[] messageType;
    private ByteString userName;
    private ByteString serviceName;
    private ByteString methodName;
    /**
     * Holds the single byte 1 after a successful _read or _check.
     */
    private byte[] hasSignature;
    private ByteString publicKeyAlgorithmName;
    private ByteString publicKeyBlob;
    private UserauthPublickeySignatureData _root;
    private ReadWrite _parent;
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
    public UserauthPublickeySignatureData _root() { return _root; }
    public void set_root(UserauthPublickeySignatureData _v) { _dirty = true; _root = _v; }
    public ReadWrite _parent() { return _parent; }
    public void set_parent(ReadWrite _v) { _dirty = true; _parent = _v; }
}

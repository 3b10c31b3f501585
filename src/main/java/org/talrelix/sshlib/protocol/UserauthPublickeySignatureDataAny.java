/*
 * Handles the same signed-data layout as a stricter variant that also validates text content. The
 * user name is decoded as UTF-8, the service must read "ssh-connection", the method must be one of
 * two accepted names, and the algorithm name is ASCII. When the method is the hostbound name, one
 * extra ByteString, the server host key, follows the key blob. _read, _fetchInstances and
 * _write_Seq each test methodName's value to decide whether that last field exists, so methodName
 * must be set before any of them. _check repeats every read-time validation for objects built
 * through setters.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;
import java.util.Arrays;

public class UserauthPublickeySignatureDataAny extends KaitaiStruct.ReadWrite {

    /**
     * Returns an unparsed object; _read fills it.
     */
    public static UserauthPublickeySignatureDataAny fromFile(String fileName) throws IOException {
        return new UserauthPublickeySignatureDataAny(new ByteBufferKaitaiStream(fileName));
    }

    public UserauthPublickeySignatureDataAny() {
        this(null, null, null);
    }

    public UserauthPublickeySignatureDataAny(KaitaiStream _io) {
        this(_io, null, null);
    }

    public UserauthPublickeySignatureDataAny(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    /**
     * Omitting _root makes the instance its own root.
     */
    public UserauthPublickeySignatureDataAny(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, UserauthPublickeySignatureDataAny _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        this.sessionIdentifier = new ByteString(this._io);
        this.sessionIdentifier._read();
        // The type byte must equal the SSH_MSG_USERAUTH_REQUEST id cast to byte, compared as
        // one-element arrays.
        this.messageType = this._io.readBytes(1);
        if (!(Arrays.equals(this.messageType, new byte[] { (byte) SshEnums.MessageType.SSH_MSG_USERAUTH_REQUEST.id() }))) {
            throw new KaitaiStream.ValidationNotEqualError(new byte[] { (byte) SshEnums.MessageType.SSH_MSG_USERAUTH_REQUEST.id() }, this.messageType, this._io, "/seq/1");
        }
        this.userName = new Utf8String(this._io);
        this.userName._read();
        this.serviceName = new AsciiString(this._io);
        this.serviceName._read();
        // Compared after decoding with String.equals, so only the exact, case-sensitive string
        // passes; "SSH-connection", for example, throws ValidationExprError at "/seq/3".
        if (!(this.serviceName().value().equals("ssh-connection"))) {
            throw new KaitaiStream.ValidationExprError(this.serviceName, this._io, "/seq/3");
        }
        this.methodName = new AsciiString(this._io);
        this.methodName._read();
        // Either the plain publickey name or the hostbound name is accepted, and that choice
        // decides below whether a server host key follows.
        if (!(this.methodName().value().equals("publickey") || this.methodName().value().equals("publickey-hostbound-v00@openssh.com"))) {
            throw new KaitaiStream.ValidationExprError(this.methodName, this._io, "/seq/4");
        }
        this.hasSignature = this._io.readBytes(1);
        // Only the flag value 1 is accepted.
        if (!(Arrays.equals(this.hasSignature, new byte[] { 1 }))) {
            throw new KaitaiStream.ValidationNotEqualError(new byte[] { 1 }, this.hasSignature, this._io, "/seq/5");
        }
        // Unlike service and method, the algorithm name is not compared with any fixed value here.
        this.publicKeyAlgorithmName = new AsciiString(this._io);
        this.publicKeyAlgorithmName._read();
        this.publicKeyBlob = new ByteString(this._io);
        this.publicKeyBlob._read();
        {
            // For the plain publickey method, the parse stops after the key blob and serverHostKey
            // stays null; for the hostbound name, one more ByteString is read into serverHostKey.
            if (methodName().value().equals("publickey-hostbound-v00@openssh.com")) {
                this.serverHostKey = new ByteString(this._io);
                this.serverHostKey._read();
            }
        }
        _dirty = false;
    }

    /**
     * The hostbound test is repeated here because calling into a null serverHostKey would throw.
     */
    public void _fetchInstances() {
        this.sessionIdentifier._fetchInstances();
        this.userName._fetchInstances();
        this.serviceName._fetchInstances();
        this.methodName._fetchInstances();
        this.publicKeyAlgorithmName._fetchInstances();
        this.publicKeyBlob._fetchInstances();
        {
            if (methodName().value().equals("publickey-hostbound-v00@openssh.com")) {
                this.serverHostKey._fetchInstances();
            }
        }
    }

    /**
     * Fields go out in read order, and serverHostKey is written only for the hostbound method.
     * Switching methodName to that value through a setter therefore also needs setServerHostKey,
     * or the write fails on a null field.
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
        {
            if (methodName().value().equals("publickey-hostbound-v00@openssh.com")) {
                this.serverHostKey._write_Seq(this._io);
            }
        }
    }

    /**
     * Mirrors every validation in _read, with a null stream in each error because no reading is
     * involved; for the two byte arrays, length checks come before value checks. The hostbound
     * branch checks nothing about serverHostKey.
     */
    public void _check() {
        if (this.messageType.length != 1) {
            throw new io.kaitai.struct.ConsistencyError("message_type", 1L, this.messageType.length);
        }
        if (!(Arrays.equals(this.messageType, new byte[] { (byte) SshEnums.MessageType.SSH_MSG_USERAUTH_REQUEST.id() }))) {
            throw new KaitaiStream.ValidationNotEqualError(new byte[] { (byte) SshEnums.MessageType.SSH_MSG_USERAUTH_REQUEST.id() }, this.messageType, null, "/seq/1");
        }
        if (!(this.serviceName().value().equals("ssh-connection"))) {
            throw new KaitaiStream.ValidationExprError(this.serviceName, null, "/seq/3");
        }
        if (!(this.methodName().value().equals("publickey") || this.methodName().value().equals("publickey-hostbound-v00@openssh.com"))) {
            throw new KaitaiStream.ValidationExprError(this.methodName, null, "/seq/4");
        }
        if (this.hasSignature.length != 1) {
            throw new io.kaitai.struct.ConsistencyError("has_signature", 1L, this.hasSignature.length);
        }
        if (!(Arrays.equals(this.hasSignature, new byte[] { 1 }))) {
            throw new KaitaiStream.ValidationNotEqualError(new byte[] { 1 }, this.hasSignature, null, "/seq/5");
        }
        {
            if (methodName().value().equals("publickey-hostbound-v00@openssh.com")) {
            }
        }
        _dirty = false;
    }
    private ByteString sessionIdentifier;
    private byte[] messageType;
    private Utf8String userName;
    private AsciiString serviceName;
    private AsciiString methodName;
    private byte[] hasSignature;
    private AsciiString publicKeyAlgorithmName;
    private ByteString publicKeyBlob;
    /**
     * Present only when methodName is the hostbound name; otherwise it stays null after _read.
     */
    private ByteString serverHostKey;
    private UserauthPublickeySignatureDataAny _root;
    private ReadWrite _parent;
    public ByteString sessionIdentifier() { return sessionIdentifier; }
    public void setSessionIdentifier(ByteString _v) { _dirty = true; sessionIdentifier = _v; }
    public byte[] messageType() { return messageType; }
    public void setMessageType(byte[] _v) { _dirty = true; messageType = _v; }
    public Utf8String userName() { return userName; }
    public void setUserName(Utf8String _v) { _dirty = true; userName = _v; }
    public AsciiString serviceName() { return serviceName; }
    public void setServiceName(AsciiString _v) { _dirty = true; serviceName = _v; }
    public AsciiString methodName() { return methodName; }
    public void setMethodName(AsciiString _v) { _dirty = true; methodName = _v; }
    public byte[] hasSignature() { return hasSignature; }
    public void setHasSignature(byte[] _v) { _dirty = true; hasSignature = _v; }
    public AsciiString publicKeyAlgorithmName() { return publicKeyAlgorithmName; }
    public void setPublicKeyAlgorithmName(AsciiString _v) { _dirty = true; publicKeyAlgorithmName = _v; }
    public ByteString publicKeyBlob() { return publicKeyBlob; }
    public void setPublicKeyBlob(ByteString _v) { _dirty = true; publicKeyBlob = _v; }
    public ByteString serverHostKey() { return serverHostKey; }
    public void setServerHostKey(ByteString _v) { _dirty = true; serverHostKey = _v; }
    public UserauthPublickeySignatureDataAny _root() { return _root; }
    public void set_root(UserauthPublickeySignatureDataAny _v) { _dirty = true; _root = _v; }
    public ReadWrite _parent() { return _parent; }
    public void set_parent(ReadWrite _v) { _dirty = true; _parent = _v; }
}

/*
 * Reads and writes an SSH user-authentication request: three AsciiString fields (user name,
 * service name, method name) followed by a method-specific body whose class is chosen by the
 * decoded method name. _read, _fetchInstances and _write_Seq each switch on that same name, and
 * the latter two cast the body to the class the current name selects. Names outside the listed
 * methods fall to InvalidMessage. Setters mark the object dirty and _check clears the flag that
 * _write_Seq requires, but _check does not compare the body's class with the method name.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class SshMsgUserauthRequest extends KaitaiStruct.ReadWrite {
    public static SshMsgUserauthRequest fromFile(String fileName) throws IOException {
        return new SshMsgUserauthRequest(new ByteBufferKaitaiStream(fileName));
    }

    public SshMsgUserauthRequest() {
        this(null, null, null);
    }

    public SshMsgUserauthRequest(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SshMsgUserauthRequest(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public SshMsgUserauthRequest(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SshMsgUserauthRequest _root) {
        super(_io);
        this._parent = _parent;
        // A standalone request is its own root.
        this._root = _root == null ? this : _root;
    }
    /**
     * The method name must be read before the switch, because its value picks which body class
     * consumes the rest of the stream.
     */
    public void _read() {
        this.userName = new AsciiString(this._io);
        this.userName._read();
        this.serviceName = new AsciiString(this._io);
        this.serviceName._read();
        this.methodName = new AsciiString(this._io);
        this.methodName._read();
        // Matching is by exact, case-sensitive string equality; for example, "Password" does not
        // select UserauthRequestPassword and falls to the default branch.
        switch (methodName().value()) {
            case "external-keyx": {
                // Body objects receive only the stream, so this code does not set their parent or
                // root to this request.
                this.methodSpecificFields = new UserauthRequestExternalKeyx(this._io);
                this.methodSpecificFields._read();
                break;
            }
            case "gssapi": {
                this.methodSpecificFields = new UserauthRequestGssapi(this._io);
                this.methodSpecificFields._read();
                break;
            }
            case "gssapi-keyex": {
                this.methodSpecificFields = new UserauthRequestGssapiKeyex(this._io);
                this.methodSpecificFields._read();
                break;
            }
            case "gssapi-with-mic": {
                this.methodSpecificFields = new UserauthRequestGssapiWithMic(this._io);
                this.methodSpecificFields._read();
                break;
            }
            case "hostbased": {
                this.methodSpecificFields = new UserauthRequestHostbased(this._io);
                this.methodSpecificFields._read();
                break;
            }
            case "keyboard-interactive": {
                this.methodSpecificFields = new UserauthRequestKeyboardInteractive(this._io);
                this.methodSpecificFields._read();
                break;
            }
            case "none": {
                this.methodSpecificFields = new UserauthRequestNone(this._io);
                this.methodSpecificFields._read();
                break;
            }
            case "password": {
                this.methodSpecificFields = new UserauthRequestPassword(this._io);
                this.methodSpecificFields._read();
                break;
            }
            case "publickey": {
                this.methodSpecificFields = new UserauthRequestPublickey(this._io);
                this.methodSpecificFields._read();
                break;
            }
            // The whole string, including the part after the @, must match; the same name with any
            // other suffix goes to InvalidMessage.
            case "publickey-hostbound-v00@openssh.com": {
                this.methodSpecificFields = new UserauthRequestPublickeyHostbound(this._io);
                this.methodSpecificFields._read();
                break;
            }
            default: {
                // An unrecognized name still yields a body object, so methodSpecificFields is set
                // after any read that completes.
                this.methodSpecificFields = new InvalidMessage(this._io);
                this.methodSpecificFields._read();
                break;
            }
        }
        _dirty = false;
    }

    /**
     * Dispatch follows the current methodName, not the body's runtime class, so if setMethodName
     * changes the name without a matching setMethodSpecificFields, the cast assumes a class the
     * body may not have.
     */
    public void _fetchInstances() {
        this.userName._fetchInstances();
        this.serviceName._fetchInstances();
        this.methodName._fetchInstances();
        switch (methodName().value()) {
            case "external-keyx": {
                ((UserauthRequestExternalKeyx) (this.methodSpecificFields))._fetchInstances();
                break;
            }
            case "gssapi": {
                ((UserauthRequestGssapi) (this.methodSpecificFields))._fetchInstances();
                break;
            }
            case "gssapi-keyex": {
                ((UserauthRequestGssapiKeyex) (this.methodSpecificFields))._fetchInstances();
                break;
            }
            case "gssapi-with-mic": {
                ((UserauthRequestGssapiWithMic) (this.methodSpecificFields))._fetchInstances();
                break;
            }
            case "hostbased": {
                ((UserauthRequestHostbased) (this.methodSpecificFields))._fetchInstances();
                break;
            }
            case "keyboard-interactive": {
                ((UserauthRequestKeyboardInteractive) (this.methodSpecificFields))._fetchInstances();
                break;
            }
            case "none": {
                ((UserauthRequestNone) (this.methodSpecificFields))._fetchInstances();
                break;
            }
            case "password": {
                ((UserauthRequestPassword) (this.methodSpecificFields))._fetchInstances();
                break;
            }
            case "publickey": {
                ((UserauthRequestPublickey) (this.methodSpecificFields))._fetchInstances();
                break;
            }
            case "publickey-hostbound-v00@openssh.com": {
                ((UserauthRequestPublickeyHostbound) (this.methodSpecificFields))._fetchInstances();
                break;
            }
            default: {
                ((InvalidMessage) (this.methodSpecificFields))._fetchInstances();
                break;
            }
        }
    }

    /**
     * The header fields are written before the body, mirroring _read, so the method name on the
     * wire always comes before the fields it selects.
     */
    public void _write_Seq() {
        _assertNotDirty();
        this.userName._write_Seq(this._io);
        this.serviceName._write_Seq(this._io);
        this.methodName._write_Seq(this._io);
        // The case is chosen from methodName at write time; for example, a body read as "none"
        // whose name is later set to "password" is cast to UserauthRequestPassword below.
        switch (methodName().value()) {
            case "external-keyx": {
                ((UserauthRequestExternalKeyx) (this.methodSpecificFields))._write_Seq(this._io);
                break;
            }
            case "gssapi": {
                ((UserauthRequestGssapi) (this.methodSpecificFields))._write_Seq(this._io);
                break;
            }
            case "gssapi-keyex": {
                ((UserauthRequestGssapiKeyex) (this.methodSpecificFields))._write_Seq(this._io);
                break;
            }
            case "gssapi-with-mic": {
                ((UserauthRequestGssapiWithMic) (this.methodSpecificFields))._write_Seq(this._io);
                break;
            }
            case "hostbased": {
                ((UserauthRequestHostbased) (this.methodSpecificFields))._write_Seq(this._io);
                break;
            }
            case "keyboard-interactive": {
                ((UserauthRequestKeyboardInteractive) (this.methodSpecificFields))._write_Seq(this._io);
                break;
            }
            case "none": {
                ((UserauthRequestNone) (this.methodSpecificFields))._write_Seq(this._io);
                break;
            }
            case "password": {
                ((UserauthRequestPassword) (this.methodSpecificFields))._write_Seq(this._io);
                break;
            }
            case "publickey": {
                ((UserauthRequestPublickey) (this.methodSpecificFields))._write_Seq(this._io);
                break;
            }
            case "publickey-hostbound-v00@openssh.com": {
                ((UserauthRequestPublickeyHostbound) (this.methodSpecificFields))._write_Seq(this._io);
                break;
            }
            default: {
                ((InvalidMessage) (this.methodSpecificFields))._write_Seq(this._io);
                break;
            }
        }
    }

    /**
     * Every listed branch is empty and unlisted names have no case, so this performs no validation
     * and only clears the dirty flag.
     */
    public void _check() {
        switch (methodName().value()) {
            case "external-keyx": {
                break;
            }
            case "gssapi": {
                break;
            }
            case "gssapi-keyex": {
                break;
            }
            case "gssapi-with-mic": {
                break;
            }
            case "hostbased": {
                break;
            }
            case "keyboard-interactive": {
                break;
            }
            case "none": {
                break;
            }
            case "password": {
                break;
            }
            case "publickey": {
                break;
            }
            case "publickey-hostbound-v00@openssh.com": {
                break;
            }
        }
        _dirty = false;
    }
    private AsciiString userName;
    private AsciiString serviceName;
    private AsciiString methodName;
    /**
     * Typed as the common base class because the concrete class depends on methodName, so callers
     * must cast according to the name.
     */
    private KaitaiStruct.ReadWrite methodSpecificFields;
    private SshMsgUserauthRequest _root;
    private KaitaiStruct.ReadWrite _parent;
    public AsciiString userName() { return userName; }
    public void setUserName(AsciiString _v) { _dirty = true; userName = _v; }
    public AsciiString serviceName() { return serviceName; }
    public void setServiceName(AsciiString _v) { _dirty = true; serviceName = _v; }
    public AsciiString methodName() { return methodName; }
    /**
     * Changing the name alone leaves the body as it was, so pair this with setMethodSpecificFields
     * of the matching class before calling _check and writing.
     */
    public void setMethodName(AsciiString _v) { _dirty = true; methodName = _v; }
    public KaitaiStruct.ReadWrite methodSpecificFields() { return methodSpecificFields; }
    public void setMethodSpecificFields(KaitaiStruct.ReadWrite _v) { _dirty = true; methodSpecificFields = _v; }
    public SshMsgUserauthRequest _root() { return _root; }
    public void set_root(SshMsgUserauthRequest _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

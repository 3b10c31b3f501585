/*
 * Parses and writes a global request message: a name, a one-byte want-reply flag, then a payload
 * whose class is chosen by the name. _read, _fetchInstances and _write_Seq each switch on
 * requestName().value() over the same six names, and any other name goes to InvalidMessage. So the
 * payload object must always match the name. Setters raise the dirty flag, and _write_Seq refuses
 * to run until _check clears it. The required order after editing is therefore setters, then
 * _check, then _write_Seq.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

/**
 * Sent by either side to propose making a global request. This is used for
 * things such as starting port forwarding.
 */
public class SshMsgGlobalRequest extends KaitaiStruct.ReadWrite {
    /**
     * Opens the named file as a byte-buffer stream and wraps it without parsing it, so the caller
     * must call _read before any field has a value.
     */
    public static SshMsgGlobalRequest fromFile(String fileName) throws IOException {
        return new SshMsgGlobalRequest(new ByteBufferKaitaiStream(fileName));
    }

    public SshMsgGlobalRequest() {
        this(null, null, null);
    }

    public SshMsgGlobalRequest(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SshMsgGlobalRequest(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    /**
     * A null _root makes the object its own root, so a top-level message built with any shorter
     * constructor points _root at itself; _parent stays null unless passed in.
     */
    public SshMsgGlobalRequest(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SshMsgGlobalRequest _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }

    /**
     * The name must be read first because its text picks the payload class. One byte then gives
     * wantReply, 0 to 255 as an int, and the payload is read from the same stream right after it.
     * For example, the name "tcpip-forward" followed by a byte 1 means the next bytes are parsed
     * as GlobalRequestTcpipForward. _dirty is cleared at the end so a freshly parsed message can
     * be written back directly.
     */
    public void _read() {
        this.requestName = new AsciiString(this._io);
        this.requestName._read();
        this.wantReply = this._io.readU1();
        switch (requestName().value()) {
        case "cancel-streamlocal-forward@openssh.com": {
            this.requestSpecificFields = new GlobalRequestCancelStreamlocalForwardOpenssh(this._io);
            this.requestSpecificFields._read();
            break;
        }
        case "cancel-tcpip-forward": {
            this.requestSpecificFields = new GlobalRequestCancelTcpipForward(this._io);
            this.requestSpecificFields._read();
            break;
        }
        case "hostkeys-00@openssh.com": {
            this.requestSpecificFields = new GlobalRequestHostkeys00Openssh(this._io);
            this.requestSpecificFields._read();
            break;
        }
        case "hostkeys-prove-00@openssh.com": {
            this.requestSpecificFields = new GlobalRequestHostkeysProve00Openssh(this._io);
            this.requestSpecificFields._read();
            break;
        }
        case "streamlocal-forward@openssh.com": {
            this.requestSpecificFields = new GlobalRequestStreamlocalForwardOpenssh(this._io);
            this.requestSpecificFields._read();
            break;
        }
        case "tcpip-forward": {
            this.requestSpecificFields = new GlobalRequestTcpipForward(this._io);
            this.requestSpecificFields._read();
            break;
        }
        // A name matching none of the cases, including one that differs only in letter case, is
        // not rejected here but parsed as InvalidMessage.
        default: {
            this.requestSpecificFields = new InvalidMessage(this._io);
            this.requestSpecificFields._read();
            break;
        }
        }
        this._dirty = false;
    }

    /**
     * Repeats the read-time switch and casts the payload to the class that name selects. If
     * setRequestName or setRequestSpecificFields has left a payload of another class, the cast
     * throws ClassCastException.
     */
    public void _fetchInstances() {
        this.requestName._fetchInstances();
        switch (requestName().value()) {
        case "cancel-streamlocal-forward@openssh.com": {
            ((GlobalRequestCancelStreamlocalForwardOpenssh) this.requestSpecificFields)._fetchInstances();
            break;
        }
        case "cancel-tcpip-forward": {
            ((GlobalRequestCancelTcpipForward) this.requestSpecificFields)._fetchInstances();
            break;
        }
        case "hostkeys-00@openssh.com": {
            ((GlobalRequestHostkeys00Openssh) this.requestSpecificFields)._fetchInstances();
            break;
        }
        case "hostkeys-prove-00@openssh.com": {
            ((GlobalRequestHostkeysProve00Openssh) this.requestSpecificFields)._fetchInstances();
            break;
        }
        case "streamlocal-forward@openssh.com": {
            ((GlobalRequestStreamlocalForwardOpenssh) this.requestSpecificFields)._fetchInstances();
            break;
        }
        case "tcpip-forward": {
            ((GlobalRequestTcpipForward) this.requestSpecificFields)._fetchInstances();
            break;
        }
        default: {
            ((InvalidMessage) this.requestSpecificFields)._fetchInstances();
            break;
        }
        }
    }

    /**
     * Writes name, flag byte and payload in the same order _read consumed them. _assertNotDirty
     * rejects the call if any setter ran after the last _read or _check.
     */
    public void _write_Seq() {
        _assertNotDirty();
        this.requestName._write_Seq(this._io);
        this._io.writeU1(this.wantReply);
        switch (requestName().value()) {
        case "cancel-streamlocal-forward@openssh.com": {
            ((GlobalRequestCancelStreamlocalForwardOpenssh) this.requestSpecificFields)._write_Seq(this._io);
            break;
        }
        case "cancel-tcpip-forward": {
            ((GlobalRequestCancelTcpipForward) this.requestSpecificFields)._write_Seq(this._io);
            break;
        }
        case "hostkeys-00@openssh.com": {
            ((GlobalRequestHostkeys00Openssh) this.requestSpecificFields)._write_Seq(this._io);
            break;
        }
        case "hostkeys-prove-00@openssh.com": {
            ((GlobalRequestHostkeysProve00Openssh) this.requestSpecificFields)._write_Seq(this._io);
            break;
        }
        case "streamlocal-forward@openssh.com": {
            ((GlobalRequestStreamlocalForwardOpenssh) this.requestSpecificFields)._write_Seq(this._io);
            break;
        }
        case "tcpip-forward": {
            ((GlobalRequestTcpipForward) this.requestSpecificFields)._write_Seq(this._io);
            break;
        }
        default: {
            ((InvalidMessage) this.requestSpecificFields)._write_Seq(this._io);
            break;
        }
        }
    }

    /**
     * Switches on the name but changes nothing in any branch; the only state it changes is
     * clearing _dirty. A null requestName makes the String switch throw NullPointerException.
     */
    public void _check() {
        switch (requestName().value()) {
        case "cancel-streamlocal-forward@openssh.com": {
            break;
        }
        case "cancel-tcpip-forward": {
            break;
        }
        case "hostkeys-00@openssh.com": {
            break;
        }
        case "hostkeys-prove-00@openssh.com": {
            break;
        }
        case "streamlocal-forward@openssh.com": {
            break;
        }
        case "tcpip-forward": {
            break;
        }
        }
        this._dirty = false;
    }
    private AsciiString requestName;
    private int wantReply;
    /**
     * Declared as the common base type so one field can hold any of the seven payload classes;
     * which one it holds follows requestName.
     */
    private KaitaiStruct.ReadWrite requestSpecificFields;
    private SshMsgGlobalRequest _root;
    private KaitaiStruct.ReadWrite _parent;

    /**
     * Request name. May be one of a number of predefined standard methods, or may
     * be the name of a local method
     */
    public AsciiString requestName() {
        return requestName;
    }

    /**
     * Changing the name does not replace the payload, so the payload must be set to the matching
     * class before _check and _write_Seq.
     */
    public void setRequestName(AsciiString _v) {
        this._dirty = true;
        this.requestName = _v;
    }

    /**
     * Whether or not to reply upon completion of this request
     */
    public int wantReply() {
        return wantReply;
    }

    public void setWantReply(int _v) {
        this._dirty = true;
        this.wantReply = _v;
    }

    /**
     * Additional data, specific to different messages
     */
    public KaitaiStruct.ReadWrite requestSpecificFields() {
        return requestSpecificFields;
    }

    public void setRequestSpecificFields(KaitaiStruct.ReadWrite _v) {
        this._dirty = true;
        this.requestSpecificFields = _v;
    }
    public SshMsgGlobalRequest _root() { return _root; }

    public void set_root(SshMsgGlobalRequest _v) {
        this._dirty = true;
        this._root = _v;
    }
    public KaitaiStruct.ReadWrite _parent() {
        return _parent;
    }

    public void set_parent(KaitaiStruct.ReadWrite _v) {
        this._dirty = true;
        this._parent = _v;
    }
}

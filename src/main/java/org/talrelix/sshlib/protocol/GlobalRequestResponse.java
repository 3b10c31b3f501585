/*
 * Parses and writes the body of a global-request reply whose layout is chosen by a request type
 * that the caller supplies, not one read from the bytes. _read picks one of three body classes
 * from requestType and reads it from this object's stream. _fetchInstances and _write_Seq cast the
 * stored body back to the class that the same requestType selects, so requestType and the body
 * must stay matched between reading and writing. Every setter marks the object dirty, and _check
 * must then run before _write_Seq.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

/**
 * Response body for a GLOBAL_REQUEST, chosen by the type of the request.
 */
public class GlobalRequestResponse extends KaitaiStruct.ReadWrite {
    /**
     * No constructor reads anything, so globalRequestResponseFields stays null until _read runs or
     * the setter supplies a body.
     */
    public GlobalRequestResponse(SshEnums.GlobalRequestType requestType) {
        this(null, null, null, requestType);
    }

    public GlobalRequestResponse(KaitaiStream _io, SshEnums.GlobalRequestType requestType) {
        this(_io, null, null, requestType);
    }

    public GlobalRequestResponse(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SshEnums.GlobalRequestType requestType) {
        this(_io, _parent, null, requestType);
    }

    public GlobalRequestResponse(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, GlobalRequestResponse _root, SshEnums.GlobalRequestType requestType) {
        super(_io);
        this._parent = _parent;
        // A null root makes this object its own root.
        this._root = _root == null ? this : _root;
        this.requestType = requestType;
    }

    public void _read() {
        // TCPIP_FORWARD has a bound port and HOSTKEYS_PROVE_00_OPENSSH a list of signatures. Every
        // other type, and a null type, reads an empty body. A type that does not match the bytes reads the wrong layout without any
        // error here.
        if (requestType() != null) {
            switch (requestType()) {
            case TCPIP_FORWARD: {
                // The body object gets only the stream, so its parent is null and it is its own
                // root rather than pointing back here.
                this.globalRequestResponseFields = new GlobalRequestResponseTcpipForward(_io);
                this.globalRequestResponseFields._read();
                break;
            }
            case HOSTKEYS_PROVE_00_OPENSSH: {
                this.globalRequestResponseFields = new GlobalRequestResponseHostkeysProve00Openssh(_io);
                this.globalRequestResponseFields._read();
                break;
            }
            // Unlisted types share the empty body with the null case below, so they consume no
            // bytes.
            default: {
                this.globalRequestResponseFields = new GlobalRequestResponseEmpty(_io);
                this.globalRequestResponseFields._read();
                break;
            }
            }
        } else {
            this.globalRequestResponseFields = new GlobalRequestResponseEmpty(_io);
            this.globalRequestResponseFields._read();
        }
        _dirty = false;
    }

    /**
     * The cast follows the current requestType. If the type was changed after _read to select
     * another class, this throws ClassCastException. Before _read the body is null, and the call
     * throws NullPointerException.
     */
    public void _fetchInstances() {
        if (requestType() != null) {
            switch (requestType()) {
            case TCPIP_FORWARD: {
                ((GlobalRequestResponseTcpipForward) (this.globalRequestResponseFields))._fetchInstances();
                break;
            }
            case HOSTKEYS_PROVE_00_OPENSSH: {
                ((GlobalRequestResponseHostkeysProve00Openssh) (this.globalRequestResponseFields))._fetchInstances();
                break;
            }
            default: {
                ((GlobalRequestResponseEmpty) (this.globalRequestResponseFields))._fetchInstances();
                break;
            }
            }
        } else {
            ((GlobalRequestResponseEmpty) (this.globalRequestResponseFields))._fetchInstances();
        }
    }

    /**
     * Nothing is written for this object itself; only the body is. For example, TCPIP_FORWARD with
     * a GlobalRequestResponseTcpipForward body writes exactly four bytes.
     */
    public void _write_Seq() {
        _assertNotDirty();
        if (requestType() != null) {
            switch (requestType()) {
            case TCPIP_FORWARD: {
                ((GlobalRequestResponseTcpipForward) (this.globalRequestResponseFields))._write_Seq(this._io);
                break;
            }
            case HOSTKEYS_PROVE_00_OPENSSH: {
                ((GlobalRequestResponseHostkeysProve00Openssh) (this.globalRequestResponseFields))._write_Seq(this._io);
                break;
            }
            default: {
                ((GlobalRequestResponseEmpty) (this.globalRequestResponseFields))._write_Seq(this._io);
                break;
            }
            }
        } else {
            ((GlobalRequestResponseEmpty) (this.globalRequestResponseFields))._write_Seq(this._io);
        }
    }

    @Override
    public void _check() {
        // Only the dirty flag is cleared here. Whether the body's class fits requestType is tested
        // only by the casts in _write_Seq and _fetchInstances.
        if (requestType() != null) {
            switch (requestType()) {
            }
        }
        _dirty = false;
    }

    private KaitaiStruct.ReadWrite globalRequestResponseFields;
    private SshEnums.GlobalRequestType requestType;
    private GlobalRequestResponse _root;
    private KaitaiStruct.ReadWrite _parent;

    public KaitaiStruct.ReadWrite globalRequestResponseFields() {
        return globalRequestResponseFields;
    }

    /**
     * The value must be the class that requestType selects, or GlobalRequestResponseEmpty for an
     * unlisted or null type, or the later casts fail.
     */
    public void setGlobalRequestResponseFields(KaitaiStruct.ReadWrite _v) {
        _dirty = true;
        globalRequestResponseFields = _v;
    }

    public SshEnums.GlobalRequestType requestType() {
        return requestType;
    }

    /**
     * Changing the type does not rebuild the body, so set a matching body as well before calling
     * _check and writing.
     */
    public void setRequestType(SshEnums.GlobalRequestType _v) {
        _dirty = true;
        requestType = _v;
    }

    public GlobalRequestResponse _root() {
        return _root;
    }

    public void set_root(GlobalRequestResponse _v) {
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

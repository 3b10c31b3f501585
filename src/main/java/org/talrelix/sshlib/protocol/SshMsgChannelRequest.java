/*
 * Parses and writes a channel request message body. The body is a 32-bit big-endian recipient
 * channel, an ASCII request type string, a one-byte want-reply flag, then a payload whose class is
 * picked by the request type's string value. _read fills the fields in wire order, _write_Seq
 * emits them in the same order, and _fetchInstances walks into the same sub-objects. All three
 * switch on requestType().value(), so the payload object must be the class that matches that
 * string, and any string outside the listed cases is paired with InvalidMessage. Setters mark the
 * object dirty and _write_Seq asserts it is not dirty, so after editing fields call _check before
 * writing.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class SshMsgChannelRequest extends KaitaiStruct.ReadWrite {
    /**
     * Only wraps the file's bytes in a stream and does not parse them; call _read before using any
     * accessor, or the fields stay null and zero.
     */
    public static SshMsgChannelRequest fromFile(String fileName) throws IOException {
        return new SshMsgChannelRequest(new ByteBufferKaitaiStream(fileName));
    }

    public SshMsgChannelRequest() {
        this(null, null, null);
    }

    public SshMsgChannelRequest(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SshMsgChannelRequest(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    /**
     * Every shorter constructor funnels here; a null root makes this object its own root, so a
     * top-level message needs no extra setup.
     */
    public SshMsgChannelRequest(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SshMsgChannelRequest _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }

    /**
     * Reads strictly in wire order: the type string must be parsed before the switch, because its
     * value chooses the payload class. Each payload object is built from the stream alone, not
     * with this message passed as its parent.
     */
    public void _read() {
        this.recipientChannel = this._io.readU4be();
        this.requestType = new AsciiString(this._io);
        this.requestType._read();
        // Read as one unsigned byte, so the value lies in 0..255.
        this.wantReply = this._io.readU1();
        // Matching is exact and case-sensitive, so "Exec" or "exec " falls to the default case; a
        // null string value would make this switch throw NullPointerException.
        switch (requestType().value()) {
        case "env": {
            this.requestSpecificFields = new ChannelRequestEnv(this._io);
            this.requestSpecificFields._read();
            break;
        }
        case "exec": {
            this.requestSpecificFields = new ChannelRequestExec(this._io);
            this.requestSpecificFields._read();
            break;
        }
        case "exit-signal": {
            this.requestSpecificFields = new ChannelRequestExitSignal(this._io);
            this.requestSpecificFields._read();
            break;
        }
        case "exit-status": {
            this.requestSpecificFields = new ChannelRequestExitStatus(this._io);
            this.requestSpecificFields._read();
            break;
        }
        case "pty-req": {
            this.requestSpecificFields = new ChannelRequestPtyReq(this._io);
            this.requestSpecificFields._read();
            break;
        }
        case "shell": {
            this.requestSpecificFields = new ChannelRequestShell(this._io);
            this.requestSpecificFields._read();
            break;
        }
        case "signal": {
            this.requestSpecificFields = new ChannelRequestSignal(this._io);
            this.requestSpecificFields._read();
            break;
        }
        case "subsystem": {
            this.requestSpecificFields = new ChannelRequestSubsystem(this._io);
            this.requestSpecificFields._read();
            break;
        }
        case "window-change": {
            this.requestSpecificFields = new ChannelRequestWindowChange(this._io);
            this.requestSpecificFields._read();
            break;
        }
        case "x11": {
            this.requestSpecificFields = new ChannelRequestX11(this._io);
            this.requestSpecificFields._read();
            break;
        }
        case "x11-req": {
            this.requestSpecificFields = new ChannelRequestX11Req(this._io);
            this.requestSpecificFields._read();
            break;
        }
        case "xon-xoff": {
            this.requestSpecificFields = new ChannelRequestXonXoff(this._io);
            this.requestSpecificFields._read();
            break;
        }
        // A type name not listed above is handed to InvalidMessage rather than rejected by this
        // method.
        default: {
            this.requestSpecificFields = new InvalidMessage(this._io);
            this.requestSpecificFields._read();
            break;
        }
        }
        // Cleared only at the end, so a _read that throws part way leaves the dirty flag as it
        // was.
        _dirty = false;
    }

    /**
     * Descends into the payload object that _read created; each cast throws ClassCastException if
     * setRequestSpecificFields was given an object that does not match the current request type.
     */
    public void _fetchInstances() {
        this.requestType._fetchInstances();
        switch (requestType().value()) {
        case "env": {
            ((ChannelRequestEnv) this.requestSpecificFields)._fetchInstances();
            break;
        }
        case "exec": {
            ((ChannelRequestExec) this.requestSpecificFields)._fetchInstances();
            break;
        }
        case "exit-signal": {
            ((ChannelRequestExitSignal) this.requestSpecificFields)._fetchInstances();
            break;
        }
        case "exit-status": {
            ((ChannelRequestExitStatus) this.requestSpecificFields)._fetchInstances();
            break;
        }
        case "pty-req": {
            ((ChannelRequestPtyReq) this.requestSpecificFields)._fetchInstances();
            break;
        }
        case "shell": {
            ((ChannelRequestShell) this.requestSpecificFields)._fetchInstances();
            break;
        }
        case "signal": {
            ((ChannelRequestSignal) this.requestSpecificFields)._fetchInstances();
            break;
        }
        case "subsystem": {
            ((ChannelRequestSubsystem) this.requestSpecificFields)._fetchInstances();
            break;
        }
        case "window-change": {
            ((ChannelRequestWindowChange) this.requestSpecificFields)._fetchInstances();
            break;
        }
        case "x11": {
            ((ChannelRequestX11) this.requestSpecificFields)._fetchInstances();
            break;
        }
        case "x11-req": {
            ((ChannelRequestX11Req) this.requestSpecificFields)._fetchInstances();
            break;
        }
        case "xon-xoff": {
            ((ChannelRequestXonXoff) this.requestSpecificFields)._fetchInstances();
            break;
        }
        default: {
            ((InvalidMessage) this.requestSpecificFields)._fetchInstances();
            break;
        }
        }
    }

    /**
     * Writes the four items in the order _read consumed them, so a read-then-write round trip
     * keeps the layout; for type "exec" it writes the channel, the string, the flag byte, then the
     * ChannelRequestExec payload.
     */
    public void _write_Seq() {
        _assertNotDirty();
        this._io.writeU4be(this.recipientChannel);
        this.requestType._write_Seq(this._io);
        this._io.writeU1(this.wantReply);
        // If setRequestType changes the string, setRequestSpecificFields must also supply the
        // matching class, or the cast in the chosen case fails at write time.
        switch (requestType().value()) {
        case "env": {
            ((ChannelRequestEnv) this.requestSpecificFields)._write_Seq(this._io);
            break;
        }
        case "exec": {
            ((ChannelRequestExec) this.requestSpecificFields)._write_Seq(this._io);
            break;
        }
        case "exit-signal": {
            ((ChannelRequestExitSignal) this.requestSpecificFields)._write_Seq(this._io);
            break;
        }
        case "exit-status": {
            ((ChannelRequestExitStatus) this.requestSpecificFields)._write_Seq(this._io);
            break;
        }
        case "pty-req": {
            ((ChannelRequestPtyReq) this.requestSpecificFields)._write_Seq(this._io);
            break;
        }
        case "shell": {
            ((ChannelRequestShell) this.requestSpecificFields)._write_Seq(this._io);
            break;
        }
        case "signal": {
            ((ChannelRequestSignal) this.requestSpecificFields)._write_Seq(this._io);
            break;
        }
        case "subsystem": {
            ((ChannelRequestSubsystem) this.requestSpecificFields)._write_Seq(this._io);
            break;
        }
        case "window-change": {
            ((ChannelRequestWindowChange) this.requestSpecificFields)._write_Seq(this._io);
            break;
        }
        case "x11": {
            ((ChannelRequestX11) this.requestSpecificFields)._write_Seq(this._io);
            break;
        }
        case "x11-req": {
            ((ChannelRequestX11Req) this.requestSpecificFields)._write_Seq(this._io);
            break;
        }
        case "xon-xoff": {
            ((ChannelRequestXonXoff) this.requestSpecificFields)._write_Seq(this._io);
            break;
        }
        default: {
            ((InvalidMessage) this.requestSpecificFields)._write_Seq(this._io);
            break;
        }
        }
    }

    /**
     * Only clears the dirty flag. The empty switch still calls requestType().value(), so a null
     * request type throws here, and the payload class is not compared with the type string.
     */
    public void _check() {
        switch (requestType().value()) {
        default: {
            break;
        }
        }
        _dirty = false;
    }
    /**
     * Holds an unsigned 32-bit value in a long, range 0..4294967295.
     */
    private long recipientChannel;
    private AsciiString requestType;
    private int wantReply;
    /**
     * The concrete class depends on requestType; it is typed only as ReadWrite, so callers cast it
     * according to the type string.
     */
    private ReadWrite requestSpecificFields;
    private SshMsgChannelRequest _root;
    private KaitaiStruct.ReadWrite _parent;
    public long recipientChannel() { return recipientChannel; }
    /**
     * Each setter marks the object dirty, which blocks _write_Seq until _check or _read runs
     * again.
     */
    public void setRecipientChannel(long _v) { _dirty = true; recipientChannel = _v; }
    public AsciiString requestType() { return requestType; }
    public void setRequestType(AsciiString _v) { _dirty = true; requestType = _v; }
    public int wantReply() { return wantReply; }
    public void setWantReply(int _v) { _dirty = true; wantReply = _v; }
    public ReadWrite requestSpecificFields() { return requestSpecificFields; }
    public void setRequestSpecificFields(ReadWrite _v) { _dirty = true; requestSpecificFields = _v; }
    public SshMsgChannelRequest _root() { return _root; }
    public void set_root(SshMsgChannelRequest _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

/*
 * Parses and writes a channel open request: an ASCII channel type string, then three unsigned
 * 32-bit big-endian numbers for sender channel, initial window size and maximum packet size, then
 * a payload whose structure depends on the channel type. The same switch over
 * channelType().value() drives _read, _fetchInstances and _write_Seq, so the type string must be
 * read or set before the payload is touched. The payload object must also be of the class that
 * switch expects. Seven type strings map to dedicated payload classes, and any other string falls
 * to InvalidMessage. Setters mark the object dirty, and _check clears the flag before writing.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class SshMsgChannelOpen extends KaitaiStruct.ReadWrite {
    public static SshMsgChannelOpen fromFile(String fileName) throws IOException {
        // This builds the object over the file's bytes but does not parse them, so call _read
        // afterwards.
        return new SshMsgChannelOpen(new ByteBufferKaitaiStream(fileName));
    }

    public SshMsgChannelOpen() {
        this(null, null, null);
    }

    public SshMsgChannelOpen(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SshMsgChannelOpen(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public SshMsgChannelOpen(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SshMsgChannelOpen _root) {
        super(_io);
        this._parent = _parent;
        // Without an explicit root, this message becomes the root handed out by _root().
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        // The type string comes first on the wire and must be parsed before the switch below,
        // which dispatches on its value.
        this.channelType = new AsciiString(this._io);
        this.channelType._read();
        this.senderChannel = this._io.readU4be();
        this.initialWindowSize = this._io.readU4be();
        // All three counts are unsigned 32-bit big-endian values held in longs, so a window of
        // 2097152 is read from the bytes 00 20 00 00.
        this.maximumPacketSize = this._io.readU4be();
        {
            // Matching is exact string equality, so "Session" or "x11 " do not match and go to the
            // default branch. For example, a type of "direct-tcpip" makes the remaining bytes
            // parse as ChannelOpenDirectTcpip.
            switch (this.channelType().value()) {
            case "x11": {
                this.channelSpecificData = new ChannelOpenX11(this._io);
                this.channelSpecificData._read();
                break;
            }
            case "direct-streamlocal@openssh.com": {
                this.channelSpecificData = new ChannelOpenDirectStreamlocalOpenssh(this._io);
                this.channelSpecificData._read();
                break;
            }
            case "direct-tcpip": {
                this.channelSpecificData = new ChannelOpenDirectTcpip(this._io);
                this.channelSpecificData._read();
                break;
            }
            case "session": {
                this.channelSpecificData = new ChannelOpenSession(this._io);
                this.channelSpecificData._read();
                break;
            }
            case "tun@openssh.com": {
                this.channelSpecificData = new ChannelOpenTunOpenssh(this._io);
                this.channelSpecificData._read();
                break;
            }
            case "forwarded-streamlocal@openssh.com": {
                this.channelSpecificData = new ChannelOpenForwardedStreamlocalOpenssh(this._io);
                this.channelSpecificData._read();
                break;
            }
            case "forwarded-tcpip": {
                this.channelSpecificData = new ChannelOpenForwardedTcpip(this._io);
                this.channelSpecificData._read();
                break;
            }
            // Any channel type not listed above is handed to InvalidMessage instead of raising an
            // error here.
            default: {
                this.channelSpecificData = new InvalidMessage(this._io);
                this.channelSpecificData._read();
                break;
            }
            }
        }
        // Clearing the flag after parsing lets a freshly read message be written back without
        // calling _check first.
        _dirty = false;
    }
    public void _fetchInstances() {
        // The type string fetches first, then the payload branch is picked from the same value
        // that was used while reading.
        this.channelType._fetchInstances();
        {
            // The casts assume channelSpecificData still has the class chosen for the current
            // channelType. Replacing one without the other leads to a ClassCastException here and
            // in _write_Seq.
            switch (this.channelType().value()) {
            case "x11": {
                ((ChannelOpenX11) (this.channelSpecificData))._fetchInstances();
                break;
            }
            case "direct-streamlocal@openssh.com": {
                ((ChannelOpenDirectStreamlocalOpenssh) (this.channelSpecificData))._fetchInstances();
                break;
            }
            case "direct-tcpip": {
                ((ChannelOpenDirectTcpip) (this.channelSpecificData))._fetchInstances();
                break;
            }
            case "session": {
                ((ChannelOpenSession) (this.channelSpecificData))._fetchInstances();
                break;
            }
            case "tun@openssh.com": {
                ((ChannelOpenTunOpenssh) (this.channelSpecificData))._fetchInstances();
                break;
            }
            case "forwarded-streamlocal@openssh.com": {
                ((ChannelOpenForwardedStreamlocalOpenssh) (this.channelSpecificData))._fetchInstances();
                break;
            }
            case "forwarded-tcpip": {
                ((ChannelOpenForwardedTcpip) (this.channelSpecificData))._fetchInstances();
                break;
            }
            default: {
                ((InvalidMessage) (this.channelSpecificData))._fetchInstances();
                break;
            }
            }
        }
    }
    public void _write_Seq() {
        _assertNotDirty();
        // Fields are written in the same order _read consumed them, with each nested part writing
        // into this object's stream.
        this.channelType._write_Seq(this._io);
        this._io.writeU4be(this.senderChannel);
        this._io.writeU4be(this.initialWindowSize);
        this._io.writeU4be(this.maximumPacketSize);
        {
            // A type string of "session" writes the payload as ChannelOpenSession, so after
            // setChannelType the payload must be replaced with a matching object as well.
            switch (this.channelType().value()) {
            case "x11": {
                ((ChannelOpenX11) (this.channelSpecificData))._write_Seq(this._io);
                break;
            }
            case "direct-streamlocal@openssh.com": {
                ((ChannelOpenDirectStreamlocalOpenssh) (this.channelSpecificData))._write_Seq(this._io);
                break;
            }
            case "direct-tcpip": {
                ((ChannelOpenDirectTcpip) (this.channelSpecificData))._write_Seq(this._io);
                break;
            }
            case "session": {
                ((ChannelOpenSession) (this.channelSpecificData))._write_Seq(this._io);
                break;
            }
            case "tun@openssh.com": {
                ((ChannelOpenTunOpenssh) (this.channelSpecificData))._write_Seq(this._io);
                break;
            }
            case "forwarded-streamlocal@openssh.com": {
                ((ChannelOpenForwardedStreamlocalOpenssh) (this.channelSpecificData))._write_Seq(this._io);
                break;
            }
            case "forwarded-tcpip": {
                ((ChannelOpenForwardedTcpip) (this.channelSpecificData))._write_Seq(this._io);
                break;
            }
            default: {
                ((InvalidMessage) (this.channelSpecificData))._write_Seq(this._io);
                break;
            }
            }
        }
    }
    @Override
    public void _check() {
        {
            // Every branch is empty, so beyond evaluating channelType().value() this method only
            // clears the dirty flag; it does not compare the payload class with the type.
            switch (this.channelType().value()) {
            case "x11": {
                break;
            }
            case "direct-streamlocal@openssh.com": {
                break;
            }
            case "direct-tcpip": {
                break;
            }
            case "session": {
                break;
            }
            case "tun@openssh.com": {
                break;
            }
            case "forwarded-streamlocal@openssh.com": {
                break;
            }
            case "forwarded-tcpip": {
                break;
            }
            }
        }
        _dirty = false;
    }
    private AsciiString channelType;
    private long senderChannel;
    private long initialWindowSize;
    private long maximumPacketSize;
    /**
     * Declared with the common base type because its concrete class depends on channelType at read
     * time.
     */
    private KaitaiStruct.ReadWrite channelSpecificData;
    private SshMsgChannelOpen _root;
    private KaitaiStruct.ReadWrite _parent;
    public AsciiString channelType() { return channelType; }
    public void setChannelType(AsciiString _v) { _dirty = true; channelType = _v; }
    public long senderChannel() { return senderChannel; }
    public void setSenderChannel(long _v) { _dirty = true; senderChannel = _v; }
    public long initialWindowSize() { return initialWindowSize; }
    public void setInitialWindowSize(long _v) { _dirty = true; initialWindowSize = _v; }
    public long maximumPacketSize() { return maximumPacketSize; }
    public void setMaximumPacketSize(long _v) { _dirty = true; maximumPacketSize = _v; }
    public KaitaiStruct.ReadWrite channelSpecificData() { return channelSpecificData; }
    public void setChannelSpecificData(KaitaiStruct.ReadWrite _v) { _dirty = true; channelSpecificData = _v; }
    public SshMsgChannelOpen _root() { return _root; }
    public void set_root(SshMsgChannelOpen _v) { _dirty = true; _root = _v; }
    @Override
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

/*
 * Reads and writes an environment-variable pair as two consecutive length-prefixed byte strings,
 * with the name first and the value second. Both nested ByteString objects are built on this
 * object's stream, so the value's length prefix is read from the byte after the name's last byte.
 * No check here ties either string to a character set or content rule. _check only clears the
 * dirty flag that setters raise and that _write_Seq asserts is clear.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class ChannelRequestEnv extends KaitaiStruct.ReadWrite {
    public static ChannelRequestEnv fromFile(String fileName) throws IOException {
        return new ChannelRequestEnv(new ByteBufferKaitaiStream(fileName));
    }

    public ChannelRequestEnv() {
        this(null, null, null);
    }

    public ChannelRequestEnv(KaitaiStream _io) {
        this(_io, null, null);
    }

    public ChannelRequestEnv(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public ChannelRequestEnv(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, ChannelRequestEnv _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        // Swapping these two reads would assign the name's bytes to the value.
        this.variableName = new ByteString(this._io);
        this.variableName._read();
        this.variableValue = new ByteString(this._io);
        this.variableValue._read();
        this._dirty = false;
    }

    /**
     * Throws if called before _read or the setters have filled both fields.
     */
    public void _fetchInstances() {
        this.variableName._fetchInstances();
        this.variableValue._fetchInstances();
    }

    /**
     * Writes the name and then the value, the same order _read consumes.
     */
    public void _write_Seq() {
        _assertNotDirty();
        this.variableName._write_Seq(this._io);
        this.variableValue._write_Seq(this._io);
    }

    public void _check() {
        this._dirty = false;
    }
    private ByteString variableName;
    private ByteString variableValue;
    private ChannelRequestEnv _root;
    private KaitaiStruct.ReadWrite _parent;
    public ByteString variableName() { return variableName; }
    public void setVariableName(ByteString _v) { _dirty = true; variableName = _v; }
    public ByteString variableValue() { return variableValue; }
    public void setVariableValue(ByteString _v) { _dirty = true; variableValue = _v; }
    public ChannelRequestEnv _root() { return _root; }
    public void set_root(ChannelRequestEnv _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

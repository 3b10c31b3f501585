/*
 * Models an agent extension request: a name string followed by raw data that runs to the end of
 * the stream. The data has no length prefix, so the stream passed in must hold exactly this
 * message, both when reading and when writing.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.ConsistencyError;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class SshAgentcExtension extends KaitaiStruct.ReadWrite {
    public static SshAgentcExtension fromFile(String fileName) throws IOException {
        return new SshAgentcExtension(new ByteBufferKaitaiStream(fileName));
    }

    public SshAgentcExtension() {
        this(null, null, null);
    }

    public SshAgentcExtension(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SshAgentcExtension(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public SshAgentcExtension(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SshAgentcExtension _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }

    public void _read() {
        this.extensionName = new ByteString(this._io);
        this.extensionName._read();
        // readBytesFull takes every remaining byte, so any trailing bytes become part of the
        // extension data; an empty remainder gives a zero-length array.
        this.extensionData = this._io.readBytesFull();
        this._dirty = false;
    }

    public void _fetchInstances() {
        this.extensionName._fetchInstances();
    }

    public void _write_Seq() {
        _assertNotDirty();
        this.extensionName._write_Seq(this._io);
        this._io.writeBytes(this.extensionData);
        // Writing must fill the stream exactly. If 3 bytes remain after the data, the error
        // reports expected 0 and actual 3.
        if (!this._io.isEof()) { throw new ConsistencyError("extension_data", 0, _io().size() - _io().pos()); }
    }

    /**
     * This only clears the dirty flag; the end-of-stream rule is enforced at write time, not here.
     */
    public void _check() {
        this._dirty = false;
    }

    private ByteString extensionName;
    private byte[] extensionData;
    private SshAgentcExtension _root;
    private KaitaiStruct.ReadWrite _parent;

    public ByteString extensionName() {
        return extensionName;
    }

    public void setExtensionName(ByteString _v) {
        this._dirty = true;
        this.extensionName = _v;
    }

    public byte[] extensionData() {
        return extensionData;
    }

    /**
     * The array is stored as given, so its length fixes how large the output stream must be after
     * the name.
     */
    public void setExtensionData(byte[] _v) {
        this._dirty = true;
        this.extensionData = _v;
    }

    public SshAgentcExtension _root() {
        return _root;
    }

    public void set_root(SshAgentcExtension _v) {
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

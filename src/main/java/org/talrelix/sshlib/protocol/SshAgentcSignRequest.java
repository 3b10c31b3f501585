/*
 * Parses and re-serializes a message made of a key blob, a data blob and a 32-bit flags word,
 * taken in that order from one KaitaiStream. _read fills the fields from the stream, and the
 * setters change them and mark the object dirty. _check clears that mark, and _write_Seq writes
 * the same three fields back in the same order. Both ByteString children are built on this
 * object's stream, so each consumes its bytes before the next one starts reading.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class SshAgentcSignRequest extends KaitaiStruct.ReadWrite {
    /**
     * Only wraps the file in a stream; the caller still has to call _read before any accessor
     * returns data.
     */
    public static SshAgentcSignRequest fromFile(String fileName) throws IOException {
        return new SshAgentcSignRequest(new ByteBufferKaitaiStream(fileName));
    }

    public SshAgentcSignRequest() {
        this(null, null, null);
    }

    public SshAgentcSignRequest(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SshAgentcSignRequest(KaitaiStream _io, KaitaiStruct.ReadWrite parent) {
        this(_io, parent, null);
    }

    public SshAgentcSignRequest(KaitaiStream _io, KaitaiStruct.ReadWrite parent, SshAgentcSignRequest root) {
        super(_io);
        this.parent = parent;
        // With no root given, the object treats itself as the root of its tree.
        this.root = root == null ? this : root;
    }
    public void _read() {
        this.keyBlob = new ByteString(this._io);
        this.keyBlob._read();
        this.data = new ByteString(this._io);
        this.data._read();
        // readU4be reads four big-endian bytes as unsigned, so the result needs a long: bytes FF
        // FF FF FF give 4294967295, which an int could not hold.
        this.flags = this._io.readU4be();
        _dirty = false;
    }

    public void _fetchInstances() {
        this.keyBlob._fetchInstances();
        this.data._fetchInstances();
    }

    public void _write_Seq() {
        // Any setter call leaves _dirty true, so _check or a fresh _read must run before this
        // write.
        _assertNotDirty();
        this.keyBlob._write_Seq(this._io);
        this.data._write_Seq(this._io);
        this._io.writeU4be(this.flags);
    }

    public void _check() {
        _dirty = false;
    }
    private ByteString keyBlob;
    private ByteString data;
    private long flags;
    private SshAgentcSignRequest root;
    private KaitaiStruct.ReadWrite parent;

    public ByteString keyBlob() { return keyBlob; }
    public void setKeyBlob(ByteString _v) { _dirty = true; keyBlob = _v; }
    public ByteString data() { return data; }
    public void setData(ByteString _v) { _dirty = true; data = _v; }
    public long flags() { return flags; }
    public void setFlags(long _v) { _dirty = true; flags = _v; }
    public SshAgentcSignRequest _root() { return root; }
    public void set_root(SshAgentcSignRequest _v) { _dirty = true; root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; parent = _v; }
}

/*
 * Splits a byte sequence into two raw parts placed back to back, with sizes given by the caller
 * rather than read from the data, and writes them back in the same order. Reading fills pqData,
 * then classicalData. Setters mark the object dirty. After changing fields, call _check, which
 * clears that flag, before _write_Seq, which refuses to run on a dirty object.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ConsistencyError;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

/**
 * SSH hybrid key exchange blob
 * 
 * Format:
 * - [pq_data (raw)] + [classical_data (raw)]
 * 
 * Notes:
 * - Neither component has a length prefix; both lengths are supplied by the caller.
 */
public class SshHybridKexBlob extends KaitaiStruct.ReadWrite {
    public SshHybridKexBlob(long lenPqData, long lenClassicalData) {
        this(null, null, null, lenPqData, lenClassicalData);
    }

    public SshHybridKexBlob(KaitaiStream _io, long lenPqData, long lenClassicalData) {
        this(_io, null, null, lenPqData, lenClassicalData);
    }

    public SshHybridKexBlob(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, long lenPqData, long lenClassicalData) {
        this(_io, _parent, null, lenPqData, lenClassicalData);
    }

    public SshHybridKexBlob(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SshHybridKexBlob _root, long lenPqData, long lenClassicalData) {
        super(_io);
        this._parent = _parent;
        // With no root given, this object is its own root.
        this._root = _root == null ? this : _root;
        this.lenPqData = lenPqData;
        this.lenClassicalData = lenClassicalData;
    }
    public void _read() {
        // Part boundaries come only from the two lengths. With lengths 10 and 5, bytes 0 to 9
        // become pqData, bytes 10 to 14 become classicalData, and anything after byte 14 is left
        // in the stream.
        this.pqData = this._io.readBytes(lenPqData());
        this.classicalData = this._io.readBytes(lenClassicalData());
        _dirty = false;
    }

    public void _fetchInstances() {
    }

    public void _write_Seq() {
        _assertNotDirty();
        // No length prefix is written, so whoever reads the result must know both lengths in
        // advance.
        this._io.writeBytes(this.pqData);
        this._io.writeBytes(this.classicalData);
    }

    @Override
    public void _check() {
        // Both arrays must be set before this runs, and each must match its declared length
        // exactly.
        if (this.pqData.length != lenPqData()) {
            throw new ConsistencyError("pq_data", lenPqData(), this.pqData.length);
        }
        if (this.classicalData.length != lenClassicalData()) {
            throw new ConsistencyError("classical_data", lenClassicalData(), this.classicalData.length);
        }
        _dirty = false;
    }

    private byte[] pqData;
    private byte[] classicalData;
    private long lenPqData;
    private long lenClassicalData;
    private SshHybridKexBlob _root;
    private KaitaiStruct.ReadWrite _parent;
    public byte[] pqData() { return pqData; }
    public void setPqData(byte[] _v) { _dirty = true; pqData = _v; }
    public byte[] classicalData() { return classicalData; }
    public void setClassicalData(byte[] _v) { _dirty = true; classicalData = _v; }
    public long lenPqData() { return lenPqData; }
    /**
     * Changing a length marks the object dirty, since the stored arrays may no longer match it.
     */
    public void setLenPqData(long _v) { _dirty = true; lenPqData = _v; }
    public long lenClassicalData() { return lenClassicalData; }
    public void setLenClassicalData(long _v) { _dirty = true; lenClassicalData = _v; }
    public SshHybridKexBlob _root() { return _root; }
    public void set_root(SshHybridKexBlob _v) { _dirty = true; _root = _v; }
    @Override
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

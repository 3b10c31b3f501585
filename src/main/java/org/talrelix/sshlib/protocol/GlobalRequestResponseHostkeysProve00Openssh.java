/*
 * Decodes and re-encodes a body made only of ByteString entries stored in signatures, consumed
 * until the stream is exhausted. The constructors just attach the stream and tree links, and _read
 * must be called to populate the list. After that, _fetchInstances, _check and _write_Seq each
 * iterate it in order. Because setters set _dirty and _write_Seq asserts it is clear, any replaced
 * list or link must pass through _check before serialization.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.ConsistencyError;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GlobalRequestResponseHostkeysProve00Openssh extends KaitaiStruct.ReadWrite {
    public static GlobalRequestResponseHostkeysProve00Openssh fromFile(String fileName) throws IOException {
        return new GlobalRequestResponseHostkeysProve00Openssh(new ByteBufferKaitaiStream(fileName));
    }

    public GlobalRequestResponseHostkeysProve00Openssh() {
        this(null, null, null);
    }

    public GlobalRequestResponseHostkeysProve00Openssh(KaitaiStream _io) {
        this(_io, null, null);
    }

    public GlobalRequestResponseHostkeysProve00Openssh(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public GlobalRequestResponseHostkeysProve00Openssh(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, GlobalRequestResponseHostkeysProve00Openssh _root) {
        super(_io);
        this._parent = _parent;
        // If the caller gives no root, this instance serves as the root.
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        this.signatures = new ArrayList<ByteString>();
        {
            int i = 0;
            // The list length is never encoded, so its end is found only by isEof. A stream
            // holding exactly two entries yields a two-element list, and an empty stream yields an
            // empty list.
            while (!this._io.isEof()) {
                this.signatures.add(new ByteString(this._io));
                this.signatures.get((this.signatures.size() - 1))._read();
                i++;
            }
        }
        _dirty = false;
    }

    public void _fetchInstances() {
        for (int i = 0; i < this.signatures.size(); i++) {
            this.signatures.get(i)._fetchInstances();
        }
    }

    public void _write_Seq() {
        _assertNotDirty();
        for (int i = 0; i < this.signatures.size(); i++) {
            // Writing assumes a preallocated stream whose size equals the total encoded length.
            // Running out of space before an entry, or leaving unused bytes after the last one,
            // both throw ConsistencyError.
            if (this._io.isEof()) {
                throw new ConsistencyError("signatures", 0, this._io.size() - this._io.pos());
            }
            this.signatures.get((i))._write_Seq(this._io);
        }
        if (!this._io.isEof()) {
            throw new ConsistencyError("signatures", 0, this._io.size() - this._io.pos());
        }
    }

    @Override
    public void _check() {
        for (int i = 0; i < this.signatures.size(); i++) {
        }
        _dirty = false;
    }
    private List<ByteString> signatures;
    private GlobalRequestResponseHostkeysProve00Openssh _root;
    private KaitaiStruct.ReadWrite _parent;
    public List<ByteString> signatures() { return signatures; }
    /**
     * Replacing the list marks the object dirty; the reference is stored as given and later calls
     * walk that same list.
     */
    public void setSignatures(List<ByteString> _v) { _dirty = true; signatures = _v; }
    public GlobalRequestResponseHostkeysProve00Openssh _root() { return _root; }
    public void set_root(GlobalRequestResponseHostkeysProve00Openssh _v) { _dirty = true; _root = _v; }
    @Override
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

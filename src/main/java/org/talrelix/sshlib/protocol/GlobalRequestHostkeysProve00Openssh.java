/*
 * Holds a list of ByteString values that fill the stream from the current position to its end,
 * with no count or length prefix of its own. _read appends elements until isEof, _write_Seq emits
 * them back in list order, and _fetchInstances passes through to each element. Setters raise the
 * dirty flag that _assertNotDirty checks, so a changed object needs a _check call before it can be
 * written.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.ConsistencyError;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GlobalRequestHostkeysProve00Openssh extends KaitaiStruct.ReadWrite {
    public static GlobalRequestHostkeysProve00Openssh fromFile(String fileName) throws IOException {
        return new GlobalRequestHostkeysProve00Openssh(new ByteBufferKaitaiStream(fileName));
    }

    public GlobalRequestHostkeysProve00Openssh() {
        this(null, null, null);
    }

    public GlobalRequestHostkeysProve00Openssh(KaitaiStream _io) {
        this(_io, null, null);
    }

    public GlobalRequestHostkeysProve00Openssh(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public GlobalRequestHostkeysProve00Openssh(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, GlobalRequestHostkeysProve00Openssh _root) {
        super(_io);
        this._parent = _parent;
        // Passing null for the root makes this object the root of its own tree.
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        this.hostkeys = new ArrayList<ByteString>();
        {
            int i = 0;
            while (!this._io.isEof()) {
                this.hostkeys.add(new ByteString(this._io));
                // Each element is read right after it is added, which advances the shared stream
                // to where the next one begins.
                this.hostkeys.get((this.hostkeys.size() - 1))._read();
                i++;
            }
        }
        _dirty = false;
    }

    public void _fetchInstances() {
        for (int i = 0; i < this.hostkeys.size(); i++) {
            this.hostkeys.get(i)._fetchInstances();
        }
    }

    public void _write_Seq() {
        _assertNotDirty();
        for (int i = 0; i < this.hostkeys.size(); i++) {
            // Writing needs a stream whose size matches the encoded list exactly: if the stream is
            // already full before element i, or bytes are left after the last element,
            // ConsistencyError is thrown with the remaining byte count.
            if (this._io.isEof()) {
                throw new ConsistencyError("hostkeys", 0, this._io.size() - this._io.pos());
            }
            this.hostkeys.get((i))._write_Seq(this._io);
        }
        if (!this._io.isEof()) {
            throw new ConsistencyError("hostkeys", 0, this._io.size() - this._io.pos());
        }
    }

    @Override
    public void _check() {
        for (int i = 0; i < this.hostkeys.size(); i++) {
        }
        _dirty = false;
    }
    private List<ByteString> hostkeys;
    private GlobalRequestHostkeysProve00Openssh _root;
    private KaitaiStruct.ReadWrite _parent;
    public List<ByteString> hostkeys() { return hostkeys; }
    public void setHostkeys(List<ByteString> _v) { _dirty = true; hostkeys = _v; }
    public GlobalRequestHostkeysProve00Openssh _root() { return _root; }
    public void set_root(GlobalRequestHostkeysProve00Openssh _v) { _dirty = true; _root = _v; }
    @Override
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

/*
 * Parses and rebuilds a payload made only of ByteString elements, read one after another until the
 * stream ends and kept in the hostkeys list. The constructors only bind the stream, parent and
 * root. _read fills the list, and _fetchInstances, _check and _write_Seq walk it again in order.
 * Every setter marks the object dirty, and _write_Seq refuses to run until _read or _check has
 * cleared that flag, so edits must be followed by _check before writing.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.ConsistencyError;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GlobalRequestHostkeys00Openssh extends KaitaiStruct.ReadWrite {
    public static GlobalRequestHostkeys00Openssh fromFile(String fileName) throws IOException {
        return new GlobalRequestHostkeys00Openssh(new ByteBufferKaitaiStream(fileName));
    }

    public GlobalRequestHostkeys00Openssh() {
        this(null, null, null);
    }

    public GlobalRequestHostkeys00Openssh(KaitaiStream _io) {
        this(_io, null, null);
    }

    public GlobalRequestHostkeys00Openssh(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public GlobalRequestHostkeys00Openssh(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, GlobalRequestHostkeys00Openssh _root) {
        super(_io);
        this._parent = _parent;
        // With no root given, the object is its own root.
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        this.hostkeys = new ArrayList<ByteString>();
        {
            int i = 0;
            // There is no count field, so the loop stops only at end of stream: an empty stream
            // yields an empty list, and any trailing bytes are read as further elements.
            while (!this._io.isEof()) {
                this.hostkeys.add(new ByteString(this._io));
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
            // The target stream must be sized in advance: reaching its end before an element is
            // written raises ConsistencyError, and so do bytes left over after the loop, with the
            // remaining count reported.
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
    private GlobalRequestHostkeys00Openssh _root;
    private KaitaiStruct.ReadWrite _parent;
    public List<ByteString> hostkeys() { return hostkeys; }
    public void setHostkeys(List<ByteString> _v) { _dirty = true; hostkeys = _v; }
    public GlobalRequestHostkeys00Openssh _root() { return _root; }
    public void set_root(GlobalRequestHostkeys00Openssh _v) { _dirty = true; _root = _v; }
    @Override
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

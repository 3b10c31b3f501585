/*
 * Reads or writes a structure consisting solely of a ByteString named signature, using the
 * KaitaiStream held in _io. _read creates the child on that stream and parses it right away.
 * _fetchInstances and _write_Seq delegate to the child, and every setter, including the root and
 * parent ones, marks the object dirty until _check runs.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class SshEd448SignatureBlob extends KaitaiStruct.ReadWrite {
    /**
     * Produces an unparsed object; call _read on it before reading signature().
     */
    public static SshEd448SignatureBlob fromFile(String fileName) throws IOException {
        return new SshEd448SignatureBlob(new ByteBufferKaitaiStream(fileName));
    }

    public SshEd448SignatureBlob() {
        this(null, null, null);
    }

    public SshEd448SignatureBlob(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SshEd448SignatureBlob(KaitaiStream _io, KaitaiStruct.ReadWrite parent) {
        this(_io, parent, null);
    }

    public SshEd448SignatureBlob(KaitaiStream _io, KaitaiStruct.ReadWrite parent, SshEd448SignatureBlob root) {
        super(_io);
        this.parent = parent;
        // When root is null, the object becomes its own root.
        this.root = root == null ? this : root;
    }
    public void _read() {
        this.signature = new ByteString(this._io);
        this.signature._read();
        _dirty = false;
    }

    public void _fetchInstances() {
        this.signature._fetchInstances();
    }

    public void _write_Seq() {
        // Writing stops here while the dirty flag is set, so after setSignature call _check before
        // this.
        _assertNotDirty();
        this.signature._write_Seq(this._io);
    }

    public void _check() {
        // Resets the flag without inspecting signature.
        _dirty = false;
    }
    private ByteString signature;
    private SshEd448SignatureBlob root;
    private KaitaiStruct.ReadWrite parent;

    public ByteString signature() { return signature; }
    public void setSignature(ByteString _v) { _dirty = true; signature = _v; }
    public SshEd448SignatureBlob _root() { return root; }
    public void set_root(SshEd448SignatureBlob _v) { _dirty = true; root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; parent = _v; }
}

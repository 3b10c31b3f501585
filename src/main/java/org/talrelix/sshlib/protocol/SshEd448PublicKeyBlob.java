/*
 * Handles a structure whose only field is a ByteString called key, parsed from or written to a
 * KaitaiStream. _read constructs the child on the same stream and has it read immediately, leaving
 * the stream just past the key. Setters record changes through the dirty flag, which _write_Seq
 * checks and _check resets.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class SshEd448PublicKeyBlob extends KaitaiStruct.ReadWrite {
    public static SshEd448PublicKeyBlob fromFile(String fileName) throws IOException {
        return new SshEd448PublicKeyBlob(new ByteBufferKaitaiStream(fileName));
    }

    public SshEd448PublicKeyBlob() {
        this(null, null, null);
    }

    public SshEd448PublicKeyBlob(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SshEd448PublicKeyBlob(KaitaiStream _io, KaitaiStruct.ReadWrite parent) {
        this(_io, parent, null);
    }

    public SshEd448PublicKeyBlob(KaitaiStream _io, KaitaiStruct.ReadWrite parent, SshEd448PublicKeyBlob root) {
        super(_io);
        this.parent = parent;
        // A null root means this object heads its own tree.
        this.root = root == null ? this : root;
    }
    public void _read() {
        this.key = new ByteString(this._io);
        this.key._read();
        _dirty = false;
    }

    public void _fetchInstances() {
        // Forwards to the child; key must be non-null, so call this only after _read or setKey.
        this.key._fetchInstances();
    }

    public void _write_Seq() {
        _assertNotDirty();
        this.key._write_Seq(this._io);
    }

    /**
     * Clearing the flag here involves no check of key's content.
     */
    public void _check() {
        _dirty = false;
    }
    private ByteString key;
    private SshEd448PublicKeyBlob root;
    private KaitaiStruct.ReadWrite parent;

    public ByteString key() { return key; }
    public void setKey(ByteString _v) { _dirty = true; key = _v; }
    public SshEd448PublicKeyBlob _root() { return root; }
    public void set_root(SshEd448PublicKeyBlob _v) { _dirty = true; root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; parent = _v; }
}

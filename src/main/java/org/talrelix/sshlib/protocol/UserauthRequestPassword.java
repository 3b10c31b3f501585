/*
 * Parses and serializes the body of a password user-authentication request: a one-byte flag, the
 * current password, and a new password only when the flag is nonzero. The same nonzero test gates
 * the optional field in _read, _fetchInstances and _write_Seq, so the three must change together
 * or parsing and writing will disagree about the layout. Setters set the dirty flag, which _read
 * or _check must clear before writing.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

/**
 * SSH_MSG_USERAUTH_REQUEST with method "password"
 */
public class UserauthRequestPassword extends KaitaiStruct.ReadWrite {
    /**
     * Returns an unparsed object; call _read before using its fields.
     */
    public static UserauthRequestPassword fromFile(String fileName) throws IOException {
        return new UserauthRequestPassword(new ByteBufferKaitaiStream(fileName));
    }

    public UserauthRequestPassword() {
        this(null, null, null);
    }

    public UserauthRequestPassword(KaitaiStream _io) {
        this(_io, null, null);
    }

    public UserauthRequestPassword(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public UserauthRequestPassword(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, UserauthRequestPassword _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        // readU1 yields 0 to 255, and any nonzero value counts as true: a flag byte of 01 or FF
        // both make _read expect a second string.
        this.changePassword = this._io.readU1();
        this.plaintextPassword = new Utf8String(this._io);
        this.plaintextPassword._read();
        // With a zero flag nothing is read for the new password, and the field keeps whatever it
        // held before, which is null on a fresh object.
        if (changePassword() != 0) {
            this.newPlaintextPassword = new Utf8String(this._io);
            this.newPlaintextPassword._read();
        }
        _dirty = false;
    }

    public void _fetchInstances() {
        this.plaintextPassword._fetchInstances();
        if (changePassword() != 0) {
            this.newPlaintextPassword._fetchInstances();
        }
    }

    public void _write_Seq() {
        _assertNotDirty();
        this._io.writeU1(this.changePassword);
        this.plaintextPassword._write_Seq(this._io);
        // A nonzero flag requires newPlaintextPassword to be set, since it is written without a
        // null test; with a zero flag any value it holds is left out of the output.
        if (changePassword() != 0) {
            this.newPlaintextPassword._write_Seq(this._io);
        }
    }

    public void _check() {
        if (changePassword() != 0) {
        }
        _dirty = false;
    }
    private int changePassword;
    private Utf8String plaintextPassword;
    private Utf8String newPlaintextPassword;
    private UserauthRequestPassword _root;
    private KaitaiStruct.ReadWrite _parent;

    /**
     * TRUE if the client wishes to change its password.
     */
    public int changePassword() { return changePassword; }
    public void setChangePassword(int _v) { _dirty = true; changePassword = _v; }

    /**
     * the current password in plaintext
     */
    public Utf8String plaintextPassword() { return plaintextPassword; }
    public void setPlaintextPassword(Utf8String _v) { _dirty = true; plaintextPassword = _v; }

    /**
     * the desired new password; only present if change_password is nonzero
     */
    public Utf8String newPlaintextPassword() { return newPlaintextPassword; }
    public void setNewPlaintextPassword(Utf8String _v) { _dirty = true; newPlaintextPassword = _v; }
    public UserauthRequestPassword _root() { return _root; }
    public void set_root(UserauthRequestPassword _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

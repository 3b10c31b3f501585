/*
 * Parses and serializes the body of a keyboard-interactive user-authentication request: two
 * length-delimited byte strings, the language tag and then the submethods hint, read and written
 * in that fixed order on the shared stream. Setters mark the object dirty. _check has no
 * constraint to test and only clears that flag, so that _write_Seq will accept the object.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

/**
 * SSH_MSG_USERAUTH_REQUEST with method "keyboard-interactive"
 */
public class UserauthRequestKeyboardInteractive extends KaitaiStruct.ReadWrite {
    /**
     * Does not parse; _read must follow before fields are used.
     */
    public static UserauthRequestKeyboardInteractive fromFile(String fileName) throws IOException {
        return new UserauthRequestKeyboardInteractive(new ByteBufferKaitaiStream(fileName));
    }

    public UserauthRequestKeyboardInteractive() {
        this(null, null, null);
    }

    public UserauthRequestKeyboardInteractive(KaitaiStream _io) {
        this(_io, null, null);
    }

    public UserauthRequestKeyboardInteractive(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public UserauthRequestKeyboardInteractive(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, UserauthRequestKeyboardInteractive _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }
    /**
     * Both fields are kept as raw bytes through ByteString, so neither is decoded as text.
     */
    public void _read() {
        this.languageTag = new ByteString(this._io);
        this.languageTag._read();
        this.submethods = new ByteString(this._io);
        this.submethods._read();
        _dirty = false;
    }

    public void _fetchInstances() {
        // Neither child is null-checked, so a fresh no-argument instance fails here and in
        // _write_Seq until setters or _read fill both.
        this.languageTag._fetchInstances();
        this.submethods._fetchInstances();
    }

    public void _write_Seq() {
        // Refuses to write after any setter until _check or _read has cleared the flag.
        _assertNotDirty();
        this.languageTag._write_Seq(this._io);
        this.submethods._write_Seq(this._io);
    }

    public void _check() {
        _dirty = false;
    }
    private ByteString languageTag;
    private ByteString submethods;
    private UserauthRequestKeyboardInteractive _root;
    private KaitaiStruct.ReadWrite _parent;

    /**
     * deprecated (should be empty)
     */
    public ByteString languageTag() { return languageTag; }
    public void setLanguageTag(ByteString _v) { _dirty = true; languageTag = _v; }

    /**
     * A hint to the server (e.g. a list of authentication subprotocols)
     * to aid it in choosing an appropriate authentication step.
     */
    public ByteString submethods() { return submethods; }
    public void setSubmethods(ByteString _v) { _dirty = true; submethods = _v; }
    public UserauthRequestKeyboardInteractive _root() { return _root; }
    public void set_root(UserauthRequestKeyboardInteractive _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

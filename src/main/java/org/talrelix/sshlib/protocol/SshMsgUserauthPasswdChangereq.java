/*
 * Reads and writes a password change request body: a Utf8String prompt followed by an AsciiString
 * language tag, both taken from the same stream in that order. Setters mark the object dirty, and
 * _write_Seq needs _read or _check to have cleared that flag; _check validates nothing else.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

public class SshMsgUserauthPasswdChangereq extends KaitaiStruct.ReadWrite {
    public static SshMsgUserauthPasswdChangereq fromFile(String fileName) throws IOException {
        return new SshMsgUserauthPasswdChangereq(new ByteBufferKaitaiStream(fileName));
    }

    public SshMsgUserauthPasswdChangereq() {
        this(null, null, null);
    }

    public SshMsgUserauthPasswdChangereq(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SshMsgUserauthPasswdChangereq(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public SshMsgUserauthPasswdChangereq(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SshMsgUserauthPasswdChangereq _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }
    /**
     * The prompt must be read before the language tag because both advance the position of the
     * shared stream.
     */
    public void _read() {
        this.prompt = new Utf8String(this._io);
        this.prompt._read();
        this.languageTag = new AsciiString(this._io);
        this.languageTag._read();
        _dirty = false;
    }

    public void _fetchInstances() {
        this.prompt._fetchInstances();
        this.languageTag._fetchInstances();
    }

    /**
     * The write order mirrors _read, so an unmodified message that was just read is written back
     * field for field in the same sequence.
     */
    public void _write_Seq() {
        _assertNotDirty();
        this.prompt._write_Seq(this._io);
        this.languageTag._write_Seq(this._io);
    }

    /**
     * Neither field is validated; calling this after a setter only lets _write_Seq proceed.
     */
    public void _check() {
        _dirty = false;
    }
    private Utf8String prompt;
    private AsciiString languageTag;
    private SshMsgUserauthPasswdChangereq _root;
    private KaitaiStruct.ReadWrite _parent;
    public Utf8String prompt() { return prompt; }
    public void setPrompt(Utf8String _v) { _dirty = true; prompt = _v; }
    public AsciiString languageTag() { return languageTag; }
    public void setLanguageTag(AsciiString _v) { _dirty = true; languageTag = _v; }
    public SshMsgUserauthPasswdChangereq _root() { return _root; }
    public void set_root(SshMsgUserauthPasswdChangereq _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

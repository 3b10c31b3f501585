/*
 * Parses and serializes a banner message body: a Utf8String message followed by a ByteString
 * language tag. _read parses both children from this object's stream in that order,
 * _fetchInstances and _write_Seq visit them in the same order, and each setter raises the dirty
 * flag that _check clears before writing.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;

/**
 * Pre-authentication banner message
 */
public class SshMsgUserauthBanner extends KaitaiStruct.ReadWrite {
    public static SshMsgUserauthBanner fromFile(String fileName) throws IOException {
        return new SshMsgUserauthBanner(new ByteBufferKaitaiStream(fileName));
    }

    public SshMsgUserauthBanner() {
        this(null, null, null);
    }

    public SshMsgUserauthBanner(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SshMsgUserauthBanner(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public SshMsgUserauthBanner(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SshMsgUserauthBanner _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        // The message must be read before the tag: the fields sit back to back and only their
        // order separates them.
        this.message = new Utf8String(this._io);
        this.message._read();
        this.languageTag = new ByteString(this._io);
        this.languageTag._read();
        _dirty = false;
    }

    public void _fetchInstances() {
        this.message._fetchInstances();
        this.languageTag._fetchInstances();
    }

    public void _write_Seq() {
        _assertNotDirty();
        this.message._write_Seq(this._io);
        // Same order as _read, so the output can be parsed back by _read.
        this.languageTag._write_Seq(this._io);
    }

    public void _check() {
        // The text and tag are not validated; only the flag is cleared.
        _dirty = false;
    }
    private Utf8String message;
    private ByteString languageTag;
    private SshMsgUserauthBanner _root;
    private KaitaiStruct.ReadWrite _parent;

    /**
     * Banner message for display
     */
    public Utf8String message() { return message; }
    public void setMessage(Utf8String _v) { _dirty = true; message = _v; }

    /**
     * Language tag
     */
    public ByteString languageTag() { return languageTag; }
    /**
     * Swapping in a new tag requires _check before the next write.
     */
    public void setLanguageTag(ByteString _v) { _dirty = true; languageTag = _v; }
    public SshMsgUserauthBanner _root() { return _root; }
    public void set_root(SshMsgUserauthBanner _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

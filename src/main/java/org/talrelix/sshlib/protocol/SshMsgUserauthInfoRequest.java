/*
 * Reads and writes the body of an SSH user-authentication information request. The body is three
 * ByteString fields (name, instruction, language tag), a big-endian unsigned 32-bit prompt count,
 * then that many Prompt records, each a ByteString followed by a one-byte echo flag. _read takes
 * these from the stream in wire order and links each Prompt to this message as parent and to the
 * shared root. Any setter marks the object dirty, and _write_Seq will not run until _check has
 * matched the prompt list to the count and its links and cleared that flag.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.ConsistencyError;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SshMsgUserauthInfoRequest extends KaitaiStruct.ReadWrite {
    public static SshMsgUserauthInfoRequest fromFile(String fileName) throws IOException {
        return new SshMsgUserauthInfoRequest(new ByteBufferKaitaiStream(fileName));
    }

    public SshMsgUserauthInfoRequest() {
        this(null, null, null);
    }

    public SshMsgUserauthInfoRequest(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SshMsgUserauthInfoRequest(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public SshMsgUserauthInfoRequest(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SshMsgUserauthInfoRequest _root) {
        super(_io);
        this._parent = _parent;
        // A top-level message becomes its own root; nested Prompt records receive this root
        // through their constructor.
        this._root = _root == null ? this : _root;
    }
    /**
     * Fields must be read in this exact order because each one consumes bytes from the current
     * position of the shared stream.
     */
    public void _read() {
        this.name = new ByteString(this._io);
        this.name._read();
        this.instruction = new ByteString(this._io);
        this.instruction._read();
        this.languageTag = new ByteString(this._io);
        this.languageTag._read();
        this.numPrompts = this._io.readU4be();
        // Each prompt needs at least 5 bytes, so reject counts the remaining input cannot hold
        if (!(this.numPrompts <= ((_io().size() - _io().pos()) / 5))) {
            throw new KaitaiStream.ValidationExprError(this.numPrompts, this._io, "/seq/3");
        }
        this.prompts = new ArrayList<Prompt>();
        for (int i = 0; i < numPrompts(); i++) {
            // Each Prompt reads from the same stream, so prompts are decoded back to back; passing
            // this message and the root lets _check verify both links later.
            Prompt _t_prompts = new Prompt(this._io, this, _root);
            try {
                _t_prompts._read();
            } finally {
                this.prompts.add(_t_prompts);
            }
        }
        // The fields now match the stream, so the object is clean and may be written without
        // calling _check first.
        _dirty = false;
    }

    /**
     * Needs every field set, as after _read or the setters, because it calls into name,
     * instruction, languageTag and each prompt with no null checks.
     */
    public void _fetchInstances() {
        this.name._fetchInstances();
        this.instruction._fetchInstances();
        this.languageTag._fetchInstances();
        for (int i = 0; i < this.prompts.size(); i++) {
            this.prompts.get(i)._fetchInstances();
        }
    }

    /**
     * The stored numPrompts is written, not prompts.size(), and _check is what keeps the two
     * equal; adding to the list returned by prompts() does not mark the object dirty.
     */
    public void _write_Seq() {
        _assertNotDirty();
        this.name._write_Seq(this._io);
        this.instruction._write_Seq(this._io);
        this.languageTag._write_Seq(this._io);
        this._io.writeU4be(this.numPrompts);
        for (int i = 0; i < this.prompts.size(); i++) {
            this.prompts.get(i)._write_Seq(this._io);
        }
    }

    /**
     * Rejects a list whose size differs from numPrompts, or any Prompt whose root or parent
     * differs from this message's; for example, a Prompt built with the two-argument constructor
     * has a null root and fails here.
     */
    public void _check() {
        if (this.prompts.size() != numPrompts())
            throw new ConsistencyError("prompts", numPrompts(), this.prompts.size());
        for (int i = 0; i < this.prompts.size(); i++) {
            if (!Objects.equals(this.prompts.get(i)._root(), _root()))
                throw new ConsistencyError("prompts", _root(), this.prompts.get(i)._root());
            if (!Objects.equals(this.prompts.get(i)._parent(), this))
                throw new ConsistencyError("prompts", this, this.prompts.get(i)._parent());
        }
        _dirty = false;
    }
    /**
     * Unlike the outer message, a Prompt never defaults its root, so the root stays null unless it
     * is passed in or set with set_root.
     */
    public static class Prompt extends KaitaiStruct.ReadWrite {
        public static Prompt fromFile(String fileName) throws IOException {
            return new Prompt(new ByteBufferKaitaiStream(fileName));
        }

        public Prompt() {
            this(null, null, null);
        }

        public Prompt(KaitaiStream _io) {
            this(_io, null, null);
        }

        public Prompt(KaitaiStream _io, SshMsgUserauthInfoRequest _parent) {
            this(_io, _parent, null);
        }

        public Prompt(KaitaiStream _io, SshMsgUserauthInfoRequest _parent, SshMsgUserauthInfoRequest _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
        }
        public void _read() {
            this.prompt = new ByteString(this._io);
            this.prompt._read();
            // The echo flag is one unsigned byte, held in an int so that values 0 to 255 fit.
            this.echo = this._io.readU1();
            _dirty = false;
        }

        public void _fetchInstances() {
            this.prompt._fetchInstances();
        }

        public void _write_Seq() {
            _assertNotDirty();
            this.prompt._write_Seq(this._io);
            this._io.writeU1(this.echo);
        }

        /**
         * Nothing in a Prompt is validated; this only clears the dirty flag so that _write_Seq
         * will run.
         */
        public void _check() {
            _dirty = false;
        }
        private ByteString prompt;
        private int echo;
        private SshMsgUserauthInfoRequest _root;
        private SshMsgUserauthInfoRequest _parent;
        public ByteString prompt() { return prompt; }
        public void setPrompt(ByteString _v) { _dirty = true; prompt = _v; }
        public int echo() { return echo; }
        public void setEcho(int _v) { _dirty = true; echo = _v; }
        public SshMsgUserauthInfoRequest _root() { return _root; }
        public void set_root(SshMsgUserauthInfoRequest _v) { _dirty = true; _root = _v; }
        public SshMsgUserauthInfoRequest _parent() { return _parent; }
        public void set_parent(SshMsgUserauthInfoRequest _v) { _dirty = true; _parent = _v; }
    }
    private ByteString name;
    private ByteString instruction;
    private ByteString languageTag;
    /**
     * A long is used because the count is an unsigned 32-bit value that can exceed
     * Integer.MAX_VALUE.
     */
    private long numPrompts;
    private List<Prompt> prompts;
    private SshMsgUserauthInfoRequest _root;
    private KaitaiStruct.ReadWrite _parent;
    public ByteString name() { return name; }
    public void setName(ByteString _v) { _dirty = true; name = _v; }
    public ByteString instruction() { return instruction; }
    public void setInstruction(ByteString _v) { _dirty = true; instruction = _v; }
    public ByteString languageTag() { return languageTag; }
    public void setLanguageTag(ByteString _v) { _dirty = true; languageTag = _v; }
    public long numPrompts() { return numPrompts; }
    public void setNumPrompts(long _v) { _dirty = true; numPrompts = _v; }
    /**
     * Returns the live list, and changes made through it do not mark the object dirty.
     */
    public List<Prompt> prompts() { return prompts; }
    public void setPrompts(List<Prompt> _v) { _dirty = true; prompts = _v; }
    public SshMsgUserauthInfoRequest _root() { return _root; }
    public void set_root(SshMsgUserauthInfoRequest _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

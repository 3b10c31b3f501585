/*
 * Reads and writes the body of an SSH user-authentication information response: a big-endian
 * unsigned 32-bit count, then that many ByteString responses read back to back from the same
 * stream. Setters mark the object dirty. _check confirms that the list size equals the count and
 * clears the flag, so that _write_Seq can write the stored count and then each response.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.ConsistencyError;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SshMsgUserauthInfoResponse extends KaitaiStruct.ReadWrite {
    public static SshMsgUserauthInfoResponse fromFile(String fileName) throws IOException {
        return new SshMsgUserauthInfoResponse(new ByteBufferKaitaiStream(fileName));
    }

    public SshMsgUserauthInfoResponse() {
        this(null, null, null);
    }

    public SshMsgUserauthInfoResponse(KaitaiStream _io) {
        this(_io, null, null);
    }

    public SshMsgUserauthInfoResponse(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public SshMsgUserauthInfoResponse(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SshMsgUserauthInfoResponse _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }
    public void _read() {
        this.numResponses = this._io.readU4be();
        // Each response needs at least 4 bytes, so reject counts the remaining input cannot hold
        if (!(this.numResponses <= ((_io().size() - _io().pos()) / 4))) {
            throw new KaitaiStream.ValidationExprError(this.numResponses, this._io, "/seq/0");
        }
        this.responses = new ArrayList<ByteString>();
        for (int i = 0; i < numResponses(); i++) {
            ByteString _t_responses = new ByteString(this._io);
            try {
                _t_responses._read();
            } finally {
                this.responses.add(_t_responses);
            }
        }
        _dirty = false;
    }

    public void _fetchInstances() {
        for (int i = 0; i < this.responses.size(); i++) {
            this.responses.get(i)._fetchInstances();
        }
    }

    public void _write_Seq() {
        _assertNotDirty();
        // The stored count is written rather than responses.size(), which relies on _check having
        // matched the two.
        this._io.writeU4be(this.numResponses);
        for (int i = 0; i < this.responses.size(); i++) {
            this.responses.get(i)._write_Seq(this._io);
        }
    }

    /**
     * Only the list size is compared with numResponses; the loop over responses checks nothing per
     * item.
     */
    public void _check() {
        if (this.responses.size() != numResponses())
            throw new ConsistencyError("responses", numResponses(), this.responses.size());
        for (int i = 0; i < this.responses.size(); i++) {
        }
        _dirty = false;
    }
    /**
     * A long holds the full unsigned 32-bit range of the count.
     */
    private long numResponses;
    private List<ByteString> responses;
    private SshMsgUserauthInfoResponse _root;
    private KaitaiStruct.ReadWrite _parent;
    public long numResponses() { return numResponses; }
    public void setNumResponses(long _v) { _dirty = true; numResponses = _v; }
    public List<ByteString> responses() { return responses; }
    public void setResponses(List<ByteString> _v) { _dirty = true; responses = _v; }
    public SshMsgUserauthInfoResponse _root() { return _root; }
    public void set_root(SshMsgUserauthInfoResponse _v) { _dirty = true; _root = _v; }
    public KaitaiStruct.ReadWrite _parent() { return _parent; }
    public void set_parent(KaitaiStruct.ReadWrite _v) { _dirty = true; _parent = _v; }
}

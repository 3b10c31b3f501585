/*
 * Reads and writes a one-line identification text: four fixed bytes, then UTF-8 version text ended
 * by a newline byte (10). _read validates the fixed bytes and then takes everything up to the
 * first newline. _write_Seq puts the same pieces back and adds the newline itself. _check guards
 * what a re-read depends on: a four-byte prefix with the expected content, and version text with
 * no newline inside it.
 */
package org.talrelix.sshlib.protocol;

import io.kaitai.struct.ByteBufferKaitaiStream;
import io.kaitai.struct.ConsistencyError;
import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class IdBanner extends KaitaiStruct.ReadWrite {
    public static IdBanner fromFile(String fileName) throws IOException {
        return new IdBanner(new ByteBufferKaitaiStream(fileName));
    }

    public IdBanner() {
        this(null, null, null);
    }

    public IdBanner(KaitaiStream _io) {
        this(_io, null, null);
    }

    public IdBanner(KaitaiStream _io, KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public IdBanner(KaitaiStream _io, KaitaiStruct.ReadWrite _parent, IdBanner _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
    }

    public void _read() {
        // A mismatch throws ValidationNotEqualError at "/seq/0" before any version bytes are
        // consumed.
        this.prefix = this._io.readBytes(4L);
        if (!Arrays.equals(this.prefix, new byte[] { 83, 83, 72, 45 })) {
            throw new KaitaiStream.ValidationNotEqualError(new byte[] { 83, 83, 72, 45 }, this.prefix, this._io, "/seq/0");
        }
        // The newline is left out of the result but consumed, and the read throws if the stream
        // ends first. Any earlier byte stays, so "2.0-x\r\n" keeps its carriage return. Invalid
        // UTF-8 turns into replacement characters, so writing it back may give different bytes.
        this.protoVersion = new String(this._io.readBytesTerm((byte) 10, false, true, true), StandardCharsets.UTF_8);
        _dirty = false;
    }

    public void _fetchInstances() {
    }

    public void _write_Seq() {
        _assertNotDirty();
        this._io.writeBytes(this.prefix);
        this._io.writeBytes(this.protoVersion.getBytes(Charset.forName("UTF-8")));
        // The terminator is added here because protoVersion never holds it after _read.
        this._io.writeU1(10);
    }

    @Override
    public void _check() {
        // Length is tested first, so a wrong-sized array reports both sizes instead of a content
        // mismatch.
        if (this.prefix.length != 4) {
            throw new ConsistencyError("prefix", 4, this.prefix.length);
        }
        if (!Arrays.equals(this.prefix, new byte[] { 83, 83, 72, 45 })) {
            throw new KaitaiStream.ValidationNotEqualError(new byte[] { 83, 83, 72, 45 }, this.prefix, null, "/seq/0");
        }
        // For example, "2.0\nx" has a newline at index 3, giving ConsistencyError with expected -1
        // and actual 3. Written as is, a re-read would stop after "2.0".
        if (KaitaiStream.byteArrayIndexOf(this.protoVersion.getBytes(Charset.forName("UTF-8")), (byte) 10) != -1) {
            throw new ConsistencyError("proto_version", -1, KaitaiStream.byteArrayIndexOf(this.protoVersion.getBytes(Charset.forName("UTF-8")), (byte) 10));
        }
        _dirty = false;
    }

    private byte[] prefix;
    private String protoVersion;
    private IdBanner _root;
    private KaitaiStruct.ReadWrite _parent;

    /**
     * Just a 'SSH-'.
     */
    public byte[] prefix() {
        return prefix;
    }

    public void setPrefix(byte[] _v) {
        _dirty = true;
        prefix = _v;
    }

    /**
     * Protocol & software version up to the first newline character.
     */
    public String protoVersion() {
        return protoVersion;
    }

    public void setProtoVersion(String _v) {
        _dirty = true;
        protoVersion = _v;
    }

    public IdBanner _root() {
        return _root;
    }

    public void set_root(IdBanner _v) {
        _dirty = true;
        _root = _v;
    }

    @Override
    public KaitaiStruct.ReadWrite _parent() {
        return _parent;
    }

    public void set_parent(KaitaiStruct.ReadWrite _v) {
        _dirty = true;
        _parent = _v;
    }
}

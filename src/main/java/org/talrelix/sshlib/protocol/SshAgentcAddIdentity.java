/*
 * Reads and writes a message made of a key type string, a key body whose layout that string
 * selects, a comment, and a list of constraints that runs to the end of the stream. _read consumes
 * the fields in order from the shared _io. The key type decides which nested type (Ec, Dsa or Rsa)
 * reads the key body, and the same string later tells _fetchInstances, _write_Seq and _check which
 * type to cast key back to. Every setter marks the object dirty, and _write_Seq starts with
 * _assertNotDirty, so _check must run after edits and before writing. The nested types read from
 * the parent's stream and keep _parent and _root links, which _check compares against this object.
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

public class SshAgentcAddIdentity extends KaitaiStruct.ReadWrite {
    /**
     * Only wraps the named file in a stream and does not parse it, so _read must be called before
     * any accessor returns data.
     */
    public static SshAgentcAddIdentity fromFile(String fileName) throws IOException {
        return new SshAgentcAddIdentity(new ByteBufferKaitaiStream(fileName));
    }

    /**
     * Builds an object with no stream; because the root argument is null, the object becomes its
     * own root.
     */
    public SshAgentcAddIdentity() {
        this(null, null, null);
    }

    public SshAgentcAddIdentity(io.kaitai.struct.KaitaiStream _io) {
        this(_io, null, null);
    }

    public SshAgentcAddIdentity(io.kaitai.struct.KaitaiStream _io, io.kaitai.struct.KaitaiStruct.ReadWrite _parent) {
        this(_io, _parent, null);
    }

    public SshAgentcAddIdentity(io.kaitai.struct.KaitaiStream _io, KaitaiStruct.ReadWrite _parent, SshAgentcAddIdentity _root) {
        super(_io);
        this._parent = _parent;
        // A top-level instance is its own root, so the nested key and constraints created in
        // _read, which receive this _root, pass the _root comparisons in _check.
        this._root = _root == null ? this : _root;
    }

    public void _read() {
        this.keyType = new AsciiString(this._io);
        this.keyType._read();
        AsciiString keyTypeName = this.keyType;
        // Only these five key type names are accepted; any other name throws ValidationExprError
        // at path "/seq/0" before the key body, comment or constraints are read.
        if ((((((keyTypeName.value().equals("ssh-rsa")) || (keyTypeName.value().equals("ssh-dss"))) || (keyTypeName.value().equals("ecdsa-sha2-nistp256"))) || (keyTypeName.value().equals("ecdsa-sha2-nistp384"))) || (keyTypeName.value().equals("ecdsa-sha2-nistp521")))) {
            // All three ECDSA names share the Ec layout; for example "ecdsa-sha2-nistp384" reads a
            // curve string, a point and a scalar, and "ssh-dss" reads the five Dsa values.
            switch (keyType().value()) {
                case "ecdsa-sha2-nistp256": {
                    // Passing this and _root gives the child the links that _check later requires
                    // to equal this object and its root.
                    this.key = new Ec(this._io, this, _root);
                    this.key._read();
                    break;
                }
                case "ecdsa-sha2-nistp384": {
                    this.key = new Ec(this._io, this, _root);
                    this.key._read();
                    break;
                }
                case "ecdsa-sha2-nistp521": {
                    this.key = new Ec(this._io, this, _root);
                    this.key._read();
                    break;
                }
                case "ssh-dss": {
                    this.key = new Dsa(this._io, this, _root);
                    this.key._read();
                    break;
                }
                case "ssh-rsa": {
                    this.key = new Rsa(this._io, this, _root);
                    this.key._read();
                    break;
                }
            }
        }
        else {
            throw new KaitaiStream.ValidationExprError(this.keyType, this._io, "/seq/0");
        }
        // The comment starts right where the key body stopped, so each key layout has to consume
        // exactly its own bytes or the comment and constraints are read from the wrong offset.
        this.comment = new ByteString(this._io);
        this.comment._read();
        this.constraints = new ArrayList<>();
        {
            int i = 0;
            // Every byte left after the comment is parsed as constraints, so a stream that ends
            // right after the comment gives an empty list; each constraint consumes at least its
            // one kind byte, so the loop always advances.
            while (!this._io.isEof()) {
                Constraint _it = new Constraint(this._io, this, _root);
                // The finally block adds the constraint even when its _read throws, so the list
                // already holds that partly read item when the exception leaves this method.
                try {
                    _it._read();
                } finally {
                    this.constraints.add(_it);
                }
                i++;
            }
        }
        _dirty = false;
    }
    /**
     * Each constraint is one kind byte, followed by a 4-byte big-endian lifetime only for
     * LIFETIME; for example LIFETIME with a lifetime of 3600 takes 5 bytes and CONFIRM takes 1
     * byte.
     */
    public static class Constraint extends KaitaiStruct.ReadWrite {
        public static Constraint fromFile(String fileName) throws IOException {
            return new Constraint(new ByteBufferKaitaiStream(fileName));
        }

        public Constraint() {
            this(null, null, null);
        }

        public Constraint(io.kaitai.struct.KaitaiStream _io) {
            this(_io, null, null);
        }

        public Constraint(io.kaitai.struct.KaitaiStream _io, SshAgentcAddIdentity _parent) {
            this(_io, _parent, null);
        }

        public Constraint(io.kaitai.struct.KaitaiStream _io, SshAgentcAddIdentity _parent, SshAgentcAddIdentity _root) {
            super(_io);
            this._parent = _parent;
            // Unlike the top-level type, a null _root stays null here, so a Constraint built with
            // fewer arguments fails the parent's _root comparison in _check until set_root is
            // called.
            this._root = _root;
        }

        public void _read() {
            this.kind = SshAgentEnums.ConstraintKind.byId(this._io.readU1());
            // Any kind other than LIFETIME or CONFIRM throws ValidationNotAnyOfError, and no
            // further bytes of the constraint are read.
            if ((((this.kind == SshAgentEnums.ConstraintKind.LIFETIME) || (this.kind == SshAgentEnums.ConstraintKind.CONFIRM)))) {
                if (kind() == SshAgentEnums.ConstraintKind.LIFETIME) {
                    this.lifetime = this._io.readU4be();
                }
            }
            else {
                throw new KaitaiStream.ValidationNotAnyOfError(this.kind, this._io, "/types/constraint/seq/0");
            }
            _dirty = false;
        }

        /**
         * A constraint has no lazily computed values to load, so the LIFETIME branch has nothing
         * to do.
         */
        public void _fetchInstances() {
            if (kind() == SshAgentEnums.ConstraintKind.LIFETIME) {
            }
        }

        public void _write_Seq() {
            _assertNotDirty();
            // The kind is written as one byte and the lifetime as four big-endian bytes, which is
            // the layout _read expects.
            _io.writeU1((int) kind.id());
            if (kind() == SshAgentEnums.ConstraintKind.LIFETIME) {
                _io.writeU4be(lifetime);
            }
        }

        @Override
        public void _check() {
            // Applies the read-time rule to the in-memory kind; the stream argument is null
            // because no stream position belongs to this check.
            if (!(((kind == SshAgentEnums.ConstraintKind.LIFETIME) || (kind == SshAgentEnums.ConstraintKind.CONFIRM)))) {
                throw new KaitaiStream.ValidationNotAnyOfError(kind, null, "/types/constraint/seq/0");
            }
            if (kind() == SshAgentEnums.ConstraintKind.LIFETIME) {
            }
            _dirty = false;
        }

        private SshAgentEnums.ConstraintKind kind;
        private Long lifetime;
        private SshAgentcAddIdentity _root;
        private SshAgentcAddIdentity _parent;

        public SshAgentEnums.ConstraintKind kind() {
            return kind;
        }

        public void setKind(SshAgentEnums.ConstraintKind _v) {
            _dirty = true;
            kind = _v;
        }

        public Long lifetime() {
            return lifetime;
        }

        public void setLifetime(Long _v) {
            _dirty = true;
            lifetime = _v;
        }

        public SshAgentcAddIdentity _root() {
            return _root;
        }

        public void set_root(SshAgentcAddIdentity _v) {
            _dirty = true;
            _root = _v;
        }

        @Override
        public SshAgentcAddIdentity _parent() {
            return _parent;
        }

        public void set_parent(SshAgentcAddIdentity _v) {
            _dirty = true;
            _parent = _v;
        }
    }
    /**
     * DSA key body made of five Mpint values read back to back in the order p, q, g, y, x;
     * _write_Seq writes them in the same order so the output parses back the same way.
     */
    public static class Dsa extends KaitaiStruct.ReadWrite {
        public static Dsa fromFile(String fileName) throws IOException {
            return new Dsa(new ByteBufferKaitaiStream(fileName));
        }

        public Dsa() {
            this(null, null, null);
        }

        public Dsa(io.kaitai.struct.KaitaiStream _io) {
            this(_io, null, null);
        }

        public Dsa(io.kaitai.struct.KaitaiStream _io, SshAgentcAddIdentity _parent) {
            this(_io, _parent, null);
        }

        public Dsa(io.kaitai.struct.KaitaiStream _io, SshAgentcAddIdentity _parent, SshAgentcAddIdentity _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
        }

        public void _read() {
            this.p = new Mpint(this._io);
            this.p._read();
            this.q = new Mpint(this._io);
            this.q._read();
            this.g = new Mpint(this._io);
            this.g._read();
            this.y = new Mpint(this._io);
            this.y._read();
            this.x = new Mpint(this._io);
            this.x._read();
            _dirty = false;
        }

        public void _fetchInstances() {
            this.p._fetchInstances();
            this.q._fetchInstances();
            this.g._fetchInstances();
            this.y._fetchInstances();
            this.x._fetchInstances();
        }

        public void _write_Seq() {
            _assertNotDirty();
            p._write_Seq(_io);
            q._write_Seq(_io);
            g._write_Seq(_io);
            y._write_Seq(_io);
            x._write_Seq(_io);
        }

        /**
         * There are no value rules for this layout, so the check only clears the dirty flag.
         */
        @Override
        public void _check() {
            _dirty = false;
        }

        private Mpint p;
        private Mpint q;
        private Mpint g;
        private Mpint y;
        private Mpint x;
        private SshAgentcAddIdentity _root;
        private SshAgentcAddIdentity _parent;

        public Mpint p() {
            return p;
        }

        public void setP(Mpint _v) {
            _dirty = true;
            p = _v;
        }

        public Mpint q() {
            return q;
        }

        public void setQ(Mpint _v) {
            _dirty = true;
            q = _v;
        }

        public Mpint g() {
            return g;
        }

        public void setG(Mpint _v) {
            _dirty = true;
            g = _v;
        }

        public Mpint y() {
            return y;
        }

        public void setY(Mpint _v) {
            _dirty = true;
            y = _v;
        }

        public Mpint x() {
            return x;
        }

        public void setX(Mpint _v) {
            _dirty = true;
            x = _v;
        }

        public SshAgentcAddIdentity _root() {
            return _root;
        }

        public void set_root(SshAgentcAddIdentity _v) {
            _dirty = true;
            _root = _v;
        }

        @Override
        public SshAgentcAddIdentity _parent() {
            return _parent;
        }

        public void set_parent(SshAgentcAddIdentity _v) {
            _dirty = true;
            _parent = _v;
        }
    }
    /**
     * ECDSA key body made of a curve name string, a point byte string and a scalar Mpint, read and
     * written in that order.
     */
    public static class Ec extends KaitaiStruct.ReadWrite {
        public static Ec fromFile(String fileName) throws IOException {
            return new Ec(new ByteBufferKaitaiStream(fileName));
        }

        public Ec() {
            this(null, null, null);
        }

        public Ec(io.kaitai.struct.KaitaiStream _io) {
            this(_io, null, null);
        }

        public Ec(io.kaitai.struct.KaitaiStream _io, SshAgentcAddIdentity _parent) {
            this(_io, _parent, null);
        }

        public Ec(io.kaitai.struct.KaitaiStream _io, SshAgentcAddIdentity _parent, SshAgentcAddIdentity _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
        }

        public void _read() {
            this.curve = new AsciiString(this._io);
            this.curve._read();
            this.point = new ByteString(this._io);
            this.point._read();
            this.scalar = new Mpint(this._io);
            this.scalar._read();
            _dirty = false;
        }

        public void _fetchInstances() {
            this.curve._fetchInstances();
            this.point._fetchInstances();
            this.scalar._fetchInstances();
        }

        public void _write_Seq() {
            _assertNotDirty();
            curve._write_Seq(_io);
            point._write_Seq(_io);
            scalar._write_Seq(_io);
        }

        @Override
        public void _check() {
            _dirty = false;
        }

        private AsciiString curve;
        private ByteString point;
        private Mpint scalar;
        private SshAgentcAddIdentity _root;
        private SshAgentcAddIdentity _parent;

        public AsciiString curve() {
            return curve;
        }

        public void setCurve(AsciiString _v) {
            _dirty = true;
            curve = _v;
        }

        public ByteString point() {
            return point;
        }

        public void setPoint(ByteString _v) {
            _dirty = true;
            point = _v;
        }

        public Mpint scalar() {
            return scalar;
        }

        public void setScalar(Mpint _v) {
            _dirty = true;
            scalar = _v;
        }

        public SshAgentcAddIdentity _root() {
            return _root;
        }

        public void set_root(SshAgentcAddIdentity _v) {
            _dirty = true;
            _root = _v;
        }

        @Override
        public SshAgentcAddIdentity _parent() {
            return _parent;
        }

        public void set_parent(SshAgentcAddIdentity _v) {
            _dirty = true;
            _parent = _v;
        }
    }
    /**
     * RSA key body made of six Mpint values in the order n, e, d, iqmp, p, q; reading and writing
     * must keep this order because nothing separates the values beyond their own encoding.
     */
    public static class Rsa extends KaitaiStruct.ReadWrite {
        public static Rsa fromFile(String fileName) throws IOException {
            return new Rsa(new ByteBufferKaitaiStream(fileName));
        }

        public Rsa() {
            this(null, null, null);
        }

        public Rsa(io.kaitai.struct.KaitaiStream _io) {
            this(_io, null, null);
        }

        public Rsa(io.kaitai.struct.KaitaiStream _io, SshAgentcAddIdentity _parent) {
            this(_io, _parent, null);
        }

        public Rsa(KaitaiStream _io, SshAgentcAddIdentity _parent, SshAgentcAddIdentity _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
        }

        public void _read() {
            this.n = new Mpint(this._io);
            this.n._read();
            this.e = new Mpint(this._io);
            this.e._read();
            this.d = new Mpint(this._io);
            this.d._read();
            this.iqmp = new Mpint(this._io);
            this.iqmp._read();
            this.p = new Mpint(this._io);
            this.p._read();
            this.q = new Mpint(this._io);
            this.q._read();
            _dirty = false;
        }

        public void _fetchInstances() {
            this.n._fetchInstances();
            this.e._fetchInstances();
            this.d._fetchInstances();
            this.iqmp._fetchInstances();
            this.p._fetchInstances();
            this.q._fetchInstances();
        }

        public void _write_Seq() {
            _assertNotDirty();
            n._write_Seq(_io);
            e._write_Seq(_io);
            d._write_Seq(_io);
            iqmp._write_Seq(_io);
            p._write_Seq(_io);
            q._write_Seq(_io);
        }

        @Override
        public void _check() {
            _dirty = false;
        }

        private Mpint n;
        private Mpint e;
        private Mpint d;
        private Mpint iqmp;
        private Mpint p;
        private Mpint q;
        private SshAgentcAddIdentity _root;
        private SshAgentcAddIdentity _parent;

        public Mpint n() {
            return n;
        }

        public void setN(Mpint _v) {
            _dirty = true;
            n = _v;
        }

        public Mpint e() {
            return e;
        }

        public void setE(Mpint _v) {
            _dirty = true;
            e = _v;
        }

        public Mpint d() {
            return d;
        }

        public void setD(Mpint _v) {
            _dirty = true;
            d = _v;
        }

        public Mpint iqmp() {
            return iqmp;
        }

        public void setIqmp(Mpint _v) {
            _dirty = true;
            iqmp = _v;
        }

        public Mpint p() {
            return p;
        }

        public void setP(Mpint _v) {
            _dirty = true;
            p = _v;
        }

        public Mpint q() {
            return q;
        }

        public void setQ(Mpint _v) {
            _dirty = true;
            q = _v;
        }

        public SshAgentcAddIdentity _root() {
            return _root;
        }

        public void set_root(SshAgentcAddIdentity _v) {
            _dirty = true;
            _root = _v;
        }

        @Override
        public SshAgentcAddIdentity _parent() {
            return _parent;
        }

        public void set_parent(SshAgentcAddIdentity _v) {
            _dirty = true;
            _parent = _v;
        }
    }

    /**
     * Uses the key type string to pick the cast for key; a key type outside the five names matches
     * no case and the key is skipped.
     */
    public void _fetchInstances() {
        this.keyType._fetchInstances();
        switch (keyType().value()) {
            case "ecdsa-sha2-nistp256": {
                ((Ec) this.key)._fetchInstances();
                break;
            }
            case "ecdsa-sha2-nistp384": {
                ((Ec) this.key)._fetchInstances();
                break;
            }
            case "ecdsa-sha2-nistp521": {
                ((Ec) this.key)._fetchInstances();
                break;
            }
            case "ssh-dss": {
                ((Dsa) this.key)._fetchInstances();
                break;
            }
            case "ssh-rsa": {
                ((Rsa) this.key)._fetchInstances();
                break;
            }
        }
        this.comment._fetchInstances();
        for (int i = 0; i < this.constraints.size(); i++) {
            this.constraints.get(i)._fetchInstances();
        }
    }

    /**
     * Writes the fields in the same order _read consumes them, and the key type string again picks
     * the layout used for key.
     */
    public void _write_Seq() {
        _assertNotDirty();
        keyType._write_Seq(_io);
        {
            switch (keyType().value()) {
                case "ecdsa-sha2-nistp256": {
                    ((Ec) key)._write_Seq(_io);
                    break;
                }
                case "ecdsa-sha2-nistp384": {
                    ((Ec) key)._write_Seq(_io);
                    break;
                }
                case "ecdsa-sha2-nistp521": {
                    ((Ec) key)._write_Seq(_io);
                    break;
                }
                case "ssh-dss": {
                    ((Dsa) key)._write_Seq(_io);
                    break;
                }
                case "ssh-rsa": {
                    ((Rsa) key)._write_Seq(_io);
                    break;
                }
            }
        }
        comment._write_Seq(_io);
        for (int i = 0; i < constraints.size(); i++) {
            // A constraint needs at least one byte of room, so a stream already at its end before
            // a constraint throws ConsistencyError.
            if (_io.isEof()) {
                throw new ConsistencyError("constraints", 0, _io.size() - _io.pos());
            }
            constraints.get(i)._write_Seq(_io);
        }
        // After the last constraint the stream must be exactly full, because _read treats every
        // remaining byte as constraints; for example with a 20-byte stream at position 15 the
        // error reports 5 bytes left.
        if (!_io.isEof()) {
            throw new ConsistencyError("constraints", 0, _io.size() - _io.pos());
        }
    }

    /**
     * Checks the key type against the same five names as _read, then requires the key and every
     * constraint to point back to this object as parent and to share its root.
     */
    @Override
    public void _check() {
        {
            AsciiString keyTypeName = keyType;
            if (!(((((keyTypeName.value().equals("ssh-rsa")) || (keyTypeName.value().equals("ssh-dss"))) || (keyTypeName.value().equals("ecdsa-sha2-nistp256"))) || (keyTypeName.value().equals("ecdsa-sha2-nistp384"))) || (keyTypeName.value().equals("ecdsa-sha2-nistp521")))) {
                throw new KaitaiStream.ValidationExprError(keyType, null, "/seq/0");
            }
            {
                switch (keyType().value()) {
                    case "ecdsa-sha2-nistp256": {
                        // Objects.equals lets a null link fail the comparison with
                        // ConsistencyError instead of a NullPointerException.
                        if (!Objects.equals(((Ec) key)._root(), _root())) {
                            throw new ConsistencyError("key", _root(), ((Ec) key)._root());
                        }
                        if (!Objects.equals(((Ec) key)._parent(), this)) {
                            throw new ConsistencyError("key", this, ((Ec) key)._parent());
                        }
                        break;
                    }
                    case "ecdsa-sha2-nistp384": {
                        if (!Objects.equals(((Ec) key)._root(), _root())) {
                            throw new ConsistencyError("key", _root(), ((Ec) key)._root());
                        }
                        if (!Objects.equals(((Ec) key)._parent(), this)) {
                            throw new ConsistencyError("key", this, ((Ec) key)._parent());
                        }
                        break;
                    }
                    case "ecdsa-sha2-nistp521": {
                        if (!Objects.equals(((Ec) key)._root(), _root())) {
                            throw new ConsistencyError("key", _root(), ((Ec) key)._root());
                        }
                        if (!Objects.equals(((Ec) key)._parent(), this)) {
                            throw new ConsistencyError("key", this, ((Ec) key)._parent());
                        }
                        break;
                    }
                    case "ssh-dss": {
                        if (!Objects.equals(((Dsa) key)._root(), _root())) {
                            throw new ConsistencyError("key", _root(), ((Dsa) key)._root());
                        }
                        if (!Objects.equals(((Dsa) key)._parent(), this)) {
                            throw new ConsistencyError("key", this, ((Dsa) key)._parent());
                        }
                        break;
                    }
                    case "ssh-rsa": {
                        if (!Objects.equals(((Rsa) key)._root(), _root())) {
                            throw new ConsistencyError("key", _root(), ((Rsa) key)._root());
                        }
                        if (!Objects.equals(((Rsa) key)._parent(), this)) {
                            throw new ConsistencyError("key", this, ((Rsa) key)._parent());
                        }
                        break;
                    }
                }
            }
        }
        for (int i = 0; i < constraints.size(); i++) {
            if (!Objects.equals(constraints.get(i)._root(), _root())) {
                throw new ConsistencyError("constraints", _root(), constraints.get(i)._root());
            }
            if (!Objects.equals(constraints.get(i)._parent(), this)) {
                throw new ConsistencyError("constraints", this, constraints.get(i)._parent());
            }
        }
        _dirty = false;
    }

    private AsciiString keyType;
    /**
     * The runtime class of key must match keyType (Ec for the three ECDSA names, Dsa for
     * "ssh-dss", Rsa for "ssh-rsa"); setKey accepts any ReadWrite, and a mismatch surfaces as a
     * ClassCastException in the methods that cast it.
     */
    private ReadWrite key;
    private ByteString comment;
    private List<Constraint> constraints;
    private SshAgentcAddIdentity _root;
    private KaitaiStruct.ReadWrite _parent;

    public AsciiString keyType() {
        return keyType;
    }

    public void setKeyType(AsciiString _v) {
        _dirty = true;
        keyType = _v;
    }

    public ReadWrite key() {
        return key;
    }

    public void setKey(KaitaiStruct.ReadWrite _v) {
        _dirty = true;
        key = _v;
    }

    public ByteString comment() {
        return comment;
    }

    public void setComment(ByteString _v) {
        _dirty = true;
        comment = _v;
    }

    /**
     * Returns the list held by this object, so adding or removing constraints through it changes
     * the message without setting the dirty flag.
     */
    public List<Constraint> constraints() {
        return constraints;
    }

    public void setConstraints(List<Constraint> _v) {
        _dirty = true;
        constraints = _v;
    }

    public SshAgentcAddIdentity _root() {
        return _root;
    }

    public void set_root(SshAgentcAddIdentity _v) {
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

/*
 * Immutable holder of a discrete-log group's numbers whose identity is p, g and q only. Both
 * equals and hashCode ignore m, l, j and validation, so two instances that differ only in those
 * compare equal and hash alike.
 */
package unnamed;

import java.math.BigInteger;

/** Diffie-Hellman group: prime p, generator g, subgroup order q (may be null), private value sizes m and l, cofactor j. */
public final class DsaParameters {
    public final BigInteger p;
    public final BigInteger g;
    public final BigInteger q;
    public final int m;
    public final int l;
    public final BigInteger j;
    public final Object validation;

    public DsaParameters(BigInteger p, BigInteger g, BigInteger q, int m, int l, BigInteger j, Object validation) {
        this.p = p;
        this.g = g;
        this.q = q;
        this.m = m;
        this.l = l;
        this.j = j;
        this.validation = validation;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DsaParameters)) {
            return false;
        }
        DsaParameters other = (DsaParameters) o;
        // A null q matches only another null q, while p and g are compared directly.
        return p.equals(other.p) && g.equals(other.g) && (q == null ? other.q == null : q.equals(other.q));
    }

    @Override
    public int hashCode() {
        return p.hashCode() ^ g.hashCode() ^ (q == null ? 0 : q.hashCode());
    }
}

/*
 * Serial descriptor that wraps an existing one for a given class and names itself
 * originalName<className>. Its other accessors read fields of the wrapped object directly,
 * indexing its arrays by the given position. Equality needs both the wrapped object and the class
 * to match, while the hash uses the built name and the class.
 */
package unnamed;

public final class ContextDescriptor implements SerialDescriptor {
    public final tn2 a;
    public final vj1 b;
    public final String c;

    public ContextDescriptor(tn2 original, vj1 kClass) {
        ni1.f(kClass, "kClass");
        this.a = original;
        this.b = kClass;
        // Example: an original whose a_3 is Foo and a class whose c() returns Bar give the name
        // Foo<Bar>.
        this.c = original.a_3 + "<" + ((gx) kClass).c() + ">";
    }

    @Override
    public final boolean b() {
        return false;
    }

    @Override
    public final x71 c() {
        return this.a.b_3;
    }

    @Override
    public final int d() {
        return this.a.c;
    }

    /**
     * No bounds check is done here, so an index outside the wrapped array throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public final String e(int i) {
        return this.a.f[i];
    }

    @Override
    public final boolean equals(Object obj) {
        ContextDescriptor contextDescriptor;
        if (obj instanceof ContextDescriptor) {
            contextDescriptor = (ContextDescriptor) obj;
        } else {
            contextDescriptor = null;
        }
        // Any other type is treated as null, so the comparison returns false.
        return contextDescriptor != null && this.a.equals(contextDescriptor.a) && ni1.b(contextDescriptor.b, this.b);
    }

    @Override
    public final SerialDescriptor f(int i) {
        return this.a.g[i];
    }

    @Override
    public final String g() {
        return this.c;
    }

    @Override
    public final boolean h(int i) {
        return this.a.i[i];
    }

    @Override
    public final int hashCode() {
        return this.c.hashCode() + (this.b.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ContextDescriptor(kClass: " + this.b + ", original: " + this.a + ')';
    }
}

/*
 * Sequence helpers over ElementIterable: generateSequence builds a sequence from a seed and a step
 * function, joinToString renders the elements with a separator and no prefix or suffix, and toList
 * copies the elements into a list whose kind depends on how many there are.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;

public abstract class SequenceUtilsKt extends ImplBase {
    public static ElementIterable generateSequence(final UnaryFunction nextFunction, final Object seed) {
        Preconditions2.checkNotNull(nextFunction, "nextFunction");
        // A null seed yields the shared EmptyElements instance, and nextFunction is never called.
        if (seed == null) {
            return EmptyElements.INSTANCE;
        }
        return new KotlinSequenceAdapter(new HolderRunnable(seed, 28), nextFunction);
    }

    public static String joinToString(final ElementIterable elements, final String separator) {
        try {
            Preconditions2.checkNotNull(elements, "<this>");
            StringBuilder sb = new StringBuilder();
            sb.append((CharSequence) "");
            int count = 0;
            Iterator iterator = elements.iterator();
            while (iterator.hasNext()) {
                Object next = iterator.next();
                count++;
                // The separator goes before every element except the first, so three elements get
                // two separators and an empty sequence gives an empty string.
                if (count > 1) {
                    sb.append((CharSequence) separator);
                }
                BackupPathUtils.appendElement(sb, next, null);
            }
            sb.append((CharSequence) "");
            return sb.toString();
        } catch (Throwable th) {
            // The caught throwable leaves unchanged, checked or not, without this method declaring
            // it.
            throw rethrow(th);
        }
    }

    public static List toList(final ElementIterable elementIterable) {
        Preconditions2.checkNotNull(elementIterable, "<this>");
        Iterator iterator = elementIterable.iterator();
        // Zero elements give EmptyList.INSTANCE and one gives a ListFactory.listOf result; only
        // two or more produce a new ArrayList, so callers cannot count on the result being
        // mutable.
        if (!iterator.hasNext()) {
            return EmptyList.INSTANCE;
        }
        Object nextElement = iterator.next();
        if (!iterator.hasNext()) {
            return ListFactory.listOf(nextElement);
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(nextElement);
        while (iterator.hasNext()) {
            arrayList.add(iterator.next());
        }
        return arrayList;
    }

    // Rethrows any throwable without having to declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable th) throws T {
        // The cast to T is erased at run time, so it never fails, and the original throwable
        // propagates as is; the RuntimeException return type only lets callers write "throw
        // rethrow(th)".
        throw (T) th;
    }
}

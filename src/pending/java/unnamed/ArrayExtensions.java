/*
 * Static array helpers. They cover search, filling, range copies, deep equality and deep string
 * rendering that descend into nested object, primitive and unsigned arrays, and conversion to
 * lists and sets. Many entry points first null-check the receiver array with Intrinsics. The copy
 * helpers take the same values (destination offset, source start, end) in a different argument
 * order each, so each call has to be matched to its own signature. The WithDefaults variants read
 * a bit mask to reset some arguments to defaults before delegating.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public abstract class ArrayExtensions extends CollectionUtils {
    /**
     * Linear scan: i2 ends at the first matching index or is set to -1. An empty array therefore
     * gives false.
     */
    public static boolean containsInt(int i, int[] iArr) {
        Intrinsics.checkNotNullParameter(iArr, "<this>");
        int length = iArr.length;
        int i2 = 0;
        while (true) {
            if (i2 >= length) {
                i2 = -1;
                break;
            } else if (i == iArr[i2]) {
                break;
            } else {
                i2++;
            }
        }
        return i2 >= 0;
    }

    /**
     * Fills only the half-open range [i, i2). Arrays.fill throws when i > i2 or when either bound
     * is outside the array.
     */
    public static void fillObjects(Object obj, int i, Object[] objArr, int i2) {
        Intrinsics.checkNotNullParameter(objArr, "<this>");
        Arrays.fill(objArr, i, i2, obj);
    }

    /**
     * Overwrites every slot with j.
     */
    public static void fillLongs(long[] jArr, long j) {
        int length = jArr.length;
        Intrinsics.checkNotNullParameter(jArr, "<this>");
        Arrays.fill(jArr, 0, length, j);
    }

    /**
     * Covers the whole array by passing 0 and its length as the range.
     */
    public static void fillAllObjects(Object[] objArr, BracketedString bracketedString) {
        fillObjects(bracketedString, 0, objArr, objArr.length);
    }

    /**
     * Returns -1 for an empty array.
     */
    public static int lastIndexOfLongs(long[] jArr) {
        Intrinsics.checkNotNullParameter(jArr, "<this>");
        return jArr.length - 1;
    }

    /**
     * A null target matches the first null slot by identity. Any other target is matched with its
     * own equals, and the first matching index wins.
     */
    public static int indexOfObject(Object[] objArr, Object obj) {
        int i = 0;
        Intrinsics.checkNotNullParameter(objArr, "<this>");
        if (obj == null) {
            int length = objArr.length;
            while (i < length) {
                if (objArr[i] == null) {
                    return i;
                }
                i++;
            }
        } else {
            int length2 = objArr.length;
            while (i < length2) {
                if (obj.equals(objArr[i])) {
                    return i;
                }
                i++;
            }
        }
        return -1;
    }

    /**
     * Succeeds only for exactly one element. An empty array and a longer array throw different
     * exception types.
     */
    public static char singleChar(char[] cArr) {
        int length = cArr.length;
        if (length == 0) {
            throw new NoSuchElementException("Array is empty.");
        } else if (length != 1) {
            throw new IllegalArgumentException("Array has more than one element.");
        } else {
            return cArr[0];
        }
    }

    /**
     * Deep equality. The same array, or two nulls, gives true. A single null or a length mismatch
     * gives false. Otherwise elements are compared in pairs.
     */
    public static boolean contentDeepEquals(Object[] objArr, Object[] objArr2) {
        if (objArr == objArr2) {
            return true;
        }
        if (objArr == null || objArr2 == null || objArr.length != objArr2.length) {
            return false;
        }
        int length = objArr.length;
        for (int i = 0; i < length; i++) {
            Object obj = objArr[i];
            Object obj2 = objArr2[i];
            // Identical references, including two nulls, skip all type checks.
            if (obj != obj2) {
                if (obj == null || obj2 == null) {
                    return false;
                }
                // Nested object arrays recurse, so [[1, 2]] equals another [[1, 2]] built
                // separately, where plain equals would compare references.
                if (obj instanceof Object[]) {
                    boolean z = obj2 instanceof Object[];
                    if (!z) {
                        return false;
                    }
                    if (z) {
                        if (!contentDeepEquals((Object[]) obj, (Object[]) obj2)) {
                            return false;
                        }
                    } else {
                        continue;
                    }
                } else if (obj instanceof byte[]) {
                    boolean z2 = obj2 instanceof byte[];
                    if (!z2) {
                        return false;
                    }
                    if (z2) {
                        if (!Arrays.equals((byte[]) obj, (byte[]) obj2)) {
                            return false;
                        }
                    } else {
                        continue;
                    }
                } else if (obj instanceof short[]) {
                    boolean z3 = obj2 instanceof short[];
                    if (!z3) {
                        return false;
                    }
                    if (z3) {
                        if (!Arrays.equals((short[]) obj, (short[]) obj2)) {
                            return false;
                        }
                    } else {
                        continue;
                    }
                } else if (obj instanceof int[]) {
                    boolean z4 = obj2 instanceof int[];
                    if (!z4) {
                        return false;
                    }
                    if (z4) {
                        if (!Arrays.equals((int[]) obj, (int[]) obj2)) {
                            return false;
                        }
                    } else {
                        continue;
                    }
                } else if (obj instanceof long[]) {
                    boolean z5 = obj2 instanceof long[];
                    if (!z5) {
                        return false;
                    }
                    if (z5) {
                        if (!Arrays.equals((long[]) obj, (long[]) obj2)) {
                            return false;
                        }
                    } else {
                        continue;
                    }
                } else if (obj instanceof float[]) {
                    boolean z6 = obj2 instanceof float[];
                    if (!z6) {
                        return false;
                    }
                    if (z6) {
                        // Arrays.equals on float and double compares bit patterns, so NaN matches
                        // NaN and 0.0 does not match -0.0.
                        if (!Arrays.equals((float[]) obj, (float[]) obj2)) {
                            return false;
                        }
                    } else {
                        continue;
                    }
                } else if (obj instanceof double[]) {
                    boolean z7 = obj2 instanceof double[];
                    if (!z7) {
                        return false;
                    }
                    if (z7) {
                        if (!Arrays.equals((double[]) obj, (double[]) obj2)) {
                            return false;
                        }
                    } else {
                        continue;
                    }
                } else if (obj instanceof char[]) {
                    boolean z8 = obj2 instanceof char[];
                    if (!z8) {
                        return false;
                    }
                    if (z8) {
                        if (!Arrays.equals((char[]) obj, (char[]) obj2)) {
                            return false;
                        }
                    } else {
                        continue;
                    }
                } else if (obj instanceof boolean[]) {
                    boolean z9 = obj2 instanceof boolean[];
                    if (!z9) {
                        return false;
                    }
                    if (z9) {
                        if (!Arrays.equals((boolean[]) obj, (boolean[]) obj2)) {
                            return false;
                        }
                    } else {
                        continue;
                    }
                } else if (obj instanceof UnsignedByteArray) {
                    boolean z10 = obj2 instanceof UnsignedByteArray;
                    if (!z10) {
                        return false;
                    }
                    if (z10) {
                        // The unsigned wrappers are compared by their backing storage arrays, not
                        // by wrapper identity.
                        if (!Arrays.equals(((UnsignedByteArray) obj).storage, ((UnsignedByteArray) obj2).storage)) {
                            return false;
                        }
                    } else {
                        continue;
                    }
                } else if (obj instanceof UnsignedShortArray) {
                    boolean z11 = obj2 instanceof UnsignedShortArray;
                    if (!z11) {
                        return false;
                    }
                    if (z11) {
                        if (!Arrays.equals(((UnsignedShortArray) obj).storage, ((UnsignedShortArray) obj2).storage)) {
                            return false;
                        }
                    } else {
                        continue;
                    }
                } else if (obj instanceof UnsignedIntArray) {
                    boolean z12 = obj2 instanceof UnsignedIntArray;
                    if (!z12) {
                        return false;
                    }
                    if (z12) {
                        if (!Arrays.equals(((UnsignedIntArray) obj).storage, ((UnsignedIntArray) obj2).storage)) {
                            return false;
                        }
                    } else {
                        continue;
                    }
                } else if (obj instanceof UnsignedLongArray) {
                    boolean z13 = obj2 instanceof UnsignedLongArray;
                    if (!z13) {
                        return false;
                    }
                    if (z13) {
                        if (!Arrays.equals(((UnsignedLongArray) obj).storage, ((UnsignedLongArray) obj2).storage)) {
                            return false;
                        }
                    } else {
                        continue;
                    }
                } else {
                    // Any other element falls back to its own equals.
                    if (!obj.equals(obj2)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Appends a bracketed, comma-separated rendering. arrayList holds the arrays on the current
     * recursion path.
     */
    public static final void appendElements(Object[] objArr, StringBuilder sb, ArrayList arrayList) {
        // ArrayList.contains uses array equals, which is identity, so only the same array instance
        // counts. An array that contains itself renders as "[[...]]".
        if (arrayList.contains(objArr)) {
            sb.append("[...]");
            return;
        }
        // The array is pushed before its elements are visited and popped at the end. This way,
        // sibling elements that share one array are each printed in full.
        arrayList.add(objArr);
        sb.append('[');
        int length = objArr.length;
        for (int i = 0; i < length; i++) {
            if (i != 0) {
                sb.append(", ");
            }
            Object obj = objArr[i];
            if (obj == null) {
                sb.append("null");
            } else if (obj instanceof Object[]) {
                appendElements((Object[]) obj, sb, arrayList);
            } else if (obj instanceof byte[]) {
                String arrays = Arrays.toString((byte[]) obj);
                Intrinsics.checkNotNullExpressionValue(arrays, "toString(...)");
                sb.append(arrays);
            } else if (obj instanceof short[]) {
                String arrays2 = Arrays.toString((short[]) obj);
                Intrinsics.checkNotNullExpressionValue(arrays2, "toString(...)");
                sb.append(arrays2);
            } else if (obj instanceof int[]) {
                String arrays3 = Arrays.toString((int[]) obj);
                Intrinsics.checkNotNullExpressionValue(arrays3, "toString(...)");
                sb.append(arrays3);
            } else if (obj instanceof long[]) {
                String arrays4 = Arrays.toString((long[]) obj);
                Intrinsics.checkNotNullExpressionValue(arrays4, "toString(...)");
                sb.append(arrays4);
            } else if (obj instanceof float[]) {
                String arrays5 = Arrays.toString((float[]) obj);
                Intrinsics.checkNotNullExpressionValue(arrays5, "toString(...)");
                sb.append(arrays5);
            } else if (obj instanceof double[]) {
                String arrays6 = Arrays.toString((double[]) obj);
                Intrinsics.checkNotNullExpressionValue(arrays6, "toString(...)");
                sb.append(arrays6);
            } else if (obj instanceof char[]) {
                String arrays7 = Arrays.toString((char[]) obj);
                Intrinsics.checkNotNullExpressionValue(arrays7, "toString(...)");
                sb.append(arrays7);
            } else if (obj instanceof boolean[]) {
                String arrays8 = Arrays.toString((boolean[]) obj);
                Intrinsics.checkNotNullExpressionValue(arrays8, "toString(...)");
                sb.append(arrays8);
            } else if (obj instanceof UnsignedByteArray) {
                // Unsigned arrays are rewrapped around their storage and joined with ", " between
                // "[" and "]". A null result is written as "null".
                String joined = kotlin.collections.a.W(new UnsignedByteArray(((UnsignedByteArray) obj).storage), ", ", "[", "]", null, 56);
                sb.append(joined != null ? joined : "null");
            } else if (obj instanceof UnsignedShortArray) {
                String joined2 = kotlin.collections.a.W(new UnsignedShortArray(((UnsignedShortArray) obj).storage), ", ", "[", "]", null, 56);
                sb.append(joined2 != null ? joined2 : "null");
            } else if (obj instanceof UnsignedIntArray) {
                String joined3 = kotlin.collections.a.W(new UnsignedIntArray(((UnsignedIntArray) obj).storage), ", ", "[", "]", null, 56);
                sb.append(joined3 != null ? joined3 : "null");
            } else if (obj instanceof UnsignedLongArray) {
                String joined4 = kotlin.collections.a.W(new UnsignedLongArray(((UnsignedLongArray) obj).storage), ", ", "[", "]", null, 56);
                sb.append(joined4 != null ? joined4 : "null");
            } else {
                sb.append(obj.toString());
            }
        }
        sb.append(']');
        // Removes the entry just pushed, which is the last one, and restores the path for the
        // caller.
        arrayList.remove(ListUtils.lastIndex(arrayList));
    }

    /**
     * Copies source[i2, i3) into the destination starting at i. For example, i=2, i2=1, i3=4
     * copies source[1..3] into destination[2..4]. System.arraycopy throws on negative or
     * out-of-bounds ranges and handles overlap within one array.
     */
    public static void copyLongRange(int i, int i2, int i3, long[] jArr, long[] jArr2) {
        Intrinsics.checkNotNullParameter(jArr, "<this>");
        Intrinsics.checkNotNullParameter(jArr2, "destination");
        System.arraycopy(jArr, i2, jArr2, i, i3 - i2);
    }

    /**
     * Argument order is destination offset, start, source, destination, end; it copies end minus
     * start elements.
     */
    public static void copyIntRange(int i, int i2, int[] iArr, int[] iArr2, int i3) {
        Intrinsics.checkNotNullParameter(iArr, "<this>");
        Intrinsics.checkNotNullParameter(iArr2, "destination");
        System.arraycopy(iArr, i2, iArr2, i, i3 - i2);
    }

    /**
     * Argument order is destination offset, start, source, end, destination.
     */
    public static void copyObjectRange(int i, int i2, Object[] objArr, int i3, Object[] objArr2) {
        Intrinsics.checkNotNullParameter(objArr, "<this>");
        Intrinsics.checkNotNullParameter(objArr2, "destination");
        System.arraycopy(objArr, i2, objArr2, i, i3 - i2);
    }

    /**
     * Argument order is destination offset, source, start, destination, end.
     */
    public static void copyByteRange(int i, byte[] bArr, int i2, byte[] bArr2, int i3) {
        Intrinsics.checkNotNullParameter(bArr, "<this>");
        Intrinsics.checkNotNullParameter(bArr2, "destination");
        System.arraycopy(bArr, i2, bArr2, i, i3 - i2);
    }

    /**
     * Argument order is source, destination, destination offset, start, end.
     */
    public static void copyDoubleRange(double[] dArr, double[] dArr2, int i, int i2, int i3) {
        Intrinsics.checkNotNullParameter(dArr, "<this>");
        Intrinsics.checkNotNullParameter(dArr2, "destination");
        System.arraycopy(dArr, i2, dArr2, i, i3 - i2);
    }

    /**
     * Argument order is source, destination offset, destination, start, end.
     */
    public static void copyFloatRange(float[] fArr, int i, float[] fArr2, int i2, int i3) {
        Intrinsics.checkNotNullParameter(fArr, "<this>");
        Intrinsics.checkNotNullParameter(fArr2, "destination");
        System.arraycopy(fArr, i2, fArr2, i, i3 - i2);
    }

    /**
     * Only bits 2 and 8 of i3 are read. Bit 2 zeroes the destination offset and bit 8 sets the end
     * to the source length. For example, i3=10 copies the whole source to the start of the
     * destination.
     */
    public static void copyIntRangeWithDefaults(int i, int i2, int[] iArr, int[] iArr2, int i3) {
        if ((i3 & 2) != 0) {
            i = 0;
        }
        if ((i3 & 8) != 0) {
            i2 = iArr.length;
        }
        // the copy always starts at the source's first element
        copyIntRange(i, 0, iArr, iArr2, i2);
    }

    /**
     * Bit 2 zeroes the destination offset, bit 4 zeroes the source start (otherwise i2 is used),
     * and bit 8 sets the end to the source length. For example, i4=12 copies all of objArr into
     * objArr2 at offset i.
     */
    public static void copyObjectRangeWithDefaults(Object[] objArr, Object[] objArr2, int i, int i2, int i3, int i4) {
        if ((i4 & 2) != 0) {
            i = 0;
        }
        int i5 = 0;
        if ((i4 & 4) == 0) {
            i5 = i2;
        }
        if ((i4 & 8) != 0) {
            i3 = objArr.length;
        }
        copyObjectRange(i, i5, objArr, i3, objArr2);
    }

    public static byte[] copyOfRangeBytes(int i, int i2, byte[] bArr) {
        Intrinsics.checkNotNullParameter(bArr, "<this>");
        // Before copying, the end index is passed to CollectionUtils.checkRange together with the
        // array length.
        CollectionUtils.checkRange(i2, bArr.length);
        // Returns a new array of length i2 minus i. Arrays.copyOfRange throws
        // IllegalArgumentException when i > i2.
        byte[] copyOfRange = Arrays.copyOfRange(bArr, i, i2);
        Intrinsics.checkNotNullExpressionValue(copyOfRange, "copyOfRange(...)");
        return copyOfRange;
    }

    public static Object[] copyOfRangeObjects(Object[] objArr, int i, int i2) {
        Intrinsics.checkNotNullParameter(objArr, "<this>");
        // The same end-index check as in the byte version, followed by a fresh object array copy
        // of [i, i2).
        CollectionUtils.checkRange(i2, objArr.length);
        Object[] copyOfRange = Arrays.copyOfRange(objArr, i, i2);
        Intrinsics.checkNotNullExpressionValue(copyOfRange, "copyOfRange(...)");
        return copyOfRange;
    }

    /**
     * Keeps the non-null elements in their original order; an all-null or empty array gives an
     * empty list.
     */
    public static ArrayList filterNotNull(Object[] objArr) {
        ArrayList arrayList = new ArrayList();
        for (Object obj : objArr) {
            if (obj != null) {
                arrayList.add(obj);
            }
        }
        return arrayList;
    }

    public static List asListOf(Object[] objArr) {
        Intrinsics.checkNotNullParameter(objArr, "<this>");
        // Arrays.asList returns a fixed-size list backed by the array, so element writes go
        // through to objArr and adding or removing elements throws.
        List asList = Arrays.asList(objArr);
        Intrinsics.checkNotNullExpressionValue(asList, "asList(...)");
        return asList;
    }

    /**
     * Chooses a representation by size: the shared EmptyList for 0 elements, listOf for 1, and a
     * new ArrayList for more.
     */
    public static List toListOf(Object[] objArr) {
        Intrinsics.checkNotNullParameter(objArr, "<this>");
        int length = objArr.length;
        if (length == 0) {
            return EmptyList.INSTANCE;
        }
        if (length != 1) {
            // The new ArrayList is filled from the array wrapped in ArrayAsCollection.
            return new ArrayList(new ArrayAsCollection(objArr, false));
        }
        return ListBuilders.listOf(objArr[0]);
    }

    public static Set toSetOf(Object[] objArr) {
        Intrinsics.checkNotNullParameter(objArr, "<this>");
        int length = objArr.length;
        if (length == 0) {
            return EmptySet.INSTANCE;
        }
        if (length != 1) {
            // LinkedHashSet drops duplicates and keeps the order of first occurrence, so [a, b, a]
            // becomes {a, b}. Its capacity is sized from the array length.
            LinkedHashSet linkedHashSet = new LinkedHashSet(kotlin.collections.b.v(objArr.length));
            for (Object obj : objArr) {
                linkedHashSet.add(obj);
            }
            return linkedHashSet;
        }
        // Collections.singleton returns an immutable one-element set.
        Set singleton = Collections.singleton(objArr[0]);
        Intrinsics.checkNotNullExpressionValue(singleton, "singleton(...)");
        return singleton;
    }
}

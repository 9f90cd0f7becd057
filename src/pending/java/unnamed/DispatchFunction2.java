/*
 * Implements several two-argument functions in one class, chosen by caseIndex at call time, and
 * each reads captured as a different type. Case 0 is a step over a flow context's elements that
 * compares each one with the collector's own context. Cases 1 and 2 find the next delimiter at or
 * after a start index in a character sequence and return its position and length. Any other index
 * forwards a selected sync-record device to SyncRecordActivity. A captured value of the wrong type
 * for the index fails with ClassCastException.
 */
package unnamed;

import com.hihonor.android.hncloud.bean.SyncRecordDevice;
import com.hihonor.android.hncloud.ui.SyncRecordActivity;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.Pair;

import kotlinx.coroutines.flow.internal.SafeCollector;

import kotlin.text.StringsKt;

public final class DispatchFunction2 implements SuspendFunction {

    /**
     * Index 0 expects a SafeCollector, 1 a char array, 2 a list of strings, and any other value a
     * SyncRecordActivity.
     */
    public final int caseIndex;
    public final Object captured;

    public DispatchFunction2(Object captured, int caseIndex) {
        this.caseIndex = caseIndex;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (caseIndex) {
            case 0:
                SafeCollector collectGuard = (SafeCollector) captured;
                // obj is the count carried from the previous step, and obj2 is the element being
                // checked.
                int intValue = (Integer) obj;
                ContextElement element = (ContextElement) obj2;
                ContextKey key = element.getKey();
                ContextElement collectElement = collectGuard.collectContext.get(key);
                // For this key, the emission's job is walked up through ChildScope parents until
                // it reaches the collector's job, a job that is not a ChildScope, or null; ending
                // anywhere but at the collector's job throws.
                if (key == CacheModule.TYPE_3) {
                    BaseCallback collectJob = (BaseCallback) collectElement;
                    BaseCallback emissionJob = (BaseCallback) element;
                    while (true) {
                        if (emissionJob != null) {
                            if (emissionJob == collectJob || !(emissionJob instanceof ChildScope)) {
                                break;
                            }
                            emissionJob = ((ChildScope) emissionJob).getParent();
                        } else {
                            emissionJob = null;
                            break;
                        }
                    }
                    if (emissionJob != collectJob) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("Flow invariant is violated:\n");
                        sb.append("\t\tEmission from another coroutine is detected.\n");
                        sb.append("\t\tChild of ");
                        sb.append(emissionJob);
                        sb.append(", expected child of ");
                        sb.append(collectJob);
                        sb.append(".\n");
                        sb.append("\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n");
                        sb.append("\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'");
                        throw new IllegalStateException(sb.toString().toString());
                    } else if (collectJob != null) {
                        return Integer.valueOf(intValue + 1);
                    }
                } else if (element != collectElement) {
                    // A different element under the same key yields Integer.MIN_VALUE instead of a
                    // count.
                    return Integer.MIN_VALUE;
                } else {
                    return Integer.valueOf(intValue + 1);
                }
                // Reached only for the TYPE_3 key when both jobs are null, so the count comes back
                // unchanged.
                return Integer.valueOf(intValue);
            case 1:
                char[] chars = (char[]) captured;
                CharSequence chars2 = (CharSequence) obj;
                int intValue1 = (Integer) obj2;
                Preconditions2.checkNotNullParameter(chars2, "$this$DelimitedRangesSequence");
                // Case-sensitive search for any of the captured chars from intValue1 on; a hit
                // gives the pair (index, 1), since each delimiter here is a single char. Example:
                // "a,b" with ',' from 0 gives (1, 1).
                int index = StringsKt.indexOfAny(chars2, chars, intValue1, false);
                if (index < 0) {
                    return null;
                }
                return new Pair<>(index, Integer.valueOf(1));
            case 2:
                List list = (List) captured;
                CharSequence chars3 = (CharSequence) obj;
                int intValue2 = (Integer) obj2;
                Preconditions2.checkNotNullParameter(chars3, "$this$DelimitedRangesSequence");
                Collection collection = (Collection) list;
                Pair pair = null;
                // With exactly one delimiter a plain indexOf is enough: the text "a--b" with
                // ["--"] from 0 finds (1, "--"), which becomes (1, 2) at the end.
                if (collection.size() == 1) {
                    // 取唯一的元素
                    Iterable iterable = (Iterable) collection;
                    Object single;
                    if (iterable instanceof List) {
                        List singleList = (List) iterable;
                        int singleSize = singleList.size();
                        if (singleSize == 0) {
                            throw new NoSuchElementException("List is empty.");
                        }
                        if (singleSize != 1) {
                            throw new IllegalArgumentException("List has more than one element.");
                        }
                        single = singleList.get(0);
                    } else {
                        Iterator singleIterator = iterable.iterator();
                        if (!singleIterator.hasNext()) {
                            throw new NoSuchElementException("Collection is empty.");
                        }
                        single = singleIterator.next();
                        if (singleIterator.hasNext()) {
                            throw new IllegalArgumentException("Collection has more than one element.");
                        }
                    }
                    String str = (String) single;
                    int foundIndex = StringsKt.indexOf(chars3, str, intValue2, false);
                    if (foundIndex >= 0) {
                        pair = new Pair<>(foundIndex, str);
                    }
                } else {
                    // A negative start is clamped to 0. Positions then run from the start to
                    // intRange.last in steps of 1, and the equality check against the last
                    // position stops the loop before it steps past it.
                    intValue2 = intValue2 < 0 ? 0 : intValue2;
                    IndexProgression intRange = new IndexRange(intValue2, chars3.length(), 1);
                    if (chars3 instanceof String) {
                        int i = intValue2;
                        int i2 = intRange.last;
                        int i3 = intRange.step;
                        // At each position the delimiters are tried in list order, and the first
                        // that matches there wins, so order matters: the text "x--y" with ["-",
                        // "--"] gives (1, "-") at position 1, not "--".
                        if ((i3 > 0 && i <= i2) || (i3 < 0 && i2 <= i)) {
                            while (true) {
                                Iterator it = collection.iterator();
                                while (true) {
                                    if (!it.hasNext()) {
                                        // obj is reused as the loop variable; null after the inner
                                        // loop means no delimiter starts at i.
                                        obj = null;
                                        break;
                                    }
                                    obj = it.next();
                                    String str2 = (String) obj;
                                    if (PathPrefixMatcher.regionMatches(str2, 0, false, (String) chars3, i, str2.length())) {
                                        break;
                                    }
                                }
                                String str3 = (String) obj;
                                if (str3 != null) {
                                    pair = new Pair<>(i, str3);
                                    break;
                                }
                                if (i == i2) {
                                    break;
                                }
                                i += i3;
                            }
                        }
                    } else {
                        int i4 = intValue2;
                        int i5 = intRange.last;
                        int i6 = intRange.step;
                        if ((i6 > 0 && i4 <= i5) || (i6 < 0 && i5 <= i4)) {
                            while (true) {
                                Iterator it2 = collection.iterator();
                                while (true) {
                                    if (!it2.hasNext()) {
                                        obj2 = null;
                                        break;
                                    }
                                    obj2 = it2.next();
                                    String str4 = (String) obj2;
                                    // For a sequence that is not a String, the whole text is
                                    // converted to a String on every comparison.
                                    if (str4.regionMatches(false, 0, chars3.toString(), i4, str4.length())) {
                                        break;
                                    }
                                }
                                String str5 = (String) obj2;
                                if (str5 != null) {
                                    pair = new Pair<>(i4, str5);
                                    break;
                                }
                                if (i4 == i5) {
                                    break;
                                }
                                i4 += i6;
                            }
                        }
                    }
                }
                if (pair == null) {
                    return null;
                }
                // The matched delimiter is replaced by its length, so both paths return (index,
                // length); no match returns null.
                return new Pair<>(pair.getFirst(), Integer.valueOf(((String) pair.getSecond()).length()));
            default:
                // Any caseIndex other than 0 to 2 passes the device and the int argument to
                // SyncRecordActivity.onDeviceSelected on the captured activity.
                return SyncRecordActivity.onDeviceSelected((SyncRecordActivity) captured, (SyncRecordDevice) obj, (Integer) obj2);
        }
    }
}

/*
 * Helpers for a RecyclerView list and an HwToolbar: reading the scroll position, shortening a file
 * name to fit a text view, and showing, re-iconing or enabling menu items. ellipsize chooses one
 * of three strategies. One lays the name out as text when it holds CJK ideographs, one distributes
 * words when it holds spaces, and one splits by average character width otherwise. Each result
 * ends with an ellipsis and the kept extension tail. The toolbar helpers log and return when the
 * toolbar, its menu or the item is missing.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.android.os.SystemPropertiesEx;
import com.hihonor.android.widget.HwToolbar;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public abstract class DriveViewUtils {
    /**
     * Returns the index of the first visible item and its view's top offset in pixels; a layout
     * manager that is not a LinearLayoutManager, or none, gives (0, 0).
     */
    public static Pair<Integer, Integer> getCurrentPosition(RecyclerView recyclerView) {
        LinearLayoutManager linearLayoutManager;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            linearLayoutManager = (LinearLayoutManager) layoutManager;
        } else {
            linearLayoutManager = null;
        }
        if (linearLayoutManager == null) {
            return new Pair(Integer.valueOf(0), Integer.valueOf(0));
        }
        int scrollPosition = linearLayoutManager.findFirstVisibleItemPosition();
        View view = linearLayoutManager.findViewByPosition(scrollPosition);
        // If no view is found for that position, the top offset is 0 instead of failing.
        int scrollTop = view != null ? view.getTop() : 0;
        DriveConfigConverter.logWarn("ViewUtils", "getCurrentPosition: " + scrollPosition + " " + scrollTop);
        return new Pair(Integer.valueOf(scrollPosition), Integer.valueOf(scrollTop));
    }

    /**
     * Fits name into two lines of width num, measured with the text view's paint. An empty name
     * gives an empty string. A null or non-positive num returns the name unchanged, as does a font
     * scale within 1e-7 of 1.3 or 1.45. Missing resources give a scale of 0, which goes on to
     * shortening.
     */
    public static String ellipsize(Context context, HwTextView textView, String name, Integer num) {
        Configuration configuration;
        HwTextView view = textView;
        Preconditions2.checkNotNullParameter(name, "name");
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        if (num != null && num.intValue() > 0) {
            Resources resources = context.getResources();
            float fontScale = (resources == null || (configuration = resources.getConfiguration()) == null) ? 0.0f : configuration.fontScale;
            if (!(Math.abs(fontScale - 1.45f) <= 1.0E-7) && !(Math.abs(fontScale - 1.3f) <= 1.0E-7)) {
                if (!(Math.abs(fontScale - 1.15f) <= 1.0E-7) && !(Math.abs(fontScale - 1.0f) <= 1.0E-7)) {
                    Math.abs(fontScale - 0.85f);
                }
                // Reads the real panel density, falling back to the nominal one and then 0; a
                // configured dpi above it returns the name whole.
                int realDens = SystemPropertiesEx.getInt("ro.sf.real_lcd_density", SystemPropertiesEx.getInt("ro.sf.lcd_density", 0));
                if (SystemPropertiesEx.getInt("persist.sys.dpi", realDens) > realDens) {
                    return name;
                }
                int indexOf = name.indexOf('.', 0);
                // Covers a name with no dot (-1) and one whose first dot sits before index 3,
                // where three characters before it cannot be cut.
                if (indexOf < 3) {
                    return name;
                }
                // The paint takes the view's text size, so every measureText below matches what
                // the view draws.
                TextPaint textPaint = view.getPaint();
                textPaint.setTextSize(view.getTextSize());
                // last three characters before the dot plus the extension
                String extensionTail = name.substring(indexOf - 3);
                Preconditions2.checkNotNullExpressionValue(extensionTail, "substring(...)");
                // Example of the kept tail: for report_final.pdf the first dot is at 12, so
                // extensionTail is nal.pdf. Names with a character in the CJK ideograph range
                // U+4E00 to U+9FA5 take the layout-based path.
                if (new Regex("[\\u4E00-\\u9FA5]").containsMatchIn(name)) {
                    // Lays the full name out at width num with no line limit; two lines or fewer
                    // need no shortening.
                    StaticLayout.Builder obtain = StaticLayout.Builder.obtain(name, 0, name.length(), textPaint, num.intValue());
                    Preconditions2.checkNotNullExpressionValue(obtain, "obtain(...)");
                    obtain.setMaxLines(Integer.MAX_VALUE);
                    StaticLayout build = obtain.build();
                    Preconditions2.checkNotNullExpressionValue(build, "build(...)");
                    if (build.getLineCount() <= 2) {
                        return name;
                    }
                    int lineStart = build.getLineStart(0);
                    int lineEnd = build.getLineEnd(0);
                    String firstLine = name.substring(lineStart, lineEnd);
                    Preconditions2.checkNotNullExpressionValue(firstLine, "substring(...)");
                    String tail = "…".concat(extensionTail);
                    // If the ellipsis tail alone is wider than a line, the result drops the first
                    // line's last character and appends the tail, with no line break.
                    if (textPaint.measureText(tail) > num.intValue()) {
                        String firstLineCut = name.substring(lineStart, lineEnd - 1);
                        Preconditions2.checkNotNullExpressionValue(firstLineCut, "substring(...)");
                        return StringUtils2.concat2(firstLineCut, tail);
                    }
                    // grow the second line until it no longer fits
                    int length = name.length();
                    // Each pass tries name[lineEnd, i), while the layout check measures the
                    // previous pass's candidate. On overflow the text backs off to the last length
                    // that fit; with lineEnd 10 and overflow at i 14 it keeps name[10, 13). With
                    // no overflow, the last candidate stops one character before the name's end.
                    for (int i = lineEnd; i < length; i++) {
                        String secondLinePart = name.substring(lineEnd, i);
                        Preconditions2.checkNotNullExpressionValue(secondLinePart, "substring(...)");
                        StaticLayout.Builder obtain2 = StaticLayout.Builder.obtain(tail, 0, tail.length(), textPaint, num.intValue());
                        Preconditions2.checkNotNullExpressionValue(obtain2, "obtain(...)");
                        obtain2.setMaxLines(1);
                        StaticLayout build2 = obtain2.build();
                        Preconditions2.checkNotNullExpressionValue(build2, "build(...)");
                        tail = StringUtils2.concat3(secondLinePart, "…", extensionTail);
                        if (build2.getLineCount() > 1 || textPaint.measureText(tail) > num.intValue()) {
                            String fitted = name.substring(lineEnd, Math.max(i - 1, lineEnd));
                            Preconditions2.checkNotNullExpressionValue(fitted, "substring(...)");
                            tail = fitted + "…" + extensionTail;
                            break;
                        }
                    }
                    return StringUtils2.concat3(firstLine, "\n", tail);
                } else if (name.indexOf(" ") != -1) {
                    if (textPaint.measureText(name) < ((float) (num.intValue() * 2))) {
                        return name;
                    }
                    // Only the part before the first dot is split into words; the extension comes
                    // back through extensionTail.
                    String baseName = StringsKt.take(name, indexOf);
                    // Splitting on single spaces turns repeated spaces into empty words; a name of
                    // only spaces before the dot leaves no words at all.
                    List<String> parts = new Regex(" ").split(baseName, 0);
                    List trimmedParts;
                    // drop trailing empty parts
                    trim:
                    {
                        if (!parts.isEmpty()) {
                            ListIterator<String> listIterator = parts.listIterator(parts.size());
                            while (listIterator.hasPrevious()) {
                                if (listIterator.previous().length() != 0) {
                                    // After previous(), nextIndex() is the index of the last
                                    // non-empty word, so +1 keeps it.
                                    trimmedParts = CollectionsKt.take(parts, listIterator.nextIndex() + 1);
                                    break trim;
                                }
                            }
                        }
                        trimmedParts = EmptyList.INSTANCE;
                    }
                    String[] words = (String[]) trimmedParts.toArray(new String[0]);
                    float ellipsisWidth = textPaint.measureText("…" + extensionTail);
                    float spaceWidth = textPaint.measureText(" ");
                    ArrayList firstLineWords = new ArrayList();
                    ArrayList secondLineWords = new ArrayList();
                    float lineWidth = 0.0f;
                    // distribute the words over two lines
                    for (String word : words) {
                        float wordWidth = textPaint.measureText(word);
                        // A word that would push the running width plus the tail past two lines
                        // goes to the second line only while that line is empty; otherwise
                        // distribution stops and later words are dropped.
                        if (!(lineWidth + wordWidth + ellipsisWidth <= ((float) (num.intValue() * 2)))) {
                            if (!secondLineWords.isEmpty()) {
                                break;
                            }
                            Preconditions2.checkNotNull(word);
                            secondLineWords.add(word);
                        } else {
                            // The running width counts each accepted word plus a space; words go
                            // on the first line while it stays within num, then on the second.
                            lineWidth = wordWidth + spaceWidth + lineWidth;
                            if (lineWidth <= ((float) num.intValue())) {
                                firstLineWords.add(word);
                            } else {
                                Preconditions2.checkNotNull(word);
                                secondLineWords.add(word);
                            }
                        }
                    }
                    String firstLineText = "";
                    Iterator it = firstLineWords.iterator();
                    Preconditions2.checkNotNullExpressionValue(it, "iterator(...)");
                    while (it.hasNext()) {
                        // Every first-line word is followed by a space, so a non-empty first line
                        // ends in a space before the break.
                        firstLineText = StringUtils2.concat3(firstLineText, (String) it.next(), " ");
                    }
                    String secondLineText = "";
                    int size = secondLineWords.size();
                    for (int i2 = 0; i2 < size; i2++) {
                        if (i2 == secondLineWords.size() - 1) {
                            secondLineText = secondLineText + ((String) secondLineWords.get(i2));
                        } else {
                            secondLineText = secondLineText + ((String) secondLineWords.get(i2)) + " ";
                        }
                    }
                    String secondLineWithTail = secondLineText + "…" + extensionTail;
                    // When no word fit on the first line, the result is one cut line; the kept
                    // count is (num - ellipsisWidth) / textSize characters, e.g. (300 - 60) / 40 =
                    // 6.
                    if (textPaint.measureText(secondLineWithTail) > num.intValue() && "".equals(firstLineText)) {
                        float textSize = textPaint.getTextSize();
                        float textNum = (num.intValue() - ellipsisWidth) / textSize;
                        // An estimate outside 0 to the second line's length is logged and leaves
                        // no text before the ellipsis.
                        if (!(textNum <= secondLineText.length() && 0.0f <= textNum)) {
                            String msg = "textNum = " + textNum + " width = " + num + " ellipsisWidth = " + ellipsisWidth + "textSize = " + textSize;
                            Preconditions2.checkNotNullParameter(msg, "msg");
                            ShareCloudTools.logErrorWithThrowable("Drive_".concat("ViewUtils"), msg, null);
                            secondLineText = "";
                        } else {
                            secondLineText = StringsKt.take(secondLineText, (int) textNum);
                        }
                        return StringUtils2.concat3(secondLineText, "…", extensionTail);
                    } else if (textPaint.measureText(secondLineText + "…" + extensionTail) > num.intValue()) {
                        float textSize2 = textPaint.getTextSize();
                        float textNum2 = (spaceWidth * (secondLineWords.size() - 1) + (num.intValue() - ellipsisWidth)) / textSize2;
                        String cutText;
                        if (!(textNum2 <= secondLineText.length() && 0.0f <= textNum2)) {
                            String msg2 = "textNum = " + textNum2 + " width = " + num + " ellipsisWidth = " + ellipsisWidth + " space = " + spaceWidth + " lineTwo.size() = " + secondLineWords.size() + " textSize = " + textSize2;
                            Preconditions2.checkNotNullParameter(msg2, "msg");
                            ShareCloudTools.logErrorWithThrowable("Drive_".concat("ViewUtils"), msg2, null);
                            cutText = "";
                        } else {
                            cutText = StringsKt.take(secondLineText, (int) textNum2);
                        }
                        return ExceptionLogger.concat5(firstLineText, "\n", cutText, "…", extensionTail);
                    } else {
                        return ExceptionLogger.concat5(firstLineText, "\n", secondLineText, "…", extensionTail);
                    }
                } else {
                    // no spaces: split by the average character width
                    String baseName = StringsKt.take(name, indexOf);
                    String ellipsisTail = "…".concat(extensionTail);
                    // The name stays whole when its base plus the ellipsis tail fit in two lines
                    // of width num.
                    if (textPaint.measureText(baseName) <= (num.intValue() * 2) - textPaint.measureText(ellipsisTail)) {
                        return name;
                    }
                    // Split points are estimates from the average character width. Example: a
                    // 40-character base 800 wide gives 20 per character; with num 200 and a tail
                    // 80 wide, the lines get 10 and 6 characters, so firstEnd is 9 and secondEnd
                    // 14.
                    float charWidth = textPaint.measureText(baseName) / baseName.length();
                    float firstLineChars = num.intValue() / charWidth;
                    float secondLineChars = (num.intValue() - textPaint.measureText(ellipsisTail)) / charWidth;
                    int firstEnd = ((int) firstLineChars) - 1;
                    int secondEnd = ((int) (firstLineChars + secondLineChars)) - 2;
                    // Negative estimates, estimates longer than the base name, or crossing ends
                    // abandon shortening.
                    if (firstLineChars < 0.0f || secondLineChars < 0.0f || (firstLineChars + secondLineChars) > baseName.length() || firstEnd > secondEnd) {
                        return name;
                    }
                    String firstPart = StringsKt.take(baseName, firstEnd);
                    String secondPart = "";
                    // When under one character fits beside the tail, the second line holds only
                    // the ellipsis tail.
                    if (((int) secondLineChars) != 0) {
                        secondPart = baseName.substring(firstEnd, secondEnd);
                        Preconditions2.checkNotNullExpressionValue(secondPart, "substring(...)");
                    }
                    // In the example this gives 9 characters, a line break, 5 characters, then the
                    // ellipsis and extensionTail.
                    return StringBuilderHelper.concat4(firstPart, "\n", secondPart, ellipsisTail);
                }
            }
        }
        return name;
    }

    /**
     * Shows or hides every item in the given menu group; a null toolbar or menu is only logged.
     */
    public static void setMenuGroupVisible(HwToolbar hwToolbar, int groupId, boolean visible) {
        if (hwToolbar == null) {
            DriveConfigConverter.logDebug("ViewUtils", "setMenuGroupVisible: hwToolbar is null");
            return;
        }
        Menu menu = hwToolbar.getMenu();
        if (menu != null) {
            menu.setGroupVisible(groupId, visible);
        } else {
            DriveConfigConverter.logDebug("ViewUtils", "setMenuGroupVisible: hwToolbar.menu is null");
        }
    }

    public static void setToolbarIcon(HwToolbar hwToolbar, int itemId, int iconRes) {
        if (hwToolbar == null) {
            DriveConfigConverter.logDebug("ViewUtils", "setToolbarIcon: hwToolbar is null");
            return;
        }
        Menu menu = hwToolbar.getMenu();
        if (menu == null) {
            DriveConfigConverter.logDebug("ViewUtils", "setToolbarIcon: hwToolbar.menu is null");
            return;
        }
        MenuItem findItem = menu.findItem(itemId);
        // A null return from setIcon is logged the same way as a missing item.
        if (findItem == null || findItem.setIcon(iconRes) == null) {
            DriveConfigConverter.logDebug("ViewUtils", "setToolbarIcon: menu item not found");
        }
    }

    /**
     * Enables or disables one menu item; a null toolbar, menu or item is logged and ignored.
     */
    public static void setToolbarItemEnabled(HwToolbar hwToolbar, int itemId, boolean enabled) {
        if (hwToolbar == null || hwToolbar.getMenu() == null) {
            DriveConfigConverter.logDebug("ViewUtils", "setToolbarIcon hwToolbar is null");
            return;
        }
        MenuItem findItem = hwToolbar.getMenu().findItem(itemId);
        if (findItem == null) {
            DriveConfigConverter.logDebug("ViewUtils", "setToolbarIcon menuItem is null");
        } else {
            findItem.setEnabled(enabled);
        }
    }
}

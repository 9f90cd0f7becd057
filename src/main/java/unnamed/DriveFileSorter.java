/*
 * Orders cloud drive file entries for display. compare puts directories ahead of files, applies
 * the key chosen by sortType (modify time, size, category and extension rank, or name), and falls
 * back to compareByName when that key ties. compareByName lowercases both names and orders names
 * that both start with digits by their numeric value via extractLeadingNumber; other names go to a
 * locale collator. Every call shares the instance fields. A non-zero sortOrder turns name, time
 * and size results descending, and a type sort resets sortOrder to 0 at its first tie.
 */
package unnamed;

import android.text.TextUtils;

import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.text.StringsKt;

public final class DriveFileSorter implements Comparator<DriveFileInfo> {

    /**
     * Selects the key in compare: 4 is local modify time, 8 is file size, 16 is category then
     * extension rank, and 2 or any other value is the name.
     */
    public final int sortType;
    // 0 sorts ascending, any other value descending
    public int sortOrder;

    public DriveFileSorter(int sortType, int sortOrder) {
        this.sortType = sortType;
        this.sortOrder = sortOrder;
    }

    /**
     * Returns 0 when either name is null or empty, before sortOrder is applied, so such an entry
     * ties with everything on the name key.
     */
    public final int compareByName(DriveFileInfo driveFileInfo, DriveFileInfo driveFileInfo2) {
        String fileName = driveFileInfo.getFileName();
        if (fileName != null) {
            // A fixed English locale makes lowercasing independent of the device locale, so both
            // names fold the same way on every device.
            Locale locale = new Locale("en");
            fileName = fileName.toLowerCase(locale);
        } else {
            fileName = "";
        }
        String fileName2 = driveFileInfo2.getFileName();
        if (fileName2 != null) {
            Locale locale2 = new Locale("en");
            fileName2 = fileName2.toLowerCase(locale2);
        } else {
            fileName2 = "";
        }
        if (TextUtils.isEmpty(fileName)) {
            return 0;
        }
        if (TextUtils.isEmpty(fileName2)) {
            return 0;
        }
        int comparer = 0;
        // Names that both start with a digit are ordered by their leading number first
        if (!TextUtils.isEmpty(fileName) && fileName.charAt(0) >= '0' && fileName.charAt(0) < ':'
                && !TextUtils.isEmpty(fileName2) && fileName2.charAt(0) >= '0' && fileName2.charAt(0) < ':') {
            String numberInfo = extractLeadingNumber(fileName);
            String numberInfo2 = extractLeadingNumber(fileName2);
            // With leading zeros already removed, a longer digit string is a larger number, so
            // length decides first. "10a" gives "10" and "9b" gives "9", so comparer is 1 even
            // though '1' sorts before '9' as text.
            int length = numberInfo.length();
            int length2 = numberInfo2.length();
            if (length > length2) {
                comparer = 1;
            } else if (length < length2) {
                comparer = -1;
            }
            // Runs only when the lengths match, and the first differing digit decides, using only
            // the sign of Preconditions2.compare. Equal numbers such as "007x" and "7y" (both "7")
            // leave comparer at 0, so the collator decides.
            for (int i = 0; comparer == 0 && i < length; i++) {
                char digit = numberInfo.charAt(i);
                char digit2 = numberInfo2.charAt(i);
                if (Preconditions2.compare(digit, digit2) > 0) {
                    comparer = 1;
                } else if (Preconditions2.compare(digit, digit2) < 0) {
                    comparer = -1;
                }
            }
        }
        if (comparer == 0) {
            // With a non-Chinese default language, the Chinese collator is used only when both
            // names begin with a character in the CJK ideograph range. A mixed pair or a non-CJK
            // pair uses the default-locale collator.
            if (!"zh".equals(Locale.getDefault().getLanguage())) {
                String e02 = StringsKt.take(fileName, 1);
                if (Pattern.compile("[一-龥]+").matcher(e02).matches()) {
                    String e03 = StringsKt.take(fileName2, 1);
                    if (Pattern.compile("[一-龥]+").matcher(e03).matches()) {
                        comparer = Collator.getInstance(Locale.CHINESE).compare(fileName, fileName2);
                    } else {
                        comparer = Collator.getInstance().compare(fileName, fileName2);
                    }
                } else {
                    comparer = Collator.getInstance().compare(fileName, fileName2);
                }
            } else {
                comparer = Collator.getInstance().compare(fileName, fileName2);
            }
        }
        // The digit result and the collator result both pass through this sign flip, so any
        // non-zero sortOrder gives descending name order.
        if (this.sortOrder == 0) {
            return comparer;
        }
        return comparer * -1;
    }

    /**
     * Copies the leading run of digits, dropping zeros until the first non-zero digit, and stops
     * at the first non-digit. "0042abc" gives "42". "000x" and a name starting with a non-digit
     * both give "0", so those prefixes compare equal.
     */
    public static String extractLeadingNumber(String fileName) {
        StringBuilder numberInfo = new StringBuilder();
        boolean z = true;
        for (int i = 0; i < fileName.length(); i++) {
            char charAt = fileName.charAt(i);
            if ('0' <= charAt && charAt < ':') {
                if (charAt != '0') {
                    z = false;
                }
                if (!z) {
                    numberInfo.append(charAt);
                }
            } else {
                break;
            }
        }
        return TextUtils.isEmpty(numberInfo.toString()) ? "0" : numberInfo.toString();
    }

    @Override // java.util.Comparator
    public final int compare(DriveFileInfo driveFileInfo, DriveFileInfo driveFileInfo2) {
        int nullsFirstComparator;
        // A null on either side is reported as a tie rather than thrown.
        if (driveFileInfo == null || driveFileInfo2 == null) {
            return 0;
        }
        // isDirectory is compared as an int, and an entry whose value is 1 goes first regardless
        // of sortOrder or sortType.
        if (driveFileInfo.isDirectory() != driveFileInfo2.isDirectory()) {
            return driveFileInfo.isDirectory() == 1 ? -1 : 1;
        }
        switch (this.sortType) {
            case 2:
                nullsFirstComparator = compareByName(driveFileInfo, driveFileInfo2);
                break;
            default:
                nullsFirstComparator = compareByName(driveFileInfo, driveFileInfo2);
                break;
            case 4:
                // Time and size apply sortOrder by swapping the argument order, not through
                // compareByName's negation.
                nullsFirstComparator = this.sortOrder == 0
                        ? CryptoUtils.compareNullable(driveFileInfo.getLocalModifyTime(), driveFileInfo2.getLocalModifyTime())
                        : CryptoUtils.compareNullable(driveFileInfo2.getLocalModifyTime(), driveFileInfo.getLocalModifyTime());
                break;
            case 8:
                nullsFirstComparator = this.sortOrder == 0
                        ? CryptoUtils.compareNullable(driveFileInfo.getFileSize(), driveFileInfo2.getFileSize())
                        : CryptoUtils.compareNullable(driveFileInfo2.getFileSize(), driveFileInfo.getFileSize());
                break;
            case 16:
                // Category codes map to ranks. Because the arguments are passed second-first, a
                // higher rank comes earlier: category 1 (rank 7) precedes category 0 (rank 1).
                // sortOrder is not applied to this key.
                Integer num = (Integer) ((Map) categoryRank).get(driveFileInfo.getFileCategory());
                Integer num2 = (Integer) ((Map) categoryRank).get(driveFileInfo2.getFileCategory());
                // Equal ranks, including two categories both missing from the map, fall to the
                // extension rank, again with arguments reversed, so PNG (200) precedes UMD (24).
                if (Preconditions2.areEqual(num, num2)) {
                    nullsFirstComparator = CryptoUtils.compareNullable(
                            (Comparable) ((Map) extensionRank).get(FileTypeRegistry.extensionOf(driveFileInfo2.getFileName())),
                            (Comparable) ((Map) extensionRank).get(FileTypeRegistry.extensionOf(driveFileInfo.getFileName())));
                } else {
                    nullsFirstComparator = CryptoUtils.compareNullable(num2, num);
                }
                break;
        }
        if (nullsFirstComparator != 0) {
            return nullsFirstComparator;
        }
        // Every tie on a key ends in a name comparison. For a type sort this first writes 0 to
        // sortOrder, which persists on this instance, so this and all later name comparisons it
        // makes run ascending.
        int i = this.sortType;
        if (i == 16) {
            this.sortOrder = 0;
        }
        return compareByName(driveFileInfo, driveFileInfo2);
    }

    // Category ranks and extension ranks used for type ordering
    public static final Object categoryRank = kotlin.collections.MapsKt.mapOf(new Pair[]{new Pair(1, 7), new Pair(4, 6), new Pair(3, 5), new Pair(2, 4), new Pair(5, 3), new Pair(6, 2), new Pair(0, 1)});
    /**
     * Extension keys are uppercase, so a lookup finds a rank only when extensionOf returns the
     * extension in that form. Any other lookup yields null.
     */
    public static final Object extensionRank = kotlin.collections.MapsKt.mapOf(new Pair[]{new Pair("PNG", 200), new Pair("JPG", 199), new Pair("JPE", 198), new Pair("JPEG", 197), new Pair("GIF", 196), new Pair("BMP", 195), new Pair("ICO", 194), new Pair("ARW", 193), new Pair("DNG", 192), new Pair("RAW", 191), new Pair("TIF", 190), new Pair("WEBP", 189), new Pair("HEIC", 188), new Pair("HEIF", 187), new Pair("WBMP", 186), new Pair("CR2", 185), new Pair("PSD", 184), new Pair("MP4", 183), new Pair("MPE", 182), new Pair("MPG", 181), new Pair("MPG4", 180), new Pair("AVI", 179), new Pair("TS", 178), new Pair("MOV", 177), new Pair("RMVB", 176), new Pair("FLV", 175), new Pair("MKV", 174), new Pair("M4U", 173), new Pair("WMV", 172), new Pair("ASF", 171), new Pair("ASX", 170), new Pair("RV", 169), new Pair("DIVX", 168), new Pair("3GP", 167), new Pair("3GPP", 166), new Pair("M4V", 165), new Pair("F4V", 164), new Pair("WEBM", 163), new Pair("3G2", 162), new Pair("3GPP2", 161), new Pair("M2TS", 160), new Pair("MPEG", 159), new Pair("DOC", 158), new Pair("DOCM", 157), new Pair("DOCX", 156), new Pair("DOT", 155), new Pair("DOTM", 154), new Pair("DOTX", 153), new Pair("RTF", 152), new Pair("WPS", 151), new Pair("WPT", 150), new Pair("DPS", 149), new Pair("DPT", 148), new Pair("POT", 147), new Pair("POTM", 146), new Pair("POTX", 145), new Pair("PPS", 144), new Pair("PPSM", 143), new Pair("PPSX", 142), new Pair("PPT", 141), new Pair("PPTM", 140), new Pair("PPTX", 139), new Pair("CSV", 138), new Pair("ET", 137), new Pair("XLS", 136), new Pair("XLSM", 135), new Pair("XLSX", 134), new Pair("XLT", 133), new Pair("XLTM", 132), new Pair("XLTX", 131), new Pair("PDF", 130), new Pair("DHTML", 129), new Pair("HTM", 128), new Pair("HTML", 127), new Pair("SHTML", 126), new Pair("XML", 125), new Pair("TEXT", 124), new Pair("TXT", 123), new Pair("ASP", 122), new Pair("ASS", 121), new Pair("C", 120), new Pair("CONF", 119), new Pair("CPP", 118), new Pair("H", 117), new Pair("ICS", 116), new Pair("INI", 115), new Pair("JAD", 114), new Pair("JAVA", 113), new Pair("JS", 112), new Pair("JSP", 111), new Pair("LOG", 110), new Pair("PHP", 109), new Pair("PROP", 108), new Pair("RC", 107), new Pair("SH", 106), new Pair("SSA", 105), new Pair("SUB", 104), new Pair("VCS", 103), new Pair("XHTML", 102), new Pair("XMIND", 101), new Pair("DWF", 100), new Pair("DWG", 99), new Pair("DXF", 98), new Pair("EPUB", 97), new Pair("CAJ", 96), new Pair("KEY", 95), new Pair("NUMBERS", 94), new Pair("PAGES", 93), new Pair("VCF", 92), new Pair("MPC", 91), new Pair("MSG", 90), new Pair("CHM", 89), new Pair("MP3", 88), new Pair("WAV", 87), new Pair("AAC", 86), new Pair("RAM", 85), new Pair("APE", 84), new Pair("WMA", 83), new Pair("AU", 82), new Pair("FLAC", 81), new Pair("MP2", 80), new Pair("RA", 79), new Pair("AC3", 78), new Pair("OGA", 77), new Pair("OGG", 76), new Pair("AMR", 75), new Pair("M4A", 74), new Pair("M4B", 73), new Pair("M4P", 72), new Pair("AIF", 71), new Pair("AIFC", 70), new Pair("AIFF", 69), new Pair("MMF", 68), new Pair("AWB", 67), new Pair("MKA", 66), new Pair("QCP", 65), new Pair("MPGA", 64), new Pair("MXMF", 63), new Pair("MID", 62), new Pair("MIDI", 61), new Pair("OTA", 60), new Pair("RTTTL", 59), new Pair("RTX", 58), new Pair("XMF", 57), new Pair("SMF", 56), new Pair("IMY", 55), new Pair("M3U", 54), new Pair("PLS", 53), new Pair("WPL", 52), new Pair("RM", 51), new Pair("M4R", 50), new Pair("GTAR", 49), new Pair("ZIP", 48), new Pair("RAR", 47), new Pair("JAR", 46), new Pair("GZ", 45), new Pair("TAR", 44), new Pair("Z", 43), new Pair("7Z", 42), new Pair("BZ", 41), new Pair("BZ2", 40), new Pair("TGZ", 39), new Pair("APK", 38), new Pair("MPO", 37), new Pair("K3G", 36), new Pair("BIN", 35), new Pair("CAB", 34), new Pair("CLASS", 33), new Pair("DCF", 32), new Pair("EBK3", 31), new Pair("EXE", 30), new Pair("PDB", 29), new Pair("SAMI", 28), new Pair("SMI", 27), new Pair("SRT", 26), new Pair("SWF", 25), new Pair("UMD", 24)});
}

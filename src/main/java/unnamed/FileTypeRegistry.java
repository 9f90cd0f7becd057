/*
 * Maps file-name extensions and MIME types to a FileTypeInfo holding a numeric type code, a MIME
 * type and an icon resource, and turns type codes into display categories and their names. The
 * static initializer fills two ordered maps through register, one keyed by upper-case extension
 * and one by MIME type. It then groups every registered MIME type by category into
 * categoryMimeTypes, which must come last because the grouping reads the finished MIME map.
 * Lookups by name or path go through extensionOf and typeInfoOf, and any unknown key falls back to
 * DEFAULT_TYPE, whose code -1 yields category -1 and the name UNKNOWN.
 */
package unnamed;

import com.hihonor.hncloud.base.R;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class FileTypeRegistry {
    /**
     * Keys are Integer categories from categoryOf and values are lists of MIME type strings,
     * filled once at the end of the static initializer; types whose code has no category sit under
     * key -1.
     */
    public static final LinkedHashMap categoryMimeTypes;
    /**
     * Fallback for every lookup miss; its code -1 gives category -1, so callers get UNKNOWN rather
     * than null.
     */
    public static final FileTypeInfo DEFAULT_TYPE;
    /**
     * Lazily yields the key set of extensionTypes, a live view of that map, so it reflects every
     * registered extension.
     */
    public static final kotlin.Lazy lazyTypeTable;
    /**
     * When several extensions share a MIME type, the last register call wins, while the key keeps
     * its first position in iteration order. Example: text/plain is written by C with 299, then
     * TXT with 300, XML with 303 and finally INI with 299, so it ends at 299.
     */
    public static final LinkedHashMap<String, FileTypeInfo> mimeTypes;
    /**
     * Keyed by upper-case extension without the dot; a lookup must upper-case with Locale.ENGLISH
     * to match, as extensionOf does.
     */
    public static final LinkedHashMap<String, FileTypeInfo> extensionTypes;

    /**
     * Example: report.PDF gives extension PDF, code 302, and category 3 because 302 lies in 299 to
     * 318.
     */
    public static int categoryOfName(String fileName) {
        return categoryOf(typeInfoOf(fileName).typeCode);
    }

    public static int typeCodeOf(String fileName) {
        return typeInfoOf(fileName).typeCode;
    }

    /**
     * A missing or unknown extension gives application/octet-stream from DEFAULT_TYPE.
     */
    public static String mimeTypeOf(String fileName) {
        return typeInfoOf(fileName).mimeType;
    }

    /**
     * Looks the MIME type up directly, without parsing an extension; for example, image/png gives
     * code 102, category 1 and IMAGE, while an unregistered type gives UNKNOWN.
     */
    public static String categoryNameOfMimeType(String mimeType) {
        return categoryName(categoryOf(mimeTypes.getOrDefault(mimeType, DEFAULT_TYPE).typeCode));
    }

    /**
     * A missing file and a directory both fall through to category -1 here, even though a FOLDER
     * code exists.
     */
    public static int categoryOfFile(File file) {
        if (file.exists() && !file.isDirectory()) {
            String name = file.getName();
            // a name without a dot has no extension
            String extension = kotlin.text.StringsKt.substringAfterLast(name, '.', "");
            // Locale.ENGLISH keeps upper-casing independent of the device locale, so a lowercase i
            // in an extension always becomes a plain I.
            Locale locale = Locale.ENGLISH;
            String upperCase = extension.toUpperCase(locale);
            // Unlike extensionOf, a name with no dot yields an empty extension here without the
            // equals check; no registered key matches it, so both paths end at DEFAULT_TYPE.
            return categoryOf(extensionTypes.getOrDefault(upperCase, DEFAULT_TYPE).typeCode);
        }
        return categoryOf(DEFAULT_TYPE.typeCode);
    }

    /**
     * Accepts a full path or a bare name, and only the text after the last dot counts, so
     * archive.tar.gz resolves as GZ with code 354.
     */
    public static FileTypeInfo typeInfoOf(String filePath) {
        String upperCase = extensionOf(filePath);
        return extensionTypes.getOrDefault(upperCase, DEFAULT_TYPE);
    }

    public static String extensionOf(String filePath) {
        // Passing filePath as the value for a missing delimiter means a dotless input comes back
        // unchanged, which the next check turns into an empty result.
        String extension = kotlin.text.StringsKt.substringAfterLast(filePath, '.', filePath);
        // the whole name comes back when there is no dot
        if (extension.equals(filePath)) {
            extension = null;
        }
        // A trailing dot leaves an empty substring, which also ends as empty. A dot in a directory
        // name with none in the file name, as in dir.x/file, yields X/FILE, which matches no key.
        if (extension != null) {
            return extension.toUpperCase(Locale.ENGLISH);
        }
        return "";
    }

    /**
     * Default icon for a type code, using the same ranges as categoryOf: 1 to 31 audio, 50 to 71
     * and 400 video, 100 to 113 photo, 299 to 318 generic document, 350 to 362 archive and 450
     * package. Every other code, including -1 and 500, gets the unknown icon.
     */
    public static int iconFor(int typeCode) {
        if (1 > typeCode || typeCode >= 32) {
            if (50 > typeCode || typeCode >= 72) {
                if (typeCode == 400) return R.drawable.icsvg_video;
                if (100 > typeCode || typeCode >= 114) {
                    if (299 > typeCode || typeCode >= 319) {
                        if (350 > typeCode || typeCode >= 363) {
                            return (typeCode == 450) ? R.drawable.icsvg_apk : R.drawable.icsvg_unknow;
                        }
                        return R.drawable.icsvg_compressed_package;
                    }
                    return R.drawable.icsvg_doc_unknow;
                }
                return R.drawable.icsvg_photo;
            }
            return R.drawable.icsvg_video;
        }
        return R.drawable.icsvg_audio;
    }

    /**
     * str is the extension key, str2 the MIME type and i the type code; a non-null valueOf is used
     * as the icon instead of iconFor. Two separate FileTypeInfo objects are stored, one per map.
     */
    public static void register(String str, String str2, Integer valueOf, int i) {
        // Overwrites any earlier entry for the same MIME type.
        mimeTypes.put(str2, new FileTypeInfo(i, str2, valueOf != null ? valueOf.intValue() : iconFor(i)));
        extensionTypes.put(str, new FileTypeInfo(i, str2, valueOf != null ? valueOf.intValue() : iconFor(i)));
    }

    /* 融合统一code，用于分类显示,0,全部，1，图片,2音频,3文档,4视频,5压缩包,6应用程序,7文件夹,8微信*/
    public static int categoryOf(int typeCode) {
        // Code 0 and codes outside the listed ranges, such as 99 used by DCF, return -1; no code
        // maps to category 0 or 8.
        if (typeCode != 0) {

            if ((1 <= typeCode && typeCode < 32)) {
                return 2;
            } else if (50 <= typeCode && typeCode < 72 || typeCode == 400) {
                return 4;
            } else if (100 <= typeCode && typeCode < 114) {
                return 1;
            } else if (299 <= typeCode && typeCode < 319) {
                return 3;
            } else if ((350 <= typeCode && typeCode < 363)) {
                return 5;
            } else if (typeCode == 450) {
                return 6;
            } else if (typeCode == 500) {
                return 7;
            }
        }
        return -1;
    }

    /**
     * Any value outside 0 to 8, including the -1 that categoryOf returns for unplaced codes, gives
     * UNKNOWN.
     */
    public static String categoryName(int category) {
        switch (category) {
            case 0:
                return "ALL";
            case 1:
                return "IMAGE";
            case 2:
                return "AUDIO";
            case 3:
                return "DOCUMENT";
            case 4:
                return "VIDEO";
            case 5:
                return "ARCHIVES";
            case 6:
                return "APPLICATION";
            case 7:
                return "FOLDER";
            case 8:
                return "WECHAT";
            default:
                return "UNKNOWN";
        }
    }

    static {
        // Created before the maps and every register call, so it is ready for the first lookup;
        // the maps must exist before register writes to them.
        DEFAULT_TYPE = new FileTypeInfo(-1, "application/octet-stream", R.drawable.icsvg_unknow);
        categoryMimeTypes = new LinkedHashMap();
        mimeTypes = new LinkedHashMap<String, FileTypeInfo>();
        extensionTypes = new LinkedHashMap<String, FileTypeInfo>();
        // Locals such as n and n2 are reused as scratch type codes; each register call takes the
        // value they hold at that point.
        final String s = "3GPP2";
        final String s2 = "audio/3gpp2";
        int n = 53;
        register(s, s2, null, n);
        register("IMY", "audio/imelody", null, 25);
        register("AAC", "audio/aac", null, 8);
        register("AMR", "audio/amr", null, 4);
        final String s3 = "MID";
        final String s4 = "audio/midi";
        int n2 = 23;
        register(s3, s4, null, n2);
        register("MPGA", "audio/mpeg", null, 13);
        register("MXMF", "audio/mobile-xmf", null, 11);
        n = 57;
        register("RMVB", "video/x-pn-realvideo", null, n);
        n2 = 23;
        register("RTTTL", "audio/midi", null, n2);
        n2 = 23;
        register("RTX", "audio/midi", null, n2);
        register("SMF", "audio/sp-midi", null, 24);
        register("WAV", "audio/x-wav", null, 3);
        register("WMA", "audio/x-ms-wma", null, 6);
        n2 = 23;
        register("OTA", "audio/midi", null, n2);
        n2 = 23;
        register("XMF", "audio/midi", null, n2);
        register("OGG", "audio/ogg", null, 7);
        register("PLS", "audio/x-scpls", null, 30);
        register("QCP", "audio/qcp", null, 14);
        register("MMF", "audio/mmf", null, 22);
        n = 9;
        register("RA", "audio/x-pn-realaudio", null, n);
        register("RAM", "audio/x-pn-realaudio", null, 15);
        register("MIDI", "audio/midi", null, 23);
        register("M3U", "audio/x-mpegurl", null, 29);
        n = 2;
        register("M4A", "audio/mp4a-latm", null, n);
        register("M4B", "audio/mp4a-latm", null, 16);
        register("M4P", "audio/mp4a-latm", null, 16);
        n = 5;
        register("AWB", "audio/amr-wb", null, n);
        register("MP2", "audio/x-mpeg", null, 17);
        n = 1;
        register("MP3", "audio/x-mpeg", null, n);
        register("AU", "audio/basic", null, 19);
        final String s5 = "DOCX";
        final String s6 = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
        // Office entries pass an explicit icon, so register skips iconFor for them; n4 keeps this
        // icon until it is reassigned for the spreadsheet entries.
        Integer n4 = R.drawable.icsvg_word;
        final int n5 = 304;
        register(s5, s6, n4, n5);
        register("DOC", "application/msword", n4, n5);
        register("DOCM", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", n4, n5);
        register("DOTM", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", n4, n5);
        final String s7 = "XLS";
        final String s8 = "application/vnd.ms-excel";
        n4 = R.drawable.icsvg_excel;
        n2 = 305;
        register(s7, s8, n4, n2);
        register("XLSX", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", n4, n2);
        final String s9 = "PPS";
        final String s10 = "application/vnd.ms-powerpoint";
        n4 = R.drawable.icsvg_ppt;
        n2 = 306;
        register(s9, s10, n4, n2);
        register("PPT", "application/vnd.ms-powerpoint", n4, n2);
        register("PPTX", "application/vnd.openxmlformats-officedocument.presentationml.presentation", n4, n2);
        n2 = 318;
        register("MSG", "application/vnd.ms-outlook", null, n2);
        n2 = 350;
        register("GTAR", "application/x-gtar", null, n2);
        n = 7;
        register("OGA", "application/ogg", null, n);
        register("PDF", "application/pdf", R.drawable.icsvg_pdf, 302);
        n = 357;
        register("RAR", "application/x-rar-compressed", R.drawable.icsvg_rar, n);
        n = 304;
        register("RTF", "application/rtf", R.drawable.icsvg_word, n);
        n = 353;
        register("TAR", "application/x-tar", null, n);
        n = 358;
        register("TGZ", "application/x-compressed", null, n);
        n = 31;
        register("WPL", "application/vnd.ms-wpl", null, n);
        n = 304;
        register("WPS", "application/vnd.ms-works", R.drawable.icsvg_word, n);
        n4 = R.drawable.icsvg_xml;
        n = 299;
        register("XHTML", "application/xhtml+xml", n4, n);
        n = 359;
        register("Z", "application/x-compressed", null, n);
        register("ZIP", "application/zip", R.drawable.icsvg_zip, 350);
        register("MPC", "application/vnd.mpohun.certificate", null, 317);
        n = 299;
        register("JS", "application/x-javascript", null, n);
        n = 356;
        register("JAR", "text/vnd.sun.j2me.app-descriptor", null, n);
        n2 = 354;
        register("GZ", "application/x-gzip", null, n2);
        n2 = -1;
        register("EXE", "application/octet-stream", null, n2);
        n2 = 450;
        register("APK", "application/vnd.android.package-archive", null, n2);
        n2 = -1;
        register("BIN", "application/octet-stream", null, n2);
        n2 = -1;
        register("CLASS", "application/octet-stream", null, n2);
        n = 102;
        register("PNG", "image/png", null, n);
        n2 = 106;
        register("RAW", "image/raw", null, n2);
        n2 = 104;
        register("WBMP", "image/vnd.wap.wbmp", null, n2);
        n = 103;
        register("BMP", "image/bmp", null, n);
        n2 = 101;
        register("GIF", "image/gif", null, n2);
        n = 100;
        register("JPEG", "image/jpeg", null, n);
        n = -1;
        register("MPO", "application/octet-stream", null, n);
        register("JPG", "image/jpeg", null, 100);
        n = 100;
        register("JPE", "image/jpeg", null, n);
        n2 = 110;
        register("HEIC", "image/heif", null, n2);
        n2 = 110;
        register("HEIF", "image/heif", null, n2);
        n2 = 106;
        register("DNG", "image/x-adobe-dng", null, n2);
        n = 299;
        register("C", "text/plain", null, n);
        n = 299;
        register("CONF", "text/plain", null, n);
        n = 299;
        register("CPP", "text/plain", null, n);
        register("H", "text/plain", null, 299);
        n4 = R.drawable.icsvg_html;
        n = 301;
        register("HTM", "text/html", n4, n);
        n = 301;
        register("HTML", "text/html", n4, n);
        final String s11 = "JAVA";
        final String s12 = "text/plain";
        int n6 = 299;
        register(s11, s12, null, n6);
        n6 = 299;
        register("LOG", "text/plain", R.drawable.icsvg_log, n6);
        n6 = 299;
        register("PROP", "text/plain", null, n6);
        n6 = 299;
        register("RC", s12, null, n6);
        n2 = 299;
        register("SH", s12, null, n2);
        n2 = 300;
        register("TXT", s12, R.drawable.icsvg_txt, n2);
        n4 = R.drawable.icsvg_xml;
        n = 303;
        // XML reuses s12, so this call overwrites the text/plain entry in mimeTypes with code 303
        // until INI sets it back to 299.
        register("XML", s12, n4, n);
        n = 63;
        register("M4U", "video/vnd.mpegurl", null, n);
        n = 51;
        register("M4V", "video/x-m4v", null, n);
        n = 64;
        register("MOV", "video/quicktime", null, n);
        n = 50;
        register("MP4", "video/mp4", null, n);
        n = 50;
        register("MPE", "video/mpeg", null, n);
        n2 = 400;
        register("MPEG", "video/mpeg", null, n2);
        n = 50;
        register("MPG", "video/mp2p", null, n);
        n = 50;
        register("MPG4", "video/mpeg", null, n);
        n = 60;
        register("MKV", "video/x-matroska", null, n);
        n = 62;
        register("WEBM", "video/x-matroska", null, n);
        n = 52;
        register("3GP", "video/3gpp", null, n);
        n = 52;
        register("3GPP", "video/3gpp", null, n);
        n = 59;
        register("ASF", "video/x-ms-asf", null, n);
        n = 59;
        register("ASX", "video/x-ms-asf", null, n);
        n = 58;
        register("AVI", "video/x-msvideo", null, n);
        n = 65;
        register("FLV", "video/x-flv", null, n);
        n2 = 400;
        // Last write of video/mpeg: MPE, MPEG and MPG4 set it to 50, 400 and 50 in turn, and this
        // call leaves 400; both codes are video, so the category is 4 either way.
        register("M2TS", "video/mpeg", null, n2);
        n = 314;
        register("EPUB", "application/epub+zip", R.drawable.icsvg_epub, n);
        n = -1;
        register("EBK3", "application/x-expandedbook", null, n);
        n = 299;
        register("SUB", "text/x-subviewer", null, n);
        n = 299;
        register("ASS", "text/x-ssa", null, n);
        n = 299;
        register("SSA", "text/x-ssa", null, n);
        n = -1;
        register("SAMI", "application/x-sami", null, n);
        n = -1;
        register("SMI", "application/x-sami", null, n);
        n = -1;
        // Code -1 puts SRT in category -1 with the unknown icon, like an unregistered extension,
        // yet mimeTypeOf still returns application/x-subrip for it.
        register("SRT", "application/x-subrip", null, n);
        n = -1;
        register("SWF", "application/x-shockwave-flash", null, n);
        n = -1;
        register("CAB", "application/x-shockwave-flash", null, n);
        n = 315;
        register("CHM", "application/x-chm", R.drawable.icsvg_chm, n);
        n = -1;
        register("UMD", "application/umd", null, n);
        n = -1;
        register("PDB", "application/ebook", null, n);
        register("JAD", "text/vnd.sun.j2me.app-descriptor", null, 299);
        n4 = R.drawable.icsvg_html;
        n = 301;
        register("DHTML", "text/html", n4, n);
        n = 301;
        register("SHTML", "text/html", n4, n);
        n2 = 21;
        register("AC3", "audio/ac3", null, n2);
        n2 = 10;
        register("MKA", "audio/x-matroska", null, n2);
        n2 = 12;
        register("FLAC", "audio/flac", null, n2);
        n2 = 18;
        register("AIF", "audio/x-aiff", null, n2);
        n2 = 18;
        register("AIFF", "audio/x-aiff", null, n2);
        n2 = 18;
        register("AIFC", "audio/x-aiff", null, n2);
        n2 = 20;
        register("APE", "audio/x-ape", null, n2);
        n = 53;
        register("3G2", "video/3gpp2", null, n);
        n = 54;
        register("WMV", "video/x-ms-wmv", null, n);
        n2 = 28;
        register("RM", "audio/x-pn-realaudio", null, n2);
        n2 = 56;
        register("RV", "video/x-pn-realvideo", null, n2);
        n = 61;
        register("TS", "video/mp2ts", null, n);
        n = 66;
        register("DIVX", "video/divx", null, n);
        n = 67;
        register("F4V", "video/x-f4v", null, n);
        n = 105;
        register("WEBP", "image/webp", null, n);
        n = 107;
        register("TIF", "image/tiff", null, n);
        n = 108;
        register("ICO", "image/x-icon", null, n);
        n = 300;
        register("TEXT", "text/plain", R.drawable.icsvg_txt, n);
        n = 299;
        register("INI", "text/plain", null, n);
        n = 299;
        register("VCS", "text/x-vcalendar", null, n);
        n = 299;
        register("ICS", "text/calendar", null, n);
        n = 299;
        register("JSP", "text/html", null, n);
        n = 299;
        register("ASP", "text/html", null, n);
        n = 299;
        register("PHP", "text/html", null, n);
        n = 304;
        register("DOTX", "application/vnd.openxmlformats-officedocument.wordprocessingml.template", R.drawable.icsvg_word, n);
        n = 304;
        register("DOT", "application/msword", R.drawable.icsvg_word, n);
        n = 305;
        register("XLT", "application/vnd.ms-excel", R.drawable.icsvg_excel, n);
        n = 305;
        register("XLTX", "application/vnd.openxmlformats-officedocument.spreadsheetml.template", R.drawable.icsvg_excel, n);
        n = 305;
        register("CSV", "text/comma-separated-values", R.drawable.icsvg_excel, n);
        n = 306;
        register("POT", "application/vnd.ms-powerpoint", R.drawable.icsvg_ppt, n);
        n = 306;
        register("POTX", "application/vnd.openxmlformats-officedocument.presentationml.template", R.drawable.icsvg_ppt, n);
        n = 306;
        register("PPSX", "application/vnd.openxmlformats-officedocument.presentationml.slideshow", R.drawable.icsvg_ppt, n);
        n = 351;
        register("BZ", "application/x-bzip", null, n);
        n = 352;
        register("BZ2", "application/x-bzip2", null, n);
        n = 355;
        register("7Z", "application/x-7z-compressed", R.drawable.icsvg_7z, n);
        n = 316;
        register("VCF", "text/x-vcard", null, n);
        n = 99;
        // 99 lies just below the image range, so DCF gets category -1 and the unknown icon.
        register("DCF", "application/vnd.oma.drm.content", null, n);
        n = 106;
        register("ARW", "image/x-sony-arw", null, n);
        n = -1;
        register("K3G", "application/octet-stream", null, n);
        n = 27;
        register("M4R", "audio/mp4", null, n);
        n = 112;
        register("CR2", "image/cr2", null, n);
        n = 113;
        register("PSD", "image/psd", null, n);
        n = 307;
        register("WPT", "application/wpt", R.drawable.icsvg_word, n);
        n4 = R.drawable.icsvg_excel;
        n = 308;
        register("XLSM", "application/vnd.ms-excel.sheet.macroEnabled.12", n4, n);
        n = 308;
        register("XLTM", "application/vnd.ms-excel.template.macroEnabled.12", n4, n);
        n = 308;
        register("ET", "application/et", n4, n);
        n4 = R.drawable.icsvg_ppt;
        n = 309;
        register("PPTM", "application/vnd.ms-powerpoint.presentation.macroEnabled.12", n4, n);
        n = 309;
        register("PPSM", "application/vnd.ms-powerpoint.slideshow.macroEnabled.12", n4, n);
        n = 309;
        register("POTM", "application/vnd.ms-powerpoint.presentation.macroEnabled.12", n4, n);
        n = 309;
        register("DPS", "application/dps", n4, n);
        n = 309;
        register("DPT", "application/dpt", n4, n);
        n4 = R.drawable.icsvg_xmind;
        n = 310;
        register("XMIND", "application/x-xmind", n4, n);
        n4 = R.drawable.icsvg_caj;
        n = 311;
        register("CAJ", "application/caj", n4, n);
        n4 = R.drawable.icsvg_cad;
        n = 312;
        register("DWG", "application/x-dwg", n4, n);
        n = 312;
        register("DXF", "application/dxf", n4, n);
        n = 312;
        register("DWF", "application/x-dwf", n4, n);
        n4 = R.drawable.icsvg_pages;
        n = 313;
        register("PAGES", "application/vnd.apple.pages", n4, n);
        n4 = R.drawable.icsvg_numbers;
        n = 313;
        register("NUMBERS", "application/vnd.apple.numbers", n4, n);
        n4 = R.drawable.icsvg_keynote;
        n = 313;
        register("KEY", "application/pgp-keys", n4, n);
        n2 = 500;
        // Code 500 maps to category 7 in categoryOf but has no case in iconFor, so the folder
        // entry gets the unknown icon.
        register("FOLDER", "application/vnd.honor-apps.folder", null, n2);
        // group the registered MIME types by display category
        for (Map.Entry<String, FileTypeInfo> entry : mimeTypes.entrySet()) {
            String key = entry.getKey();
            // Each MIME key appears once because map keys are unique, so every list holds distinct
            // strings in registration order.
            int category = categoryOf(entry.getValue().typeCode);
            List list = (List) categoryMimeTypes.get(category);
            if (list == null) {
                // A mutable list is created the first time a category appears, so later keys can
                // be appended to it.
                categoryMimeTypes.put(category, kotlin.collections.CollectionsKt.arrayListOf(new String[]{key}));
                continue;
            }
            list.add(key);
        }
        // Built last, so the key set it returns covers every register call; the view itself is
        // created only on first access.
        lazyTypeTable = kotlin.LazyKt.lazy(() -> extensionTypes.keySet());
    }
}

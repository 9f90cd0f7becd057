/*
 * Maps a file to a backup media module type by looking up the MIME type of its extension in
 * Android's MimeTypeMap. The type is then tested against a fixed order of prefixes and substrings,
 * and the first match wins. An unknown extension or an unmatched type gives -1.
 */
package com.hihonor.android.backup.common.utils;

import android.webkit.MimeTypeMap;

import com.hihonor.android.backup.common.module.BaseModule.ModuleType;

import java.io.File;
import java.util.Locale;

/**
 * The media module a file belongs to, from the MIME type of its extension; -1 for none.
 */
public final class FileMimeTypeUtil {
    private FileMimeTypeUtil() {
    }

    public static int getFileMimeType(File file) {
        String name = file.getName();
        // The extension is everything after the last dot, lower-cased with Locale.ROOT so the
        // lookup does not depend on the device language; a name with no dot has lastIndexOf -1, so
        // the whole name is looked up, e.g. "README" as "readme".
        String mime = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT));
        if (mime == null) {
            return -1;
        }
        if (mime.startsWith("image/")) {
            return ModuleType.PIC;
        }
        if (mime.startsWith("audio/")) {
            return ModuleType.AUDIO;
        }
        if (mime.startsWith("video/")) {
            return ModuleType.VIDEO;
        }
        // Office types are told apart by substrings of their long names, e.g.
        // application/vnd.openxmlformats-officedocument.spreadsheetml.sheet matches "spreadsheet"
        // here.
        if (mime.contains("excel") || mime.contains("spreadsheet")) {
            return ModuleType.DOC_EXCEL;
        }
        if (mime.contains("msword") || mime.contains("wordprocessing")) {
            return ModuleType.DOC_WORD;
        }
        if (mime.contains("powerpoint") || mime.contains("presentation")) {
            return ModuleType.DOC_PPT;
        }
        if (mime.endsWith("/pdf")) {
            return ModuleType.DOC_PDF;
        }
        if (mime.contains("zip") || mime.contains("rar") || mime.contains("7z")) {
            return ModuleType.DOC_ZIP;
        }
        // Text types not claimed above become DOC_OTHER; anything else, e.g.
        // application/octet-stream, gives -1.
        return mime.startsWith("text/") ? ModuleType.DOC_OTHER : -1;
    }
}

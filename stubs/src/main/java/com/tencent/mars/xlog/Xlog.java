// Stand-in for the mars xlog file appender: plain text lines in {logDir}/{prefix}_{yyyyMMdd}.xlog,
// at or above the opened level (0 verbose .. 4 error), also to logcat when the console is on.
package com.tencent.mars.xlog;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Xlog implements Log.LogImp {
    private static Writer out;
    private static int minLevel;
    private static volatile boolean console;

    /**
     * Ignores mode, cacheDir, cacheDays and pubKey, which mars xlog uses for sync or async
     * writing, its mmap cache, cache expiry and log encryption; mars also compresses what it
     * writes, while this stub writes plain text.
     */
    public static synchronized void appenderOpen(int level, int mode, String cacheDir, String logDir, String prefix, int cacheDays, String pubKey) {
        minLevel = level;
        try {
            File dir = new File(logDir);
            dir.mkdirs();
            String day = new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date());
            out = new BufferedWriter(new FileWriter(new File(dir, prefix + "_" + day + ".xlog"), true));
        } catch (IOException e) {
            android.util.Log.e("Xlog", "appenderOpen failed: " + e.getMessage());
        }
    }

    public static void setConsoleLogOpen(boolean open) {
        console = open;
    }

    @Override
    public void log(int level, String tag, String msg) {
        if (level < minLevel) return;
        if (console) android.util.Log.println(level + 2, tag, msg);
        synchronized (Xlog.class) {
            if (out == null) return;
            try {
                out.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ROOT).format(new Date()) + " " + "VDIWE".charAt(Math.min(level, 4))
                        + "/" + tag + ": " + msg + "\n");
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public void appenderFlush(boolean sync) {
        synchronized (Xlog.class) {
            try {
                if (out != null) out.flush();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public void appenderClose() {
        synchronized (Xlog.class) {
            try {
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
            out = null;
        }
    }
}

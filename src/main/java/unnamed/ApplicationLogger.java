/*
 * Sets up the xlog file logger once per process, naming its files after the current process.
 * initXlog builds that name and can delete a stale mmap cache file. It then resolves the cache and
 * log directories. Guarded by the static NativeLibLoader.libraryLoaded flag, it opens the appender
 * and installs it as the Log implementation.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

public abstract class ApplicationLogger extends Log {
    public static final int LOG_LEVEL_VERBOSE = 0;

    /**
     * Returns the canonical files directory plus logCacheDir, or null when canonicalizing throws
     * IOException.
     */
    public static String getLogCacheDir(Context context) {
        try {
            return context.getFilesDir().getCanonicalPath() + File.separator + "logCacheDir";
        } catch (IOException e) {
            Log.e("HnCloud", " getCacheDir exception ");
            return null;
        }
    }

    public static void initXlog(Context context, boolean z12) {
        String str;
        boolean libraryLoaded = NativeLibLoader.libraryLoaded;
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        // Below API 33 the name comes from scanning running processes for this pid, and stays
        // empty if none matches.
        if (Build.VERSION.SDK_INT >= 33) {
            str = Process.myProcessName();
        } else {
            String str2 = "";
            for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : activityManager.getRunningAppProcesses()) {
                if (Process.myPid() == runningAppProcessInfo.pid) {
                    str2 = runningAppProcessInfo.processName;
                }
            }
            str = str2;
        }
        // The main process gives xLogHnCloud. For package a.b, a process named a.b:push gives
        // xLogHnCloud_push, because the substring also skips the separator after the package. Any
        // other name is appended whole.
        if (Objects.equals(str, context.getPackageName())) {
            str = "xLogHnCloud";
        } else if (str.startsWith(context.getPackageName()) && str.length() > context.getPackageName().length()) {
            str = "xLogHnCloud_" + str.substring(context.getPackageName().length() + 1);
        } else {
            str = "xLogHnCloud_" + str;
        }
        String str3 = str;
        // When z12 is true, a regular file at the mmap3 path for this name is deleted before the
        // appender opens; a directory there is left alone.
        if (z12) {
            String cachePath = CodeUtils.appendTwo(new StringBuilder().append(getLogCacheDir(context)), File.separator, str3);
            File file = new File(StringUtils2.decodeQuotedPrintable(cachePath, ".mmap3"));
            if (file.exists() && file.isFile()) {
                try {
                    file.delete();
                } catch (Exception e) {
                    Log.e("HnCloud", "clear xlog cache error " + e.getMessage());
                }
            }
        }
        String logCacheDir = getLogCacheDir(context);
        String str4 = null;
        // Prefers external cache storage for logDir and falls back to the files directory; an
        // IOException leaves the path null.
        File externalCacheDir = context.getExternalCacheDir();
        try {
            if (externalCacheDir != null) {
                str4 = externalCacheDir.getCanonicalPath() + File.separator + "logDir";
            } else {
                str4 = context.getFilesDir().getCanonicalPath() + File.separator + "logDir";
            }
        } catch (IOException e12) {
            Log.e("HnCloud", " getLogDir exception ");
        }
        String str5 = str4;
        // The flag is set before opening, so later calls in this process skip the appender setup
        // even if they pass different arguments.
        if (!NativeLibLoader.libraryLoaded) {
            context.getApplicationContext();
            NativeLibLoader.libraryLoaded = true;
            int level;
            try {
                // Debuggable apps (flag 2) log everything, others from level 2 on.
                if ((context.getApplicationInfo().flags & 2) != 0) {
                    level = 0;
                } else {
                    level = 2;
                }
            } catch (Exception e13) {
                level = 2;
            }
            Xlog xlog = new Xlog();
            Xlog.appenderOpen(level, 0, logCacheDir, str5, str3, 14, "");
            Xlog.setConsoleLogOpen(false);
            Log.setLogImp(xlog);
        }
    }
}

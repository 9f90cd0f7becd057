// Stand-in for the vendor PackageManager backup-session API, the system service that reads and writes
// apps' private data. A task runs when sent and reports itself done through the session callback.
// Device paths /data/data/<pkg>/... and /data/user/0/<pkg>/... are the package's data dir.
// get_brief lists the filter file's [include] trees (less [exclude]) as "path;name;type;size;mtime"
// (type 0 file, 1 dir); backup byfile copies a brief's files into the target dir by their path below
// the data root; restore dir copies a tree into a data dir. Other tasks are refused (-1).
package com.hihonor.android.app;

import android.app.ActivityThread;
import android.os.Handler;
import android.os.IBackupSessionCallback;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Stream;

public final class PackageManagerEx {
    private static final Map<Integer, IBackupSessionCallback> SESSIONS = new ConcurrentHashMap<>();
    private static final AtomicInteger IDS = new AtomicInteger();
    private static final String[] ROOTS = {"/data/data", "/data/user/0"};

    public static int startBackupSession(IBackupSessionCallback callback) {
        int id = IDS.incrementAndGet();
        SESSIONS.put(id, callback);
        return id;
    }

    public static int executeBackupTask(int sessionId, String taskCmd) {
        IBackupSessionCallback callback = SESSIONS.get(sessionId);
        String[] t = taskCmd.split(" ");
        String type = t[0] + " " + t[1];
        if (callback == null || !type.startsWith("get_brief") && !type.equals("backup byfile") && !type.equals("restore dir")) {
            return -1;
        }
        String a = t[t.length - 2], b = t[t.length - 1];
        try {
            if (t[0].equals("get_brief")) {
                brief(t[1].equals("dir") ? List.of("[include]" + a) : Files.readAllLines(Paths.get(a)), b);
            } else if (t[0].equals("backup")) {
                for (String line : Files.readAllLines(Paths.get(a))) {
                    String[] f = line.split(";");
                    String path = String.join(";", Arrays.copyOf(f, f.length - 4));
                    copy(host(path).toPath(), Paths.get(b + below(path)));
                }
            } else {
                copy(Paths.get(a), host(b).toPath());
            }
        } catch (IOException e) {
            Log.w("PackageManagerEx", "task failed: " + taskCmd, e);
        }
        try {
            callback.onTaskStatusChanged(1, 1, 1, b);
        } catch (android.os.RemoteException ignored) {
        }
        // The session reads the report on the main thread; the task is over once it has been handled there.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            CountDownLatch handled = new CountDownLatch(1);
            new Handler(Looper.getMainLooper()).post(handled::countDown);
            try {
                handled.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
        }
        return IDS.incrementAndGet();
    }

    public static int finishBackupSession(int sessionId) {
        return SESSIONS.remove(sessionId) == null ? -1 : 0;
    }

    private static void brief(List<String> filter, String out) throws IOException {
        List<String> exclude = new ArrayList<>(), lines = new ArrayList<>();
        filter.stream().filter(l -> l.startsWith("[exclude]")).forEach(l -> exclude.add(l.substring(9)));
        for (String l : filter) {
            if (!l.startsWith("[include]") || !host(l.substring(9)).exists()) {
                continue;
            }
            Path root = host(l.substring(9)).toPath();
            try (Stream<Path> s = Files.walk(root)) {
                s.forEach(p -> {
                    String path = l.substring(9) + (p.equals(root) ? "" : "/" + root.relativize(p));
                    File f = p.toFile();
                    if (exclude.stream().noneMatch(path::startsWith)) {
                        lines.add(path + ";" + f.getName() + ";" + (f.isDirectory() ? "1;0;" : "0;" + f.length() + ";") + f.lastModified());
                    }
                });
            }
        }
        Files.write(Paths.get(out), lines);
    }

    // Copies a file or a tree.
    private static void copy(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                Path d = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(d);
                } else {
                    Files.createDirectories(d.getParent());
                    Files.copy(p, d, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    // The path below the data root: "/<pkg>/...".
    private static String below(String path) {
        for (String r : ROOTS) {
            if (path.startsWith(r + "/")) {
                return path.substring(r.length());
            }
        }
        return path;
    }

    private static File host(String path) {
        String rest = below(path);
        if (rest.equals(path)) {
            return new File(path);
        }
        String[] p = rest.substring(1).split("/", 2);
        try {
            String dir = ActivityThread.currentApplication().getPackageManager().getApplicationInfo(p[0], 0).dataDir;
            return new File(dir, p.length > 1 ? p[1] : "");
        } catch (Exception e) {
            return new File(path);
        }
    }
}

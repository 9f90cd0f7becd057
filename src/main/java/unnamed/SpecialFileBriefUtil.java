/*
 * Parses the semicolon-separated brief files of special data into BriefEntry records and, from
 * those, picks the backup details not yet known. scanBriefEntries reads line by line, rebuilding
 * the path from whatever precedes the last four fields; loadNewlyDetails scans without a filter,
 * converts each entry with the /sdata prefix and drops those whose relative path is already in the
 * known list.
 */
package unnamed;

import com.hihonor.hncloud.backup.backup.db.entity.BackupAppDataDetail;
import com.hihonor.hncloud.backup.backup.db.entity.BackupAppInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.function.Predicate;
import java.util.regex.Pattern;

/**
 * Reads the brief files of special data: one line per file, "path;name;fileType;size;modifyTime",
 * where only the path may hold ';'.
 */
public final class SpecialFileBriefUtil {
    /**
     * Matches names ending in .db, .db-wal, .db-shm or .db-journal, such as a.db-wal.
     */
    public static final Pattern DB_FILE_PATTERN = Pattern.compile(".+\\.db(-wal|-shm|-journal)?");

    /** The entries that filter accepts (all with a null filter); a missing or unreadable file gives none. */
    public static ArrayList<BriefEntry> scanBriefEntries(String briefPath, Predicate filter) {
        ArrayList<BriefEntry> entries = new ArrayList<>();
        try (BufferedReader reader = Files.newBufferedReader(Paths.get(briefPath))) {
            for (String line; (line = reader.readLine()) != null; ) {
                String[] parts = line.split(";");
                // Lines with fewer than five fields are ignored; split drops trailing empty
                // fields, so a line ending in ';' can land here.
                if (parts.length < 5) {
                    continue;
                }
                int n = parts.length;
                try {
                    // The path is the line minus the last four fields and their separator: for
                    // a;b;n;t;10;20 the tail n;t;10;20 is 9 long, so 13-9-1 = 3 keeps a;b.
                    BriefEntry entry = new BriefEntry(line.substring(0, line.length() - String.join(";", parts[n - 4], parts[n - 3], parts[n - 2], parts[n - 1]).length() - 1),
                            parts[n - 4], parts[n - 3], Long.parseLong(parts[n - 2]), Long.parseLong(parts[n - 1]));
                    if (filter == null || filter.test(entry)) {
                        entries.add(entry);
                    }
                } catch (NumberFormatException e) {
                    // A non-numeric size or time skips only that line.
                    ShareCloudTools.logWarning("SpecialFileBriefUtil", "illegal brief line: " + line);
                }
            }
        } catch (IOException e) {
            // Entries read before the error are still returned.
            ShareCloudTools.logWarning("SpecialFileBriefUtil", "read brief error: " + e.getMessage());
        }
        return entries;
    }

    /** Details of the /sdata files in the brief that known, matched by relative path, lacks. */
    public static ArrayList loadNewlyDetails(String briefPath, BackupAppInfo appInfo, List known) {
        HashSet<String> knownPaths = new HashSet<>();
        for (Object item : known) {
            knownPaths.add(((BackupAppDataDetail) item).getRelativePath());
        }
        ArrayList newly = new ArrayList();
        for (BriefEntry entry : scanBriefEntries(briefPath, null)) {
            BackupAppDataDetail detail = BackupDetailHelper.createLocalDetailFromBrief(entry, appInfo, "/sdata");
            if (detail != null && !knownPaths.contains(detail.getRelativePath())) {
                newly.add(detail);
            }
        }
        return newly;
    }
}

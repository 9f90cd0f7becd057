// Stand-in for the cloud service's server: the cloud drive (/drive/v1/*). Folders and files live in a tree under
// each user's root; every change gets a cursor for the change list; file content is a cfs file named by the
// content attachment. A file's size is in kilobytes, rounded up, as the app keeps it; the drive's usage counts bytes.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

import static stubs.server.CloudServer.arr;
import static stubs.server.CloudServer.bool;
import static stubs.server.CloudServer.fail;
import static stubs.server.CloudServer.num;
import static stubs.server.CloudServer.o;
import static stubs.server.CloudServer.ok;
import static stubs.server.CloudServer.sec;
import static stubs.server.CloudServer.str;

final class DriveStore {
    static final String FOLDER = "application/vnd.honor-apps.folder";
    private final CloudServer s;

    /** A drive error answered with its code. */
    static final class Refused extends Exception {
        final int code;

        Refused(int code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    interface Op {
        Object run(CloudServer.Req r, JsonObject d) throws Exception;
    }

    private void on(String method, String path, Op op) {
        s.on(method, path, r -> {
            try {
                return ok(op.run(r, drive(r.user())));
            } catch (Refused e) {
                return fail(e.code, e.getMessage());
            }
        });
    }

    DriveStore(CloudServer s) {
        this.s = s;
        on("GET", "/drive/v1/files/root", (r, d) -> files(d).get(str(d, "rootId")));
        on("GET", "/drive/v1/files", (r, d) -> {
            List<JsonObject> all = new ArrayList<>();
            files(d).entrySet().forEach(e -> {
                if (!e.getKey().equals(str(d, "rootId"))) {
                    all.add(e.getValue().getAsJsonObject());
                }
            });
            int from = (int) r.ql("cursor", 0);
            int to = (int) Math.min(all.size(), from + r.ql("pageSize", 100));
            return o("nextCursor", to < all.size() ? String.valueOf(to) : "", "files", all.subList(Math.min(from, to), to));
        });
        on("POST", "/drive/v1/files", (r, d) -> {
            JsonObject f = create(r, d, r.obj(), "true".equals(r.q("autoRename")));
            JsonObject att = f.get("attachment").isJsonObject() ? f.getAsJsonObject("attachment") : null;
            return o("driveFileId", f.get("driveFileId"), "parentId", f.get("parentId"), "name", f.get("name"),
                    "attachment", att == null ? null : o("content", ids(att, "content"), "thumbnail", ids(att, "thumbnail")),
                    "mimeType", f.get("mimeType"), "version", f.get("version"), "size", f.get("size"), "createdTime", f.get("createdTime"));
        });
        on("POST", "/drive/v1/files/copy", (r, d) -> {
            JsonArray out = new JsonArray();
            JsonObject error = null;
            for (JsonElement e : arr(r.obj(), "files")) {
                JsonObject c = e.getAsJsonObject();
                try {
                    JsonObject from = file(d, num(c, "originalFileId"));
                    out.add(o("fileId", from.get("driveFileId"), "copiedFileVO", copy(r, d, from, c, "true".equals(r.q("autoRename")))));
                } catch (Refused x) {
                    error = error == null ? c : error;
                }
            }
            return o("files", out, "errorFile", error);
        });
        on("GET", "/drive/v1/files/{fileId}", (r, d) -> file(d, Long.parseLong(r.v("fileId"))));
        on("PATCH", "/drive/v1/files/{fileId}", (r, d) ->
                update(r, d, file(d, Long.parseLong(r.v("fileId"))), r.obj(), "true".equals(r.q("autoRename"))));
        on("PATCH", "/drive/v1/files", (r, d) -> {
            JsonArray out = new JsonArray();
            long errorId = 0;
            for (JsonElement e : arr(r.obj(), "files")) {
                JsonObject c = e.getAsJsonObject();
                try {
                    out.add(update(r, d, file(d, num(c, "driveFileId")), c, "true".equals(r.q("autoRename"))));
                } catch (Refused x) {
                    errorId = errorId == 0 ? num(c, "driveFileId") : errorId;
                }
            }
            return o("errorFileId", errorId, "files", out);
        });
        on("DELETE", "/drive/v1/files", (r, d) -> {
            JsonArray done = new JsonArray();
            JsonArray failed = new JsonArray();
            for (JsonElement e : arr(r.obj(), "files")) {
                long id = num(e.getAsJsonObject(), "driveFileId");
                JsonObject f = files(d).getAsJsonObject(String.valueOf(id));
                if (f == null || id == num(d, "rootId")) {
                    failed.add(o("driveFileId", id, "reason", "file not found"));
                } else {
                    deleteForever(r, d, f);
                    done.add(id);
                }
            }
            return o("successFileIds", done, "failFileIdWithReasons", failed);
        });
        on("PUT", "/drive/v1/files/{fileId}/confirm", (r, d) -> {
            JsonObject f = file(d, Long.parseLong(r.v("fileId")));
            JsonObject att = f.has("attachment") && f.get("attachment").isJsonObject() ? f.getAsJsonObject("attachment") : new JsonObject();
            for (JsonElement e : arr(r.obj(), "attachments")) {
                JsonObject a = e.getAsJsonObject();
                String kind = num(a, "attachmentType") == 2 ? "thumbnail" : "content";
                JsonObject old = att.has(kind) && att.get(kind).isJsonObject() ? att.getAsJsonObject(kind) : null;
                long cfsFid = num(a, "attachmentCfsFid");
                uploaded(r, cfsFid);
                att.add(kind, o("attachmentId", num(a, "attachmentId") != 0 ? num(a, "attachmentId") : s.id(),
                        "attachmentVersion", String.valueOf(old == null ? 1 : Long.parseLong(str(old, "attachmentVersion")) + 1),
                        "hash", str(a, "attachmentHash"), "cfsVUserId", num(a, "attachmentCfsVUserId"), "cfsFileId", cfsFid,
                        "type", num(a, "attachmentType")));
                if (old != null && num(old, "cfsFileId") != cfsFid) {
                    dropContent(r, d, num(old, "cfsFileId"));
                }
                if ("content".equals(kind) && s.cfs.file(r.user(), cfsFid) != null) {
                    f.addProperty("size", kilobytes(num(s.cfs.file(r.user(), cfsFid), "size")));
                }
            }
            f.add("attachment", att);
            JsonObject confirmed = r.obj().has("confirmedFile") && r.obj().get("confirmedFile").isJsonObject()
                    ? r.obj().getAsJsonObject("confirmedFile") : new JsonObject();
            return update(r, d, f, confirmed, "true".equals(r.q("autoRename")));
        });
        on("GET", "/drive/v1/changes", (r, d) -> {
            JsonArray log = arr(d, "changes");
            long cursor = r.ql("cursor", 0);
            long next = cursor;
            JsonObject seen = new JsonObject();
            for (JsonElement e : log) {
                JsonObject c = e.getAsJsonObject();
                if (num(c, "cursor") > cursor && seen.size() < r.ql("pageSize", 100)) {
                    JsonObject f = files(d).getAsJsonObject(str(c, "id"));
                    seen.add(str(c, "id"), o("deleted", f == null, "file", f == null ? c.get("file") : f));
                    next = num(c, "cursor");
                }
            }
            List<JsonElement> changes = new ArrayList<>();
            seen.entrySet().forEach(e -> changes.add(e.getValue()));
            return o("nextCursor", String.valueOf(next), "changes", changes);
        });
        on("GET", "/drive/v1/changes/getStartCursor", (r, d) -> o("maxCursor", String.valueOf(num(d, "cursor"))));
        on("POST", "/drive/v1/changes/notify", (r, d) -> String.valueOf(num(d, "cursor")));
        on("POST", "/drive/v1/changes/subscribe", (r, d) -> {
            d.addProperty("subscribed", true);
            return null;
        });
        on("GET", "/drive/v1/about", (r, d) -> {
            long total = 0;
            for (long v : s.usage(r.user()).values()) {
                total += v;
            }
            long recycled = 0;
            for (var e : files(d).entrySet()) {
                recycled += bool(e.getValue().getAsJsonObject(), "directlyRecycled") ? 1 : 0;
            }
            JsonObject about = s.data.getAsJsonObject("drive").deepCopy();
            about.add("storageQuota", o("usedDriveSpace", used(r.user()), "usedTotalSpace", total,
                    "userCapacity", s.vip.capacity(r.user()), "recycleCount", recycled));
            return about;
        });
        on("POST", "/drive/v1/lock/lock", (r, d) -> {
            JsonObject lock = sec(d, "lock");
            if (!r.device().equals(str(lock, "device")) && num(lock, "until") > System.currentTimeMillis()) {
                throw new Refused(60030, "drive locked by another device");
            }
            d.add("lock", o("device", r.device(), "action", r.q("action"), "until", System.currentTimeMillis() + 60_000));
            return o("lockRenewalInterval", 30);
        });
        on("POST", "/drive/v1/lock/release", (r, d) -> {
            if (r.device().equals(str(sec(d, "lock"), "device"))) {
                d.remove("lock");
            }
            return o("lockRenewalInterval", 30);
        });
    }

    /** The cfs file of a drive download path /drive/<uid>/cloudDisk/<fileId>/<attachmentId>, or null. */
    JsonObject attachmentFile(String path) {
        String[] p = String.valueOf(path).split("/");
        JsonObject f = p.length == 6 && "cloudDisk".equals(p[3]) ? files(sec(sec(sec(s.root, "users"), p[2]), "drive")).getAsJsonObject(p[4]) : null;
        if (f != null && f.get("attachment") instanceof JsonObject att) {
            for (JsonElement a : att.asMap().values()) {
                if (a instanceof JsonObject o && p[5].equals(str(o, "attachmentId"))) {
                    return s.cfs.file(null, num(o, "cfsFileId"));
                }
            }
        }
        return null;
    }

    private JsonObject drive(JsonObject user) {
        JsonObject d = sec(user, "drive");
        if (!d.has("rootId")) {
            long id = s.id();
            d.addProperty("rootId", id);
            files(d).add(String.valueOf(id), fileJson(id, 0, "root", FOLDER, 0));
            for (JsonElement e : arr(s.data, "driveSeedFiles")) {
                JsonObject q = e.getAsJsonObject();
                long fid = s.id();
                files(d).add(String.valueOf(fid), fileJson(fid, id, str(q, "name"), str(q, "mimeType"), kilobytes(num(q, "size"))));
            }
        }
        return d;
    }

    private static JsonObject files(JsonObject d) {
        return sec(d, "files");
    }

    private static JsonObject file(JsonObject d, long id) throws Refused {
        JsonObject f = files(d).getAsJsonObject(String.valueOf(id));
        if (f == null) {
            throw new Refused(60001, "file not found: " + id);
        }
        return f;
    }

    private JsonObject fileJson(long id, long parentId, String name, String mime, long size) {
        String ext = FOLDER.equals(mime) || name.lastIndexOf('.') < 1 ? "" : name.substring(name.lastIndexOf('.') + 1);
        return o("driveFileId", id, "parentId", parentId, "name", name, "mimeType", mime, "size", size, "directlyRecycled", false,
                "cursor", "0", "version", 0, "fileSuffix", ext, "fullFileExtension", ext, "createdTime", System.currentTimeMillis(),
                "appSettings", new JsonObject(), "attachment", null, "srcPath", "", "isFavorite", false, "labels", new JsonArray());
    }

    /** Stamps a change: new version and cursor, and an entry in the change list. */
    private JsonObject changed(JsonObject d, JsonObject f) {
        long c = num(d, "cursor") + 1;
        d.addProperty("cursor", c);
        f.addProperty("cursor", String.valueOf(c));
        f.addProperty("version", num(f, "version") + 1);
        arr(d, "changes").add(o("cursor", c, "id", f.get("driveFileId"), "file", f.deepCopy()));
        return f;
    }

    /** The name to use in a folder: taken names get " (n)" when autoRename is on, else the call is refused. */
    private String freeName(JsonObject d, long parentId, String name, long self, boolean autoRename) throws Refused {
        String base = name;
        String ext = "";
        if (name.lastIndexOf('.') > 0) {
            base = name.substring(0, name.lastIndexOf('.'));
            ext = name.substring(name.lastIndexOf('.'));
        }
        for (int n = 1; ; n++) {
            boolean taken = false;
            for (var e : files(d).entrySet()) {
                JsonObject o = e.getValue().getAsJsonObject();
                taken |= num(o, "parentId") == parentId && name.equals(str(o, "name")) && num(o, "driveFileId") != self;
            }
            if (!taken) {
                return name;
            }
            if (!autoRename) {
                throw new Refused(60019, "name already used: " + name);
            }
            name = base + " (" + n + ")" + ext;
        }
    }

    private JsonObject folder(JsonObject d, long id) throws Refused {
        JsonObject p = files(d).getAsJsonObject(String.valueOf(id));
        if (p == null || !FOLDER.equals(str(p, "mimeType"))) {
            throw new Refused(60018, "parent folder not found: " + id);
        }
        return p;
    }

    private void uploaded(CloudServer.Req r, long cfsFid) throws Refused {
        JsonObject c = s.cfs.file(r.user(), cfsFid);
        if (cfsFid != 0 && (c == null || !bool(c, "done"))) {
            throw new Refused(60020, "attachment content not uploaded: " + cfsFid);
        }
    }

    private JsonObject create(CloudServer.Req r, JsonObject d, JsonObject q, boolean autoRename) throws Refused {
        long parentId = num(q, "parentId");
        folder(d, parentId);
        String mime = str(q, "mimeType") == null ? "" : str(q, "mimeType");
        long id = s.id();
        JsonObject f = fileJson(id, parentId, freeName(d, parentId, str(q, "name"), id, autoRename), mime, num(q, "size"));
        f.addProperty("directlyRecycled", bool(q, "directlyRecycled"));
        f.addProperty("srcPath", str(q, "srcPath") == null ? "" : str(q, "srcPath"));
        if (q.has("appSettings") && q.get("appSettings").isJsonObject()) {
            f.add("appSettings", q.get("appSettings"));
        }
        JsonObject a = q.has("attachment") && q.get("attachment").isJsonObject() ? q.getAsJsonObject("attachment") : null;
        if (a != null) {
            JsonObject att = new JsonObject();
            for (String kind : new String[] {"content", "thumbnail"}) {
                JsonObject in = a.has(kind) && a.get(kind).isJsonObject() ? a.getAsJsonObject(kind) : null;
                if (in != null) {
                    uploaded(r, num(in, "cfsFileId"));
                    att.add(kind, o("attachmentId", s.id(), "attachmentVersion", "1", "hash", str(in, "hash"),
                            "cfsVUserId", num(in, "cfsVUserId"), "cfsFileId", num(in, "cfsFileId"), "type", num(in, "type")));
                }
            }
            att.add("metadata", a.get("metadata"));
            f.add("attachment", att);
            JsonObject content = s.cfs.file(r.user(), num(att.getAsJsonObject("content"), "cfsFileId"));
            if (content != null && num(f, "size") == 0) {
                f.addProperty("size", kilobytes(num(content, "size")));
            }
        }
        files(d).add(String.valueOf(id), f);
        return changed(d, f);
    }

    private static JsonObject ids(JsonObject att, String kind) {
        return att.has(kind) && att.get(kind).isJsonObject() ? o("attachmentId", att.getAsJsonObject(kind).get("attachmentId")) : null;
    }

    /** Rename, move, recycle or restore, favourite, labels and settings: whatever the sent file sets. */
    private JsonObject update(CloudServer.Req r, JsonObject d, JsonObject f, JsonObject q, boolean autoRename) throws Refused {
        long id = num(f, "driveFileId");
        long parentId = q.has("parentId") && !q.get("parentId").isJsonNull() ? num(q, "parentId") : num(f, "parentId");
        if (parentId != num(f, "parentId")) {
            folder(d, parentId);
            for (long p = parentId; p != 0; p = num(files(d).getAsJsonObject(String.valueOf(p)), "parentId")) {
                if (p == id) {
                    throw new Refused(60021, "cannot move a folder into itself");
                }
            }
        }
        String name = str(q, "name") == null || str(q, "name").isEmpty() ? str(f, "name") : str(q, "name");
        f.addProperty("name", freeName(d, parentId, name, id, autoRename));
        f.addProperty("parentId", parentId);
        for (String k : new String[] {"directlyRecycled", "isFavorite", "labels", "srcPath"}) {
            if (q.has(k) && !q.get(k).isJsonNull()) {
                f.add(k, q.get(k));
            }
        }
        if (q.has("appSettings") && q.get("appSettings").isJsonObject()) {
            q.getAsJsonObject("appSettings").entrySet().forEach(e -> f.getAsJsonObject("appSettings").add(e.getKey(), e.getValue()));
        }
        return changed(d, f);
    }

    private JsonObject copy(CloudServer.Req r, JsonObject d, JsonObject from, JsonObject c, boolean autoRename) throws Refused {
        long parentId = num(c, "parentId");
        folder(d, parentId);
        long id = s.id();
        JsonObject f = from.deepCopy();
        f.addProperty("driveFileId", id);
        f.addProperty("parentId", parentId);
        f.addProperty("name", freeName(d, parentId, str(c, "name") == null ? str(from, "name") : str(c, "name"), id, autoRename));
        f.addProperty("version", 0);
        f.addProperty("createdTime", System.currentTimeMillis());
        f.addProperty("directlyRecycled", bool(c, "directlyRecycled"));
        if (c.has("appSettings") && c.get("appSettings").isJsonObject()) {
            f.add("appSettings", c.get("appSettings"));
        }
        files(d).add(String.valueOf(id), f);
        changed(d, f);
        List<JsonObject> children = new ArrayList<>();
        files(d).entrySet().forEach(e -> {
            if (num(e.getValue().getAsJsonObject(), "parentId") == num(from, "driveFileId")) {
                children.add(e.getValue().getAsJsonObject());
            }
        });
        for (JsonObject child : children) {
            copy(r, d, child, o("parentId", id, "name", str(child, "name"), "directlyRecycled", bool(child, "directlyRecycled")), false);
        }
        return f;
    }

    private void deleteForever(CloudServer.Req r, JsonObject d, JsonObject f) throws Exception {
        List<JsonObject> children = new ArrayList<>();
        files(d).entrySet().forEach(e -> {
            if (num(e.getValue().getAsJsonObject(), "parentId") == num(f, "driveFileId")) {
                children.add(e.getValue().getAsJsonObject());
            }
        });
        for (JsonObject child : children) {
            deleteForever(r, d, child);
        }
        files(d).remove(str(f, "driveFileId"));
        changed(d, f);
        JsonObject att = f.has("attachment") && f.get("attachment").isJsonObject() ? f.getAsJsonObject("attachment") : null;
        for (String kind : new String[] {"content", "thumbnail"}) {
            if (att != null && att.has(kind) && att.get(kind).isJsonObject()) {
                dropContent(r, d, num(att.getAsJsonObject(kind), "cfsFileId"));
            }
        }
    }

    /** Drops a cfs file once no drive file's attachment names it. */
    private void dropContent(CloudServer.Req r, JsonObject d, long cfsFid) throws Refused {
        for (var e : files(d).entrySet()) {
            if (e.getValue().toString().contains("\"cfsFileId\":" + cfsFid + ",")) {
                return;
            }
        }
        try {
            s.cfs.delete(r.user(), cfsFid);
        } catch (Exception e) {
            throw new Refused(60500, "content not deleted: " + e);
        }
    }

    /** A file's size as the drive keeps it: kilobytes, rounded up. */
    private static long kilobytes(long bytes) {
        return (bytes + 1023) / 1024;
    }

    long used(JsonObject user) {
        long n = 0;
        for (var e : sec(sec(user, "drive"), "files").entrySet()) {
            JsonObject f = e.getValue().getAsJsonObject();
            JsonObject c = f.get("attachment") instanceof JsonObject a && a.get("content") instanceof JsonObject t
                    ? s.cfs.file(user, num(t, "cfsFileId")) : null;
            n += FOLDER.equals(str(f, "mimeType")) ? 0 : c != null ? num(c, "size") : num(f, "size") * 1024;
        }
        return n;
    }
}

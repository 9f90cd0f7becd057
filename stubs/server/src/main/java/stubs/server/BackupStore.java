// Stand-in for the cloud service's server: cloud backup (/cb/*). A backup record is created running (status 1) for
// the calling device (x-hn-did), collects its apps and their cfs file ids (an app's cloud size is the bytes of its
// stored files), and is completed (status 4) by
// POST /cb/backups/{id}; the device list is made from the records. Type "idleBackup" names the devices whose last
// backup is older than the setting hncloud.server.idleDays (default 180) and their records.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import static stubs.server.CloudServer.arr;
import static stubs.server.CloudServer.fail;
import static stubs.server.CloudServer.num;
import static stubs.server.CloudServer.o;
import static stubs.server.CloudServer.ok;
import static stubs.server.CloudServer.resp;
import static stubs.server.CloudServer.sec;
import static stubs.server.CloudServer.str;

final class BackupStore {
    private final CloudServer s;

    BackupStore(CloudServer s) {
        this.s = s;
        s.on("POST", "/cb/backups/{id}/lock", r -> {
            JsonObject locks = sec(sec(r.user(), "backup"), "locks");
            String holder = str(locks, r.v("id"));
            if (holder != null && !holder.equals(r.device())) {
                return fail(22003, "locked by another device");
            }
            locks.addProperty(r.v("id"), r.device());
            return ok(null);
        });
        s.on("DELETE", "/cb/backups/{id}/lock", r -> {
            sec(sec(r.user(), "backup"), "locks").remove(r.v("id"));
            return ok(null);
        });
        s.on("GET", "/cb/devices", r -> {
            boolean idle = IDLE.equals(r.q("type"));
            JsonObject devices = new JsonObject();
            for (JsonObject rec : records(r.user(), null, idle ? null : r.q("type"))) {
                JsonObject d = devices.getAsJsonObject(str(rec, "deviceId"));
                long size = (d == null ? 0 : Long.parseLong(str(d, "size"))) + Long.parseLong(str(rec, "cloudSize"));
                if (d == null || num(rec, "updatedTime") >= num(d, "updatedTime")) {
                    d = o("deviceId", rec.get("deviceId"), "deviceAlias", rec.get("deviceName"), "deviceImageUrl", "",
                            "updatedTime", num(rec, "updatedTime"), "deviceType", rec.get("deviceType"));
                    devices.add(str(rec, "deviceId"), d);
                }
                d.addProperty("size", String.valueOf(size));
            }
            List<JsonElement> out = new ArrayList<>();
            devices.entrySet().stream().filter(e -> !idle || idle(e.getValue().getAsJsonObject())).forEach(e -> out.add(e.getValue()));
            return ok(out);
        });
        s.on("POST", "/cb/backups", r -> {
            for (JsonObject rec : records(r.user(), r.device(), r.q("type"))) {
                if (num(rec, "status") == 1) {
                    return resp(22002, "a backup of this device is running", null, view(rec));
                }
            }
            String now = String.valueOf(System.currentTimeMillis());
            JsonObject rec = o("backupId", String.valueOf(s.id()), "deviceId", r.device(), "deviceName", r.h("x-hn-deviceAliasName"),
                    "deviceType", num(r.obj(), "deviceType"), "type", r.q("type"), "createdTime", now, "updatedTime", now,
                    "completedTime", null, "status", 1, "cloudSize", "0", "estimateSize", num(r.obj(), "estimateSize"),
                    "apps", new JsonObject());
            all(r.user()).add(str(rec, "backupId"), rec);
            return ok(view(rec));
        });
        s.on("POST", "/cb/backups/{id}", r -> {
            JsonObject rec = all(r.user()).getAsJsonObject(r.v("id"));
            if (rec == null) {
                return fail(22004, "backup record not found");
            }
            String now = String.valueOf(System.currentTimeMillis());
            rec.addProperty("status", 4);
            rec.addProperty("completedTime", now);
            rec.addProperty("updatedTime", now);
            return ok(null);
        });
        s.on("GET", "/cb/backups", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject rec : records(r.user(), r.q("deviceId"), null)) {
                out.add(view(rec));
            }
            out.sort((a, b) -> Long.compare(num(b, "createdTime"), num(a, "createdTime")));
            return ok(out);
        });
        s.on("GET", "/cb/backups/{id}", r -> {
            JsonObject rec = all(r.user()).getAsJsonObject(r.v("id"));
            return rec == null ? fail(22004, "backup record not found") : ok(o("apps", apps(rec)));
        });
        s.on("POST", "/cb/backups/{id}/{app}", r -> {
            JsonObject rec = all(r.user()).getAsJsonObject(r.v("id"));
            if (rec == null) {
                return fail(22004, "backup record not found");
            }
            JsonObject b = r.obj();
            JsonArray fids = new JsonArray();
            sec(b, "fidsInfo").keySet().forEach(fids::add);
            JsonObject app = app(rec, r.v("app"));
            app.addProperty("size", num(b, "originSize"));
            app.add("meta", b.get("meta"));
            fids.forEach(f -> {
                if (!app.getAsJsonArray("fids").contains(f)) {
                    app.getAsJsonArray("fids").add(f);
                }
            });
            long stored = 0;
            for (JsonElement f : app.getAsJsonArray("fids")) {
                JsonObject owner = owner(f);
                stored += owner == null ? 0 : num(s.cfs.file(owner, f.getAsLong()), "size");
            }
            app.addProperty("cloudSize", stored);
            touch(rec);
            return ok(null);
        });
        s.on("POST", "/cb/backups/{id}/{app}/fids", r -> {
            JsonObject rec = all(r.user()).getAsJsonObject(r.v("id"));
            if (rec == null) {
                return fail(22004, "backup record not found");
            }
            JsonArray fids = app(rec, r.v("app")).getAsJsonArray("fids");
            r.json().getAsJsonArray().forEach(f -> {
                if (!fids.contains(f)) {
                    fids.add(f);
                }
            });
            touch(rec);
            return ok(null);
        });
        s.on("GET", "/cb/apps", r -> {
            JsonObject last = null;
            for (JsonObject rec : records(r.user(), r.q("deviceId"), null)) {
                if (num(rec, "status") == 4 && (last == null || num(rec, "createdTime") > num(last, "createdTime"))) {
                    last = rec;
                }
            }
            return ok(last == null ? new JsonArray() : apps(last));
        });
        s.on("DELETE", "/cb/backups", r -> {
            boolean idle = IDLE.equals(r.q("type"));
            for (JsonObject rec : records(r.user(), r.q("device_id"), idle ? null : r.q("type"))) {
                if (!idle || idle(rec)) {
                    delete(r.user(), rec);
                }
            }
            return ok(null);
        });
        s.on("DELETE", "/cb/backups/apps", r -> {
            JsonObject b = r.obj();
            for (JsonElement a : arr(b, "apps")) {
                String appId = a.isJsonObject() ? str(a.getAsJsonObject(), "appId") : a.getAsString();
                for (JsonObject rec : records(r.user(), str(b, "deviceId"), null)) {
                    JsonObject app = sec(rec, "apps").getAsJsonObject(appId);
                    if (app != null) {
                        dropFiles(app);
                        sec(rec, "apps").remove(appId);
                        touch(rec);
                    }
                }
            }
            return ok(null);
        });
        s.on("DELETE", "/cb/backups/{id}", r -> {
            JsonObject rec = all(r.user()).getAsJsonObject(r.v("id"));
            if (rec == null) {
                return fail(22004, "backup record not found");
            }
            delete(r.user(), rec);
            return ok(null);
        });
        s.on("POST", "/cb/onlineApps/search", r -> ok(o("online_apps", new JsonObject())));
    }

    private static final String IDLE = "idleBackup";

    private static boolean idle(JsonObject o) {
        String days = CloudServer.setting("hncloud.server.idleDays", "HNCLOUD_SERVER_IDLE_DAYS");
        return num(o, "updatedTime") <= System.currentTimeMillis() - Long.parseLong(days == null ? "180" : days) * 86_400_000L;
    }

    private static JsonObject all(JsonObject user) {
        return sec(sec(user, "backup"), "records");
    }

    private static List<JsonObject> records(JsonObject user, String deviceId, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (var e : all(user).entrySet()) {
            JsonObject rec = e.getValue().getAsJsonObject();
            if ((deviceId == null || deviceId.equals(str(rec, "deviceId"))) && (type == null || Objects.equals(type, str(rec, "type")))) {
                out.add(rec);
            }
        }
        return out;
    }

    private static JsonObject view(JsonObject rec) {
        JsonObject v = rec.deepCopy();
        v.remove("apps");
        v.remove("type");
        v.remove("estimateSize");
        return v;
    }

    private static JsonObject app(JsonObject rec, String appId) {
        JsonObject apps = sec(rec, "apps");
        if (!apps.has(appId)) {
            apps.add(appId, o("appId", appId, "size", 0, "cloudSize", 0, "meta", null, "fids", new JsonArray()));
        }
        return apps.getAsJsonObject(appId);
    }

    private static JsonArray apps(JsonObject rec) {
        JsonArray out = new JsonArray();
        sec(rec, "apps").entrySet().forEach(e -> {
            JsonObject a = e.getValue().getAsJsonObject().deepCopy();
            a.remove("fids");
            out.add(a);
        });
        return out;
    }

    private static void touch(JsonObject rec) {
        long size = 0;
        for (var e : sec(rec, "apps").entrySet()) {
            size += num(e.getValue().getAsJsonObject(), "cloudSize");
        }
        rec.addProperty("cloudSize", String.valueOf(size));
        rec.addProperty("updatedTime", String.valueOf(System.currentTimeMillis()));
    }

    /** The user holding a cfs file: the cfs calls carry no user header, and file ids are unique server-wide. */
    private JsonObject owner(JsonElement fid) {
        for (var u : sec(s.root, "users").entrySet()) {
            if (fid.getAsString().matches("\\d+") && s.cfs.file(u.getValue().getAsJsonObject(), fid.getAsLong()) != null) {
                return u.getValue().getAsJsonObject();
            }
        }
        return null;
    }

    private void dropFiles(JsonObject app) throws Exception {
        for (JsonElement f : app.getAsJsonArray("fids")) {
            JsonObject owner = owner(f);
            if (owner != null) {
                s.cfs.delete(owner, f.getAsLong());
            }
        }
    }

    private void delete(JsonObject user, JsonObject rec) throws Exception {
        for (var e : sec(rec, "apps").entrySet()) {
            dropFiles(e.getValue().getAsJsonObject());
        }
        all(user).remove(str(rec, "backupId"));
    }

    long used(JsonObject user) {
        long n = 0;
        for (var e : all(user).entrySet()) {
            n += Long.parseLong(str(e.getValue().getAsJsonObject(), "cloudSize"));
        }
        return n;
    }
}

// Stand-in for the cloud service's server: data sync (/sync/{app}/...). Each app keeps data categories whose sync
// number (syncSn) goes up with every upload; records carry the syncSn of their last change, so a summary from a
// client's syncSn lists what was added, updated and removed since. Encrypted data is opened with the ECDH key of
// the client's public key and sealed again for the downloading client.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;
import static stubs.server.CloudServer.arr;
import static stubs.server.CloudServer.b64;
import static stubs.server.CloudServer.bool;
import static stubs.server.CloudServer.gcm;
import static stubs.server.CloudServer.num;
import static stubs.server.CloudServer.o;
import static stubs.server.CloudServer.ok;
import static stubs.server.CloudServer.resp;
import static stubs.server.CloudServer.sec;
import static stubs.server.CloudServer.str;
import static stubs.server.CloudServer.unb64;

final class SyncStore {
    private final CloudServer s;

    SyncStore(CloudServer s) {
        this.s = s;
        s.on("GET", "/sync/logs", r -> {
            JsonObject devices = new JsonObject();
            Map<Long, JsonArray> days = new LinkedHashMap<>();
            long before = r.ql("opTime", 0);
            for (JsonElement e : arr(sec(r.user(), "sync"), "logs")) {
                JsonObject l = e.getAsJsonObject();
                boolean device = r.q("deviceId") == null || r.q("deviceId").isEmpty() || r.q("deviceId").equals(str(l, "deviceId"));
                if (java.util.Objects.equals(r.q("appName"), str(l, "appName")) && device && (before <= 0 || num(l, "opTime") < before)) {
                    devices.add(str(l, "deviceId"), o("deviceAlias", l.get("deviceAlias"), "deviceId", l.get("deviceId")));
                    long day = LocalDate.ofInstant(java.time.Instant.ofEpochMilli(num(l, "opTime")), ZoneId.systemDefault())
                            .atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
                    days.computeIfAbsent(day, k -> new JsonArray()).add(o("deviceAlias", l.get("deviceAlias"), "opDesc", l.get("opDesc"),
                            "opTime", l.get("opTime"), "dayTime", day));
                }
            }
            List<JsonElement> devs = new ArrayList<>();
            devices.entrySet().forEach(e -> devs.add(e.getValue()));
            List<JsonObject> logs = new ArrayList<>();
            days.forEach((day, ops) -> logs.add(o("opTime", day, "ops", ops)));
            logs.sort((a, b) -> Long.compare(num(b, "opTime"), num(a, "opTime")));
            return ok(o("devices", devs, "logs", logs));
        });
        s.on("GET", "/sync/{app}/version", r -> {
            JsonArray cats = new JsonArray();
            cats(r).entrySet().forEach(e -> cats.add(o("appName", r.v("app"), "categoryName", e.getKey(),
                    "syncSn", num(e.getValue().getAsJsonObject(), "syncSn"), "syncTime", num(e.getValue().getAsJsonObject(), "syncTime"),
                    "status", 1, "sign", null)));
            return ok(o("appName", r.v("app"), "category", cats));
        });
        s.on("GET", "/sync/{app}/{cat}/summary", r -> {
            long from = r.ql("syncSn", 0);
            JsonArray add = new JsonArray();
            JsonArray update = new JsonArray();
            JsonArray remove = new JsonArray();
            for (var e : records(r).entrySet()) {
                JsonObject rec = e.getValue().getAsJsonObject();
                if (num(rec, "syncSn") <= from || from <= 0 && bool(rec, "deleted")) {
                    continue;
                }
                JsonObject tag = o("guid", rec.get("guid"), "localId", rec.get("luid"), "dataCategory", r.v("cat"), "hash", null,
                        "syncSn", rec.get("syncSn"), "syncTime", rec.get("syncTime"), "uud", rec.get("uud"),
                        "recycleStatus", num(rec, "recycleStatus"), "recycleTime", num(rec, "recycleTime"));
                (bool(rec, "deleted") ? remove : from <= 0 || num(rec, "created") > from ? add : update).add(tag);
            }
            return ok(o("add", add, "update", update, "remove", remove, "totalBatch", 1, "batch", 1, "isIncremental", from > 0));
        });
        s.on("POST", "/sync/{app}/{cat}/downstream", r -> {
            String pk = str(r.obj(), "publicKey");
            JsonArray rows = new JsonArray();
            for (JsonElement g : arr(r.obj(), "guidList")) {
                JsonObject rec = records(r).getAsJsonObject(g.getAsString());
                if (rec != null && !bool(rec, "deleted")) {
                    JsonObject row = o("guid", rec.get("guid"), "syncSn", rec.get("syncSn"), "data", rec.get("data"), "uud", rec.get("uud"),
                            "syncTime", rec.get("syncTime"), "encrypted", bool(rec, "encrypted"), "recycleStatus", num(rec, "recycleStatus"),
                            "recycleTime", num(rec, "recycleTime"), "files", rec.get("files"));
                    if (bool(rec, "opened") && pk != null && str(rec, "data") != null) {
                        row.addProperty("data", b64(gcm(true, s.shared(pk), str(rec, "data").getBytes(UTF_8))));
                        row.addProperty("encrypted", true);
                    }
                    rows.add(row);
                }
            }
            return ok(o("publicKey", s.ecPublicKey(), "rows", rows));
        });
        s.on("POST", "/sync/{app}/{cat}/upstream", r -> {
            JsonObject b = r.obj();
            JsonObject records = records(r);
            JsonObject errors = new JsonObject();
            for (String op : new String[] {"update", "remove"}) {
                for (JsonElement e : arr(b, op)) {
                    String guid = str(e.getAsJsonObject(), "guid");
                    JsonObject rec = guid == null ? null : records.getAsJsonObject(guid);
                    if (rec == null || bool(rec, "deleted")) {
                        arr(errors, op).add(guid);
                    }
                }
            }
            if (errors.size() > 0) {
                return resp(21004, "data not found", null, errors);
            }
            JsonObject cat = sec(sec(sync(r), "cats"), r.v("cat"));
            long sn = num(cat, "syncSn") + 1;
            long now = System.currentTimeMillis();
            JsonObject out = new JsonObject();
            for (String op : new String[] {"add", "update", "remove"}) {
                for (JsonElement e : arr(b, op)) {
                    JsonObject item = e.getAsJsonObject();
                    String guid = "add".equals(op) ? String.valueOf(s.id()) : str(item, "guid");
                    JsonObject rec = "add".equals(op) ? o("guid", guid, "luid", item.get("luid"), "created", sn) : records.getAsJsonObject(guid);
                    if ("remove".equals(op)) {
                        rec.addProperty("deleted", true);
                        rec.add("data", null);
                    } else {
                        for (String k : new String[] {"data", "uud", "encrypted", "recycleStatus", "recycleTime", "files"}) {
                            rec.add(k, item.get(k));
                        }
                        open(rec, str(b, "publicKey"));
                    }
                    rec.addProperty("syncSn", sn);
                    rec.addProperty("syncTime", now);
                    records.add(guid, rec);
                    arr(out, op).add(o("luid", rec.get("luid"), "guid", guid, "syncSn", sn, "encrypted", item.get("encrypted"),
                            "syncTime", now, "uud", rec.get("uud"), "recycleStatus", rec.get("recycleStatus"),
                            "recycleTime", rec.get("recycleTime"), "files", rec.get("files")));
                }
            }
            if (out.size() > 0) {
                cat.addProperty("syncSn", sn);
                cat.addProperty("syncTime", now);
                arr(sec(r.user(), "sync"), "logs").add(o("appName", r.v("app"), "deviceId", r.device(),
                        "deviceAlias", r.h("x-hn-deviceAliasName"), "opTime", now, "opDesc", "added " + arr(out, "add").size()
                                + ", updated " + arr(out, "update").size() + ", deleted " + arr(out, "remove").size()));
            }
            return ok(out);
        });
        s.on("POST", "/sync/{app}/{cat}/end", r -> ok(null));
        s.on("POST", "/sync/{app}/sync_end", r -> ok(null));
        s.on("POST", "/sync/{app}/guid_file_list", r -> {
            JsonObject out = new JsonObject();
            for (var c : cats(r).entrySet()) {
                JsonObject recs = sec(c.getValue().getAsJsonObject(), "records");
                for (JsonElement g : r.json().getAsJsonArray()) {
                    JsonObject rec = recs.getAsJsonObject(g.getAsString());
                    if (rec == null || bool(rec, "deleted")) {
                        continue;
                    }
                    JsonArray files = rec.has("files") && rec.get("files").isJsonArray() ? rec.getAsJsonArray("files") : new JsonArray();
                    if (r.q("version") != null) {
                        out.add(g.getAsString(), files);
                    } else {
                        JsonObject m = new JsonObject();
                        files.forEach(f -> m.add(str(f.getAsJsonObject(), "name"), f.getAsJsonObject().get("hash")));
                        out.add(g.getAsString(), m);
                    }
                }
            }
            return ok(out);
        });
        s.on("POST", "/sync/{app}/lock", r -> {
            sync(r).add("lock", o("device", r.device(), "lockType", r.q("lockType"), "time", System.currentTimeMillis()));
            return ok(o("interval", 30));
        });
        s.on("POST", "/sync/{app}/{cat}/hisVer", r -> {
            JsonObject cat = sec(sec(sync(r), "cats"), r.v("cat"));
            JsonArray fails = new JsonArray();
            JsonArray made = new JsonArray();
            for (JsonElement e : arr(r.obj(), "syncData")) {
                JsonObject item = e.getAsJsonObject();
                JsonObject rec = records(r).getAsJsonObject(String.valueOf(str(item, "guid")));
                if (rec == null || bool(rec, "deleted")) {
                    fails.add(o("guid", item.get("guid"), "syncSn", str(item, "syncSn"), "code", 21004, "desc", "data not found"));
                    continue;
                }
                long sn = num(cat, "hisSn") + 1;
                cat.addProperty("hisSn", sn);
                JsonObject v = o("guid", rec.get("guid"), "syncSn", sn, "syncTime", System.currentTimeMillis());
                for (String k : new String[] {"data", "uud", "encrypted", "recycleStatus", "recycleTime", "files"}) {
                    v.add(k, item.has(k) ? item.get(k) : rec.get(k));
                }
                open(v, str(r.obj(), "publicKey"));
                arr(rec, "hisVers").add(v);
                made.add(v);
            }
            return ok(o("failList", fails, "hisVersions", made));
        });
        s.on("POST", "/sync/{app}/{cat}/hisVerList", r -> {
            JsonObject b = r.obj();
            JsonObject rec = records(r).getAsJsonObject(String.valueOf(str(b, "guid")));
            JsonArray all = rec == null ? new JsonArray() : arr(rec, "hisVers");
            JsonArray out = new JsonArray();
            int total = 0;
            for (JsonElement e : all) {
                long sn = num(e.getAsJsonObject(), "syncSn");
                if ((!b.has("fromSyncSn") || sn >= num(b, "fromSyncSn")) && (!b.has("endSyncSn") || sn <= num(b, "endSyncSn"))) {
                    total++;
                    if (!b.has("limit") || out.size() < num(b, "limit")) {
                        out.add(e);
                    }
                }
            }
            return ok(o("hisVersions", out, "total", total, "isFinished", out.size() == total));
        });
        s.on("DELETE", "/sync/{app}/{cat}/hisVer", r -> {
            JsonObject rec = records(r).getAsJsonObject(String.valueOf(str(r.obj(), "guid")));
            if (rec != null) {
                JsonArray sns = arr(r.obj(), "syncSns");
                JsonArray keep = new JsonArray();
                arr(rec, "hisVers").forEach(v -> {
                    if (!sns.isEmpty() && !sns.contains(v.getAsJsonObject().get("syncSn"))) {
                        keep.add(v);
                    }
                });
                rec.add("hisVers", keep);
            }
            return ok(null);
        });
        // space management: delete an app's cloud data, or only what sits in its recycle bin
        s.on("DELETE", "/sync/{app}", r -> {
            sec(sec(r.user(), "sync"), "apps").remove(r.v("app"));
            return ok(null);
        });
        s.on("DELETE", "/sync/{app}/recent", r -> {
            for (var c : cats(r).entrySet()) {
                JsonObject cat = c.getValue().getAsJsonObject();
                long sn = num(cat, "syncSn") + 1;
                for (var e : sec(cat, "records").entrySet()) {
                    JsonObject rec = e.getValue().getAsJsonObject();
                    if (num(rec, "recycleStatus") != 0 && !bool(rec, "deleted")) {
                        rec.addProperty("deleted", true);
                        rec.add("data", null);
                        rec.addProperty("syncSn", sn);
                        cat.addProperty("syncSn", sn);
                    }
                }
            }
            return ok(null);
        });
    }

    private static JsonObject sync(CloudServer.Req r) {
        return sec(sec(sec(r.user(), "sync"), "apps"), r.v("app"));
    }

    private static JsonObject cats(CloudServer.Req r) {
        return sec(sync(r), "cats");
    }

    private static JsonObject records(CloudServer.Req r) {
        return sec(sec(cats(r), r.v("cat")), "records");
    }

    /** Keeps encrypted data opened with the uploading client's ECDH key, so any client can be sent it. */
    private void open(JsonObject rec, String clientKey) {
        if (bool(rec, "encrypted") && clientKey != null && str(rec, "data") != null) {
            try {
                rec.addProperty("data", new String(gcm(false, s.shared(clientKey), unb64(str(rec, "data"))), UTF_8));
                rec.addProperty("encrypted", false);
                rec.addProperty("opened", true);
            } catch (Exception e) {
                rec.addProperty("opened", false);
            }
        }
    }

    /** Per app: bytes, records and those in the recycle bin. */
    Map<String, long[]> sizes(JsonObject user) {
        Map<String, long[]> m = new LinkedHashMap<>();
        for (var a : sec(sec(user, "sync"), "apps").entrySet()) {
            long[] v = new long[4];
            for (var c : sec(a.getValue().getAsJsonObject(), "cats").entrySet()) {
                for (var e : sec(c.getValue().getAsJsonObject(), "records").entrySet()) {
                    JsonObject rec = e.getValue().getAsJsonObject();
                    if (bool(rec, "deleted")) {
                        continue;
                    }
                    long n = str(rec, "data") == null ? 0 : str(rec, "data").getBytes(UTF_8).length;
                    if (rec.has("files") && rec.get("files").isJsonArray()) {
                        for (JsonElement f : rec.getAsJsonArray("files")) {
                            n += num(f.getAsJsonObject(), "size") + num(f.getAsJsonObject(), "fileSize");
                        }
                    }
                    boolean recycled = num(rec, "recycleStatus") != 0;
                    v[0] += n;
                    v[1]++;
                    v[2] += recycled ? n : 0;
                    v[3] += recycled ? 1 : 0;
                }
            }
            m.put(a.getKey(), v);
        }
        return m;
    }

    Map<String, Long> used(JsonObject user) {
        Map<String, Long> m = new LinkedHashMap<>();
        sizes(user).forEach((app, v) -> m.put(app, v[0]));
        return m;
    }
}

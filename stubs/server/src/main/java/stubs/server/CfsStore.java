// Stand-in for the cloud service's server: the cloud file service (/cfs/* and /drive/cfs/*). A file is prepared
// with its size and hash, split into blocks whose objects go to this server's object storage (/obs/<bucket>/<key>),
// and confirmed once every block object is there.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.Objects;

import static java.nio.charset.StandardCharsets.UTF_8;
import static stubs.server.CloudServer.BUCKET;
import static stubs.server.CloudServer.GSON;
import static stubs.server.CloudServer.arr;
import static stubs.server.CloudServer.bool;
import static stubs.server.CloudServer.fail;
import static stubs.server.CloudServer.num;
import static stubs.server.CloudServer.o;
import static stubs.server.CloudServer.ok;
import static stubs.server.CloudServer.resp;
import static stubs.server.CloudServer.sec;
import static stubs.server.CloudServer.str;

final class CfsStore {
    static final long PER_BLOCK = 5L * 1024 * 1024;
    private final CloudServer s;

    CfsStore(CloudServer s) {
        this.s = s;
        s.on("POST", "/cfs/files", r -> prepare(r, r.q("path"), false));
        s.on("POST", "/drive/cfs/files", r -> prepare(r, str(r.obj(), "path"), true));
        s.on("POST", "/cfs/blocks", r -> confirm(r, byPath(r.user(), r.q("path"))));
        s.on("POST", "/drive/cfs/blocks", r -> confirm(r, file(r.user(), num(r.obj(), "fid"))));
        s.on("GET", "/cfs/blocks", r -> blocks(r, file(r.user(), r.ql("fid", 0))));
        s.on("GET", "/drive/cfs/blocks", r -> blocks(r, file(r.user(), r.ql("fid", 0))));
        s.on("GET", "/cfs/files", r -> found(byPath(r.user(), r.q("path")), false));
        s.on("GET", "/drive/cfs/files", r -> {
            JsonObject f = file(r.user(), r.ql("fid", 0));
            f = f != null ? f : byPath(r.user(), r.q("path"));
            return found(f != null ? f : s.drive.attachmentFile(r.q("path")), true);
        });
        s.on("GET", "/cfs/extend", r -> file(r.user(), r.ql("fid", 0)) == null ? fail(20904, "file not found")
                : ok(o("expiredTime", 3600, "fid", r.ql("fid", 0))));
        s.on("POST", "/cfs/sign", r -> ok(o("authorization", sign(r.obj()), "expiredTime", 3600, "securityToken", token(r.obj()))));
        s.on("POST", "/drive/cfs/sign", r -> ok(o("Authorization", sign(r.obj()), "x-cos-security-token", token(r.obj()),
                "expiredTime", "3600")));
    }

    /** One space for all callers: the app's cfs client sends no user headers (fids are unique). */
    private JsonObject space() {
        return sec(s.root, "cfs");
    }

    private JsonObject files(JsonObject user) {
        return sec(space(), "files");
    }

    JsonObject file(JsonObject user, long fid) {
        return files(user).getAsJsonObject(String.valueOf(fid));
    }

    private JsonObject byPath(JsonObject user, String path) {
        String fid = str(sec(space(), "paths"), String.valueOf(path));
        return fid == null ? null : file(user, Long.parseLong(fid));
    }

    private Object prepare(CloudServer.Req r, String path, boolean drive) throws Exception {
        JsonObject b = r.obj();
        JsonObject user = r.user();
        JsonObject f = byPath(user, path);
        if (f != null && Objects.equals(str(f, "hexSHA256"), str(b, "hexSHA256"))) {
            return bool(f, "done") ? resp(20910, "file existed", null, answer(f, drive)) : ok(answer(f, drive));
        }
        if (f != null) {
            delete(user, num(f, "fid"));
        }
        long fid = s.id();
        long size = num(b, "size");
        JsonArray blocks = new JsonArray();
        for (int i = 0; i * PER_BLOCK < size; i++) {
            blocks.add(o("fid", fid, "order", i, "size", Math.min(PER_BLOCK, size - i * PER_BLOCK), "locationId", 1,
                    "osProviderId", 2, "objectKey", fid + "_" + i, "hexMD5", ""));
        }
        f = o("fid", fid, "path", path, "dataCategory", r.q("dataCategory"), "size", size, "hexSHA256", str(b, "hexSHA256"),
                "hexEncryptedKey", str(b, "hexEncryptedKey"), "metaData", b.get("metaData"), "shardId", 1, "done", size == 0,
                "blocks", blocks);
        files(user).add(String.valueOf(fid), f);
        sec(space(), "paths").addProperty(String.valueOf(path), String.valueOf(fid));
        return ok(answer(f, drive));
    }

    /** Records the uploaded blocks; the file is done once the object of every block is stored. */
    private Object confirm(CloudServer.Req r, JsonObject f) throws Exception {
        if (f == null) {
            return fail(20904, "file not found");
        }
        for (JsonElement e : arr(r.obj(), "blocks")) {
            JsonObject sent = e.getAsJsonObject();
            for (JsonElement be : f.getAsJsonArray("blocks")) {
                JsonObject blk = be.getAsJsonObject();
                if (num(blk, "order") != num(sent, "order")) {
                    continue;
                }
                byte[] obj = s.blob(BUCKET + "/" + str(blk, "objectKey"));
                if (obj == null) {
                    return fail(20911, "block object not uploaded, order " + num(blk, "order"));
                }
                String md5 = CloudServer.md5(obj);
                if (str(sent, "hexMD5") != null && !str(sent, "hexMD5").replace("\"", "").equalsIgnoreCase(md5)) {
                    return fail(20912, "block hash differs, order " + num(blk, "order"));
                }
                blk.addProperty("hexMD5", md5);
                blk.addProperty("cosCRC64", CloudServer.crc64(obj));
            }
        }
        boolean done = true;
        for (JsonElement be : f.getAsJsonArray("blocks")) {
            done &= !str(be.getAsJsonObject(), "hexMD5").isEmpty();
        }
        f.addProperty("done", done);
        return ok(answer(f, false));
    }

    private Object blocks(CloudServer.Req r, JsonObject f) {
        if (f == null) {
            return fail(20904, "file not found");
        }
        JsonArray out = new JsonArray();
        for (JsonElement be : f.getAsJsonArray("blocks")) {
            if (r.qs("orders").isEmpty() || r.qs("orders").contains(str(be.getAsJsonObject(), "order"))) {
                out.add(be);
            }
        }
        return ok(o("authInfoMap", authInfoMap(), "blocks", out));
    }

    private Object found(JsonObject f, boolean drive) {
        return f == null ? fail(20904, "file not found") : ok(answer(f, drive));
    }

    private JsonObject authInfoMap() {
        return o("1", o("accessKey", "", "authorization", "", "bucket", BUCKET, "endpoint", "obs", "osProviderId", 2,
                "region", "local", "secretKey", "", "securityToken", ""));
    }

    private JsonObject answer(JsonObject f, boolean drive) {
        JsonObject a = o("cloudSplit", false, "fid", f.get("fid"), "hexEncryptedKey", f.get("hexEncryptedKey"),
                "hexSHA256", f.get("hexSHA256"), "perBlockSize", PER_BLOCK, "shardId", f.get("shardId"), "size", f.get("size"));
        if (drive) {
            a.add("authInfoMap", authInfoMap());
            a.add("blocks", f.get("blocks"));
            a.addProperty("metaData", GSON.toJson(f.get("metaData")));
        } else {
            a.add("blocksInfo", o("authInfoMap", authInfoMap(), "blocks", f.get("blocks")));
            a.addProperty("expiredTime", 3600);
            a.addProperty("verifyOnly", false);
        }
        return a;
    }

    /** Drops a file and its block objects. */
    void delete(JsonObject user, long fid) throws Exception {
        JsonObject f = files(user).getAsJsonObject(String.valueOf(fid));
        if (f == null) {
            return;
        }
        for (JsonElement be : f.getAsJsonArray("blocks")) {
            s.dropBlob(BUCKET + "/" + str(be.getAsJsonObject(), "objectKey"));
        }
        files(user).remove(String.valueOf(fid));
        sec(space(), "paths").remove(str(f, "path"));
    }

    private String sign(JsonObject b) throws Exception {
        String what = str(b, "httpMethod") + " /" + str(b, "bucket") + str(b, "uriPathname") + " " + num(b, "fid");
        byte[] secret = CloudServer.userSecret(s.root, "signSecret");
        MessageDigest d = MessageDigest.getInstance("SHA-256");
        d.update(secret);
        return "q-sign-algorithm=sha256&q-signature=" + HexFormat.of().formatHex(d.digest(what.getBytes(UTF_8)));
    }

    private String token(JsonObject b) {
        return "tk-" + num(b, "fid") + "-" + System.currentTimeMillis() / 1000;
    }
}

// Stand-in for the cloud service's server: one loopback HTTP server (the JDK's com.sun.net.httpserver) serving the
// endpoints that the app's Retrofit interfaces call, with its own storage (in memory, or in the directory that
// setting hncloud.server.dir names), plus the object storage that the cfs answers point at (/obs/<bucket>/<key>).
// This file: server, routing, state, keys, object storage, configuration and account calls.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import javax.crypto.spec.SecretKeySpec;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class CloudServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final String BUCKET = "hncloud";
    static final SecureRandom RANDOM = new SecureRandom();

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    record Route(String method, Pattern pattern, List<String> names, Handler h) {
    }

    /** An answer sent as is (object storage), not in the JSON envelope. */
    record Raw(int status, byte[] body, Map<String, String> headers) {
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final List<Route> routes = new ArrayList<>();
    /** "METHOD /path" of every request served, in order (what tests check). */
    public final List<String> requests = java.util.Collections.synchronizedList(new ArrayList<>());
    private final Map<String, byte[]> blobs = new HashMap<>();
    final Path dir;
    final JsonObject root;
    final JsonObject data;
    final CfsStore cfs;
    final DriveStore drive;
    final BackupStore backup;
    final SyncStore sync;
    final VipStore vip;
    final SupportStore support;
    private PublicKey ecPublic;
    private PrivateKey ecPrivate;

    private CloudServer(int port, String dirSetting) throws Exception {
        dir = dirSetting == null || dirSetting.isBlank() ? null : Files.createDirectories(Path.of(dirSetting));
        Path state = dir == null ? null : dir.resolve("state.json");
        root = state != null && Files.exists(state) ? JsonParser.parseString(Files.readString(state)).getAsJsonObject()
                : new JsonObject();
        try (InputStream in = CloudServer.class.getResourceAsStream("/cloud-server-data.json")) {
            data = JsonParser.parseString(new String(in.readAllBytes(), UTF_8)).getAsJsonObject();
        }
        initKeys();
        cfs = new CfsStore(this);
        drive = new DriveStore(this);
        backup = new BackupStore(this);
        sync = new SyncStore(this);
        vip = new VipStore(this);
        support = new SupportStore(this);
        routes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "cloud-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
    }

    /** Starts the server on loopback; port 0 takes any free port. */
    public static CloudServer start(int port) {
        try {
            CloudServer s = new CloudServer(port, setting("hncloud.server.dir", "HNCLOUD_SERVER_DIR"));
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        String p = setting("hncloud.server.port", "HNCLOUD_SERVER_PORT");
        CloudServer s = start(p == null || p.isBlank() ? 18080 : Integer.parseInt(p.trim()));
        System.out.println("cloud server stand-in listening at " + s.baseUrl());
    }

    static String setting(String property, String env) {
        String v = System.getProperty(property);
        return v != null ? v : System.getenv(env);
    }

    // ---- routing ----

    void on(String method, String path, Handler h) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)(\\*?)}").matcher(path);
        StringBuilder re = new StringBuilder();
        int last = 0;
        while (m.find()) {
            re.append(Pattern.quote(path.substring(last, m.start()))).append(m.group(2).isEmpty() ? "([^/]+)" : "(.+)");
            names.add(m.group(1));
            last = m.end();
        }
        re.append(Pattern.quote(path.substring(last)));
        routes.add(new Route(method, Pattern.compile(re.toString()), names, h));
    }

    final class Req {
        final String method;
        final String path;
        final Map<String, String> vars = new HashMap<>();
        final Map<String, List<String>> query = new HashMap<>();
        final Headers headers;
        final byte[] body;

        Req(HttpExchange x) throws IOException {
            method = x.getRequestMethod();
            String p = x.getRequestURI().getPath();
            if (p.startsWith("/cos/")) { // the COS client's form /cos/<bucket>.<endpoint>/<key> is /obs/<bucket>/<key>
                int e = p.indexOf('/', 5), dot = p.indexOf('.', 5);
                p = "/obs/" + p.substring(5, dot < 0 || dot > e ? e : dot) + p.substring(e);
            }
            path = p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
            String raw = x.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String kv : raw.split("&")) {
                    int i = kv.indexOf('=');
                    String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8);
                    query.computeIfAbsent(k, n -> new ArrayList<>()).add(i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
                }
            }
            headers = x.getRequestHeaders();
            try (InputStream in = x.getRequestBody()) {
                body = in.readAllBytes();
            }
        }

        String v(String n) {
            return vars.get(n);
        }

        String q(String n) {
            List<String> l = query.get(n);
            return l == null ? null : l.get(0);
        }

        long ql(String n, long d) {
            String s = q(n);
            return s == null || s.isEmpty() ? d : Long.parseLong(s);
        }

        List<String> qs(String n) {
            return query.getOrDefault(n, List.of());
        }

        String h(String n) {
            String s = headers.getFirst(n);
            return s == null ? "" : s;
        }

        JsonElement json() {
            return body.length == 0 ? JsonNull.INSTANCE : JsonParser.parseString(new String(body, UTF_8));
        }

        JsonObject obj() {
            JsonElement e = json();
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        /** The signed-in user's own part of the state, keyed by the x-hn-uid header. */
        JsonObject user() {
            String uid = h("x-hn-uid");
            return sec(sec(root, "users"), uid.isEmpty() ? "local" : uid);
        }

        String device() {
            return h("x-hn-did");
        }
    }

    private void serve(HttpExchange x) throws IOException {
        Object out;
        int status = 200;
        try {
            Req r = new Req(x);
            requests.add(r.method + " " + r.path);
            Route route = null;
            Matcher m = null;
            for (Route c : routes) {
                if (c.method.equals(r.method) && (m = c.pattern.matcher(r.path)).matches()) {
                    route = c;
                    break;
                }
            }
            if (route == null) {
                status = 404;
                out = fail(404, "no such endpoint: " + r.method + " " + r.path);
            } else {
                for (int i = 0; i < route.names.size(); i++) {
                    r.vars.put(route.names.get(i), m.group(i + 1));
                }
                synchronized (this) {
                    out = route.h.handle(r);
                    if (!"GET".equals(r.method) && !"HEAD".equals(r.method)) {
                        save();
                    }
                }
            }
        } catch (Exception e) {
            status = 500;
            out = fail(500, String.valueOf(e));
        }
        byte[] b;
        if (out instanceof Raw raw) {
            status = raw.status;
            b = raw.body;
            raw.headers.forEach(x.getResponseHeaders()::set);
        } else {
            b = GSON.toJson(out).getBytes(UTF_8);
            x.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        boolean noBody = b.length == 0 || "HEAD".equals(x.getRequestMethod());
        x.sendResponseHeaders(status, noBody ? -1 : b.length);
        try (OutputStream os = x.getResponseBody()) {
            if (!noBody) {
                os.write(b);
            }
        }
    }

    // ---- JSON and state helpers ----

    static JsonElement tree(Object o) {
        return o instanceof JsonElement e ? e : GSON.toJsonTree(o);
    }

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], tree(kv[i + 1]));
        }
        return o;
    }

    static JsonObject resp(int code, String desc, Object data, Object errorData) {
        JsonObject o = o("code", code, "desc", desc, "data", data);
        if (errorData != null) {
            o.add("errorData", tree(errorData));
        }
        return o;
    }

    static JsonObject ok(Object data) {
        return resp(0, "success", data, null);
    }

    static JsonObject fail(int code, String desc) {
        return resp(code, desc, null, null);
    }

    static JsonObject sec(JsonObject parent, String name) {
        if (!parent.has(name) || !parent.get(name).isJsonObject()) {
            parent.add(name, new JsonObject());
        }
        return parent.getAsJsonObject(name);
    }

    static JsonArray arr(JsonObject parent, String name) {
        if (!parent.has(name) || !parent.get(name).isJsonArray()) {
            parent.add(name, new JsonArray());
        }
        return parent.getAsJsonArray(name);
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static long num(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : e.getAsNumber().longValue();
    }

    static boolean bool(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    /** A new id, unique over the whole server. */
    long id() {
        long n = num(root, "seq") + 1;
        root.addProperty("seq", n);
        return 100000 + n;
    }

    void save() throws IOException {
        if (dir != null) {
            Files.writeString(dir.resolve("state.json"), GSON.toJson(root));
        }
    }

    /** Bytes stored per app name (the names the app reads: cloudBackup, cloudDrive, the sync apps'), for usage answers. */
    Map<String, Long> usage(JsonObject user) {
        Map<String, Long> m = new LinkedHashMap<>();
        m.put("cloudBackup", backup.used(user));
        m.put("cloudDrive", drive.used(user));
        m.putAll(sync.used(user));
        return m;
    }

    // ---- object storage ----

    private Path blobPath(String key) {
        return dir.resolve("obs").resolve(URLEncoder.encode(key, UTF_8));
    }

    byte[] blob(String key) throws IOException {
        if (dir == null) {
            return blobs.get(key);
        }
        Path p = blobPath(key);
        return Files.exists(p) ? Files.readAllBytes(p) : null;
    }

    void dropBlob(String key) throws IOException {
        if (dir == null) {
            blobs.remove(key);
        } else {
            Files.deleteIfExists(blobPath(key));
        }
    }

    static String md5(byte[] b) throws Exception {
        return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(b));
    }

    /** CRC-64/ECMA-182 (reflected, as object storage reports it in x-cos-hash-crc64ecma). */
    static String crc64(byte[] b) {
        long c = -1;
        for (byte x : b) {
            c ^= x & 0xff;
            for (int k = 0; k < 8; k++) {
                c = (c >>> 1) ^ (0xC96C5795D7870F42L & -(c & 1));
            }
        }
        return Long.toUnsignedString(~c);
    }

    private Raw objectAnswer(byte[] b, boolean withBody) throws Exception {
        // Every object is answered as application/octet-stream, whatever Content-Type it was
        // uploaded with, unlike COS, which returns the Content-Type stored with the object at
        // upload.
        return new Raw(200, withBody ? b : new byte[0], Map.of("ETag", "\"" + md5(b) + "\"", "x-cos-hash-crc64ecma", crc64(b),
                "Content-Type", "application/octet-stream"));
    }

    // ---- keys ----

    private void initKeys() throws Exception {
        JsonObject k = sec(root, "keys");
        if (!k.has("ecPrivate")) {
            KeyPairGenerator g = KeyPairGenerator.getInstance("EC");
            g.initialize(new ECGenParameterSpec("secp256r1"));
            var pair = g.generateKeyPair();
            k.addProperty("ecPrivate", b64(pair.getPrivate().getEncoded()));
            k.addProperty("ecPublic", b64(pair.getPublic().getEncoded()));
        }
        KeyFactory f = KeyFactory.getInstance("EC");
        ecPrivate = f.generatePrivate(new PKCS8EncodedKeySpec(unb64(str(k, "ecPrivate"))));
        ecPublic = f.generatePublic(new X509EncodedKeySpec(unb64(str(k, "ecPublic"))));
    }

    static String b64(byte[] b) {
        return Base64.getEncoder().encodeToString(b);
    }

    static byte[] unb64(String s) {
        return Base64.getMimeDecoder().decode(s);
    }

    String ecPublicKey() {
        return b64(ecPublic.getEncoded());
    }

    /** A client key sent as Base64 of DER, or as Base64 of PEM text. */
    static byte[] der(String s) {
        byte[] b = unb64(s);
        String t = new String(b, UTF_8);
        return t.startsWith("-----") ? unb64(t.replaceAll("-----[^-]+-----", "")) : b;
    }

    /** The ECDH secret of this server's key and a client's EC public key. */
    byte[] shared(String clientKey) throws Exception {
        KeyAgreement ka = KeyAgreement.getInstance("ECDH");
        ka.init(ecPrivate);
        byte[] d = der(clientKey); // X.509 with named or explicit curve parameters: the point (last 64 bytes) on this server's curve
        PublicKey pub = KeyFactory.getInstance("EC").generatePublic(new java.security.spec.ECPublicKeySpec(new java.security.spec.ECPoint(
                new java.math.BigInteger(1, Arrays.copyOfRange(d, d.length - 64, d.length - 32)), new java.math.BigInteger(1, Arrays.copyOfRange(d, d.length - 32, d.length))),
                ((java.security.interfaces.ECPublicKey) ecPublic).getParams()));
        ka.doPhase(pub, true);
        return ka.generateSecret();
    }

    /** AES-GCM laid out as the app does: 12-byte nonce, then ciphertext and tag. */
    static byte[] gcm(boolean encrypt, byte[] key, byte[] in) throws Exception {
        Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
        if (encrypt) {
            byte[] iv = new byte[12];
            RANDOM.nextBytes(iv);
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
            byte[] ct = c.doFinal(in);
            byte[] out = new byte[12 + ct.length];
            System.arraycopy(iv, 0, out, 0, 12);
            System.arraycopy(ct, 0, out, 12, ct.length);
            return out;
        }
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, in, 0, 12));
        return c.doFinal(in, 12, in.length - 12);
    }

    /** A per-user secret of 32 random bytes, made on first use. */
    static byte[] userSecret(JsonObject user, String name) {
        JsonObject keys = sec(user, "keys");
        if (!keys.has(name)) {
            byte[] b = new byte[32];
            RANDOM.nextBytes(b);
            keys.addProperty(name, b64(b));
        }
        return unb64(str(keys, name));
    }

    // ---- configuration, account and key calls ----

    private void routes() {
        on("GET", "/sysInfo", r -> ok(o("sysTime", System.currentTimeMillis())));
        on("GET", "/basic/cfg/countries", r -> ok(o("availableCountries", data.get("countries"))));
        on("GET", "/basic/cfg/common/v2", r -> {
            JsonObject known = new JsonObject();
            try {
                known = JsonParser.parseString(r.q("version")).getAsJsonObject();
            } catch (RuntimeException e) {
                // no versions sent: every section is answered
            }
            JsonObject out = new JsonObject();
            for (var e : data.getAsJsonObject("common").entrySet()) {
                if (num(e.getValue().getAsJsonObject(), "version") > num(known, e.getKey())) {
                    out.add(e.getKey(), e.getValue());
                }
            }
            return ok(out);
        });
        on("GET", "/sync/cfg/guideCard/v1", r -> {
            JsonArray cards = guideCards(r.q("appName"));
            return ok(cards.isEmpty() ? null : cards.get(0));
        });
        on("GET", "/sync/cfg/guideCard/v2", r -> ok(guideCards(r.q("appName"))));
        on("GET", "/user/privileges", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("privileges")) {
                if (r.qs("privilege").isEmpty() || r.qs("privilege").contains(str(e.getAsJsonObject(), "privilege"))) {
                    out.add(e);
                }
            }
            return ok(out);
        });
        on("GET", "/user/agreements", r -> {
            JsonObject signed = sec(r.user(), "agreements");
            JsonArray out = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("agreements")) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                JsonObject s = signed.getAsJsonObject(str(a, "agrType"));
                a.addProperty("needSign", s == null || !bool(s, "agree") || num(s, "version") < num(a, "latestVersion"));
                out.add(a);
            }
            return ok(out);
        });
        on("POST", "/user/agreements", r -> {
            JsonObject signed = sec(r.user(), "agreements");
            JsonArray out = new JsonArray();
            for (JsonElement e : arr(r.obj(), "signedArgs")) {
                JsonObject arg = e.getAsJsonObject();
                JsonObject a = null;
                for (JsonElement d : data.getAsJsonArray("agreements")) {
                    if (num(d.getAsJsonObject(), "agrType") == num(arg, "agrType")) {
                        a = d.getAsJsonObject();
                    }
                }
                long version = a == null ? 0 : num(a, "latestVersion");
                JsonObject s = o("agrType", num(arg, "agrType"), "country", str(arg, "country"), "branchId", num(arg, "branchId"),
                        "contentTag", "", "version", version, "signTime", System.currentTimeMillis(), "needSign", !bool(arg, "isAgree"),
                        "newestVersion", version, "latestVersion", version, "agree", bool(arg, "isAgree"));
                signed.add(str(arg, "agrType"), s);
                out.add(s);
            }
            return ok(out);
        });
        on("POST", "/user/inactive/unfreeze", r -> {
            r.user().addProperty("frozen", false);
            return ok(null);
        });
        on("POST", "/user/cfg/device", r -> {
            JsonObject cfg = sec(sec(r.user(), "deviceCfg"), r.device());
            r.obj().entrySet().forEach(e -> cfg.add(e.getKey(), e.getValue()));
            return ok(cfg.size());
        });
        on("POST", "/user/serverToken", r -> {
            JsonObject tokens = sec(r.user(), "tokens");
            String token = "st." + UUID.randomUUID();
            tokens.add(token, o("issued", System.currentTimeMillis(), "subjectTokenType", str(r.obj(), "subjectTokenType")));
            return ok(o("token", token, "pushTokenState", "valid", "tokenType", "Bearer", "refreshToken", "rt." + UUID.randomUUID(),
                    "issuedTokenType", "JWT", "expiresIn", 7 * 24 * 3600, "thresholdIn", 5 * 24 * 3600));
        });
        on("GET", "/user/keyDerivation/encryption/publicKey", r -> ok(ecPublicKey()));
        on("GET", "/user/keyDerivation/encryption/workingKey", r -> {
            String wk = b64(userSecret(r.user(), "workingKey"));
            return ok(b64(gcm(true, shared(r.h("x-hn-cl-pbk")), wk.getBytes(UTF_8))));
        });
        on("GET", "/risk/v1/publicKey", r -> ok(ecPublicKey())); // RiskControlApi: same keys, client key as query publicKey
        on("GET", "/risk/v1/workingKey", r -> ok(b64(gcm(true, shared(r.q("publicKey")), b64(userSecret(r.user(), "workingKey")).getBytes(UTF_8)))));
        on("GET", "/user/keyDerivation/encryption/eccPubKey", r -> {
            Cipher c = Cipher.getInstance("RSA/ECB/OAEPPadding");
            c.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der(r.h("x-hn-cl-pbk")))),
                    new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT));
            return ok(b64(c.doFinal(ecPublic.getEncoded())));
        });
        on("GET", "/user/keyDerivation/encryption/userKey", r -> { // IVCrypto hex: "<iv>:<ciphertext>"
            byte[] g = gcm(true, shared(r.h("x-hn-cl-eccpbk")), userSecret(r.user(), "driveUserKey"));
            return ok(HexFormat.of().formatHex(g, 0, 12) + ":" + HexFormat.of().formatHex(g, 12, g.length));
        });
        // object storage: the cfs answers name bucket and endpoint "obs" (a host suffix); objects at /obs/<bucket>/<key>
        on("PUT", "/obs/{key*}", r -> {
            if (dir == null) {
                blobs.put(r.v("key"), r.body);
            } else {
                Files.createDirectories(dir.resolve("obs"));
                Files.write(blobPath(r.v("key")), r.body);
            }
            return objectAnswer(r.body, false);
        });
        Handler get = r -> {
            byte[] b = blob(r.v("key"));
            // A missing key gets 404 with the plain text NoSuchKey and no headers, unlike COS,
            // which answers with an XML error document whose Code element is NoSuchKey.
            return b == null ? new Raw(404, "NoSuchKey".getBytes(UTF_8), Map.of()) : objectAnswer(b, true);
        };
        on("GET", "/obs/{key*}", get);
        on("HEAD", "/obs/{key*}", get);
        on("DELETE", "/obs/{key*}", r -> {
            dropBlob(r.v("key"));
            return new Raw(204, new byte[0], Map.of());
        });
    }

    private JsonArray guideCards(String appName) {
        JsonObject all = data.getAsJsonObject("guideCards");
        return appName != null && all.has(appName) ? all.getAsJsonArray(appName) : new JsonArray();
    }
}

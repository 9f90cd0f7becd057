// Stand-in for the help pages' outside servers: the support server (/support/: getFunctionConfig, authVerification)
// and the knowledge server (/knowledge/: findCategory, findProblemKnow, findSelfTypeTopKnow, createKnowBrowseLog,
// createKnowCommentLog). The function config, categories and articles come from the data file's "support" section;
// the config's kb_base_url points at this server's own knowledge path; browse and comment logs are stored and counted.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Locale;

import static stubs.server.CloudServer.arr;
import static stubs.server.CloudServer.num;
import static stubs.server.CloudServer.o;
import static stubs.server.CloudServer.sec;
import static stubs.server.CloudServer.str;

final class SupportStore {
    private final CloudServer s;

    SupportStore(CloudServer s) {
        this.s = s;
        s.on("POST", "/support/getFunctionConfig", r -> {
            JsonObject req = r.obj();
            JsonObject app = support().getAsJsonObject("apps").getAsJsonObject(String.valueOf(str(req, "appCode")));
            if (app == null || !str(app, "appKey").equals(str(req, "appKey"))) {
                return answer(1001, "unknown app or wrong app key", null);
            }
            JsonObject config = app.deepCopy();
            config.remove("appKey");
            for (JsonElement e : arr(config, "functions")) {
                JsonObject props = e.getAsJsonObject().getAsJsonObject("props");
                if (props != null && props.has("api_base_url")) { // a path of this server
                    props.addProperty("api_base_url", s.baseUrl() + str(props, "api_base_url"));
                }
            }
            return answer(0, "success", config);
        });
        s.on("GET", "/support/authVerification", r -> { // the account the app signed in with: its server tokens
            if (r.h("X-HN-ID").isEmpty() || r.h("X-HN-UAT").isEmpty()) {
                return answer(21707, "token missing", null);
            }
            JsonObject user = sec(s.root, "users").getAsJsonObject(r.h("X-HN-ID"));
            return user == null || sec(user, "tokens").size() == 0 ? answer(21708, "token invalid or expired", null) : answer(0, "success", null);
        });
        s.on("POST", "/knowledge/findCategory", r -> list(support().getAsJsonArray("categories")));
        s.on("POST", "/knowledge/findProblemKnow", r -> {
            JsonObject req = r.obj();
            String category = str(req, "categoryCode"), keyword = str(req, "keyword");
            JsonArray out = new JsonArray();
            for (JsonElement e : support().getAsJsonArray("articles")) {
                JsonObject a = e.getAsJsonObject();
                boolean match = category != null ? category.equals(str(a, "categoryCode"))
                        : keyword != null ? contains(a, "knowTitle", keyword) || contains(a, "content", keyword)
                        : CloudServer.bool(a, "hot");
                if (match) {
                    out.add(a);
                }
            }
            return list(out);
        });
        s.on("POST", "/knowledge/findSelfTypeTopKnow", r -> { // the articles for the device type the config names
            JsonArray out = new JsonArray();
            JsonElement type = r.obj().get("productCategoryCode");
            for (JsonElement e : support().getAsJsonArray("articles")) {
                JsonArray types = e.getAsJsonObject().getAsJsonArray("productCategoryCodes");
                if (types != null && type != null && types.contains(type)) {
                    out.add(e);
                }
            }
            return list(out);
        });
        s.on("POST", "/knowledge/createKnowBrowseLog", r -> log(r, "browseLogs"));
        s.on("POST", "/knowledge/createKnowCommentLog", r -> log(r, "commentLogs"));
    }

    private JsonObject support() {
        return s.data.getAsJsonObject("support");
    }

    private static boolean contains(JsonObject a, String field, String word) {
        String v = str(a, field);
        return v != null && v.toLowerCase(Locale.ROOT).contains(word.toLowerCase(Locale.ROOT));
    }

    /** The support server's envelope. */
    private static JsonObject answer(int code, String message, Object data) {
        return o("code", code, "message", message, "data", data);
    }

    /** The knowledge server's envelope: one page holding every item. */
    private static JsonObject list(JsonArray items) {
        return o("returnCode", "0", "returnMessage", "success", "rList", items, "totalPage", 1, "curPage", 1,
                "pageSize", items.size(), "totalCount", items.size());
    }

    /** Stores a browse or comment log and counts it per article. */
    private JsonObject log(CloudServer.Req r, String kind) {
        JsonObject entry = r.obj();
        JsonObject logs = sec(s.root, "knowledge");
        entry.addProperty("time", System.currentTimeMillis());
        arr(logs, kind).add(entry);
        JsonObject counts = sec(logs, kind + "Count");
        String knowId = String.valueOf(str(entry, "knowId"));
        counts.addProperty(knowId, num(counts, knowId) + 1);
        return o("returnCode", "0", "returnMessage", "success", "rList", null);
    }
}

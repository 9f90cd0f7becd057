// Stand-in for the cloud service's server: membership, usage, orders, coupons and shared spaces (user/membership,
// user/usage/syncApp, /order/*, /user/shareSpace*). Orders are created unpaid and the server never pays them, so
// the membership stays at the base level of the data file; redeem codes it does not know are refused.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubs.server.CloudServer.arr;
import static stubs.server.CloudServer.fail;
import static stubs.server.CloudServer.num;
import static stubs.server.CloudServer.o;
import static stubs.server.CloudServer.ok;
import static stubs.server.CloudServer.sec;
import static stubs.server.CloudServer.str;

final class VipStore {
    private final CloudServer s;

    VipStore(CloudServer s) {
        this.s = s;
        s.on("GET", "/user/membership", r -> {
            JsonObject base = s.data.getAsJsonObject("membership");
            JsonArray detail = new JsonArray();
            long used = 0;
            for (Map.Entry<String, Long> e : s.usage(r.user()).entrySet()) {
                // recycleCount is always 0 here, while the sync-app entries below take their
                // recycle sizes from v[2] and v[3].
                detail.add(o("appName", e.getKey(), "used", e.getValue(), "recycleCount", 0));
                used += e.getValue();
            }
            JsonArray syncApps = new JsonArray();
            s.sync.sizes(r.user()).forEach((app, v) -> syncApps.add(o("amount", v[1], "appAmount", v[1], "appName", app, "appSpace", v[0],
                    "dataTypeVoList", new JsonArray(), "icon", "", "recycleAmount", v[3], "recycleSpace", v[2], "showSpace", true, "space", v[0])));
            long limit = capacity(r.user());
            JsonObject space = space(r);
            JsonArray levelPrivileges = new JsonArray();
            for (JsonElement e : s.data.getAsJsonArray("privilegeDetail")) {
                JsonObject p = e.getAsJsonObject();
                if (num(p, "level") <= num(base, "level")) {
                    levelPrivileges.add(o("name", p.get("name"), "brief", p.get("desc"), "priority", p.get("priority"), "supported", 1,
                            "levelIconUrl", o("light", "", "dark", "")));
                }
            }
            // The paid-plan fields are fixed. privileges is empty, subscription and
            // familyGroupDetail are null, expiredTime is empty and status is 0. The level always
            // comes from the data file's membership object.
            return ok(o("usage", o("used", used, "limit", limit, "free", Math.max(0, limit - used)), "privileges", new JsonArray(),
                    "levelPrivileges", levelPrivileges, "usageDetailAll", detail, "usageDetail", detail, "syncAppsUsageDetail", syncApps,
                    "privilegeDetail", s.data.get("privilegeDetail"), "familyGroupDetail", null, "subscription", null, "level", base.get("level"),
                    "expiredTime", "", "expiredLevel", 0, "status", 0, "levelIcon", base.get("levelIcon"), "levelName", base.get("levelName"),
                    "bannerConfig", "", "spaceId", space == null ? 0 : num(space, "spaceId"), "plans", s.data.get("plans")));
        });
        s.on("GET", "/user/usage/syncApp", r -> {
            JsonArray out = new JsonArray();
            s.sync.sizes(r.user()).forEach((app, v) -> out.add(o("appSpace", v[0], "space", v[0], "amount", v[1], "type", 0, "name", app,
                    "icon", "", "appName", app, "appAmount", v[1], "priority", -1, "recycleAmount", v[3], "recycleSpace", v[2],
                    "hasRecycleBin", v[3] > 0)));
            return ok(out);
        });
        s.on("POST", "/order/bizOrders", r -> {
            JsonObject plan = find(s.data.getAsJsonArray("plans"), "planId", num(r.obj(), "planId"));
            if (plan == null) {
                return fail(40001, "plan not found");
            }
            long no = s.id();
            String now = java.time.OffsetDateTime.now().withNano(0).toString();
            sec(sec(r.user(), "vip"), "orders").add(String.valueOf(no), o("bizOrderNo", no, "channel", "", "createdTime", now,
                    "currency", plan.get("currency"), "level", plan.get("level"), "levelIcon", "", "listPrice", plan.get("listPrice"),
                    "levelName", plan.get("levelName"), "orderId", "", "originOrder", 0, "status", 0, "statusStrId", 0,
                    "planId", num(plan, "planId"), "price", plan.get("price"), "type", 1, "productId", plan.get("productId"),
                    "productName", plan.get("levelName"), "updatedTime", now));
            return ok(o("bizOrderNo", no, "payImmediately", true, "productId", plan.get("productId"), "secondChargeTime", null,
                    "upgradeOrder", false));
        });
        s.on("GET", "/order/bizOrders", r -> {
            List<JsonElement> out = new ArrayList<>();
            for (var e : sec(sec(r.user(), "vip"), "orders").entrySet()) {
                JsonObject bill = e.getValue().getAsJsonObject();
                // Orders created by this server keep status 0, so with effectiveOrder=true none of
                // them match.
                boolean match = !"true".equals(r.q("effectiveOrder")) || num(bill, "status") == 1;
                for (String k : r.query.keySet()) {
                    match &= "effectiveOrder".equals(k) || !bill.has(k) || r.q(k).equals(str(bill, k));
                }
                if (match) {
                    out.add(bill);
                }
            }
            return ok(out);
        });
        s.on("GET", "/order/bizOrders/{no}", r -> {
            JsonObject bill = sec(sec(r.user(), "vip"), "orders").getAsJsonObject(r.v("no"));
            return bill == null ? fail(40004, "order not found") : ok(bill);
        });
        s.on("GET", "/order/coupons", r -> ok(coupons(r, 0, Integer.MAX_VALUE)));
        s.on("GET", "/order/v1/promotion/welfares", r -> ok(coupons(r, (int) Math.max(0, r.ql("page", 1) - 1) * 20, 20)));
        s.on("POST", "/order/coupons", r -> {
            String id = str(r.obj(), "couponId");
            JsonObject batch = null;
            for (JsonElement e : s.data.getAsJsonArray("couponBatches")) {
                batch = id != null && id.equals(str(e.getAsJsonObject(), "couponId")) ? e.getAsJsonObject() : batch;
            }
            if (batch == null) {
                return fail(40010, "coupon not found");
            }
            JsonArray mine = arr(sec(r.user(), "vip"), "coupons");
            for (JsonElement c : mine) {
                if (id.equals(str(c.getAsJsonObject(), "couponId"))) {
                    return fail(40011, "coupon already received");
                }
            }
            long now = System.currentTimeMillis();
            String code = String.valueOf(s.id());
            mine.add(o("couponId", id, "code", code, "desc", batch.get("desc"), "endTime", now + num(batch, "days") * 86_400_000L,
                    "name", batch.get("name"), "startTime", now, "status", 1, "redeemCodeType", 0, "productIds", batch.get("productIds"),
                    "availableProductIds", batch.get("productIds"), "tags", batch.get("tags")));
            return ok(o("couponNo", code, "planId", num(batch, "planId")));
        });
        // Every redeem code is refused, whatever its value, so this route never adds a coupon.
        s.on("PUT", "/order/coupons", r -> fail(40020, "redeem code not valid: " + r.q("redeemCode")));
        s.on("POST", "/order/v1/promotion/activities", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.data.getAsJsonArray("activities")) {
                JsonObject a = e.getAsJsonObject();
                if ((!r.obj().has("wid") || num(r.obj(), "wid") == num(a, "wid")) && (!r.obj().has("aid") || num(r.obj(), "aid") == num(a, "aid"))) {
                    out.add(o("targetLink", a.get("targetLink")));
                }
            }
            return ok(out);
        });
        s.on("GET", "/user/shareSpace", r -> {
            JsonObject space = space(r);
            if (space == null) {
                return fail(21108, "shared space does not exist");
            }
            JsonArray members = new JsonArray();
            sec(space, "members").entrySet().forEach(e -> members.add(e.getValue()));
            long limit = capacity(r.user());
            // The space's usage is fixed: used is 0 and free equals the limit, whatever the
            // members hold. expiredTime and planId are always 0.
            return ok(o("space", o("expiredTime", 0, "planId", 0, "spaceId", space.get("spaceId"), "status", space.get("status"),
                    "usage", o("used", 0, "limit", limit, "free", limit), "userId", space.get("userId"), "isMaxLevel", false),
                    "members", members));
        });
        s.on("POST", "/user/shareSpace", r -> {
            if (space(r) != null) {
                return fail(70001, "already in a shared space");
            }
            long id = s.id();
            JsonObject space = o("spaceId", id, "userId", uid(r), "status", 1, "members", new JsonObject(), "invitations", new JsonObject());
            sec(space, "members").add(uid(r), member(r, 0));
            sec(s.root, "spaces").add(String.valueOf(id), space);
            return ok(String.valueOf(id));
        });
        s.on("GET", "/user/shareSpace/{id}/status", r -> {
            JsonObject space = sec(s.root, "spaces").getAsJsonObject(r.v("id"));
            JsonObject me = space == null ? null : sec(space, "members").getAsJsonObject(uid(r));
            return ok(o("status", space == null ? 0 : num(space, "status"), "memberStatus", me == null ? 0 : num(me, "status")));
        });
        s.on("POST", "/user/shareSpace/{id}/invitations", r -> {
            JsonObject space = sec(s.root, "spaces").getAsJsonObject(r.v("id"));
            if (space == null || !uid(r).equals(str(space, "userId"))) {
                return fail(70003, "not the owner of this shared space");
            }
            String code = String.valueOf(s.id());
            sec(space, "invitations").add(r.q("userId"), o("code", code, "time", System.currentTimeMillis()));
            return ok(code);
        });
        s.on("POST", "/user/shareSpace/{id}/membership", r -> {
            JsonObject space = sec(s.root, "spaces").getAsJsonObject(r.v("id"));
            if (space == null || !sec(space, "invitations").has(uid(r))) {
                return fail(70004, "no invitation to this shared space");
            }
            if (space(r) != null) {
                return fail(70001, "already in a shared space");
            }
            sec(space, "invitations").remove(uid(r));
            sec(space, "members").add(uid(r), member(r, 2));
            return ok(null);
        });
        s.on("DELETE", "/user/shareSpace/{id}/membership", r -> {
            JsonObject space = sec(s.root, "spaces").getAsJsonObject(r.v("id"));
            if (space == null || !sec(space, "members").has(uid(r))) {
                return fail(70005, "not a member of this shared space");
            }
            if (uid(r).equals(str(space, "userId"))) {
                sec(s.root, "spaces").remove(r.v("id"));
            } else {
                sec(space, "members").remove(uid(r));
            }
            return ok(null);
        });
    }

    /**
     * The user argument is ignored, so every caller gets the single limit of the data file's
     * membership object.
     */
    long capacity(JsonObject user) {
        return num(s.data.getAsJsonObject("membership"), "limit");
    }

    /**
     * Without an x-hn-uid header, every caller counts as the user local and so shares that one
     * identity in shared spaces.
     */
    private static String uid(CloudServer.Req r) {
        return r.h("x-hn-uid").isEmpty() ? "local" : r.h("x-hn-uid");
    }

    private JsonObject member(CloudServer.Req r, int role) {
        long used = 0;
        for (long v : s.usage(r.user()).values()) {
            used += v;
        }
        // userId is parsed from the header only when the header is all digits; otherwise it is 0,
        // while userName still holds uid.
        return o("avatarUrl", "", "mobileAccount", "", "role", role, "status", 1, "updatedTime", System.currentTimeMillis(),
                "used", used, "userId", r.h("x-hn-uid").matches("\\d+") ? Long.parseLong(r.h("x-hn-uid")) : 0, "userName", uid(r));
    }

    /** The shared space the caller owns or belongs to, if any. */
    private JsonObject space(CloudServer.Req r) {
        for (var e : sec(s.root, "spaces").entrySet()) {
            if (sec(e.getValue().getAsJsonObject(), "members").has(uid(r))) {
                return e.getValue().getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject find(JsonArray list, String key, long value) {
        for (JsonElement e : list) {
            if (num(e.getAsJsonObject(), key) == value) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject coupons(CloudServer.Req r, int from, int count) {
        JsonArray list = new JsonArray();
        int total = 0;
        long now = System.currentTimeMillis();
        for (JsonElement e : arr(sec(r.user(), "vip"), "coupons")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            // states as the app's CouponStatus reads them: 1 not used, 2 used, 3 expired
            c.addProperty("status", num(c, "status") == 1 && num(c, "endTime") < now ? 3 : num(c, "status"));
            boolean type = r.ql("type", 0) <= 0 || num(sec(c, "tags"), "couponType") == r.ql("type", 0);
            boolean status = r.q("status") == null || r.ql("status", 0) < 0 || num(c, "status") == r.ql("status", 0);
            if (type && status && total++ >= from && list.size() < count) {
                list.add(c);
            }
        }
        return o("list", list, "total", total);
    }
}

/* Backend stand-in: what the app calls at start and on the home tab (reference data, the
 * signed-in user, the update check, the servicer, the helpdesk account, ads, news, city prices)
 * and /Token. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers the start-up and home-tab routes, most of which answer from the store's seed data.
 * page() cuts lists into pages of PAGE_SIZE. compareVersions compares dotted versions number by
 * number, with missing or non-numeric parts counted as 0. /Token returns two tokens from the store
 * when the phone and password match, and an invalid_grant error otherwise.
 */
final class StartApi {
    static final int PAGE_SIZE = 10;

    private StartApi() {
    }

    static void register(Router r) {
        r.get("/api/v1/BaseData/GetEVSCity", c -> Reply.json(c.store.seed("cities")));
        r.get("/api/v1/dic/GetCodeList", c -> Reply.ok(c.store.seed("codes")));
        r.get("/api/v1/BaseData/GetCompany/", c -> {
            c.user();
            return Reply.ok(c.store.seed("banks"));
        });
        r.get("/api/Account/UserInfo/", c -> Reply.json(c.user()));
        r.get("/api/v1/BaseData/GetCostsSetting", c -> {
            c.user();
            return Reply.json(c.store.seed("fees"));
        });
        r.get("/api/v1/BaseData/GetProvince", c -> Reply.ok(places(c.store, 0)));
        r.get("/Download/UpdatedVersion", StartApi::updatedVersion);
        r.get("/api/v1/BaseData/GetServicer/{cityCode}", StartApi::servicer);
        r.get("/api/v1/KeFu/GetEasemobUserInfo", c -> {
            Store.User u = c.user();
            Map<String, Object> cec = new LinkedHashMap<>();
            cec.put("Result", "OK");
            cec.put("UserName", "kefu_" + u.UserId);
            cec.put("Passworld", Integer.toHexString(u.UserId.hashCode()));
            return Reply.json(cec);
        });
        r.post("/api/v1/articleManage/AdverstingList", StartApi::ads);
        r.post("/api/v1/article/News", c -> Reply.ok(page(c.store.seedArray("articles"), c.getInt("Page", 1))));
        r.get("/api/v1/BaseData/CityPrice/{cityId}", StartApi::cityPrice);
        r.post("/Token", StartApi::token);
    }

    /** The places whose FatherId is the given one (0: provinces). */
    static JsonArray places(Store store, int fatherId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.seedArray("places")) {
            if (e.getAsJsonObject().get("FatherId").getAsInt() == fatherId) out.add(e);
        }
        return out;
    }

    /** One page of a list, as the paged endpoints answer it: {Count, Page, Size, List}. */
    static Map<String, Object> page(JsonArray all, int page) {
        List<JsonElement> list = new ArrayList<>();
        int from = (Math.max(page, 1) - 1) * PAGE_SIZE;
        for (int i = from; i < all.size() && i < from + PAGE_SIZE; i++) list.add(all.get(i));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("Count", all.size());
        data.put("Page", Math.max(page, 1));
        data.put("Size", PAGE_SIZE);
        data.put("List", list);
        return data;
    }

    /** The current version when it is newer than the caller's, else the same answer with no version. */
    private static Reply updatedVersion(Call c) {
        JsonObject current = c.store.state(ServicesState.class).version().deepCopy();
        if (compareVersions(current.get("Version").getAsString(), c.get("Version")) <= 0) {
            current.addProperty("Version", "");
            current.addProperty("DownloadPath", "");
        }
        return Reply.json(current);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? parse(x[i]) : 0, i < y.length ? parse(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Reply servicer(Call c) {
        c.user();
        for (JsonElement e : c.store.seedArray("cities")) {
            JsonObject city = e.getAsJsonObject();
            if (city.get("CityCode").getAsString().equals(c.get("cityCode"))) {
                Map<String, Object> s = new LinkedHashMap<>();
                s.put("Name", city.get("ServiceName").getAsString());
                s.put("Phone", city.get("ServiceTel").getAsString());
                return Reply.json(s);
            }
        }
        return Reply.json(null);
    }

    private static Reply ads(Call c) {
        JsonArray list = new JsonArray();
        for (JsonElement e : c.store.seedArray("ads")) {
            if (e.getAsJsonObject().get("AdImageSource").getAsString().equalsIgnoreCase(c.get("AdImageSource"))) list.add(e);
        }
        Map<String, Object> pics = new LinkedHashMap<>();
        pics.put("Count", list.size());
        pics.put("List", list);
        return Reply.json(pics);
    }

    /** The city's average unit price by month, with the change on the month before and the year before. */
    private static Reply cityPrice(Call c) {
        JsonObject all = c.store.seed("cityprices").getAsJsonObject();
        JsonArray months = all.has(c.get("cityId")) ? all.getAsJsonArray(c.get("cityId")) : new JsonArray();
        Map<String, Object> chart = new LinkedHashMap<>();
        String name = "";
        for (JsonElement e : c.store.seedArray("cities")) {
            if (e.getAsJsonObject().get("CityId").getAsString().equals(c.get("cityId"))) name = e.getAsJsonObject().get("CityName").getAsString();
        }
        int n = months.size();
        double last = n > 0 ? price(months, n - 1) : 0;
        chart.put("AVGPrice", last);
        chart.put("QoQ", n > 1 ? change(last, price(months, n - 2)) : 0);
        chart.put("YoY", n > 12 ? change(last, price(months, n - 13)) : 0);
        chart.put("CityName", name);
        chart.put("CityPriceList", months);
        return Reply.json(chart);
    }

    private static double price(JsonArray months, int i) {
        return months.get(i).getAsJsonObject().get("Price").getAsDouble();
    }

    private static double change(double now, double before) {
        return Math.round((now - before) / before * 10000) / 100.0;
    }

    /** OAuth password grant: a token for a known phone and its password. */
    private static Reply token(Call c) {
        Store.User u = c.store.usersByPhone.get(c.get("username"));
        if (!"password".equals(c.get("grant_type")) || u == null || !c.store.passwordMatches(u, c.get("Password"))) {
            Map<String, Object> error = new LinkedHashMap<>();
            error.put("error", "invalid_grant");
            error.put("error_description", "用户名或密码不正确");
            return Reply.json(400, error);
        }
        Map<String, Object> token = new LinkedHashMap<>();
        token.put("access_token", c.store.issueToken(u));
        token.put("token_type", "bearer");
        token.put("expires_in", 1209599);
        token.put("userName", u.Phone);
        token.put("refresh_token", c.store.issueToken(u));
        return Reply.json(token);
    }
}

/* Backend stand-in: the endpoints of big deals: acquisition and sale projects from
 * data/deals.json, filtered by the code-list ids (data/codes.json) and places the app sends, and
 * each sale project's detail page. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class DealsApi {
    /** Where a sale project's detail page is served (the list gives it as DetailUrl). */
    static final String SALE_PAGE = "/BlockTrading/SaleProjectPage/";

    private DealsApi() {
    }

    static void register(Router r) {
        r.get("/api/v1/BaseData/GetSelectCityWithAll", DealsApi::allCities);
        r.post("/api/v1/BlockTrading/SearchAcquisitionProject", DealsApi::searchAcquisitions);
        r.get("/api/v1/BlockTrading/GetAcquisitionProjectDetail/{id}", DealsApi::acquisitionDetail);
        r.post("/api/v1/BlockTrading/SearchSaleProjectList", DealsApi::searchSales);
        r.get(SALE_PAGE + "{id}", DealsApi::salePage);
        // (listed under area B) the city and area levels of the place pickers
        r.get("/api/v1/BaseData/GetCity/{id}", c -> Reply.ok(StartApi.places(c.store, c.getInt("id", -1))));
        r.get("/api/v1/BaseData/GetArea/{id}", c -> Reply.ok(StartApi.places(c.store, c.getInt("id", -1))));
    }

    /** Every city (the level under a province), hot when the valuation cities mark it so. */
    private static Reply allCities(Call c) {
        Set<Integer> hot = new HashSet<>();
        for (JsonElement e : c.store.seedArray("cities")) {
            if (e.getAsJsonObject().get("Hot").getAsInt() == 1) hot.add(e.getAsJsonObject().get("CityId").getAsInt());
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement p : StartApi.places(c.store, 0)) {
            for (JsonElement e : StartApi.places(c.store, p.getAsJsonObject().get("Id").getAsInt())) {
                JsonObject city = e.getAsJsonObject();
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("Id", city.get("Id").getAsInt());
                m.put("Name", city.get("Name").getAsString());
                m.put("GBCode", city.get("GBCode").getAsInt());
                m.put("FatherId", city.get("FatherId").getAsInt());
                m.put("PinYin", city.get("PinYin").getAsString());
                m.put("PYHC", city.get("PinYin").getAsString().substring(0, 1).toUpperCase());
                m.put("HotType", hot.contains(city.get("Id").getAsInt()) ? 1 : 0);
                list.add(m);
            }
        }
        return Reply.json(list);
    }

    private static Reply searchAcquisitions(Call c) {
        Set<String> cities = new HashSet<>();
        JsonElement sent = c.json != null && c.json.isJsonObject() ? c.json.getAsJsonObject().get("Citys") : null;
        if (sent != null && sent.isJsonArray()) {
            for (JsonElement e : sent.getAsJsonArray()) cities.add(e.getAsString());
        }
        JsonArray found = new JsonArray();
        for (JsonElement e : deals(c, "Acquisitions")) {
            JsonObject p = e.getAsJsonObject();
            List<String> ids = Arrays.asList(p.get("CityIds").getAsString().split(","));
            boolean inCity = cities.isEmpty();
            for (String id : ids) inCity |= cities.contains(place(c, Integer.parseInt(id)).get("GBCode").getAsString());
            if (inCity && same(c, "TransactionType", p, "TransactionTypeId") && same(c, "RealEstateType", p, "RealEstateTypeId")
                    && same(c, "HousePurposes", p, "HousePurposesId") && same(c, "EnterpriseNature", p, "EnterpriseNatureId")
                    && overlaps(c, "PriceRange", p, "Price") && overlaps(c, "UseAge", p, "UseAge")
                    && overlaps(c, "CapitalizationRate", p, "CapitalizationRate")
                    && cityNames(c, ids).contains(c.get("Search"))) {
                found.add(acquisitionRow(c, p, ids));
            }
        }
        return Reply.ok(StartApi.page(found, c.getInt("Page", 1)));
    }

    private static JsonObject acquisitionRow(Call c, JsonObject p, List<String> ids) {
        JsonObject row = p.deepCopy();
        row.remove("Email");
        row.remove("WeChat");
        row.addProperty("CityNames", cityNames(c, ids));
        row.addProperty("PriceStr", range(p, "Price", "万"));
        row.addProperty("UseAge", range(p, "UseAge", "年"));
        row.addProperty("CapitalizationRate", range(p, "CapitalizationRate", "%"));
        for (String field : new String[]{"RealEstateType", "TransactionType", "HousePurposes", "EnterpriseNature"}) {
            row.addProperty(field, code(c, p.get(field + "Id").getAsInt()).get("Name").getAsString());
        }
        row.addProperty("StatusStr", p.get("Status").getAsInt() == 1 ? "征集中" : "已结束");
        return row;
    }

    private static Reply acquisitionDetail(Call c) {
        for (JsonElement e : deals(c, "Acquisitions")) {
            JsonObject p = e.getAsJsonObject();
            if (!p.get("Id").getAsString().equalsIgnoreCase(c.get("id"))) continue;
            List<String> ids = Arrays.asList(p.get("CityIds").getAsString().split(","));
            JsonObject d = acquisitionRow(c, p, ids);
            d.add("CityIds", null);
            d.addProperty("CityIdStr", p.get("CityIds").getAsString());
            d.addProperty("CityName", d.get("CityNames").getAsString());
            d.add("PriceRange", d.get("PriceStr"));
            d.add("Email", p.get("Email"));
            d.add("WeChat", p.get("WeChat"));
            return Reply.ok(d);
        }
        return Reply.fail("收购项目不存在");
    }

    private static Reply searchSales(Call c) {
        JsonArray found = new JsonArray();
        for (JsonElement e : deals(c, "Sales")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject row = saleRow(c, p);
            double price = p.get("TransactionPrice").getAsDouble();
            double[] bounds = bounds(c, "PriceRange");
            if (inPlace(c, p.get("AreaId").getAsInt(), c.get("CityId"))
                    && same(c, "RealEstateType", p, "RealEstateTypeId") && same(c, "TransactionType", p, "TransactionTypeId")
                    && same(c, "HousePurposes", p, "HousePurposesId")
                    && (bounds == null || price >= bounds[0] && price < bounds[1])
                    && p.get("ValidityDate").getAsString().compareTo(c.get("ValidityDate")) >= 0
                    && (row.get("ProjectName").getAsString() + row.get("Address").getAsString()).contains(c.get("Search"))) {
                found.add(row);
            }
        }
        return Reply.ok(StartApi.page(found, c.getInt("Page", 1)));
    }

    private static JsonObject saleRow(Call c, JsonObject p) {
        JsonObject row = p.deepCopy();
        JsonObject area = place(c, p.get("AreaId").getAsInt());
        JsonObject city = place(c, area.get("FatherId").getAsInt());
        row.addProperty("AreaName", area.get("Name").getAsString());
        row.addProperty("CityId", city.get("Id").getAsInt());
        row.addProperty("CityName", city.get("Name").getAsString());
        row.addProperty("ProvinceName", place(c, city.get("FatherId").getAsInt()).get("Name").getAsString());
        for (String field : new String[]{"RealEstateType", "TransactionType", "HousePurposes"}) {
            row.addProperty(field, code(c, p.get(field + "Id").getAsInt()).get("Name").getAsString());
        }
        row.addProperty("Price", money(p.get("TransactionPrice").getAsDouble()));
        row.addProperty("DetailUrl", "http://www.shop-api.example:" + Backend.PORT + SALE_PAGE + p.get("ProjectId").getAsString());
        return row;
    }

    /** A sale project's detail page; its "backpage" link closes the page in the app. */
    private static Reply salePage(Call c) {
        for (JsonElement e : deals(c, "Sales")) {
            JsonObject p = e.getAsJsonObject();
            if (!p.get("ProjectId").getAsString().equalsIgnoreCase(c.get("id"))) continue;
            JsonObject row = saleRow(c, p);
            StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                    .append(html(row, "ProjectName")).append("</title></head><body><h1>").append(html(row, "ProjectName"))
                    .append("</h1><p>").append(html(row, "Propaganda")).append("</p><ul>");
            String[][] items = {{"项目地址", "ProvinceName", "CityName", "AreaName", "Address"}, {"房地产类型", "RealEstateType"},
                {"房屋用途", "HousePurposes"}, {"交易方式", "TransactionType"}, {"交易价格", "Price"},
                {"资本化率", "CapitalizationRate"}, {"使用期限至", "ValidityDate"}, {"发布日期", "PublishDate"}};
            for (String[] item : items) {
                html.append("<li>").append(item[0]).append("：");
                for (int i = 1; i < item.length; i++) html.append(html(row, item[i]));
                html.append("</li>");
            }
            html.append("</ul><a href=\"backpage\">返回</a></body></html>");
            return new Reply(200, "text/html; charset=utf-8", html.toString());
        }
        return new Reply(404, "text/html; charset=utf-8", "<!DOCTYPE html><html><body><p>项目不存在</p></body></html>");
    }

    private static JsonArray deals(Call c, String kind) {
        return c.store.seed("deals").getAsJsonObject().getAsJsonArray(kind);
    }

    private static JsonObject place(Call c, int id) {
        for (JsonElement e : c.store.seedArray("places")) {
            if (e.getAsJsonObject().get("Id").getAsInt() == id) return e.getAsJsonObject();
        }
        throw new IllegalStateException("no place " + id);
    }

    /** Whether the place (or a place above it) has the GB code sent; an empty code matches all. */
    private static boolean inPlace(Call c, int id, String gbCode) {
        if (gbCode.isEmpty()) return true;
        for (int at = id; at != 0; at = place(c, at).get("FatherId").getAsInt()) {
            if (place(c, at).get("GBCode").getAsString().equals(gbCode)) return true;
        }
        return false;
    }

    private static JsonObject code(Call c, int id) {
        for (JsonElement e : c.store.seedArray("codes")) {
            if (e.getAsJsonObject().get("Id").getAsInt() == id) return e.getAsJsonObject();
        }
        throw new IllegalStateException("no code " + id);
    }

    private static String cityNames(Call c, List<String> ids) {
        List<String> names = new ArrayList<>();
        for (String id : ids) names.add(place(c, Integer.parseInt(id)).get("Name").getAsString());
        return String.join(",", names);
    }

    /** A code-id filter: empty (or 0) matches every project. */
    private static boolean same(Call c, String filter, JsonObject p, String field) {
        String id = c.get(filter);
        return id.isEmpty() || id.equals("0") || p.get(field).getAsString().equals(id);
    }

    /** The bounds a range code (使用年限, 交易价格区间, 资产化率) holds in its Sub, or null if none was sent. */
    private static double[] bounds(Call c, String filter) {
        String id = c.get(filter);
        if (id.isEmpty() || id.equals("0")) return null;
        String[] sub = code(c, Integer.parseInt(id)).get("Sub").getAsString().split("-");
        return new double[]{Double.parseDouble(sub[0]), Double.parseDouble(sub[1])};
    }

    /** Whether the project's Min-Max range meets the range the code sent stands for. */
    private static boolean overlaps(Call c, String filter, JsonObject p, String field) {
        double[] b = bounds(c, filter);
        return b == null || p.get(field + "Min").getAsDouble() < b[1] && p.get(field + "Max").getAsDouble() > b[0];
    }

    private static String range(JsonObject p, String field, String unit) {
        return p.get(field + "Min").getAsString() + "-" + p.get(field + "Max").getAsString() + unit;
    }

    /** A price in 万元 as people read it: 亿 from ten thousand 万 up. */
    private static String money(double wan) {
        if (wan < 10000) return String.format("%.0f万", wan);
        return String.format("%.2f", wan / 10000).replaceAll("\\.?0+$", "") + "亿";
    }

    private static String html(JsonObject row, String field) {
        return row.get(field).getAsString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}

/* Backend stand-in: the endpoints of home, info and messages. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class HomeApi {
    /** Valuation orders (inquiry sheets, reports, bargaining, human valuations, forecasts, first assessments). */
    private static final List<Integer> VALUATIONS = Arrays.asList(1, 4, 5, 8, 9, 10, 11, 19);

    private HomeApi() {
    }

    static void register(Router r) {
        r.post("/api/v1/article/List", HomeApi::articles);
        r.get("/article/{newsId}.html", HomeApi::article);
        r.get("/ad/{serial}.html", HomeApi::ad);
        r.post("/api/v1/Order/UserOrderProgress/{page}", HomeApi::orderProgress);
        r.get("/api/v1/article/GetMsgNotifyCount/{userId}", c -> Reply.text(messages(c).unseen(self(c, "userId"))));
        r.post("/api/v1/article/MsgNotifyState/{userId}", c -> {
            for (MessageState.Message m : messages(c).of(self(c, "userId"))) m.seen = true;
            return Reply.ok(null);
        });
        r.post("/api/Account/GetMsgNotify", HomeApi::msgList);
        r.post("/api/Account/DoneMsgNotify/{notifyId}", c -> {
            MessageState.Message m = messages(c).find(c.user().UserId, c.get("notifyId"));
            if (m == null) return notFound("消息不存在");
            m.IsDone = true;
            return Reply.ok(null);
        });
        r.post("/api/Account/DelMsgNotify/{notifyId}", c -> {
            MessageState.Message m = messages(c).find(c.user().UserId, c.get("notifyId"));
            if (m == null) return notFound("消息不存在");
            messages(c).of(m.UserId).remove(m);
            return Reply.ok(null);
        });
        r.post("/api/Account/GetFeedback", c -> {
            for (Map<String, Object> f : c.store.state(ServicesState.class).feedback(c.user())) {
                if (String.valueOf(f.get("Id")).equals(c.get("RoutingParams"))) return Reply.json(f);
            }
            return Reply.json(null);
        });
    }

    private static MessageState messages(Call c) {
        return c.store.state(MessageState.class);
    }

    /** The signed-in user's id when the path names that user (else a 401: no one reads another's messages). */
    private static String self(Call c, String name) {
        String id = c.user().UserId;
        if (!id.equalsIgnoreCase(c.get(name))) throw new Call.Unauthorized();
        return id;
    }

    private static Reply notFound(String msg) {
        Reply fail = Reply.fail(msg);
        return new Reply(400, fail.contentType, fail.body);
    }

    /** Articles newest first, those whose title, subject, description or tags hold Search, paged. */
    private static Reply articles(Call c) {
        String search = c.get("Search").trim().toLowerCase();
        JsonArray found = new JsonArray();
        for (JsonElement e : c.store.seedArray("articles")) {
            JsonObject a = e.getAsJsonObject();
            String text = (Store.text(a, "Title") + "\n" + Store.text(a, "Subject") + "\n" + Store.text(a, "Description") + "\n" + Store.text(a, "Tags")).toLowerCase();
            if (text.contains(search)) found.add(a);
        }
        return Reply.ok(StartApi.page(found, c.getInt("Page", 1)));
    }

    /** An article's page (its FromUrl), for the detail screen's WebView. */
    private static Reply article(Call c) {
        for (JsonElement e : c.store.seedArray("articles")) {
            JsonObject a = e.getAsJsonObject();
            if (Store.text(a, "NewsId").equalsIgnoreCase(c.get("newsId"))) {
                return page(Store.text(a, "Title"), "<p>" + Store.text(a, "FromSite") + " " + Store.text(a, "PublishDateStr") + "</p><p>"
                        + Store.text(a, "Description") + "</p>");
            }
        }
        return new Reply(404, "text/plain", "no article " + c.get("newsId"));
    }

    /** An ad's page (its AdImageLinkAddress), which a tap on the home banner opens. */
    private static Reply ad(Call c) {
        for (JsonElement e : c.store.seedArray("ads")) {
            JsonObject a = e.getAsJsonObject();
            if (Store.text(a, "AdImageSerial").equals(c.get("serial"))) {
                return page(Store.text(a, "AdImageCaption"), "");
            }
        }
        return new Reply(404, "text/plain", "no ad " + c.get("serial"));
    }

    private static Reply page(String title, String body) {
        return new Reply(200, "text/html; charset=utf-8", "<html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>");
    }

    /** One page of the user's valuation orders neither done nor cancelled, newest first (MainAssessProcessBean[]). */
    private static Reply orderProgress(Call c) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (OrderState.Order o : c.store.state(OrderState.class).orders(c.user())) {
            if (!VALUATIONS.contains(o.OrderType) || o.OrderStatus == 40 || o.OrderStatus == 41) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("OrderId", o.OrderId);
            row.put("OrderCode", o.OrderCode);
            row.put("EId", o.EId);
            row.put("FullName", o.FullName);
            row.put("BuildArea", o.BuildArea);
            // The row's label reads 总价(万元).
            row.put("TotalPrice", Math.round(o.TotalPrice / 100) / 100.0);
            row.put("Price", o.UnitPrice);
            row.put("TotalAmount", o.TotalAmount);
            row.put("OrderType", o.OrderType);
            row.put("OrderTypeStr", o.OrderTypeStr);
            row.put("OrderStatus", o.OrderStatus);
            row.put("OrderStatusStr", o.OrderStatusStr);
            row.put("Progress", o.OrderStatus);
            row.put("ProgressStr", o.OrderStatusStr);
            row.put("OrderTime", o.OrderTime);
            row.put("UserId", o.UserId);
            row.put("ShowButtonList", o.ShowButtonList);
            rows.add(row);
        }
        int from = (Math.max(c.getInt("page", 1), 1) - 1) * StartApi.PAGE_SIZE;
        return Reply.json(rows.subList(Math.min(from, rows.size()), Math.min(from + StartApi.PAGE_SIZE, rows.size())));
    }

    /** One page of the user's bargaining messages, or of the system messages with the feedback replies. */
    private static Reply msgList(Call c) {
        Store.User u = c.user();
        if (!c.get("UserId").isEmpty() && !c.get("UserId").equalsIgnoreCase(u.UserId)) throw new Call.Unauthorized();
        int type = c.getInt("NotifyType", MessageState.SYSTEM);
        List<MessageState.Message> all = new ArrayList<>();
        for (MessageState.Message m : messages(c).of(u.UserId)) {
            boolean system = m.NotifyType == MessageState.SYSTEM || m.NotifyType == MessageState.FEEDBACK;
            if (type == MessageState.SYSTEM ? system : m.NotifyType == type) all.add(m);
        }
        int size = StartApi.PAGE_SIZE;
        int from = (Math.max(c.getInt("page", 1), 1) - 1) * size;
        Map<String, Object> pageView = new LinkedHashMap<>();
        pageView.put("_Skip", from);
        pageView.put("_Take", size);
        pageView.put("_Total", all.size());
        pageView.put("PageSize", size);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("NotifyType", type);
        bean.put("MessageType", c.getInt("MessageType", 0));
        bean.put("UserId", u.UserId);
        bean.put("PageView", pageView);
        bean.put("List", all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
        return Reply.json(bean);
    }
}

/* Backend stand-in: the endpoints of enterprise accounts. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import backend.EnterpriseState.Enterprise;
import backend.EnterpriseState.Grant;
import backend.EnterpriseState.GrantApply;
import backend.EnterpriseState.PackageApply;
import backend.EnterpriseState.Relation;
import backend.EnterpriseState.Request;
import backend.EnterpriseState.SeatOrder;
import backend.EnterpriseState.Txn;

final class EnterpriseApi {
    static final String NOT_ADMIN = "您不是企业管理员";
    static final String HANDLED = "该申请已处理";
    static final String NO_SEAT = "子账号数量已达上限，请先购买子账号数量";
    static final String NOT_SUB = "该账号不是本企业的子账号";

    private EnterpriseApi() {
    }

    static void register(Router r) {
        r.post("/api/v1/User/GetEnterpriseInfo", EnterpriseApi::enterpriseInfo);
        r.post("/api/Account/SavePayWay/{payWay}", c -> {
            Store.User u = c.user();
            if (u.AccountType != 2) return Reply.fail("个人账号只能使用个人账户支付");
            u.DefaultPay = c.getInt("payWay", 0) == 1 ? 1 : 0;
            return Reply.ok(u.DefaultPay);
        });
        r.get("/api/v1/User/GetSubAccountNum/{userId}", EnterpriseApi::seatLeft);
        r.post("/api/v1/User/GetSubEnterpriseList", EnterpriseApi::subList);
        r.post("/api/v1/User/RequestSubEnterprise/{userId}/{type}", EnterpriseApi::requestRelation);
        r.get("/api/v1/User/SearchSubEnterprise/{tel}/{name}", EnterpriseApi::searchPerson);
        r.post("/api/v1/User/HandleRequest", EnterpriseApi::handleRequest);
        r.get("/api/v1/User/AssociationRequest/{userId}/{type}", EnterpriseApi::receivedRequests);
        r.get("/api/v1/Order/GetRechargeRules/2", c -> {
            c.user();
            return Reply.json(st(c).seed.get("SeatRules"));
        });
        r.post("/api/v1/Order/SaveSubAccountOrder", EnterpriseApi::seatOrder);
        r.post("/api/v1/CheckOut/Pay/{id}", EnterpriseApi::checkOut);
        r.post("/api/v1/Notify/SubAccountOrder", EnterpriseApi::seatOrderPaid);
        r.get("/api/v1/GrantQuantity/GetGrantApplyList/{page}", EnterpriseApi::grantApplies);
        r.post("/api/v1/GrantQuantity/AuditGrantApply", EnterpriseApi::auditGrantApply);
        r.get("/api/v1/GrantQuantity/GetSubUserGrantQuantity/{subUserId}", EnterpriseApi::subGrants);
        r.post("/api/v1/GrantQuantity/SaveGrantQuantity", EnterpriseApi::saveGrant);
        r.post("/api/v1/GrantQuantity/CreateGrantApply", EnterpriseApi::createGrantApply);
        r.post("/api/v1/Order/SubUserTransactionStatistics", EnterpriseApi::statistics);
        r.post("/api/v1/User/GetSubUserAccountList", EnterpriseApi::subNames);
        r.post("/api/v2/User/GetTransactionLogDetailList", EnterpriseApi::details);
        r.get("/api/v1/User/PropertySearch/{auid}/{content}", EnterpriseApi::propertySearch);
        r.post("/api/v1/Package/PackageApplyList", EnterpriseApi::packageApplies);
        r.post("/api/v1/Package/AduitPackageApply", EnterpriseApi::auditPackageApply);
        r.get("/api/v1/Package/GetEnterprisePackage", EnterpriseApi::enterprisePackage);
        r.post("/api/v1/Package/GrantPackageNumber", EnterpriseApi::grantPackage);
        r.post("/api/v1/User/RegisterEnterprise", EnterpriseApi::registerEnterprise);
        r.post("/api/v1/User/EnterpriseAccountList", EnterpriseApi::enterpriseList);
        r.get("/api/v1/User/GetSubAccountHome/{userId}/{accountType}", EnterpriseApi::subAccountHome);
        // Called only by screens no path from the launcher reaches (started by Android alone).
        r.post("/api/v1/User/QuotasApply/{userId}/{type}", EnterpriseApi::quotasApply);
        r.get("/api/v1/Package/EnterprisePackage", EnterpriseApi::packageOfEnterprise);
        r.get("/api/v1/Package/GetPackageApplyInfo", EnterpriseApi::packageOfSub);
        r.post("/api/v1/Package/ApplyPackage", EnterpriseApi::applyPackage);
    }

    static EnterpriseState st(Call c) {
        return c.store.state(EnterpriseState.class);
    }

    /** The enterprise the signed-in admin runs, or null. */
    static Enterprise adminEnterprise(Call c) {
        Store.User u = c.user();
        return EnterpriseState.isAdmin(u) ? st(c).byId(u.EnterpriseUserId) : null;
    }

    /** The signed-in admin's sub-account with the given id, or null. */
    static Store.User ownSub(Call c, Enterprise e, String userId) {
        Store.User sub = st(c).user(userId);
        Relation r = sub == null ? null : st(c).relationOf(sub);
        return e != null && r != null && r.enterprise == e ? sub : null;
    }

    static Map<String, Object> userInfo(Store.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("UserId", u.UserId);
        m.put("UserAccount", u.UserAccount);
        m.put("NickName", u.Nickname);
        m.put("RealName", EnterpriseState.name(u));
        m.put("Email", u.Email);
        m.put("Mobile", u.Phone);
        m.put("Icon", u.UserImgSrc);
        m.put("IsRealName", u.IsRealName);
        m.put("AccountType", u.AccountType);
        m.put("EnterpriseUserId", u.EnterpriseUserId);
        m.put("State", 1);
        return m;
    }

    // The dashboard, the wallet, a sub-account's page

    private static Reply enterpriseInfo(Call c) {
        Store.User u = c.user();
        Enterprise e = st(c).enterpriseOf(u);
        if (e == null) return Reply.fail("您还不是企业账号");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("UserId", e.admin.UserId);
        d.put("Icon", e.Icon);
        d.put("Name", e.Name);
        d.put("DefaultPay", u.DefaultPay);
        d.put("DefaultPayStr", u.DefaultPay == 1 ? "企业账户" : "个人账户");
        d.put("TotalBean", e.totalBean());
        d.put("Bean", e.wallet.bean);
        d.put("GiftBean", e.wallet.giftBean);
        d.put("AutoQueryQuantity", e.wallet.autoCount);
        d.put("LaborQuantity", e.wallet.laborCount);
        d.put("Phone", e.admin.Phone);
        d.put("UserName", EnterpriseState.name(e.admin));
        d.put("RewardPoint", 0);
        d.put("CardCount", 0);
        d.put("AccountType", u.AccountType);
        d.put("PackageCount", e.packageLeft());
        List<Map<String, Object>> list = null;
        if (EnterpriseState.isSub(u)) {
            list = new ArrayList<>();
            Grant[] g = st(c).grantsOf(u);
            for (int k = EnterpriseState.BEAN; k <= EnterpriseState.LABOR; k++) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("GrantOrderType", k);
                item.put("GrantOrderTypeStr", EnterpriseState.GRANT_NAMES[k]);
                item.put("GrantQuantity", g[k].quantity);
                item.put("UseGrantQuantity", g[k].used);
                item.put("LastGrantQuantity", g[k].quantity - g[k].used);
                item.put("StartTime", g[k].start);
                item.put("EndTime", g[k].end);
                list.add(item);
            }
        }
        d.put("HasGrantType", list == null ? 0 : 1);
        d.put("GrantList", list);
        return Reply.ok(d);
    }

    // Relations and the requests in each direction

    static boolean full(EnterpriseState s, Enterprise e) {
        return s.subs(e).size() >= e.Seats;
    }

    private static Reply seatLeft(Call c) {
        Enterprise e = adminEnterprise(c);
        if (e == null) return Reply.fail(NOT_ADMIN);
        if (full(st(c), e)) return Reply.fail(NO_SEAT);
        return Reply.ok(e.Seats - st(c).subs(e).size());
    }

    private static Reply subList(Call c) {
        Enterprise e = adminEnterprise(c);
        if (e == null) return Reply.fail(NOT_ADMIN);
        JsonArray all = new JsonArray();
        for (Relation r : st(c).subs(e)) {
            Map<String, Object> relation = new LinkedHashMap<>();
            relation.put("Id", r.Id);
            relation.put("UserId", r.sub.UserId);
            relation.put("ParentUserId", e.admin.UserId);
            relation.put("State", r.State);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("UserRelationInfo", relation);
            item.put("UserInfo", userInfo(r.sub));
            item.put("IsVaild", true);
            all.add(Reply.GSON.toJsonTree(item));
        }
        Map<String, Object> data = StartApi.page(all, c.getInt("Page", 1));
        data.put("UserId", e.admin.UserId);
        data.put("SubUserLimitCount", e.Seats);
        return Reply.ok(data);
    }

    private static Reply searchPerson(Call c) {
        if (adminEnterprise(c) == null) return Reply.fail(NOT_ADMIN);
        Store.User u = c.store.usersByPhone.get(c.get("tel"));
        if (u == null) return Reply.fail("未找到该手机号注册的用户");
        if (u.RealName == null || !u.RealName.equals(c.get("name"))) return Reply.fail("手机号与实名姓名不一致");
        if (u.AccountType != 0) return Reply.fail("该用户已是企业账号");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("UserId", u.UserId);
        d.put("Phone", u.Phone);
        d.put("Name", u.RealName);
        d.put("Email", u.Email);
        d.put("UserAccount", u.UserAccount);
        d.put("IsRealName", u.IsRealName);
        return Reply.ok(d);
    }

    /**
     * Type 1 joins, type 2 leaves. An admin invites a personal user, or unbinds a sub-account at
     * once; a personal user asks the enterprise whose admin is {userId} to take them in; a
     * sub-account asks its admin to let it go.
     */
    private static Reply requestRelation(Call c) {
        Store.User u = c.user();
        EnterpriseState s = st(c);
        Store.User other = s.user(c.get("userId"));
        int type = c.getInt("type", 0);
        if (other == null || (type != 1 && type != 2)) return Reply.fail("请求无效");
        if (EnterpriseState.isAdmin(u)) {
            Enterprise e = s.byId(u.EnterpriseUserId);
            if (type == 2) {
                if (ownSub(c, e, other.UserId) == null) return Reply.fail(NOT_SUB);
                s.unrelate(s.relationOf(other));
                s.notify(other, "解除关联", e.Name + "已与您解除关联", 51);
                return Reply.ok(null);
            }
            if (other.AccountType != 0) return Reply.fail("该用户已是企业账号");
            if (full(s, e)) return Reply.fail(NO_SEAT);
            if (pending(s, u, other, 1) != null) return Reply.fail("您已发送过关联请求，请耐心等待该账号回应");
            newRequest(s, u, other, e, 1);
            s.notify(other, "企业关联邀请", e.Name + "邀请您成为其子账号", 51);
            return Reply.ok(null);
        }
        if (EnterpriseState.isSub(u)) {
            Relation r = s.relationOf(u);
            if (type != 2 || r == null || r.enterprise.admin != other) return Reply.fail("您当前已关联企业账号！");
            if (pending(s, u, other, 2) != null) return Reply.fail("您已提交过解除关联申请，请等待管理员处理");
            newRequest(s, u, other, r.enterprise, 2);
            s.notify(other, "解除关联申请", EnterpriseState.name(u) + "申请与企业解除关联", 23);
            return Reply.ok(null);
        }
        Enterprise e = EnterpriseState.isAdmin(other) ? s.byId(other.EnterpriseUserId) : null;
        if (type != 1 || e == null) return Reply.fail("该企业不存在");
        if (u.IsRealName != 1) return Reply.fail("请先进行实名认证");
        if (pending(s, u, other, 1) != null) return Reply.fail("您已申请关联该企业，请耐心等待管理员处理");
        newRequest(s, u, other, e, 1);
        s.notify(other, "关联申请", EnterpriseState.name(u) + "申请成为" + e.Name + "的子账号", 22);
        return Reply.ok(null);
    }

    static Request pending(EnterpriseState s, Store.User from, Store.User to, int type) {
        for (Request q : s.requests) {
            if (q.from == from && q.to == to && q.RequestType == type && q.State == 1) return q;
        }
        return null;
    }

    static void newRequest(EnterpriseState s, Store.User from, Store.User to, Enterprise e, int type) {
        Request q = new Request();
        q.ID = s.id("Q");
        q.from = from;
        q.to = to;
        q.enterprise = e;
        q.RequestType = type;
        q.BeginDate = Store.now();
        s.requests.add(q);
    }

    /** The receiver accepts (2) or refuses (3) a waiting request; a join needs a free seat. */
    private static Reply handleRequest(Call c) {
        Store.User u = c.user();
        EnterpriseState s = st(c);
        Request q = null;
        for (Request each : s.requests) {
            if (each.ID.equals(c.get("ID")) && each.to == u) q = each;
        }
        if (q == null) return Reply.fail("该申请不存在");
        if (q.State != 1) return Reply.fail(HANDLED);
        int answer = c.getInt("RequestState", 0);
        if (answer != 2 && answer != 3) return Reply.fail("请求无效");
        Store.User sub = q.from == q.enterprise.admin ? q.to : q.from;
        if (answer == 2 && q.RequestType == 1) {
            if (sub.AccountType != 0) return Reply.fail("该账号已是企业账号");
            if (full(s, q.enterprise)) return Reply.fail(NO_SEAT);
            s.relate(q.enterprise, sub);
        } else if (answer == 2 && s.relationOf(sub) != null) {
            s.unrelate(s.relationOf(sub));
        }
        q.State = answer;
        q.EndDate = Store.now();
        String what = q.RequestType == 1 ? "关联" : "解除关联";
        String result = answer == 2 ? "已同意" : "已拒绝";
        if (q.from == sub) {
            s.notify(sub, what + "申请结果", q.enterprise.Name + result + "您的" + what + "申请", answer == 2 && q.RequestType == 1 ? 25 : 0);
        } else {
            s.notify(q.from, what + "邀请结果", EnterpriseState.name(sub) + result + "您的" + what + "邀请", 20);
        }
        return Reply.ok(null);
    }

    /** The requests of a type (1 join, 2 leave) that the admin has received, newest first. */
    private static Reply receivedRequests(Call c) {
        Store.User u = c.user();
        if (!EnterpriseState.isAdmin(u)) return Reply.fail(NOT_ADMIN);
        int type = c.getInt("type", 1);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Request q : st(c).requests) {
            if (q.to == u && q.RequestType == type) out.add(0, requestView(q, q.from, EnterpriseState.name(q.from)));
        }
        return Reply.ok(out);
    }

    /** A request as RelationListBean / PersonEnterpriseBean read it, showing the given user under the title. */
    static Map<String, Object> requestView(Request q, Store.User shown, String title) {
        Map<String, Object> log = new LinkedHashMap<>();
        log.put("ID", q.ID);
        log.put("RequestUserID", q.from.UserId);
        log.put("ReceiveUserID", q.to.UserId);
        log.put("RequestUserType", q.from.AccountType);
        log.put("State", q.State);
        log.put("BeginDate", q.BeginDate);
        log.put("EndDate", q.EndDate);
        Map<String, Object> m = new LinkedHashMap<>(log);
        log.put("RequestType", q.RequestType);
        log.put("RequestState", String.valueOf(q.State));
        m.put("UserAccount", shown.UserAccount);
        m.put("RealName", title);
        m.put("UserInfo", userInfo(shown));
        m.put("UserRequestLog", log);
        m.put("Num", 0);
        return m;
    }

    /** Type 0: the invitations a personal user has had; type 2: a sub-account's enterprise. */
    private static Reply subAccountHome(Call c) {
        Store.User u = c.user();
        EnterpriseState s = st(c);
        if (c.getInt("accountType", 0) == 0) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Request q : s.requests) {
                if (q.to == u && q.RequestType == 1) out.add(0, requestView(q, q.from, q.enterprise.Name));
            }
            return Reply.ok(out);
        }
        Relation r = s.relationOf(u);
        if (r == null) return Reply.fail("您还没有关联企业账号");
        Grant bean = s.grantsOf(u)[EnterpriseState.BEAN];
        Map<String, Object> relation = new LinkedHashMap<>();
        relation.put("BeginDate", r.BeginDate);
        relation.put("EndDate", r.EndDate);
        relation.put("Quota", bean.quantity);
        relation.put("UsedQuota", bean.used);
        relation.put("AvailableQuota", bean.quantity - bean.used);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("EnterpriseAccountItemViewModel", enterpriseView(r.enterprise));
        d.put("UserRelationInfoViewMode", relation);
        return Reply.ok(d);
    }

    static Map<String, Object> enterpriseView(Enterprise e) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("AuId", e.Id);
        m.put("UserId", e.admin.UserId);
        m.put("EnterpriseName", e.Name);
        m.put("Administrator", EnterpriseState.name(e.admin));
        m.put("Mobile", e.admin.Phone);
        m.put("UserAccount", e.admin.UserAccount);
        m.put("Icon", e.Icon);
        m.put("CreateDate", e.CreateDate);
        m.put("Status", 1);
        m.put("StatusStr", "已认证");
        m.put("TypeStr", "企业");
        m.put("PicCount", 0);
        return m;
    }

    // Registering and finding an enterprise

    private static Reply registerEnterprise(Call c) {
        Store.User u = c.user();
        EnterpriseState s = st(c);
        if (u.AccountType != 0) return Reply.fail("您已是企业账号");
        if (u.IsRealName != 1) return Reply.fail("请先进行实名认证");
        String name = c.get("EnterpriseName").trim();
        if (name.isEmpty() || c.get("Address").isEmpty()) return Reply.fail("请填写企业名称和地址");
        for (Enterprise e : s.enterprises) {
            if (e.Name.equals(name)) return Reply.fail("该企业名称已被注册");
        }
        // The screen sends the street address under VerificationCodeId, after the picked area.
        s.register(u, name, c.get("Address") + c.get("VerificationCodeId"));
        return Reply.ok(null);
    }

    private static Reply enterpriseList(Call c) {
        c.user();
        String search = c.get("Search").trim();
        JsonArray all = new JsonArray();
        for (Enterprise e : st(c).enterprises) {
            if (e.Name.contains(search)) all.add(Reply.GSON.toJsonTree(enterpriseView(e)));
        }
        Map<String, Object> data = StartApi.page(all, c.getInt("Page", 1));
        data.put("Search", search);
        return Reply.ok(data);
    }

    // Buying seats (cash through AliPay or WeChat Pay, whose servers call the notify address)

    private static Reply seatOrder(Call c) {
        Enterprise e = adminEnterprise(c);
        if (e == null) return Reply.fail(NOT_ADMIN);
        int seats = c.getInt("RechargeNumber", 0);
        double money = Double.parseDouble("0" + c.get("RechargeAmount"));
        for (JsonElement el : st(c).seed.getAsJsonArray("SeatRules")) {
            JsonObject rule = el.getAsJsonObject();
            if (rule.get("RechargeAmount").getAsInt() != seats || rule.get("RechargeDiscount").getAsDouble() != money) continue;
            SeatOrder o = new SeatOrder();
            o.Id = st(c).id("SO");
            o.OrderKey = st(c).id("K");
            o.enterprise = e;
            o.seats = seats;
            o.money = money;
            st(c).seatOrders.add(o);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("Id", o.Id);
            d.put("RechargeAmount", (int) money);
            d.put("RechargeNumber", seats);
            d.put("RechargeDiscount", money);
            d.put("InvoiceAmount", rule.get("InvoiceAmount").getAsDouble());
            d.put("DataSource", c.getInt("DataSource", 3));
            d.put("OrdersType", 13);
            return Reply.ok(d);
        }
        return Reply.fail("所选套餐不存在，请重新选择");
    }

    private static Reply checkOut(Call c) {
        Enterprise e = adminEnterprise(c);
        for (SeatOrder o : st(c).seatOrders) {
            if (!o.Id.equals(c.get("id")) || o.enterprise != e) continue;
            if (o.paid) return Reply.fail("该订单已支付");
            Map<String, Object> pay = new LinkedHashMap<>();
            pay.put("Title", "购买子账号");
            pay.put("Desc", "购买" + o.seats + "个子账号");
            pay.put("NotifyUrl", "http://pay-api.example:30006/api/v1/Notify/SubAccountOrder");
            pay.put("ReturnUrl", "");
            pay.put("PayAmount", o.money);
            pay.put("OrderKey", o.OrderKey);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("OrderId", o.Id);
            d.put("OrderType", 13);
            d.put("PayCode", c.get("payCode"));
            d.put("IsRequestPaymentInfo", true);
            d.put("IsRedirectPay", true);
            d.put("RedirectPayInfo", pay);
            d.put("OrderTitle", "购买子账号");
            return Reply.ok(d);
        }
        // Not a seat order: the older checkout's payment of a valuation or report order.
        return UnreachedApi.checkOut(c);
    }

    /** The payment service's call once the buyer has paid (out_trade_no = OrderKey): the seats are added. */
    private static Reply seatOrderPaid(Call c) {
        EnterpriseState s = st(c);
        for (SeatOrder o : s.seatOrders) {
            if (!o.OrderKey.equals(c.get("out_trade_no")) || o.paid) continue;
            o.paid = true;
            o.enterprise.Seats += o.seats;
            s.spend(o.enterprise.admin, 13, 0, o.money, o.Id, "").OrderCode = o.OrderKey;
            s.notify(o.enterprise.admin, "子账号购买成功", "已增加" + o.seats + "个子账号名额", 20);
            return Reply.text("success");
        }
        return Reply.text("fail");
    }

    // Quota applications and grants

    static int[] amounts(Call c) {
        return new int[]{0, Math.max(0, c.getInt("GrantBean", 0)), Math.max(0, c.getInt("GrantQuery", 0)), Math.max(0, c.getInt("GrantLabor", 0))};
    }

    private static Reply createGrantApply(Call c) {
        Store.User u = c.user();
        EnterpriseState s = st(c);
        Relation r = s.relationOf(u);
        if (r == null) return Reply.fail("您还没有关联企业账号");
        int[] wanted = amounts(c);
        if (wanted[1] + wanted[2] + wanted[3] == 0) return Reply.fail("请输入申请额度！");
        return grantApply(s, u, r, wanted);
    }

    static boolean monthUsedUp(EnterpriseState s, List<String> dates) {
        String month = LocalDate.now().toString().substring(0, 7);
        int made = 0;
        for (String date : dates) {
            if (date.startsWith(month)) made++;
        }
        return made >= s.seed.get("GrantAppliesPerMonth").getAsInt();
    }

    /** Files a sub-account's application for quotas (at most GrantAppliesPerMonth a month) and tells the admin. */
    static Reply grantApply(EnterpriseState s, Store.User u, Relation r, int[] wanted) {
        List<String> dates = new ArrayList<>();
        for (GrantApply a : s.grantApplies) {
            if (a.sub == u) dates.add(a.CreateDate);
        }
        if (monthUsedUp(s, dates)) return Reply.fail("本月的申请机会已用完");
        GrantApply a = new GrantApply();
        a.Id = s.id("GA");
        a.enterprise = r.enterprise;
        a.sub = u;
        a.wanted = wanted;
        Grant[] g = s.grantsOf(u);
        for (int k = 1; k <= 3; k++) a.had[k] = g[k].quantity - g[k].used;
        a.CreateDate = Store.now();
        s.grantApplies.add(a);
        s.notify(r.enterprise.admin, "额度申请", EnterpriseState.name(u) + "申请了新的额度", 21);
        return Reply.ok(null);
    }

    private static Reply grantApplies(Call c) {
        Enterprise e = adminEnterprise(c);
        if (e == null) return Reply.fail(NOT_ADMIN);
        JsonArray all = new JsonArray();
        for (GrantApply a : st(c).grantApplies) {
            if (a.enterprise != e || a.State != 1) continue;
            List<Map<String, Object>> list = new ArrayList<>();
            for (int k = 1; k <= 3; k++) {
                if (a.wanted[k] == 0) continue;
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("GrantApplyId", k);
                item.put("GrantOrderType", k);
                item.put("GrantQuantity", a.wanted[k]);
                item.put("LastGrantQuantity", a.had[k]);
                list.add(item);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("UserId", a.sub.UserId);
            m.put("UserImg", a.sub.UserImgSrc);
            m.put("UserAccount", a.sub.UserAccount);
            m.put("GrantAuditId", a.Id);
            m.put("RealName", EnterpriseState.name(a.sub));
            m.put("GrantList", list);
            all.add(Reply.GSON.toJsonTree(m));
        }
        return Reply.ok(StartApi.page(all, c.getInt("page", 1)));
    }

    private static Reply auditGrantApply(Call c) {
        Enterprise e = adminEnterprise(c);
        if (e == null) return Reply.fail(NOT_ADMIN);
        EnterpriseState s = st(c);
        for (GrantApply a : s.grantApplies) {
            if (!a.Id.equals(c.get("GrantAuditId")) || a.enterprise != e) continue;
            if (a.State != 1) return Reply.fail(HANDLED);
            boolean agree = Boolean.parseBoolean(c.get("IsAgree"));
            if (agree) {
                if (s.relationOf(a.sub) == null) return Reply.fail(NOT_SUB);
                String shortage = s.shortage(e, a.wanted, 1);
                if (shortage != null) return Reply.fail(shortage);
                s.grant(a.sub, a.wanted, c.getInt("GrantType", 1) == 2 ? 2 : 1);
            }
            a.State = agree ? 2 : 3;
            s.notify(a.sub, "额度申请结果", agree ? "管理员已同意您的额度申请" : "管理员已拒绝您的额度申请", 41);
            return Reply.ok(null);
        }
        return Reply.fail("该申请不存在");
    }

    private static Reply subGrants(Call c) {
        Store.User sub = ownSub(c, adminEnterprise(c), c.get("subUserId"));
        if (sub == null) return Reply.fail(NOT_SUB);
        Grant[] g = st(c).grantsOf(sub);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("GrantBean", g[1].quantity);
        d.put("GrantQuery", g[2].quantity);
        d.put("GrantLabor", g[3].quantity);
        return Reply.ok(d);
    }

    /** Grants quotas to one sub-account or to every one of them; the enterprise must cover them all. */
    private static Reply saveGrant(Call c) {
        Enterprise e = adminEnterprise(c);
        if (e == null) return Reply.fail(NOT_ADMIN);
        EnterpriseState s = st(c);
        List<Store.User> targets = new ArrayList<>();
        if (Boolean.parseBoolean(c.get("IsAllSubUser"))) {
            for (Relation r : s.subs(e)) targets.add(r.sub);
        } else {
            Store.User sub = ownSub(c, e, c.get("UserId"));
            if (sub == null) return Reply.fail(NOT_SUB);
            targets.add(sub);
        }
        int[] amounts = amounts(c);
        if (amounts[1] + amounts[2] + amounts[3] == 0) return Reply.fail("授权额度不可为0");
        if (targets.isEmpty()) return Reply.fail("暂无子账号");
        String shortage = s.shortage(e, amounts, targets.size());
        if (shortage != null) return Reply.fail(shortage);
        for (Store.User sub : targets) {
            s.grant(sub, amounts, c.getInt("GrantType", 1) == 2 ? 2 : 1);
            for (GrantApply a : s.grantApplies) {
                if (a.sub == sub && a.State == 1) a.State = 2;
            }
            s.notify(sub, "额度授予", "管理员已为您授予新的额度", 41);
        }
        return Reply.ok(null);
    }

    // Statistics and details of sub-accounts' spending, from the enterprise's log

    static boolean inDates(Txn t, String start, String end) {
        String day = t.Date.substring(0, 10);
        String from = start.replace('.', '-').trim();
        String to = end.replace('.', '-').trim();
        return (from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0);
    }

    /** 估豆 spent by sub-accounts, by order type, with each type's share in percent. */
    private static Reply statistics(Call c) {
        Enterprise e = adminEnterprise(c);
        if (e == null) return Reply.json(new ArrayList<>());
        String subId = c.get("SubUserId");
        Map<Integer, Double> byType = new TreeMap<>();
        double total = 0;
        for (Txn t : st(c).log) {
            if (t.enterprise != e || !t.bySub || t.PayWay != 1 || !inDates(t, c.get("StartTime"), c.get("EndTime"))) continue;
            if (!subId.isEmpty() && !t.user.UserId.equals(subId)) continue;
            byType.merge(t.OrderType, t.Amount, Double::sum);
            total += t.Amount;
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<Integer, Double> en : byType.entrySet()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("TotalCost", (int) total);
            m.put("OrderType", en.getKey());
            m.put("OrderTypeStr", EnterpriseState.orderTypeName(en.getKey()));
            m.put("OrderTypeCost", en.getValue());
            m.put("CostProportion", Math.round(en.getValue() / total * 10000) / 100.0);
            out.add(m);
        }
        return Reply.json(out);
    }

    private static Reply subNames(Call c) {
        Enterprise e = adminEnterprise(c);
        if (e == null) return Reply.fail(NOT_ADMIN);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Relation r : st(c).subs(e)) {
            String name = EnterpriseState.name(r.sub);
            if (!name.contains(c.get("RealName"))) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("UserId", r.sub.UserId);
            m.put("RealName", name);
            out.add(m);
        }
        return Reply.ok(out);
    }

    /** Sub-accounts' log lines of one way of paying, filtered by account, order type, property and dates. */
    private static Reply details(Call c) {
        Enterprise e = adminEnterprise(c);
        if (e == null) return Reply.fail(NOT_ADMIN);
        List<String> subIds = strings(c.json, "SubUserIds");
        List<String> types = strings(c.json, "OrderTypeEnum");
        int payWay = c.getInt("PayWay", 1);
        JsonArray all = new JsonArray();
        double total = 0;
        for (int i = st(c).log.size() - 1; i >= 0; i--) {
            Txn t = st(c).log.get(i);
            if (t.enterprise != e || !t.bySub || t.PayWay != payWay || !inDates(t, c.get("StartDate"), c.get("EndDate"))) continue;
            if (!subIds.isEmpty() && !subIds.contains(t.user.UserId)) continue;
            if (!types.isEmpty() && !types.contains(String.valueOf(t.OrderType))) continue;
            if (!t.FullName.contains(c.get("Search"))) continue;
            total += t.Amount;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("EId", t.EId);
            m.put("FullName", t.FullName);
            m.put("BuildArea", String.valueOf(t.BuildArea));
            m.put("OrderCode", t.OrderCode);
            m.put("OrderType", t.OrderType);
            m.put("TransantionAmount", payWay == 0 ? String.format("%.2f", t.Amount) : String.valueOf((int) t.Amount));
            m.put("TransantionBean", payWay == 1 ? t.Amount : 0);
            m.put("TransantionMoney", payWay == 0 ? t.Amount : 0);
            m.put("OrderStatus", t.OrderStatus);
            m.put("TransactionDate", t.Date);
            m.put("UserId", t.user.UserId);
            m.put("UserName", EnterpriseState.name(t.user));
            m.put("NickName", t.user.Nickname);
            m.put("AdujstInfo", null);
            m.put("UnitPrice", t.UnitPrice);
            m.put("TotalPrice", t.TotalPrice);
            m.put("TaxPrice", 0);
            m.put("NetPrice", t.TotalPrice);
            all.add(Reply.GSON.toJsonTree(m));
        }
        Map<String, Object> data = StartApi.page(all, c.getInt("Page", 1));
        data.put("TotalAmount", total);
        return Reply.ok(data);
    }

    static List<String> strings(JsonElement json, String key) {
        List<String> out = new ArrayList<>();
        if (json != null && json.isJsonObject() && json.getAsJsonObject().get(key) instanceof JsonArray) {
            for (JsonElement el : json.getAsJsonObject().getAsJsonArray(key)) {
                if (!el.isJsonNull()) out.add(el.getAsString().replaceAll("\\.0$", ""));
            }
        }
        return out;
    }

    /** The properties in the enterprise's log whose name holds the words. */
    private static Reply propertySearch(Call c) {
        Enterprise e = adminEnterprise(c);
        if (e == null || !e.Id.equalsIgnoreCase(c.get("auid"))) return Reply.fail(NOT_ADMIN);
        List<Map<String, Object>> out = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (Txn t : st(c).log) {
            if (t.enterprise != e || t.FullName.isEmpty() || !t.FullName.contains(c.get("content")) || seen.contains(t.FullName)) continue;
            seen.add(t.FullName);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("Id", seen.size());
            m.put("Name", t.FullName);
            m.put("Address", t.FullName);
            out.add(m);
        }
        return Reply.ok(out);
    }

    // Package counts asked for by sub-accounts

    private static Reply packageApplies(Call c) {
        Enterprise e = adminEnterprise(c);
        if (e == null) return Reply.fail(NOT_ADMIN);
        List<Map<String, Object>> all = new ArrayList<>();
        for (PackageApply a : st(c).packageApplies) {
            if (a.enterprise != e || a.State != 1) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("UserImg", a.sub.UserImgSrc);
            m.put("NickName", EnterpriseState.name(a.sub));
            m.put("UserAccount", a.sub.UserAccount);
            m.put("ApplyNumber", a.number);
            m.put("ApplyUserId", a.sub.UserId);
            m.put("LastCount", e.packageLeft());
            m.put("ApplyId", a.Id);
            all.add(m);
        }
        int size = Math.max(1, c.getInt("Size", 10));
        int from = (Math.max(1, c.getInt("Page", 1)) - 1) * size;
        return Reply.ok(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }

    private static Reply auditPackageApply(Call c) {
        Enterprise e = adminEnterprise(c);
        if (e == null) return Reply.fail(NOT_ADMIN);
        EnterpriseState s = st(c);
        for (PackageApply a : s.packageApplies) {
            if (a.Id != c.getInt("ApplyId", -1) || a.enterprise != e) continue;
            if (a.State != 1) return Reply.fail(HANDLED);
            boolean agree = Boolean.parseBoolean(c.get("Agree"));
            if (agree) {
                if (a.number > e.packageLeft()) return Reply.fail("企业套餐剩余次数不足");
                givePackage(s, e, a.sub, a.number);
            }
            a.State = agree ? 2 : 3;
            s.notify(a.sub, "套餐次数申请结果", agree ? "管理员已同意您的套餐次数申请" : "管理员已拒绝您的套餐次数申请", 41);
            return Reply.ok(null);
        }
        return Reply.fail("该申请不存在");
    }

    static void givePackage(EnterpriseState s, Enterprise e, Store.User sub, int number) {
        e.PackageGiven += number;
        s.packages.merge(sub, number, Integer::sum);
    }

    private static Reply enterprisePackage(Call c) {
        Enterprise e = adminEnterprise(c);
        if (e == null) return Reply.fail(NOT_ADMIN);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("LastCount", e.packageLeft());
        d.put("PackageCount", e.PackageCount);
        d.put("UseCount", e.PackageGiven);
        d.put("HasPackage", e.PackageCount > 0);
        return Reply.ok(d);
    }

    /** Hands package counts to a sub-account (IsALL 2: all that are left); its waiting application is settled. */
    private static Reply grantPackage(Call c) {
        Enterprise e = adminEnterprise(c);
        if (e == null) return Reply.fail(NOT_ADMIN);
        EnterpriseState s = st(c);
        Store.User sub = ownSub(c, e, c.get("UserId"));
        if (sub == null) return Reply.fail(NOT_SUB);
        int number = c.getInt("IsALL", 1) == 2 ? e.packageLeft() : c.getInt("Number", 0);
        if (number <= 0) return Reply.fail("给予次数不能为0");
        if (number > e.packageLeft()) return Reply.fail("授予次数不能大于您的套餐可用次数");
        givePackage(s, e, sub, number);
        for (PackageApply a : s.packageApplies) {
            if (a.sub == sub && a.State == 1) a.State = 2;
        }
        s.notify(sub, "套餐次数授予", "管理员已为您授予" + number + "次套餐次数", 41);
        return Reply.ok(null);
    }

    // Screens no path from the launcher reaches: quota and package applications of a sub-account,
    // the enterprise's package

    /** Whether the id names the enterprise or its admin (the screens send either). */
    static boolean ofEnterprise(Enterprise e, String id) {
        return e.Id.equalsIgnoreCase(id) || e.admin.UserId.equalsIgnoreCase(id);
    }

    /** Type 3: a sub-account asks its enterprise for 估豆 quota, filed as a quota application the admin audits. */
    private static Reply quotasApply(Call c) {
        Store.User u = c.user();
        EnterpriseState s = st(c);
        Relation r = s.relationOf(u);
        if (r == null) return Reply.fail("您还没有关联企业账号");
        if (!u.UserId.equalsIgnoreCase(c.get("userId")) || c.getInt("type", 0) != 3) return Reply.fail("请求无效");
        if (!ofEnterprise(r.enterprise, c.get("ReceiveUserID"))) return Reply.fail("您未关联该企业");
        int[] wanted = new int[4];
        wanted[EnterpriseState.BEAN] = c.getInt("Quota", 0);
        if (wanted[EnterpriseState.BEAN] <= 0) return Reply.fail("申请额度不可为0");
        return grantApply(s, u, r, wanted);
    }

    /** The package of the caller's enterprise (one entry): its counts do not expire (GrantTypeId 1). */
    private static Reply packageOfEnterprise(Call c) {
        Enterprise e = st(c).enterpriseOf(c.user());
        if (e == null) return Reply.fail("您还不是企业账号");
        if (e.PackageCount == 0) return Reply.fail("您的企业还没有套餐");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("LastCount", e.packageLeft());
        m.put("UseCount", e.PackageGiven);
        m.put("PackagCount", e.PackageCount);
        m.put("StartDate", e.CreateDate.replace(' ', 'T'));
        m.put("StartDateStr", e.CreateDate.substring(0, 10));
        m.put("EndDate", "");
        m.put("EndDateStr", "");
        m.put("GrantTypeId", 1);
        m.put("GrantType", 1);
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(m);
        return Reply.ok(list);
    }

    /** A sub-account's package page: what its enterprise has left, what it was given, and its applications waiting. */
    private static Reply packageOfSub(Call c) {
        Store.User u = c.user();
        EnterpriseState s = st(c);
        Relation r = s.relationOf(u);
        if (r == null) return Reply.fail("您还没有关联企业账号");
        int waiting = 0;
        for (PackageApply a : s.packageApplies) {
            if (a.sub == u && a.State == 1) waiting += a.number;
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("LastCount", r.enterprise.packageLeft());
        d.put("GrantCount", s.packages.getOrDefault(u, 0));
        d.put("UseCount", 0);
        d.put("StartDate", r.BeginDate.replace(' ', 'T'));
        d.put("StartDateStr", r.BeginDate);
        d.put("EndDate", "");
        d.put("EndDateStr", "");
        d.put("PackageTypeId", 1);
        d.put("PackageType", 1);
        d.put("PackageTypeStr", "永久有效");
        d.put("ApplyCount", waiting);
        d.put("GrantUser", EnterpriseState.name(r.enterprise.admin));
        d.put("Type", 1);
        return Reply.ok(d);
    }

    /** A sub-account asks its enterprise for package counts (at most GrantAppliesPerMonth a month). */
    private static Reply applyPackage(Call c) {
        Store.User u = c.user();
        EnterpriseState s = st(c);
        Relation r = s.relationOf(u);
        if (r == null) return Reply.fail("您还没有关联企业账号");
        if (!ofEnterprise(r.enterprise, c.get("EnterpriseUserId"))) return Reply.fail("您未关联该企业");
        int number = c.getInt("ApplyCount", 0);
        if (number <= 0) return Reply.fail("申请次数不可为0");
        List<String> dates = new ArrayList<>();
        for (PackageApply a : s.packageApplies) {
            if (a.sub == u) dates.add(a.CreateDate);
        }
        if (monthUsedUp(s, dates)) return Reply.fail("本月的申请机会已用完");
        s.applyPackage(u, number);
        return Reply.ok(null);
    }
}

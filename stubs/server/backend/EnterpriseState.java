/* Backend stand-in: the enterprise accounts of one run: enterprises and their admins, sub-account
 * relations and seats, requests in each direction, quota grants and applications, package-count
 * grants, seat orders, the enterprise wallet with its transaction log, and the notices these events
 * leave for the message centre. */
package backend;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class EnterpriseState {
    static final int BEAN = 1, AUTO = 2, LABOR = 3;
    static final String[] GRANT_NAMES = {"", "企业估豆", "自动估价", "人工估价"};

    public static final class Enterprise {
        public String Id;
        public String Name;
        public String Address;
        public String Icon = "";
        public String CreateDate;
        public Store.User admin;
        public int Seats;
        /** The wallet (kept with the other wallets): 估豆 (paid and gift) and the valuation counts exchanged for them. */
        public WalletState.Wallet wallet;
        /** Package counts bought and those already handed to sub-accounts. */
        public int PackageCount;
        public int PackageGiven;

        public int totalBean() {
            return wallet.total();
        }

        public int packageLeft() {
            return PackageCount - PackageGiven;
        }
    }

    public static final class Relation {
        public String Id;
        public Enterprise enterprise;
        public Store.User sub;
        public int State = 1;
        public String BeginDate;
        public String EndDate;
    }

    /** A relation request: type 1 join (an admin's invitation or a person's application), type 2 leave. */
    public static final class Request {
        public String ID;
        public Store.User from;
        public Store.User to;
        public Enterprise enterprise;
        public int RequestType;
        /** 1 waiting, 2 accepted, 3 refused. */
        public int State = 1;
        public String BeginDate;
        public String EndDate;
    }

    /** A sub-account's quota of one kind (估豆, auto or human counts). */
    public static final class Grant {
        public int quantity;
        public int used;
        /** 1 this month only, 2 every month. */
        public int grantType;
        public String start;
        public String end;
    }

    public static final class GrantApply {
        public String Id;
        public Enterprise enterprise;
        public Store.User sub;
        public int[] wanted = new int[4];
        public int[] had = new int[4];
        public int State = 1;
        public String CreateDate;
    }

    public static final class PackageApply {
        public int Id;
        public Enterprise enterprise;
        public Store.User sub;
        public int number;
        public int State = 1;
        public String CreateDate = Store.now();
    }

    public static final class SeatOrder {
        public String Id;
        public String OrderKey;
        public Enterprise enterprise;
        public int seats;
        public double money;
        public boolean paid;
    }

    /** One line of the enterprise's transaction log. PayWay 0 cash, 1 估豆, 4 counts. */
    public static final class Txn {
        public Enterprise enterprise;
        public Store.User user;
        public boolean bySub;
        public String EId;
        public String OrderCode;
        public int OrderType;
        public int OrderStatus;
        public int PayWay;
        public double Amount;
        public String FullName = "";
        public double BuildArea;
        public double UnitPrice;
        public double TotalPrice;
        public String Date;
    }

    /** A notice for the message centre (MsgBean.ListBean). */
    public static final class Notice {
        public String NotifyId;
        public String UserId;
        public String Title;
        public String Message;
        public int AppSkip;
        public String RoutingParams = "";
        public String OrderId = "";
        public String BeginDate;
        public int NotifyType = 1;
        public boolean IsValid = true;
        public boolean IsDone;
    }

    final Store store;
    final JsonObject seed;
    public final List<Enterprise> enterprises = new ArrayList<>();
    public final List<Relation> relations = new ArrayList<>();
    public final List<Request> requests = new ArrayList<>();
    public final Map<Store.User, Grant[]> grants = new LinkedHashMap<>();
    public final Map<Store.User, Integer> packages = new LinkedHashMap<>();
    public final List<GrantApply> grantApplies = new ArrayList<>();
    public final List<PackageApply> packageApplies = new ArrayList<>();
    public final List<SeatOrder> seatOrders = new ArrayList<>();
    public final List<Txn> log = new ArrayList<>();
    public final List<Notice> notices = new ArrayList<>();
    private int next = 1;

    EnterpriseState(Store store) {
        this.store = store;
        this.seed = store.seed("enterprise").getAsJsonObject();
    }

    String id(String prefix) {
        return String.format("%s%05d", prefix, next++);
    }

    static boolean isAdmin(Store.User u) {
        return u.AccountType == 2 && u.EnterpriseUserId != null && !u.EnterpriseUserId.isEmpty();
    }

    static boolean isSub(Store.User u) {
        return u.AccountType == 2 && !isAdmin(u);
    }

    Store.User user(String userId) {
        for (Store.User u : store.usersByPhone.values()) {
            if (u.UserId.equalsIgnoreCase(userId)) return u;
        }
        return null;
    }

    Enterprise byId(String id) {
        for (Enterprise e : enterprises) {
            if (e.Id.equalsIgnoreCase(id)) return e;
        }
        return null;
    }

    /** The enterprise an admin runs or a sub-account belongs to, else null. */
    public Enterprise enterpriseOf(Store.User u) {
        if (isAdmin(u)) return byId(u.EnterpriseUserId);
        Relation r = relationOf(u);
        return r == null ? null : r.enterprise;
    }

    Relation relationOf(Store.User sub) {
        for (Relation r : relations) {
            if (r.sub == sub && r.State == 1) return r;
        }
        return null;
    }

    public List<Relation> subs(Enterprise e) {
        List<Relation> out = new ArrayList<>();
        for (Relation r : relations) {
            if (r.enterprise == e && r.State == 1) out.add(r);
        }
        return out;
    }

    /** Registers an enterprise with the given admin, who becomes an enterprise account. */
    public Enterprise register(Store.User admin, String name, String address) {
        Enterprise e = new Enterprise();
        e.Id = id("E");
        e.wallet = store.state(WalletState.class).wallet("E:" + e.Id);
        e.Name = name;
        e.Address = address;
        e.admin = admin;
        e.CreateDate = Store.now();
        e.Seats = seed.get("FreeSeats").getAsInt();
        enterprises.add(e);
        admin.AccountType = 2;
        admin.EnterpriseUserId = e.Id;
        return e;
    }

    /** Makes a personal user a sub-account of the enterprise. */
    public Relation relate(Enterprise e, Store.User sub) {
        Relation r = new Relation();
        r.Id = id("R");
        r.enterprise = e;
        r.sub = sub;
        r.BeginDate = Store.now();
        relations.add(r);
        sub.AccountType = 2;
        sub.EnterpriseUserId = null;
        return r;
    }

    /** Ends a sub-account's relation: the user is a personal account again, without quotas. */
    void unrelate(Relation r) {
        r.State = 2;
        r.EndDate = Store.now();
        r.sub.AccountType = 0;
        r.sub.DefaultPay = 0;
        grants.remove(r.sub);
        packages.remove(r.sub);
    }

    public Grant[] grantsOf(Store.User sub) {
        return grants.computeIfAbsent(sub, s -> new Grant[]{null, new Grant(), new Grant(), new Grant()});
    }

    /** Sets a sub-account's quotas (估豆, auto counts, human counts) for this month or every month. */
    void grant(Store.User sub, int[] amounts, int grantType) {
        Grant[] g = grantsOf(sub);
        LocalDate today = LocalDate.now();
        for (int k = BEAN; k <= LABOR; k++) {
            if (amounts[k] <= 0) continue;
            g[k].quantity = amounts[k];
            g[k].used = 0;
            g[k].grantType = grantType;
            g[k].start = today.withDayOfMonth(1).toString();
            g[k].end = grantType == 1 ? today.withDayOfMonth(today.lengthOfMonth()).toString() : "";
        }
    }

    /** Why the enterprise can't cover these quotas for the given number of sub-accounts, or null. */
    String shortage(Enterprise e, int[] amounts, int times) {
        if ((long) amounts[BEAN] * times > e.totalBean()) return "企业估豆余额不足，无法授予该额度";
        if ((long) amounts[AUTO] * times > e.wallet.autoCount) return "企业自动估价次数不足，无法授予该额度";
        if ((long) amounts[LABOR] * times > e.wallet.laborCount) return "企业人工估价次数不足，无法授予该额度";
        return null;
    }

    /**
     * An order paid from the enterprise account: the wallet and a sub-account's quota go down and
     * the log keeps the line that the statistics and details read. PayWay 1 spends 估豆, 4 spends
     * counts (auto valuation for order type 7, human otherwise), 0 is cash.
     */
    public Txn spend(Store.User payer, int orderType, int payWay, double amount, String eid, String fullName) {
        Enterprise e = enterpriseOf(payer);
        if (payWay == 1) {
            int beans = (int) amount;
            int fromGift = Math.min(e.wallet.giftBean, beans);
            e.wallet.giftBean -= fromGift;
            e.wallet.bean -= beans - fromGift;
        } else if (payWay == 4) {
            if (orderType == 7) {
                e.wallet.autoCount -= (int) amount;
            } else {
                e.wallet.laborCount -= (int) amount;
            }
        }
        if (isSub(payer) && payWay != 0) {
            grantsOf(payer)[payWay == 1 ? BEAN : orderType == 7 ? AUTO : LABOR].used += (int) amount;
        }
        Txn t = new Txn();
        t.enterprise = e;
        t.user = payer;
        t.bySub = isSub(payer);
        t.EId = eid;
        t.OrderCode = id("NO");
        t.OrderType = orderType;
        t.OrderStatus = 6;
        t.PayWay = payWay;
        t.Amount = amount;
        t.FullName = fullName == null ? "" : fullName;
        t.Date = Store.now();
        log.add(t);
        return t;
    }

    /** A sub-account asks its admin for package counts. */
    public PackageApply applyPackage(Store.User sub, int number) {
        PackageApply a = new PackageApply();
        a.Id = next++;
        a.enterprise = enterpriseOf(sub);
        a.sub = sub;
        a.number = number;
        packageApplies.add(a);
        notify(a.enterprise.admin, "套餐次数申请", name(sub) + "申请了" + number + "次套餐次数", 40);
        return a;
    }

    Notice notify(Store.User to, String title, String message, int appSkip) {
        Notice n = new Notice();
        n.NotifyId = id("N");
        n.UserId = to.UserId;
        n.Title = title;
        n.Message = message;
        n.AppSkip = appSkip;
        n.BeginDate = Store.now();
        notices.add(n);
        store.state(MessageState.class).add(to.UserId, MessageState.SYSTEM, title, message, appSkip, "");
        return n;
    }

    static String name(Store.User u) {
        return u.RealName != null && !u.RealName.isEmpty() ? u.RealName : u.Nickname;
    }

    static String orderTypeName(int type) {
        switch (type) {
            case 1: return "询价单";
            case 4: case 5: case 19: return "评估报告";
            case 7: return "自动估价";
            case 8: return "人工议价";
            case 9: return "人工估价";
            case 10: return "预估单";
            case 11: return "初评报告";
            case 13: return "子账号";
            case 14: return "次数兑换";
            default: return "其他";
        }
    }
}

/* Backend stand-in: the wallet area's state for one run. Wallets (估豆, gift beans, valuation
 * counts) per owner, the transaction log, recharge and package orders, 估豆→count exchanges,
 * invoiceable amounts, invoices and invoice titles. Other areas use the public methods (wallet,
 * credit, debit, addCounts, log, payPasswordMatches, addOrder, payPackage). */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class WalletState {

    /** One owner's wallet: a person (their UserId) or an enterprise ("E:" + its id). */
    public static final class Wallet {
        public int bean;
        public int giftBean;
        public int autoCount;
        public int laborCount;

        public int total() {
            return bean + giftBean;
        }
    }

    /** One line of the transaction log: money, beans and counts are signed (+ in, - out). */
    public static final class Transaction {
        public String owner;
        public int type;
        public String typeStr;
        public int payWay;
        public double money;
        public int beans;
        public int counts;
        public int orderType;
        public LocalDateTime date = LocalDateTime.now();
    }

    /** A recharge (order type 2) or valuation package (order type 18) order. */
    public static final class Order {
        public String id;
        public String owner;
        public int orderType;
        public double money;
        public int beans;
        public int giftBeans;
        public double invoiceAmount;
        public int counts;
        public boolean paid;
    }

    /** An exchange of 估豆 for counts; unpaid until PayExchange, or cancelled. */
    public static final class Exchange {
        public String id;
        public String owner;
        public boolean enterprise;
        public int autoRate;
        public int laborRate;
        public int autoCount;
        public int laborCount;
        public int totalBean;
        public boolean paid;
        public boolean cancelled;
        public String cancelNote;
        public LocalDateTime created = LocalDateTime.now();
    }

    /** Money paid in cash that may still be invoiced until its date. */
    public static final class Invoiceable {
        public String owner;
        public double amount;
        public double used;
        public LocalDate invalidDate;
    }

    /** An invoice request as BillDetailBean reads it. */
    public static final class Invoice {
        public String Id;
        public String BillingId;
        public String BillingNo;
        public int InvoiceType;
        public String InvoiceTypeStr;
        public String InvoiceTitle;
        public String InvoiceTitleId;
        public String TaxNo;
        public String TIN;
        public String Company;
        public String CompanyAddress;
        public String CompanyTel;
        public String Bank;
        public String BankAccount;
        public double InvoiceAmount;
        public String InvoiceContent;
        public String Remark;
        public String Recipients;
        public String UserPhone;
        public String ShippingAddress;
        public String ZipCode;
        public String Mail;
        public String ShippingSupplier;
        public double ShippingAmount;
        public String ShippingNo;
        public String InvoiceStatus = "1";
        public String InvoiceStatusStr = "待开票";
        public String CreateTime;
        public String InvoiceDate;
        public String FileUrl;
        transient String owner;
        transient LocalDateTime created = LocalDateTime.now();
    }

    /** An invoice title as BillMsgListBean.ListBean reads it. */
    public static final class Title {
        public String InvoiceTitleId;
        public int InvoiceType;
        public String InvoiceStr;
        public String InvoiceTitle;
        public String TaxpayerNo;
        /** A special invoice's (type 2) company details; null for a general one. */
        public String CompanyName;
        public String Address;
        public String Phone;
        public String BankName;
        public String Accounts;
        public boolean IsDefalult;
        transient String owner;
    }

    private final Store store;
    private final Map<String, Wallet> wallets = new HashMap<>();
    /** The module settings GetShowModuleSetting answers (from the seed; the back office may change them). */
    public final JsonObject modules;
    public final List<Transaction> transactions = new ArrayList<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public final Map<String, Exchange> exchanges = new LinkedHashMap<>();
    public final List<Invoiceable> invoiceables = new ArrayList<>();
    public final Map<String, Invoice> invoices = new LinkedHashMap<>();
    public final Map<String, Title> titles = new LinkedHashMap<>();
    private int next = 1;

    WalletState(Store store) {
        this.store = store;
        modules = seed().getAsJsonObject("Modules").deepCopy();
    }

    JsonObject seed() {
        return store.seed("wallet").getAsJsonObject();
    }

    String nextId(String prefix) {
        return prefix + String.format("%06d", next++);
    }

    /** The wallet owner for a user: the person, or the enterprise they manage or act for. */
    public static String owner(Store.User user, boolean enterprise) {
        if (!enterprise) return user.UserId;
        boolean admin = user.EnterpriseUserId != null && !user.EnterpriseUserId.isEmpty();
        return "E:" + (admin ? user.EnterpriseUserId : user.UserId);
    }

    /** The owner's wallet; a new one is empty. */
    public Wallet wallet(String owner) {
        return wallets.computeIfAbsent(owner, o -> new Wallet());
    }

    public void credit(String owner, int bean, int giftBean) {
        Wallet w = wallet(owner);
        w.bean += bean;
        w.giftBean += giftBean;
    }

    /** Takes beans (gift beans first); returns how many are missing, 0 when taken. */
    public int debit(String owner, int beans) {
        Wallet w = wallet(owner);
        if (w.total() < beans) return beans - w.total();
        int fromGift = Math.min(w.giftBean, beans);
        w.giftBean -= fromGift;
        w.bean -= beans - fromGift;
        return 0;
    }

    public void addCounts(String owner, int auto, int labor) {
        Wallet w = wallet(owner);
        w.autoCount += auto;
        w.laborCount += labor;
    }

    /** Records a transaction now. type: the app's TransactionType codes; payWay: 0 cash, 1 估豆, 4 counts. */
    public Transaction log(String owner, int type, int payWay, double money, int beans, int counts, int orderType) {
        Transaction t = new Transaction();
        t.owner = owner;
        t.type = type;
        JsonElement name = seed().getAsJsonObject("TransactionTypes").get(String.valueOf(type));
        t.typeStr = name == null ? "" : name.getAsString();
        t.payWay = payWay;
        t.money = money;
        t.beans = beans;
        t.counts = counts;
        t.orderType = orderType;
        transactions.add(t);
        return t;
    }

    /** Sets the user's 6-digit 估豆 pay password, kept with the account's state as the account screens set it. */
    public void setPayPassword(Store.User user, String password) {
        store.state(AccountState.class).payPasswords.put(user.UserId, password);
        user.IsSettingPayPwd = true;
    }

    public boolean payPasswordMatches(Store.User user, String password) {
        return password != null && password.equals(store.state(AccountState.class).payPasswords.get(user.UserId));
    }

    /** A new unpaid order: a recharge (type 2; gift beans among the beans) or a package (type 18; beans to pay, counts given). */
    public Order addOrder(String owner, int orderType, double money, int beans, int giftBeans, double invoiceAmount, int counts) {
        Order o = new Order();
        o.id = nextId(orderType == 2 ? "RC" : "PK");
        o.owner = owner;
        o.orderType = orderType;
        o.money = money;
        o.beans = beans;
        o.giftBeans = giftBeans;
        o.invoiceAmount = invoiceAmount;
        o.counts = counts;
        orders.put(o.id, o);
        return o;
    }

    /** What the payment provider's notice does: the recharge order is paid and its beans credited. */
    public boolean payRecharge(String orderId) {
        Order o = orders.get(orderId);
        if (o == null || o.paid || o.orderType != 2) return false;
        o.paid = true;
        credit(o.owner, o.beans - o.giftBeans, o.giftBeans);
        log(o.owner, 1, 0, o.money, o.beans, 0, 2);
        if (o.invoiceAmount > 0) {
            Invoiceable i = new Invoiceable();
            i.owner = o.owner;
            i.amount = o.invoiceAmount;
            i.invalidDate = LocalDate.now().plusDays(seed().get("InvoiceValidDays").getAsInt());
            invoiceables.add(i);
        }
        return true;
    }

    /** Pays a package order with 估豆: returns the beans missing, 0 when paid (counts added). */
    public int payPackage(String orderId) {
        Order o = orders.get(orderId);
        if (o == null || o.paid || o.orderType != 18) throw new IllegalArgumentException("no unpaid package " + orderId);
        int shortage = debit(o.owner, o.beans);
        if (shortage > 0) return shortage;
        o.paid = true;
        addCounts(o.owner, o.counts, 0);
        log(o.owner, 33, 1, 0, -o.beans, o.counts, 18);
        return 0;
    }

    /** The unused invoiceable money of an owner (expired amounts left out). */
    public double invoiceBalance(String owner) {
        double sum = 0;
        for (Invoiceable i : invoiceables) {
            if (i.owner.equals(owner) && !i.invalidDate.isBefore(LocalDate.now())) sum += i.amount - i.used;
        }
        return Math.round(sum * 100) / 100.0;
    }

    /** What the back office does when it has made the e-invoice: issued, with its file. */
    public Invoice issueInvoice(String billingId) {
        Invoice i = invoices.get(billingId);
        i.InvoiceStatus = "4";
        i.InvoiceStatusStr = "已开票";
        i.InvoiceDate = Store.now();
        i.FileUrl = "http://www.app.example:30006/api/v1/Billing/InvoiceFile/" + billingId;
        return i;
    }
}

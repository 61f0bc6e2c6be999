package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the app's backend server: its in-memory store. Every answer of ShopServer is read
 * from here; the only fixed record is LoginActivity's local test login (user 1, account
 * 18911111111, password 123456, token "adsdsad"). The add and set methods and markPaid are for
 * tests, to seed what the app cannot create itself and to play outside payment services.
 */
public final class Store {
    public static final class User {
        public int id, sex, age, userType, verify, qiye, management, tester, vip, recommend, recommendFid, signer;
        public int setPassword = 1;
        public String account = "", password = "", payword, token, nickname = "", portrait = "", bgimg = "", poster = "",
                info = "", province = "", city = "", company = "", email = "", realName = "", idNumber = "", birthday = "",
                idAddress = "", idFront = "", idBack = "", license = "", openid, unionid;
        public long vipEnd;
        public double balance;
        public final Set<Integer> follows = new LinkedHashSet<>(), topics = new LinkedHashSet<>();
        public final Map<Integer, Integer> cart = new LinkedHashMap<>();
        public List<Integer> checkout = new ArrayList<>();
    }

    public static final class Goods {
        public int id, uid, cateId, fromType, isReason, isMount, specLength, specWidth, original, stock, shelf = 1, onlyShow,
                ucate, deal, shareCount, shop, isNfc, pkg, pkgId, originalUser;
        public String name = "", cover = "", images = "", catName = "", marks = "", content = "", nfcImg = "", nfcUuid = "", attrs = "";
        public double price, commission, freight;
        public long time, pkgEnd;
        public boolean deleted;
        public final Map<Integer, Long> praises = new LinkedHashMap<>();
    }

    public static final class Note {
        public int id, uid, type, redpackNumber;
        public String title = "", content = "", images = "", cover = "", goodsIds = "";
        public List<Integer> topics = new ArrayList<>();
        public long time;
        public double redpack, shareTotal;
        public final Map<Integer, Long> praises = new LinkedHashMap<>();
        public final List<Grab> grabs = new ArrayList<>();
    }

    /** One share red packet taken from a note. */
    public static final class Grab {
        public int id, uid;
        public double money;
        public long time;
    }

    public static final class Topic {
        public int id, uid;
        public String title = "", content = "", cover = "";
        public long time;
    }

    /** An exhibition notice. */
    public static final class Art {
        public int id, uid, isFree;
        public String title = "", content = "", cover = "", images = "", province = "", address = "", hotline = "";
        public double tickets, longitude, latitude;
        public long begin, end, time;
    }

    /** A comment on a note (kind 'n') or on goods (kind 'g'); replies are "name/*text"; pkg the comment red packet it won. */
    public static final class Comment {
        public int id, kind, target, uid, star, collector, recId, top, accept, pkg;
        public boolean eval;
        public String desc = "";
        public long time, pkgTime;
        public final List<String> replies = new ArrayList<>();
        public final Set<Integer> praises = new LinkedHashSet<>();
    }

    public static final class Address {
        public int id, uid, isOne;
        public String consignee = "", address = "", mobile = "";
    }

    /** A shop order: one buyer, one seller, its lines. Pay status 0 unpaid, 1 paid, 2 cancelled. */
    public static final class Order {
        public int id, buyer, seller, payType, payStatus, anonym, gift;
        public String sn, consignee = "", mobile = "", address = "", note = "";
        public long time, paid;
        public boolean buyerDel, sellerDel;
        public final List<Line> lines = new ArrayList<>();
    }

    /** One goods of an order; status 2 paid, 3 shipped, 4 received. */
    public static final class Line {
        public int rec, goods, cate, fromType, num, recommend, status, shipping, promotion, shop;
        public String name = "", cover = "", attr = "", catName = "", code = "", carrier = "", carrierSn = "",
                shipAddress = "", shipConsignee = "", shipMobile = "";
        public double price, rebate;
        public long shipped, received;
        public boolean buyerDel, sellerDel;
        public Order order;
        public Return ret;

        public double amount() {
            return Math.round((price * num - rebate) * 100) / 100.0;
        }
    }

    /** An after-sale request; status as CommonUtils.getOrderStatusText, type 1 refund only, 2 goods back. */
    public static final class Return {
        public int id, status, type, shipping;
        public String reason = "", mark = "", code = "", carrier = "", carrierSn = "";
        public double money;
        public long time;
        public boolean buyerDel, sellerDel;
        public Line line;
    }

    /** Something to pay for: kind order, recharge, vip, redpack or pkg, with its target record; time when paid. */
    public static final class Pay {
        public String sn, kind;
        public int id, uid, target, count;
        public double amount, each;
        public boolean paid;
        public long time;
    }

    public static final class Bill {
        public int uid;
        public String type;
        public double price;
        public long time;
    }

    public static final class Category {
        public int id, uid;
        public String name = "";
    }

    public static final class Vip {
        public int id, days;
        public String name = "";
        public double price, oldPrice;
    }

    /** A limited-time price of one goods. */
    public static final class Activity {
        public int id, goods;
        public double price;
        public long start, end;
    }

    /** A shared link: seetype 1 note, 2 goods, 3 user. */
    public static final class Link {
        public int id, uid, seetype, target, recommend;
        public String rebate = "";
    }

    /**
     * An invitation that `to` answers from their notices, by group (the notice's btn_group): 1 a
     * signing offer of company `from` (text the ratio), 2 an ownership offer of goods text, 3 to
     * become from's recommender. Status 0 open, 1 agreed, 2 refused.
     */
    public static final class Invite {
        public int id, from, to, status, group = 3;
        public String text = "";
        public long time = now();
    }

    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<Integer, Goods> goods = new LinkedHashMap<>();
    public final Map<Integer, Note> notes = new LinkedHashMap<>();
    public final Map<Integer, Topic> topics = new LinkedHashMap<>();
    public final Map<Integer, Art> arts = new LinkedHashMap<>();
    public final Map<Integer, Comment> comments = new LinkedHashMap<>();
    public final Map<Integer, Address> addresses = new LinkedHashMap<>();
    public final Map<Integer, Order> orders = new LinkedHashMap<>();
    public final Map<Integer, Return> returns = new LinkedHashMap<>();
    public final Map<String, Pay> pays = new LinkedHashMap<>();
    public final Map<Integer, Category> categories = new LinkedHashMap<>();
    public final Map<Integer, Vip> vips = new LinkedHashMap<>();
    public final Map<Integer, Activity> activities = new LinkedHashMap<>();
    public final Map<Integer, Link> links = new LinkedHashMap<>();
    public final Map<Integer, Invite> invites = new LinkedHashMap<>();
    public final List<Bill> bills = new ArrayList<>();
    /** Carriers offered by discover_wuliu: sn to name. */
    public final Map<String, String> carriers = new LinkedHashMap<>();
    /** Feedback, reports, rebates, withdrawals: kept as posted. */
    public final List<Map<String, String>> records = new ArrayList<>();
    /** Verification codes last sent, by phone. */
    public final Map<String, String> codes = new LinkedHashMap<>();
    /** Uploaded objects by key, and the access key ids tool_assume_role handed out. */
    public final Map<String, byte[]> objects = new LinkedHashMap<>();
    public final Set<String> accessKeys = new LinkedHashSet<>();
    /** WeChat sign-in: access tokens to openids. */
    public final Map<String, String> wxTokens = new LinkedHashMap<>();
    /** The update check's reply: switch (0 nothing, 1 open url in a web page, 2 download it) and url. */
    public int updateSwitch;
    public String updateUrl = "";
    /** cn.veltelio's marketing items (k, iu, u, sy) by window key, its config, the events it was sent. */
    public final Map<String, List<Map<String, Object>>> marketing = new LinkedHashMap<>();
    public int sendStrategy;
    public String whiteList = "", sharePlatforms = "";
    public final List<String> events = new ArrayList<>();
    private int seq = 1;

    public Store() {
        User u = new User();
        u.id = 1;
        u.account = "18911111111";
        u.password = "123456";
        u.nickname = "测试账号";
        u.token = "adsdsad";
        users.put(1, u);
    }

    int next() {
        return ++seq;
    }

    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    public User byToken(String token) {
        for (User u : users.values()) if (token.equals(u.token)) return u;
        return null;
    }

    public User byAccount(String account) {
        for (User u : users.values()) if (account.equals(u.account)) return u;
        return null;
    }

    // Seeding and test-only calls.

    /** A signed-in user with a fresh token. */
    public User addUser(String account, String nickname) {
        User u = new User();
        u.id = next();
        u.account = account;
        u.nickname = nickname;
        u.token = UUID.randomUUID().toString();
        users.put(u.id, u);
        return u;
    }

    /** Goods of seller on sale, category 1 (油画). */
    public Goods addGoods(int seller, String name, double price, int stock) {
        Goods g = new Goods();
        g.id = next();
        g.uid = seller;
        g.name = name;
        g.price = price;
        g.stock = stock;
        g.cateId = 1;
        g.catName = "油画";
        g.time = now();
        goods.put(g.id, g);
        return g;
    }

    public void addToCart(int uid, int goodsId, int count) {
        users.get(uid).cart.merge(goodsId, count, Integer::sum);
    }

    public void addCarrier(String sn, String name) {
        carriers.put(sn, name);
    }

    public Vip addVip(String name, double price, double oldPrice, int days) {
        Vip v = new Vip();
        v.id = next();
        v.name = name;
        v.price = price;
        v.oldPrice = oldPrice;
        v.days = days;
        vips.put(v.id, v);
        return v;
    }

    public Activity addTimeActivity(int goodsId, double price, long start, long end) {
        Activity a = new Activity();
        a.id = next();
        a.goods = goodsId;
        a.price = price;
        a.start = start;
        a.end = end;
        activities.put(a.id, a);
        return a;
    }

    public void setUpdate(int updateSwitch, String url) {
        this.updateSwitch = updateSwitch;
        this.updateUrl = url;
    }

    /** Ends a verification under review: passed gives verify 1 and userType, else verify 3. */
    public void reviewVerification(int uid, boolean passed, int userType) {
        User u = users.get(uid);
        u.verify = passed ? 1 : 3;
        if (passed) u.userType = userType;
    }

    public String lastCode(String phone) {
        return codes.get(phone);
    }

    /**
     * What an outside payment service reports: pays the shop order, recharge, VIP or packet of sn.
     * An order no longer unpaid (paid, cancelled, or a gift the seller transferred) is refused.
     */
    public synchronized boolean markPaid(String sn) {
        Pay p = pays.get(sn);
        if (p == null || p.paid || "order".equals(p.kind) && orders.get(p.target).payStatus != 0) return false;
        apply(p);
        return true;
    }

    public synchronized boolean markPaid(int orderId) {
        Order o = orders.get(orderId);
        return o != null && markPaid(o.sn);
    }

    // Money.

    Pay pay(String kind, int uid, int target, double amount) {
        Pay p = new Pay();
        p.id = next();
        p.sn = kind.toUpperCase().charAt(0) + String.valueOf(now()) + p.id;
        p.kind = kind;
        p.uid = uid;
        p.target = target;
        p.amount = Math.round(amount * 100) / 100.0;
        pays.put(p.sn, p);
        return p;
    }

    void bill(User u, double amount) {
        Bill b = new Bill();
        b.uid = u.id;
        b.price = Math.round(amount * 100) / 100.0;
        b.type = amount < 0 ? "支出" : "收入";
        b.time = now();
        u.balance = Math.round((u.balance + amount) * 100) / 100.0;
        bills.add(0, b);
    }

    /** Carries out what a paid Pay buys. */
    void apply(Pay p) {
        p.paid = true;
        p.time = now();
        User u = users.get(p.uid);
        switch (p.kind) {
            case "order" -> {
                Order o = orders.get(p.target);
                o.payStatus = 1;
                o.paid = now();
                for (Line l : o.lines) {
                    l.status = 2;
                    Goods g = goods.get(l.goods);
                    if (g != null) g.deal += l.num;
                }
            }
            case "recharge" -> bill(u, p.amount);
            case "vip" -> {
                u.vip = 1;
                u.vipEnd = Math.max(now(), u.vipEnd) + p.count * 86400L;
            }
            case "redpack" -> {
                Note n = notes.get(p.target);
                n.redpack = p.each;
                n.redpackNumber = p.count;
                n.shareTotal = p.amount;
                n.grabs.clear();
            }
            case "pkg" -> {
                Goods g = goods.get(p.target);
                g.pkg = (int) p.amount;
                g.pkgId = p.id;
                g.pkgEnd = p.time + p.count * 86400L;
            }
        }
    }

    /** A refund ends: the buyer gets the money back, taken from the seller if already paid out. */
    void refund(Return r) {
        r.status = 4;
        Line l = r.line;
        bill(users.get(l.order.buyer), r.money);
        if (l.status == 4) bill(users.get(l.order.seller), -r.money);
        Goods g = goods.get(l.goods);
        if (g != null && r.type == 2) g.stock += l.num;
    }
}

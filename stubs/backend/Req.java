package backend;

import backend.Store.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend server: one tag request (its params, the store, the signed-in
 * user) and the reply envelope the app's entities parse: code (8 success, 5 nothing more, 4 with
 * "token失效" for an unknown token), clientMessage, internalMessage, data.
 */
final class Req {
    final Store s;
    final Map<String, String> p;
    /** The server's own URL, for links it hands out. */
    final String base;

    Req(Store s, Map<String, String> p, String base) {
        this.s = s;
        this.p = p;
        this.base = base;
    }

    String str(String k) {
        String v = p.get(k);
        return v == null ? "" : v.trim();
    }

    int num(String k) {
        return (int) dbl(k);
    }

    double dbl(String k) {
        try {
            return Double.parseDouble(str(k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A comma-separated id list. */
    List<Integer> ids(String k) {
        List<Integer> ids = new ArrayList<>();
        for (String v : str(k).split(",")) {
            try {
                ids.add(Integer.parseInt(v.trim()));
            } catch (NumberFormatException ignored) {
            }
        }
        return ids;
    }

    /** The signed-in user; without a known token the request fails with "token失效". */
    User me() {
        User u = viewer();
        if (u == null) throw new Fail(4, "登录信息过期，请重新登录", "token失效");
        return u;
    }

    /** The signed-in user, or null for a guest; an unknown token fails as in me(). */
    User viewer() {
        String t = str("token");
        if (t.isEmpty()) return null;
        User u = s.byToken(t);
        if (u == null) throw new Fail(4, "登录信息过期，请重新登录", "token失效");
        return u;
    }

    /** The user person_id names, else the signed-in one. */
    User person() {
        int id = num("person_id");
        User u = id > 0 ? s.users.get(id) : me();
        if (u == null) throw new Fail(1, "用户不存在");
        return u;
    }

    /** Fails with code 2 on a wrong payment password, 3 when none is set. */
    void checkPayword(User u, String pwd) {
        if (u.payword == null) throw new Fail(3, "请先设置支付密码");
        if (!u.payword.equals(pwd)) throw new Fail(2, "支付密码错误，请重新输入");
    }

    /** Fails unless the posted code is the one last sent to phone; a code serves one try. */
    void checkCode(String phone) {
        if (!str("code").equals(s.codes.remove(phone))) throw new Fail(1, "验证码错误");
    }

    /** Takes amount from u's balance after checking the payment password in pwd. */
    void payFromBalance(User u, double amount) {
        checkPayword(u, str("pwd").isEmpty() ? str("password") : str("pwd"));
        if (u.balance + 1e-9 < amount) throw new Fail(3, "余额不足");
        s.bill(u, -amount);
    }

    /** Keeps the request as posted (feedback, reports, rebates, withdrawals), without its password. */
    void record(String kind, User u) {
        Map<String, String> rec = new LinkedHashMap<>(p);
        rec.remove("pwd");
        rec.put("kind", kind);
        if (u != null) rec.put("uid", String.valueOf(u.id));
        s.records.add(rec);
    }

    /** One page of rows by page (from 1) and length; an empty page has code 5. */
    Reply page(List<?> rows) {
        int len = num("length") > 0 ? num("length") : 10, from = (Math.max(1, num("page")) - 1) * len;
        List<?> slice = from >= rows.size() ? List.of() : rows.subList(from, Math.min(rows.size(), from + len));
        return slice.isEmpty() ? new Reply(5, "暂无更多数据", "no more data", new ArrayList<>(slice))
                : new Reply(8, "请求成功", "success", new ArrayList<>(slice));
    }

    static Reply ok(String message, Object data) {
        return new Reply(8, message, "success", data);
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static int bit(boolean b) {
        return b ? 1 : 0;
    }

    static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** A posted number: whole numbers stay whole, so int fields read them. */
    static Number number(double v) {
        return v == Math.rint(v) ? (Number) (long) v : (Number) v;
    }

    static final class Reply extends LinkedHashMap<String, Object> {
        Reply(int code, String client, String internal, Object data) {
            put("code", code);
            put("clientMessage", client);
            put("internalMessage", internal);
            if (data != null) put("data", data);
        }
    }

    static final class Fail extends RuntimeException {
        final Reply reply;

        Fail(int code, String message) {
            this(code, message, message);
        }

        Fail(int code, String message, String internal) {
            super(message);
            reply = new Reply(code, message, internal, null);
        }
    }
}

package backend;

import static backend.Req.bit;
import static backend.Req.m;
import static backend.Req.number;
import static backend.Store.now;

import backend.Req.Fail;
import backend.Req.Reply;
import backend.Store.Art;
import backend.Store.Comment;
import backend.Store.Goods;
import backend.Store.Grab;
import backend.Store.Invite;
import backend.Store.Link;
import backend.Store.Note;
import backend.Store.Topic;
import backend.Store.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Stand-in for the app's backend server: the account, profile and social tags (users, follows,
 * notes, topics, exhibitions, comments, praise, share links and red packets, recommenders).
 */
final class Social {
    private Social() {
    }

    /** The rows of all that pass f, newest first. */
    static <T> List<T> pick(Collection<T> all, Predicate<T> f) {
        List<T> rows = new ArrayList<>();
        for (T t : all) if (f.test(t)) rows.add(0, t);
        return rows;
    }

    static <T> int count(Collection<T> all, Predicate<T> f) {
        int n = 0;
        for (T t : all) if (f.test(t)) n++;
        return n;
    }

    static <T, R> List<R> map(List<T> rows, Function<T, R> f) {
        List<R> out = new ArrayList<>();
        for (T t : rows) out.add(f.apply(t));
        return out;
    }

    static int vip(User u) {
        return bit(u.vip == 1 && u.vipEnd > now());
    }

    static List<User> fans(Store s, User u) {
        return pick(s.users.values(), f -> f.follows.contains(u.id));
    }

    /** A user as the entities name one, seen by v (null for a guest). */
    static Map<String, Object> user(Store s, User u, User v) {
        int notes = count(s.notes.values(), n -> n.uid == u.id), works = count(s.goods.values(), g -> g.uid == u.id && !g.deleted),
                fans = fans(s, u).size(), att = bit(v != null && v.follows.contains(u.id));
        return m("client_user_id", u.id, "person_user_id", u.id, "nickname", u.nickname, "cnicakname", u.nickname,
                "nicakname", u.nickname, "name", u.nickname, "portrait", u.portrait, "cportrait", u.portrait,
                "user_type", u.userType, "cuser_type", u.userType, "cusertype", u.userType, "my_notes", notes, "cmy_notes", notes,
                "note", notes, "artwork_count", works, "cartwork_count", works, "goods", works, "attention_fans", fans,
                "cattention_fans", fans, "fans", fans, "is_attention", att, "together", att, "togeter", att, "follow", att,
                "is_vip", vip(u), "verify", u.verify, "account", u.account, "is_recommend", u.recommend,
                "recommend_fid", u.recommendFid, "recommend_level", u.recommend, "see_type", bit(v == u));
    }

    /** The author fields a note, topic, exhibition or comment carries. */
    static Map<String, Object> owner(Store s, int uid, User v) {
        User u = s.users.get(uid);
        return m("client_user_id", uid, "cnicakname", u.nickname, "cportrait", u.portrait, "cusertype", u.userType,
                "user_type", u.userType, "is_attention", bit(v != null && v.follows.contains(uid)));
    }

    /** The user fields of a sign-in (BaseEntity.DataBean). */
    static Map<String, Object> login(User u) {
        return m("account", u.account, "client_user_id", u.id, "is_set_password", u.setPassword, "is_tester", u.tester,
                "management", u.management, "nickname", u.nickname, "portrait", u.portrait, "qiye", u.qiye,
                "user_type", u.userType, "set_payword", bit(u.payword != null), "is_recommend", u.recommend,
                "is_vip", vip(u), "verify", u.verify, "rongyunToken", "rong" + u.id, "token", u.token);
    }

    static Map<String, Object> note(Store s, Note n, User v) {
        User u = s.users.get(n.uid);
        List<Object> topics = new ArrayList<>();
        for (int id : n.topics) {
            Topic t = s.topics.get(id);
            if (t != null) topics.add(m("topic_id", id, "topic_title", t.title));
        }
        Map<String, Object> m = m("note_id", n.id, "note_title", n.title, "ntitle", n.title, "note_content", n.content,
                "ncontent", n.content, "images", n.images, "notes_cover", n.cover, "cover", n.cover, "type", n.type,
                "ntype", n.type, "note_type", n.type, "create_time", n.time, "ncreate_time", n.time, "note_time", n.time,
                "praise_count", n.praises.size(), "content_count", count(s.comments.values(), c -> c.kind == 'n' && c.target == n.id),
                "is_praise", bit(v != null && n.praises.containsKey(v.id)), "is_share_money", bit(n.redpackNumber > 0),
                "redpack", n.redpack, "redpack_number", n.redpackNumber, "residue_number", n.redpackNumber - n.grabs.size(),
                "share_total", n.shareTotal, "goods_ids", n.goodsIds, "topic", topics,
                "client", m("client_user_id", u.id, "nickname", u.nickname, "user_type", u.userType, "portrait", u.portrait));
        m.putAll(owner(s, n.uid, v));
        return m;
    }

    static Map<String, Object> topic(Store s, Topic t, User v) {
        int notes = count(s.notes.values(), n -> n.topics.contains(t.id)), fans = count(s.users.values(), u -> u.topics.contains(t.id));
        int follows = bit(v != null && v.topics.contains(t.id));
        Map<String, Object> m = owner(s, t.uid, v);
        m.putAll(m("topic_id", t.id, "topic_title", t.title, "ntopic_title", t.title, "topic_content", t.content,
                "cover", t.cover, "ncover", t.cover, "status", 1, "fans_count", fans, "nfans_count", fans, "notes_count", notes,
                "nnotes_count", notes, "together_topic", follows, "together", follows,
                "together_person", bit(v != null && v.follows.contains(t.uid)), "see_type", bit(v != null && v.id == t.uid)));
        return m;
    }

    static Map<String, Object> art(Store s, Art a, User v) {
        User u = s.users.get(a.uid);
        Map<String, Object> m = owner(s, a.uid, v);
        m.putAll(m("art_exhibition_id", a.id, "title", a.title, "content", a.content, "cover", a.cover, "content_imgs", a.images,
                "tickets", number(a.tickets), "is_free", a.isFree, "is_hot", 0, "together", 0, "distance", 0, "address", a.address,
                "hotline", a.hotline, "longitude", a.longitude, "latitude", a.latitude, "begin_time", a.begin, "end_time", a.end,
                "province", a.province, "create_time", a.time,
                "clientArr", m("nickname", u.nickname, "portrait", u.portrait, "user_type", u.userType, "client_user_id", u.id)));
        return m;
    }

    /** A note comment (note_comment_id) or goods comment (goods_comment_id). */
    static Map<String, Object> comment(Store s, Comment c, User v) {
        boolean note = c.kind == 'n';
        Map<String, Object> m = owner(s, c.uid, v);
        m.putAll(m(note ? "note_comment_id" : "goods_comment_id", c.id, note ? "note_id" : "goods_id", c.target,
                "comment_desc", c.desc, "comment_praise", c.praises.size(), "is_praise", bit(v != null && c.praises.contains(v.id)),
                "children_comment_content", String.join("^", c.replies), "children_comment_count", c.replies.size(),
                "create_time", c.time, "is_collector", c.collector, "star", c.star, "is_top", c.top, "is_accept", c.accept));
        Goods g = note ? null : s.goods.get(c.target);
        if (g != null) m.putAll(m("suppliers_id", g.uid, "comment_pkg_amount", g.pkgEnd > now() ? g.pkg : 0));
        return m;
    }

    static Note note(Req r, String key) {
        Note n = r.s.notes.get(r.num(key));
        if (n == null) throw new Fail(1, "笔记不存在");
        return n;
    }

    static Topic topic(Req r) {
        Topic t = r.s.topics.get(r.num("topicid"));
        if (t == null) throw new Fail(1, "话题不存在");
        return t;
    }

    /** Income from goods bought through u's recommendation in a month. */
    static double income(Store s, User u, int year, int month) {
        double sum = 0;
        java.util.Calendar c = java.util.Calendar.getInstance();
        for (Store.Order o : s.orders.values()) {
            if (o.payStatus != 1) continue;
            c.setTimeInMillis(o.paid * 1000);
            if (c.get(java.util.Calendar.YEAR) != year || c.get(java.util.Calendar.MONTH) + 1 != month) continue;
            for (Store.Line l : o.lines) {
                Goods g = s.goods.get(l.goods);
                if (l.recommend == u.id && g != null) sum += g.commission * l.num;
            }
        }
        return Req.money(sum);
    }

    static void register(Map<String, Function<Req, Object>> t) {
        t.put("user_self", r -> {
            User u = r.person(), v = r.viewer();
            Map<String, Object> m = user(r.s, u, v);
            int praised = 0;
            for (Note n : r.s.notes.values()) if (n.uid == u.id) praised += n.praises.size();
            for (Goods g : r.s.goods.values()) if (g.uid == u.id && !g.deleted) praised += g.praises.size();
            m.putAll(m("info", u.info, "my_attention_count", u.follows.size(), "is_sign", bit(u.signer > 0), "my_praise_count", praised,
                    "company", u.signer > 0 ? r.s.users.get(u.signer).company : u.company, "poster_img", u.poster, "bgimg", u.bgimg,
                    "signer", count(r.s.users.values(), x -> x.signer == u.id)));
            return m;
        });
        t.put("user_abstract", r -> {
            User u = r.person(), v = r.viewer();
            return m("age", u.age, "city", u.city, "client_user_id", u.id, "end_time", u.vipEnd, "info", u.info,
                    "is_vip", vip(u), "nickname", u.nickname, "portrait", u.portrait, "poster_img", u.poster,
                    "province", u.province, "qiye_name", u.company, "save_qiye", bit(!u.company.isEmpty()),
                    "see_type", bit(v == u), "sex", u.sex, "url", r.base + "share?seetype=3&id=" + u.id,
                    "user_type", u.userType, "verify", u.verify);
        });
        t.put("user_self_updatetwo", r -> {
            User u = r.me();
            if (r.p.containsKey("portrait")) u.portrait = r.str("portrait");
            if (r.p.containsKey("nickname")) u.nickname = r.str("nickname");
            if (r.p.containsKey("sex")) u.sex = r.num("sex");
            if (r.p.containsKey("province")) u.province = r.str("province");
            if (r.p.containsKey("city")) u.city = r.str("city");
            if (r.p.containsKey("age")) u.age = r.num("age");
            if (r.p.containsKey("info")) u.info = r.str("info");
            return Req.ok("修改成功", null);
        });
        t.put("user_bgimg", r -> {
            User u = r.me();
            if (r.num("type") == 1) u.poster = r.str("bgimg");
            else u.bgimg = r.str("bgimg");
            return Req.ok("设置成功", null);
        });
        t.put("user_modify_pwd", r -> {
            User u = r.me();
            if (!u.password.equals(r.str("old_password"))) throw new Fail(1, "原密码错误");
            u.password = r.str("new_pwd");
            u.setPassword = 1;
            return Req.ok("修改成功", null);
        });
        t.put("user_set_payword", r -> {
            r.me().payword = r.str("pwd");
            return Req.ok("设置成功", null);
        });
        t.put("user_modify_payword", r -> {
            User u = r.me();
            if (u.payword == null || !u.payword.equals(r.str("old_password"))) throw new Fail(1, "原支付密码错误");
            u.payword = r.str("new_pwd");
            return Req.ok("修改成功", null);
        });
        t.put("tool_get_verify_code", r -> {
            if (r.str("phone").length() != 11) throw new Fail(1, "手机号码错误");
            r.s.codes.put(r.str("phone"), String.valueOf(100000 + new Random().nextInt(900000)));
            return Req.ok("验证码已发送", null);
        });
        t.put("user_register", r -> {
            String phone = r.str("account");
            if (r.s.byAccount(phone) != null) throw new Fail(1, "该手机号已注册");
            r.checkCode(phone);
            User u = r.s.addUser(phone, "用户" + phone.substring(Math.max(0, phone.length() - 4)));
            u.password = r.str("password");
            u.userType = r.num("user_type");
            u.province = r.str("province");
            u.city = r.str("city");
            return Req.ok("注册成功", null);
        });
        t.put("user_login", r -> {
            User u = r.s.byAccount(r.str("account"));
            if (u == null) throw new Fail(1, "账号不存在");
            if (r.num("login_type") == 1) r.checkCode(u.account);
            else if (u.password.isEmpty() || !u.password.equals(r.str("password"))) throw new Fail(1, "密码错误");
            return Req.ok("登录成功", login(u));
        });
        t.put("user_forget_pwd", r -> {
            User u = r.s.byAccount(r.str("phone"));
            if (u == null) throw new Fail(1, "该手机号未注册");
            r.checkCode(u.account);
            u.password = r.str("new_pwd");
            u.setPassword = 1;
            return Req.ok("密码已设置", null);
        });
        t.put("user_forget_payword", r -> {
            User u = r.s.byAccount(r.str("phone"));
            if (u == null) throw new Fail(1, "该手机号未注册");
            r.checkCode(r.str("phone"));
            u.payword = r.str("new_pwd");
            return Req.ok("支付密码已重置", null);
        });
        t.put("user_third_login", r -> {
            for (User u : r.s.users.values())
                if (u.openid != null && (u.openid.equals(r.str("openid")) || r.str("unionid").equals(u.unionid)))
                    return Req.ok("登录成功", login(u));
            throw new Fail(102, "该微信未绑定手机号");
        });
        t.put("user_third_bind_account", r -> {
            String phone = r.str("account");
            if (r.str("openid").isEmpty()) throw new Fail(1, "微信授权信息缺失");
            r.checkCode(phone);
            User u = r.s.byAccount(phone);
            if (u == null) {
                u = r.s.addUser(phone, "微信用户" + phone.substring(Math.max(0, phone.length() - 4)));
                u.setPassword = 0;
            }
            u.openid = r.str("openid");
            u.unionid = r.str("unionid");
            return Req.ok("绑定成功", m("token", u.token, "user_info", login(u), "user_type", u.userType));
        });
        t.put("user_enterprise_identification", r -> {
            User u = r.me();
            switch (r.num("step")) {
                case 1 -> {
                    u.company = r.str("company");
                    u.email = r.str("email");
                }
                case 2 -> {
                    u.realName = r.str("name");
                    u.idNumber = r.str("identification");
                    u.sex = r.num("sex");
                    u.birthday = r.str("birthday");
                    u.idAddress = r.str("address");
                    u.idFront = r.str("identification_photo");
                    u.idBack = r.str("verify_back_img");
                    if (u.userType == 1) u.verify = 2;
                }
                case 3 -> {
                    u.license = r.str("business_license_photo");
                    u.verify = 2;
                }
                default -> throw new Fail(1, "认证步骤错误");
            }
            return Req.ok("提交成功", null);
        });
        t.put("user_suggest", r -> {
            r.record("suggest", r.me());
            return Req.ok("感谢您的反馈", null);
        });
        t.put("user_search_topic", r -> {
            User v = r.viewer();
            return r.page(map(pick(r.s.topics.values(), x -> x.title.contains(r.str("keyword"))), x -> topic(r.s, x, v)));
        });
        t.put("user_self_attention", r -> {
            User u = r.person(), v = r.viewer();
            List<Map<String, Object>> list = r.num("type") == 2
                    ? map(new ArrayList<>(u.topics), id -> topic(r.s, r.s.topics.get(id), v))
                    : map(new ArrayList<>(u.follows), id -> user(r.s, r.s.users.get(id), v));
            for (Map<String, Object> o : list) o.put("see_type", u == v ? 1 : 2);
            return m("total_topic", u.topics.size(), "total_user", u.follows.size(), "list", r.page(list).get("data"));
        });
        t.put("user_self_fans", r -> {
            User u = r.person(), v = r.viewer();
            List<Map<String, Object>> list = map(fans(r.s, u), f -> user(r.s, f, v));
            for (Map<String, Object> o : list) o.put("see_type", u == v ? 1 : 2);
            return m("total_topic", u.topics.size(), "total_user", list.size(), "list", r.page(list).get("data"));
        });
        t.put("user_self_praise", r -> {
            User u = r.person(), v = r.viewer();
            if (r.num("type") == 2)
                return r.page(map(pick(r.s.goods.values(), g -> !g.deleted && g.praises.containsKey(u.id)), g -> Trade.goods(r.s, g, v)));
            return r.page(map(pick(r.s.notes.values(), n -> n.praises.containsKey(u.id)), n -> note(r.s, n, v)));
        });
        t.put("user_praise", r -> {
            User me = r.me();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Note n : r.s.notes.values())
                if (n.uid == me.id) n.praises.forEach((uid, time) -> {
                    Map<String, Object> m = note(r.s, n, me);
                    m.putAll(owner(r.s, uid, me));
                    m.putAll(m("nicakname", r.s.users.get(uid).nickname, "createtime", time, "type", 1));
                    rows.add(m);
                });
            for (Goods g : r.s.goods.values())
                if (g.uid == me.id && !g.deleted) g.praises.forEach((uid, time) -> {
                    Map<String, Object> m = Trade.goods(r.s, g, me);
                    m.putAll(owner(r.s, uid, me));
                    m.putAll(m("nicakname", r.s.users.get(uid).nickname, "createtime", time, "type", 2));
                    rows.add(m);
                });
            rows.sort(Comparator.comparingLong(x -> -((Number) x.get("createtime")).longValue()));
            return r.page(rows);
        });
        t.put("user_content", r -> {
            User me = r.me();
            List<Object> rows = new ArrayList<>();
            for (Comment c : pick(r.s.comments.values(), c -> c.uid != me.id)) {
                Note n = c.kind == 'n' ? r.s.notes.get(c.target) : null;
                Goods g = c.kind == 'g' ? r.s.goods.get(c.target) : null;
                if (n != null && n.uid == me.id)
                    rows.add(m("notesArr", m("message", c.desc, "note_id", n.id, "note_title", n.title, "note_type", n.type),
                            "type", 1, "client_user_id", c.uid, "create_time", c.time, "supply_id", me.id,
                            "pinglunzheArr", user(r.s, r.s.users.get(c.uid), me)));
                else if (g != null && g.uid == me.id) {
                    Map<String, Object> ga = Trade.goods(r.s, g, me);
                    ga.put("message", c.desc);
                    rows.add(m("goodsArr", ga, "type", 2, "client_user_id", c.uid, "create_time", c.time, "goods_id", g.id,
                            "supply_id", me.id, "pinglunzheArr", user(r.s, r.s.users.get(c.uid), me)));
                }
            }
            return r.page(rows);
        });
        t.put("user_note", r -> {
            User u = r.person(), v = r.viewer();
            if (r.num("see_type") == 1) return r.page(map(pick(r.s.notes.values(), n -> n.uid == u.id), n -> note(r.s, n, v)));
            return r.page(map(pick(r.s.arts.values(), a -> a.uid == u.id), a -> art(r.s, a, v)));
        });
        t.put("user_note_opera", r -> {
            User me = r.me();
            return r.page(map(pick(r.s.notes.values(), n -> n.uid == me.id), n -> note(r.s, n, me)));
        });
        t.put("user_del_note", r -> {
            User me = r.me();
            for (int id : r.ids("noteids")) {
                Note n = r.s.notes.get(id);
                if (n != null && n.uid == me.id) {
                    r.s.notes.remove(id);
                    r.s.comments.values().removeIf(c -> c.kind == 'n' && c.target == id);
                }
            }
            return Req.ok("删除成功", null);
        });
        t.put("invitation", r -> {
            User me = r.me(), to = r.s.users.get(r.num("client_user_id"));
            if (to == null || to == me) throw new Fail(1, "不能邀请该用户");
            for (Invite i : r.s.invites.values())
                if (i.group == 3 && i.from == me.id && i.to == to.id && i.status == 0) throw new Fail(1, "已邀请，请等待对方同意");
            invite(r.s, 3, me.id, to.id, "");
            return Req.ok("邀请已发送", null);
        });
        t.put("user_invitation", r -> {
            User me = r.me();
            Invite i = r.s.invites.get(r.num("invite_id"));
            if (i == null || i.group != 3 || i.to != me.id || i.status != 0) throw new Fail(1, "邀请不存在或已处理");
            i.status = r.num("type") == 1 ? 1 : 2;
            if (i.status == 1) {
                me.recommend = 1;
                me.recommendFid = i.from;
            }
            return Req.ok(i.status == 1 ? "已同意邀请" : "已拒绝邀请", null);
        });
        t.put("search_recommend", r -> {
            User me = r.me(), u = r.s.byAccount(r.str("mobile"));
            if (u == null) throw new Fail(1, "未找到该用户");
            int status = -1;
            for (Invite i : r.s.invites.values()) if (i.group == 3 && i.from == me.id && i.to == u.id) status = i.status;
            Map<String, Object> m = user(r.s, u, me);
            m.put("status", u.recommendFid == me.id ? 1 : status);
            return m;
        });
        t.put("user_assure", r -> {
            User me = r.me();
            int y = r.num("year"), mo = r.num("month");
            double mine = income(r.s, me, y, mo), direct = 0, indirect = 0;
            List<Object> rows = new ArrayList<>();
            for (User u : pick(r.s.users.values(), x -> x.recommendFid == me.id)) {
                List<User> subs = pick(r.s.users.values(), x -> x.recommendFid == u.id);
                double own = income(r.s, u, y, mo), below = 0;
                for (User x : subs) below += income(r.s, x, y, mo);
                direct += own;
                indirect += below;
                Map<String, Object> m = user(r.s, u, me);
                m.putAll(m("goods_total", count(r.s.goods.values(), g -> g.uid == u.id && !g.deleted), "max_user_total", own,
                        "min_user", subs.size(), "min_goods_total", count(r.s.goods.values(), g -> subs.stream().anyMatch(x -> x.id == g.uid)),
                        "min_goods_price", Req.money(below)));
                rows.add(m);
            }
            // A recommender earns a tenth of what those they brought in earn, and a twentieth one level further.
            double max = Req.money(direct / 10), min = Req.money(indirect / 20);
            return m("actual_price", Req.money(mine + max + min), "my_price", mine, "max_total_price", max, "min_total_price", min,
                    "user", user(r.s, me, me), "max_user", rows);
        });
        t.put("user_save_signed", r -> {
            r.me();
            User u = r.s.users.get(r.num("client_user_id"));
            if (u == null || r.s.users.get(r.num("company_user_id")) == null) throw new Fail(1, "用户不存在");
            if (offer(r, 1, r.num("company_user_id"), u.id, r.str("ratio")) == 1) u.signer = r.num("company_user_id");
            return Req.ok("操作成功", null);
        });
        t.put("user_save_belongs", r -> {
            Goods g = r.s.goods.get(r.num("goods_id"));
            if (g == null) throw new Fail(1, "作品不存在");
            if (offer(r, 2, r.num("promulgator"), r.num("client_user_id"), String.valueOf(g.id)) == 1)
                g.originalUser = r.num("client_user_id");
            return Req.ok("操作成功", null);
        });
        t.put("user_notice", r -> {
            User me = r.me();
            return r.page(map(pick(r.s.invites.values(), i -> i.to == me.id), i -> notice(r.s, i)));
        });
        t.put("user_self_signed", r -> {
            User u = r.person(), v = r.viewer();
            return map(pick(r.s.users.values(), x -> x.signer == u.id), x -> user(r.s, x, v));
        });

        t.put("discover_attention_person", r -> {
            User me = r.me(), u = r.s.users.get(r.num("personid"));
            if (u == null || u == me) throw new Fail(1, u == null ? "用户不存在" : "不能关注自己");
            if (me.follows.remove(u.id)) return new Reply(8, "已取消关注", "成功取消关注该用户", null);
            me.follows.add(u.id);
            return new Reply(8, "关注成功", "关注该用户成功", null);
        });
        t.put("discover_attention_topic", r -> {
            User me = r.me();
            Topic x = topic(r);
            if (me.topics.remove(x.id)) return new Reply(8, "已取消关注", "取消关注话题成功", null);
            me.topics.add(x.id);
            return new Reply(8, "关注成功", "关注话题成功", null);
        });
        t.put("discover_note_praise", r -> {
            User me = r.me();
            Note n = note(r, "noteid");
            if (n.praises.remove(me.id) != null) return new Reply(105, "取消点赞成功", "unpraised", null);
            n.praises.put(me.id, now());
            return new Reply(104, "点赞成功", "praised", null);
        });
        t.put("discover_content_praise", r -> {
            User me = r.me();
            Comment c = r.s.comments.get(r.num("contentid"));
            if (c == null || c.kind != 'n') throw new Fail(1, "评论不存在");
            if (c.praises.remove(me.id)) return new Reply(104, "取消点赞成功", "unpraised", null);
            c.praises.add(me.id);
            return new Reply(104, "点赞成功", "praised", null);
        });
        t.put("discover_note_detail_list", r -> {
            User v = r.viewer();
            return r.page(map(new ArrayList<>(note(r, "noteid").praises.keySet()), uid -> user(r.s, r.s.users.get(uid), v)));
        });
        t.put("discover_note_detail", r -> {
            User v = r.viewer();
            Note n = note(r, "noteid");
            List<String> goods = List.of(n.goodsIds.split(","));
            Map<String, Object> m = note(r.s, n, v);
            // The detail names its author under nicakname, without the c prefix.
            m.put("nicakname", m.remove("cnicakname"));
            // count: the likers, which the tenth avatar of the likes row shows.
            m.putAll(m("count", n.praises.size(), "likes", map(new ArrayList<>(n.praises.keySet()), uid -> {
                User u = r.s.users.get(uid);
                return m("client_user_id", uid, "nickname", u.nickname, "portrait", u.portrait, "user_type", u.userType);
            }), "goods", map(pick(r.s.goods.values(), g -> !g.deleted && goods.contains(String.valueOf(g.id))), g -> Trade.goods(r.s, g, v))));
            return m;
        });
        t.put("discover_note_content", r -> {
            User v = r.viewer();
            int id = note(r, "noteid").id;
            return r.page(map(pick(r.s.comments.values(), c -> c.kind == 'n' && c.target == id), c -> comment(r.s, c, v)));
        });
        t.put("discover_follow_list", r -> {
            User me = r.me();
            return r.page(map(pick(r.s.notes.values(), n -> me.follows.contains(n.uid)), n -> note(r.s, n, me)));
        });
        t.put("discover_made_note", r -> {
            User me = r.me();
            Note n = new Note();
            n.id = r.s.next();
            n.uid = me.id;
            n.title = r.str("note_title");
            n.content = r.str("note_content");
            n.images = r.str("images");
            n.type = r.num("type");
            n.goodsIds = r.str("goods_ids");
            n.topics = r.ids("topic");
            n.topics.removeIf(id -> !r.s.topics.containsKey(id));
            n.cover = !r.str("notes_cover").isEmpty() ? r.str("notes_cover") : n.images.split(",")[0];
            n.time = now();
            if (n.title.isEmpty() && n.content.isEmpty()) throw new Fail(1, "请输入笔记内容");
            r.s.notes.put(n.id, n);
            return Req.ok("发布成功", null);
        });
        t.put("discover_made_topic", r -> {
            User me = r.me();
            if (r.str("topic_title").isEmpty()) throw new Fail(1, "请输入话题名称");
            for (Topic x : r.s.topics.values()) if (x.title.equals(r.str("topic_title"))) throw new Fail(1, "该话题已存在");
            Topic x = new Topic();
            x.id = r.s.next();
            x.uid = me.id;
            x.title = r.str("topic_title");
            x.content = r.str("topic_content");
            x.cover = r.str("cover");
            x.time = now();
            r.s.topics.put(x.id, x);
            return Req.ok("发布成功", null);
        });
        t.put("discover_made_art", r -> {
            User me = r.me();
            Art a = new Art();
            a.id = r.s.next();
            a.uid = me.id;
            a.title = r.str("title");
            a.content = r.str("content");
            a.cover = r.str("cover");
            a.images = r.str("content_imgs");
            a.tickets = r.dbl("tickets");
            a.begin = (long) r.dbl("begin_time");
            a.end = (long) r.dbl("end_time");
            a.longitude = r.dbl("longitude");
            a.latitude = r.dbl("latitude");
            a.province = r.str("province");
            a.address = r.str("address");
            a.hotline = r.str("hotline");
            a.isFree = r.num("is_free");
            a.time = now();
            if (a.title.isEmpty() || a.end < a.begin) throw new Fail(1, "展讯信息不完整");
            r.s.arts.put(a.id, a);
            return Req.ok("发布成功", null);
        });
        t.put("discover_user_art", r -> {
            User me = r.me();
            return r.page(map(pick(r.s.arts.values(), a -> a.uid == me.id), a -> art(r.s, a, me)));
        });
        t.put("discover_delete_art", r -> {
            User me = r.me();
            Art a = r.s.arts.get(r.num("art_id"));
            if (a == null || a.uid != me.id) throw new Fail(1, "展讯不存在");
            r.s.arts.remove(a.id);
            return Req.ok("删除成功", null);
        });
        t.put("discover_made_note_content", r -> {
            User me = r.me();
            return Req.ok("评论成功", comment(r.s, newComment(r, 'n', note(r, "note_id").id, me), me));
        });
        t.put("discover_note_content_rep", r -> reply(r, 'n', "content_id"));
        t.put("discover_search_one", r -> {
            User v = r.viewer();
            String k = r.str("keyword");
            // type 1 searches notes, 2 users.
            if (r.num("type") == 1)
                return r.page(map(pick(r.s.notes.values(), n -> n.title.contains(k) || n.content.contains(k)), n -> note(r.s, n, v)));
            return r.page(map(pick(r.s.users.values(), u -> u.nickname.contains(k) || u.account.equals(k)), u -> user(r.s, u, v)));
        });
        t.put("discover_topic", r -> {
            User v = r.viewer();
            List<Map<String, Object>> rows = map(pick(r.s.topics.values(), x -> true), x -> topic(r.s, x, v));
            rows.sort(Comparator.comparingInt(x -> -(int) x.get("notes_count")));
            return rows;
        });
        t.put("discover_topic_detail_one", r -> topic(r.s, topic(r), r.viewer()));
        t.put("discover_topic_detail_two", r -> {
            User v = r.viewer();
            Topic x = topic(r);
            List<Note> rows = pick(r.s.notes.values(), n -> n.topics.contains(x.id));
            if (r.num("type") == 1) rows.sort(Comparator.comparingInt(n -> -n.praises.size()));
            return r.page(map(rows, n -> note(r.s, n, v)));
        });
        t.put("discover_joint_link", r -> {
            User me = r.me();
            Link l = new Link();
            l.id = r.s.next();
            l.uid = me.id;
            l.seetype = r.num("seetype");
            l.target = r.num("id");
            l.rebate = r.str("rebate_amount");
            l.recommend = r.num("recommend_id");
            boolean known = switch (l.seetype) {
                case 1 -> r.s.notes.containsKey(l.target);
                case 2 -> r.s.goods.containsKey(l.target);
                case 3 -> r.s.users.containsKey(l.target);
                default -> false;
            };
            if (!known) throw new Fail(1, "分享内容不存在");
            r.s.links.put(l.id, l);
            // An https link, as a real server gives (the app never fetches it), with what the app sent.
            String type = l.seetype == 1 ? "&notetype=" + r.num("notetype") : l.seetype == 3 ? "&usertype=" + r.num("usertype") : "";
            return m("link", r.base.replaceFirst("^http:", "https:") + "share?seetype=" + l.seetype + "&id=" + l.target + "&link=" + l.id + type);
        });
        t.put("discover_made_report", r -> {
            User me = r.me();
            int id = r.num("report_user_id");
            boolean known = switch (r.num("type")) {
                case 1 -> r.s.notes.containsKey(id);
                case 2 -> r.s.goods.containsKey(id);
                default -> r.s.users.containsKey(id);
            };
            if (!known) throw new Fail(1, "举报内容不存在");
            r.record("report", me);
            return Req.ok("举报成功，我们会尽快处理", null);
        });
        t.put("discover_get_share_redpack", r -> {
            User me = r.me();
            Note n = note(r, "noteid");
            if (n.redpackNumber == 0) throw new Fail(1, "该笔记没有分享红包");
            for (Grab g : n.grabs) if (g.uid == me.id) throw new Fail(1, "您已领取过该红包");
            if (n.grabs.size() >= n.redpackNumber) throw new Fail(1, "红包已领完");
            Grab g = new Grab();
            g.id = r.s.next();
            g.uid = me.id;
            g.money = n.redpack;
            g.time = now();
            n.grabs.add(g);
            r.s.bill(me, g.money);
            return Req.ok("恭喜获得红包" + g.money + "元", null);
        });
        t.put("discover_share_redpack_record", r -> {
            Note n = note(r, "noteid");
            List<Object> rows = new ArrayList<>();
            for (Grab g : n.grabs)
                rows.add(0, m("client_user_id", g.uid, "create_time", g.time, "nickname", r.s.users.get(g.uid).nickname,
                        "note_id", n.id, "redpack", g.money, "redpack_id", g.id));
            return m("redpack_number", n.redpackNumber, "residue_number", n.redpackNumber - n.grabs.size(), "record", rows);
        });
    }

    /** Keeps a new invitation of from to to in group (see Store.Invite). */
    static Invite invite(Store s, int group, int from, int to, String text) {
        Invite i = new Invite();
        i.id = s.next();
        i.group = group;
        i.from = from;
        i.to = to;
        i.text = text;
        s.invites.put(i.id, i);
        return i;
    }

    /**
     * A signing (group 1) or ownership (group 2) offer of from to to, text its ratio or goods id:
     * type 0 sends it, 1 agrees to and 2 refuses the open one. Answers the offer's status.
     */
    static int offer(Req r, int group, int from, int to, String text) {
        if (r.num("type") == 0) return invite(r.s, group, from, to, text).status;
        for (Invite i : r.s.invites.values())
            if (i.group == group && i.from == from && i.to == to && i.text.equals(text) && i.status == 0)
                return i.status = r.num("type") == 1 ? 1 : 2;
        throw new Fail(1, "邀约不存在或已处理");
    }

    /** An invitation as its invitee's notice (MineNoticeEntity). */
    static Map<String, Object> notice(Store s, Invite i) {
        User from = s.users.get(i.from);
        Goods g = i.group == 2 ? s.goods.get(Integer.valueOf(i.text)) : null;
        String word = i.group == 1 ? from.nickname + "邀请您签约，分成比例" + i.text + "%"
                : g != null ? from.nickname + "请您认领作品《" + g.name + "》" : from.nickname + "邀请您成为推荐师";
        return m("message_id", i.id, "btn_group", i.group, "status", i.status, "promulgator", i.from, "client_user_id", i.to,
                "text", i.text, "word_content", word, "user_type", from.userType, "createtime", i.time, "style_type", 0);
    }

    /** A new comment of me on note ('n') or goods ('g') target, from comment_desc. */
    static Comment newComment(Req r, int kind, int target, User me) {
        if (r.str("comment_desc").isEmpty()) throw new Fail(1, "请输入评论内容");
        Comment c = new Comment();
        c.id = r.s.next();
        c.kind = kind;
        c.target = target;
        c.uid = me.id;
        c.desc = r.str("comment_desc");
        c.time = now();
        r.s.comments.put(c.id, c);
        return c;
    }

    /** Adds a reply to a note ('n') or goods ('g') comment; answers all its replies. */
    static Object reply(Req r, int kind, String key) {
        User me = r.me();
        Comment c = r.s.comments.get(r.num(key));
        if (c == null || c.kind != kind) throw new Fail(1, "评论不存在");
        if (r.str("comment_desc").isEmpty()) throw new Fail(1, "请输入回复内容");
        c.replies.add(me.nickname + "/*" + r.str("comment_desc"));
        return Req.ok("回复成功", m("children_comment_content", String.join("^", c.replies)));
    }
}

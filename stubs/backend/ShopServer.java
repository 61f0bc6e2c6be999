package backend;

import static backend.Req.m;

import backend.Req.Fail;
import backend.Req.Reply;
import backend.Store.Line;
import backend.Store.Order;
import backend.Store.Return;
import backend.Store.User;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

/**
 * Stand-in for the app's backend server, on the JDK's HTTP server with an in-memory Store, on a
 * free loopback port. It answers the tags the app posts (base URL + tag, form or query params,
 * "tag " with a trailing space too) and the outside hosts the app names, each reached through a
 * setting pointed at baseUrl(): OSS puts and deletes (ossEndpoint(), its own listener, since the
 * OSS SDK sends "PUT //key" to an address endpoint and the JDK's HTTP server refuses that target),
 * objects served back at baseUrl() + key, the update check (any path ending /check), express
 * traces (/gxali?n=&t=), WeChat sign-in (/sns/oauth2/access_token, /sns/userinfo) and
 * cn.veltelio's config server (POST JSON to /config/v2, /marketing/v2, /event/v2).
 */
public final class ShopServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Map<String, Function<Req, Object>> TAGS = new HashMap<>();

    static {
        Social.register(TAGS);
        Trade.register(TAGS);
    }

    public final Store store = new Store();
    private final HttpServer http;
    private final ServerSocket oss;
    private final AtomicInteger open = new AtomicInteger();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "shop-server");
        t.setDaemon(true);
        return t;
    });

    private ShopServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
        oss = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        pool.execute(() -> {
            while (!oss.isClosed()) {
                try {
                    Socket socket = oss.accept();
                    pool.execute(() -> oss(socket));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    /** Starts a server on a free loopback port. */
    public static ShopServer start() {
        try {
            return new ShopServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Like "http://127.0.0.1:PORT/": the app's base URL, and the public prefix of uploaded objects. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The OSS endpoint, "http://127.0.0.1:PORT2", for UrlConfig.ossEndpoint. */
    public String ossEndpoint() {
        return "http://127.0.0.1:" + oss.getLocalPort();
    }

    public void stop() {
        http.stop(0);
        try {
            oss.close();
        } catch (IOException ignored) {
        }
        pool.shutdownNow();
    }

    /** True while no request to the base URL is being answered. */
    public boolean idle() {
        return open.get() == 0;
    }

    private void handle(HttpExchange x) throws IOException {
        open.incrementAndGet();
        try {
            String method = x.getRequestMethod(), path = x.getRequestURI().getPath().replaceFirst("^/+", "/");
            byte[] body = x.getRequestBody().readAllBytes();
            Map<String, String> p = new LinkedHashMap<>();
            form(x.getRequestURI().getRawQuery(), p);
            String type = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
            if (type.contains("x-www-form-urlencoded")) form(new String(body, StandardCharsets.UTF_8), p);
            String key = path.replaceFirst("^/+(vennart-cdn/)?", "");
            synchronized (store) {
                if (method.equals("GET") && store.objects.containsKey(key)) {
                    String mime = URLConnection.guessContentTypeFromName(key);
                    send(x, 200, mime == null ? "application/octet-stream" : mime, store.objects.get(key));
                } else {
                    Object out;
                    if (path.endsWith("/check")) out = m("result", true, "resultDesc", "ok", "switch", store.updateSwitch, "url", store.updateUrl);
                    else if (path.equals("/gxali")) out = traces(p.getOrDefault("n", ""), p.getOrDefault("t", ""));
                    else if (path.startsWith("/sns/")) out = wechat(path, p);
                    else if (path.matches(".*/(config|marketing|event)/v2")) out = veltelio(path, body);
                    else out = tag(path.substring(1).trim(), p);
                    int code = out instanceof Reply r && r.get("code") instanceof Integer c && c >= 400 ? c : 200;
                    send(x, code, "application/json; charset=utf-8",
                            GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
                }
            }
        } finally {
            x.close();
            open.decrementAndGet();
        }
    }

    /** One OSS request, PUT or DELETE of an object signed with a key tool_assume_role handed out. */
    private void oss(Socket socket) {
        try (socket; InputStream in = new BufferedInputStream(socket.getInputStream()); OutputStream out = socket.getOutputStream()) {
            String[] line = line(in).split(" ");
            Map<String, String> h = new HashMap<>();
            for (String l = line(in); !l.isEmpty(); l = line(in))
                if (l.indexOf(':') > 0) h.put(l.substring(0, l.indexOf(':')).trim().toLowerCase(), l.substring(l.indexOf(':') + 1).trim());
            byte[] body = in.readNBytes(Integer.parseInt(h.getOrDefault("content-length", "0")));
            String key = URLDecoder.decode(line[1].split("\\?")[0].replaceFirst("^/+(vennart-cdn/)?", "").replace("+", "%2B"), StandardCharsets.UTF_8);
            String auth = h.getOrDefault("authorization", ""), reply;
            synchronized (store) {
                // Only the AccessKeyId part of the Authorization header is checked here, and the
                // signature after the colon is ignored. Real OSS recomputes the signature and
                // refuses a mismatch with SignatureDoesNotMatch.
                if (!auth.startsWith("OSS ") || !store.accessKeys.contains(auth.substring(4).split(":")[0]))
                    reply = "403 Forbidden\r\nContent-Type: application/xml\r\nContent-Length: 46\r\n\r\n<Error><Code>InvalidAccessKeyId</Code></Error>";
                else if (line[0].equals("PUT")) {
                    store.objects.put(key, body);
                    reply = "200 OK\r\nETag: \"" + Trade.md5(body).toUpperCase() + "\"\r\nContent-Length: 0\r\n\r\n";
                } else if (line[0].equals("DELETE")) {
                    store.objects.remove(key);
                    reply = "204 No Content\r\n\r\n";
                } else reply = "405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n";
            }
            out.write(("HTTP/1.1 " + reply.replaceFirst("\r\n", "\r\nx-oss-request-id: " + UUID.randomUUID() + "\r\nConnection: close\r\n"))
                    .getBytes(StandardCharsets.UTF_8));
        } catch (IOException | RuntimeException ignored) {
        }
    }

    private static String line(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int c = in.read(); c >= 0 && c != '\n'; c = in.read()) if (c != '\r') sb.append((char) c);
        return sb.toString();
    }

    private static void form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange x, int status, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, body == null ? -1 : body.length);
        if (body != null) try (OutputStream out = x.getResponseBody()) {
            out.write(body);
        }
    }

    private Object tag(String tag, Map<String, String> p) {
        Function<Req, Object> h = TAGS.get(tag);
        if (h == null) return new Reply(404, "接口不存在", "unknown tag " + tag, null);
        try {
            Object out = h.apply(new Req(store, p, baseUrl()));
            return out instanceof Reply ? out : Req.ok("请求成功", out);
        } catch (Fail f) {
            return f.reply;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return new Reply(500, "服务器错误", e.toString(), null);
        }
    }

    /** The express service's trace of a shipment (goods or goods sent back) by its number. */
    private Object traces(String number, String carrier) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (Order o : store.orders.values())
            for (Line l : o.lines) {
                Return r = l.ret;
                boolean goods = l.status >= 3 && l.code.equals(number), back = r != null && r.status >= 3 && r.code.equals(number);
                if (number.isEmpty() || !(goods || back) || !(carrier.isEmpty() || carrier.equals(goods ? l.carrierSn : r.carrierSn))) continue;
                User from = store.users.get(goods ? o.seller : o.buyer);
                List<Object> steps = new ArrayList<>();
                steps.add(m("AcceptTime", f.format(new Date((goods ? l.shipped : r.time) * 1000)),
                        "AcceptStation", "快件已由" + from.nickname + "交寄" + (from.city.isEmpty() ? "" : "，" + from.city)));
                boolean done = goods ? l.status == 4 : r.status == 4 || r.status == 9;
                if (done) steps.add(0, m("AcceptTime", f.format(new Date((goods ? l.received : r.time) * 1000)),
                        "AcceptStation", "快件已签收" + (goods ? "，签收人：" + o.consignee : "")));
                return m("LogisticCode", number, "ShipperCode", carrier, "State", done ? "3" : "2", "Success", true, "Traces", steps);
            }
        return m("LogisticCode", number, "ShipperCode", carrier, "Success", false, "Reason", "暂无物流信息");
    }

    /** WeChat sign-in: a code buys an access token for the openid it stands for. */
    private Object wechat(String path, Map<String, String> p) {
        if (path.endsWith("/oauth2/access_token")) {
            String code = p.getOrDefault("code", "");
            // Any non-empty code is accepted and always maps to the same openid, and appid and
            // secret are never read. WeChat requires both and honours each code only once.
            if (code.isEmpty()) return m("errcode", 40029, "errmsg", "invalid code");
            String token = UUID.randomUUID().toString().replace("-", ""), openid = "o" + Trade.md5(code.getBytes(StandardCharsets.UTF_8));
            store.wxTokens.put(token, openid);
            // The refresh_token here is the access token itself, while WeChat issues a separate
            // refresh token.
            return m("access_token", token, "expires_in", 7200, "refresh_token", token, "openid", openid, "scope", "snsapi_userinfo");
        }
        String openid = store.wxTokens.get(p.getOrDefault("access_token", ""));
        if (openid == null || !openid.equals(p.get("openid"))) return m("errcode", 40001, "errmsg", "invalid access_token");
        // The profile is fixed, with the nickname 微信用户 and an empty headimgurl, whatever the
        // openid. WeChat returns the user's own profile.
        return m("openid", openid, "unionid", "u" + openid.substring(1), "nickname", "微信用户", "headimgurl", "");
    }

    /** cn.veltelio's server: its service config, marketing items by windowKey, and events kept as posted. */
    private Object veltelio(String path, byte[] body) {
        String json = new String(body, StandardCharsets.UTF_8);
        Map<?, ?> in = GSON.fromJson(json.isEmpty() ? "{}" : json, Map.class);
        if (path.endsWith("/config/v2"))
            return m("code", 200, "msg", "ok", "data", m("dpt", System.currentTimeMillis(), "ce", false, "jcn", store.whiteList,
                    "sp", store.sharePlatforms, "st", store.sendStrategy));
        if (path.endsWith("/event/v2")) {
            store.events.add(json);
            return m("code", 200, "msg", "ok");
        }
        return m("code", 200, "msg", "ok", "data", store.marketing.getOrDefault(String.valueOf(in.get("windowKey")), List.of()));
    }
}

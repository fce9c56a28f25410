/*
 * Stand-in for the game SDK's server (not the real service): an in-memory HTTP server on the JDK's
 * com.sun.net.httpserver that answers every endpoint of com.ixtania.gamesdk.config.Api as
 * {"status":"success"|"fail","data":{...}}; a fail's data holds error_code and error. GET params
 * come in the query string, POST params in a form body. Each request must carry
 * sign = MD5(MD5(sorted "k=v" of all other params, joined by "&").toLowerCase() + "YOUR_SIGN_SECRET")
 * in upper-case hex, as network.ApiRequest makes it. Accounts, sessions, email codes ("mailed" by
 * printing them and keeping them in the outbox), social binds and pay orders live in memory only.
 * Like a real server's access log, it keeps each request's method and URL (path and query string).
 * In the user JSON, bindings lists "1" email, "6" Facebook, "7" Google; a guest has none.
 * A purchase that verifyGoogle accepts, or that consumeGoogle is asked for, is consumed on Play's
 * side: in-process it leaves the billing stand-in's owned purchases (run alone, there are none).
 *
 * Error codes:
 *   10000  verifyGoogle: busy, retry (only through failNext)
 *   10001  getSocialId: the social token is bound to no account
 *   10002  session not found
 *   10003  bad or missing sign
 *   10004  missing or invalid parameter (also a product_id that does not match the order)
 *   10005  wrong or expired email code
 *   10006  invalid, used or expired email_code_key (or one for another email or type)
 *   10007  bind: this Facebook account is bound to another account
 *   10008  bind: this Google account is bound to another account
 *   10009  email already bound (sendCode type 1, bindMail)
 *   10010  verifyGoogle: pay order not found
 *   10011  no account with this email (getMailUser, sendCode type 2, resetPassword, udpPassword)
 *   10012  wrong password (getMailUser, udpPassword)
 *   10013  purchase already consumed, or the order was paid by another purchase
 *   10014  unknown endpoint
 *   10015  config: init refused (only through failNext; the SDK throws on it)
 *   11010  verifyGoogle: payment pending (only through failNext)
 *   11016  orderId: an earlier payment is pending (only through failNext)
 */
package sdkserver;

import com.alibaba.fastjson.JSONObject;
import com.android.billingclient.api.BillingClient;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class SdkServer {
    static final String SECRET = "YOUR_SIGN_SECRET";
    static final long CODE_TTL = 10 * 60_000L, KEY_TTL = 30 * 60_000L;

    static final class Account {
        String userid, token, email, password;
        final List<String> bindings = new ArrayList<>();
        final Map<Integer, String> social = new HashMap<>();
    }

    static final class Order {
        String id, cpOrderId, productId, goods, amount, currency, extData, gOrderId, status = "issued";
    }

    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String error) {
            super(error);
            this.code = code;
        }
    }

    private final HttpServer http;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new HashMap<>();   // userid
    private final Map<String, Account> sessions = new HashMap<>();   // session id
    private final Map<String, Account> devices = new HashMap<>();    // udid
    private final Map<String, Account> socials = new HashMap<>();    // type + ":" + token
    private final Map<String, String[]> codes = new HashMap<>();     // email|type -> {code, expiry}
    private final Map<String, String[]> codeKeys = new HashMap<>();  // key -> {email|type, expiry}
    private final Map<String, Order> orders = new HashMap<>();
    private final Set<String> consumed = new HashSet<>();            // g_order_id
    private final Map<String, String> lastCodes = new HashMap<>();
    private final List<String> outbox = new ArrayList<>();
    private final List<String> accessLog = new ArrayList<>();
    private final Map<String, Deque<Fail>> forced = new HashMap<>();
    private int nextUser = 100001, nextOrder = 1;

    private SdkServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::exchange);
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port). */
    public static SdkServer start(int port) throws IOException {
        SdkServer server = new SdkServer(port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        SdkServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("SdkServer (stand-in) listening on " + server.base());
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String base() {
        return "http://127.0.0.1:" + port();
    }

    /** The last code mailed to this address, or null. */
    public synchronized String lastCode(String email) {
        return lastCodes.get(email.toLowerCase());
    }

    /** Every mail "sent" so far, one line each. */
    public synchronized List<String> outbox() {
        return new ArrayList<>(outbox);
    }

    /** Every request so far as "METHOD /path?query", one line each. */
    public synchronized List<String> accessLog() {
        return new ArrayList<>(accessLog);
    }

    /** The userid bound to this social token (type 6 Facebook, 7 Google), or null. */
    public synchronized String userOfSocial(int type, String token) {
        Account a = socials.get(type + ":" + token);
        return a == null ? null : a.userid;
    }

    /** issued or verified; null for an unknown order. */
    public synchronized String orderStatus(String orderId) {
        Order o = orders.get(orderId);
        return o == null ? null : o.status;
    }

    /** For tests: the next request to path answers this failure, once per call. */
    public synchronized void failNext(String path, int code, String error) {
        forced.computeIfAbsent(path, k -> new ArrayDeque<>()).add(new Fail(code, error));
    }

    /** For tests: an account with this email and password; returns its userid. */
    public synchronized String addMailAccount(String email, String password) {
        Account a = newAccount();
        a.email = email;
        a.password = password;
        a.bindings.add("1");
        return a.userid;
    }

    /** For tests: an account bound to this social token (6 Facebook, 7 Google); returns its userid. */
    public synchronized String addSocialAccount(int type, String token) {
        Account a = newAccount();
        bindSocial(a, type, token);
        return a.userid;
    }

    private void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        JSONObject out = new JSONObject();
        int status = 200;
        if (path.equals("/contract")) {
            reply(ex, 200, "text/plain", "Stand-in user contract.");
            return;
        }
        synchronized (this) {
            accessLog.add(ex.getRequestMethod() + " " + ex.getRequestURI());
        }
        Map<String, String> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        try {
            out.put("data", handle(path, p));
            out.put("status", "success");
        } catch (Fail f) {
            JSONObject d = new JSONObject();
            d.put("error_code", f.code);
            d.put("error", f.getMessage());
            out.put("status", "fail");
            out.put("data", d);
            if (f.code == 10014) status = 404;
        } catch (RuntimeException e) {
            e.printStackTrace();
            throw e;
        }
        reply(ex, status, "application/json; charset=utf-8", out.toJSONString());
    }

    private static void reply(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    private static void parse(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private synchronized JSONObject handle(String path, Map<String, String> p) {
        checkSign(p);
        Deque<Fail> f = forced.get(path);
        if (f != null && !f.isEmpty()) throw f.poll();
        JSONObject d = new JSONObject();
        long now = System.currentTimeMillis();
        String device = p.containsKey("udid") ? p.get("udid") : p.get("android_id");
        switch (path) {
            case "/system/config" -> {
                d.put("contract_url", base() + "/contract");
                d.put("is_facebook_login_open", true);
                d.put("is_google_login_open", true);
            }
            case "/user/login" -> {
                return user(session(p), need(p, "session_id"), false);
            }
            case "/user/login/getUser" -> {
                Account a = device == null ? null : devices.get(device);
                boolean isNew = a == null;
                if (isNew) a = newAccount();
                if (device != null) devices.put(device, a);
                return user(a, newSession(a), isNew);
            }
            case "/user/login/newUser" -> {
                Account a = newAccount();
                if (device != null) devices.put(device, a);
                return user(a, newSession(a), true);
            }
            case "/user/login/getMailUser" -> {
                Account a = byEmail(need(p, "email"));
                if (!a.password.equals(need(p, "password"))) throw new Fail(10012, "wrong password");
                return user(a, newSession(a), false);
            }
            case "/user/login/getSocialId" -> {
                Account a = socials.get(socialType(p) + ":" + need(p, "pass"));
                if (a == null) throw new Fail(10001, "this account is not bound to any user");
                return user(a, newSession(a), false);
            }
            case "/user/account/getBindInfo" -> {
                Account a = session(p);
                d.put("email", a.email);
                d.put("facebook", a.social.get(6));
                d.put("google", a.social.get(7));
            }
            case "/user/account/bind" -> {
                Account a = session(p);
                int type = socialType(p);
                Account owner = socials.get(type + ":" + need(p, "pass"));
                if (owner != null && owner != a) {
                    throw new Fail(type == 6 ? 10007 : 10008, (type == 6 ? "facebook" : "google") + " is bound to another account");
                }
                bindSocial(a, type, p.get("pass"));
            }
            case "/user/account/bindMail" -> {
                Account a = session(p);
                String email = need(p, "email"), password = need(p, "password");
                if (a.email != null || findEmail(email) != null) throw new Fail(10009, "email already bound");
                useKey(p, email, 1, now);
                a.email = email;
                a.password = password;
                a.bindings.add("1");
            }
            case "/system/email/sendCode" -> {
                String email = need(p, "email");
                int type = intParam(p, "type");
                if (type != 1 && type != 2) throw new Fail(10004, "bad type");
                if (type == 1 && findEmail(email) != null) throw new Fail(10009, "email already bound");
                if (type == 2) byEmail(email);
                String code = String.format("%06d", random.nextInt(1_000_000));
                codes.put(email.toLowerCase() + "|" + type, new String[]{code, String.valueOf(now + CODE_TTL)});
                lastCodes.put(email.toLowerCase(), code);
                String line = "mail to " + email + ": code " + code + " (type " + type + ")";
                outbox.add(line);
                System.out.println("[SdkServer] " + line);
            }
            case "/system/email/checkCode" -> {
                String k = need(p, "email").toLowerCase() + "|" + intParam(p, "type");
                String[] c = codes.get(k);
                if (c == null || !c[0].equals(need(p, "code")) || Long.parseLong(c[1]) < now) {
                    throw new Fail(10005, "wrong or expired code");
                }
                codes.remove(k);
                String key = UUID.randomUUID().toString().replace("-", "");
                codeKeys.put(key, new String[]{k, String.valueOf(now + KEY_TTL)});
                d.put("email_code_key", key);
            }
            case "/system/email/checkMail" -> d.put("isBind", findEmail(need(p, "email")) != null);
            case "/user/account/resetPassword" -> {
                String email = need(p, "email"), password = need(p, "password");
                Account a = byEmail(email);
                useKey(p, email, 2, now);
                a.password = password;
            }
            case "/user/account/udpPassword" -> {
                Account a = session(p);
                String email = need(p, "email"), old = need(p, "password"), password = need(p, "new_password");
                if (a.email == null || !a.email.equalsIgnoreCase(email)) throw new Fail(10011, "email account not found");
                if (!a.password.equals(old)) throw new Fail(10012, "wrong password");
                a.password = password;
            }
            case "/pay/trade/orderId" -> {
                session(p);
                Order o = new Order();
                o.id = "SO" + now + nextOrder++;
                o.cpOrderId = need(p, "cp_order_id");
                o.productId = need(p, "product_id");
                o.goods = p.get("goods");
                o.amount = p.get("amount");
                o.currency = p.get("currency");
                o.extData = p.get("ext_data");
                orders.put(o.id, o);
                d.put("order_id", o.id);
            }
            case "/pay/trade/verifyGoogle" -> {
                session(p);
                String g = need(p, "g_order_id");
                need(p, "order_token");
                Order o = orders.get(need(p, "order_id"));
                if (o == null) throw new Fail(10010, "order not found");
                if (!o.productId.equals(need(p, "product_id"))) throw new Fail(10004, "product_id does not match the order");
                if (consumed.contains(g) || o.gOrderId != null && !o.gOrderId.equals(g)) {
                    throw new Fail(10013, "purchase already used");
                }
                o.gOrderId = g;
                o.status = "verified";
                consume(g);
                d.put("order_id", o.id);
                d.put("environment", 0);
                d.put("ext_data", o.extData);
            }
            case "/pay/trade/consumeGoogle" -> {
                session(p);
                String g = need(p, "g_order_id");
                need(p, "product_id");
                need(p, "order_token");
                if (consumed.contains(g)) throw new Fail(10013, "purchase already consumed");
                consume(g);
            }
            default -> throw new Fail(10014, "unknown endpoint " + path);
        }
        return d;
    }

    /** Consumes the purchase on Play's side: verify refuses it from now on and nobody owns it. */
    private void consume(String gOrderId) {
        consumed.add(gOrderId);
        try {
            BillingClient.owned.removeIf(purchase -> gOrderId.equals(purchase.getOrderId()));
        } catch (LinkageError alone) {
            // Run alone, without Android's classes, there is no billing stand-in in this process.
        }
    }

    private static void checkSign(Map<String, String> p) {
        List<String> pairs = new ArrayList<>();
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (!e.getKey().equals("sign")) pairs.add(e.getKey() + "=" + e.getValue());
        }
        Collections.sort(pairs);
        String sign = p.get("sign");
        if (sign == null || !sign.equals(md5(md5(String.join("&", pairs)).toLowerCase() + SECRET))) {
            throw new Fail(10003, "sign error");
        }
    }

    static String md5(String s) {
        try {
            byte[] b = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, b));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String need(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null || v.isEmpty()) throw new Fail(10004, "missing " + key);
        return v;
    }

    private static int intParam(Map<String, String> p, String key) {
        try {
            return Integer.parseInt(need(p, key));
        } catch (NumberFormatException e) {
            throw new Fail(10004, "bad " + key);
        }
    }

    private static int socialType(Map<String, String> p) {
        int type = intParam(p, "type");
        if (type != 6 && type != 7) throw new Fail(10004, "bad type");
        return type;
    }

    private Account newAccount() {
        Account a = new Account();
        a.userid = String.valueOf(nextUser++);
        a.token = UUID.randomUUID().toString().replace("-", "");
        accounts.put(a.userid, a);
        return a;
    }

    private String newSession(Account a) {
        String id = "S" + UUID.randomUUID().toString().replace("-", "");
        sessions.put(id, a);
        return id;
    }

    private Account session(Map<String, String> p) {
        Account a = sessions.get(need(p, "session_id"));
        if (a == null) throw new Fail(10002, "session not found");
        return a;
    }

    private Account findEmail(String email) {
        for (Account a : accounts.values()) if (email.equalsIgnoreCase(a.email)) return a;
        return null;
    }

    private Account byEmail(String email) {
        Account a = findEmail(email);
        if (a == null) throw new Fail(10011, "email account not found");
        return a;
    }

    private void useKey(Map<String, String> p, String email, int type, long now) {
        String[] k = codeKeys.remove(need(p, "email_code_key"));
        if (k == null || !k[0].equals(email.toLowerCase() + "|" + type) || Long.parseLong(k[1]) < now) {
            throw new Fail(10006, "invalid email_code_key");
        }
    }

    private void bindSocial(Account a, int type, String token) {
        String old = a.social.put(type, token);
        if (old != null) socials.remove(type + ":" + old);
        socials.put(type + ":" + token, a);
        if (!a.bindings.contains(String.valueOf(type))) a.bindings.add(String.valueOf(type));
    }

    private JSONObject user(Account a, String sessionId, boolean isNew) {
        JSONObject d = new JSONObject();
        d.put("session_id", sessionId);
        d.put("token", a.token);
        d.put("is_new", isNew);
        d.put("userid", a.userid);
        d.put("bindings", new ArrayList<>(a.bindings));
        return d;
    }
}

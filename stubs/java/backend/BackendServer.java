/*
 * Stand-in for the app's REST backend (not served by any registry here): a small HTTP server
 * (JDK HttpServer + Gson) answering every path of com.talvatec.live.network.ApiService with real
 * rules over in-memory state seeded from stubs/data/backend-seed.json (system property
 * live.backend.seed overrides the file). start(port) (0 = a free port) also sets the system property
 * live.api.base, which points the app's ApiClient here; stop() ends it. Tests read what an SMS
 * gateway would deliver through lastSmsCode(phone), and get a WeChat auth code for an openID from
 * weChatCode(openID). The live host's console (start a check-in, red packet, questionnaire or watch
 * task in a room) is startCheckin/endCheckin/startRedPacket/startQuestionnaire/startTask/
 * setLiveStatus, also served as Admin/... paths; each pushes to the room's IM group through the IM
 * stand-in's IMCloud. Runs alone too: java backend.BackendServer [port].
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tencent.imsdk.v2.IMCloud;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * Keeps every table in static maps and lists that load() refills from the seed JSON after start()
 * has bound the port, because the seed's {base} placeholders need the bound address and {d0}/{d-N}
 * become today's date shifted by N days. handle() merges query, form and JSON input and passes it
 * to serve(), which answers files/ paths with tinted PNGs, H5/ and agreement/ paths with HTML, and
 * other paths through the route table the static block fills. A path's mode decides whether its
 * Bearer token must map to an unexpired session, failing as HTTP 401 or as a code-401 JSON body.
 */
public final class BackendServer {
    /** Lifetime of an access token; tests may shorten it. */
    public static volatile long tokenTtlMillis = 7L * 24 * 3600 * 1000;
    static final long SMS_TTL = 5 * 60 * 1000;
    static final int PAGE = 10, CHECKIN_POINTS = 10, SHARE_POINTS = 5;
    static final Gson G = new GsonBuilder().disableHtmlEscaping().create();
    static final SecureRandom RND = new SecureRandom();

    record Session(int uid, long expires, String refresh) {}
    record Req(Map<String, String> p, JsonObject body, JsonObject user) {
        String s(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }
        int i(String k) { try { return (int) Double.parseDouble(s(k)); } catch (Exception e) { return 0; } }
        double d(String k) { try { return Double.parseDouble(s(k)); } catch (Exception e) { return 0; } }
        int uid() { return user.get("userID").getAsInt(); }
    }
    record Reply(int status, String type, byte[] bytes) {}
    interface Route { Object run(Req r) throws Exception; }

    static HttpServer server;
    static String base;
    static JsonObject config, pay, pages;
    static final Map<Integer, JsonObject> users = new LinkedHashMap<>(), shops = new LinkedHashMap<>();
    static final Map<String, List<JsonObject>> t = new HashMap<>();
    static final Map<String, Session> sessions = new HashMap<>();
    static final Map<String, String[]> smsCodes = new HashMap<>();
    static final List<String[]> smsLog = new ArrayList<>();
    static final Map<String, String> wxCodes = new HashMap<>();
    static final Map<String, Route> routes = new HashMap<>();
    static final Map<String, Integer> modes = new HashMap<>(); // 0 open, 1 token (401), 2 token (code 401 in an envelope)
    static int nextId = 10000;

    // ---- lifecycle ----

    public static synchronized int start(int port) throws Exception {
        stop();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        load();
        server.createContext("/", BackendServer::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> { Thread th = new Thread(r, "backend"); th.setDaemon(true); return th; }));
        server.start();
        System.setProperty("live.api.base", base);
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public static String baseUrl() { return base; }

    public static void main(String[] a) throws Exception {
        start(a.length > 0 ? Integer.parseInt(a[0]) : 8080);
        System.out.println("backend at " + base);
    }

    /** The last code the SMS gateway delivered to this phone, or null. */
    public static synchronized String lastSmsCode(String phone) {
        for (int k = smsLog.size() - 1; k >= 0; k--) if (smsLog.get(k)[0].equals(phone)) return smsLog.get(k)[1];
        return null;
    }

    /** WeChat's OAuth side: a one-time auth code for this openID, as WeChat hands it to the app. */
    public static synchronized String weChatCode(String openID) {
        String c = "wx" + Long.toHexString(RND.nextLong());
        wxCodes.put(c, openID);
        return c;
    }

    static void load() throws Exception {
        String f = System.getProperty("live.backend.seed", "stubs/data/backend-seed.json");
        String json = Files.readString(Path.of(f)).replace("{base}", base);
        Matcher m = Pattern.compile("\\{d(0|-\\d+)}").matcher(json);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, LocalDate.now().plusDays(Integer.parseInt(m.group(1))).toString());
        m.appendTail(sb);
        JsonObject s = JsonParser.parseString(sb.toString()).getAsJsonObject();
        config = s.getAsJsonObject("config");
        pay = s.getAsJsonObject("pay");
        pages = s.getAsJsonObject("pages");
        users.clear(); shops.clear(); t.clear(); sessions.clear(); smsCodes.clear(); smsLog.clear(); wxCodes.clear();
        for (JsonElement e : s.getAsJsonArray("users")) users.put(i(e.getAsJsonObject(), "userID"), e.getAsJsonObject());
        for (JsonElement e : s.getAsJsonArray("shops")) shops.put(i(e.getAsJsonObject(), "shopID"), e.getAsJsonObject());
        for (String k : List.of("news", "primaryTypes", "secondTypes", "videos", "rooms", "bookings", "redPackets", "checkins",
                "questionnaires", "tasks", "pools", "checkEvents", "userTasks", "answers", "feedbacks", "appointments", "shares",
                "withdrawals", "watches")) {
            List<JsonObject> l = new ArrayList<>();
            if (s.has(k)) for (JsonElement e : s.getAsJsonArray(k)) l.add(e.getAsJsonObject());
            t.put(k, l);
        }
        for (JsonObject v : t.get("videos")) {
            String id = s(v, "videoID");
            v.addProperty("pic", base + "files/" + id + ".png");
            v.addProperty("url", base + "H5/Video?id=" + id);
        }
        for (JsonObject c : t.get("checkins")) c.addProperty("id", ++nextId);
    }

    // ---- helpers ----

    static String s(JsonObject o, String k) { JsonElement e = o.get(k); return e == null || e.isJsonNull() ? "" : e.getAsString(); }
    static int i(JsonObject o, String k) { JsonElement e = o.get(k); return e == null || e.isJsonNull() ? 0 : e.getAsInt(); }
    static double d(JsonObject o, String k) { JsonElement e = o.get(k); return e == null || e.isJsonNull() ? 0 : e.getAsDouble(); }
    static boolean b(JsonObject o, String k) { JsonElement e = o.get(k); return e != null && !e.isJsonNull() && e.getAsBoolean(); }
    static List<JsonObject> l(String k) { return t.get(k); }
    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }
    static String today() { return LocalDate.now().toString(); }
    static double money(double v) { return Math.round(v * 100) / 100.0; }

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) o.add((String) kv[k], G.toJsonTree(kv[k + 1]));
        return o;
    }
    static JsonObject ok(String msg, Object data) { JsonObject r = o("code", 0, "message", msg); if (data != null) r.add("data", G.toJsonTree(data)); return r; }
    static JsonObject fail(int code, String msg) { return o("code", code, "message", msg); }
    static JsonObject find(String table, Predicate<JsonObject> p) {
        for (JsonObject x : l(table)) if (p.test(x)) return x;
        return null;
    }
    static List<JsonObject> all(String table, Predicate<JsonObject> p) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject x : l(table)) if (p.test(x)) r.add(x);
        return r;
    }
    static boolean has(JsonObject o, String arrayKey, String v) {
        JsonArray a = o.getAsJsonArray(arrayKey);
        if (a != null) for (JsonElement e : a) if (e.getAsString().equals(v)) return true;
        return false;
    }
    static void addTo(JsonObject o, String arrayKey, String v) {
        if (!o.has(arrayKey)) o.add(arrayKey, new JsonArray());
        if (!has(o, arrayKey, v)) o.getAsJsonArray(arrayKey).add(v);
    }
    static boolean match(String kw, JsonObject o, String... keys) {
        if (kw.isEmpty()) return true;
        for (String k : keys) if (s(o, k).contains(kw)) return true;
        return false;
    }
    static <T> List<T> page(List<T> l, int pg) {
        int from = Math.max(0, pg) * PAGE;
        return from >= l.size() ? new ArrayList<>() : new ArrayList<>(l.subList(from, Math.min(l.size(), from + PAGE)));
    }
    static void points(JsonObject u, int n) {
        if (!today().equals(s(u, "pointsDay"))) { u.addProperty("pointsDay", today()); u.addProperty("todayPoints", 0); }
        for (String k : new String[]{"pointsRemaining", "pointsEarned", "todayPoints"}) u.addProperty(k, i(u, k) + n);
    }
    static String token() { return Long.toHexString(RND.nextLong()) + Long.toHexString(RND.nextLong()); }
    static JsonObject room(int id) { return find("rooms", r -> i(r, "roomID") == id); }
    static int roomId(String v) { try { return Integer.parseInt(v.trim()); } catch (Exception e) { return 0; } }

    static JsonObject user(String auth) {
        String tk = auth == null ? "" : auth.replaceFirst("(?i)^bearer\\s+", "").trim();
        Session se = sessions.get(tk);
        if (se == null) return null;
        if (se.expires < System.currentTimeMillis()) return null;
        return users.get(se.uid);
    }

    static JsonObject newUser(String mobile, String openID) {
        int id = ++nextId;
        String nick = mobile.isEmpty() ? "微信用户" + id : "用户" + mobile.substring(mobile.length() - 4);
        JsonObject u = o("userID", id, "username", "", "password", "", "mobile", mobile, "openID", openID, "nickname", nick,
                "shopID", 0, "userType", 1, "amountRemaining", 0, "pointsRemaining", 0, "registerTime", now(), "exchangeID", "EX" + id);
        users.put(id, u);
        return u;
    }

    static JsonObject loginOf(JsonObject u, Req r) {
        u.addProperty("deviceId", r.s("deviceId"));
        u.addProperty("lon", r.d("lon"));
        u.addProperty("lat", r.d("lat"));
        String tk = token(), rt = token();
        long exp = System.currentTimeMillis() + tokenTtlMillis;
        sessions.put(tk, new Session(i(u, "userID"), exp, rt));
        return o("code", 0, "message", "登录成功", "userID", i(u, "userID"), "shopID", i(u, "shopID"), "userType", i(u, "userType"),
                "exchangeID", s(u, "exchangeID"), "openID", s(u, "openID"), "mobile", s(u, "mobile"), "unionID", s(u, "unionID"),
                "expires", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(exp)), "accessToken", tk, "refreshToken", rt);
    }

    static Reply status(int code, String msg) { return new Reply(code, "application/json", G.toJson(fail(code, msg)).getBytes(StandardCharsets.UTF_8)); }

    static JsonObject userByMobile(String m) {
        for (JsonObject u : users.values()) if (!m.isEmpty() && m.equals(s(u, "mobile"))) return u;
        return null;
    }
    static JsonObject userByOpenID(String id) {
        for (JsonObject u : users.values()) if (!id.isEmpty() && id.equals(s(u, "openID"))) return u;
        return null;
    }

    // ---- HTTP ----

    static void handle(HttpExchange x) {
        Reply out;
        try {
            String path = x.getRequestURI().getPath().replaceFirst("^/+", "");
            Map<String, String> p = new HashMap<>();
            form(x.getRequestURI().getRawQuery(), p);
            byte[] in = x.getRequestBody().readAllBytes();
            String ct = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
            JsonObject body = null;
            if (ct.contains("json") && in.length > 0) body = JsonParser.parseString(new String(in, StandardCharsets.UTF_8)).getAsJsonObject();
            else form(new String(in, StandardCharsets.UTF_8), p);
            out = serve(path, p, body, x.getRequestHeaders().getFirst("Authorization"));
        } catch (Exception e) {
            out = status(500, "服务器错误: " + e);
        }
        try {
            x.getResponseHeaders().set("Content-Type", out.type + "; charset=utf-8");
            x.getResponseHeaders().set("Cache-Control", "no-store");
            x.sendResponseHeaders(out.status, out.bytes.length == 0 ? -1 : out.bytes.length);
            x.getResponseBody().write(out.bytes);
        } catch (Exception ignored) {
        } finally {
            x.close();
        }
    }

    static void form(String q, Map<String, String> p) {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int e = kv.indexOf('=');
            if (e > 0) p.put(URLDecoder.decode(kv.substring(0, e), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(e + 1), StandardCharsets.UTF_8));
        }
    }

    static synchronized Reply serve(String path, Map<String, String> p, JsonObject body, String auth) throws Exception {
        if (path.startsWith("files/")) return new Reply(200, "image/png", image(path));
        if (path.startsWith("H5/") || path.startsWith("agreement/")) return new Reply(200, "text/html", page(path, p).getBytes(StandardCharsets.UTF_8));
        Route r = routes.get(path);
        if (r == null) return status(404, "接口不存在: " + path);
        int mode = modes.get(path);
        JsonObject u = mode == 0 ? null : user(auth);
        if (mode != 0 && u == null) {
            if (mode == 1) return status(401, "登录已过期，请重新登录");
            return new Reply(200, "application/json", G.toJson(fail(401, "登录已过期，请重新登录")).getBytes(StandardCharsets.UTF_8));
        }
        Object res = r.run(new Req(p, body, u));
        if (res instanceof Reply rp) return rp;
        if (res instanceof String str) return new Reply(200, "text/plain", str.getBytes(StandardCharsets.UTF_8));
        return new Reply(200, "application/json", G.toJson(res).getBytes(StandardCharsets.UTF_8));
    }

    static void on(String path, int mode, Route r) { routes.put(path, r); modes.put(path, mode); }

    static byte[] png(BufferedImage img) throws Exception {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bo);
        return bo.toByteArray();
    }

    /** Cover, avatar and splash images: a plain picture tinted by its name. */
    static byte[] image(String name) throws Exception {
        BufferedImage img = new BufferedImage(360, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.35f, 0.9f)));
        g.fillRect(0, 0, 360, 200);
        g.setColor(Color.WHITE);
        g.fillOval(150, 70, 60, 60);
        g.dispose();
        return png(img);
    }

    static byte[] qr(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage img = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 300; y++) for (int xx = 0; xx < 300; xx++) img.setRGB(xx, y, m.get(xx, y) ? 0 : 0xffffff);
        return png(img);
    }

    /** H5 pages (kk = token) and agreement pages. */
    static String page(String path, Map<String, String> p) {
        String name = path.substring(path.indexOf('/') + 1);
        String text = pages.has(name) ? s(pages, name) : "";
        JsonObject u = user(p.get("kk"));
        if (name.equals("Video")) {
            JsonObject v = find("videos", x -> s(x, "videoID").equals(p.getOrDefault("id", "")));
            text = v == null ? "视频不存在" : s(v, "title");
        } else if (name.equals("DeleteAccount") && u != null) { // its confirm deletes the account, then tells the app
            text = "注销后，账号 " + s(u, "mobile") + " 的资料、积分和红包将无法找回。</p><button onclick=\"del()\">确认注销</button><script>"
                    + "function del(){fetch('../User/Delete',{method:'POST',headers:{Authorization:'Bearer '+new URLSearchParams(location.search).get('kk')}})"
                    + ".then(r=>r.json()).then(j=>WebViewJavascriptBridge.callHandler(j.code==0?'deleteSuccess':'showToast',{message:j.message}))}</script><p>";
        } else if (path.startsWith("H5/") && !pages.has(name)) {
            text = u == null ? "请先登录" : s(u, "nickname") + "：积分 " + i(u, "pointsRemaining") + "，已签到 "
                    + all("checkins", c -> i(c, "userID") == i(u, "userID")).size() + " 天";
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h3>" + name
                + "</h3><p>" + text + "</p></body></html>";
    }

    // ---- routes ----

    static {
        // Sign-in
        on("Auth/SendSMS", 0, r -> {
            String ph = r.s("phone");
            if (!ph.matches("1\\d{10}")) return fail(1, "手机号格式不正确");
            String[] prev = smsCodes.get(ph);
            if (prev != null && Long.parseLong(prev[1]) - SMS_TTL + 60_000 > System.currentTimeMillis()) return fail(2, "发送过于频繁，请稍后再试");
            String code = String.format("%06d", RND.nextInt(1_000_000));
            smsCodes.put(ph, new String[]{code, String.valueOf(System.currentTimeMillis() + SMS_TTL)});
            smsLog.add(new String[]{ph, code});
            return ok("验证码已发送", null);
        });
        on("Auth/LoginSMS", 0, r -> {
            String ph = r.s("phone");
            String[] c = smsCodes.get(ph);
            if (c == null || Long.parseLong(c[1]) < System.currentTimeMillis()) return fail(1, "验证码已过期，请重新获取");
            if (!c[0].equals(r.s("code"))) return fail(2, "验证码错误");
            smsCodes.remove(ph);
            JsonObject u = userByMobile(ph);
            return loginOf(u != null ? u : newUser(ph, ""), r);
        });
        on("Auth/Login", 0, r -> {
            String name = r.s("username"), pw = r.s("password");
            for (JsonObject u : users.values())
                if (!name.isEmpty() && (name.equals(s(u, "username")) || name.equals(s(u, "mobile"))) && !pw.isEmpty() && pw.equals(s(u, "password")))
                    return loginOf(u, r);
            return status(401, "用户名或密码错误");
        });
        on("Auth/Login2", 0, r -> {
            String jt = r.s("jToken");
            if (!jt.matches("jv_1\\d{10}")) return status(401, "一键登录凭证无效");
            String ph = jt.substring(3), open = r.s("openID");
            JsonObject u = userByMobile(ph), w = userByOpenID(open);
            if (w != null && s(w, "mobile").isEmpty()) { // a WeChat account without a phone: bind the checked phone
                if (u == null) { w.addProperty("mobile", ph); u = w; }
                else if (s(u, "openID").isEmpty()) { u.addProperty("openID", open); u.addProperty("unionID", s(w, "unionID")); users.remove(i(w, "userID")); }
            }
            return loginOf(u != null ? u : newUser(ph, ""), r);
        });
        on("Auth/WeLogin", 0, r -> {
            String open = wxCodes.remove(r.s("code"));
            if (open == null) return status(401, "微信授权码无效或已使用");
            JsonObject u = userByOpenID(open), m = userByMobile(r.s("mobile"));
            if (u == null && m != null && s(m, "openID").isEmpty()) { m.addProperty("openID", open); u = m; }
            if (u == null) u = newUser(r.s("mobile").matches("1\\d{10}") && m == null ? r.s("mobile") : "", open);
            return loginOf(u, r);
        });
        on("Auth/RefreshToken", 0, r -> {
            String at = r.body == null ? "" : s(r.body, "accessToken"), rt = r.body == null ? "" : s(r.body, "refreshToken");
            String key = null;
            for (Map.Entry<String, Session> e : sessions.entrySet())
                if (e.getKey().equals(at) || (!rt.isEmpty() && e.getValue().refresh.equals(rt))) key = e.getKey();
            if (key == null) return status(401, "刷新凭证无效");
            JsonObject res = loginOf(users.get(sessions.remove(key).uid), new Req(new HashMap<>(), null, null));
            return o("accessToken", s(res, "accessToken"), "refreshToken", s(res, "refreshToken"), "expires", s(res, "expires"));
        });

        // App
        on("App/Config", 0, r -> config);
        on("App/JDUrl", 2, r -> ok("", base + "H5/Mall"));
        on("App/Feedback", 2, r -> {
            JsonObject f = r.body == null ? new JsonObject() : r.body.deepCopy();
            if (s(f, "Contents").isEmpty()) return fail(1, "请填写反馈内容");
            f.addProperty("userID", r.uid());
            f.addProperty("entryTime", now());
            l("feedbacks").add(f);
            return ok("提交成功", null);
        });

        // User
        on("User/Info", 1, r -> {
            JsonObject u = r.user.deepCopy(), shop = shops.get(i(u, "shopID"));
            for (String k : new String[]{"password", "unionID", "watched", "claimed", "deviceId", "lon", "lat", "pointsDay"}) u.remove(k);
            int uid = r.uid();
            u.addProperty("checkinDays", all("checkins", c -> i(c, "userID") == uid).size());
            u.addProperty("redPackets", all("redPackets", c -> i(c, "userID") == uid).size());
            u.addProperty("checkinRemarks", "每日签到得" + CHECKIN_POINTS + "积分");
            u.addProperty("todayPoints", today().equals(s(r.user, "pointsDay")) ? i(r.user, "todayPoints") : 0);
            u.addProperty("userSign", IMCloud.genUserSig(String.valueOf(uid)));
            u.addProperty("jdBaseUrl", base + "H5/Mall");
            u.addProperty("serviceUrl", base + "H5/Service");
            u.addProperty("customerServiceNickName", s(u, "nickname"));
            u.addProperty("serviceFlag", 1);
            u.addProperty("qrCode", Base64.getEncoder().encodeToString(qr(base + "H5/applink?code=" + s(u, "exchangeID"))));
            if (shop != null) { u.addProperty("shopTitle", s(shop, "shopTitle")); u.addProperty("servicePhone", s(shop, "servicePhone")); }
            return u;
        });
        on("User/Update", 2, r -> {
            if (r.s("nickname").isEmpty()) return fail(1, "昵称不能为空");
            if (!r.s("gender").isEmpty() && !r.s("gender").matches("男|女")) return fail(2, "性别只能是男或女");
            for (String k : new String[]{"nickname", "name", "gender"}) if (r.p.containsKey(k)) r.user.addProperty(k, r.s(k));
            return ok("保存成功", null);
        });
        on("User/Delete", 2, r -> {
            users.remove(r.uid());
            sessions.values().removeIf(se -> se.uid() == r.uid());
            return ok("账号已注销", null);
        });
        on("User/Instructor", 1, r -> s(r.user, "instructor").isEmpty() ? "暂未分配专属辅导员"
                : "专属辅导员：" + s(r.user, "instructor") + "\n联系电话：" + s(r.user, "instructorMobile"));
        on("User/Groups", 1, r -> {
            JsonObject shop = shops.get(i(r.user, "shopID"));
            return shop == null ? new JsonArray() : shop.getAsJsonArray("groups");
        });
        on("User/MyCode", 2, r -> {
            JsonObject shop = shops.get(i(r.user, "shopID"));
            boolean mine = false;
            if (shop != null) for (JsonElement g : shop.getAsJsonArray("groups")) mine |= i(g.getAsJsonObject(), "groupID") == r.i("groupID");
            if (!mine) return fail(1, "群不存在");
            String link = base + "H5/applink?code=" + s(r.user, "exchangeID") + "&group=" + r.i("groupID");
            return ok("", Base64.getEncoder().encodeToString(qr(link)));
        });

        // News and videos
        on("News/List", 1, r -> all("news", n -> match(r.s("keyword"), n, "title", "contents", "source")));
        on("Video/PrimaryTypes", 1, r -> all("primaryTypes", x -> true));
        on("Video/SecondTypes", 1, r -> {
            List<JsonObject> res = new ArrayList<>();
            for (JsonObject x : all("secondTypes", x -> s(x, "parent").equals(r.s("typeKey")))) res.add(o("key", s(x, "key"), "value", s(x, "value")));
            return res;
        });
        on("Video/Today", 1, r -> {
            List<JsonObject> res = new ArrayList<>();
            for (JsonObject v : all("videos", v -> b(v, "today"))) {
                String id = s(v, "videoID");
                int st = has(r.user, "claimed", id) ? 1 : has(r.user, "watched", id) ? 2 : 0;
                res.add(o("id", id, "title", s(v, "title"), "pic", s(v, "pic"), "url", s(v, "url"), "duration", s(v, "duration"),
                        "hits", s(v, "hits"), "statusCode", st, "status", st == 1 ? "已领取" : st == 2 ? "待领取" : "未观看"));
            }
            return res;
        });
        on("Video/List", 1, r -> videos(all("videos", v -> s(v, "type").equals(r.s("type"))
                || find("secondTypes", x -> s(x, "key").equals(s(v, "type")) && s(x, "parent").equals(r.s("type"))) != null), r.i("page")));
        on("Video/Search", 1, r -> videos(all("videos", v -> match(r.s("keyword"), v, "title")), r.i("pageIndex") - 1));
        on("Video/Watch", 2, r -> {
            String vid = r.s("videoId"), wr = r.s("watchRecordId");
            if (find("videos", v -> s(v, "videoID").equals(vid)) == null) return fail(1, "视频不存在");
            if (!wr.isEmpty()) {
                JsonObject w = find("watches", x -> s(x, "id").equals(wr) && i(x, "userID") == r.uid() && s(x, "videoID").equals(vid));
                if (w == null) return fail(2, "观看记录不存在");
                w.addProperty("confirmed", true);
                return ok("", wr);
            }
            String id = "W" + (++nextId);
            l("watches").add(o("id", id, "userID", r.uid(), "videoID", vid, "entryTime", now()));
            addTo(r.user, "watched", vid);
            return ok("", id);
        });
        on("Video/ReceiveRed", 2, r -> {
            String vid = r.s("videoId");
            JsonObject v = find("videos", x -> s(x, "videoID").equals(vid));
            if (v == null) return fail(1, "视频不存在");
            if (has(r.user, "claimed", vid)) return fail(2, "该视频红包已领取");
            if (!has(r.user, "watched", vid)) return fail(3, "请先观看完视频");
            addTo(r.user, "claimed", vid);
            JsonObject rp = packet(r.user, 0, d(v, "redAmount"), "视频红包", s(v, "title"));
            String wid = "W" + (++nextId);
            l("watches").add(o("id", wid, "userID", r.uid(), "videoID", vid, "entryTime", now(), "packetID", i(rp, "packetID")));
            JsonObject data = transfer(rp);
            data.addProperty("videoId", vid);
            data.addProperty("watchRecordId", wid);
            return ok("领取成功", data);
        });

        // Live rooms
        on("Live/Rooms", 1, r -> rooms(r, x -> match(r.s("keyword"), x, "title", "streamer", "description")));
        on("Live/Appointments", 1, r -> rooms(r, x -> i(x, "liveStatus") <= 1));
        on("Live/Appointment", 2, r -> {
            JsonObject room = room(roomId(r.s("roomID")));
            if (room == null) return fail(1, "直播不存在");
            if (i(room, "liveStatus") != 0) return fail(2, i(room, "liveStatus") == 1 ? "直播已开始，请直接观看" : "直播已结束");
            if (booked(r.uid(), i(room, "roomID"))) return fail(3, "您已预约过该直播");
            l("bookings").add(o("userID", r.uid(), "roomID", i(room, "roomID"), "entryTime", now()));
            room.addProperty("reservatedCount", i(room, "reservatedCount") + 1);
            return ok("预约成功", null);
        });
        on("Live/UserSig", 2, r -> room(r.i("roomID")) == null ? fail(1, "直播不存在") : ok("", IMCloud.genUserSig(String.valueOf(r.uid()))));
        on("Live/Tasks", 1, r -> {
            List<JsonObject> res = new ArrayList<>();
            for (JsonObject x : all("tasks", x -> i(x, "roomID") == r.i("roomID"))) {
                JsonObject ut = userTask(r.uid(), i(x, "taskID"));
                boolean fin = ut != null && b(ut, "finished");
                if (Boolean.parseBoolean(r.s("finished")) && !fin) continue;
                JsonObject c = x.deepCopy();
                c.addProperty("id", i(x, "taskID"));
                c.addProperty("finished", fin);
                res.add(c);
            }
            return res;
        });
        on("Live/AddUserTask", 2, r -> {
            JsonObject task = find("tasks", x -> i(x, "taskID") == r.i("taskID"));
            if (task == null) return fail(1, "任务不存在");
            JsonObject ut = userTask(r.uid(), r.i("taskID"));
            if (ut != null && b(ut, "finished")) return fail(2, "任务已完成");
            if (ut == null) l("userTasks").add(ut = o("id", ++nextId, "userID", r.uid(), "taskID", r.i("taskID"), "entryTime", now()));
            return ok(String.valueOf(i(ut, "id")), null);
        });
        on("Live/SubmitTask", 2, r -> {
            JsonObject ut = userTask(r.uid(), r.i("taskID"));
            JsonObject task = find("tasks", x -> i(x, "taskID") == r.i("taskID"));
            if (ut == null || task == null) return fail(1, "请先领取任务");
            if (i(task, "roomID") != r.i("roomID")) return fail(2, "任务不属于该直播间");
            if (b(ut, "finished")) return fail(3, "任务已完成");
            ut.addProperty("submitted", true);
            ut.addProperty("remarks", r.s("remarks"));
            return ok(String.valueOf(i(ut, "id")), null);
        });
        on("Live/CompleteTask", 2, r -> {
            JsonObject ut = find("userTasks", x -> i(x, "id") == r.i("id") && i(x, "userID") == r.uid());
            if (ut == null) return fail(1, "任务记录不存在");
            if (b(ut, "finished")) return fail(2, "任务已完成");
            if (!b(ut, "submitted")) return fail(3, "任务尚未提交");
            JsonObject task = find("tasks", x -> i(x, "taskID") == i(ut, "taskID"));
            ut.addProperty("finished", true);
            ut.addProperty("finishTime", now());
            points(r.user, i(task, "points"));
            return ok("任务完成，获得" + i(task, "points") + "积分", null);
        });
        on("Live/Questionnaires", 1, r -> {
            List<JsonObject> res = new ArrayList<>();
            for (JsonObject q : all("questionnaires", q -> i(q, "roomID") == r.i("roomID"))) {
                JsonObject c = questionnaire(q, r.uid());
                if (!Boolean.parseBoolean(r.s("finished")) || b(c, "finished")) res.add(c);
            }
            return res;
        });
        on("Live/Questionnaire", 1, r -> {
            JsonObject q = find("questionnaires", x -> i(x, "id") == r.i("id"));
            return q == null ? status(404, "问卷不存在") : questionnaire(q, r.uid());
        });
        on("Live/SubmitQuestionnaire", 2, r -> {
            JsonObject q = find("questionnaires", x -> i(x, "id") == r.i("id"));
            if (q == null) return fail(1, "问卷不存在");
            JsonObject c = questionnaire(q, r.uid());
            if (!b(c, "enabled")) return fail(2, "问卷尚未开始");
            if (b(c, "finished")) return fail(3, "问卷已结束");
            if (b(c, "submitted")) return fail(4, "您已提交过该问卷");
            if (r.s("contents").isEmpty()) return fail(5, "请填写问卷内容");
            l("answers").add(o("userID", r.uid(), "questionnaireID", r.i("id"), "contents", r.s("contents"), "entryTime", now()));
            return ok("提交成功", null);
        });
        on("Live/Checkin", 2, r -> {
            JsonObject ev = find("checkEvents", e -> i(e, "checkID") == r.i("checkID"));
            if (ev == null || (!r.s("roomID").isEmpty() && roomId(r.s("roomID")) != i(ev, "roomID"))) return fail(1, "签到不存在");
            if (b(ev, "ended") || System.currentTimeMillis() > ev.get("until").getAsLong()) return fail(2, "签到已结束");
            if (find("checkins", c -> i(c, "userID") == r.uid() && s(c, "checkinDate").equals(today())) != null) return fail(3, "今日已签到，请勿重复签到");
            l("checkins").add(o("id", ++nextId, "userID", r.uid(), "checkinDate", today(), "entryTime", now(),
                    "rewardPoints", CHECKIN_POINTS, "roomID", i(ev, "roomID"), "checkID", i(ev, "checkID"),
                    "isContinuous", find("checkins", c -> i(c, "userID") == r.uid() && s(c, "checkinDate").equals(LocalDate.now().minusDays(1).toString())) != null));
            points(r.user, CHECKIN_POINTS);
            return ok("签到成功，获得" + CHECKIN_POINTS + "积分", null);
        });
        on("Live/GrabRedPacket", 2, r -> {
            JsonObject pool = find("pools", x -> i(x, "redID") == r.i("redID"));
            if (pool == null || (!r.s("roomID").isEmpty() && roomId(r.s("roomID")) != i(pool, "roomID"))) return fail(1, "红包不存在");
            if (has(pool, "users", String.valueOf(r.uid()))) return fail(2, "您已经抢过这个红包了");
            JsonArray left = pool.getAsJsonArray("left");
            if (left.isEmpty()) return fail(3, "手慢了，红包已被抢完");
            double amount = left.remove(0).getAsDouble();
            addTo(pool, "users", String.valueOf(r.uid()));
            JsonObject rp = packet(r.user, i(pool, "roomID"), amount, "直播间红包", s(room(i(pool, "roomID")), "title"));
            return ok(String.valueOf(i(rp, "packetID")), String.format("%.2f", amount));
        });

        // Check-ins, red packets, wallet, share
        on("Checkin/List", 1, r -> {
            List<JsonObject> res = new ArrayList<>();
            for (JsonObject c : all("checkins", c -> i(c, "userID") == r.uid() && s(c, "checkinDate").startsWith(r.s("date"))))
                res.add(o("id", i(c, "id"), "checkinDate", s(c, "checkinDate"), "entryTime", s(c, "entryTime"),
                        "isContinuous", b(c, "isContinuous"), "rewardPoints", i(c, "rewardPoints")));
            return res;
        });
        on("RedPacket/List", 2, r -> {
            int room = roomId(r.s("roomID"));
            List<JsonObject> res = new ArrayList<>();
            for (JsonObject x : all("redPackets", x -> i(x, "userID") == r.uid() && (room == 0 || i(x, "roomID") == room))) {
                JsonObject c = x.deepCopy();
                c.addProperty("mobile", s(r.user, "mobile"));
                c.addProperty("nickname", s(r.user, "nickname"));
                c.addProperty("name", s(r.user, "name"));
                res.add(0, c);
            }
            return ok("", res);
        });
        on("RedPacket/Receive", 2, r -> {
            JsonObject rp = find("redPackets", x -> i(x, "packetID") == r.i("packetID") && i(x, "userID") == r.uid());
            if (rp == null) return fail(1, "红包不存在");
            if (b(rp, "receivedType")) return fail(2, "红包已领取");
            return transfer(rp);
        });
        on("RedPacket/Complete", 2, r -> {
            JsonObject rp = find("redPackets", x -> i(x, "packetID") == r.i("id") && i(x, "userID") == r.uid());
            if (rp == null) return fail(1, "红包不存在");
            if (!b(rp, "receivedType")) return fail(2, "红包尚未领取");
            if (b(rp, "completed")) return fail(3, "红包已到账");
            rp.addProperty("completed", true);
            return ok("红包已到账", null);
        });
        on("Wallet/Withdraw", 2, r -> {
            double amount = money(r.d("amount")), bal = d(r.user, "amountRemaining");
            if (amount <= 0) return fail(1, "提现金额无效");
            if (amount > bal) return fail(2, "余额不足");
            bal = money(bal - amount);
            r.user.addProperty("amountRemaining", bal);
            l("withdrawals").add(o("userID", r.uid(), "amount", amount, "channel", r.i("channel"), "entryTime", now()));
            return ok("提现成功", bal);
        });
        on("Task/CompleteShared", 2, r -> {
            String code = r.s("relayCode");
            if (code.isEmpty()) return fail(1, "分享码无效");
            if (find("shares", x -> i(x, "userID") == r.uid() && s(x, "relayCode").equals(code) && s(x, "date").equals(today())) != null)
                return fail(2, "今日已完成该分享任务");
            l("shares").add(o("userID", r.uid(), "relayCode", code, "date", today()));
            points(r.user, SHARE_POINTS);
            return ok("分享成功，获得" + SHARE_POINTS + "积分", null);
        });

        // Shop
        on("Shop/List", 2, r -> {
            JsonObject shop = shops.get(i(r.user, "shopID"));
            return shop == null ? fail(1, "尚未绑定门店") : ok("", shop.getAsJsonArray("items"));
        });
        on("Shop/Introduction", 1, r -> shopText(r, "introduction", 1));
        on("Shop/Qualification", 1, r -> shopText(r, "qualification", 2));

        // Medical appointment
        on("Appointment/Add", 2, r -> {
            JsonObject a = r.body == null ? new JsonObject() : r.body.deepCopy();
            if (s(a, "contents").isBlank()) return fail(1, "预约内容不能为空");
            String room = s(a, "roomID").isEmpty() ? "0" : s(a, "roomID");
            if (appointmentToday(r.uid(), room) != null) return fail(2, "今日已预约，请勿重复提交");
            a.addProperty("roomID", room);
            a.addProperty("userID", r.uid());
            a.addProperty("date", today());
            a.addProperty("entryTime", now());
            a.addProperty("id", ++nextId);
            l("appointments").add(a);
            return ok("预约成功", ok("", i(a, "id")));
        });
        on("Appointment/Today", 2, r -> {
            JsonObject a = appointmentToday(r.uid(), r.s("roomID").isEmpty() ? "0" : r.s("roomID"));
            return ok("", a == null ? null : o("id", i(a, "id"), "contents", s(a, "contents"), "contact", s(a, "contact"),
                    "roomID", s(a, "roomID"), "entryTime", s(a, "entryTime")));
        });

        // Operator console
        on("Admin/StartCheckin", 0, r -> ok("", startCheckin(r.i("roomID"), r.i("minutes"))));
        on("Admin/EndCheckin", 0, r -> { endCheckin(r.i("roomID")); return ok("", null); });
        on("Admin/StartRedPacket", 0, r -> ok("", startRedPacket(r.i("roomID"), r.i("count"), r.d("total"))));
        on("Admin/StartQuestionnaire", 0, r -> { startQuestionnaire(r.i("roomID"), r.i("id")); return ok("", null); });
        on("Admin/StartTask", 0, r -> { startTask(r.i("roomID"), r.i("taskID"), r.i("seconds")); return ok("", null); });
        on("Admin/SetLiveStatus", 0, r -> { setLiveStatus(r.i("roomID"), r.i("status")); return ok("", null); });
        on("Admin/SetConfig", 0, r -> { setConfig(r.s("key"), r.s("value")); return ok("", null); });
    }

    static List<JsonObject> videos(List<JsonObject> l, int pg) {
        List<JsonObject> res = new ArrayList<>();
        for (JsonObject v : page(l, pg))
            res.add(o("videoID", s(v, "videoID"), "title", s(v, "title"), "pic", s(v, "pic"), "hits", s(v, "hits"), "url", s(v, "url")));
        return res;
    }

    static boolean booked(int uid, int roomID) { return find("bookings", x -> i(x, "userID") == uid && i(x, "roomID") == roomID) != null; }

    static List<JsonObject> rooms(Req r, Predicate<JsonObject> p) {
        List<JsonObject> res = new ArrayList<>();
        for (JsonObject x : all("rooms", p)) {
            JsonObject c = x.deepCopy();
            c.addProperty("isAppointed", booked(r.uid(), i(x, "roomID")));
            res.add(c);
        }
        return res;
    }

    static JsonObject userTask(int uid, int taskID) { return find("userTasks", x -> i(x, "userID") == uid && i(x, "taskID") == taskID); }

    static JsonObject questionnaire(JsonObject q, int uid) {
        JsonObject c = q.deepCopy();
        c.remove("roomID");
        c.addProperty("finished", b(q, "ended") || s(q, "time2").compareTo(now()) < 0);
        c.addProperty("submitted", find("answers", a -> i(a, "userID") == uid && i(a, "questionnaireID") == i(q, "id")) != null);
        return c;
    }

    static JsonObject packet(JsonObject u, int roomID, double amount, String source, String remarks) {
        JsonObject rp = o("packetID", ++nextId, "userID", i(u, "userID"), "roomID", roomID, "amount", money(amount), "source", source,
                "type", source, "entryTime", now(), "receivedType", false, "remarks", remarks);
        l("redPackets").add(rp);
        return rp;
    }

    /** Marks a red packet as paid out and returns the WeChat merchant-transfer order for it. */
    static JsonObject transfer(JsonObject rp) {
        rp.addProperty("receivedType", true);
        rp.addProperty("receivedTime", now());
        rp.addProperty("applyTime", now());
        String pkg = "ABBQO+oYAAABAAAAAAB" + Long.toHexString(RND.nextLong()) + "_" + i(rp, "packetID");
        return o("mchID", s(pay, "mchID"), "mchId", s(pay, "mchID"), "appID", s(pay, "appID"), "appid", s(pay, "appID"), "package", pkg);
    }

    static Object shopText(Req r, String key, int type) {
        JsonObject shop = shops.get(i(r.user, "shopID"));
        if (shop == null) return status(404, "尚未绑定门店");
        return o("id", i(shop, "shopID") * 10 + type, "shopID", i(shop, "shopID"), "shopCode", s(shop, "shopCode"),
                "shopTitle", s(shop, "shopTitle"), "type", type, "contents", s(shop, key), "updateTime", today() + " 00:00:00");
    }

    static JsonObject appointmentToday(int uid, String room) {
        return find("appointments", a -> i(a, "userID") == uid && s(a, "roomID").equals(room) && s(a, "date").equals(today()));
    }

    // ---- operator console ----

    static void push(int roomID, int type, JsonObject data) {
        JsonObject m = o("Type", type, "Data", G.toJson(data));
        IMCloud.pushGroupRESTCustomData(String.valueOf(roomID), G.toJson(m).getBytes(StandardCharsets.UTF_8));
    }

    static JsonObject liveRoom(int roomID) {
        JsonObject room = room(roomID);
        if (room == null) throw new IllegalArgumentException("no room " + roomID);
        return room;
    }

    /** Opens a check-in of the given minutes in a room; returns its check ID. */
    public static synchronized int startCheckin(int roomID, int minutes) {
        liveRoom(roomID);
        int m = Math.max(1, minutes), id = ++nextId;
        l("checkEvents").add(o("checkID", id, "roomID", roomID, "until", System.currentTimeMillis() + m * 60_000L));
        push(roomID, 1, o("CheckID", id, "Minutes", m));
        return id;
    }

    public static synchronized void endCheckin(int roomID) {
        for (JsonObject e : all("checkEvents", e -> i(e, "roomID") == roomID)) e.addProperty("ended", true);
        push(roomID, 0, new JsonObject());
    }

    /** Sends a red packet of `count` shares summing to `total` into a room; returns its red ID. */
    public static synchronized int startRedPacket(int roomID, int count, double total) {
        liveRoom(roomID);
        int n = Math.max(1, count), cents = (int) Math.round(total * 100), id = ++nextId;
        if (cents < n) throw new IllegalArgumentException("each share needs at least 0.01");
        JsonArray left = new JsonArray();
        int rest = cents;
        for (int k = n; k > 1; k--) {
            int c = 1 + RND.nextInt(Math.max(1, 2 * rest / k - 1));
            c = Math.min(c, rest - (k - 1));
            left.add(c / 100.0);
            rest -= c;
        }
        left.add(rest / 100.0);
        l("pools").add(o("redID", id, "roomID", roomID, "count", n, "total", total, "left", left, "entryTime", now()));
        push(roomID, 2, o("RedID", id));
        return id;
    }

    public static synchronized void startQuestionnaire(int roomID, int id) {
        JsonObject q = find("questionnaires", x -> i(x, "id") == id && i(x, "roomID") == roomID);
        if (q == null) throw new IllegalArgumentException("no questionnaire " + id + " in room " + roomID);
        q.addProperty("enabled", true);
        push(roomID, 6, o("id", id));
    }

    public static synchronized void startTask(int roomID, int taskID, int seconds) {
        JsonObject task = find("tasks", x -> i(x, "taskID") == taskID && i(x, "roomID") == roomID);
        if (task == null) throw new IllegalArgumentException("no task " + taskID + " in room " + roomID);
        push(roomID, 9, o("taskID", taskID, "type", i(task, "type"), "seconds", seconds > 0 ? seconds : i(task, "count1") * 60));
    }

    /** 0 upcoming, 1 live, 2 ended. */
    public static synchronized void setLiveStatus(int roomID, int status) {
        liveRoom(roomID).addProperty("liveStatus", status);
    }

    /** Sets an app-config field (true/false become booleans). */
    public static synchronized void setConfig(String key, String value) {
        if (value.equals("true") || value.equals("false")) config.addProperty(key, Boolean.parseBoolean(value));
        else config.addProperty(key, value);
    }
}

/*
 * Stand-in for the app's server, which can't be reached here. One local HTTP server on 127.0.0.1
 * answers every path the app calls (on any of its hosts, routed by path only) and keeps users,
 * tokens, invite binding, spread batches and order state in memory, seeded from data.json
 * (stubs/server/data.json, or the path in system property stub.data).
 * Every JSON answer is {"code":..,"msg":..,"body":..} with HTTP 200; an unknown path is HTTP 404.
 * The orders in data.json belong to every user.
 */
package com.obvavex.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public final class StubServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");
    private static final String JSON = "application/json; charset=utf-8";

    private final HttpServer http;
    private final JsonObject data;
    private final Random random = new Random();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Set<String> replacedTokens = new HashSet<>();
    private final Set<String> inviteCodes = new HashSet<>();
    private final List<Compilation> compilations = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Batch> batches = new ArrayList<>();
    private long nextUserId = 10001;
    private long nextBatchId = 1;

    private StubServer(int port) throws IOException {
        String file = System.getProperty("stub.data", "stubs/server/data.json");
        data = GSON.fromJson(Files.readString(Path.of(file)), JsonObject.class);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        load();
    }

    public static StubServer start(int port) {
        try {
            StubServer server = new StubServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("stub server failed to start", e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.url());
        Thread.currentThread().join();
    }

    private void load() {
        data.getAsJsonArray("inviteCodes").forEach(c -> inviteCodes.add(c.getAsString()));
        for (JsonElement e : data.getAsJsonArray("compilations")) {
            JsonObject c = e.getAsJsonObject();
            Compilation item = new Compilation();
            item.id = c.get("id").getAsLong();
            item.title = c.get("title").getAsString();
            String cover = c.get("coverImgUrl").getAsString();
            item.coverImgUrl = cover.startsWith("/") ? url() + cover : cover;
            item.updateOfEpisodes = c.get("updateOfEpisodes").getAsInt();
            item.spreadNum = c.get("spreadNum").getAsInt();
            item.poolType = c.get("poolType").getAsString();
            compilations.add(item);
        }
        long now = System.currentTimeMillis();
        for (JsonElement e : data.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            Order order = new Order();
            order.id = o.get("id").getAsLong();
            order.orderId = o.get("orderId").getAsLong();
            order.compilationsTitle = o.get("compilationsTitle").getAsString();
            order.ctype = o.get("ctype").getAsInt();
            order.ctypeName = order.ctype == 6 ? "抖音" : "快手";
            order.income = o.get("income").getAsDouble();
            order.payTime = Math.min(now, timeAgo(o.get("daysAgo").getAsInt(), o.get("hour").getAsInt()));
            if (o.has("refundsIncome")) {
                order.refundsIncome = o.get("refundsIncome").getAsDouble();
                long refunded = timeAgo(o.get("refundDaysAgo").getAsInt(), o.get("refundHour").getAsInt());
                order.refundsTime = Math.max(order.payTime, Math.min(now, refunded));
            }
            orders.add(order);
        }
        orders.sort(Comparator.comparingLong((Order o) -> o.id).reversed());
    }

    private static long timeAgo(int days, int hour) {
        return LocalDate.now().minusDays(days).atTime(hour, 30).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        int code = 200;
        String type = JSON;
        byte[] out;
        try {
            Map<String, String> params = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            if (body.startsWith("{")) {
                GSON.fromJson(body, JsonObject.class).entrySet().forEach(en -> params.put(en.getKey(),
                        en.getValue().isJsonPrimitive() ? en.getValue().getAsString() : en.getValue().toString()));
            } else {
                parseForm(body, params);
            }
            String token = exchange.getRequestHeaders().getFirst("token");
            Object result;
            synchronized (this) {
                result = route(path, params, token == null ? "" : token);
            }
            if (result instanceof Page) {
                type = "text/html; charset=utf-8";
                out = ((Page) result).html.getBytes(StandardCharsets.UTF_8);
            } else if (result instanceof byte[]) {
                type = "image/png";
                out = (byte[]) result;
            } else {
                out = answer(200, "成功", result);
            }
        } catch (Fail f) {
            status = f.code == 404 && f.unknownPath ? 404 : 200;
            code = f.code;
            out = answer(f.code, f.getMessage(), null);
        } catch (RuntimeException e) {
            System.out.println("stub-server: bad request " + path + ": " + e);
            code = 400;
            out = answer(400, "参数错误", null);
        }
        System.out.println("stub-server: " + exchange.getRequestMethod() + " " + path + " -> " + code);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] answer(int code, String msg, Object body) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        map.put("msg", msg);
        map.put("body", body);
        return GSON.toJson(map).getBytes(StandardCharsets.UTF_8);
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private Object route(String path, Map<String, String> p, String token) {
        switch (path) {
            case "/api/user/sms/send":
                return sendSms(p.get("mobile"));
            case "/api/user/login/mobile":
                return login(p.get("mobile"), p.get("code"));
            case "/agreement/user.html":
                return new Page("用户协议", "欢迎使用本应用。注册或登录即表示您同意本协议：请合法使用推广功能，不得发布违规内容。");
            case "/agreement/privacy.html":
                return new Page("隐私政策", "我们仅收集为提供服务所必需的信息（手机号、设备标识），不会向第三方出售您的个人信息。");
            case "/api/user/mobile/bind":
                return bindMobile(user(token), p.get("mobile"), p.get("code"));
            case "/api/user/getUserInfo":
                return getUserInfo(user(token), Long.parseLong(p.get("targetId")));
            case "/wealth/api/pay_order/done":
                return orderDone(user(token), Long.parseLong(p.get("orderId")));
            case "/api/user/child/exist":
                return user(token).teenager ? 1 : 0;
            case "/api/user/cancel/add":
                user(token).cancel = true;
                return 1;
            case "/api/user/cancel/del":
                user(token).cancel = false;
                return 0;
            case "/cdp/app/popularization/check":
                return Map.of("auth", user(token).inviteBound);
            case "/cdp/app/popularization/cps_distributor/bind":
                return bindInvite(user(token), p.get("authKey"));
            case "/cdp/app/popularization/cps_distributor/user_info": {
                User u = user(token);
                return Map.of("invitationCode", u.invitationCode, "isCommander", u.isCommander,
                        "organizationIdentity", u.organizationIdentity);
            }
            case "/cdp/app/popularization/income":
                return income(user(token));
            case "/cdp/app/popularization/list/compilations":
                return compilations(user(token), p);
            case "/cdp/spread_batch/generate":
                return generate(user(token), p);
            case "/cdp/spread_batch/list":
                return batches(user(token), p);
            case "/cdp/app/popularization/order/aggregate":
                return aggregate(user(token), p);
            case "/cdp/app/popularization/order/detail":
                return orderList(user(token), p, false);
            case "/cdp/app/popularization/refunds/order/detail":
                return orderList(user(token), p, true);
            default:
                if (path.startsWith("/am/config_file/")) return data.get("appVersion");
                if (path.startsWith("/cover/") && path.endsWith(".png")) {
                    return cover(Long.parseLong(path.substring(7, path.length() - 4)));
                }
                Fail f = new Fail(404, "接口不存在");
                f.unknownPath = true;
                throw f;
        }
    }

    private User user(String token) {
        if (replacedTokens.contains(token)) throw new Fail(401, "您的账号在另一台设备上登录");
        User u = tokens.get(token);
        if (u == null) throw new Fail(400, "请先登录");
        return u;
    }

    private Object sendSms(String mobile) {
        if (mobile == null || !MOBILE.matcher(mobile).matches()) throw new Fail(400, "手机号格式错误");
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(mobile, code);
        System.out.println("SMS code for " + mobile + " : " + code);
        return null;
    }

    private void checkCode(String mobile, String code) {
        if (mobile == null || code == null || !code.equals(smsCodes.get(mobile))) throw new Fail(400, "验证码错误");
    }

    private Object login(String mobile, String code) {
        checkCode(mobile, code);
        User u = users.get(mobile);
        if (u == null) {
            u = newUser(mobile);
            users.put(mobile, u);
        }
        if (u.token != null) {
            tokens.remove(u.token);
            replacedTokens.add(u.token);
        }
        u.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(u.token, u);
        return userInfo(u, true);
    }

    private User newUser(String mobile) {
        User u = new User();
        u.userId = nextUserId++;
        u.productUserId = 880000 + u.userId;
        u.mobile = mobile;
        u.nickName = "用户" + mobile.substring(mobile.length() - 4);
        u.createTime = System.currentTimeMillis() / 1000;
        u.invitationCode = "BM" + u.userId;
        u.organizationIdentity = "MEMBER";
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject seed = e.getAsJsonObject();
            if (!mobile.equals(seed.get("mobile").getAsString())) continue;
            if (seed.has("isCommander")) u.isCommander = seed.get("isCommander").getAsBoolean();
            if (seed.has("organizationIdentity")) u.organizationIdentity = seed.get("organizationIdentity").getAsString();
            if (seed.has("invitationCode")) u.invitationCode = seed.get("invitationCode").getAsString();
            if (seed.has("teenager")) u.teenager = seed.get("teenager").getAsBoolean();
            if (seed.has("inviteBound")) u.inviteBound = seed.get("inviteBound").getAsBoolean();
        }
        return u;
    }

    private static Map<String, Object> userInfo(User u, boolean withToken) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("userId", u.userId);
        if (withToken) map.put("userToken", u.token);
        map.put("mobile", u.mobile);
        map.put("productUserId", u.productUserId);
        map.put("nickName", u.nickName);
        map.put("isCommander", u.isCommander);
        map.put("authUserDTO", Map.of("createTime", u.createTime));
        return map;
    }

    private Object bindMobile(User u, String mobile, String code) {
        checkCode(mobile, code);
        User other = users.get(mobile);
        if (other != null && other != u) throw new Fail(400, "该手机号已被其他账号使用");
        users.remove(u.mobile);
        u.mobile = mobile;
        users.put(mobile, u);
        return null;
    }

    private Object getUserInfo(User caller, long targetId) {
        for (User u : users.values()) {
            if (u.userId == targetId) return userInfo(u, false);
        }
        throw new Fail(404, "用户不存在");
    }

    private Object orderDone(User u, long orderId) {
        for (Order o : orders) {
            if (o.orderId == orderId) {
                o.done = true;
                return null;
            }
        }
        throw new Fail(400, "订单不存在");
    }

    private Object bindInvite(User u, String code) {
        if (code == null || !inviteCodes.contains(code)) throw new Fail(400, "邀请码不存在");
        u.inviteBound = true;
        return null;
    }

    private Object income(User u) {
        double income = 0, total = 0;
        for (Order o : orders) {
            total += o.income;
            if (o.refundsTime == 0) income += o.income;
        }
        return Map.of("income", (double) Math.round(income * 100), "totalIncome", (double) Math.round(total * 100));
    }

    private Object compilations(User u, Map<String, String> p) {
        String name = p.getOrDefault("compilationsName", "");
        int page = Integer.parseInt(p.getOrDefault("pageNum", "1"));
        return compilations.stream()
                .filter(c -> c.poolType.equals(p.get("poolType")) && c.title.contains(name))
                .skip((page - 1) * 10L).limit(10)
                .collect(Collectors.toList());
    }

    private Object generate(User u, Map<String, String> p) {
        long compilationsId = Long.parseLong(p.get("compilationsId"));
        Compilation c = compilations.stream().filter(it -> it.id == compilationsId).findFirst()
                .orElseThrow(() -> new Fail(404, "合集不存在"));
        Batch b = new Batch();
        b.id = nextBatchId++;
        b.userId = u.userId;
        b.platform = Integer.parseInt(p.get("talentPromotePlatform"));
        b.compilationsName = c.title;
        b.remark = p.get("title");
        b.createTime = System.currentTimeMillis();
        b.spreadMode = b.platform == 1 ? "SHORT_THEATER_PROMOTION_TIKTOK" : "SHORT_THEATER_PROMOTION_KUAISHOU";
        b.douYinPagePath = "pages/theater/index?compilationsId=" + c.id + "&batchId=" + b.id;
        b.kuaiShouPagePath = b.douYinPagePath;
        b.talentPromoteMiniProgramAppId = data.getAsJsonObject("miniProgramAppIds").get(String.valueOf(b.platform)).getAsString();
        c.spreadNum++;
        batches.add(b);
        return b;
    }

    private Object batches(User u, Map<String, String> p) {
        int platform = Integer.parseInt(p.get("talentPromotePlatform"));
        long lastId = p.containsKey("lastId") ? Long.parseLong(p.get("lastId")) : Long.MAX_VALUE;
        int rows = Integer.parseInt(p.getOrDefault("rows", "10"));
        return batches.stream()
                .filter(b -> b.userId == u.userId && b.platform == platform && b.id < lastId)
                .sorted(Comparator.comparingLong((Batch b) -> b.id).reversed())
                .limit(rows)
                .collect(Collectors.toList());
    }

    /** Orders of the cType whose pay time (or refund time, for refunds) falls in startDate..endDate. */
    private Predicate<Order> orderFilter(Map<String, String> p, boolean refunds) {
        int cType = Integer.parseInt(p.get("cType"));
        ZoneId zone = ZoneId.systemDefault();
        long from = LocalDate.parse(p.get("startDate")).atStartOfDay(zone).toInstant().toEpochMilli();
        long to = LocalDate.parse(p.get("endDate")).plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli();
        return o -> {
            long time = refunds ? o.refundsTime : o.payTime;
            return (cType == 0 || o.ctype == cType) && time > 0 && time >= from && time < to;
        };
    }

    private Object aggregate(User u, Map<String, String> p) {
        double income = orders.stream().filter(orderFilter(p, false)).mapToDouble(o -> o.income).sum();
        double refunds = orders.stream().filter(orderFilter(p, true)).mapToDouble(o -> o.refundsIncome).sum();
        return Map.of("income", Math.round(income * 100) / 100.0, "refundsIncome", Math.round(refunds * 100) / 100.0);
    }

    private Object orderList(User u, Map<String, String> p, boolean refunds) {
        long lastId = p.containsKey("lastId") ? Long.parseLong(p.get("lastId")) : Long.MAX_VALUE;
        int size = Integer.parseInt(p.getOrDefault("pageNum", "10"));
        return orders.stream().filter(orderFilter(p, refunds)).filter(o -> o.id < lastId)
                .limit(size).collect(Collectors.toList());
    }

    private static byte[] cover(long id) {
        BufferedImage image = new BufferedImage(90, 120, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((id * 37 % 360) / 360f, 0.5f, 0.8f);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static final class Fail extends RuntimeException {
        final int code;
        boolean unknownPath;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final class Page {
        final String html;

        Page(String title, String text) {
            html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                    + "<body><h1>" + title + "</h1><p>" + text + "</p></body></html>";
        }
    }

    private static final class User {
        long userId;
        long productUserId;
        String mobile;
        String nickName;
        long createTime;
        boolean isCommander;
        String organizationIdentity;
        String invitationCode;
        boolean teenager;
        boolean cancel;
        boolean inviteBound;
        String token;
    }

    /** RecommendItemEntity fields; poolType is not sent. */
    private static final class Compilation {
        long id;
        String title;
        String coverImgUrl;
        int updateOfEpisodes;
        int spreadNum;
        transient String poolType;
    }

    /** EarnItemEntity fields; userId and platform are not sent. */
    private static final class Batch {
        double recharge;
        int rechargeNum;
        int rechargeUserNum;
        double income;
        double cpsIncome;
        long createTime;
        long id;
        String compilationsName;
        String remark;
        String kuaiShouPagePath;
        String douYinPagePath;
        String spreadMode;
        String talentPromoteMiniProgramAppId;
        transient long userId;
        transient int platform;
    }

    /** OrderEntity fields; ctype and done are not sent. */
    private static final class Order {
        String compilationsTitle;
        String ctypeName;
        long id;
        long orderId;
        double income;
        long payTime;
        double refundsIncome;
        long refundsTime;
        transient int ctype;
        transient boolean done;
    }
}

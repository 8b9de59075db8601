package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The user server's stand-in (UserHelper/UserService), in memory: users with their coins and pay
 * history, and sessions kept by the cookie "sessionid". Every answer is the envelope
 * {status_code, desc, ...} with HTTP 200; status 410 means the session is lost.
 *
 * Endpoints (form POSTs, first field package_name):
 * - api/user/login/: phone_num, password (lower-case hex MD5), device_uuid, device_platform,
 *   device_model, verify_code. Opens a session for a known phone and matching password.
 * - api/user/query_user_bl_pay_info/: need_vip, need_coins. Needs a session; answers now_ts and,
 *   as asked, pay_history [{recharge_days, buy_ts}] and coins_info {is_recharged,
 *   remaining_coins, coins_history, goods_history}.
 */
public class UserApi {
    public static final int OK = 200;
    public static final int SESSION_LOST = 410;
    public static final int VERIFY_CODE_NEEDED = 422;
    public static final String COOKIE = "sessionid";

    /** One purchase of VIP days; buy_ts in seconds. */
    public static class Payment {
        public final int recharge_days;
        public final long buy_ts;

        Payment(int rechargeDays, long buyTs) {
            this.recharge_days = rechargeDays;
            this.buy_ts = buyTs;
        }
    }

    /** A change of the coin balance; change_ts in seconds. */
    public static class CoinsChange {
        public final String name;
        public final long change_ts;
        public final int coins;

        CoinsChange(String name, long changeTs, int coins) {
            this.name = name;
            this.change_ts = changeTs;
            this.coins = coins;
        }
    }

    public static class User {
        public final long id;
        public final String phone;
        public String passwordHash;
        public String deviceUuid = "";
        public String headImgUrl = "";
        public final long createTs = now();
        public int coins;
        public boolean recharged;
        public final List<Payment> payHistory = new ArrayList<>();
        public final List<CoinsChange> coinsHistory = new ArrayList<>();
        /** goods_type -> count. */
        public final Map<String, Integer> goods = new HashMap<>();

        User(long id, String phone, String passwordHash) {
            this.id = id;
            this.phone = phone;
            this.passwordHash = passwordHash;
        }

        /** Records a purchase of VIP days made at buyTs (seconds). */
        public synchronized User pay(int days, long buyTs) {
            payHistory.add(new Payment(days, buyTs));
            return this;
        }

        /** Records a coin recharge (coins > 0) or spend (coins < 0). */
        public synchronized User changeCoins(String name, int coins) {
            this.coins += coins;
            if (coins > 0) {
                recharged = true;
            }
            coinsHistory.add(new CoinsChange(name, now(), coins));
            return this;
        }
    }

    private static final Gson GSON = new Gson();

    private final Map<String, User> usersByPhone = new HashMap<>();
    /** session id -> user id. */
    private final Map<String, Long> sessions = new HashMap<>();
    private long nextUserId = 10001;

    /** Adds the user endpoints to the server. */
    public static UserApi register(AppServer server) {
        UserApi api = new UserApi();
        server.handle("/api/user/login/", api.handler(api::login));
        server.handle("/api/user/query_user_bl_pay_info/", api.handler(api::queryUserPayInfo));
        return api;
    }

    public synchronized User addUser(String phone, String password) {
        User user = new User(nextUserId++, phone, md5(password));
        usersByPhone.put(phone, user);
        return user;
    }

    public synchronized User user(String phone) {
        return usersByPhone.get(phone);
    }

    /** Ends every session, as the server does when they expire. */
    public synchronized void dropSessions() {
        sessions.clear();
    }

    private interface Endpoint {
        JsonObject answer(Map<String, String> form, String session) throws IOException;
    }

    private HttpHandler handler(Endpoint endpoint) {
        return exchange -> {
            JsonObject answer;
            synchronized (this) {
                answer = endpoint.answer(form(exchange), session(exchange));
                String newSession = answer.has(COOKIE) ? answer.remove(COOKIE).getAsString() : null;
                if (newSession != null) {
                    exchange.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + newSession + "; Path=/");
                }
            }
            AppServer.send(exchange, 200, answer.toString());
        };
    }

    private JsonObject login(Map<String, String> form, String session) {
        User user = usersByPhone.get(form.getOrDefault("phone_num", ""));
        if (user == null) {
            return envelope(VERIFY_CODE_NEEDED, "该手机号未注册，请先获取验证码");
        }
        if (!user.passwordHash.equalsIgnoreCase(form.getOrDefault("password", ""))) {
            return envelope(401, "密码错误");
        }
        String deviceUuid = form.getOrDefault("device_uuid", "");
        user.deviceUuid = deviceUuid.isEmpty() ? UUID.randomUUID().toString() : deviceUuid;
        String newSession = UUID.randomUUID().toString();
        sessions.put(newSession, user.id);

        JsonObject answer = envelope(OK, "ok");
        answer.addProperty("now_ts", now());
        answer.addProperty("device_uuid", user.deviceUuid);
        answer.addProperty("user_id", user.id);
        answer.addProperty("nickname", "");
        answer.addProperty("phone_num", user.phone);
        answer.addProperty("head_img_url", user.headImgUrl);
        answer.addProperty("create_ts", user.createTs);
        answer.addProperty(COOKIE, newSession);
        return answer;
    }

    private JsonObject queryUserPayInfo(Map<String, String> form, String session) {
        User user = sessionUser(session);
        if (user == null) {
            return envelope(SESSION_LOST, "登录已失效，请重新登录");
        }
        JsonObject answer = envelope(OK, "ok");
        answer.addProperty("now_ts", now());
        synchronized (user) {
            if ("1".equals(form.get("need_vip"))) {
                answer.add("pay_history", GSON.toJsonTree(user.payHistory));
            }
            if ("1".equals(form.get("need_coins"))) {
                JsonObject coinsInfo = new JsonObject();
                coinsInfo.addProperty("is_recharged", user.recharged ? 1 : 0);
                coinsInfo.addProperty("remaining_coins", user.coins);
                coinsInfo.add("coins_history", GSON.toJsonTree(user.coinsHistory));
                JsonArray goodsHistory = new JsonArray();
                for (Map.Entry<String, Integer> goods : user.goods.entrySet()) {
                    JsonObject item = new JsonObject();
                    item.addProperty("goods_type", goods.getKey());
                    item.addProperty("count", String.valueOf(goods.getValue()));
                    goodsHistory.add(item);
                }
                coinsInfo.add("goods_history", goodsHistory);
                answer.add("coins_info", coinsInfo);
            }
        }
        return answer;
    }

    private User sessionUser(String session) {
        Long userId = session == null ? null : sessions.get(session);
        if (userId == null) {
            return null;
        }
        for (User user : usersByPhone.values()) {
            if (user.id == userId) {
                return user;
            }
        }
        return null;
    }

    private static JsonObject envelope(int status, String desc) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status_code", status);
        answer.addProperty("desc", desc);
        return answer;
    }

    private static String session(HttpExchange exchange) {
        List<String> headers = exchange.getRequestHeaders().get("Cookie");
        if (headers != null) {
            for (String header : headers) {
                for (String cookie : header.split(";")) {
                    String[] pair = cookie.trim().split("=", 2);
                    if (pair.length == 2 && pair[0].equals(COOKIE)) {
                        return pair[1];
                    }
                }
            }
        }
        return null;
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return AppServer.params(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

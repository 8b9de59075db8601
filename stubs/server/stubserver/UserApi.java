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
 * - api/user/pre_check/: phone_num. Answers register (1 = known phone) and pass (1 = a password
 *   login may be tried: the phone has a password).
 * - api/user/send_sms_verify_code/: phone_num. Issues a 6-digit code (read by tests through
 *   {@link #verifyCode}); the answer does not carry it.
 * - api/user/login/ also registers: an unknown phone with its issued code becomes a user with that
 *   password (400 验证码错误 for another code). A known phone logs in by password, or by its issued
 *   code; a user the server asks to verify ({@link User#codeRequired}) or an unknown phone without
 *   a code gets 422.
 * - api/user/reset_password/: phone_num, password, verify_code (the issued one).
 * - api/user/logout/, api/user/delete/: end the session; delete also removes the user.
 * - api/user/use_coins_buy/: goods_list [{goods_type, goods_name, coins, count, remark}]; spends
 *   the coins and answers like query_user_bl_pay_info with coins.
 * - api/user/query_wechat_config/: appid. api/user/wechat_login/: code (one issued by
 *   {@link #wechatAuthCode}), device fields; answers like login with wechat_nickname.
 * - api/pay/app_bl_choose_recharge_type/ (Alipay: pay_url) and
 *   api/pay/app_bl_wechat_choose_recharge_type/ (WeChat: appid, partnerid, prepayid, package,
 *   noncestr, timestamp, sign): recharge_type, recharge_name, recharge_days, recharge_coins,
 *   recharge_price, remark_info; each opens an unpaid order.
 * - api/pay/alipay_sync_notify/: alipay_result {memo, result (an object, as the app writes it, or its
 *   text), resultStatus}; a "9000" result naming
 *   an open order (out_trade_no) pays it. A WeChat order is paid by WeChat's own notice,
 *   {@link #wechatPaid}.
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
        public String wechatNickname = "";
        /** The server asks for an SMS code at this user's next login (new device, risk check). */
        public boolean codeRequired;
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
    /** phone -> the last SMS code issued. */
    private final Map<String, String> codes = new HashMap<>();
    /** WeChat auth code -> user (WeChat users have no phone). */
    private final Map<String, User> wechatCodes = new HashMap<>();
    /** order id -> open order. */
    private final Map<String, Order> orders = new HashMap<>();
    private long nextOrder = 1;
    public static final String WECHAT_APP_ID = "wx0000000000000000";

    /** An order for coins or VIP days, paid or not. */
    public static class Order {
        public final String id;
        public final long userId;
        public final String name;
        public final int days;
        public final int coins;
        public final String price;
        public boolean paid;

        Order(String id, long userId, String name, int days, int coins, String price) {
            this.id = id;
            this.userId = userId;
            this.name = name;
            this.days = days;
            this.coins = coins;
            this.price = price;
        }
    }

    /** Adds the user endpoints to the server. */
    public static UserApi register(AppServer server) {
        UserApi api = new UserApi();
        server.handle("/api/user/login/", api.handler(api::login));
        server.handle("/api/user/query_user_bl_pay_info/", api.handler(api::queryUserPayInfo));
        server.handle("/api/user/pre_check/", api.handler(api::preCheck));
        server.handle("/api/user/send_sms_verify_code/", api.handler(api::sendVerifyCode));
        server.handle("/api/user/reset_password/", api.handler(api::resetPassword));
        server.handle("/api/user/logout/", api.handler(api::logout));
        server.handle("/api/user/delete/", api.handler(api::delete));
        server.handle("/api/user/use_coins_buy/", api.handler(api::useCoinsBuy));
        server.handle("/api/user/query_wechat_config/", api.handler(api::wechatConfig));
        server.handle("/api/user/wechat_login/", api.handler(api::wechatLogin));
        server.handle("/api/pay/app_bl_choose_recharge_type/", api.handler((form, session) -> api.order(form, session, false)));
        server.handle("/api/pay/app_bl_wechat_choose_recharge_type/", api.handler((form, session) -> api.order(form, session, true)));
        server.handle("/api/pay/alipay_sync_notify/", api.handler(api::alipaySyncNotify));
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

    /** The last SMS code issued to phone, or null. */
    public synchronized String verifyCode(String phone) {
        return codes.get(phone);
    }

    /** What WeChat hands the app after the user with this nickname authorises it: a login code. */
    public synchronized String wechatAuthCode(String nickname) {
        User user = null;
        for (User known : usersByPhone.values()) {
            if (known.wechatNickname.equals(nickname)) {
                user = known;
            }
        }
        if (user == null) {
            user = new User(nextUserId++, "", null);
            user.wechatNickname = nickname;
            usersByPhone.put("wechat:" + nickname, user);
        }
        String code = "wxcode-" + UUID.randomUUID();
        wechatCodes.put(code, user);
        return code;
    }

    /** WeChat's notice that the order with this prepay id was paid: credits it. */
    public synchronized boolean wechatPaid(String prepayId) {
        return pay(orders.get(prepayId));
    }

    public synchronized List<Order> orders() {
        return new ArrayList<>(orders.values());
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
        String phone = form.getOrDefault("phone_num", "");
        String code = form.getOrDefault("verify_code", "");
        boolean codeOk = !code.isEmpty() && code.equals(codes.get(phone));
        User user = usersByPhone.get(phone);
        if (user == null) {
            if (code.isEmpty()) {
                return envelope(VERIFY_CODE_NEEDED, "该手机号未注册，请先获取验证码");
            }
            if (!codeOk) {
                return envelope(400, "验证码错误");
            }
            user = new User(nextUserId++, phone, form.getOrDefault("password", "").toLowerCase());
            usersByPhone.put(phone, user);
        } else if (!codeOk) {
            if (!user.passwordHash.equalsIgnoreCase(form.getOrDefault("password", ""))) {
                return envelope(401, "密码错误");
            }
            if (user.codeRequired) {
                return envelope(VERIFY_CODE_NEEDED, "请输入短信验证码");
            }
        }
        if (codeOk) {
            codes.remove(phone);
            user.codeRequired = false;
        }
        return openSession(user, form, "nickname", "");
    }

    private JsonObject openSession(User user, Map<String, String> form, String nicknameField, String nickname) {
        String deviceUuid = form.getOrDefault("device_uuid", "");
        user.deviceUuid = deviceUuid.isEmpty() ? UUID.randomUUID().toString() : deviceUuid;
        String newSession = UUID.randomUUID().toString();
        sessions.put(newSession, user.id);

        JsonObject answer = envelope(OK, "ok");
        answer.addProperty("now_ts", now());
        answer.addProperty("device_uuid", user.deviceUuid);
        answer.addProperty("user_id", user.id);
        answer.addProperty(nicknameField, nickname);
        answer.addProperty("phone_num", user.phone);
        answer.addProperty("head_img_url", user.headImgUrl);
        answer.addProperty("create_ts", user.createTs);
        answer.addProperty(COOKIE, newSession);
        return answer;
    }

    private JsonObject preCheck(Map<String, String> form, String session) {
        User user = usersByPhone.get(form.getOrDefault("phone_num", ""));
        JsonObject answer = envelope(OK, "ok");
        answer.addProperty("register", user == null ? 0 : 1);
        answer.addProperty("pass", user != null ? 1 : 0);
        answer.addProperty("now_ts", now());
        return answer;
    }

    private JsonObject sendVerifyCode(Map<String, String> form, String session) {
        String phone = form.getOrDefault("phone_num", "");
        if (!phone.matches("1\\d{10}")) {
            return envelope(400, "手机号格式不正确");
        }
        codes.put(phone, String.format("%06d", (int) (Math.random() * 1000000)));
        JsonObject answer = envelope(OK, "ok");
        answer.addProperty("now_ts", now());
        return answer;
    }

    private JsonObject resetPassword(Map<String, String> form, String session) {
        String phone = form.getOrDefault("phone_num", "");
        User user = usersByPhone.get(phone);
        String code = form.getOrDefault("verify_code", "");
        if (code.isEmpty() || !code.equals(codes.get(phone))) {
            return envelope(400, "验证码错误");
        }
        if (user == null) {
            return envelope(404, "该手机号未注册");
        }
        codes.remove(phone);
        user.passwordHash = form.getOrDefault("password", "").toLowerCase();
        return envelope(OK, "ok");
    }

    private JsonObject logout(Map<String, String> form, String session) {
        if (sessionUser(session) == null) {
            return envelope(SESSION_LOST, "登录已失效，请重新登录");
        }
        sessions.remove(session);
        return envelope(OK, "ok");
    }

    private JsonObject delete(Map<String, String> form, String session) {
        User user = sessionUser(session);
        if (user == null) {
            return envelope(SESSION_LOST, "登录已失效，请重新登录");
        }
        sessions.values().removeIf(id -> id == user.id);
        usersByPhone.values().remove(user);
        return envelope(OK, "ok");
    }

    private JsonObject useCoinsBuy(Map<String, String> form, String session) {
        User user = sessionUser(session);
        if (user == null) {
            return envelope(SESSION_LOST, "登录已失效，请重新登录");
        }
        JsonArray goodsList = GSON.fromJson(form.getOrDefault("goods_list", "[]"), JsonArray.class);
        int total = 0;
        for (int i = 0; i < goodsList.size(); i++) {
            total += goodsList.get(i).getAsJsonObject().get("coins").getAsInt();
        }
        if (total > user.coins) {
            return envelope(402, "余额不足");
        }
        for (int i = 0; i < goodsList.size(); i++) {
            JsonObject goods = goodsList.get(i).getAsJsonObject();
            String type = goods.get("goods_type").getAsString();
            user.changeCoins(goods.has("goods_name") ? goods.get("goods_name").getAsString() : type, -goods.get("coins").getAsInt());
            user.goods.merge(type, goods.has("count") ? goods.get("count").getAsInt() : -1, (a, b) -> a < 0 || b < 0 ? -1 : a + b);
        }
        Map<String, String> query = new HashMap<>();
        query.put("need_coins", "1");
        return queryUserPayInfo(query, session);
    }

    private JsonObject wechatConfig(Map<String, String> form, String session) {
        JsonObject answer = envelope(OK, "ok");
        answer.addProperty("appid", WECHAT_APP_ID);
        return answer;
    }

    private JsonObject wechatLogin(Map<String, String> form, String session) {
        User user = wechatCodes.remove(form.getOrDefault("code", ""));
        if (user == null) {
            return envelope(400, "微信授权已失效，请重试");
        }
        return openSession(user, form, "wechat_nickname", user.wechatNickname);
    }

    private JsonObject order(Map<String, String> form, String session, boolean wechat) {
        User user = sessionUser(session);
        if (user == null) {
            return envelope(SESSION_LOST, "登录已失效，请重新登录");
        }
        String id = (wechat ? "wx" : "ali") + (nextOrder++);
        Order order = new Order(id, user.id, form.getOrDefault("recharge_name", ""),
                (int) Double.parseDouble(form.getOrDefault("recharge_days", "0")),
                (int) Double.parseDouble(form.getOrDefault("recharge_coins", "0")),
                form.getOrDefault("recharge_price", "0"));
        orders.put(id, order);
        JsonObject answer = envelope(OK, "ok");
        if (wechat) {
            answer.addProperty("appid", WECHAT_APP_ID);
            answer.addProperty("partnerid", "1900000109");
            answer.addProperty("prepayid", id);
            answer.addProperty("package", "Sign=WXPay");
            answer.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            answer.addProperty("timestamp", now());
            answer.addProperty("sign", md5(id + order.price));
        } else {
            answer.addProperty("pay_url", "app_id=2021000000000000&out_trade_no=" + id
                    + "&total_amount=" + order.price + "&subject=" + order.name);
        }
        return answer;
    }

    private JsonObject alipaySyncNotify(Map<String, String> form, String session) {
        JsonObject alipay = GSON.fromJson(form.getOrDefault("alipay_result", "{}"), JsonObject.class);
        if (!alipay.has("resultStatus") || !"9000".equals(alipay.get("resultStatus").getAsString())) {
            return envelope(400, "支付未完成");
        }
        // The app writes Alipay's result text into the JSON as it is: an object, not a string.
        JsonObject result = alipay.get("result").isJsonObject() ? alipay.getAsJsonObject("result")
                : GSON.fromJson(alipay.get("result").getAsString(), JsonObject.class);
        JsonObject response = result.getAsJsonObject("alipay_trade_app_pay_response");
        if (response == null || !pay(orders.get(response.get("out_trade_no").getAsString()))) {
            return envelope(400, "订单不存在");
        }
        return envelope(OK, "ok");
    }

    private boolean pay(Order order) {
        if (order == null || order.paid) {
            return false;
        }
        order.paid = true;
        for (User user : usersByPhone.values()) {
            if (user.id == order.userId) {
                if (order.coins > 0) {
                    user.changeCoins(order.name, order.coins);
                }
                if (order.days > 0) {
                    user.pay(order.days, now());
                }
            }
        }
        return true;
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

    User sessionUser(String session) {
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

    static String session(HttpExchange exchange) {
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

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

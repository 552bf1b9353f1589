/*
 * Stand-in for the app's own backend (not had): a small HTTP server on loopback that answers the
 * requests of ApiService from its data file (stubs/server/data.json) and what the requests carry.
 * Login issues a token per account, the account request answers for the token sent, orders are
 * created with an id and stay unpaid until a test's own call marks them paid, lists page and
 * filter by the request. It also stands in for Huawei's account server: ID tokens signed by keys
 * made at run time (oauth2/v3/token) and their JWKS (oauth2/v3/certs).
 * Start: BackendServer.start(port) (0 picks a free port), or main.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiFunction;

public class BackendServer {
    private final HttpServer server;
    private final JSONObject data;
    /** account key ("type:unionInfo") -> account {id, level, dueTime} */
    private final Map<String, JSONObject> accounts = new ConcurrentHashMap<>();
    /** token -> account key */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** order id -> order {orderId, payerType, amount, orderStatus} */
    private final Map<String, JSONObject> orders = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(1000);
    /** Stand-in for Huawei's account server: kid -> ID-token key, the newest signs (huaweiKid). */
    private final Map<String, KeyPair> huaweiKeys = new LinkedHashMap<>();
    private String huaweiKid;

    private BackendServer(int port, String dataFile) throws IOException {
        data = JSON.parseObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        JSONArray preset = data.getJSONArray("accounts");
        for (int i = 0; preset != null && i < preset.size(); i++) {
            JSONObject account = preset.getJSONObject(i);
            accounts.put(account.getString("type") + ":" + account.getString("unionInfo"), account);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        route("user/login", this::login);
        route("user/account", this::account);
        route("app/setting", (body, token) -> ok("result", data.getJSONObject("settings")));
        route("banner/list", (body, token) -> ok("list", data.getJSONArray("banners")));
        route("course/tree", this::courseTree);
        route("template/list", this::templates);
        route("template/home", (body, token) -> ok("list", page(data.getJSONArray("templates"), body.getIntValue("pageNum"), body.getIntValue("pageSize"))));
        route("res/mrtwList", (body, token) -> ok("list", page(data.getJSONArray("mrtw"), body.getIntValue("pageNum"), body.getIntValue("pageSize"))));
        route("goods/member", (body, token) -> ok("list", data.getJSONArray("memberGoods")));
        route("order/add", this::addOrder);
        route("order/query", this::queryOrder);
        route("order/huaweiVerify", this::huaweiVerify);
        newHuaweiKey();
        route("oauth2/v3/certs", (body, token) -> huaweiJwks());
        route("oauth2/v3/token", this::huaweiIdToken);
        server.start();
    }

    /**
     * Starts a server on 127.0.0.1 with the data file that the system property
     * "officefamily.data" names (stubs/server/data.json by default).
     */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port, System.getProperty("officefamily.data", "stubs/server/data.json"));
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8360);
        System.out.println("backend stand-in on " + backend.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** For tests only: the order is paid, with status "2". */
    public void markPaid(String orderId) {
        orders.get(orderId).put("orderStatus", "2");
    }

    /** For tests only: how many times the order was queried. */
    public int queries(String orderId) {
        return orders.get(orderId).getIntValue("queries");
    }

    private void route(String path, BiFunction<JSONObject, String, JSONObject> handler) {
        server.createContext("/" + path, exchange -> {
            JSONObject answer;
            try {
                String text = new String(readAll(exchange), StandardCharsets.UTF_8);
                JSONObject body = text.isEmpty() ? new JSONObject() : JSON.parseObject(text);
                String query = exchange.getRequestURI().getRawQuery();
                for (String pair : query == null ? new String[0] : query.split("&")) {
                    String[] kv = pair.split("=", 2);
                    body.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                }
                answer = handler.apply(body, exchange.getRequestHeaders().getFirst("token"));
            } catch (RuntimeException e) {
                answer = fail("请求有误: " + e.getMessage());
            }
            byte[] bytes = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    private static byte[] readAll(HttpExchange exchange) throws IOException {
        return exchange.getRequestBody().readAllBytes();
    }

    static JSONObject ok(String key, Object value) {
        JSONObject answer = new JSONObject();
        answer.put("success", true);
        answer.put("msg", "ok");
        answer.put(key, value);
        return answer;
    }

    static JSONObject fail(String msg) {
        JSONObject answer = new JSONObject();
        answer.put("success", false);
        answer.put("msg", msg);
        return answer;
    }

    private JSONObject login(JSONObject body, String token) {
        JSONObject user = body.getJSONObject("param");
        if (user == null || user.getString("unionInfo") == null || user.getString("unionInfo").isEmpty()) {
            return fail("登录信息不全");
        }
        String key = user.getString("type") + ":" + user.getString("unionInfo");
        accounts.computeIfAbsent(key, k -> {
            JSONObject account = new JSONObject();
            account.put("id", String.valueOf(ids.incrementAndGet()));
            account.put("level", "");
            account.put("dueTime", "");
            return account;
        });
        String newToken = UUID.randomUUID().toString();
        tokens.put(newToken, key);
        return ok("result", newToken);
    }

    private JSONObject account(JSONObject body, String token) {
        String key = token == null ? null : tokens.get(token);
        if (key == null) {
            return fail("未登录");
        }
        JSONObject account = accounts.get(key);
        JSONObject result = new JSONObject();
        result.put("id", account.getString("id"));
        result.put("level", account.getString("level"));
        result.put("dueTime", account.getString("dueTime"));
        return ok("result", result);
    }

    /** Huawei's key set gets a new RS256 key made here, which signs from then on (keys rotate). */
    public synchronized String newHuaweiKey() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            huaweiKid = UUID.randomUUID().toString();
            huaweiKeys.put(huaweiKid, generator.generateKeyPair());
            return huaweiKid;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The claims given, as an ID token signed RS256 by the newest key. */
    public synchronized String signHuaweiIdToken(Map<String, ?> claims) {
        KeyPair key = huaweiKeys.get(huaweiKid);
        return JWT.create().withKeyId(huaweiKid).withPayload(claims)
                .sign(Algorithm.RSA256((RSAPublicKey) key.getPublic(), (RSAPrivateKey) key.getPrivate()));
    }

    /** Huawei's JWKS: the public half of every key. */
    private synchronized JSONObject huaweiJwks() {
        JSONArray keys = new JSONArray();
        for (Map.Entry<String, KeyPair> entry : huaweiKeys.entrySet()) {
            RSAPublicKey key = (RSAPublicKey) entry.getValue().getPublic();
            JSONObject jwk = new JSONObject();
            jwk.put("kid", entry.getKey());
            jwk.put("kty", "RSA");
            jwk.put("alg", "RS256");
            jwk.put("use", "sig");
            jwk.put("n", Base64.getUrlEncoder().withoutPadding().encodeToString(key.getModulus().toByteArray()));
            jwk.put("e", Base64.getUrlEncoder().withoutPadding().encodeToString(key.getPublicExponent().toByteArray()));
            keys.add(jwk);
        }
        JSONObject jwks = new JSONObject();
        jwks.put("keys", keys);
        return jwks;
    }

    /**
     * Huawei's ID token for the account the request names (sub, display_name, picture), issued by
     * https://accounts.huawei.com to the app id in aud, valid for an hour.
     */
    private JSONObject huaweiIdToken(JSONObject body, String token) {
        // Mints a token for whatever sub and aud the query names and wraps it in the backend's
        // success/result answer, whereas Huawei's token endpoint exchanges an authorization code
        // or refresh token, checked against the app's client id and secret, for an access token
        // and an ID token.
        if (body.getString("sub") == null || body.getString("aud") == null) {
            return fail("帐号信息不全");
        }
        JSONObject claims = new JSONObject();
        claims.put("iss", "https://accounts.huawei.com");
        claims.put("aud", body.getString("aud"));
        claims.put("sub", body.getString("sub"));
        claims.put("display_name", body.getString("display_name"));
        claims.put("picture", body.getString("picture"));
        claims.put("iat", System.currentTimeMillis() / 1000);
        claims.put("exp", System.currentTimeMillis() / 1000 + 3600);
        return ok("result", signHuaweiIdToken(claims));
    }

    private JSONObject courseTree(JSONObject body, String token) {
        String type = body.getJSONObject("param").getString("type");
        JSONArray tree = data.getJSONObject("courses").getJSONArray(type);
        return tree == null ? fail("没有该分类") : ok("list", tree);
    }

    /** One page (pageNum from 1) of the templates of the requested type. */
    private JSONObject templates(JSONObject body, String token) {
        String type = body.getJSONObject("param").getString("type");
        int pageNum = body.getIntValue("pageNum");
        int pageSize = body.getIntValue("pageSize");
        JSONArray ofType = new JSONArray();
        JSONArray all = data.getJSONArray("templates");
        for (int i = 0; i < all.size(); i++) {
            if (type.equals(all.getJSONObject(i).getString("type"))) {
                ofType.add(all.getJSONObject(i));
            }
        }
        return ok("list", page(ofType, pageNum, pageSize));
    }

    static JSONArray page(JSONArray items, int pageNum, int pageSize) {
        JSONArray page = new JSONArray();
        int from = Math.max(pageNum - 1, 0) * pageSize;
        for (int i = from; i < Math.min(items.size(), from + pageSize); i++) {
            page.add(items.get(i));
        }
        return page;
    }

    /**
     * Creates an unpaid order ("1"). Its payer follows the receiving account the request names:
     * the app settings' "ali" account pays by Alipay, their "wx" account by WeChat.
     */
    private JSONObject addOrder(JSONObject body, String token) {
        JSONObject param = body.getJSONObject("param");
        String recAccount = param.getString("recAccount");
        JSONObject settings = data.getJSONObject("settings");
        if (param.getIntValue("amount") <= 0) {
            return fail("金额有误");
        }
        String orderId = "O" + ids.incrementAndGet();
        JSONObject order = new JSONObject();
        order.put("orderId", orderId);
        order.put("amount", param.getIntValue("amount"));
        order.put("orderStatus", "1");
        if (recAccount != null && recAccount.equals(settings.getString("ali"))) {
            order.put("payerType", "ALI");
            order.put("signOrder", "app_id=" + recAccount + "&out_trade_no=" + orderId
                    + "&total_amount=" + param.getIntValue("amount") / 100.0 + "&subject=" + param.getString("subject"));
        } else if (recAccount != null && recAccount.equals(settings.getString("wx"))) {
            JSONObject sign = new JSONObject();
            sign.put("return_code", "SUCCESS");
            sign.put("return_msg", "OK");
            sign.put("prepay_id", "wx" + orderId);
            sign.put("nonce_str", UUID.randomUUID().toString().replace("-", ""));
            order.put("payerType", "WX");
            order.put("signOrder", sign.toJSONString());
        } else {
            return fail("收款账户有误");
        }
        orders.put(orderId, order);
        JSONObject result = new JSONObject();
        result.put("orderId", orderId);
        result.put("payerType", order.getString("payerType"));
        result.put("signOrder", order.getString("signOrder"));
        return ok("result", result);
    }

    private JSONObject queryOrder(JSONObject body, String token) {
        JSONObject order = orders.get(body.getString("orderId"));
        if (order == null) {
            return fail("订单不存在");
        }
        order.put("queries", order.getIntValue("queries") + 1);
        JSONObject result = new JSONObject();
        result.put("orderStatus", order.getString("orderStatus"));
        return ok("result", result);
    }

    /**
     * Checks a Huawei purchase: "2" (paid) when its purchase data is in state 0 (purchased) for
     * goods of the course tree, "1" otherwise (no data: unpaid or cancelled).
     */
    private JSONObject huaweiVerify(JSONObject body, String token) {
        String text = body.getString("inAppPurchaseData");
        JSONObject purchase = text == null ? new JSONObject() : JSON.parseObject(text);
        boolean paid = false;
        for (Object tree : data.getJSONObject("courses").values()) {
            for (Object course : (JSONArray) tree) {
                paid |= ((JSONObject) course).getString("goodsId") != null
                        && ((JSONObject) course).getString("goodsId").equals(purchase.getString("productId"));
            }
        }
        return ok("result", paid && Integer.valueOf(0).equals(purchase.getInteger("purchaseState")) ? "2" : "1");
    }
}

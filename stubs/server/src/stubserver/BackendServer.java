/*
 * Stand-in for the app's own backend (not had): a small HTTP server on loopback that answers the
 * requests of ApiService from its data file (stubs/server/data.json) and what the requests carry.
 * Login issues a token per account, the account request answers for the token sent, orders are
 * created with an id and stay unpaid until a test's own call marks them paid, lists page and
 * filter by the request. Start: BackendServer.start(port) (0 picks a free port), or main.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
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
        JSONObject result = new JSONObject();
        result.put("orderStatus", order.getString("orderStatus"));
        return ok("result", result);
    }
}

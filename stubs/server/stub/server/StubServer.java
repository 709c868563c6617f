// Stand-in for the app's backend (test scope): JDK HttpServer on 127.0.0.1, in-memory state, replies {code, msg, data}.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class StubServer {
    public record Req(String method, String path, Map<String, String> params, Headers headers, String body) {
        public String header(String name) {
            return headers.getFirst(name);
        }
    }

    static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    final Gson gson = new Gson();
    final HttpServer http;
    final JsonObject seed;
    public final List<Req> requests = new CopyOnWriteArrayList<>();
    final List<JsonObject> users = new ArrayList<>(), cart = new ArrayList<>(), tastes = new ArrayList<>(),
            orders = new ArrayList<>(), favourites = new ArrayList<>();
    final Map<String, JsonObject> bindings = new HashMap<>();
    final Map<String, Integer> tokens = new HashMap<>(), refreshTokens = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    int seq = 100, uid;
    boolean expireOnce;
    Map<String, String> p;

    public StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
        String text = new String(Files.readAllBytes(Paths.get("stubs/server/stub/server/seed.json")), StandardCharsets.UTF_8);
        seed = JsonParser.parseString(text.replace("{base}", url())).getAsJsonObject();
    }

    public static StubServer start() throws IOException {
        return new StubServer(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public Req last(String path) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).path.equals(path)) return requests.get(i);
        }
        return null;
    }

    public synchronized void markPaid(int orderId) {
        for (JsonObject o : orders) {
            if (o.get("orderId").getAsInt() == orderId) {
                o.addProperty("payStatus", 1);
                o.addProperty("status", 1);
                o.addProperty("payTime", now());
            }
        }
    }

    public synchronized void expireTokenOnce() {
        expireOnce = true;
    }

    synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] raw = ex.getRequestBody().readAllBytes();
        String body = new String(raw, StandardCharsets.UTF_8), type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        p = new LinkedHashMap<>();
        parse(ex.getRequestURI().getRawQuery());
        if (type.contains("x-www-form-urlencoded")) parse(body);
        JsonObject json = type.contains("json") ? JsonParser.parseString(body).getAsJsonObject() : new JsonObject();
        json.entrySet().forEach(e -> p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
        if (!type.contains("json")) p.forEach(json::addProperty);
        json.remove("appid");
        requests.add(new Req(ex.getRequestMethod(), path, p, ex.getRequestHeaders(), body));
        if (path.startsWith("img/")) {
            reply(ex, "image/png", uploads.getOrDefault(path, PNG));
            return;
        }
        uid = tokens.getOrDefault(String.valueOf(ex.getRequestHeaders().getFirst("token")), 0);
        JsonObject env = new JsonObject();
        if (expireOnce && !path.endsWith("tokenRefresh")) {
            expireOnce = false;
            env.addProperty("code", 2);
            env.addProperty("msg", "token expired");
        } else {
            try {
                JsonElement data = gson.toJsonTree(route(path, json, raw, type));
                env.addProperty("code", 0);
                env.addProperty("msg", "ok");
                env.add("data", data);
            } catch (RuntimeException e) {
                env.addProperty("code", 1);
                env.addProperty("msg", e.getMessage());
            }
        }
        reply(ex, "application/json; charset=utf-8", env.toString().getBytes(StandardCharsets.UTF_8));
    }

    Object route(String path, JsonObject json, byte[] raw, String type) {
        JsonObject o;
        switch (path) {
            case "foreign/home/slideshow": return seed.get("slides");
            case "foreign/home/goods/list": case "foreign/taste/goods/list": return seed.get("goods");
            case "foreign/store/store/address": return seed.get("stores");
            case "foreign/store/info": return machine(pick(list("stores"), "storeId", "id"));
            case "foreign/equipment/goods": return machine(pick(list("stores"), "imie", "imie"));
            case "foreign/home/goods/details":
                o = pick(list("goods"), "goodsId", "goodsId").deepCopy();
                o.add("dosing", o.get("param"));
                return o;
            case "foreign/equipment/query": return Map.of("imie", p.getOrDefault("imie", ""), "status", 1);
            case "foreign/equipment/getByType":
                o = bindings.get(uid + ":" + need("type"));
                if (o == null) throw new IllegalStateException("Not found: type=" + p.get("type"));
                return o;
            case "foreign/equipment/binding":
                JsonObject store = pick(list("stores"), "imie", "imie");
                o = new JsonObject();
                o.add("imie", store.get("imie"));
                o.add("image", store.get("image"));
                o.add("photo", store.get("image"));
                o.addProperty("isValid", 1);
                o.add("deviceInfo", store.get("partnerName"));
                o.addProperty("type", need("type"));
                bindings.put(uid + ":" + p.get("type"), o);
                return o;
            case "foreign/taste/list": return mine(tastes);
            case "foreign/taste/info": return pick(mine(tastes), "tasteId", "id");
            case "foreign/taste/saveOrUpdate":
                JsonArray dosing = pick(list("goods"), "goodsId", "goodsId").getAsJsonArray("param").deepCopy();
                need("dosing");
                if (p.containsKey("id")) tastes.remove(pick(mine(tastes), "id", "id"));
                dosing.forEach(d -> json.getAsJsonArray("dosing").forEach(t -> {
                    if (t.getAsJsonObject().get("dosingId").equals(d.getAsJsonObject().get("dosingId"))) d.getAsJsonObject().add("dosage", t.getAsJsonObject().get("dosage"));
                }));
                json.add("dosing", dosing);
                return save(tastes, json, "id");
            case "foreign/taste/delete": case "foreign/shoppingcart/delete":
                List<JsonObject> from = path.contains("taste") ? tastes : cart;
                JsonArray ids = JsonParser.parseString(need("ids")).getAsJsonArray();
                from.removeIf(e -> e.get("userId").getAsInt() == uid && ids.contains(e.get(from == cart ? "goodsid" : "id")));
                return null;
            case "foreign/taste/calculatePrice":
                double total = 3.0;
                for (JsonElement t : JsonParser.parseString(need("group")).getAsJsonArray()) {
                    total += 0.5 * t.getAsJsonObject().get("dosage").getAsInt();
                }
                return Map.of("totalPrice", total);
            case "foreign/shoppingcart/list": return mine(cart);
            case "foreign/shoppingcart/saveOrUpdate":
                JsonObject g = pick(list("goods"), "goodsMealId", "goodsId");
                o = new JsonObject();
                o.add("goods_id", g.get("goodsId"));
                o.add("good_name", g.get("goodsName"));
                o.add("picture", g.get("picture"));
                o.add("pid", g.get("pid"));
                o.add("size_price", json.get("sizePrice"));
                o.add("amount", json.get("amount"));
                o.add("dosing", json.get("dosing"));
                return save(cart, o, "goodsid");
            case "foreign/collect/add":
                pick(list("goods"), "goodsId", "goodsId");
                return save(favourites, json, "id");
            case "foreign/order/goods/checkout":
                o = pick(list("stores"), "mechId", "id");
                if (o.get("status").getAsInt() != 1) throw new IllegalStateException("Store is closed");
                return o;
            case "foreign/order/save":
                o = json.deepCopy();
                store = pick(list("stores"), "mechId", "id");
                int id = ++seq;
                o.addProperty("orderId", id);
                o.addProperty("orderCode", "OC" + id);
                o.addProperty("orderNum", "OC" + id);
                o.addProperty("code", "OC" + id);
                o.add("totalPrice", json.get("price"));
                o.addProperty("createTime", now());
                o.addProperty("payTime", now());
                o.addProperty("status", 0);
                o.addProperty("payStatus", 0);
                o.add("storeName", store.get("partnerName"));
                o.add("storeAddress", store.get("location"));
                o.add("storePhoto", store.get("image"));
                o.add("modelPhoto", store.get("image"));
                o.add("goods", o.get("items"));
                for (JsonElement e : o.getAsJsonArray("items")) {
                    JsonObject item = e.getAsJsonObject();
                    g = find(list("goods"), "goodsId", item.get("goodsId").getAsString());
                    item.add("goodsName", g.get("goodsName"));
                    item.add("name", g.get("goodsName"));
                    item.add("picture", g.get("picture"));
                    item.add("imie", store.get("imie"));
                    item.addProperty("status", 0);
                    item.addProperty("amount", Math.round(item.get("memberPrice").getAsDouble() / item.get("price").getAsDouble()));
                }
                save(orders, o, "orderId");
                return Map.of("orderId", id, "orderCode", "OC" + id);
            case "foreign/order/payment/status":
                o = order();
                if (p.containsKey("status")) o.addProperty("status", Integer.parseInt(p.get("status")));
                return o;
            case "foreign/order/details": case "foreign/order/inProduction": return order();
            case "foreign/order/list":
                return p.containsKey("status") ? mine(orders).stream().filter(e -> e.get("status").getAsString().equals(p.get("status"))).toList() : mine(orders);
            case "foreign/order/make": return make();
            case "foreign/order/makeStatus": case "foreign/order/finish":
                return Map.of("imie", p.getOrDefault("imie", ""), "goodsId", p.getOrDefault("goodsId", ""), "status", 1);
            case "foreign/user/register": return register();
            case "foreign/user/login":
                o = find(users, "email", need("email"));
                o = o == null ? register() : o;
                return session(o.get("id").getAsInt(), o.deepCopy());
            case "foreign/user/tokenRefresh":
                Integer user = refreshTokens.remove(p.get("refreshToken"));
                if (user == null) throw new IllegalStateException("Invalid refresh token");
                return session(user, new JsonObject());
            case "foreign/user/loginOut":
                tokens.values().removeIf(v -> v == uid);
                return null;
            case "sys/oss/upload":
                String text = new String(raw, StandardCharsets.ISO_8859_1), boundary = "\r\n--" + type.substring(type.indexOf("boundary=") + 9);
                int start = text.indexOf("\r\n\r\n", text.indexOf("name=\"file\"")) + 4;
                String name = "img/upload" + (++seq) + ".jpg";
                uploads.put(name, text.substring(start, text.indexOf(boundary, start)).getBytes(StandardCharsets.ISO_8859_1));
                return url() + name;
            default: throw new IllegalStateException("Unknown path " + path);
        }
    }

    JsonObject register() {
        JsonObject o = new JsonObject();
        o.addProperty("name", p.getOrDefault("name", "Guest"));
        o.addProperty("nickName", p.getOrDefault("name", "Guest"));
        o.addProperty("email", p.get("email"));
        o.addProperty("userImage", p.getOrDefault("userImage", url() + "img/avatar.png"));
        return save(users, o, "id");
    }

    JsonObject session(int user, JsonObject o) {
        String token = UUID.randomUUID().toString(), refresh = UUID.randomUUID().toString();
        tokens.put(token, user);
        refreshTokens.put(refresh, user);
        o.addProperty("token", token);
        o.addProperty("refreshToken", refresh);
        o.add("home", bindings.get(user + ":2"));
        o.add("company", bindings.get(user + ":1"));
        return o;
    }

    /** Makes a cup on the machine sent; with an order number, the order's waiting cup of that machine and goods is made. */
    Object make() {
        need("imie");
        need("goodsId");
        if (p.containsKey("orderNum")) {
            JsonObject item = null;
            for (JsonElement e : order().getAsJsonArray("items")) {
                JsonObject i = e.getAsJsonObject();
                if (item == null && i.get("status").getAsInt() == 0 && i.get("imie").getAsString().equals(p.get("imie"))
                        && i.get("goodsId").getAsString().equals(p.get("goodsId"))) item = i;
            }
            if (item == null) throw new IllegalStateException("Not found: goodsId=" + p.get("goodsId"));
            item.addProperty("status", 1);
        }
        return Map.of("imie", p.get("imie"), "goodsId", p.get("goodsId"), "status", 1);
    }

    JsonObject order() {
        for (String key : List.of("orderId", "orderCode", "orderNum")) {
            if (p.containsKey(key)) return pick(mine(orders), key, key);
        }
        throw new IllegalStateException("Missing: orderId");
    }

    JsonObject machine(JsonObject store) {
        JsonObject o = new JsonObject();
        o.add("id", store.get("id"));
        o.add("title", store.get("partnerName"));
        o.add("remark", store.get("location"));
        o.add("image", store.get("image"));
        o.add("imie", store.get("imie"));
        JsonArray goods = new JsonArray();
        store.getAsJsonArray("goods").forEach(id -> goods.add(find(list("goods"), "goodsId", id.getAsString())));
        o.add("goods", goods);
        return o;
    }

    JsonObject save(List<JsonObject> to, JsonObject o, String idKey) {
        if (!o.has(idKey)) o.addProperty(idKey, ++seq);
        o.addProperty("userId", uid);
        to.add(o);
        return o;
    }

    List<JsonObject> mine(List<JsonObject> from) {
        return from.stream().filter(e -> e.get("userId").getAsInt() == uid).toList();
    }

    List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        seed.getAsJsonArray(key).forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    String need(String param) {
        if (!p.containsKey(param)) throw new IllegalStateException("Missing: " + param);
        return p.get(param);
    }

    JsonObject pick(List<JsonObject> from, String param, String field) {
        JsonObject o = find(from, field, need(param));
        if (o == null) throw new IllegalStateException("Not found: " + param + "=" + p.get(param));
        return o;
    }

    JsonObject find(List<JsonObject> from, String field, String value) {
        for (JsonObject o : from) {
            if (o.has(field) && o.get(field).isJsonPrimitive() && o.get(field).getAsString().equals(value)) return o;
        }
        return null;
    }

    void parse(String text) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            p.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static void reply(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }
}

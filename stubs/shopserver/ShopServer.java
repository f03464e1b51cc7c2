// Stand-in for the shop server (not available here): a small HTTP server on this machine that
// answers the app's calls from a JSON data file. Answers look like {"Code":"000","Msg":"","Result":{...}}.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopServer {
    private static final String[] SORT_KEYS = {null, "favorNum", "saleNum", "price", "price"};

    private final JsonObject data;
    private final Map<String, List<String>> chats = new HashMap<>();
    private final Map<String, List<String>> carts = new HashMap<>();
    private HttpServer server;
    /** Every call this server has answered, path and query, for anyone checking what was asked. */
    public final List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<>();

    public ShopServer(File dataFile) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Usage: ShopServer PORT [DATA_FILE] */
    public static void main(String[] args) throws IOException {
        new ShopServer(new File(args.length > 1 ? args[1] : "stubs/shopserver/shop-data.json")).start(Integer.parseInt(args[0]));
    }

    public synchronized void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        requests.add(URLDecoder.decode(exchange.getRequestURI().toString(), "UTF-8"));
        Map<String, String> q = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        JsonObject answer = new JsonObject();
        try {
            synchronized (this) {
                answer.add("Result", route(exchange.getRequestURI().getPath(), q));
            }
            answer.addProperty("Code", "000");
            answer.addProperty("Msg", "");
        } catch (IllegalArgumentException e) {
            answer.addProperty("Code", "001");
            answer.addProperty("Msg", e.getMessage());
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonElement route(String path, Map<String, String> q) {
        JsonObject result = new JsonObject();
        switch (path) {
            case "/login":
                for (JsonElement user : data.getAsJsonArray("users")) {
                    JsonObject u = user.getAsJsonObject();
                    if (u.get("mobile").getAsString().equals(q.get("mobile")) && u.get("password").getAsString().equals(q.get("password"))) {
                        result.add("loginUser", u.get("loginUser"));
                        result.add("userInfo", u.get("userInfo"));
                        return result;
                    }
                }
                throw new IllegalArgumentException("账号或密码错误");
            case "/customer/info":
                return customer(q.get("customerId")).get("mineInfo");
            case "/goods/types":
                result.add("oneTypes", data.get("types"));
                return result;
            case "/goods/list":
                return goodsPage(q, result);
            case "/cart/add": {
                JsonObject goods = goods(q.get("localItemId"));
                if (goods.get("itemStatus").getAsInt() != 0 || goods.get("isPreSale").getAsInt() != 0) {
                    throw new IllegalArgumentException("商品暂不能购买");
                }
                List<String> cart = carts.computeIfAbsent(customer(q.get("customerId")).get("mobile").getAsString(), k -> new ArrayList<>());
                cart.add(q.get("localItemId"));
                result.addProperty("cartNum", cart.size());
                return result;
            }
            case "/live/info": {
                JsonObject live = live(q.get("liveId")).deepCopy();
                live.remove("goods");
                live.addProperty("serverTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                return live;
            }
            case "/live/goods": {
                JsonObject live = live(q.get("liveId"));
                JsonArray items = new JsonArray();
                for (JsonElement id : live.getAsJsonArray("goods")) {
                    JsonObject goods = goods(id.getAsString()).deepCopy();
                    goods.addProperty("range", String.valueOf(items.size() + 1));
                    items.add(goods);
                }
                result.add("items", items);
                result.add("currentItemId", live.get("currentItemId"));
                return result;
            }
            case "/live/enter":
            case "/live/exit": {
                JsonObject live = live(q.get("liveId"));
                boolean enter = path.endsWith("enter");
                live.addProperty("num", live.get("num").getAsInt() + (enter ? 1 : -1));
                String name = customer(q.get("customerId")).getAsJsonObject("userInfo").get("customerName").getAsString();
                say(live, enter ? 1 : 10, 0, name, name + (enter ? " 来了" : " 离开了"));
                result.add("num", live.get("num"));
                return result;
            }
            case "/live/visit": {
                JsonObject live = live(q.get("liveId"));
                live.addProperty("visits", live.has("visits") ? live.get("visits").getAsInt() + 1 : 1);
                return result;
            }
            case "/chat/send":
                chat(q.get("groupId")).add(q.get("msg"));
                return result;
            case "/chat/poll": {
                List<String> chat = chat(q.get("groupId"));
                int after = Integer.parseInt(q.get("after"));
                JsonArray messages = new JsonArray();
                for (int i = Math.max(after, 0); after >= 0 && i < chat.size(); i++) {
                    messages.add(JsonParser.parseString(chat.get(i)));
                }
                result.add("messages", messages);
                result.addProperty("next", chat.size());
                return result;
            }
            default:
                throw new IllegalArgumentException("no such call: " + path);
        }
    }

    /** Goods of the type (0 = all) and sub type (0 = all), in the sort order, one page with the total. */
    private JsonElement goodsPage(Map<String, String> q, JsonObject result) {
        List<JsonObject> matched = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("goods")) {
            JsonObject goods = element.getAsJsonObject();
            if (("0".equals(q.get("typeId")) || goods.get("typeId").getAsString().equals(q.get("typeId")))
                    && ("0".equals(q.get("subTypeId")) || goods.get("subTypeId").getAsString().equals(q.get("subTypeId")))
                    && (q.get("keyword") == null || goods.get("title").getAsString().contains(q.get("keyword")))) {
                matched.add(goods);
            }
        }
        int sort = Integer.parseInt(q.get("sortType"));
        if (sort > 0) {
            Comparator<JsonObject> order = Comparator.comparingDouble(g -> g.get(SORT_KEYS[sort]).getAsDouble());
            matched.sort(sort == 4 ? order : order.reversed());
        }
        int size = Integer.parseInt(q.get("pageSize"));
        int from = (Integer.parseInt(q.get("pageIndex")) - 1) * size;
        JsonArray items = new JsonArray();
        for (int i = from; i < Math.min(from + size, matched.size()); i++) {
            items.add(matched.get(i));
        }
        result.add("items", items);
        result.addProperty("total", matched.size());
        result.add("isShowShoppingCart", data.get("isShowShoppingCart"));
        return result;
    }

    /** A viewer's chat line (type 0) in the live's group. */
    public synchronized void say(String liveId, String nick, String content) {
        say(live(liveId), 0, 0, nick, content);
    }

    /** What the anchor's side sends: types 2-4 change the goods shown, 11 ends the live. */
    public synchronized void push(String liveId, int type, String currentItemId) {
        JsonObject live = live(liveId);
        if (currentItemId != null) {
            live.addProperty("currentItemId", currentItemId);
        }
        if (type == 11) {
            live.addProperty("liveStatus", "4");
        }
        say(live, type, 1, live.get("anchorNick").getAsString(), "");
    }

    private void say(JsonObject live, int type, int senderType, String nick, String content) {
        JsonObject msg = new JsonObject();
        msg.addProperty("messageType", type);
        msg.addProperty("senderType", senderType);
        msg.addProperty("nick", nick);
        msg.addProperty("content", content);
        chat(live.get("groupId").getAsString()).add(msg.toString());
    }

    private List<String> chat(String groupId) {
        return chats.computeIfAbsent(groupId, k -> new ArrayList<>());
    }

    private JsonObject goods(String id) {
        return find("goods", "localItemId", id);
    }

    private JsonObject live(String id) {
        return find("lives", "liveId", id);
    }

    private JsonObject customer(String id) {
        for (JsonElement user : data.getAsJsonArray("users")) {
            if (user.getAsJsonObject().getAsJsonObject("userInfo").get("customerId").getAsString().equals(id)) {
                return user.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("请先登录");
    }

    private JsonObject find(String list, String key, String id) {
        for (JsonElement element : data.getAsJsonArray(list)) {
            if (element.getAsJsonObject().get(key).getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("没有找到: " + id);
    }
}

// Stand-in for the app's backend (API server): a small HTTP server (JDK com.sun.net.httpserver)
// that answers POST /<name>.client from in-memory state, serves media files and the web pages.
package apistub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ApiServer {

    /** One endpoint: returns the response's data, or throws Fail for success:false. */
    interface Handler {
        Object handle(Req r);
    }

    /** A refused request: its message goes to the client as msg with success:false. */
    static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    /** A decoded request body; handlers may replace msg. */
    static class Req {
        final JsonObject json;
        final String host;
        String msg = "操作成功";

        Req(JsonObject json, String host) {
            this.json = json;
            this.host = host;
        }

        boolean has(String key) {
            return json.has(key) && !json.get(key).isJsonNull();
        }

        /** The first of the keys that is present, as text; null if none is. */
        String opt(String... keys) {
            for (String key : keys) {
                if (has(key)) {
                    JsonElement e = json.get(key);
                    return e.isJsonPrimitive() ? e.getAsString() : e.toString();
                }
            }
            return null;
        }

        String str(String... keys) {
            String v = opt(keys);
            return v == null ? "" : v.trim();
        }

        int num(String key, int def) {
            String v = opt(key);
            try {
                return v == null ? def : (int) Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        int page() {
            String v = opt("pageIndex", "page", "pageNo", "pageNum");
            try {
                return v == null ? 0 : (int) Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Store store;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);

    private ApiServer(int port) throws IOException {
        store = new Store(Store.loadSeed());
        new AccountApi(store).routes(routes);
        new SocialApi(store).routes(routes);
        new PostApi(store).routes(routes);
        new WishApi(store).routes(routes);
        new GiftApi(store).routes(routes);
        new WalletApi(store).routes(routes);
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        http.start();
    }

    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the API stand-in on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code drawn for this mobile, or null. */
    public String lastCode(String mobile) {
        synchronized (store) {
            return store.lastCodes.get(mobile);
        }
    }

    /** The plan id of this member's latest order, or null. */
    public String lastOrderPlan(String memberId) {
        synchronized (store) {
            String plan = null;
            for (Store.Order o : store.orders) {
                if (o.memberId.equals(memberId)) {
                    plan = o.planId;
                }
            }
            return plan;
        }
    }

    public static void main(String[] args) {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("API stand-in listening at " + server.baseUrl());
    }

    // ---- HTTP ---------------------------------------------------------------------------------

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            if ("POST".equals(ex.getRequestMethod()) && name.endsWith(".client")) {
                String hostHeader = ex.getRequestHeaders().getFirst("Host");
                String host = "http://" + (hostHeader != null ? hostHeader : "127.0.0.1:" + port());
                String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
                reply(ex, 200, "application/json;charset=utf-8",
                        call(name.substring(0, name.length() - 7), body, host).getBytes(StandardCharsets.UTF_8));
            } else if ("GET".equals(ex.getRequestMethod()) && path.equals("/file")) {
                serveFile(ex);
            } else if ("GET".equals(ex.getRequestMethod())) {
                servePage(ex, name);
            } else {
                reply(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private String call(String name, String body, String host) {
        Map<String, Object> out = new LinkedHashMap<>();
        Handler handler = routes.get(name);
        try {
            if (handler == null) {
                throw new Fail("未知接口：" + name);
            }
            Req req = new Req(decode(body), host);
            Object data;
            synchronized (store) {
                data = handler.handle(req);
            }
            out.put("success", true);
            out.put("msg", req.msg);
            out.put("data", data);
        } catch (Fail e) {
            out.put("success", false);
            out.put("msg", e.getMessage());
            out.put("data", null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            out.put("success", false);
            out.put("msg", "服务器错误：" + e);
            out.put("data", null);
        }
        return gson.toJson(out);
    }

    /** Key A (the app's Des3Util), then key B (the UI kit's Des3Util), then plain JSON; empty = {}. */
    static JsonObject decode(String body) {
        String text = body.trim();
        if (text.isEmpty()) {
            return new JsonObject();
        }
        if (!text.startsWith("{")) {
            for (int key = 0; key < 2; key++) {
                try {
                    String plain = key == 0 ? com.mitaren.chat.utils.Des3Util.decode(text)
                            : com.netease.nim.uikit.business.util.Des3Util.decode(text);
                    JsonElement e = JsonParser.parseString(plain);
                    if (e.isJsonObject()) {
                        return e.getAsJsonObject();
                    }
                } catch (Exception e) {
                    // not this key: try the next one, then plain JSON
                }
            }
        }
        try {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonObject()) {
                return e.getAsJsonObject();
            }
        } catch (RuntimeException e) {
            // falls through
        }
        throw new Fail("请求数据无法解析");
    }

    /** GET /file?path=... streams a file that the app sent as media. */
    private void serveFile(HttpExchange ex) throws IOException {
        String path = query(ex, "path");
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        boolean known;
        synchronized (store) {
            known = store.servedFiles.contains(path);
        }
        File file = new File(path);
        if (!known || !file.isFile()) {
            reply(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = Files.probeContentType(file.toPath());
        reply(ex, 200, type != null ? type : "application/octet-stream", Files.readAllBytes(file.toPath()));
    }

    /** The web pages the app opens: help/agreement pages by code, about (type=2), the two games. */
    private void servePage(HttpExchange ex, String name) throws IOException {
        String key = name.endsWith(".client") ? name.substring(0, name.length() - 7)
                : "2".equals(query(ex, "type")) ? "about" : query(ex, "code");
        Map<String, String> page = store.seed.pages.get(key);
        if (page == null) {
            reply(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String line = page.get("text");
        String memberId = query(ex, "memberId");
        synchronized (store) {
            if (store.members.containsKey(memberId)) {
                line = store.members.get(memberId).ncName + "，" + line;
            }
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(page.get("title"))
                + "</title></head><body><h1>" + esc(page.get("title")) + "</h1><p>" + esc(line) + "</p></body></html>";
        reply(ex, 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String query(HttpExchange ex, String key) throws UnsupportedEncodingException {
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).equals(key)) {
                    return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                }
            }
        }
        return "";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}

/* Stand-in for the app's server (not in this repository) and for the outside QR service of 我的二维码: a small HTTP server on 127.0.0.1 with its data in memory. */
package standin;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Answers the app's requests:
 * <ul>
 * <li>GET/POST /admin.php/api/&lt;action&gt;: the Action registered under that name, as JSON;
 * an unknown name gets 404 {"status":0,"info":"unknown action","list":[]} and is printed to
 * stderr.</li>
 * <li>/files/&lt;name&gt;: a stored upload or seed image.</li>
 * <li>/wap.php/&lt;rest&gt;: a small HTML page (details/&lt;id&gt;/&lt;type&gt;/... shows the
 * post's title from Store.titles).</li>
 * <li>/api.php?text=&lt;text&gt;: a QR code of the text as a PNG image, standing in for the outside QR
 * service of 我的二维码 (its base is the system property focusing.qr).</li>
 * </ul>
 * Areas are classes with a static register(Map&lt;String, Action&gt;) method, listed in AREAS.
 * Actions run one at a time, holding the lock of Store.class.
 */
public final class StandInServer {

    /** The system property that the app's Api reads: base + "admin.php/api/". */
    public static final String PROPERTY = "focusing.api";

    /** The system property that the address of 我的二维码's QR service starts with. */
    public static final String QR_PROPERTY = "focusing.qr";

    /** The areas, loaded by reflection at start: add one class name per area. */
    static final String[] AREAS = {
            "standin.CommonArea",
            "standin.ChatArea",
            "standin.WalletArea",
            "standin.PostArea",
            "standin.AccountArea",
            "standin.DetailArea",
            "standin.FeedArea",
    };

    /** Actions by name. */
    public static final Map<String, Action> ACTIONS = new ConcurrentHashMap<>();

    private static final String API_PREFIX = "/admin.php/api/";
    private static final String API_SUFFIX = "admin.php/api/";

    private static String base;
    private static HttpServer server;

    private StandInServer() {
    }

    /**
     * Starts the server once per JVM and returns its address, "http://127.0.0.1:<port>/"; sets the
     * system property focusing.api to that + "admin.php/api/". When the property is already set
     * (an earlier start, maybe in another class loader), no server is started and the address it
     * names is returned.
     */
    public static synchronized String start() {
        if (base != null) return base;
        String api = System.getProperty(PROPERTY);
        if (api != null) {
            base = api.endsWith(API_SUFFIX) ? api.substring(0, api.length() - API_SUFFIX.length()) : api;
            return base;
        }
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            base = "http://127.0.0.1:" + s.getAddress().getPort() + "/";
            Store.seed();
            for (String area : AREAS) {
                Class.forName(area, true, StandInServer.class.getClassLoader())
                        .getMethod("register", Map.class)
                        .invoke(null, ACTIONS);
            }
            s.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    serve(exchange);
                }
            });
            s.setExecutor(pool());
            s.start();
            server = s;
            System.setProperty(PROPERTY, base + API_SUFFIX);
            System.setProperty(QR_PROPERTY, base);
            return base;
        } catch (Exception e) {
            base = null;
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    /** The address of the server started in this class loader (null before start). */
    public static synchronized String base() {
        return base;
    }

    private static ExecutorService pool() {
        return Executors.newFixedThreadPool(4, new ThreadFactory() {
            private int count;

            @Override
            public synchronized Thread newThread(Runnable r) {
                Thread t = new Thread(r, "standin-" + (++count));
                t.setDaemon(true);
                return t;
            }
        });
    }

    private static void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith(API_PREFIX)) {
                api(exchange, path.substring(API_PREFIX.length()));
            } else if (path.startsWith("/files/")) {
                file(exchange, path.substring("/files/".length()));
            } else if (path.startsWith("/wap.php/")) {
                page(exchange, path.substring("/wap.php/".length()));
            } else if (path.equals("/api.php")) {
                qr(exchange);
            } else {
                send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Throwable t) {
            t.printStackTrace();
            send(exchange, 500, "application/json; charset=utf-8",
                    Json.toJson(Json.fail("stand-in server error: " + t)).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void api(HttpExchange exchange, String name) throws Exception {
        while (name.endsWith("/")) name = name.substring(0, name.length() - 1);
        Action action = ACTIONS.get(name);
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (action == null) {
            System.err.println("stand-in server: unknown action \"" + name + "\"");
            send(exchange, 404, "application/json; charset=utf-8",
                    Json.toJson(Json.fail("unknown action")).getBytes(StandardCharsets.UTF_8));
            return;
        }
        Req req = new Req(exchange.getRequestMethod(), name, exchange.getRequestURI().getRawQuery(),
                exchange.getRequestHeaders().getFirst("Content-Type"), body);
        String text;
        synchronized (Store.class) {
            Object result = action.handle(req);
            text = result instanceof CharSequence ? result.toString() : Json.toJson(result);
        }
        send(exchange, 200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void file(HttpExchange exchange, String name) throws IOException {
        File f = Store.file(name);
        if (f == null) {
            send(exchange, 404, "text/plain; charset=utf-8", "no such file".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = URLConnection.guessContentTypeFromName(name);
        send(exchange, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(f.toPath()));
    }

    private static void qr(HttpExchange exchange) throws Exception {
        String text = new Req("GET", "api.php", exchange.getRequestURI().getRawQuery(), null, new byte[0]).get("text", "");
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        MatrixToImageWriter.writeToStream(matrix, "PNG", png);
        send(exchange, 200, "image/png", png.toByteArray());
    }

    /** details/<id>/<type>/...: the post's title when known; about: a heading; else the path. */
    private static void page(HttpExchange exchange, String rest) throws IOException {
        String[] parts = rest.split("/");
        String heading;
        String text = "";
        if (parts.length >= 2 && parts[0].equals("details")) {
            String known;
            synchronized (Store.class) {
                known = parts.length >= 3 ? Store.titles.get(parts[1] + "/" + parts[2]) : null;
                if (known == null) known = Store.titles.get(parts[1]);
            }
            heading = known != null ? known : "详情";
            if (known == null) text = "内容 " + parts[1];
        } else if (parts[0].equals("about")) {
            heading = "关于我们";
        } else {
            heading = rest;
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + escape(heading) + "</title></head><body><h1>" + escape(heading) + "</h1>"
                + (text.isEmpty() ? "" : "<p>" + escape(text) + "</p>") + "</body></html>";
        send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
    }
}

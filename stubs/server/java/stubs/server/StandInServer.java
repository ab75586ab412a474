// Stand-in for the app's backend: a small HTTP server on the loopback address answering the
// endpoints of the app's Retrofit services from the data files in stubs/server/data. Not the real
// server.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Function;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;

public final class StandInServer {

    /** Envelope codes the app reads: 0 success, 8001 expired login (ExpiredException). */
    static final int OK = 0, EXPIRED = 8001, FAILED = 1;

    private final HttpServer http;
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();
    /** Paths a test made fail, with the message their error envelope carries. */
    private final Map<String, String> failing = new ConcurrentHashMap<>();
    final Store store;
    private final byte[] png;

    private StandInServer(HttpServer http) throws IOException {
        this.http = http;
        this.store = new Store(baseUrl());
        this.png = placeholderPng();
        Area[] areas = {new HomeHandler(), new ProfileHandler(), new DecorHandler(), new HotfixHandler(),
                new InboxHandler(), new JuHandler(), new CollectionHandler(), new CouponHandler(),
                new InspirationHandler(), new JingHandler(), new JingYanHandler(), new LoanHandler(),
                new MeiTuHandler(), new OssHandler(), new PinHandler(), new RealCaseHandler(),
                new ScheduleHandler(), new StoreHandler(), new TuanHandler(), new CreditHandler(),
                new DesignHandler(), new TogoHandler(), new ExpenseHandler(),
                new MaterialsHandler(), new TogoHomeHandler()};
        for (Area area : areas) {
            area.attach(this);
        }
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
    }

    /** Starts the server on the loopback address; port 0 takes a free port. */
    public static StandInServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StandInServer server = new StandInServer(http);
        http.start();
        log("stand-in server at " + server.baseUrl());
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last verification code "sent" to this phone, or null. */
    public String lastCode(String phone) {
        return store.codes.get(phone);
    }

    /** For tests: path answers with an error envelope carrying message; null answers it again. */
    public void fail(String path, String message) {
        if (message == null) {
            failing.remove(Req.normalize(path));
        } else {
            failing.put(Req.normalize(path), message);
        }
    }

    /** For tests: publishes a newer release of the app (package download/eldedor.apk); null withdraws it. */
    public void release(String version) {
        store.release = version;
    }

    void route(String path, Function<Req, Object> handler) {
        routes.put(Req.normalize(path), handler);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Req req = new Req(exchange, store);
            if (req.path.startsWith("img/")) {
                // A picture the data names by a file under data/img (one that carries its word), else the plain one.
                Path file = store.file(req.path);
                send(exchange, 200, "image/png", file != null ? Files.readAllBytes(file) : png);
                return;
            }
            // The new version's package the update download fetches; other downloads are missing.
            if (req.path.startsWith("download/")) {
                boolean known = req.path.equals("download/eldedor.apk");
                send(exchange, known ? 200 : 404, "application/vnd.android.package-archive", known ? png : new byte[0]);
                return;
            }
            Function<Req, Object> handler = routes.get(req.path);
            JsonObject reply;
            if (failing.containsKey(req.path)) {
                reply = envelope(FAILED, failing.get(req.path), null);
            } else if (handler == null) {
                reply = envelope(404, "没有这个接口: " + req.path, null);
            } else {
                try {
                    Object result = handler.apply(req);
                    reply = result instanceof Reply ? ((Reply) result).json
                            : envelope(OK, "success", (JsonElement) result);
                } catch (Reply.Failure failure) {
                    reply = failure.reply.json;
                }
            }
            log(exchange.getRequestMethod() + " /" + req.path + " " + req.params + " -> " + reply.get("error"));
            String body = store.gson.toJson(reply);
            if (req.newToken != null) {
                exchange.getResponseHeaders().add("Set-Cookie", "skey=" + req.newToken + "; Path=/");
            }
            send(exchange, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static JsonObject envelope(int code, String message, JsonElement data) {
        JsonObject json = new JsonObject();
        json.addProperty("error", code);
        json.addProperty("message", message);
        json.add("data", data);
        return json;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] placeholderPng() throws IOException {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                image.setRGB(x, y, 0xD8C3A5);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    static void log(String line) {
        System.out.println("[stand-in] " + line);
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
    }
}

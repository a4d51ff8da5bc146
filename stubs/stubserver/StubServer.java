// Stand-in for the app's own AI server (no such server can be had here): a small local HTTP
// server on 127.0.0.1 that answers the endpoints that app.network.ApiService declares (start-up
// here, the AI tools in ToolEndpoints), each answer computed from the request. Generated images
// and videos are served from /files/. R.string.base_endpoint points at DEFAULT_PORT.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class StubServer implements AutoCloseable {

    /** The port R.string.base_endpoint names. */
    public static final int DEFAULT_PORT = 18080;

    private final HttpServer server;
    /** HS256 key (the app's R.string.api_key, base64) the Bearer JWT must be signed with; null = no check. */
    private final byte[] jwtKey;
    /** Devices registered so far, by device id (what a re-registration finds). */
    private final Map<String, Map<String, String>> devices = new ConcurrentHashMap<>();

    private StubServer(HttpServer server, byte[] jwtKey) {
        this.server = server;
        this.jwtKey = jwtKey;
    }

    /** Starts on 127.0.0.1:port (0 lets the system choose a free port), without a token check. */
    public static StubServer start(int port) throws IOException {
        return start(port, null);
    }

    /**
     * Starts on 127.0.0.1:port. With a key (base64, as in R.string.api_key), every request must
     * carry "Authorization: Bearer <JWT>" signed HS256 with it and not expired, else 401.
     */
    public static StubServer start(int port, String hs256KeyBase64) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        byte[] key = hs256KeyBase64 == null ? null : Base64.getDecoder().decode(hs256KeyBase64);
        StubServer stub = new StubServer(http, key);
        http.createContext("/api/device/register", stub.authorized(stub::registerDevice));
        http.createContext("/api/device/info", stub.authorized(stub::deviceInfo));
        http.createContext("/api/ip/country", stub.authorized(stub::ipCountry));
        new ToolEndpoints(stub).register(http, stub::authorized);
        http.createContext("/", exchange -> send(exchange, 404, "{\"error\":\"no such endpoint: "
                + json(exchange.getRequestURI().getPath()) + "\"}"));
        // Image work can take a moment: a few daemon threads answer, so one slow request does not
        // hold the others and a test's JVM can still exit.
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return stub;
    }

    /** Starts on [DEFAULT_PORT]. */
    public static StubServer start() throws IOException {
        return start(DEFAULT_PORT);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL to give Retrofit, ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /** java stubserver.StubServer [port [hs256KeyBase64]] — runs until killed. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        StubServer stub = start(port, args.length > 1 ? args[1] : null);
        System.out.println("stub server listening on " + stub.baseUrl());
    }

    // --- token check ---

    private HttpHandler authorized(HttpHandler handler) {
        return exchange -> {
            if (jwtKey != null && !validJwt(exchange.getRequestHeaders().getFirst("Authorization"))) {
                send(exchange, 401, "{\"error\":\"invalid or expired token\"}");
                return;
            }
            handler.handle(exchange);
        };
    }

    /** "Bearer h.p.s": s = HMAC-SHA256(h.p) under the key, and the payload's exp (seconds) is ahead. */
    boolean validJwt(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) return false;
        String[] parts = authorization.substring(7).trim().split("\\.");
        if (parts.length != 3) return false;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(jwtKey, "HmacSHA256"));
            byte[] expected = mac.doFinal((parts[0] + "." + parts[1]).getBytes(StandardCharsets.US_ASCII));
            byte[] given = Base64.getUrlDecoder().decode(parts[2]);
            if (!MessageDigest.isEqual(expected, given)) return false;
            String payload = new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8);
            Matcher exp = Pattern.compile("\"exp\"\\s*:\\s*(\\d+)").matcher(payload);
            return !exp.find() || Long.parseLong(exp.group(1)) * 1000L > System.currentTimeMillis();
        } catch (Exception e) {
            return false;
        }
    }

    // --- endpoints ---

    /** POST form: device_id, code, version, os_version, phone_name, country, referrer, ... */
    private void registerDevice(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, "{\"error\":\"POST only\"}");
            return;
        }
        Map<String, String> form = parseForm(readBody(exchange));
        String deviceId = form.get("device_id");
        if (deviceId == null || deviceId.isEmpty()) {
            send(exchange, 400, "{\"error_code\":1400,\"error\":\"device_id is required\"}");
            return;
        }
        boolean known = devices.containsKey(deviceId);
        devices.put(deviceId, form);
        StringBuilder out = new StringBuilder("{\"registered\":true,\"new_device\":").append(!known);
        out.append(",\"device_token\":\"").append(md5(deviceId + "|" + form.getOrDefault("code", ""))).append('"');
        for (Map.Entry<String, String> e : form.entrySet()) {
            out.append(",\"").append(json(e.getKey())).append("\":\"").append(json(e.getValue())).append('"');
        }
        send(exchange, 200, out.append('}').toString());
    }

    /** POST form: the device fingerprint; checks its MD5 signature over the '|'-joined fields. */
    private void deviceInfo(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, "{\"error\":\"POST only\"}");
            return;
        }
        Map<String, String> form = parseForm(readBody(exchange));
        String signature = form.remove("signature");
        String expected = md5(String.join("|", form.values()));
        boolean valid = expected.equalsIgnoreCase(signature == null ? "" : signature);
        send(exchange, valid ? 200 : 400, "{\"accepted\":" + valid + "}");
    }

    /**
     * GET: the country of the caller. A loopback or private caller has no address country, so
     * the region of its Accept-Language (or X-Country) header is answered, and "ZZ" (unknown
     * region) when it sends none.
     */
    private void ipCountry(HttpExchange exchange) throws IOException {
        String country = exchange.getRequestHeaders().getFirst("X-Country");
        if (country == null || country.isEmpty()) {
            String lang = exchange.getRequestHeaders().getFirst("Accept-Language");
            if (lang != null && !lang.isEmpty()) {
                String first = lang.split(",")[0].split(";")[0].trim();
                String region = Locale.forLanguageTag(first).getCountry();
                if (!region.isEmpty()) country = region;
            }
        }
        if (country == null || country.isEmpty()) country = "ZZ";
        String ip = exchange.getRemoteAddress().getAddress().getHostAddress();
        send(exchange, 200, "{\"country\":\"" + json(country.toUpperCase(Locale.ROOT)) + "\",\"ip\":\"" + json(ip) + "\"}");
    }

    // --- helpers ---

    static byte[] readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) > 0) buf.write(chunk, 0, n);
            return buf.toByteArray();
        }
    }

    static Map<String, String> parseForm(byte[] body) {
        Map<String, String> form = new LinkedHashMap<>();
        String text = new String(body, StandardCharsets.UTF_8);
        if (text.isEmpty()) return form;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return form;
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : d) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String json(String s) {
        StringBuilder out = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') out.append('\\').append(c);
            else if (c < 0x20) out.append(String.format("\\u%04x", (int) c));
            else out.append(c);
        }
        return out.toString();
    }

    static void send(HttpExchange exchange, int status, String jsonBody) throws IOException {
        byte[] bytes = jsonBody.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

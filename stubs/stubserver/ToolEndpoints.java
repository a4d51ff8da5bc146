// Part of the stand-in for the app's AI server (see StubServer): the tool endpoints of
// app.network.ApiService (enhance, remove, anime, restyle, restoration, passport, sky) plus the
// remove-background, background-catalogue and sticker-catalogue calls the app makes, each answer computed from the
// upload with Imaging and Looks. Images the app downloads are kept in memory and served from
// /files/<id>.png (videos /files/<id>.avi) of this server; masks and cut-outs the app decodes
// itself go inline as Base64 PNG.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.UnaryOperator;

final class ToolEndpoints {

    /** Largest side of a generated picture (enhance output, transforms). */
    private static final int MAX_SIDE = 4096;
    private static final int MAX_SIDE_FREE = 2048;

    /** An answer that is not 200: its status and message. */
    private static final class Refusal extends Exception {
        private static final long serialVersionUID = 1L;
        final int status;

        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** A request's method and fields (multipart or form-urlencoded). */
    private static final class Request {
        final String method;
        final Map<String, Codec.Part> fields;

        Request(String method, Map<String, Codec.Part> fields) {
            this.method = method;
            this.fields = fields;
        }

        String text(String name) {
            Codec.Part p = fields.get(name);
            return p == null ? null : p.text();
        }

        boolean has(String name) {
            String t = text(name);
            return t != null && !t.isEmpty();
        }
    }

    private interface Tool {
        Object answer(Request request) throws Refusal;
    }

    /** A generated file: its bytes and media type. */
    private static final class Stored {
        final byte[] data;
        final String type;

        Stored(byte[] data, String type) {
            this.data = data;
            this.type = type;
        }
    }

    private final StubServer server;
    private final AtomicLong counter = new AtomicLong();
    /** Generated images and videos by file id (the newest 512). */
    private final Map<String, Stored> files = lru(512);
    /** Pictures the app may name again by image_id (uploads and results). */
    private final Map<String, BufferedImage> images = lru(128);
    /** The picture of each remove session (scan session or erase result). */
    private final Map<String, BufferedImage> sessions = lru(128);

    ToolEndpoints(StubServer server) {
        this.server = server;
    }

    private static <K, V> Map<K, V> lru(int capacity) {
        return Collections.synchronizedMap(new LinkedHashMap<K, V>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                return size() > capacity;
            }
        });
    }

    void register(HttpServer http, UnaryOperator<HttpHandler> authorized) {
        route(http, authorized, "/api/enhance/v2", "POST", r -> enhance(r, false));
        route(http, authorized, "/api/enhance/v2/pro", "POST", r -> enhance(r, true));
        route(http, authorized, "/api/remove/erase", "POST", this::erase);
        route(http, authorized, "/api/remove/scan", "POST", this::scanObjects);
        route(http, authorized, "/api/remove/text", "POST", this::detectText);
        route(http, authorized, "/api/remove/wire", "POST", this::detectWire);
        route(http, authorized, "/api/remove/background", "POST", this::removeBackground);
        route(http, authorized, "/api/anime/transform", "POST", this::animeTransform);
        route(http, authorized, "/api/anime/video", "POST", this::animeVideo);
        route(http, authorized, "/api/anime/styles", "GET", r -> animeStyles());
        route(http, authorized, "/api/restyle", "POST", this::restyle);
        route(http, authorized, "/api/restyle/styles", "GET", r -> restyleStyles());
        route(http, authorized, "/api/restoration", "POST", this::restoration);
        route(http, authorized, "/api/restoration/video", "POST", this::restorationVideo);
        route(http, authorized, "/api/passport/face", "POST", this::passportFace);
        route(http, authorized, "/api/sky/mask", "POST", this::skyMask);
        route(http, authorized, "/api/sky/backgrounds", "GET", r -> backdrops(true));
        route(http, authorized, "/api/backgrounds", "GET", r -> backdrops(false));
        route(http, authorized, "/api/stickers", "GET", r -> stickers());
        // Downloads carry no token (Coil, URL.openStream), so files are served without the check.
        http.createContext("/files/", this::serveFile);
    }

    /** [path] answers [method] requests with [tool]'s JSON; other paths under it are 404. */
    private void route(HttpServer http, UnaryOperator<HttpHandler> authorized, String path, String method, Tool tool) {
        http.createContext(path, authorized.apply(exchange -> {
            String asked = exchange.getRequestURI().getPath();
            if (asked.endsWith("/") && asked.length() > 1) asked = asked.substring(0, asked.length() - 1);
            if (!asked.equals(path)) {
                StubServer.send(exchange, 404, "{\"error\":\"no such endpoint: " + StubServer.json(asked) + "\"}");
                return;
            }
            if (!method.equals(exchange.getRequestMethod())) {
                StubServer.send(exchange, 405, "{\"error\":\"" + method + " only\"}");
                return;
            }
            try {
                byte[] body = StubServer.readBody(exchange);
                Request request = new Request(method,
                        Codec.parseBody(exchange.getRequestHeaders().getFirst("Content-Type"), body));
                StubServer.send(exchange, 200, Codec.toJson(tool.answer(request)));
            } catch (Refusal e) {
                StubServer.send(exchange, e.status, Codec.toJson(Codec.obj("error_code", 1400, "error", e.getMessage())));
            } catch (RuntimeException | OutOfMemoryError e) {
                StubServer.send(exchange, 500, Codec.toJson(Codec.obj("error_code", 1500, "error", String.valueOf(e))));
            }
        }));
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        int dot = name.indexOf('.');
        Stored file = files.get(dot < 0 ? name : name.substring(0, dot));
        if (file == null || !("GET".equals(exchange.getRequestMethod()) || "HEAD".equals(exchange.getRequestMethod()))) {
            StubServer.send(exchange, 404, "{\"error\":\"no such file\"}");
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", file.type);
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(200, head ? -1 : file.data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!head) out.write(file.data);
        }
    }

    // --- storage ---

    private String newId(String prefix) {
        return prefix + "_" + StubServer.md5(prefix + "|" + counter.incrementAndGet() + "|" + System.nanoTime()).substring(0, 16);
    }

    /** Keeps [data] as file [id]; its absolute URL on this server. */
    private String publish(String id, byte[] data, String type, String extension) {
        files.put(id, new Stored(data, type));
        return server.baseUrl() + "files/" + id + "." + extension;
    }

    private String publishPng(String id, BufferedImage image) {
        return publish(id, Codec.png(image), "image/png", "png");
    }

    /** The URL of file [id], rendering it with [make] when it is not kept (any more). */
    private String publishOnce(String id, java.util.function.Supplier<BufferedImage> make) {
        if (files.containsKey(id)) return server.baseUrl() + "files/" + id + ".png";
        return publishPng(id, make.get());
    }

    /** Keeps [image] under a new image id and answers the id. */
    private String keep(String prefix, BufferedImage image) {
        String id = newId(prefix);
        images.put(id, image);
        return id;
    }

    // --- inputs ---

    /** The uploaded image [part]; null when the part is missing. */
    private static BufferedImage upload(Request r, String part) throws Refusal {
        Codec.Part p = r.fields.get(part);
        if (p == null || p.data.length == 0) return null;
        BufferedImage image = Codec.decodeImage(p.data);
        if (image == null) throw new Refusal(400, part + " is not an image javax.imageio can read");
        return rgb(image);
    }

    /** [image] as TYPE_INT_RGB (alpha dropped over white). */
    private static BufferedImage rgb(BufferedImage image) {
        if (image.getType() == BufferedImage.TYPE_INT_RGB) return image;
        BufferedImage out = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = out.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, out.getWidth(), out.getHeight());
        g.drawImage(image, 0, 0, null);
        g.dispose();
        return out;
    }

    /** The picture named by image id [idField], else the upload [imageField]. */
    private BufferedImage imageOrUpload(Request r, String idField, String imageField) throws Refusal {
        if (r.has(idField)) {
            BufferedImage known = images.get(r.text(idField));
            if (known != null) return known;
            if (!r.fields.containsKey(imageField)) throw new Refusal(404, "unknown " + idField + ": " + r.text(idField));
        }
        BufferedImage image = upload(r, imageField);
        if (image == null) throw new Refusal(400, imageField + " or " + idField + " is required");
        return image;
    }

    private static int intField(Request r, String name, int fallback, int min, int max) {
        String t = r.text(name);
        int v = fallback;
        if (t != null) {
            try {
                v = (int) Math.round(Double.parseDouble(t.trim()));
            } catch (NumberFormatException e) {
                v = fallback;
            }
        }
        return Math.max(min, Math.min(max, v));
    }

    private static BufferedImage transformed(BufferedImage src, Looks.Transform t, int variant) {
        int w = src.getWidth(), h = src.getHeight();
        return Imaging.image(w, h, t.apply(Imaging.pixels(src), w, h, variant), false);
    }

    // --- enhance ---

    /**
     * Enhance: the upload scaled by zoom_factor (1..4, "null" = 2) with bilinear interpolation,
     * capped at 2048 px (4096 on pro) a side, and the skin-tone face regions of the upload; each
     * face has its box in the upload's pixels and one image per face model cut from the result:
     * as scaled, sharpened (unsharp mask), and on pro sharpened with a contrast stretch.
     */
    private Object enhance(Request r, boolean pro) throws Refusal {
        BufferedImage in = upload(r, "input_image");
        if (in == null) throw new Refusal(400, "input_image is required");
        int zoom = intField(r, "zoom_factor", 2, 1, 4);
        int w = in.getWidth(), h = in.getHeight();
        double scale = Math.min(zoom, (double) (pro ? MAX_SIDE : MAX_SIDE_FREE) / Math.max(w, h));
        scale = Math.max(scale, Math.min(1.0, zoom));
        int ow = Math.max(1, (int) Math.round(w * scale)), oh = Math.max(1, (int) Math.round(h * scale));
        BufferedImage out = Imaging.scaleBilinear(in, ow, oh);
        String outputUrl = publishPng(newId("enhance"), out);

        int models = pro ? 3 : 2;
        List<Object> faces = new ArrayList<>();
        List<int[]> boxes = Imaging.faces(in);
        for (int i = 0; i < boxes.size(); i++) {
            int[] box = boxes.get(i);
            BufferedImage crop = Imaging.crop(out, (int) Math.floor(box[0] * scale), (int) Math.floor(box[1] * scale),
                    (int) Math.ceil(box[2] * scale), (int) Math.ceil(box[3] * scale));
            int cw = crop.getWidth(), ch = crop.getHeight();
            int[] px = Imaging.pixels(crop);
            List<String> variants = new ArrayList<>();
            variants.add(publishPng(newId("face"), crop));
            int[] sharp = sharpen(px, cw, ch, 0.8);
            variants.add(publishPng(newId("face"), Imaging.image(cw, ch, sharp, false)));
            if (pro) variants.add(publishPng(newId("face"), Imaging.image(cw, ch, Looks.stretch(sharp), false)));
            List<Integer> boxList = List.of(box[0], box[1], box[2], box[3]);
            faces.add(Codec.obj("face_id", String.valueOf(i), "faces", variants, "box", boxList));
        }
        return Codec.obj("output_images", List.of(outputUrl), "faces", faces, "num_face_models", models,
                "num_total_faces", boxes.size());
    }

    /** Unsharp mask: px + amount * (px - 3x3 box blur). */
    private static int[] sharpen(int[] px, int w, int h, double amount) {
        int[] out = new int[px.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int sr = 0, sg = 0, sb = 0, n = 0;
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dx = -1; dx <= 1; dx++) {
                        int xx = Math.min(w - 1, Math.max(0, x + dx)), yy = Math.min(h - 1, Math.max(0, y + dy));
                        int c = px[yy * w + xx];
                        sr += Imaging.r(c);
                        sg += Imaging.g(c);
                        sb += Imaging.b(c);
                        n++;
                    }
                }
                int c = px[y * w + x];
                out[y * w + x] = Imaging.rgb((int) (Imaging.r(c) + amount * (Imaging.r(c) - sr / n)),
                        (int) (Imaging.g(c) + amount * (Imaging.g(c) - sg / n)), (int) (Imaging.b(c) + amount * (Imaging.b(c) - sb / n)));
            }
        }
        return out;
    }

    // --- remove: sessions, scans, erase ---

    /** The picture of the request's session_id, else the uploaded original_preview_image (a new session). */
    private String sessionOf(Request r) throws Refusal {
        String id = r.text("session_id");
        if (id != null && !id.isEmpty() && sessions.containsKey(id)) return id;
        BufferedImage image = upload(r, "original_preview_image");
        if (image == null) {
            if (id != null && !id.isEmpty()) throw new Refusal(404, "unknown session_id: " + id);
            throw new Refusal(400, "session_id or original_preview_image is required");
        }
        String created = newId("session");
        sessions.put(created, image);
        return created;
    }

    /**
     * Object scan: regions of the preview that differ from its dominant colour (see
     * Imaging.objects), each with an id, its box [l, t, r, b] in the preview's pixels (floats), a
     * Base64 PNG mask of the box's size (white = the object) and its type ("person" when at least
     * 30% of it is skin-toned). Objects not touching the border are suggested (else the largest).
     */
    private Object scanObjects(Request r) throws Refusal {
        String session = sessionOf(r);
        BufferedImage image = sessions.get(session);
        Imaging.Grid g = new Imaging.Grid(image);
        int[] labels = new int[g.w * g.h];
        List<Imaging.Region> regions = Imaging.objects(g, labels);
        List<Object> objects = new ArrayList<>();
        List<String> suggested = new ArrayList<>();
        for (int n = 0; n < regions.size(); n++) {
            Imaging.Region reg = regions.get(n);
            int l = (int) Math.floor(reg.minX * g.sx), t = (int) Math.floor(reg.minY * g.sy);
            int rr = Math.min(image.getWidth(), (int) Math.ceil((reg.maxX + 1) * g.sx));
            int b = Math.min(image.getHeight(), (int) Math.ceil((reg.maxY + 1) * g.sy));
            boolean[] mask = new boolean[(rr - l) * (b - t)];
            for (int y = t; y < b; y++) {
                int gy = Math.min(g.h - 1, (int) (y / g.sy));
                for (int x = l; x < rr; x++) {
                    int gx = Math.min(g.w - 1, (int) (x / g.sx));
                    mask[(y - t) * (rr - l) + (x - l)] = labels[gy * g.w + gx] == reg.label;
                }
            }
            // Numeric, as the app reads a mask id (its analytics take it as a number).
            String id = String.valueOf(n);
            String type = reg.skin >= 0.3 * reg.area ? "person" : "other";
            objects.add(Codec.obj("id", id, "box", List.of((double) l, (double) t, (double) rr, (double) b),
                    "mask", Codec.base64Png(Imaging.maskImage(mask, rr - l, b - t)), "type", type));
            if (!reg.touchesBorder) suggested.add(id);
        }
        if (suggested.isEmpty() && !regions.isEmpty()) suggested.add("0");
        return Codec.obj("session_id", session, "objects", objects, "suggest_object_ids", suggested);
    }

    /** Text scan: the boxes of high-contrast small blocks (Imaging.textMask) as a full-size Base64 PNG mask. */
    private Object detectText(Request r) throws Refusal {
        String session = sessionOf(r);
        BufferedImage image = sessions.get(session);
        Imaging.Grid g = new Imaging.Grid(image);
        boolean[] small = Imaging.textMask(g);
        boolean any = false;
        for (boolean b : small) any |= b;
        boolean[] mask = Imaging.resample(small, g.w, g.h, image.getWidth(), image.getHeight());
        return Codec.obj("session_id", session, "mask",
                Codec.base64Png(Imaging.maskImage(mask, image.getWidth(), image.getHeight())), "having_text", any);
    }

    /** Wire scan: thin long lines (Imaging.wireMask), grown by a pixel, as a full-size Base64 PNG mask. */
    private Object detectWire(Request r) throws Refusal {
        String session = sessionOf(r);
        BufferedImage image = sessions.get(session);
        Imaging.Grid g = new Imaging.Grid(image);
        boolean[] small = Imaging.wireMask(g);
        boolean any = false;
        for (boolean b : small) any |= b;
        boolean[] mask = Imaging.resample(Imaging.dilate(small, g.w, g.h, 1), g.w, g.h, image.getWidth(), image.getHeight());
        return Codec.obj("session_id", session, "mask",
                Codec.base64Png(Imaging.maskImage(mask, image.getWidth(), image.getHeight())), "having_wire", any);
    }

    /**
     * Erase: the session's picture (or the uploaded original_preview_image) with the union of
     * mask_base, mask_brush, mask_text, mask_wire (images, resized to the picture) and mask_objects
     * (JSON [{box, mask}], each mask laid into its box) filled from the mask's edge pixels by
     * row/column interpolation. The result becomes a new session; image and mask go as Base64 PNG.
     */
    private Object erase(Request r) throws Refusal {
        String session = sessionOf(r);
        BufferedImage image = sessions.get(session);
        int w = image.getWidth(), h = image.getHeight();
        boolean[] union = new boolean[w * h];
        for (String part : new String[] {"mask_base", "mask_brush", "mask_text", "mask_wire"}) {
            BufferedImage m = upload(r, part);
            if (m == null) continue;
            boolean[] on = Imaging.readMask(m, w, h);
            for (int i = 0; i < on.length; i++) union[i] |= on[i];
        }
        String objectsJson = r.text("mask_objects");
        if (objectsJson != null && !objectsJson.isEmpty()) {
            Object parsed;
            try {
                parsed = Codec.parseJson(objectsJson);
            } catch (RuntimeException e) {
                throw new Refusal(400, "mask_objects is not JSON: " + e.getMessage());
            }
            if (!(parsed instanceof List)) throw new Refusal(400, "mask_objects must be a JSON array");
            for (Object o : (List<?>) parsed) {
                if (!(o instanceof Map)) continue;
                Object box = ((Map<?, ?>) o).get("box");
                if (!(box instanceof List) || ((List<?>) box).size() < 4) continue;
                int[] b = new int[4];
                for (int k = 0; k < 4; k++) b[k] = (int) Math.round(((Number) ((List<?>) box).get(k)).doubleValue());
                int l = Math.max(0, b[0]), t = Math.max(0, b[1]), rr = Math.min(w, b[2]), bb = Math.min(h, b[3]);
                if (rr <= l || bb <= t) continue;
                Object maskText = ((Map<?, ?>) o).get("mask");
                BufferedImage m = maskText instanceof String ? Codec.decodeBase64Image((String) maskText) : null;
                // A box of b[2]-b[0] x b[3]-b[1]; without a readable mask the whole box is erased.
                int bw = b[2] - b[0], bh = b[3] - b[1];
                boolean[] on = m == null ? null : Imaging.readMask(m, Math.max(1, bw), Math.max(1, bh));
                for (int y = t; y < bb; y++) {
                    for (int x = l; x < rr; x++) {
                        if (on == null || on[(y - b[1]) * bw + (x - b[0])]) union[y * w + x] = true;
                    }
                }
            }
        }
        int[] filled = Imaging.fill(Imaging.pixels(image), union, w, h);
        BufferedImage result = Imaging.image(w, h, filled, false);
        String next = newId("session");
        sessions.put(next, result);
        String imageId = keep("erase", result);
        Map<String, Object> edited = Codec.obj("image_id", imageId, "image", Codec.base64Png(result),
                "mask", Codec.base64Png(Imaging.maskImage(union, w, h)));
        return Codec.obj("session_id", next, "event_id", newId("event"), "edited_image", edited);
    }

    // --- cut-outs and masks ---

    /** Background on a copy at most 1024 px across, resized back to [image]'s size. */
    private static boolean[] backgroundOf(BufferedImage image, boolean fromTopAndSides) {
        BufferedImage small = Imaging.fit(image, 1024);
        int sw = small.getWidth(), sh = small.getHeight();
        int[] px = Imaging.pixels(small);
        boolean[] bg = fromTopAndSides ? backgroundFromTop(px, sw, sh) : Imaging.background(px, sw, sh);
        return Imaging.resample(bg, sw, sh, image.getWidth(), image.getHeight());
    }

    /**
     * The background of a portrait: like Imaging.background, but sampled on the top row and the
     * upper half of the sides and flooded from there, since the shoulders meet the bottom edge.
     */
    private static boolean[] backgroundFromTop(int[] px, int w, int h) {
        int[] sample = new int[w + h];
        int n = 0;
        for (int x = 0; x < w; x++) sample[n++] = px[x];
        for (int y = 0; y < h / 2; y++) {
            sample[n++] = px[y * w];
            sample[n++] = px[y * w + w - 1];
        }
        int mode = Imaging.dominantColour(java.util.Arrays.copyOf(sample, n));
        boolean[] passable = new boolean[px.length];
        for (int i = 0; i < px.length; i++) passable[i] = Imaging.distance(px[i], mode) <= 48;
        boolean[] seeds = new boolean[px.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                seeds[y * w + x] = y == 0 || (y < h / 2 && (x == 0 || x == w - 1));
            }
        }
        return Imaging.floodFrom(seeds, passable, w, h);
    }

    /** [image] with alpha 0 on [background] and 255 on the rest, softened at the edge. */
    private static BufferedImage cutOut(BufferedImage image, boolean[] background) {
        int w = image.getWidth(), h = image.getHeight();
        boolean[] subject = new boolean[background.length];
        for (int i = 0; i < subject.length; i++) subject[i] = !background[i];
        int[] alpha = Imaging.softAlpha(subject, w, h);
        int[] px = Imaging.pixels(image);
        for (int i = 0; i < px.length; i++) px[i] = (alpha[i] << 24) | (px[i] & 0xFFFFFF);
        return Imaging.image(w, h, px, true);
    }

    /**
     * Remove background: the upload with the region connected to its border (through pixels near
     * the border's two main colours) made transparent: the subject on a transparent background,
     * full size, as Base64 PNG under "output".
     */
    private Object removeBackground(Request r) throws Refusal {
        BufferedImage in = upload(r, "input_image");
        if (in == null) throw new Refusal(400, "input_image is required");
        return Codec.obj("output", Codec.base64Png(cutOut(in, backgroundOf(in, false))));
    }

    /**
     * Passport face: a 7:9 portrait around the largest skin-tone face (else the subject, else the
     * whole picture), its background (flooded from the top and upper sides) made transparent, as
     * Base64 PNG under "face".
     */
    private Object passportFace(Request r) throws Refusal {
        BufferedImage in = upload(r, "input_image");
        if (in == null) throw new Refusal(400, "input_image is required");
        int w = in.getWidth(), h = in.getHeight();
        int[] face = null;
        for (int[] box : Imaging.faces(in)) {
            if (face == null || (box[2] - box[0]) * (box[3] - box[1]) > (face[2] - face[0]) * (face[3] - face[1])) face = box;
        }
        if (face == null) {
            boolean[] bg = backgroundOf(in, false);
            int l = w, t = h, rr = -1, b = -1;
            for (int i = 0; i < bg.length; i++) {
                if (bg[i]) continue;
                int x = i % w, y = i / w;
                l = Math.min(l, x);
                t = Math.min(t, y);
                rr = Math.max(rr, x + 1);
                b = Math.max(b, y + 1);
            }
            // The subject's upper part stands for the face.
            face = rr < 0 ? new int[] {0, 0, w, h} : new int[] {l, t, rr, t + Math.max(1, (b - t) / 2)};
        }
        double fh = face[3] - face[1];
        double cx = (face[0] + face[2]) / 2.0;
        double ch = Math.min(h, fh * 2.4), cw = Math.min(w, ch * 7 / 9);
        ch = Math.min(ch, cw * 9 / 7);
        double top = Math.max(0, Math.min(h - ch, face[1] - fh * 0.5));
        double left = Math.max(0, Math.min(w - cw, cx - cw / 2));
        BufferedImage crop = Imaging.crop(in, (int) left, (int) top, (int) Math.round(left + cw), (int) Math.round(top + ch));
        int[] px = Imaging.pixels(crop);
        boolean[] bg = backgroundFromTop(px, crop.getWidth(), crop.getHeight());
        return Codec.obj("face", Codec.base64Png(cutOut(crop, bg)));
    }

    /**
     * Sky mask: the pixels connected to the top edge through blue-ish or bright grey pixels (see
     * Imaging.sky), white on black, full size, as Base64 PNG under "output".
     */
    private Object skyMask(Request r) throws Refusal {
        BufferedImage in = upload(r, "input_image");
        if (in == null) throw new Refusal(400, "input_image is required");
        BufferedImage small = Imaging.fit(in, 1024);
        boolean[] sky = Imaging.sky(Imaging.pixels(small), small.getWidth(), small.getHeight());
        boolean[] mask = Imaging.resample(sky, small.getWidth(), small.getHeight(), in.getWidth(), in.getHeight());
        return Codec.obj("output", Codec.base64Png(Imaging.maskImage(mask, in.getWidth(), in.getHeight())));
    }

    /**
     * The sky catalogue (sky=true: the Backdrop skies) or the background catalogue (every
     * Backdrop): each renderer in VARIANTS versions, rendered here and served from /files/.
     */
    private Object backdrops(boolean skiesOnly) {
        List<Object> list = new ArrayList<>();
        int w = skiesOnly ? 1024 : 768, h = skiesOnly ? 768 : 1024;
        for (Looks.Backdrop kind : Looks.Backdrop.values()) {
            if (skiesOnly && !kind.sky) continue;
            for (int v = 0; v < Looks.Backdrop.VARIANTS; v++) {
                final int variant = v;
                String id = (skiesOnly ? "sky_" : "backdrop_") + kind.id() + "_" + v;
                String url = publishOnce(id, () -> kind.image(w, h, variant));
                String thumb = publishOnce(id + "_thumb", () -> kind.image(w / 6, h / 6, variant));
                list.add(Codec.obj("category", kind.category, "name", Looks.title(kind.id()) + " " + (v + 1),
                        "url", url, "thumbnail_url", thumb, "is_custom", false));
            }
        }
        return Codec.obj("backgrounds", list);
    }

    /**
     * The sticker catalogue: a tab per Looks.StickerShape with its shape in StickerShape.COLOURS
     * colours and a grey tab icon, rendered here (transparent PNGs) and served from /files/.
     */
    private Object stickers() {
        List<Object> tabs = new ArrayList<>();
        for (Looks.StickerShape shape : Looks.StickerShape.values()) {
            List<Object> stickers = new ArrayList<>();
            for (int n = 0; n < Looks.StickerShape.COLOURS; n++) {
                final int colour = shape.colour(n);
                stickers.add(publishOnce("sticker_" + shape.id() + "_" + n, () -> shape.image(256, colour)));
            }
            String icon = publishOnce("sticker_" + shape.id() + "_icon", () -> shape.image(64, 0xFFB0B0B0));
            tabs.add(Codec.obj("icon_url", icon, "stickers", stickers));
        }
        return Codec.obj("tabs", tabs);
    }

    // --- styles ---

    private String styleThumbnail(String kind, String id, Looks.Transform t) {
        return publishOnce("thumb_" + kind + "_" + id, () -> {
            int[] swatch = Looks.swatch(160, 160);
            return Imaging.image(160, 160, t.apply(swatch, 160, 160, 0), false);
        });
    }

    /**
     * The anime categories: Looks.AnimeStyle grouped by category in declaration order; the first
     * effect of each category is free, the others premium.
     */
    private Object animeStyles() {
        Map<String, List<Object>> byCategory = new LinkedHashMap<>();
        for (Looks.AnimeStyle s : Looks.AnimeStyle.values()) {
            List<Object> effects = byCategory.computeIfAbsent(s.category, k -> new ArrayList<>());
            effects.add(Codec.obj("style_id", s.id(), "name", Looks.title(s.id()),
                    "thumbnail_url", styleThumbnail("anime", s.id(), s), "is_premium", !effects.isEmpty()));
        }
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : byCategory.entrySet()) out.add(Codec.obj("name", e.getKey(), "effects", e.getValue()));
        return out;
    }

    /** The restyle styles: Looks.RestyleStyle in declaration order; the first half free. */
    private Object restyleStyles() {
        List<Object> styles = new ArrayList<>();
        Looks.RestyleStyle[] all = Looks.RestyleStyle.values();
        for (Looks.RestyleStyle s : all) {
            styles.add(Codec.obj("style_id", s.id(), "name", Looks.title(s.id()),
                    "thumbnail_url", styleThumbnail("restyle", s.id(), s), "is_premium", s.ordinal() >= (all.length + 1) / 2));
        }
        return Codec.obj("styles", styles);
    }

    // --- transforms ---

    /**
     * Anime transform: the picture (image_id or input_image, at most 2048 px a side) through the
     * AnimeStyle named by style, n_results (1..4) variants, served from /files/; the answer's
     * image_id names the input for later calls.
     */
    private Object animeTransform(Request r) throws Refusal {
        BufferedImage in = Imaging.fit(imageOrUpload(r, "image_id", "input_image"), 2048);
        String styleId = r.text("style");
        Looks.AnimeStyle style = Looks.AnimeStyle.of(styleId == null ? "" : styleId);
        if (style == null) throw new Refusal(400, "unknown style: " + styleId);
        int n = intField(r, "n_results", 1, 1, 4);
        String inputId = r.has("image_id") && images.containsKey(r.text("image_id")) ? r.text("image_id") : keep("anime_in", in);
        List<Object> outputs = new ArrayList<>();
        for (int v = 0; v < n; v++) {
            BufferedImage out = transformed(in, style, v);
            String outId = keep("anime", out);
            outputs.add(Codec.obj("image", publishPng(outId, out), "image_id", outId));
        }
        return Codec.obj("output_images", outputs, "image_id", inputId);
    }

    /**
     * Restyle: the picture (input_image or image_id) through the RestyleStyle named by style_id,
     * served from /files/ (output_image is its URL); image_id names the input for the next style.
     */
    private Object restyle(Request r) throws Refusal {
        BufferedImage in = Imaging.fit(imageOrUpload(r, "image_id", "input_image"), 2048);
        String styleId = r.text("style_id");
        Looks.RestyleStyle style = Looks.RestyleStyle.of(styleId == null ? "" : styleId);
        if (style == null) throw new Refusal(400, "unknown style_id: " + styleId);
        String inputId = r.has("image_id") && images.containsKey(r.text("image_id")) ? r.text("image_id") : keep("restyle_in", in);
        BufferedImage out = transformed(in, style, 0);
        return Codec.obj("output_image", publishPng(newId("restyle"), out), "image_id", inputId);
    }

    /**
     * Restoration: 3x3 median, contrast stretch and a little saturation (Looks.restore); the
     * result is served from /files/ and kept under output_image.image_id for the video.
     */
    private Object restoration(Request r) throws Refusal {
        BufferedImage in = upload(r, "input_image");
        if (in == null) throw new Refusal(400, "input_image is required");
        in = Imaging.fit(in, 2048);
        int w = in.getWidth(), h = in.getHeight();
        BufferedImage out = Imaging.image(w, h, Looks.restore(Imaging.pixels(in), w, h), false);
        String inputId = keep("restoration_in", in);
        String outId = keep("restoration", out);
        return Codec.obj("image_id", inputId, "output_image", Codec.obj("image", publishPng(outId, out), "image_id", outId));
    }

    // --- videos ---

    private static final int VIDEO_SIDE = 480;
    private static final int FPS = 8;

    /** [image] fitted in VIDEO_SIDE with even sides (players prefer them). */
    private static BufferedImage videoFrame(BufferedImage image) {
        BufferedImage f = Imaging.fit(image, VIDEO_SIDE);
        int w = f.getWidth() & ~1, h = f.getHeight() & ~1;
        return Imaging.scaleBilinear(f, Math.max(2, w), Math.max(2, h));
    }

    /**
     * Anime video: a Motion-JPEG AVI (8 fps, 3 s) fading from the original (original_image_id,
     * when the server still has it) into the transformed image (image_id), then holding it.
     */
    private Object animeVideo(Request r) throws Refusal {
        BufferedImage result = r.has("image_id") ? images.get(r.text("image_id")) : null;
        if (result == null) throw new Refusal(404, "unknown image_id: " + r.text("image_id"));
        BufferedImage last = videoFrame(result);
        int w = last.getWidth(), h = last.getHeight();
        BufferedImage original = r.has("original_image_id") ? images.get(r.text("original_image_id")) : null;
        int[] to = Imaging.pixels(last);
        int[] from = original == null ? Looks.grey(to) : Imaging.pixels(Imaging.scaleBilinear(original, w, h));
        List<BufferedImage> frames = new ArrayList<>();
        int fade = 16;
        for (int k = 0; k <= fade; k++) {
            double t = (double) k / fade;
            int[] px = new int[to.length];
            for (int i = 0; i < px.length; i++) {
                int a = from[i], b = to[i];
                px[i] = Imaging.rgb((int) (Imaging.r(a) * (1 - t) + Imaging.r(b) * t),
                        (int) (Imaging.g(a) * (1 - t) + Imaging.g(b) * t), (int) (Imaging.b(a) * (1 - t) + Imaging.b(b) * t));
            }
            frames.add(Imaging.image(w, h, px, false));
        }
        while (frames.size() < 3 * FPS) frames.add(last);
        String url = publish(newId("video"), Codec.mjpegAvi(frames, FPS), "video/x-msvideo", "avi");
        return Codec.obj("video_url", url);
    }

    /** Restoration video: a Motion-JPEG AVI (8 fps, 3 s) slowly zooming (1.0 to 1.2) into the image_id picture. */
    private Object restorationVideo(Request r) throws Refusal {
        BufferedImage image = r.has("image_id") ? images.get(r.text("image_id")) : null;
        if (image == null) throw new Refusal(404, "unknown image_id: " + r.text("image_id"));
        BufferedImage base = videoFrame(image);
        int w = base.getWidth(), h = base.getHeight();
        List<BufferedImage> frames = new ArrayList<>();
        int count = 3 * FPS;
        for (int k = 0; k < count; k++) {
            double zoom = 1.0 + 0.2 * k / (count - 1);
            int cw = (int) Math.round(w / zoom), ch = (int) Math.round(h / zoom);
            BufferedImage crop = Imaging.crop(base, (w - cw) / 2, (h - ch) / 2, (w - cw) / 2 + cw, (h - ch) / 2 + ch);
            frames.add(Imaging.scaleBilinear(crop, w, h));
        }
        String url = publish(newId("video"), Codec.mjpegAvi(frames, FPS), "video/x-msvideo", "avi");
        return Codec.obj("video_url", url);
    }
}

// Part of the stand-in for the app's AI server (see StubServer): the wire formats it reads and
// writes with the plain JDK: multipart/form-data and form-urlencoded request bodies, a small JSON
// reader and writer, PNG/JPEG/Base64 encoding of images, and a minimal MJPEG-in-AVI video writer.
package stubserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

final class Codec {

    private Codec() {
    }

    /** One field of a request body: a form value, or an uploaded file with its name and type. */
    static final class Part {
        final String name;
        final String filename;
        final String contentType;
        final byte[] data;

        Part(String name, String filename, String contentType, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }

        /**
         * The value as text. Retrofit's Gson converter writes a plain @Part String or Boolean as
         * JSON ("\"en\"", "true"), so one pair of surrounding quotes is taken off.
         */
        String text() {
            String s = new String(data, StandardCharsets.UTF_8).trim();
            if (s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"")) {
                Object v = parseJson(s);
                if (v instanceof String) return (String) v;
            }
            return s;
        }
    }

    /** The fields of a multipart/form-data or application/x-www-form-urlencoded body, by name. */
    static Map<String, Part> parseBody(String contentType, byte[] body) {
        Map<String, Part> fields = new LinkedHashMap<>();
        String type = contentType == null ? "" : contentType.toLowerCase();
        if (type.startsWith("multipart/")) {
            String boundary = headerParam(contentType, "boundary");
            if (boundary == null) return fields;
            // A name repeated across parts keeps only its first part here, though
            // multipart/form-data lets several parts share one name.
            for (Part p : parseMultipart(body, boundary)) fields.putIfAbsent(p.name, p);
        } else {
            for (Map.Entry<String, String> e : StubServer.parseForm(body).entrySet()) {
                fields.put(e.getKey(), new Part(e.getKey(), null, "text/plain",
                        e.getValue().getBytes(StandardCharsets.UTF_8)));
            }
        }
        return fields;
    }

    /** A parameter of a header value such as `multipart/form-data; boundary=xyz`. */
    static String headerParam(String header, String param) {
        // Splitting at every semicolon comes before any quote handling, so a quoted value that
        // holds one, such as filename="a;b.png", is cut and returned as "a with its opening quote;
        // backslash escapes inside quotes stay as written.
        for (String piece : header.split(";")) {
            String p = piece.trim();
            int eq = p.indexOf('=');
            if (eq > 0 && p.substring(0, eq).trim().equalsIgnoreCase(param)) {
                String v = p.substring(eq + 1).trim();
                if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) v = v.substring(1, v.length() - 1);
                return v;
            }
        }
        return null;
    }

    /** Splits a multipart body at its boundary lines; each part's headers end at the first blank line. */
    static List<Part> parseMultipart(byte[] body, String boundary) {
        List<Part> parts = new ArrayList<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            // Skip the CRLF after the boundary line.
            if (start + 1 < body.length && body[start] == '\r' && body[start + 1] == '\n') start += 2;
            else if (start < body.length && body[start] == '\n') start += 1;
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int end = next;
            // The CRLF before the next boundary belongs to the boundary.
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
            else if (end >= 1 && body[end - 1] == '\n') end -= 1;
            Part part = parsePart(body, start, Math.max(start, end));
            if (part != null) parts.add(part);
            pos = next;
        }
        return parts;
    }

    private static Part parsePart(byte[] body, int start, int end) {
        int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
        int skip = 4;
        // A blank line of bare LFs is taken when no CRLF one lies inside the part, a looser
        // reading than multipart's CRLF line ends; the boundary steps above accept bare LF the
        // same way.
        if (headerEnd < 0 || headerEnd > end) {
            headerEnd = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), start);
            skip = 2;
        }
        if (headerEnd < 0 || headerEnd > end) return null;
        String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
        String name = null;
        String filename = null;
        String type = null;
        for (String line : headers.split("\r?\n")) {
            int colon = line.indexOf(':');
            if (colon < 0) continue;
            String key = line.substring(0, colon).trim();
            String value = line.substring(colon + 1).trim();
            if (key.equalsIgnoreCase("Content-Disposition")) {
                name = headerParam(value, "name");
                filename = headerParam(value, "filename");
            } else if (key.equalsIgnoreCase("Content-Type")) {
                type = value;
            }
        }
        if (name == null) return null;
        int dataStart = headerEnd + skip;
        byte[] data = new byte[Math.max(0, end - dataStart)];
        System.arraycopy(body, dataStart, data, 0, data.length);
        return new Part(name, filename, type, data);
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    // --- JSON ---

    /** Writes maps, lists, strings, numbers, booleans and null as JSON. */
    static String toJson(Object value) {
        StringBuilder out = new StringBuilder();
        writeJson(out, value);
        return out.toString();
    }

    private static void writeJson(StringBuilder out, Object v) {
        if (v == null) {
            out.append("null");
        } else if (v instanceof String) {
            out.append('"').append(StubServer.json((String) v)).append('"');
        } else if (v instanceof Boolean || v instanceof Integer || v instanceof Long) {
            out.append(v);
        } else if (v instanceof Number) {
            double d = ((Number) v).doubleValue();
            if (d == Math.rint(d) && Math.abs(d) < 1e15) out.append((long) d).append(".0");
            else out.append(d);
        } else if (v instanceof Map) {
            out.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                if (!first) out.append(',');
                first = false;
                out.append('"').append(StubServer.json(String.valueOf(e.getKey()))).append("\":");
                writeJson(out, e.getValue());
            }
            out.append('}');
        } else if (v instanceof Iterable) {
            out.append('[');
            boolean first = true;
            for (Object o : (Iterable<?>) v) {
                if (!first) out.append(',');
                first = false;
                writeJson(out, o);
            }
            out.append(']');
        } else {
            writeJson(out, String.valueOf(v));
        }
    }

    /** An ordered JSON object from alternating keys and values. */
    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    /** Reads JSON into Map (objects), List (arrays), String, Double, Boolean and null. */
    static Object parseJson(String text) {
        JsonReader r = new JsonReader(text);
        Object v = r.value();
        r.skipWs();
        if (r.pos != text.length()) throw new IllegalArgumentException("trailing text at " + r.pos);
        return v;
    }

    private static final class JsonReader {
        final String s;
        int pos;

        JsonReader(String s) {
            this.s = s;
        }

        void skipWs() {
            while (pos < s.length() && Character.isWhitespace(s.charAt(pos))) pos++;
        }

        Object value() {
            skipWs();
            if (pos >= s.length()) throw new IllegalArgumentException("unexpected end");
            char c = s.charAt(pos);
            if (c == '{') {
                pos++;
                Map<String, Object> m = new LinkedHashMap<>();
                skipWs();
                if (peek('}')) return m;
                while (true) {
                    skipWs();
                    String key = string();
                    skipWs();
                    expect(':');
                    m.put(key, value());
                    skipWs();
                    if (peek('}')) return m;
                    expect(',');
                }
            }
            if (c == '[') {
                pos++;
                List<Object> list = new ArrayList<>();
                skipWs();
                if (peek(']')) return list;
                while (true) {
                    list.add(value());
                    skipWs();
                    if (peek(']')) return list;
                    expect(',');
                }
            }
            if (c == '"') return string();
            if (s.startsWith("true", pos)) {
                pos += 4;
                return Boolean.TRUE;
            }
            if (s.startsWith("false", pos)) {
                pos += 5;
                return Boolean.FALSE;
            }
            if (s.startsWith("null", pos)) {
                pos += 4;
                return null;
            }
            int start = pos;
            while (pos < s.length() && "+-0123456789.eE".indexOf(s.charAt(pos)) >= 0) pos++;
            if (start == pos) throw new IllegalArgumentException("unexpected '" + c + "' at " + pos);
            return Double.parseDouble(s.substring(start, pos));
        }

        boolean peek(char c) {
            if (pos < s.length() && s.charAt(pos) == c) {
                pos++;
                return true;
            }
            return false;
        }

        void expect(char c) {
            if (!peek(c)) throw new IllegalArgumentException("expected '" + c + "' at " + pos);
        }

        String string() {
            expect('"');
            StringBuilder out = new StringBuilder();
            while (pos < s.length()) {
                char c = s.charAt(pos++);
                if (c == '"') return out.toString();
                // Characters other than the quote and backslash are copied as they are, control
                // characters included, which JSON requires to be escaped.
                if (c != '\\') {
                    out.append(c);
                    continue;
                }
                char e = s.charAt(pos++);
                switch (e) {
                    case 'n': out.append('\n'); break;
                    case 't': out.append('\t'); break;
                    case 'r': out.append('\r'); break;
                    case 'b': out.append('\b'); break;
                    case 'f': out.append('\f'); break;
                    case 'u':
                        out.append((char) Integer.parseInt(s.substring(pos, pos + 4), 16));
                        pos += 4;
                        break;
                    // The escapes \", \\ and \/ land here as JSON defines, but so does any other
                    // letter: \q gives q, where JSON's grammar has no such escape.
                    default: out.append(e);
                }
            }
            throw new IllegalArgumentException("unterminated string");
        }
    }

    // --- images ---

    /** The image in [data] (PNG, JPEG, GIF, BMP), or null when javax.imageio cannot read it. */
    static BufferedImage decodeImage(byte[] data) {
        if (data == null || data.length == 0) return null;
        try {
            return ImageIO.read(new ByteArrayInputStream(data));
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** An image given as Base64, with or without a `data:image/...;base64,` prefix. */
    static BufferedImage decodeBase64Image(String text) {
        if (text == null) return null;
        int comma = text.indexOf("base64,");
        String b64 = comma >= 0 ? text.substring(comma + 7) : text;
        try {
            // The MIME decoder skips line breaks and any other character outside the Base64
            // alphabet, unlike the basic decoder, which throws on them, so text with stray
            // characters still decodes.
            return decodeImage(Base64.getMimeDecoder().decode(b64.trim()));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    static byte[] png(BufferedImage image) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Baseline JPEG of an RGB copy of [image] at [quality] (0..1). */
    static byte[] jpeg(BufferedImage image, float quality) {
        BufferedImage rgb = image;
        if (image.getType() != BufferedImage.TYPE_INT_RGB) {
            rgb = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
            rgb.getGraphics().drawImage(image, 0, 0, null);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            Iterator<ImageWriter> writers = ImageIO.getImageWritersByFormatName("jpeg");
            ImageWriter writer = writers.next();
            try (ImageOutputStream ios = ImageIO.createImageOutputStream(out)) {
                writer.setOutput(ios);
                ImageWriteParam param = writer.getDefaultWriteParam();
                param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
                param.setCompressionQuality(quality);
                writer.write(null, new IIOImage(rgb, null, null), param);
            } finally {
                writer.dispose();
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Plain Base64 of the PNG of [image] (no data: prefix). */
    static String base64Png(BufferedImage image) {
        return Base64.getEncoder().encodeToString(png(image));
    }

    // --- video ---

    /**
     * A Motion-JPEG AVI (RIFF 'AVI ': hdrl with avih and one video strl, movi with one '00dc'
     * chunk per frame, idx1) of [frames], all of the first frame's size, at [fps].
     */
    static byte[] mjpegAvi(List<BufferedImage> frames, int fps) {
        int w = frames.get(0).getWidth();
        int h = frames.get(0).getHeight();
        List<byte[]> jpegs = new ArrayList<>();
        int maxFrame = 0;
        for (BufferedImage f : frames) {
            byte[] j = jpeg(f, 0.85f);
            jpegs.add(j);
            maxFrame = Math.max(maxFrame, j.length);
        }
        int n = jpegs.size();

        ByteBuffer avih = le(56);
        avih.putInt(1_000_000 / fps).putInt(maxFrame * fps).putInt(0).putInt(0x10) // AVIF_HASINDEX
                .putInt(n).putInt(0).putInt(1).putInt(maxFrame).putInt(w).putInt(h)
                .putInt(0).putInt(0).putInt(0).putInt(0);
        ByteBuffer strh = le(56);
        strh.put(ascii("vids")).put(ascii("MJPG")).putInt(0).putShort((short) 0).putShort((short) 0)
                .putInt(0).putInt(1).putInt(fps).putInt(0).putInt(n).putInt(maxFrame).putInt(-1).putInt(0)
                .putShort((short) 0).putShort((short) 0).putShort((short) w).putShort((short) h);
        ByteBuffer strf = le(40);
        strf.putInt(40).putInt(w).putInt(h).putShort((short) 1).putShort((short) 24).put(ascii("MJPG"))
                .putInt(w * h * 3).putInt(0).putInt(0).putInt(0).putInt(0);

        byte[] strl = list("strl", chunk("strh", strh.array()), chunk("strf", strf.array()));
        byte[] hdrl = list("hdrl", chunk("avih", avih.array()), strl);

        ByteArrayOutputStream movi = new ByteArrayOutputStream();
        ByteBuffer idx = le(16 * n);
        int offset = 4; // offsets in idx1 count from the 'movi' fourcc
        for (byte[] j : jpegs) {
            byte[] c = chunk("00dc", j);
            idx.put(ascii("00dc")).putInt(0x10).putInt(offset).putInt(j.length);
            movi.write(c, 0, c.length);
            offset += c.length;
        }
        byte[] moviList = list("movi", movi.toByteArray());
        byte[] idx1 = chunk("idx1", idx.array());

        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(ascii("AVI "), 0, 4);
        body.write(hdrl, 0, hdrl.length);
        body.write(moviList, 0, moviList.length);
        body.write(idx1, 0, idx1.length);
        return chunk("RIFF", body.toByteArray());
    }

    private static ByteBuffer le(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    /** A RIFF chunk: fourcc, little-endian size, data, padded to an even length. */
    private static byte[] chunk(String fourcc, byte[] data) {
        int padded = data.length + (data.length & 1);
        ByteBuffer b = le(8 + padded);
        b.put(ascii(fourcc)).putInt(data.length).put(data);
        return b.array();
    }

    private static byte[] list(String type, byte[]... children) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(ascii(type), 0, 4);
        for (byte[] c : children) out.write(c, 0, c.length);
        return chunk("LIST", out.toByteArray());
    }
}

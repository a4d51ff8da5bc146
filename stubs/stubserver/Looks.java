// Part of the stand-in for the app's AI server (see StubServer): the plain colour transforms that
// stand for its anime, restyle and restoration models, and the procedural skies and backdrops
// that stand for its background catalogue, and the plain shapes that stand for its stickers. The
// style, background and sticker lists the server answers are derived from these enums (one entry per transform or renderer it implements), not stored data.
package stubserver;

import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class Looks {

    private Looks() {
    }

    /** A transform of the picture; [variant] (0, 1, ...) picks one of its n_results outputs. */
    interface Transform {
        int[] apply(int[] px, int w, int h, int variant);
    }

    /** The anime effects; the category is the family a transform belongs to. */
    enum AnimeStyle implements Transform {
        TOON("Cartoon") {
            public int[] apply(int[] px, int w, int h, int v) {
                return darkEdges(posterize(stretch(px), 4 + v), px, w, h, 70);
            }
        },
        CEL("Cartoon") {
            public int[] apply(int[] px, int w, int h, int v) {
                return darkEdges(palette(px, 6 + 2 * v), px, w, h, 90);
            }
        },
        PASTEL("Color") {
            public int[] apply(int[] px, int w, int h, int v) {
                return lighten(saturate(posterize(px, 5 + v), 0.6), 0.3 + 0.05 * v);
            }
        },
        VIVID("Color") {
            public int[] apply(int[] px, int w, int h, int v) {
                return hueRotate(posterize(saturate(px, 1.6), 6), 12 * v);
            }
        },
        SKETCH("Sketch") {
            public int[] apply(int[] px, int w, int h, int v) {
                return pencil(px, w, h, 40 + 10 * v);
            }
        },
        INK("Sketch") {
            public int[] apply(int[] px, int w, int h, int v) {
                return threshold(px, v * 12);
            }
        };

        final String category;

        AnimeStyle(String category) {
            this.category = category;
        }

        String id() {
            return name().toLowerCase(Locale.ROOT);
        }

        static AnimeStyle of(String id) {
            for (AnimeStyle s : values()) if (s.id().equalsIgnoreCase(id)) return s;
            return null;
        }
    }

    /** The restyle styles (one output each). */
    enum RestyleStyle implements Transform {
        CONTRAST {
            public int[] apply(int[] px, int w, int h, int v) {
                return stretch(px);
            }
        },
        MONO {
            public int[] apply(int[] px, int w, int h, int v) {
                return stretch(grey(px));
            }
        },
        SEPIA {
            public int[] apply(int[] px, int w, int h, int v) {
                return sepia(px);
            }
        },
        POSTER {
            public int[] apply(int[] px, int w, int h, int v) {
                return posterize(saturate(px, 1.3), 3);
            }
        },
        PALETTE {
            public int[] apply(int[] px, int w, int h, int v) {
                return palette(px, 8);
            }
        },
        WARM {
            public int[] apply(int[] px, int w, int h, int v) {
                return gains(px, 1.12, 1.02, 0.85);
            }
        },
        COOL {
            public int[] apply(int[] px, int w, int h, int v) {
                return gains(px, 0.88, 1.0, 1.15);
            }
        };

        String id() {
            return name().toLowerCase(Locale.ROOT);
        }

        static RestyleStyle of(String id) {
            for (RestyleStyle s : values()) if (s.id().equalsIgnoreCase(id)) return s;
            return null;
        }
    }

    /** Restoration: a 3x3 median against grain, a contrast stretch, a little colour back. */
    static int[] restore(int[] px, int w, int h) {
        return saturate(stretch(median3(px, w, h)), 1.15);
    }

    /** Display name of an id: "clear_day" becomes "Clear Day". */
    static String title(String id) {
        StringBuilder out = new StringBuilder();
        for (String word : id.split("_")) {
            if (word.isEmpty()) continue;
            if (out.length() > 0) out.append(' ');
            out.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1).toLowerCase(Locale.ROOT));
        }
        return out.toString();
    }

    // --- procedural backdrops ---

    /** The skies (sky wizard) and backdrops (change background) the server can render. */
    enum Backdrop {
        CLEAR_DAY("Day", true) {
            int[] render(int w, int h, int v) {
                return clouds(gradient(w, h, hsv(205 + 8 * v, 0.75, 0.85), hsv(195 + 8 * v, 0.25, 1.0)), w, h, v, 0.15);
            }
        },
        CLOUDY("Day", true) {
            int[] render(int w, int h, int v) {
                return clouds(gradient(w, h, hsv(210, 0.45 - 0.1 * v, 0.8), hsv(210, 0.1, 0.95)), w, h, v + 7, 0.55);
            }
        },
        SUNSET("Sunset", true) {
            int[] render(int w, int h, int v) {
                return clouds(gradient(w, h, hsv(265 - 10 * v, 0.6, 0.45), hsv(25 + 8 * v, 0.85, 1.0)), w, h, v + 13, 0.2);
            }
        },
        DUSK("Sunset", true) {
            int[] render(int w, int h, int v) {
                return gradient(w, h, hsv(235, 0.7, 0.3 + 0.05 * v), hsv(330 - 15 * v, 0.45, 0.85));
            }
        },
        NIGHT("Night", true) {
            int[] render(int w, int h, int v) {
                return stars(gradient(w, h, hsv(230, 0.8, 0.08), hsv(225, 0.7, 0.3 + 0.05 * v)), w, h, v);
            }
        },
        GRADIENT("Color", false) {
            int[] render(int w, int h, int v) {
                return gradient(w, h, hsv(120 * v, 0.6, 0.9), hsv(120 * v + 60, 0.6, 0.9));
            }
        },
        STRIPES("Pattern", false) {
            int[] render(int w, int h, int v) {
                int[] out = new int[w * h];
                int a = hsv(40 + 110 * v, 0.5, 0.95), b = hsv(40 + 110 * v, 0.2, 1.0);
                int band = Math.max(4, w / 12);
                for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) out[y * w + x] = ((x + y) / band) % 2 == 0 ? a : b;
                return out;
            }
        },
        CHECKER("Pattern", false) {
            int[] render(int w, int h, int v) {
                int[] out = new int[w * h];
                int a = hsv(200 + 70 * v, 0.4, 0.9), b = hsv(200 + 70 * v, 0.15, 1.0);
                int cell = Math.max(4, w / 8);
                for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) out[y * w + x] = ((x / cell) + (y / cell)) % 2 == 0 ? a : b;
                return out;
            }
        };

        /** How many versions (variants) of each backdrop are listed. */
        static final int VARIANTS = 3;

        final String category;
        final boolean sky;

        Backdrop(String category, boolean sky) {
            this.category = category;
            this.sky = sky;
        }

        abstract int[] render(int w, int h, int variant);

        String id() {
            return name().toLowerCase(Locale.ROOT);
        }

        BufferedImage image(int w, int h, int variant) {
            return Imaging.image(w, h, render(w, h, variant), false);
        }
    }

    /** The sticker catalogue's tabs: one plain shape each, drawn in [COLOURS] colours on transparency. */
    enum StickerShape {
        CIRCLE {
            boolean inside(double u, double v) {
                return u * u + v * v <= 0.81;
            }
        },
        SQUARE {
            boolean inside(double u, double v) {
                return Math.abs(u) <= 0.8 && Math.abs(v) <= 0.8;
            }
        },
        TRIANGLE {
            boolean inside(double u, double v) {
                return v <= 0.8 && Math.abs(u) <= 0.9 * (v + 0.8) / 1.6;
            }
        },
        DIAMOND {
            boolean inside(double u, double v) {
                return Math.abs(u) + Math.abs(v) <= 0.9;
            }
        };

        /** How many stickers (colours) each tab lists. */
        static final int COLOURS = 8;

        /** Whether (u, v), both in -1..1 across the picture, is in the shape. */
        abstract boolean inside(double u, double v);

        String id() {
            return name().toLowerCase(Locale.ROOT);
        }

        /** The shape filled with [argb] on a transparent [size] x [size] picture. */
        BufferedImage image(int size, int argb) {
            int[] px = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    if (inside(2.0 * (x + 0.5) / size - 1, 2.0 * (y + 0.5) / size - 1)) px[y * size + x] = argb;
                }
            }
            return Imaging.image(size, size, px, true);
        }

        /** Sticker [n]'s colour: every sticker of the catalogue has its own hue. */
        int colour(int n) {
            return hsv(360.0 * (ordinal() * COLOURS + n) / (values().length * COLOURS), 0.8, 0.95);
        }
    }

    // --- building blocks ---

    static int[] posterize(int[] px, int levels) {
        int[] out = new int[px.length];
        double step = 255.0 / (levels - 1);
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            out[i] = Imaging.rgb(q(Imaging.r(c), step), q(Imaging.g(c), step), q(Imaging.b(c), step));
        }
        return out;
    }

    private static int q(int v, double step) {
        return (int) Math.round(Math.round(v / step) * step);
    }

    /** Each channel stretched so its 1st..99th percentile spans 0..255. */
    static int[] stretch(int[] px) {
        int[][] lohi = new int[3][2];
        for (int ch = 0; ch < 3; ch++) {
            int[] hist = new int[256];
            int shift = 16 - 8 * ch;
            for (int c : px) hist[(c >> shift) & 0xFF]++;
            int cut = px.length / 100, sum = 0, lo = 0, hi = 255;
            for (int v = 0; v < 256; v++) {
                sum += hist[v];
                if (sum > cut) {
                    lo = v;
                    break;
                }
            }
            sum = 0;
            for (int v = 255; v >= 0; v--) {
                sum += hist[v];
                if (sum > cut) {
                    hi = v;
                    break;
                }
            }
            lohi[ch][0] = lo;
            lohi[ch][1] = Math.max(lo + 1, hi);
        }
        int[] out = new int[px.length];
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            int[] v = {Imaging.r(c), Imaging.g(c), Imaging.b(c)};
            for (int ch = 0; ch < 3; ch++) v[ch] = (v[ch] - lohi[ch][0]) * 255 / (lohi[ch][1] - lohi[ch][0]);
            out[i] = Imaging.rgb(v[0], v[1], v[2]);
        }
        return out;
    }

    static int[] saturate(int[] px, double factor) {
        int[] out = new int[px.length];
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            int l = Imaging.luma(c);
            out[i] = Imaging.rgb((int) (l + (Imaging.r(c) - l) * factor), (int) (l + (Imaging.g(c) - l) * factor),
                    (int) (l + (Imaging.b(c) - l) * factor));
        }
        return out;
    }

    static int[] lighten(int[] px, double amount) {
        int[] out = new int[px.length];
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            out[i] = Imaging.rgb((int) (Imaging.r(c) + (255 - Imaging.r(c)) * amount),
                    (int) (Imaging.g(c) + (255 - Imaging.g(c)) * amount), (int) (Imaging.b(c) + (255 - Imaging.b(c)) * amount));
        }
        return out;
    }

    static int[] gains(int[] px, double gr, double gg, double gb) {
        int[] out = new int[px.length];
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            out[i] = Imaging.rgb((int) (Imaging.r(c) * gr), (int) (Imaging.g(c) * gg), (int) (Imaging.b(c) * gb));
        }
        return out;
    }

    static int[] grey(int[] px) {
        int[] out = new int[px.length];
        for (int i = 0; i < px.length; i++) {
            int l = Imaging.luma(px[i]);
            out[i] = Imaging.rgb(l, l, l);
        }
        return out;
    }

    static int[] sepia(int[] px) {
        int[] out = new int[px.length];
        for (int i = 0; i < px.length; i++) {
            int r = Imaging.r(px[i]), g = Imaging.g(px[i]), b = Imaging.b(px[i]);
            out[i] = Imaging.rgb((int) (0.393 * r + 0.769 * g + 0.189 * b), (int) (0.349 * r + 0.686 * g + 0.168 * b),
                    (int) (0.272 * r + 0.534 * g + 0.131 * b));
        }
        return out;
    }

    static int[] hueRotate(int[] px, double degrees) {
        if (degrees == 0) return px;
        int[] out = new int[px.length];
        float[] hsb = new float[3];
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            java.awt.Color.RGBtoHSB(Imaging.r(c), Imaging.g(c), Imaging.b(c), hsb);
            out[i] = java.awt.Color.HSBtoRGB((float) (hsb[0] + degrees / 360.0), hsb[1], hsb[2]);
        }
        return out;
    }

    /** Black where the luminance gradient of [source] is over [edge], else [px]. */
    static int[] darkEdges(int[] px, int[] source, int w, int h, int edge) {
        int[] out = px.clone();
        for (int y = 0; y + 1 < h; y++) {
            for (int x = 0; x + 1 < w; x++) {
                int i = y * w + x;
                int l = Imaging.luma(source[i]);
                int grad = Math.abs(Imaging.luma(source[i + 1]) - l) + Math.abs(Imaging.luma(source[i + w]) - l);
                if (grad > edge) out[i] = 0xFF101010;
            }
        }
        return out;
    }

    /** Pencil lines: white paper, strokes darker where the gradient is stronger (over [edge] / 2). */
    static int[] pencil(int[] px, int w, int h, int edge) {
        int[] out = new int[px.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * w + x;
                int l = Imaging.luma(px[i]);
                int dx = x + 1 < w ? Math.abs(Imaging.luma(px[i + 1]) - l) : 0;
                int dy = y + 1 < h ? Math.abs(Imaging.luma(px[i + w]) - l) : 0;
                int tone = 255 - Math.max(0, (dx + dy - edge / 2)) * 255 / Math.max(1, edge);
                out[i] = Imaging.rgb(tone, tone, tone);
            }
        }
        return out;
    }

    /** Black and white around the mean luminance (raised by [bias]). */
    static int[] threshold(int[] px, int bias) {
        long sum = 0;
        for (int c : px) sum += Imaging.luma(c);
        int mean = (int) (sum / Math.max(1, px.length)) + bias;
        int[] out = new int[px.length];
        for (int i = 0; i < px.length; i++) out[i] = Imaging.luma(px[i]) > mean ? 0xFFF5F2EA : 0xFF141414;
        return out;
    }

    static int[] median3(int[] px, int w, int h) {
        int[] out = new int[px.length];
        int[] rs = new int[9], gs = new int[9], bs = new int[9];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int n = 0;
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dx = -1; dx <= 1; dx++) {
                        int xx = Math.min(w - 1, Math.max(0, x + dx)), yy = Math.min(h - 1, Math.max(0, y + dy));
                        int c = px[yy * w + xx];
                        rs[n] = Imaging.r(c);
                        gs[n] = Imaging.g(c);
                        bs[n] = Imaging.b(c);
                        n++;
                    }
                }
                Arrays.sort(rs);
                Arrays.sort(gs);
                Arrays.sort(bs);
                out[y * w + x] = Imaging.rgb(rs[4], gs[4], bs[4]);
            }
        }
        return out;
    }

    /** [px] mapped to a [k]-colour palette found in it by median cut. */
    static int[] palette(int[] px, int k) {
        List<int[]> boxes = new ArrayList<>();
        int stride = Math.max(1, px.length / 20000);
        int[] sample = new int[(px.length + stride - 1) / stride];
        for (int i = 0, j = 0; i < px.length && j < sample.length; i += stride) sample[j++] = px[i];
        boxes.add(sample);
        while (boxes.size() < k) {
            int widest = -1, widestRange = -1, widestChannel = 0;
            for (int b = 0; b < boxes.size(); b++) {
                int[] box = boxes.get(b);
                if (box.length < 2) continue;
                for (int ch = 0; ch < 3; ch++) {
                    int shift = 16 - 8 * ch, lo = 255, hi = 0;
                    for (int c : box) {
                        int v = (c >> shift) & 0xFF;
                        lo = Math.min(lo, v);
                        hi = Math.max(hi, v);
                    }
                    if (hi - lo > widestRange) {
                        widestRange = hi - lo;
                        widest = b;
                        widestChannel = ch;
                    }
                }
            }
            if (widest < 0 || widestRange <= 0) break;
            int[] box = boxes.remove(widest);
            int shift = 16 - 8 * widestChannel;
            Integer[] sorted = new Integer[box.length];
            for (int i = 0; i < box.length; i++) sorted[i] = box[i];
            Arrays.sort(sorted, Comparator.comparingInt(c -> (c >> shift) & 0xFF));
            int half = sorted.length / 2;
            int[] a = new int[half], b = new int[sorted.length - half];
            for (int i = 0; i < sorted.length; i++) {
                if (i < half) a[i] = sorted[i];
                else b[i - half] = sorted[i];
            }
            boxes.add(a);
            boxes.add(b);
        }
        int[] colours = new int[boxes.size()];
        for (int b = 0; b < boxes.size(); b++) {
            long sr = 0, sg = 0, sb = 0;
            int[] box = boxes.get(b);
            for (int c : box) {
                sr += Imaging.r(c);
                sg += Imaging.g(c);
                sb += Imaging.b(c);
            }
            int n = Math.max(1, box.length);
            colours[b] = Imaging.rgb((int) (sr / n), (int) (sg / n), (int) (sb / n));
        }
        int[] out = new int[px.length];
        for (int i = 0; i < px.length; i++) {
            int best = 0, bestD = Integer.MAX_VALUE;
            for (int c = 0; c < colours.length; c++) {
                int d = Imaging.distance(px[i], colours[c]);
                if (d < bestD) {
                    bestD = d;
                    best = c;
                }
            }
            out[i] = colours[best];
        }
        return out;
    }

    static int hsv(double hue, double s, double v) {
        return java.awt.Color.HSBtoRGB((float) (((hue % 360) + 360) % 360 / 360.0), (float) Math.max(0, Math.min(1, s)),
                (float) Math.max(0, Math.min(1, v)));
    }

    /** Vertical gradient from [top] to [bottom]. */
    static int[] gradient(int w, int h, int top, int bottom) {
        int[] out = new int[w * h];
        for (int y = 0; y < h; y++) {
            double t = h == 1 ? 0 : (double) y / (h - 1);
            int c = Imaging.rgb((int) (Imaging.r(top) * (1 - t) + Imaging.r(bottom) * t),
                    (int) (Imaging.g(top) * (1 - t) + Imaging.g(bottom) * t), (int) (Imaging.b(top) * (1 - t) + Imaging.b(bottom) * t));
            Arrays.fill(out, y * w, (y + 1) * w, c);
        }
        return out;
    }

    /** White clouds from smoothed value noise (seeded by [seed]) over [px], covering about [cover]. */
    static int[] clouds(int[] px, int w, int h, int seed, double cover) {
        int[] out = px.clone();
        int cell = Math.max(8, w / 6);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                double n = 0.6 * noise(x, y, cell, seed) + 0.4 * noise(x, y, cell / 3 + 1, seed + 1);
                double a = Math.max(0, Math.min(1, (n - (1 - cover)) / 0.25));
                int c = px[y * w + x];
                out[y * w + x] = Imaging.rgb((int) (Imaging.r(c) + (250 - Imaging.r(c)) * a),
                        (int) (Imaging.g(c) + (250 - Imaging.g(c)) * a), (int) (Imaging.b(c) + (252 - Imaging.b(c)) * a));
            }
        }
        return out;
    }

    static int[] stars(int[] px, int w, int h, int seed) {
        int[] out = px.clone();
        for (int i = 0; i < out.length; i++) {
            if ((hash(i % w, i / w, seed + 99) & 0x3FF) == 0) out[i] = 0xFFFFFFF0;
        }
        return out;
    }

    /** Bilinearly smoothed lattice noise in 0..1. */
    private static double noise(int x, int y, int cell, int seed) {
        int cx = x / cell, cy = y / cell;
        double fx = (double) (x % cell) / cell, fy = (double) (y % cell) / cell;
        fx = fx * fx * (3 - 2 * fx);
        fy = fy * fy * (3 - 2 * fy);
        double a = unit(cx, cy, seed), b = unit(cx + 1, cy, seed), c = unit(cx, cy + 1, seed), d = unit(cx + 1, cy + 1, seed);
        return (a * (1 - fx) + b * fx) * (1 - fy) + (c * (1 - fx) + d * fx) * fy;
    }

    private static double unit(int x, int y, int seed) {
        return (hash(x, y, seed) & 0xFFFF) / 65535.0;
    }

    private static int hash(int x, int y, int seed) {
        int hsh = x * 374761393 + y * 668265263 + seed * 982451653;
        hsh = (hsh ^ (hsh >>> 13)) * 1274126177;
        return hsh ^ (hsh >>> 16);
    }

    /**
     * The picture style thumbnails are made from: a computed scene (sky gradient, a sun, a
     * skin-toned face shape, ground) the size of a thumbnail.
     */
    static int[] swatch(int w, int h) {
        int[] px = gradient(w, h, hsv(205, 0.6, 0.95), hsv(190, 0.2, 1.0));
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                double sx = (x - 0.78 * w) / (0.12 * w), sy = (y - 0.22 * h) / (0.12 * h);
                double fx = (x - 0.45 * w) / (0.2 * w), fy = (y - 0.5 * h) / (0.26 * h);
                if (y > 0.75 * h) px[y * w + x] = hsv(110, 0.55, 0.45 + 0.2 * (h - y) / h);
                if (sx * sx + sy * sy <= 1) px[y * w + x] = hsv(50, 0.8, 1.0);
                if (fx * fx + fy * fy <= 1) px[y * w + x] = Imaging.rgb(224, 172, 140);
                if (fx * fx + fy * fy <= 1 && Math.abs(fy + 0.2) < 0.08 && Math.abs(Math.abs(fx) - 0.35) < 0.1) {
                    px[y * w + x] = 0xFF302020;
                }
            }
        }
        return px;
    }
}

// Part of the stand-in for the app's AI server (see StubServer): the plain image computations its
// tool endpoints answer with (no models): bilinear scaling, skin-tone face regions, masked-area
// fill by row/column interpolation, regions that differ from the dominant colour, high-contrast
// text blocks, thin long lines (wires), the border-connected background, the sky at the top.
package stubserver;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

final class Imaging {

    private Imaging() {
    }

    // --- pixels ---

    static int[] pixels(BufferedImage image) {
        return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
    }

    static BufferedImage image(int w, int h, int[] argb, boolean alpha) {
        BufferedImage out = new BufferedImage(w, h, alpha ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
        out.setRGB(0, 0, w, h, argb, 0, w);
        return out;
    }

    static int r(int c) {
        return (c >> 16) & 0xFF;
    }

    static int g(int c) {
        return (c >> 8) & 0xFF;
    }

    static int b(int c) {
        return c & 0xFF;
    }

    static int rgb(int r, int g, int b) {
        return 0xFF000000 | (clamp(r) << 16) | (clamp(g) << 8) | clamp(b);
    }

    static int clamp(int v) {
        return v < 0 ? 0 : Math.min(255, v);
    }

    static int luma(int c) {
        return (r(c) * 299 + g(c) * 587 + b(c) * 114) / 1000;
    }

    static int distance(int c1, int c2) {
        int dr = r(c1) - r(c2), dg = g(c1) - g(c2), db = b(c1) - b(c2);
        return (int) Math.sqrt(dr * dr + dg * dg + db * db);
    }

    /** A white-on-black mask image of [mask] (w x h). */
    static BufferedImage maskImage(boolean[] mask, int w, int h) {
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_BYTE_GRAY);
        byte[] data = ((java.awt.image.DataBufferByte) out.getRaster().getDataBuffer()).getData();
        for (int i = 0; i < mask.length; i++) data[i] = mask[i] ? (byte) 255 : 0;
        return out;
    }

    /**
     * The "on" pixels of a mask image: opaque enough and not black (a brush drawn on a transparent
     * bitmap, or white on black), resampled (nearest) to w x h.
     */
    static boolean[] readMask(BufferedImage mask, int w, int h) {
        int mw = mask.getWidth(), mh = mask.getHeight();
        int[] px = pixels(mask);
        boolean[] out = new boolean[w * h];
        for (int y = 0; y < h; y++) {
            int sy = Math.min(mh - 1, (int) ((y + 0.5) * mh / h));
            for (int x = 0; x < w; x++) {
                int sx = Math.min(mw - 1, (int) ((x + 0.5) * mw / w));
                int c = px[sy * mw + sx];
                int a = (c >>> 24);
                out[y * w + x] = a >= 128 && Math.max(r(c), Math.max(g(c), b(c))) >= 32;
            }
        }
        return out;
    }

    /** [mask] (sw x sh) resampled (nearest) to w x h. */
    static boolean[] resample(boolean[] mask, int sw, int sh, int w, int h) {
        boolean[] out = new boolean[w * h];
        for (int y = 0; y < h; y++) {
            int sy = Math.min(sh - 1, (int) ((y + 0.5) * sh / h));
            for (int x = 0; x < w; x++) {
                int sx = Math.min(sw - 1, (int) ((x + 0.5) * sw / w));
                out[y * w + x] = mask[sy * sw + sx];
            }
        }
        return out;
    }

    /** [mask] grown by [radius] pixels (square neighbourhood). */
    static boolean[] dilate(boolean[] mask, int w, int h, int radius) {
        boolean[] rows = new boolean[mask.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                boolean on = false;
                for (int dx = -radius; dx <= radius && !on; dx++) {
                    int xx = x + dx;
                    on = xx >= 0 && xx < w && mask[y * w + xx];
                }
                rows[y * w + x] = on;
            }
        }
        boolean[] out = new boolean[mask.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                boolean on = false;
                for (int dy = -radius; dy <= radius && !on; dy++) {
                    int yy = y + dy;
                    on = yy >= 0 && yy < h && rows[yy * w + x];
                }
                out[y * w + x] = on;
            }
        }
        return out;
    }

    // --- scaling ---

    /** [src] resized to w x h by bilinear interpolation of each channel (alpha included). */
    static BufferedImage scaleBilinear(BufferedImage src, int w, int h) {
        int sw = src.getWidth(), sh = src.getHeight();
        int[] in = pixels(src);
        int[] out = new int[w * h];
        double fx = (double) sw / w, fy = (double) sh / h;
        for (int y = 0; y < h; y++) {
            double sy = Math.max(0, (y + 0.5) * fy - 0.5);
            int y0 = Math.min(sh - 1, (int) sy), y1 = Math.min(sh - 1, y0 + 1);
            double wy = sy - y0;
            for (int x = 0; x < w; x++) {
                double sx = Math.max(0, (x + 0.5) * fx - 0.5);
                int x0 = Math.min(sw - 1, (int) sx), x1 = Math.min(sw - 1, x0 + 1);
                double wx = sx - x0;
                int c00 = in[y0 * sw + x0], c10 = in[y0 * sw + x1], c01 = in[y1 * sw + x0], c11 = in[y1 * sw + x1];
                int v = 0;
                for (int shift = 0; shift <= 24; shift += 8) {
                    double top = ((c00 >>> shift) & 0xFF) * (1 - wx) + ((c10 >>> shift) & 0xFF) * wx;
                    double bottom = ((c01 >>> shift) & 0xFF) * (1 - wx) + ((c11 >>> shift) & 0xFF) * wx;
                    v |= ((int) Math.round(top * (1 - wy) + bottom * wy) & 0xFF) << shift;
                }
                out[y * w + x] = v;
            }
        }
        boolean alpha = src.getColorModel().hasAlpha();
        if (!alpha) for (int i = 0; i < out.length; i++) out[i] |= 0xFF000000;
        return image(w, h, out, alpha);
    }

    /** [src] scaled so its longer side is at most [maxSide] (unchanged when it already fits). */
    static BufferedImage fit(BufferedImage src, int maxSide) {
        int w = src.getWidth(), h = src.getHeight();
        int side = Math.max(w, h);
        if (side <= maxSide) return src;
        double s = (double) maxSide / side;
        return scaleBilinear(src, Math.max(1, (int) Math.round(w * s)), Math.max(1, (int) Math.round(h * s)));
    }

    /** The part [l,t,r,b) of [src], clamped to it. */
    static BufferedImage crop(BufferedImage src, int l, int t, int r, int b) {
        l = Math.max(0, l);
        t = Math.max(0, t);
        r = Math.min(src.getWidth(), Math.max(l + 1, r));
        b = Math.min(src.getHeight(), Math.max(t + 1, b));
        BufferedImage out = new BufferedImage(r - l, b - t, src.getColorModel().hasAlpha()
                ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
        out.setRGB(0, 0, r - l, b - t, src.getRGB(l, t, r - l, b - t, null, 0, r - l), 0, r - l);
        return out;
    }

    // --- connected regions ---

    /** One 4-connected region of a mask: its pixel count and bounding box (inclusive). */
    static final class Region {
        final int label;
        int area;
        int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, maxX = -1, maxY = -1;
        int skin;
        boolean touchesBorder;

        Region(int label) {
            this.label = label;
        }

        int width() {
            return maxX - minX + 1;
        }

        int height() {
            return maxY - minY + 1;
        }
    }

    /** Labels the 4-connected regions of [mask]; labels[i] is the region index + 1 (0 = off). */
    static List<Region> regions(boolean[] mask, int w, int h, int[] labels, int[] colours) {
        List<Region> out = new ArrayList<>();
        int[] stack = new int[w * h];
        for (int start = 0; start < mask.length; start++) {
            if (!mask[start] || labels[start] != 0) continue;
            Region reg = new Region(out.size() + 1);
            int sp = 0;
            stack[sp++] = start;
            labels[start] = reg.label;
            while (sp > 0) {
                int i = stack[--sp];
                int x = i % w, y = i / w;
                reg.area++;
                reg.minX = Math.min(reg.minX, x);
                reg.maxX = Math.max(reg.maxX, x);
                reg.minY = Math.min(reg.minY, y);
                reg.maxY = Math.max(reg.maxY, y);
                if (x == 0 || y == 0 || x == w - 1 || y == h - 1) reg.touchesBorder = true;
                if (colours != null && isSkin(colours[i])) reg.skin++;
                if (x > 0 && mask[i - 1] && labels[i - 1] == 0) {
                    labels[i - 1] = reg.label;
                    stack[sp++] = i - 1;
                }
                if (x < w - 1 && mask[i + 1] && labels[i + 1] == 0) {
                    labels[i + 1] = reg.label;
                    stack[sp++] = i + 1;
                }
                if (y > 0 && mask[i - w] && labels[i - w] == 0) {
                    labels[i - w] = reg.label;
                    stack[sp++] = i - w;
                }
                if (y < h - 1 && mask[i + w] && labels[i + w] == 0) {
                    labels[i + w] = reg.label;
                    stack[sp++] = i + w;
                }
            }
            out.add(reg);
        }
        return out;
    }

    // --- faces ---

    /** The classic RGB skin-tone rule (Kovac et al., daylight). */
    static boolean isSkin(int c) {
        int r = r(c), g = g(c), b = b(c);
        int max = Math.max(r, Math.max(g, b)), min = Math.min(r, Math.min(g, b));
        return r > 95 && g > 40 && b > 20 && max - min > 15 && Math.abs(r - g) > 15 && r > g && r > b;
    }

    /**
     * Face regions of [image]: skin-tone regions (on a copy at most 256 px across) of at least
     * 0.4% of the picture whose box is face-shaped (aspect 0.4..2.5) and at least 40% skin; the
     * largest eight, top to bottom, left to right. Boxes are [l, t, r, b] in [image]'s pixels.
     */
    static List<int[]> faces(BufferedImage image) {
        BufferedImage small = fit(image, 256);
        int w = small.getWidth(), h = small.getHeight();
        int[] px = pixels(small);
        boolean[] skin = new boolean[w * h];
        for (int i = 0; i < px.length; i++) skin[i] = isSkin(px[i]);
        List<Region> regs = regions(skin, w, h, new int[w * h], null);
        regs.removeIf(r -> {
            double aspect = (double) r.width() / r.height();
            double fill = (double) r.area / (r.width() * r.height());
            return r.area < 0.004 * w * h || aspect < 0.4 || aspect > 2.5 || fill < 0.4;
        });
        regs.sort((a, b) -> b.area - a.area);
        if (regs.size() > 8) regs = new ArrayList<>(regs.subList(0, 8));
        regs.sort((a, b) -> a.minY != b.minY ? a.minY - b.minY : a.minX - b.minX);
        double sx = (double) image.getWidth() / w, sy = (double) image.getHeight() / h;
        List<int[]> boxes = new ArrayList<>();
        for (Region r : regs) {
            boxes.add(new int[] {
                    (int) Math.floor(r.minX * sx), (int) Math.floor(r.minY * sy),
                    Math.min(image.getWidth(), (int) Math.ceil((r.maxX + 1) * sx)),
                    Math.min(image.getHeight(), (int) Math.ceil((r.maxY + 1) * sy)),
            });
        }
        return boxes;
    }

    // --- fill ---

    /**
     * [px] with every masked pixel replaced by the inverse-distance average of the nearest
     * unmasked pixels left and right in its row and above and below in its column (the mask's
     * edge pixels). A mask covering everything leaves the image as it is.
     */
    static int[] fill(int[] px, boolean[] mask, int w, int h) {
        int[] out = px.clone();
        int[] left = new int[w * h], right = new int[w * h], up = new int[w * h], down = new int[w * h];
        for (int y = 0; y < h; y++) {
            int last = -1;
            for (int x = 0; x < w; x++) {
                if (!mask[y * w + x]) last = x;
                left[y * w + x] = last;
            }
            last = -1;
            for (int x = w - 1; x >= 0; x--) {
                if (!mask[y * w + x]) last = x;
                right[y * w + x] = last;
            }
        }
        for (int x = 0; x < w; x++) {
            int last = -1;
            for (int y = 0; y < h; y++) {
                if (!mask[y * w + x]) last = y;
                up[y * w + x] = last;
            }
            last = -1;
            for (int y = h - 1; y >= 0; y--) {
                if (!mask[y * w + x]) last = y;
                down[y * w + x] = last;
            }
        }
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * w + x;
                if (!mask[i]) continue;
                double sr = 0, sg = 0, sb = 0, sw = 0;
                int[] from = {
                        left[i] < 0 ? -1 : y * w + left[i], right[i] < 0 ? -1 : y * w + right[i],
                        up[i] < 0 ? -1 : up[i] * w + x, down[i] < 0 ? -1 : down[i] * w + x,
                };
                int[] dist = {
                        x - left[i], right[i] - x, y - up[i], down[i] - y,
                };
                for (int k = 0; k < 4; k++) {
                    if (from[k] < 0) continue;
                    double wt = 1.0 / dist[k];
                    int c = px[from[k]];
                    sr += r(c) * wt;
                    sg += g(c) * wt;
                    sb += b(c) * wt;
                    sw += wt;
                }
                if (sw > 0) {
                    out[i] = (px[i] & 0xFF000000) | (rgb((int) Math.round(sr / sw), (int) Math.round(sg / sw),
                            (int) Math.round(sb / sw)) & 0xFFFFFF);
                }
            }
        }
        return out;
    }

    // --- scans ---

    /** The most frequent colour of [px], quantised to 4 bits a channel (the bin's centre). */
    static int dominantColour(int[] px) {
        int[] bins = new int[4096];
        for (int c : px) bins[((r(c) >> 4) << 8) | ((g(c) >> 4) << 4) | (b(c) >> 4)]++;
        int best = 0;
        for (int i = 1; i < bins.length; i++) if (bins[i] > bins[best]) best = i;
        return rgb(((best >> 8) << 4) + 8, (((best >> 4) & 15) << 4) + 8, ((best & 15) << 4) + 8);
    }

    /** A scan's working copy: at most 256 px across, with its pixels and the scale back. */
    static final class Grid {
        final int w, h;
        final int[] px;
        final double sx, sy;

        Grid(BufferedImage image) {
            BufferedImage small = fit(image, 256);
            w = small.getWidth();
            h = small.getHeight();
            px = pixels(small);
            sx = (double) image.getWidth() / w;
            sy = (double) image.getHeight() / h;
        }
    }

    /**
     * Objects of a scan: 4-connected regions (of the working copy) whose colour is more than 60
     * away from the dominant colour, covering 0.2%..60% of the picture; the largest twenty.
     */
    static List<Region> objects(Grid g, int[] labels) {
        int dominant = dominantColour(g.px);
        boolean[] differs = new boolean[g.px.length];
        for (int i = 0; i < g.px.length; i++) differs[i] = distance(g.px[i], dominant) > 60;
        List<Region> regs = regions(differs, g.w, g.h, labels, g.px);
        int total = g.w * g.h;
        regs.removeIf(r -> r.area < 0.002 * total || r.area > 0.6 * total);
        regs.sort((a, b) -> b.area - a.area);
        return regs.size() > 20 ? new ArrayList<>(regs.subList(0, 20)) : regs;
    }

    /** Luminance gradient |dx| + |dy| of the working copy. */
    static int[] gradient(Grid g) {
        int[] lum = new int[g.px.length];
        for (int i = 0; i < lum.length; i++) lum[i] = luma(g.px[i]);
        int[] grad = new int[lum.length];
        for (int y = 0; y < g.h; y++) {
            for (int x = 0; x < g.w; x++) {
                int i = y * g.w + x;
                int dx = x + 1 < g.w ? Math.abs(lum[i + 1] - lum[i]) : 0;
                int dy = y + 1 < g.h ? Math.abs(lum[i + g.w] - lum[i]) : 0;
                grad[i] = dx + dy;
            }
        }
        return grad;
    }

    /**
     * Text in the working copy: high-contrast pixels (gradient over 80) joined by a 1-pixel
     * dilation into blocks no taller than 12% of the picture, at least 6 pixels in area and at
     * least 20% edge pixels, leaving out the edges of wires (wireMask); the mask is those blocks'
     * boxes.
     */
    static boolean[] textMask(Grid g) {
        int[] grad = gradient(g);
        boolean[] wires = dilate(wireMask(g), g.w, g.h, 2);
        boolean[] edge = new boolean[grad.length];
        for (int i = 0; i < grad.length; i++) edge[i] = grad[i] > 80 && !wires[i];
        boolean[] joined = dilate(edge, g.w, g.h, 1);
        int[] labels = new int[joined.length];
        List<Region> regs = regions(joined, g.w, g.h, labels, null);
        int[] edgeCount = new int[regs.size() + 1];
        for (int i = 0; i < edge.length; i++) if (edge[i]) edgeCount[labels[i]]++;
        boolean[] mask = new boolean[joined.length];
        for (Region r : regs) {
            int boxArea = r.width() * r.height();
            boolean small = r.height() <= Math.max(3, 0.12 * g.h) && r.width() <= 0.9 * g.w;
            if (!small || r.area < 6 || edgeCount[r.label] < 0.2 * boxArea) continue;
            for (int y = r.minY; y <= r.maxY; y++) {
                for (int x = r.minX; x <= r.maxX; x++) mask[y * g.w + x] = true;
            }
        }
        return mask;
    }

    /**
     * Wires in the working copy: pixels at least 20 darker or lighter than both neighbours two
     * pixels away across a line (vertically or horizontally), joined by a 1-pixel dilation into
     * regions as long as 40% of the picture's side along them and on average at most 6 pixels
     * thick; the mask is the line pixels of those regions.
     */
    static boolean[] wireMask(Grid g) {
        int w = g.w, h = g.h;
        int[] lum = new int[g.px.length];
        for (int i = 0; i < lum.length; i++) lum[i] = luma(g.px[i]);
        boolean[] thin = new boolean[lum.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * w + x, v = lum[i];
                boolean across = false;
                if (y >= 2 && y + 2 < h) {
                    int a = lum[i - 2 * w], b = lum[i + 2 * w];
                    across = (a - v >= 20 && b - v >= 20) || (v - a >= 20 && v - b >= 20);
                }
                if (!across && x >= 2 && x + 2 < w) {
                    int a = lum[i - 2], b = lum[i + 2];
                    across = (a - v >= 20 && b - v >= 20) || (v - a >= 20 && v - b >= 20);
                }
                thin[i] = across;
            }
        }
        boolean[] joined = dilate(thin, w, h, 1);
        int[] labels = new int[thin.length];
        List<Region> regs = regions(joined, w, h, labels, null);
        boolean[] keep = new boolean[regs.size() + 1];
        for (Region r : regs) {
            int length = Math.max(r.width(), r.height());
            int side = r.width() >= r.height() ? w : h;
            keep[r.label] = length >= 0.4 * side && (double) r.area / length <= 6;
        }
        boolean[] mask = new boolean[thin.length];
        for (int i = 0; i < mask.length; i++) mask[i] = thin[i] && keep[labels[i]];
        return mask;
    }

    // --- background and sky ---

    /**
     * The background of [px]: pixels connected to the picture's border through pixels within 48
     * of one of the border's two most frequent colours. Everything else is the subject.
     */
    static boolean[] background(int[] px, int w, int h) {
        int[] border = new int[2 * (w + h)];
        int n = 0;
        for (int x = 0; x < w; x++) {
            border[n++] = px[x];
            border[n++] = px[(h - 1) * w + x];
        }
        for (int y = 0; y < h; y++) {
            border[n++] = px[y * w];
            border[n++] = px[y * w + w - 1];
        }
        int[] bins = new int[4096];
        for (int i = 0; i < n; i++) {
            int c = border[i];
            bins[((r(c) >> 4) << 8) | ((g(c) >> 4) << 4) | (b(c) >> 4)]++;
        }
        int first = 0, second = -1;
        for (int i = 1; i < bins.length; i++) if (bins[i] > bins[first]) first = i;
        for (int i = 0; i < bins.length; i++) {
            if (i != first && bins[i] > 0 && (second < 0 || bins[i] > bins[second])) second = i;
        }
        int c1 = binColour(first);
        int c2 = second < 0 ? c1 : binColour(second);
        boolean[] passable = new boolean[px.length];
        for (int i = 0; i < px.length; i++) passable[i] = distance(px[i], c1) <= 48 || distance(px[i], c2) <= 48;
        return borderConnected(passable, w, h, true, true);
    }

    private static int binColour(int bin) {
        return rgb(((bin >> 8) << 4) + 8, (((bin >> 4) & 15) << 4) + 8, ((bin & 15) << 4) + 8);
    }

    /** The [passable] pixels reachable (4-connected) from the top row, and from the other edges if [allEdges]. */
    static boolean[] borderConnected(boolean[] passable, int w, int h, boolean top, boolean allEdges) {
        boolean[] seed = new boolean[passable.length];
        for (int i = 0; i < passable.length; i++) {
            int x = i % w, y = i / w;
            seed[i] = (top && y == 0) || (allEdges && (x == 0 || x == w - 1 || y == h - 1));
        }
        return floodFrom(seed, passable, w, h);
    }

    /** The [passable] pixels 4-connected to any [seed] pixel. */
    static boolean[] floodFrom(boolean[] seed, boolean[] passable, int w, int h) {
        boolean[] seen = new boolean[passable.length];
        int[] stack = new int[passable.length];
        int sp = 0;
        for (int i = 0; i < seed.length; i++) {
            if (seed[i] && passable[i]) {
                seen[i] = true;
                stack[sp++] = i;
            }
        }
        while (sp > 0) {
            int i = stack[--sp];
            int x = i % w, y = i / w;
            int[] next = {x > 0 ? i - 1 : -1, x < w - 1 ? i + 1 : -1, y > 0 ? i - w : -1, y < h - 1 ? i + w : -1};
            for (int j : next) {
                if (j >= 0 && passable[j] && !seen[j]) {
                    seen[j] = true;
                    stack[sp++] = j;
                }
            }
        }
        return seen;
    }

    /**
     * The sky of [px]: pixels connected to the top row through sky-coloured pixels (bridging lines
     * up to 5 px thick): blue-ish and
     * not dark (blue the largest channel, luma over 90) or bright and nearly grey (luma over 180,
     * channels within 40 of each other, as an overcast sky).
     */
    static boolean[] sky(int[] px, int w, int h) {
        boolean[] skyish = new boolean[px.length];
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            int l = luma(c);
            int max = Math.max(r(c), Math.max(g(c), b(c))), min = Math.min(r(c), Math.min(g(c), b(c)));
            boolean blue = b(c) >= r(c) && b(c) + 10 >= g(c) && l > 90;
            boolean overcast = l > 180 && max - min <= 40;
            skyish[i] = blue || overcast;
        }
        // Thin things across the sky (wires, branches: up to 5 px) do not cut it off.
        boolean[] bridged = skyish.clone();
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (skyish[y * w + x]) continue;
                boolean above = false, below = false;
                for (int d = 1; d <= 5; d++) {
                    above |= y - d >= 0 && skyish[(y - d) * w + x];
                    below |= y + d < h && skyish[(y + d) * w + x];
                }
                bridged[y * w + x] = above && below;
            }
        }
        boolean[] reached = borderConnected(bridged, w, h, true, false);
        for (int i = 0; i < reached.length; i++) reached[i] &= skyish[i];
        return reached;
    }

    /** Alpha 255 on [on] pixels, 0 elsewhere, softened by a 3x3 box average at the edge. */
    static int[] softAlpha(boolean[] on, int w, int h) {
        int[] alpha = new int[on.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int sum = 0, count = 0;
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dx = -1; dx <= 1; dx++) {
                        int xx = x + dx, yy = y + dy;
                        if (xx < 0 || yy < 0 || xx >= w || yy >= h) continue;
                        count++;
                        if (on[yy * w + xx]) sum += 255;
                    }
                }
                alpha[y * w + x] = sum / count;
            }
        }
        return alpha;
    }
}

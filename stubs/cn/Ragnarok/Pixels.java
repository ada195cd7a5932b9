// Part of the stand-in for the cn.Ragnarok image-filter library: the per-pixel loop its filters share.
package cn.Ragnarok;

import android.graphics.Bitmap;

class Pixels {

    interface Filter {
        int rgb(int r, int g, int b);
    }

    /** A new bitmap of the source's size, each pixel's colour passed through the filter, alpha kept. */
    static Bitmap map(Bitmap source, Filter filter) {
        int width = source.getWidth(), height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int n = 0; n < pixels.length; n++) {
            int p = pixels[n];
            pixels[n] = (p & 0xFF000000) | filter.rgb(p >> 16 & 0xFF, p >> 8 & 0xFF, p & 0xFF);
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /** Packs three channels, each clamped to 0..255. */
    static int rgb(double r, double g, double b) {
        return clamp(r) << 16 | clamp(g) << 8 | clamp(b);
    }

    private static int clamp(double v) {
        return (int) Math.max(0, Math.min(255, Math.round(v)));
    }
}

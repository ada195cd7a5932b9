// Stand-in for the cn.Ragnarok image-filter library's filter h, mosaic: square blocks of the given
// edge in pixels, each filled with its block's mean colour. 0 and 1 give an unchanged copy.
package cn.Ragnarok;

import android.graphics.Bitmap;

public class h {

    public static Bitmap a(Bitmap source, int block) {
        int width = source.getWidth(), height = source.getHeight(), edge = Math.max(block, 1);
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int top = 0; top < height; top += edge) {
            for (int left = 0; left < width; left += edge) {
                int bottom = Math.min(top + edge, height), right = Math.min(left + edge, width);
                long[] sum = new long[4];
                for (int y = top; y < bottom; y++)
                    for (int x = left; x < right; x++)
                        for (int c = 0; c < 4; c++) sum[c] += pixels[y * width + x] >>> (24 - 8 * c) & 0xFF;
                int count = (bottom - top) * (right - left), mean = 0;
                for (int c = 0; c < 4; c++) mean |= (int) (sum[c] / count) << (24 - 8 * c);
                for (int y = top; y < bottom; y++)
                    for (int x = left; x < right; x++) pixels[y * width + x] = mean;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}

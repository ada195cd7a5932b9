/*
 * Reads the source's ARGB pixels into an array, runs pass over the rows and then over the columns,
 * and builds a new ARGB_8888 bitmap from the result.
 */
package com.teldazo.instasquare.blursnapPic;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Box blur computed on the pixels: each pixel becomes the mean of the pixels within radius of it,
 * first along the rows, then along the columns. The source bitmap is left unchanged.
 */
class ImageBlur {

    static Bitmap blur(Context context, Bitmap source, int radius) {
        int width = source.getWidth(), height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        // The first pass uses step 1 and lineStep width, so it walks rows; the second swaps them
        // to walk columns. Radius 0 keeps a window of one pixel, so the output equals the input.
        pixels = pass(pass(pixels, width, height, radius, 1, width), width, height, radius, width, 1);
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Averages along one direction: step is the index distance between neighbours along a line,
     * lineStep the distance between lines. A running sum keeps each line linear in its length.
     */
    private static int[] pass(int[] in, int width, int height, int radius, int step, int lineStep) {
        int length = step == 1 ? width : height, lines = step == 1 ? height : width;
        int[] out = new int[in.length];
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            long[] sum = new long[4];
            int count = 0;
            // Primes the window with the first radius pixels. The loop below adds pixel i+radius
            // before writing i, so position 0 averages pixels 0..radius.
            for (int i = 0; i < Math.min(radius, length); i++, count++) add(sum, in[start + i * step], 1);
            for (int i = 0; i < length; i++) {
                if (i + radius < length) { add(sum, in[start + (i + radius) * step], 1); count++; }
                // The window is clipped at both ends, so count shrinks near the edges. On black,
                // white, black, white with radius 1, x=0 gets 255/2=127 and x=1 gets 255/3=85.
                if (i - radius - 1 >= 0) { add(sum, in[start + (i - radius - 1) * step], -1); count--; }
                out[start + i * step] = (int) (sum[0] / count) << 24 | (int) (sum[1] / count) << 16
                        | (int) (sum[2] / count) << 8 | (int) (sum[3] / count);
            }
        }
        return out;
    }

    private static void add(long[] sum, int pixel, int sign) {
        // c=0 takes alpha from bits 24..31, then red, green and blue. Each channel is averaged on
        // its own with integer division, and the long sums keep long lines from overflowing.
        for (int c = 0; c < 4; c++) sum[c] += sign * ((pixel >>> (24 - 8 * c)) & 0xFF);
    }
}

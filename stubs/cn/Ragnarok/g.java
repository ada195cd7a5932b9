// Stand-in for the cn.Ragnarok image-filter library's filter g, black and white: white where the luminance reaches half, else black.
package cn.Ragnarok;

import android.graphics.Bitmap;

public class g {

    public static Bitmap a(Bitmap source) {
        return Pixels.map(source, (r, g, b) -> {
            int v = 0.299 * r + 0.587 * g + 0.114 * b >= 128 ? 255 : 0;
            return Pixels.rgb(v, v, v);
        });
    }
}

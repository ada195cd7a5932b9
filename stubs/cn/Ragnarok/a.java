// Stand-in for the cn.Ragnarok image-filter library's filter a, grey: each pixel becomes its luminance.
package cn.Ragnarok;

import android.graphics.Bitmap;

public class a {

    public static Bitmap a(Bitmap source) {
        return Pixels.map(source, (r, g, b) -> {
            double l = 0.299 * r + 0.587 * g + 0.114 * b;
            return Pixels.rgb(l, l, l);
        });
    }
}

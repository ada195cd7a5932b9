// Stand-in for the cn.Ragnarok image-filter library's filter c, invert: the negative of each channel.
package cn.Ragnarok;

import android.graphics.Bitmap;

public class c {

    public static Bitmap a(Bitmap source) {
        return Pixels.map(source, (r, g, b) -> Pixels.rgb(255 - r, 255 - g, 255 - b));
    }
}

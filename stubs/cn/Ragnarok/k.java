// Stand-in for the cn.Ragnarok image-filter library's filter k, fade: each channel moved halfway towards mid-grey.
package cn.Ragnarok;

import android.graphics.Bitmap;

public class k {

    public static Bitmap a(Bitmap source) {
        return Pixels.map(source, (r, g, b) -> Pixels.rgb(r / 2.0 + 64, g / 2.0 + 64, b / 2.0 + 64));
    }
}

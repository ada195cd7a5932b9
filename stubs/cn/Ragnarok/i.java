// Stand-in for the cn.Ragnarok image-filter library's filter i, channel swap: red and blue exchanged.
package cn.Ragnarok;

import android.graphics.Bitmap;

public class i {

    public static Bitmap a(Bitmap source) {
        return Pixels.map(source, (r, g, b) -> Pixels.rgb(b, g, r));
    }
}

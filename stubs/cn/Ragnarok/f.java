// Stand-in for the cn.Ragnarok image-filter library's filter f, brighten: amount times 16 added to each channel.
package cn.Ragnarok;

import android.graphics.Bitmap;

public class f {

    public static Bitmap a(Bitmap source, int amount) {
        return Pixels.map(source, (r, g, b) -> Pixels.rgb(r + 16 * amount, g + 16 * amount, b + 16 * amount));
    }
}

// Stand-in for the cn.Ragnarok image-filter library's filter j, contrast: each channel's distance from mid-grey doubled.
package cn.Ragnarok;

import android.graphics.Bitmap;

public class j {

    public static Bitmap a(Bitmap source) {
        return Pixels.map(source, (r, g, b) -> Pixels.rgb(2 * r - 128, 2 * g - 128, 2 * b - 128));
    }
}

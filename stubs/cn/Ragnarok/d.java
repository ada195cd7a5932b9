// Stand-in for the cn.Ragnarok image-filter library's filter d, channel gain: each channel multiplied by one plus its own argument.
package cn.Ragnarok;

import android.graphics.Bitmap;

public class d {

    public static Bitmap a(Bitmap source, int red, int green, int blue) {
        return Pixels.map(source, (r, g, b) -> Pixels.rgb(r * (1 + red), g * (1 + green), b * (1 + blue)));
    }
}

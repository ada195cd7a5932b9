// Stand-in for the cn.Ragnarok image-filter library's filter b, sepia: a brown-toned version of the luminance.
package cn.Ragnarok;

import android.graphics.Bitmap;

public class b {

    public static Bitmap a(Bitmap source) {
        return Pixels.map(source, (r, g, b) -> Pixels.rgb(0.393 * r + 0.769 * g + 0.189 * b,
                0.349 * r + 0.686 * g + 0.168 * b, 0.272 * r + 0.534 * g + 0.131 * b));
    }
}

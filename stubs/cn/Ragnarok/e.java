// Stand-in for the cn.Ragnarok image-filter library's filter e, posterize: each channel rounded to 2 + extraLevels levels.
package cn.Ragnarok;

import android.graphics.Bitmap;

public class e {

    public static Bitmap a(Bitmap source, double extraLevels) {
        double step = 255 / (1 + extraLevels);
        return Pixels.map(source, (r, g, b) -> Pixels.rgb(Math.round(r / step) * step,
                Math.round(g / step) * step, Math.round(b / step) * step));
    }
}

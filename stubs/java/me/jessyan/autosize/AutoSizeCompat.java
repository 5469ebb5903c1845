// Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry serves: rewrites the density of
// a Resources' DisplayMetrics so that the design size in dp spans the screen.
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class AutoSizeCompat {
    private AutoSizeCompat() {
    }

    /** Adapts to the configured design width. */
    public static void autoConvertDensityOfGlobal(Resources resources) {
        autoConvertDensity(resources, AutoSizeConfig.getInstance().getDesignWidthInDp(), true);
    }

    public static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
        if (resources == null || sizeInDp <= 0) return;
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        DisplayMetrics dm = resources.getDisplayMetrics();
        int screen = isBaseOnWidth
                ? (config.getScreenWidth() > 0 ? config.getScreenWidth() : dm.widthPixels)
                : (config.getScreenHeight() > 0 ? config.getScreenHeight() : dm.heightPixels);
        if (screen <= 0) return;
        float fontScale = dm.density > 0 ? dm.scaledDensity / dm.density : 1f;
        float density = screen / sizeInDp;
        dm.density = density;
        dm.densityDpi = (int) (density * 160);
        dm.scaledDensity = config.isExcludeFontScale() ? density : density * fontScale;
    }
}

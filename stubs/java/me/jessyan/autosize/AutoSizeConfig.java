// Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry serves: the global adaptation
// settings, with the members the app calls.
package me.jessyan.autosize;

import me.jessyan.autosize.unit.UnitsManager;

public final class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();
    private final UnitsManager unitsManager = new UnitsManager();
    private int designWidthInDp = 360;
    private int designHeightInDp = 640;
    private int screenWidth;
    private int screenHeight;
    private boolean customFragment;
    private boolean excludeFontScale;
    private boolean log;
    private onAdaptListener onAdaptListener;

    public static AutoSizeConfig getInstance() { return INSTANCE; }
    private volatile boolean stop;
    public boolean isStop() { return stop; }
    public void stop(android.app.Activity activity) { stop = true; }
    public void restart() { stop = false; }

    public AutoSizeConfig setCustomFragment(boolean customFragment) { this.customFragment = customFragment; return this; }
    public boolean isCustomFragment() { return customFragment; }
    public AutoSizeConfig setExcludeFontScale(boolean exclude) { this.excludeFontScale = exclude; return this; }
    public boolean isExcludeFontScale() { return excludeFontScale; }
    public AutoSizeConfig setLog(boolean log) { this.log = log; return this; }
    public boolean isLog() { return log; }
    public AutoSizeConfig setDesignWidthInDp(int dp) { this.designWidthInDp = dp; return this; }
    public int getDesignWidthInDp() { return designWidthInDp; }
    public AutoSizeConfig setDesignHeightInDp(int dp) { this.designHeightInDp = dp; return this; }
    public int getDesignHeightInDp() { return designHeightInDp; }
    public AutoSizeConfig setScreenWidth(int px) { this.screenWidth = px; return this; }
    public int getScreenWidth() { return screenWidth; }
    public AutoSizeConfig setScreenHeight(int px) { this.screenHeight = px; return this; }
    public int getScreenHeight() { return screenHeight; }
    public UnitsManager getUnitsManager() { return unitsManager; }
    public AutoSizeConfig setOnAdaptListener(onAdaptListener listener) { this.onAdaptListener = listener; return this; }
    public onAdaptListener getOnAdaptListener() { return onAdaptListener; }
}

// Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry serves: settings of the
// secondary units (sp support, design size in subunits).
package me.jessyan.autosize.unit;

public class UnitsManager {
    private boolean supportSP = true;
    private float designWidth;
    private float designHeight;
    private Subunits supportSubunits = Subunits.NONE;

    public UnitsManager setSupportSP(boolean supportSP) { this.supportSP = supportSP; return this; }
    public boolean isSupportSP() { return supportSP; }
    public UnitsManager setDesignSize(float designWidth, float designHeight) { this.designWidth = designWidth; this.designHeight = designHeight; return this; }
    public float getDesignWidth() { return designWidth; }
    public float getDesignHeight() { return designHeight; }
    public UnitsManager setSupportSubunits(Subunits subunits) { this.supportSubunits = subunits; return this; }
    public Subunits getSupportSubunits() { return supportSubunits; }
}

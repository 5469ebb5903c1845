// Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry serves: the secondary units.
package me.jessyan.autosize.unit;

public enum Subunits {
    NONE, PT, IN, MM
}

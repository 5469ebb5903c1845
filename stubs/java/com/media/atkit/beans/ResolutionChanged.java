// Stand-in for the streaming SDK's resolution-change bean (not in any registry).
package com.media.atkit.beans;

public class ResolutionChanged {
    public int width;
    public int height;
}

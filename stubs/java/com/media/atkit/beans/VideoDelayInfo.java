// Stand-in for the streaming SDK's stream statistics bean (not in any registry).
package com.media.atkit.beans;

public class VideoDelayInfo {
    public int netDelay;
    public int videoFps;
    public int bitrate;
}

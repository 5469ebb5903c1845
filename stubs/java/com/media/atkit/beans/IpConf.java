// Stand-in for the streaming SDK's IP configuration bean (not in any registry).
package com.media.atkit.beans;

public class IpConf {
    public String ip;
}

// Stand-in for the streaming SDK's running-session bean (not in any registry), filled from the "userLast" scene.
package com.media.atkit.beans;

public class ChannelInfo {
    public String userID;
    public String businessGameId;
    public String playToken;
}

// Stand-in for the streaming SDK's user bean (not in any registry).
package com.media.atkit.beans;

public class UserInfo {
    public String userId;
    public String userToken;
    public int flag;
}

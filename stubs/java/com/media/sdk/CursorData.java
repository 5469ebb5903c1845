// Stand-in for the streaming SDK's cursor bean com.media.sdk.CursorData (not in any registry).
package com.media.sdk;

public class CursorData {
    public int width;
    public int height;
    public int x;
    public int y;
    public int id;
    public int type;
    public boolean hide;
    public byte[] data;
}

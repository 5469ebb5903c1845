/*
 * Holds an attribute id array and the index of each entry within it.
 */
package com.braberio.watermelon.detail;

public final class GameDetailStyleables {

    public static int[] ReadMoreTextView = new int[]{2130969780, 2130969781, 2130969782};

    /**
     * Has no initializer, so it defaults to index 0.
     */
    public static int ReadMoreTextView_readMoreColor;

    public static int ReadMoreTextView_readMoreMaxLine = 1;

    public static int ReadMoreTextView_readMoreText = 2;
}

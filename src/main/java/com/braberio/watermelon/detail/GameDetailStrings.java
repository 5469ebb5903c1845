/*
 * Holds one static int resource id for the read_more string.
 */
package com.braberio.watermelon.detail;

public final class GameDetailStrings {

    public static int read_more = 2131100528;
}

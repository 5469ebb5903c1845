/*
 * Holds another read_more string id, distinct from GameDetailStrings.read_more.
 */
package com.braberio.watermelon.detail;

public final class GameDetailStrings2 {

    public static int read_more = 2131886639;
}

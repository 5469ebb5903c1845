/*
 * Holds two public int resource ids, assigned once by a static initializer.
 */
package app.res.loadmore;

public final class LoadMoreIds {
    public static int brvah_leading_load_more;
    public static int brvah_trailing_load_more;
    static {
        brvah_leading_load_more = 0x7f0c006c;
        brvah_trailing_load_more = 0x7f0c006d;
    }
}

/*
 * Two public int resource ids, each assigned once by the static initializer.
 */
package app.res.ids;

public final class EditTextIds {
    public static int et_cursor;
    public static int et_login_code;
    static {
        et_cursor = 0x7f080104;
        et_login_code = 0x7f080105;
    }
}

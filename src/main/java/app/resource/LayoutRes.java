package app.resource;

/**
 * Holds six named int layout values as public, non-final static fields, with values rising in the
 * ASCII order of the names.
 */
public final class LayoutRes {
    public static int dialog_advert_common = 2131492992;
    public static int dialog_frame_layout = 2131493001;
    public static int dialog_loading = 2131493006;
    public static int dialog_pay_web_bottom = 2131493010;
    public static int fragment_web = 2131493043;
    public static int view_floating_toast = 2131493187;
}

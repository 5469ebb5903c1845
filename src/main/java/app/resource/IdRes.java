package app.resource;

/**
 * Holds named int values as public, non-final static fields whose values rise in the ASCII order
 * of the names.
 */
public final class IdRes {
    public static int adapter_sample_item_id = 2131296333;
    public static int content = 2131296549;
    public static int dialog_advert_common_click_cancel = 2131296585;
    public static int dialog_advert_common_click_confirm = 2131296586;
    public static int dialog_advert_common_click_layout = 2131296587;
    public static int dialog_advert_common_click_tv = 2131296588;
    public static int dialog_advert_common_iv = 2131296589;
    public static int float_close = 2131296674;
    public static int fragment_container = 2131296678;
    public static int frame_layout = 2131296681;
    public static int image_close = 2131296723;
    public static int image_view = 2131296724;
    /**
     * ivImage comes after image_view because 'm' ranks below 'v', and its value 2131296745 is
     * larger to match.
     */
    public static int ivImage = 2131296745;
    public static int toast = 2131297274;
    public static int tvMsg = 2131297301;
    public static int web_container = 2131297546;
}

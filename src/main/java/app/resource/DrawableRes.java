package app.resource;

/**
 * Holds named int values for drawable entries as public, non-final static fields, so they are read
 * at run time and cannot be switch case labels. The values rise in the ASCII order of the names,
 * which keeps each one distinct.
 */
public final class DrawableRes {
    public static int bg_corner_tag = 2131230886;
    public static int cursor = 2131230953;
    public static int cursor_color = 2131230954;
    public static int dialog_ic_close = 2131230964;
    public static int dialog_ic_vip = 2131230969;
    public static int dialog_loading_bg = 2131230971;
    public static int edit_text_cursor = 2131230979;
    /**
     * These two differ by one (2131231046 and 2131231047), while selector_touch_attack at
     * 2131231199 is a separate value and cannot be derived from them.
     */
    public static int icon_touch_attack_normal = 2131231046;
    public static int icon_touch_attack_selected = 2131231047;
    public static int selector_mouse_click_icon = 2131231188;
    public static int selector_official_handle_icon = 2131231192;
    public static int selector_official_keyboard_icon = 2131231193;
    public static int selector_touch_attack = 2131231199;
    public static int selector_touch_screen_click_icon = 2131231200;
    public static int selector_vibration = 2131231201;
    public static int shape_mobileirdc_suspension_bg = 2131231219;
    public static int shape_payment_method_selected = 2131231221;
    public static int shape_payment_method_unselected = 2131231222;
    public static int shape_redemption_code_edit_text_bg = 2131231224;
    public static int svg_about_us = 2131231247;
    public static int svg_title_back = 2131231250;
}

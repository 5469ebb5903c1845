package app.resource;

/**
 * Holds named int values for image entries as public static fields that callers read as
 * ImageRes.name. The values rise strictly in declaration order, which follows the ASCII order of
 * the names, so all of them are distinct. The fields are not final, so they are not compile-time
 * constants and any assignment changes what later readers get.
 */
public final class ImageRes {
    public static int adjust_setting = 2131689473;
    public static int connected_for_more_than_30_minutes_bg = 2131689475;
    public static int connected_for_more_than_30_minutes_close = 2131689476;
    /**
     * The four ic_launcher_ fields are separate entries with consecutive values from 2131689485 to
     * 2131689488.
     */
    public static int ic_launcher_at = 2131689485;
    public static int ic_launcher_gh = 2131689486;
    public static int ic_launcher_hl = 2131689487;
    public static int ic_launcher_mofang = 2131689488;
    public static int ic_loading = 2131689490;
    public static int icon_cloud_pc_save_file = 2131689500;
    public static int icon_float_view_get_off = 2131689501;
    public static int icon_float_view_hang_up = 2131689502;
    public static int icon_play_night_close = 2131689503;
    public static int icon_suspension_keyboard_bg = 2131689505;
    public static int icon_suspension_open_bg = 2131689506;
    public static int icon_suspension_setting_bg = 2131689507;
    public static int icon_suspension_stop_bg = 2131689508;
    public static int icon_upload_keyboard_category_more = 2131689509;
    public static int img_assistant_close = 2131689512;
    public static int img_delete_local_keyboard = 2131689517;
    public static int img_dialog_first_recharge_5 = 2131689518;
    public static int img_dialog_mobileirdc_child_dialog_title_small_bg = 2131689521;
    public static int img_dialog_remote_connection_timeout = 2131689523;
    public static int img_fast_queue_item_more = 2131689526;
    /**
     * The order is by string, not by number, so img_home_top_10 (2131689535) sits between _1
     * (2131689534) and _2 (2131689536). Adding N-1 to img_home_top_1 therefore does not give
     * img_home_top_N: +1 gives _10.
     */
    public static int img_home_top_1 = 2131689534;
    public static int img_home_top_10 = 2131689535;
    public static int img_home_top_2 = 2131689536;
    public static int img_home_top_3 = 2131689537;
    public static int img_home_top_4 = 2131689538;
    public static int img_home_top_5 = 2131689539;
    public static int img_home_top_6 = 2131689540;
    public static int img_home_top_7 = 2131689541;
    public static int img_home_top_8 = 2131689542;
    public static int img_home_top_9 = 2131689543;
    public static int img_insufficient_balance_lock = 2131689544;
    public static int img_insufficient_balance_lock_center_bg = 2131689545;
    public static int img_item_card_pay_dialog_close = 2131689546;
    public static int img_login_icon_return = 2131689549;
    public static int img_queue_ad_acceleration = 2131689566;
    /**
     * The queue images come in pairs whose names end in 1 and 2, and each pair has consecutive
     * values, such as 2131689567 and 2131689568.
     */
    public static int img_queue_center_fast_queue1 = 2131689567;
    public static int img_queue_center_fast_queue2 = 2131689568;
    public static int img_queue_center_normal_queue1 = 2131689569;
    public static int img_queue_center_normal_queue2 = 2131689570;
    public static int img_queue_dialog_exit = 2131689571;
    public static int img_queue_dialog_float = 2131689572;
    public static int img_queue_dialog_more = 2131689573;
    public static int img_queue_fast_icon = 2131689574;
    /**
     * The splash names share the _at, _gh and _hl endings of the launcher fields, but their values
     * are not a fixed offset from them: ic_launcher_at is 2131689485 and img_splash_at is
     * 2131689582.
     */
    public static int img_splash_at = 2131689582;
    public static int img_splash_gh = 2131689583;
    public static int img_splash_hl = 2131689584;

    /**
     * The value jumps from 2131689584 for img_splash_hl to 2131689592 here; the blank line above
     * changes nothing.
     */
    public static int key_editing_handle_default = 2131689592;
    public static int key_editing_handle_selected = 2131689593;
    public static int key_editing_keyboard_default = 2131689594;
    public static int key_editing_keyboard_selected = 2131689595;
    public static int key_editing_setting_default = 2131689596;
    public static int key_editing_setting_selected = 2131689597;
    public static int menu_repair = 2131689598;
    /**
     * first, second and third are consecutive (2131689601 to 2131689603), so their order in code
     * matches their value order; the wifi set does the same at 2131689626 to 2131689628.
     */
    public static int mobile_signal_strength_first = 2131689601;
    public static int mobile_signal_strength_second = 2131689602;
    public static int mobile_signal_strength_third = 2131689603;
    public static int open_member_dialog_top_bg = 2131689604;
    public static int setting_button_long_selection = 2131689608;
    public static int setting_button_short_selection = 2131689609;
    public static int setting_close = 2131689610;
    public static int setting_duration = 2131689611;
    public static int setting_info = 2131689612;
    public static int setting_menu_select_bg = 2131689613;
    public static int setting_mouse_mode_default = 2131689614;
    public static int setting_mouse_mode_select = 2131689615;
    public static int setting_punctuation = 2131689616;
    public static int setting_purchase = 2131689617;
    public static int setting_set_background = 2131689618;
    public static int setting_touch_screen_mode_default = 2131689619;
    public static int setting_touch_screen_mode_select = 2131689620;
    public static int setting_virtual_keyboard = 2131689621;
    public static int setting_watermark = 2131689622;
    public static int vibration_close = 2131689623;
    public static int vibration_open = 2131689624;
    public static int wifi_signal_strength_first = 2131689626;
    public static int wifi_signal_strength_second = 2131689627;
    public static int wifi_signal_strength_third = 2131689628;
}

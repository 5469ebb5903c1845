/*
 * Maps layout names to int resource identifiers through one public static field per layout; the
 * class has no methods. As with any non-final static field, reads are not inlined as compile-time
 * constants, so each read returns the field's current value.
 */
package com.braberio.watermelon.control;

public final class LayoutResources {
    /**
     * Values rise in declaration order from this lowest one to the last field.
     */
    public static int activity_privilio = 2131492915;
    public static int activity_haimayun = 2131492929;
    /**
     * activity_kaopuyun, activity_keyboard_edit and activity_keyboard_select take three
     * consecutive values.
     */
    public static int activity_kaopuyun = 2131492932;
    public static int activity_keyboard_edit = 2131492933;
    public static int activity_keyboard_select = 2131492934;
    public static int activity_more_keys_config = 2131492940;
    public static int dialog_off_machine_settlement = 2131493008;
    public static int dialog_operation_settings_menu = 2131493009;
    public static int dialog_reconnect_tips_horizontal = 2131493016;
    public static int dialog_save_keyboard_dialog = 2131493019;
    public static int dialog_too_long_not_control = 2131493020;
    public static int fragment_privilio = 2131493026;
    public static int fragment_hmcp = 2131493030;
    public static int fragment_kaopuyun = 2131493032;
    public static int fragment_more_keys_config = 2131493036;
    public static int fragment_operation_settings_for_cloud_game = 2131493037;
    public static int fragment_other_settings = 2131493038;
    public static int fragment_screen_settings = 2131493040;
    public static int item_equipment_operation_mode_for_cloud_game_list = 2131493054;
    public static int item_game_operation_mode_for_cloud_game_list = 2131493066;
    public static int item_key_config = 2131493078;
    public static int item_resolution_setting_list = 2131493091;
    public static int item_save_local_keyboard_name = 2131493092;
    public static int item_screen_setting_for_vip_list = 2131493093;
    public static int item_screen_setting_list = 2131493094;
    public static int item_setting_menu_list = 2131493100;
    public static int item_settlement_recommendation = 2131493101;
    public static int item_upload_keyboard_category = 2131493106;
    public static int layout_float_view_mobileirdc = 2131493112;
    /**
     * view_game_loading_progress through view_remaining_game_duration hold four consecutive
     * values.
     */
    public static int view_game_loading_progress = 2131493188;
    public static int view_game_loading_video = 2131493189;
    public static int view_insufficient_balance_lock = 2131493190;
    public static int view_remaining_game_duration = 2131493191;
}

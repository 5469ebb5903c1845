/*
 * Maps drawable names to int resource identifiers through one public static field per drawable;
 * the class has no methods. The values are fixed numbers assigned when the class initializes.
 * Because the fields are not final, a read goes to the static field rather than being inlined as a
 * compile-time constant, so an assignment elsewhere changes what later reads see.
 */
package com.braberio.watermelon.control;

public final class DrawableResources {
    public static int cursor_null = 2131230955;
    public static int game_ic_logo = 2131230984;
    public static int ic_arrow_back_white = 2131230992;
    public static int ic_queue147 = 2131231037;
    /**
     * img1 to img4 hold four consecutive values, each one greater than the previous.
     */
    public static int img1 = 2131231048;
    public static int img2 = 2131231049;
    public static int img3 = 2131231050;
    public static int img4 = 2131231051;
    public static int loading_status_background = 2131231091;
    public static int progress_bar_loading = 2131231179;
    public static int selector_equipment_operation_mode = 2131231182;
    public static int selector_key_editing_setting = 2131231183;
    public static int selector_screen_setting = 2131231196;
    public static int selector_setting_menu_index_icon = 2131231197;
    public static int selector_setting_menu_index_text = 2131231198;
    public static int setting_progress_for_cloud_game_style = 2131231202;
    public static int shape_equipment_operation_mode = 2131231209;
    public static int shape_icon_type_bg = 2131231210;
    public static int shape_in_use_tag_bg = 2131231211;
    public static int shape_key_config_add_bg = 2131231212;
    public static int shape_key_config_btn_bg = 2131231213;
    public static int shape_key_config_item_bg = 2131231214;
    public static int shape_key_config_item_selected = 2131231215;
    public static int shape_not_saved_tips_dialog_bg = 2131231220;
    public static int shape_remaining_game = 2131231225;
    public static int shape_screen_setting_button_bg = 2131231226;
    public static int shape_setting_feedback_tag_bg = 2131231227;
    public static int shape_setting_left_bg = 2131231228;
    public static int shape_setting_right_bg = 2131231229;
    public static int shape_setting_tag_bg = 2131231230;
    public static int shape_settlement_section_bg = 2131231231;
    public static int shape_settlement_submit_bg = 2131231232;
    public static int shape_svip_index = 2131231234;
    public static int shape_vip_index = 2131231238;
    /**
     * Values rise in the order the fields are declared, ending with this highest one.
     */
    public static int webrtc_loading = 2131231346;
}

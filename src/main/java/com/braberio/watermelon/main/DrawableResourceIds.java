/*
 * Supplies one public static int per drawable name, so code can pass a field such as bg_button_red
 * where a bare number would otherwise appear. There are no methods and no logic: each field is set
 * once by its initialiser when the class is initialised, and callers only read it. Values rise
 * strictly in the same alphabetical order as the names, from 2131230878 to 2131231348. That range
 * does not overlap the ids in LayoutResourceIds or MiscResourceIds, so an id from this table never
 * equals one from the other two.
 */
package com.braberio.watermelon.main;

/**
 * The class is final, so it cannot be subclassed, but it declares no constructor, which leaves
 * Java's implicit public constructor in place. Creating an instance gains nothing, because every
 * member is static.
 */
public final class DrawableResourceIds {
    /**
     * None of these fields is final, so none is a compile-time constant. Java will not inline them
     * and will not accept them as switch case labels; compare them with if or equals instead. An
     * assignment to any field anywhere changes the value every reader sees from then on.
     */
    public static int bg_button_gray = 2131230878;
    public static int bg_button_red = 2131230879;
    public static int bg_buy_points_header_gradient = 2131230880;
    public static int bg_card_round = 2131230881;
    public static int bg_channel_tag = 2131230882;
    public static int bg_channel_tag_fixed = 2131230883;
    /**
     * The ids are not contiguous. bg_channel_tag_fixed is 2131230883 and the next one is
     * 2131230887, so adding an offset to one id to reach a neighbouring name gives a wrong or
     * nonexistent id.
     */
    public static int bg_dialog_authentication = 2131230887;
    public static int bg_filter_selected = 2131230892;
    public static int bg_home_search_bar = 2131230894;
    public static int bg_idle_time_badge = 2131230895;
    public static int bg_warning_box = 2131230913;
    public static int buy_ic_alipay = 2131230923;
    public static int buy_ic_diy_key = 2131230924;
    public static int buy_ic_high = 2131230925;
    public static int buy_ic_normal = 2131230926;
    public static int buy_ic_phone = 2131230927;
    public static int buy_ic_quick_enter = 2131230928;
    public static int buy_ic_save = 2131230929;
    public static int buy_ic_selected = 2131230930;
    public static int buy_ic_steam = 2131230931;
    public static int buy_ic_wechat = 2131230932;
    public static int custom_divider = 2131230956;
    public static int dialog_use_evaluation_background = 2131230972;
    public static int home_ic_logo = 2131230987;
    public static int home_ic_menu = 2131230988;
    public static int home_ic_search = 2131230989;
    public static int home_ic_time_type = 2131230990;
    public static int ic_arrow_right_white = 2131230993;
    public static int ic_back = 2131230994;
    public static int ic_baseline_keyboard_arrow_left_24 = 2131230995;
    public static int ic_baseline_keyboard_arrow_right_24 = 2131230996;
    public static int ic_buy_validity_arrow = 2131230997;
    public static int ic_channel_add = 2131231004;
    public static int ic_channel_close = 2131231005;
    public static int ic_go_right_white = 2131231015;
    public static int ic_head = 2131231017;
    /**
     * These two launcher fields are separate from ic_launcher and ic_launcher_round in
     * MiscResourceIds, which hold different numbers, so the owning class decides which id a caller
     * gets.
     */
    public static int ic_launcher_background = 2131231020;
    public static int ic_launcher_foreground = 2131231021;
    public static int ic_menu_home = 2131231025;
    public static int ic_menu_home_selected = 2131231026;
    public static int ic_menu_mine = 2131231027;
    public static int ic_menu_mine_selected = 2131231028;
    public static int ic_menu_vip = 2131231029;
    public static int ic_menu_vip_selected = 2131231030;
    public static int ic_pay_type_selected = 2131231035;
    public static int ic_pay_type_unselect = 2131231036;
    public static int ic_vip_ad_free = 2131231041;
    public static int ic_vip_archive = 2131231042;
    public static int ic_vip_game = 2131231043;
    public static int ic_vip_game_time = 2131231044;
    public static int ic_vip_queue = 2131231045;
    public static int img_avatar = 2131231053;
    /**
     * MiscResourceIds has a field with this same name, valued 2131689525 rather than 2131231054
     * here. Statically importing both classes makes the bare name ambiguous, so qualify it with
     * its class name.
     */
    public static int img_dialog_use_evaluation_bg = 2131231054;
    public static int indicator = 2131231088;
    public static int invite_bg_bottom = 2131231089;
    public static int mine_ic_customer_service = 2131231117;
    public static int mine_ic_feedback = 2131231118;
    public static int mine_ic_go = 2131231119;
    public static int mine_ic_hour = 2131231120;
    public static int mine_ic_language = 2131231121;
    public static int mine_ic_notice = 2131231122;
    public static int mine_ic_play = 2131231123;
    public static int mine_ic_settings = 2131231124;
    public static int mine_ic_time = 2131231125;
    public static int mine_ic_vip = 2131231126;
    public static int settings_ic_go = 2131231203;
    public static int settings_ic_logo = 2131231204;
    public static int shape_bottom_nav_bg = 2131231205;
    public static int shape_btn_play_bg = 2131231206;
    public static int shape_circle_border = 2131231207;
    public static int shape_duration_border = 2131231208;
    public static int shape_mobileirdc_float_network_state_high = 2131231218;
    public static int shape_problem_feedback_bg = 2131231223;
    public static int shape_skip = 2131231233;
    public static int shape_update_now = 2131231235;
    public static int shape_vip_benefit_icon_bg = 2131231236;
    public static int shape_vip_card_bg = 2131231237;
    public static int shape_vip_member_card = 2131231239;
    public static int shape_vip_offer_pill_bg = 2131231240;
    public static int shape_vip_offer_tag_bg = 2131231241;
    public static int svg_dot = 2131231248;
    public static int svg_language_selected = 2131231249;
    public static int tab_home = 2131231251;
    public static int tab_mall = 2131231252;
    public static int tab_mine = 2131231253;
    public static int tab_vip = 2131231254;
    public static int time_ic_question = 2131231322;
    /**
     * The numbered names sort as text, so vip_ic_11 through vip_ic_23 come before vip_ic_high and
     * hold the consecutive ids 2131231335 to 2131231340.
     */
    public static int vip_ic_11 = 2131231335;
    public static int vip_ic_12 = 2131231336;
    public static int vip_ic_13 = 2131231337;
    public static int vip_ic_21 = 2131231338;
    public static int vip_ic_22 = 2131231339;
    public static int vip_ic_23 = 2131231340;
    public static int vip_ic_high = 2131231341;
    public static int vip_ic_hours = 2131231342;
    public static int vip_ic_no_ad = 2131231343;
    public static int vip_ic_save = 2131231344;
    public static int vip_ic_star = 2131231345;
    public static int welfare_img_ad = 2131231347;
    /**
     * The highest id in this table, 2131231348. A field added in alphabetical order slots in among
     * the existing values rather than following this one.
     */
    public static int welfare_img_top = 2131231348;

}

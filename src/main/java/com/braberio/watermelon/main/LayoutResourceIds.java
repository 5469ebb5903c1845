/*
 * Gives each screen, dialog, fragment, list item and header layout a public static int id, so code
 * picks a layout through a named field instead of a raw number. It has no behaviour of its own:
 * callers read a field and pass its value on. Values run from 2131492909 to 2131493114 and rise
 * strictly with the alphabetical order of the names. The ids fall in a band separate from the
 * drawable ids in DrawableResourceIds and the ids in MiscResourceIds, so a layout id cannot be
 * mistaken for one of those.
 */
package com.braberio.watermelon.main;

/**
 * Final and made up entirely of static fields. The implicit public constructor remains, but an
 * instance carries no state of its own.
 */
public final class LayoutResourceIds {
    /**
     * The lowest id here. As in the other tables the fields are non-final, so they cannot serve as
     * switch case labels and are read at run time. Any code that reassigns one changes the layout
     * every later reader gets.
     */
    public static int activity_about_us = 2131492909;
    public static int activity_account_cancel = 2131492910;
    public static int activity_account_cancel_result = 2131492911;
    public static int activity_account_delete = 2131492912;
    /**
     * Gaps such as 2131492912 for activity_account_delete followed by 2131492914 for
     * activity_announcement_detail show that neighbouring names need not have neighbouring ids.
     * Always look an id up by its field, never by arithmetic.
     */
    public static int activity_announcement_detail = 2131492914;
    public static int activity_authentication_info = 2131492916;
    public static int activity_authentication_phone = 2131492917;
    public static int activity_bind_channel = 2131492919;
    public static int activity_buy_points = 2131492921;
    public static int activity_channel_manage = 2131492922;
    public static int activity_check_in = 2131492923;
    public static int activity_consumption_details = 2131492924;
    public static int activity_delete_user = 2131492925;
    public static int activity_feedback = 2131492926;
    public static int activity_game_category_detail = 2131492927;
    public static int activity_invite_code = 2131492931;
    public static int activity_language_setting = 2131492935;
    public static int activity_main = 2131492938;
    public static int activity_message_center = 2131492939;
    public static int activity_notice_center = 2131492941;
    public static int activity_personalized_content_recommendation = 2131492943;
    public static int activity_point_billing = 2131492945;
    public static int activity_recently_played = 2131492946;
    public static int activity_redemption_code = 2131492947;
    public static int activity_search = 2131492948;
    public static int activity_setting_authentication = 2131492949;
    public static int activity_system_setting = 2131492952;
    public static int activity_test = 2131492953;
    public static int activity_vip_subscribe = 2131492954;
    public static int activity_web = 2131492955;
    public static int activity_welfare_center = 2131492956;
    public static int bottom_bar_item_badge = 2131492971;
    public static int dialog_app_download = 2131492993;
    public static int dialog_app_upgrade = 2131492994;
    public static int dialog_authentication = 2131492995;
    public static int dialog_authentication_result = 2131492996;
    public static int dialog_language_switch = 2131493005;
    public static int dialog_privacy_authorization = 2131493011;
    public static int dialog_purchase_duration = 2131493012;
    public static int dialog_qq_group = 2131493013;
    public static int dialog_queue = 2131493014;
    public static int dialog_queue_quit_stay = 2131493015;
    public static int dialog_update_new = 2131493021;
    public static int fragment_activity_tab = 2131493025;
    public static int fragment_category_game = 2131493027;
    public static int fragment_game = 2131493028;
    /**
     * Because fragment_game is a prefix of fragment_game2, it sorts first, and the two hold the
     * consecutive ids 2131493028 and 2131493029. They are still two distinct ids.
     */
    public static int fragment_game2 = 2131493029;
    public static int fragment_home = 2131493031;
    public static int fragment_library = 2131493033;
    public static int fragment_mall = 2131493034;
    public static int fragment_mine = 2131493035;
    public static int fragment_played_games = 2131493039;
    public static int fragment_vip = 2131493041;
    public static int fragment_vip_new = 2131493042;
    public static int item_account_order_notification = 2131493046;
    public static int item_activity_card = 2131493047;
    public static int item_category = 2131493048;
    public static int item_channel_tag = 2131493049;
    public static int item_check_in_day = 2131493050;
    public static int item_continue_play = 2131493051;
    public static int item_duration_history = 2131493053;
    public static int item_game = 2131493055;
    public static int item_game_banner = 2131493056;
    public static int item_game_category_detail_row = 2131493057;
    public static int item_game_detail_message_like = 2131493059;
    public static int item_game_detail_message_reply = 2131493060;
    public static int item_game_hot = 2131493061;
    public static int item_game_library_child = 2131493062;
    public static int item_game_library_left = 2131493063;
    public static int item_game_library_parent = 2131493064;
    public static int item_game_library_right = 2131493065;
    /**
     * Digits in the names sort as text, not as numbers, so item_home_10 (2131493067) and
     * item_home_11 come before item_home_4 (2131493072). The ids follow that text order, not the
     * numeric order of the suffixes.
     */
    public static int item_home_10 = 2131493067;
    public static int item_home_10_child = 2131493068;
    public static int item_home_11 = 2131493069;
    public static int item_home_11_child = 2131493070;
    public static int item_home_11_vp_item = 2131493071;
    public static int item_home_4 = 2131493072;
    public static int item_home_4_ad = 2131493073;
    public static int item_home_8 = 2131493074;
    public static int item_home_8_child = 2131493075;
    public static int item_home_9 = 2131493076;
    public static int item_horizontal_list = 2131493077;
    public static int item_language_dialog = 2131493079;
    public static int item_language_option = 2131493080;
    public static int item_message_notify = 2131493081;
    public static int item_mine = 2131493082;
    public static int item_mine_new_play = 2131493083;
    public static int item_new_game_mini = 2131493084;
    public static int item_notice = 2131493085;
    public static int item_problem_feedback_notification = 2131493086;
    public static int item_purchase_duration = 2131493087;
    public static int item_receive_problem_feedback = 2131493088;
    public static int item_recently_played = 2131493089;
    public static int item_recommend_game = 2131493090;
    public static int item_search_play_top = 2131493095;
    public static int item_search_result = 2131493096;
    public static int item_section_banner = 2131493097;
    public static int item_section_header = 2131493098;
    public static int item_section_new_games = 2131493099;
    public static int item_system_setting = 2131493102;
    /**
     * item_test and item_unknow keep their spellings as written. Code refers to them by these
     * exact field names, so renaming either one means updating every reference.
     */
    public static int item_test = 2131493104;
    public static int item_unknow = 2131493105;
    public static int item_vip_game = 2131493107;
    public static int item_welfare_points = 2131493108;
    public static int item_welfare_section = 2131493109;
    public static int item_welfare_task = 2131493110;
    /**
     * layout_vip_header and layout_vip_new_header are separate ids, 2131493113 and 2131493114.
     * Code choosing between them must name one explicitly, because nothing here maps one to the
     * other.
     */
    public static int layout_vip_header = 2131493113;
    /**
     * The highest layout id. Entries are kept in alphabetical order, so a new name goes at its
     * sorted position, not necessarily after this one.
     */
    public static int layout_vip_new_header = 2131493114;

}

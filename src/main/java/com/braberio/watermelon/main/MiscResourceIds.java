/*
 * Holds a public static int id for each name, with no methods. The values rise strictly in
 * alphabetical name order, from 2131689472 to 2131689625. That band sits above both the drawable
 * and the layout tables, so these ids never collide with theirs even where a name repeats.
 */
package com.braberio.watermelon.main;

// Mipmap resource ids.
public final class MiscResourceIds {
    /**
     * Like the other tables, each field is non-final: it is read at run time, cannot be a case
     * label, and reflects any later assignment.
     */
    public static int account_order = 2131689472;
    public static int bg_authentication = 2131689474;
    public static int ic_launcher = 2131689484;
    public static int ic_launcher_round = 2131689489;
    public static int icon_back_left_white = 2131689499;
    public static int icon_return = 2131689504;
    public static int image_user_center_help = 2131689510;
    public static int img_account_cancel_success = 2131689511;
    public static int img_authentication_info = 2131689513;
    public static int img_authentication_success = 2131689514;
    public static int img_contact_customer_service = 2131689516;
    public static int img_dialog_update = 2131689524;
    /**
     * The same name exists in DrawableResourceIds with the value 2131231054. The two are distinct
     * ids, so the qualifying class decides which one is used.
     */
    public static int img_dialog_use_evaluation_bg = 2131689525;
    public static int img_home_message = 2131689530;
    public static int img_home_search = 2131689531;
    public static int img_home_search_dark = 2131689532;
    public static int img_home_search_light = 2131689533;
    public static int img_min_pay_card = 2131689551;
    public static int img_min_top_bg = 2131689552;
    public static int img_mine_about_us = 2131689553;
    public static int img_mine_card_mall = 2131689554;
    public static int img_mine_center_task_center = 2131689555;
    public static int img_mine_exit = 2131689556;
    public static int img_mine_item_more = 2131689557;
    public static int img_mine_kf = 2131689558;
    public static int img_mine_logout = 2131689559;
    public static int img_mine_message = 2131689560;
    public static int img_mine_pangda_coin = 2131689561;
    public static int img_mine_redemption_code = 2131689562;
    public static int img_mine_system_setting = 2131689563;
    public static int img_qq_group_background = 2131689564;
    public static int img_qq_group_dialog_close = 2131689565;
    public static int img_queue_top_bg = 2131689575;
    public static int img_setting_account_cancel = 2131689576;
    public static int img_setting_authentication = 2131689577;
    public static int img_setting_feedback = 2131689578;
    public static int img_setting_keyboard_config = 2131689579;
    public static int img_setting_privacy = 2131689580;
    public static int img_setting_refresh_home = 2131689581;
    public static int img_tab_home = 2131689585;
    public static int img_tab_home_select = 2131689586;
    public static int img_tab_mall = 2131689587;
    public static int img_tab_mall_select = 2131689588;
    public static int img_tab_mine = 2131689589;
    public static int img_tab_mine_select = 2131689590;
    public static int iv_user_center_right = 2131689591;
    public static int problem_feedback_notification = 2131689605;
    public static int problem_feedback_receive = 2131689606;
    /**
     * The highest id in this table, 2131689625.
     */
    public static int warning = 2131689625;

}

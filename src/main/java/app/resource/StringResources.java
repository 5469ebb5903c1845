/*
 * Holds a flat table of int identifiers, one public static field per name, and nothing else: there
 * are no methods, no lookups and no code that acts on the values. Callers read a field by name and
 * hand the int on to whatever resolves it. The values rise strictly from the top of the class to
 * the bottom, and no two fields share a value. The steps between neighbours vary, so an identifier
 * must always be read from its own field and never worked out from another by arithmetic.
 */
package app.resource;

/**
 * Declared final, so it cannot be subclassed. Every member is static, so callers go through the
 * class name and never need an instance.
 */
public final class StringResources {
    /**
     * The fields are static but not final, so they are not constant expressions. They cannot be
     * used as switch case labels or annotation values, and each read fetches the current value at
     * run time. Any code with access may reassign a field, and every later reader then sees the
     * new value. This field holds the smallest value in the class, 2131886121.
     */
    public static int account_cancellation=2131886121;

    /**
     * Within the account_delete_ block, names run alphabetically and values run without a gap.
     * They go from 2131886122 for account_delete_agreement to 2131886135 for
     * account_delete_warning: 14 fields for 14 values.
     */
    public static int account_delete_agreement=2131886122;

    public static int account_delete_cancel_button=2131886123;

    public static int account_delete_check_agreement=2131886124;

    public static int account_delete_confirm_button=2131886125;

    public static int account_delete_content_desc=2131886126;

    public static int account_delete_content_title=2131886127;

    public static int account_delete_failed=2131886128;

    public static int account_delete_keep_desc=2131886129;

    public static int account_delete_keep_title=2131886130;

    public static int account_delete_period_desc=2131886131;

    public static int account_delete_period_title=2131886132;

    public static int account_delete_success=2131886133;

    public static int account_delete_title=2131886134;

    public static int account_delete_warning=2131886135;

    /**
     * After this field the values jump from 2131886136 to 2131886170, a gap of 34. Neighbours in
     * the listing are therefore not always neighbours in value.
     */
    public static int add_qq_group_failed=2131886136;

    /**
     * This field sits out of alphabetical order. Its value, 2131886170, still falls between
     * 2131886136 above and 2131886172 below, so the strictly ascending order of values holds
     * across the whole class.
     */
    public static int privilio_loading_offline=2131886170;

    public static int app_version=2131886172;

    public static int auth_cancel=2131886201;

    public static int auth_denied=2131886202;

    public static int authentication_content=2131886203;

    public static int authentication_content_text=2131886204;

    public static int authentication_input_remarks_2_cd=2131886205;

    public static int base_app_exit_one_more_press=2131886206;

    public static int brand_app_name=2131886213;

    /**
     * This bare cancel field has its own value, 2131886225. account_delete_cancel_button,
     * auth_cancel and retention_cancel each hold a different value. Because every field has the
     * same int type, using one in place of another still compiles.
     */
    public static int cancel=2131886225;

    /**
     * The _first, _second and _third fields take consecutive values, 2131886226 to 2131886228,
     * only because of where they sit. No code here links them as a sequence, so a caller that
     * loops over them needs its own list.
     */
    public static int cancel_account_submit_tips_first=2131886226;

    public static int cancel_account_submit_tips_second=2131886227;

    public static int cancel_account_submit_tips_third=2131886228;

    public static int cancel_account_submitted_tips_first=2131886229;

    public static int channel_done=2131886230;

    public static int channel_edit=2131886231;

    public static int channel_manage_title=2131886232;

    public static int channel_reset=2131886233;

    public static int channel_tip_drag_sort=2131886234;

    public static int clarity=2131886276;

    public static int company_phone_title=2131886297;

    public static int company_qq_title=2131886298;

    public static int company_tel_title=2131886299;

    public static int company_url_title=2131886300;

    public static int company_wx_title=2131886301;

    public static int confirm_cancel_account=2131886302;

    /**
     * The consumption_ fields run from 2131886304 to 2131886308. The value 2131886303, between
     * confirm_cancel_account and this block, belongs to no field.
     */
    public static int consumption_added_today=2131886304;

    public static int consumption_data_label=2131886305;

    public static int consumption_data_period=2131886306;

    public static int consumption_details_title=2131886307;

    public static int consumption_no_records=2131886308;

    public static int default_loading=2131886312;

    /**
     * The dialog_no_time_ fields fill 2131886313 to 2131886321 without a gap, and the two
     * dialog_vip_only_ fields follow at 2131886322 and 2131886323.
     */
    public static int dialog_no_time_btn_main=2131886313;

    public static int dialog_no_time_invite=2131886314;

    public static int dialog_no_time_invite_sub1=2131886315;

    public static int dialog_no_time_invite_sub2=2131886316;

    public static int dialog_no_time_purchase=2131886317;

    public static int dialog_no_time_purchase_sub=2131886318;

    public static int dialog_no_time_title=2131886319;

    public static int dialog_no_time_watch_ad=2131886320;

    public static int dialog_no_time_watch_ad_sub=2131886321;

    public static int dialog_vip_only_btn_main=2131886322;

    public static int dialog_vip_only_title=2131886323;

    public static int dismount=2131886324;

    public static int enter_config_name=2131886334;

    public static int equipment_operation_mode=2131886335;

    /**
     * This field shares the 10108 in its name with login_error_10108, yet the two are separate
     * fields with distinct values, 2131886337 and 2131886428. One cannot be derived from the
     * other.
     */
    public static int error_code_10108=2131886337;

    public static int error_code_number=2131886338;

    public static int error_dialog_close=2131886339;

    public static int error_dialog_title=2131886340;

    public static int error_game_disabled=2131886341;

    public static int error_game_launch_failed=2131886342;

    public static int error_game_session_expired=2131886343;

    public static int error_get_config_empty=2131886344;

    public static int error_get_config_failed=2131886345;

    public static int error_get_game_sign_empty=2131886346;

    public static int error_get_game_sign_failed=2131886347;

    public static int error_get_user_last_failed=2131886348;

    /**
     * Here the values step from 2131886348 to 2131886350, skipping one number. Single skips like
     * this recur, for example before search_no_result at 2131886672.
     */
    public static int error_phone_number=2131886350;

    public static int error_unknown_message=2131886351;

    public static int exchange_coin=2131886353;

    public static int exit_app_again_press=2131886354;

    /**
     * The float_view_ fields run without a gap from 2131886365 to 2131886371, and fps follows
     * directly at 2131886372.
     */
    public static int float_view_label_archive=2131886365;

    public static int float_view_label_back=2131886366;

    public static int float_view_label_hang_up=2131886367;

    public static int float_view_label_keyboard=2131886368;

    public static int float_view_label_repair=2131886369;

    public static int float_view_label_setting=2131886370;

    public static int float_view_unit_ms=2131886371;

    public static int fps=2131886372;

    public static int game_copyright_notice=2131886373;

    public static int game_detail_fast_play=2131886374;

    public static int game_detail_fetching_config=2131886375;

    public static int game_detail_insufficient_time=2131886376;

    public static int game_detail_machine_restarting=2131886377;

    public static int game_detail_type_steam=2131886378;

    public static int game_detail_type_user=2131886379;

    public static int game_detail_type_wegame=2131886380;

    /**
     * The game_loading_ fields fill 2131886381 to 2131886393 with no skip: 13 fields for 13
     * values.
     */
    public static int game_loading_connect_success=2131886381;

    public static int game_loading_download_archive=2131886382;

    public static int game_loading_download_complete=2131886383;

    public static int game_loading_queue_complete=2131886384;

    public static int game_loading_queue_status=2131886385;

    public static int game_loading_ready=2131886386;

    public static int game_loading_title=2131886387;

    public static int game_loading_unzip_archive=2131886388;

    public static int game_loading_unzip_complete=2131886389;

    public static int game_loading_wait_time_imminent=2131886390;

    public static int game_loading_wait_time_minutes=2131886391;

    public static int game_loading_wait_time_minutes_seconds=2131886392;

    public static int game_loading_wait_time_seconds=2131886393;

    public static int game_operation_mode=2131886394;

    public static int game_privacy_agreement=2131886395;

    public static int game_service_agreement=2131886396;

    public static int gamedetail_ing=2131886397;

    public static int get_code=2131886401;

    public static int got_it=2131886402;

    public static int hide_keyboard=2131886404;

    public static int home_search_hint=2131886405;

    public static int home_welcome_title=2131886406;

    public static int input_code_count_down=2131886410;

    /**
     * input_code_count_down1 differs from input_code_count_down only by its trailing digit and
     * holds the next value, 2131886411 against 2131886410. Both are plain ints, so the compiler
     * will not flag it if one is used for the other.
     */
    public static int input_code_count_down1=2131886411;

    public static int input_config_name=2131886412;

    public static int key_transparency=2131886414;

    /**
     * The three language_name_ fields take 2131886422 to 2131886424, followed directly by the two
     * language_switch_ fields.
     */
    public static int language_name_chinese_simplified=2131886422;

    public static int language_name_english=2131886423;

    public static int language_name_vietnamese=2131886424;

    public static int language_switch_no_change=2131886425;

    public static int language_switch_success=2131886426;

    public static int login_agreement=2131886427;

    public static int login_error_10108=2131886428;

    public static int login_error_unknown=2131886429;

    public static int login_privacy_agreement=2131886430;

    public static int login_user_agreement=2131886431;

    /**
     * The mine_ block spans 2131886469 to 2131886486: 18 fields with no skip. mouse_sensitivity
     * and mouse_show follow at 2131886487 and 2131886488.
     */
    public static int mine_added_time=2131886469;

    public static int mine_continue_play=2131886470;

    public static int mine_customer=2131886471;

    public static int mine_daily_game_time=2131886472;

    public static int mine_day_card_label=2131886473;

    public static int mine_feedback=2131886474;

    public static int mine_game_time_hours=2131886475;

    public static int mine_game_time_mins=2131886476;

    public static int mine_membership_title=2131886477;

    public static int mine_my_assets=2131886478;

    public static int mine_purchase_time=2131886479;

    public static int mine_remaining_time_label=2131886480;

    public static int mine_remaining_time_title=2131886481;

    public static int mine_time_h=2131886482;

    public static int mine_time_hours_mins=2131886483;

    public static int mine_time_min=2131886484;

    public static int mine_time_unit_h_min=2131886485;

    public static int mine_vip_expires=2131886486;

    public static int mouse_sensitivity=2131886487;

    public static int mouse_show=2131886488;

    /**
     * The values jump by 63 here, from 2131886488 for mouse_show to 2131886551.
     */
    public static int my_channels=2131886551;

    public static int new_cd_key_get_failed=2131886552;

    public static int new_cd_key_get_success=2131886553;

    public static int off_machine_consumption_title=2131886554;

    public static int off_machine_day_card_label=2131886555;

    public static int off_machine_day_card_prefix=2131886556;

    public static int off_machine_duration_label=2131886557;

    public static int off_machine_duration_prefix=2131886558;

    public static int operate_settings_custom_keyboard_missing=2131886559;

    public static int operate_settings_game_duration_label=2131886560;

    public static int operate_settings_gamepad_mode=2131886561;

    public static int operate_settings_keyboard_mouse_mode=2131886562;

    public static int operate_settings_mouse_tap=2131886563;

    public static int operate_settings_operation=2131886564;

    public static int operate_settings_screen=2131886565;

    public static int operate_settings_touch_no_attack=2131886566;

    public static int operate_settings_touch_tap=2131886567;

    public static int other_channels=2131886568;

    /**
     * The values jump from 2131886568 for other_channels to 2131886574, a step of 6.
     */
    public static int personalized_content_recommendation_des_first=2131886574;

    public static int personalized_content_recommendation_des_second=2131886575;

    public static int personalized_content_recommendation_des_third=2131886576;

    public static int picture_size=2131886577;

    /**
     * The privacy_authorization_ fields take 13 consecutive values, 2131886578 to 2131886590,
     * ordered by name, so the _new_message_ fields sit among them by spelling alone.
     */
    public static int privacy_authorization_and=2131886578;

    public static int privacy_authorization_btn_agree=2131886579;

    public static int privacy_authorization_btn_cancel=2131886580;

    public static int privacy_authorization_children_prefix=2131886581;

    public static int privacy_authorization_children_privacy_guide=2131886582;

    public static int privacy_authorization_message_footer=2131886583;

    public static int privacy_authorization_message_prefix=2131886584;

    public static int privacy_authorization_message_suffix=2131886585;

    public static int privacy_authorization_new_message_1=2131886586;

    public static int privacy_authorization_new_message_2=2131886587;

    public static int privacy_authorization_new_message_3=2131886588;

    public static int privacy_authorization_semicolon=2131886589;

    public static int privacy_authorization_title=2131886590;

    public static int purchase_button_loading=2131886591;

    public static int purchase_button_pay=2131886592;

    public static int purchase_button_text=2131886593;

    public static int purchase_dialog_learn_more=2131886594;

    public static int purchase_dialog_save_tip=2131886595;

    public static int purchase_dialog_title=2131886596;

    public static int purchase_price_format=2131886597;

    public static int purchase_toast_success=2131886598;

    public static int purchase_toast_unavailable=2131886599;

    public static int purchase_toast_verify_failed=2131886600;

    public static int qq_group_number=2131886601;

    public static int qq_login_failed=2131886602;

    public static int queue_total_num=2131886603;

    /**
     * The r147_ fields take 2131886604 through 2131886637, 34 consecutive values, and
     * r148_onekey_need_mobile follows at 2131886638.
     */
    public static int r147_account_error=2131886604;

    public static int r147_agree_code=2131886605;

    public static int r147_agree_login=2131886606;

    public static int r147_close=2131886607;

    public static int r147_connecting=2131886608;

    public static int r147_continue=2131886609;

    public static int r147_exit=2131886610;

    public static int r147_exit_body=2131886611;

    public static int r147_exit_title=2131886612;

    public static int r147_exited=2131886613;

    public static int r147_interrupted=2131886614;

    public static int r147_onekey_entry=2131886615;

    public static int r147_onekey_failed=2131886616;

    public static int r147_permission_body=2131886617;

    public static int r147_permission_enable=2131886618;

    public static int r147_permission_optional=2131886619;

    public static int r147_permission_skip=2131886620;

    public static int r147_permission_title=2131886621;

    public static int r147_queue_body=2131886622;

    public static int r147_queue_channel=2131886623;

    public static int r147_queue_status=2131886624;

    public static int r147_queue_title=2131886625;

    public static int r147_register_starting=2131886626;

    public static int r147_starting=2131886627;

    public static int r147_try_continue=2131886628;

    public static int r147_turn_body=2131886629;

    public static int r147_turn_body_no_name=2131886630;

    public static int r147_turn_channel=2131886631;

    public static int r147_turn_title=2131886632;

    public static int r147_wait_minutes=2131886633;

    public static int r147_wait_over=2131886634;

    public static int r147_wait_short=2131886635;

    public static int r147_wait_unknown=2131886636;

    public static int r147_waited=2131886637;

    public static int r148_onekey_need_mobile=2131886638;

    /**
     * The value 2131886639 belongs to no field, so register_version takes 2131886640.
     */
    public static int register_version=2131886640;

    public static int resolution=2131886641;

    /**
     * The retention_ fields run without a skip from 2131886642 to 2131886659: 18 fields.
     */
    public static int retention_agree_continue=2131886642;

    public static int retention_agreement_title=2131886643;

    public static int retention_balance_detail=2131886644;

    public static int retention_cancel=2131886645;

    public static int retention_code_six=2131886646;

    public static int retention_disagree=2131886647;

    public static int retention_onekey_hint=2131886648;

    public static int retention_onekey_loading=2131886649;

    public static int retention_onekey_no_sim=2131886650;

    public static int retention_onekey_open=2131886651;

    public static int retention_onekey_ready=2131886652;

    public static int retention_onekey_settings=2131886653;

    public static int retention_price_estimate=2131886654;

    public static int retention_price_hint=2131886655;

    public static int retention_recommend_leave=2131886656;

    public static int retention_recommend_title=2131886657;

    public static int retention_search_empty=2131886658;

    public static int retention_sms_login=2131886659;

    public static int save_failed=2131886660;

    public static int save_success=2131886661;

    /**
     * The six screen_setting_ fields fill 2131886662 to 2131886667, and search follows directly at
     * 2131886668.
     */
    public static int screen_setting_adapt=2131886662;

    public static int screen_setting_quality_bluray=2131886663;

    public static int screen_setting_quality_hd=2131886664;

    public static int screen_setting_quality_sd=2131886665;

    public static int screen_setting_quality_ultra=2131886666;

    public static int screen_setting_stretch=2131886667;

    public static int search=2131886668;

    public static int search_input_empty=2131886669;

    public static int search_input_game_name=2131886670;

    public static int search_no_result=2131886672;

    public static int section_discover_more=2131886676;

    public static int section_hot_recommend=2131886677;

    public static int section_new_online=2131886678;

    public static int setting_about_us=2131886679;

    public static int setting_account_cancel=2131886680;

    public static int setting_account_delete=2131886681;

    public static int setting_check_updates=2131886682;

    public static int setting_language=2131886683;

    public static int setting_language_page_tip=2131886684;

    public static int setting_language_page_title=2131886685;

    public static int setting_logout_button=2131886686;

    public static int setting_privacy_agreement=2131886687;

    public static int setting_system_title=2131886688;

    public static int setting_user_agreement=2131886689;

    public static int sms_send_failed=2131886692;

    public static int sms_send_success=2131886693;

    public static int success_login=2131886697;

    public static int svip=2131886698;

    public static int switch_language_save=2131886699;

    public static int switch_language_title=2131886700;

    /**
     * The eight tab_ fields take 2131886701 to 2131886708 in alphabetical order of name.
     */
    public static int tab_game_library=2131886701;

    public static int tab_game_mall=2131886702;

    public static int tab_home=2131886703;

    public static int tab_latest=2131886704;

    public static int tab_mine=2131886705;

    public static int tab_played=2131886706;

    public static int tab_recommend=2131886707;

    public static int tab_vip=2131886708;

    /**
     * The time_format_ fields take 2131886709 to 2131886714, and the three time_unit_ fields
     * continue straight on to 2131886717.
     */
    public static int time_format_days_left=2131886709;

    public static int time_format_expired=2131886710;

    public static int time_format_hours_left=2131886711;

    public static int time_format_hours_minutes=2131886712;

    public static int time_format_less_than_one_hour=2131886713;

    public static int time_format_minutes=2131886714;

    public static int time_unit_day=2131886715;

    public static int time_unit_hour=2131886716;

    public static int time_unit_minute=2131886717;

    /**
     * The values jump from 2131886717 to 2131886723, a step of 6, before the run resumes.
     */
    public static int tips_read_user_agreement=2131886723;

    public static int touch_feedback=2131886724;

    /**
     * The update_ fields take 12 consecutive values, 2131886725 to 2131886736, ordered by name.
     */
    public static int update_click_install=2131886725;

    public static int update_download_complete=2131886726;

    public static int update_download_failed=2131886727;

    public static int update_download_failed_retry=2131886728;

    public static int update_download_success=2131886729;

    public static int update_downloading=2131886730;

    public static int update_downloading_text=2131886731;

    public static int update_now=2131886732;

    public static int update_retry_download=2131886733;

    public static int update_skip_version=2131886734;

    public static int update_title=2131886735;

    public static int update_version=2131886736;

    public static int upload_failed=2131886737;

    public static int upload_success=2131886738;

    public static int view_operation_demonstration=2131886739;

    /**
     * From vip at 2131886740, the vip_ fields run without a skip to vip_user_id at 2131886775: 36
     * fields in all.
     */
    public static int vip=2131886740;

    public static int vip_average_price=2131886741;

    public static int vip_benefit_ad_free=2131886742;

    public static int vip_benefit_archives=2131886743;

    public static int vip_benefit_game_time=2131886744;

    public static int vip_benefit_game_time_mins=2131886745;

    public static int vip_benefit_queue_priority=2131886746;

    public static int vip_intro_discount=2131886747;

    public static int vip_intro_free=2131886748;

    public static int vip_members_only_games=2131886749;

    public static int vip_monthly=2131886750;

    public static int vip_monthly_desc=2131886751;

    public static int vip_new_offer=2131886752;

    public static int vip_offer_desc_combined=2131886753;

    public static int vip_period_month=2131886754;

    public static int vip_period_month_trial=2131886755;

    public static int vip_period_quarter=2131886756;

    public static int vip_period_trial=2131886757;

    public static int vip_period_week=2131886758;

    public static int vip_period_week_trial=2131886759;

    public static int vip_period_year=2131886760;

    public static int vip_privilege=2131886761;

    public static int vip_privilege_1_title=2131886762;

    public static int vip_privilege_1_title_mins=2131886763;

    public static int vip_privilege_2_title=2131886764;

    public static int vip_privilege_3_title=2131886765;

    public static int vip_privilege_4_title=2131886766;

    public static int vip_recurring_after=2131886767;

    public static int vip_recurring_billing=2131886768;

    public static int vip_recurring_only=2131886769;

    public static int vip_subscribe=2131886770;

    public static int vip_subscribe_agreement=2131886771;

    public static int vip_subscribe_hint=2131886772;

    public static int vip_trial_offer_desc=2131886773;

    public static int vip_trial_offer_title=2131886774;

    public static int vip_user_id=2131886775;

    public static int weixin_login_failed=2131886776;

    public static int wheel_clean=2131886777;

    public static int wheel_confirm=2131886778;

    public static int withdraw_cancellation_application_failed=2131886779;

    /**
     * This field holds the largest value in the class, 2131886780. That is 15596867 below
     * Integer.MAX_VALUE (2147483647), so adding an offset of 15596868 or more to it overflows int
     * and wraps to a negative number.
     */
    public static int withdrawal_of_application=2131886780;
}

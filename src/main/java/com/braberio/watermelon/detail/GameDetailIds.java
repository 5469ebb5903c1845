/*
 * Holds the view ids that the binding classes pass to ViewBindings.findChildViewById. When a
 * required view is absent, Resources.getResourceName turns the id back into a name. Each field is
 * a public, non-final static int, so reassigning one changes what every later lookup searches for.
 * Three ids are shared: both dialog bindings look up iv_dialog_img, iv_dialog_message and space.
 */
package com.braberio.watermelon.detail;

public final class GameDetailIds {

    /**
     * ActivityGameDetailBinding.bind checks this id first, so a layout lacking it fails on this
     * name before any other view is searched.
     */
    public static int back = 2131296389;

    public static int btnStartGame = 2131296404;

    /**
     * Bound as the btnBackReconnect CardView in DialogZennoRioReconnectBinding.
     */
    public static int btn_back_reconnect = 2131296414;

    public static int btn_buy_time = 2131296417;

    public static int btn_cancel = 2131296418;

    public static int btn_cancel_connect = 2131296419;

    public static int btn_close = 2131296421;

    /**
     * Bound as btnDisconnectZennoRio in DialogZennoRioGetOffBinding, and the first lookup in that
     * bind.
     */
    public static int btn_disconnect_cloud_game = 2131296427;

    public static int btn_do_task = 2131296428;

    /**
     * Must be a BLLinearLayout in the activity layout, since bind assigns it to that type.
     */
    public static int btn_fast_play = 2131296433;

    public static int btn_invite = 2131296437;

    public static int btn_logout = 2131296443;

    public static int btn_reconnect = 2131296451;

    /**
     * Bound as btnReconnectZennoRio in DialogZennoRioGetOffBinding.
     */
    public static int btn_reconnect_cloud_game = 2131296452;

    public static int btn_sure = 2131296462;

    public static int btn_switch = 2131296463;

    public static int btn_to_pay = 2131296465;

    public static int btn_vip = 2131296470;

    public static int btn_watch_ad = 2131296471;

    public static int cardContainer = 2131296487;

    public static int check_box = 2131296501;

    public static int cl_content = 2131296514;

    public static int container = 2131296547;

    public static int desc_container = 2131296579;

    public static int express_container = 2131296650;

    public static int gradientOverlay = 2131296694;

    public static int image_view = 2131296724;

    public static int item_root = 2131296738;

    public static int ivMascot = 2131296747;

    public static int iv_close = 2131296759;

    public static int iv_dialog_close = 2131296763;

    public static int iv_dialog_img = 2131296764;

    /**
     * Both dialog bindings look this up as a TextView, so the view carrying it must be a TextView
     * or a subclass.
     */
    public static int iv_dialog_message = 2131296765;

    public static int iv_game_icon = 2131296771;

    public static int iv_invite_icon = 2131296776;

    public static int iv_listitem_express = 2131296778;

    public static int iv_play_vip_icon = 2131296791;

    public static int iv_task_icon = 2131296801;

    public static int iv_vip_icon = 2131296807;

    public static int iv_watch_ad_icon = 2131296809;

    public static int layout_bottom_control = 2131296842;

    public static int recycler_view_input = 2131297074;

    public static int recycler_view_tags = 2131297084;

    public static int rl_iv_game_icon = 2131297110;

    /**
     * Last required lookup in both dialog bindings; the view must be an android.widget.Space.
     */
    public static int space = 2131297192;

    public static int tool_bar_layout = 2131297278;

    public static int tvEstimate = 2131297299;

    public static int tvPeriodBadge = 2131297303;

    public static int tvPeriodBadgeText = 2131297304;

    public static int tvRate = 2131297307;

    public static int tvRemaining = 2131297308;

    public static int tvTitle = 2131297312;

    public static int tv_bounce = 2131297326;

    public static int tv_btn_text = 2131297327;

    public static int tv_dialog_message = 2131297348;

    public static int tv_dialog_msg = 2131297349;

    public static int tv_dialog_title = 2131297350;

    public static int tv_fast_play_text = 2131297360;

    public static int tv_game_desc = 2131297370;

    public static int tv_game_name = 2131297373;

    public static int tv_invite_sub1 = 2131297380;

    public static int tv_invite_sub2 = 2131297381;

    public static int tv_positive_btn = 2131297426;

    public static int tv_price_hint = 2131297429;

    public static int tv_purchase_sub = 2131297433;

    public static int tv_tag = 2131297466;

    public static int tv_title = 2131297475;

    public static int tv_watch_ad_sub = 2131297494;
}

/*
 * Holds layout resource ids as public static int fields; the binding classes' inflate methods pass
 * activity_game_detail, dialog_cloud_game_get_off or dialog_cloud_game_reconnect to
 * LayoutInflater.inflate.
 */
package com.braberio.watermelon.detail;

public final class GameDetailLayouts {

    /**
     * Its root view must be a ConstraintLayout, because ActivityGameDetailBinding.bind casts the
     * root to that type.
     */
    public static int activity_game_detail = 2131492928;

    public static int dialog_cloud_game_get_off = 2131492998;

    public static int dialog_cloud_game_reconnect = 2131492999;

    public static int dialog_error = 2131493000;

    public static int dialog_game_prompt = 2131493002;

    public static int dialog_game_start_period = 2131493003;

    public static int dialog_insufficient_balance_normal = 2131493004;

    public static int dialog_no_time = 2131493007;

    public static int dialog_remote_reconnect = 2131493017;

    public static int dialog_vip_only = 2131493022;

    public static int item_detail_banner = 2131493052;

    public static int item_game_detail_image = 2131493058;

    public static int item_tag = 2131493103;

    public static int listitem_ad_native_express = 2131493115;
}

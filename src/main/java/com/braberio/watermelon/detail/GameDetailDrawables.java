/*
 * Holds the detail screen's image resource ids as public static int fields, one per image; the
 * fields are not final, so code can reassign them at runtime.
 */
package com.braberio.watermelon.detail;

public final class GameDetailDrawables {

    public static int img_cloud_game_reconnect_dialog_close = 2131689515;

    public static int img_dialog_insufficient_balance = 2131689519;

    public static int img_dialog_insufficient_balance_bg = 2131689520;

    public static int img_dialog_queue_cancel = 2131689522;

    public static int img_game_detail_around = 2131689527;

    public static int img_game_detail_back = 2131689528;

    public static int img_game_detail_mall = 2131689529;
}

/*
 * Registers the main group's routes: eighteen activity screens and two providers, all in group
 * main. loadInto only writes into the map it is given, so the caller owns that map and decides
 * when to fill it. Entries go in in key order, but order matters only if two puts share a key, in
 * which case Map.put keeps the later one. Only the web screen declares typed parameters; every
 * other entry passes null.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.braberio.watermelon.main.MainActivity;
import com.braberio.watermelon.main.service.DialogService;
import com.braberio.watermelon.main.service.MainService;
import com.braberio.watermelon.main.ui.TestActivity;
import com.braberio.watermelon.main.ui.activity.BindChannelActivity;
import com.braberio.watermelon.main.ui.activity.RedemptionCodeActivity;
import com.braberio.watermelon.main.ui.activity.SearchActivity;
import com.braberio.watermelon.main.ui.activity.message.MessageCenterActivity;
import com.braberio.watermelon.main.ui.activity.notice.NoticeCenterActivity;
import com.braberio.watermelon.main.ui.invite.InviteCodeActivity;
import com.braberio.watermelon.main.ui.mine.ConsumptionDetailsActivity;
import com.braberio.watermelon.main.ui.mine.RecentlyPlayedActivity;
import com.braberio.watermelon.main.ui.setting.DeleteUserActivity;
import com.braberio.watermelon.main.ui.setting.SystemSettingActivity;
import com.braberio.watermelon.main.ui.setting.language.LanguageSettingActivity;
import com.braberio.watermelon.main.ui.vip.BuyPointsActivity;
import com.braberio.watermelon.main.ui.vip.PointBillingActivity;
import com.braberio.watermelon.main.ui.vip.VipSubscribeActivity;
import com.braberio.watermelon.main.ui.web.WebActivity;
import com.braberio.watermelon.main.ui.welfare.WelfareCenterActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The arguments are route type, target class, path, group, parameter-type map, priority and
    // extra. The values -1 and Integer.MIN_VALUE repeat unchanged on every entry in this file.
    atlas.put("/main/activity/bind_channel", RouteMeta.build(RouteType.ACTIVITY, BindChannelActivity.class, "/main/activity/bind_channel", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/activity/consumption_details", RouteMeta.build(RouteType.ACTIVITY, ConsumptionDetailsActivity.class, "/main/activity/consumption_details", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/activity/delete_user", RouteMeta.build(RouteType.ACTIVITY, DeleteUserActivity.class, "/main/activity/delete_user", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/activity/home", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/main/activity/home", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/activity/language_setting", RouteMeta.build(RouteType.ACTIVITY, LanguageSettingActivity.class, "/main/activity/language_setting", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/activity/message_center", RouteMeta.build(RouteType.ACTIVITY, MessageCenterActivity.class, "/main/activity/message_center", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/activity/notice_center", RouteMeta.build(RouteType.ACTIVITY, NoticeCenterActivity.class, "/main/activity/notice_center", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/activity/recently_played", RouteMeta.build(RouteType.ACTIVITY, RecentlyPlayedActivity.class, "/main/activity/recently_played", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/activity/redemption_code", RouteMeta.build(RouteType.ACTIVITY, RedemptionCodeActivity.class, "/main/activity/redemption_code", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/activity/search", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/main/activity/search", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/activity/system_setting", RouteMeta.build(RouteType.ACTIVITY, SystemSettingActivity.class, "/main/activity/system_setting", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/activity/test", RouteMeta.build(RouteType.ACTIVITY, TestActivity.class, "/main/activity/test", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/activity/vip_subscribe", RouteMeta.build(RouteType.ACTIVITY, VipSubscribeActivity.class, "/main/activity/vip_subscribe", "main", null, -1, Integer.MIN_VALUE));
    // Six extras are declared. show_toolbar has code 0, pay_entrance_app_data has code 10 and
    // web_from has code 3, while web_url, title and params all have code 8, so those three are
    // read identically. The double-brace initializer builds an anonymous HashMap subclass, and
    // since loadInto is an instance method, that subclass holds a reference to this group object.
    atlas.put("/main/activity/web", RouteMeta.build(RouteType.ACTIVITY, WebActivity.class, "/main/activity/web", "main", new HashMap<String, Integer>() {{put("show_toolbar", 0); put("pay_entrance_app_data", 10); put("web_from", 3); put("web_url", 8); put("title", 8); put("params", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/main/activity/welfare_center", RouteMeta.build(RouteType.ACTIVITY, WelfareCenterActivity.class, "/main/activity/welfare_center", "main", null, -1, Integer.MIN_VALUE));
    // This entry and the two after it have no activity segment in the path, but they still land in
    // group main because the group is passed explicitly as "main".
    atlas.put("/main/buy_points", RouteMeta.build(RouteType.ACTIVITY, BuyPointsActivity.class, "/main/buy_points", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/invite_code", RouteMeta.build(RouteType.ACTIVITY, InviteCodeActivity.class, "/main/invite_code", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/point_billing", RouteMeta.build(RouteType.ACTIVITY, PointBillingActivity.class, "/main/point_billing", "main", null, -1, Integer.MIN_VALUE));
    // Both provider entries below also appear in the main provider index, keyed by interface name
    // with the same path and group.
    atlas.put("/main/service/dialog", RouteMeta.build(RouteType.PROVIDER, DialogService.class, "/main/service/dialog", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/service/home", RouteMeta.build(RouteType.PROVIDER, MainService.class, "/main/service/home", "main", null, -1, Integer.MIN_VALUE));
  }
}

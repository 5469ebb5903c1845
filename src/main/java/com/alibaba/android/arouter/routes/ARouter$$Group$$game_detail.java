/*
 * Registers the game_detail group's two routes. They share the home leaf, and only the
 * activity/service segment and the RouteType tell them apart.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.braberio.watermelon.detail.GameDetailActivity;
import com.braberio.watermelon.detail.service.GameDetailService;

import java.util.Map;

public class ARouter$$Group$$game_detail implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/game_detail/activity/home", RouteMeta.build(RouteType.ACTIVITY, GameDetailActivity.class, "/game_detail/activity/home", "game_detail", null, -1, Integer.MIN_VALUE));
    // The provider index maps the game-detail service interface name to this same path and group,
    // so both lookups reach GameDetailService.
    atlas.put("/game_detail/service/home", RouteMeta.build(RouteType.PROVIDER, GameDetailService.class, "/game_detail/service/home", "game_detail", null, -1, Integer.MIN_VALUE));
  }
}

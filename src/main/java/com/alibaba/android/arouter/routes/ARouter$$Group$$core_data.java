/*
 * Fills the caller's route map with the two core_data service routes. Both are PROVIDER entries,
 * so the router uses them to obtain service objects rather than to open screens.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.braberio.watermelon.core.data.service.DispatchService;
import com.braberio.watermelon.core.data.service.ServerRoomService;

import java.util.Map;

public class ARouter$$Group$$core_data implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The provider index builds an identical meta for this path but keys it by interface name.
    atlas.put("/core_data/service/dispatch", RouteMeta.build(RouteType.PROVIDER, DispatchService.class, "/core_data/service/dispatch", "core_data", null, -1, Integer.MIN_VALUE));
    atlas.put("/core_data/service/server_room", RouteMeta.build(RouteType.PROVIDER, ServerRoomService.class, "/core_data/service/server_room", "core_data", null, -1, Integer.MIN_VALUE));
  }
}

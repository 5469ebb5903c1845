/*
 * Maps two service interface names from the common service package to their core data
 * implementations. Each value repeats the path and group used in the core_data route table, so
 * both lookups yield the same meta contents.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.braberio.watermelon.core.data.service.DispatchService;
import com.braberio.watermelon.core.data.service.ServerRoomService;

import java.util.Map;

public class ARouter$$Providers$$coredata implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Keys are plain strings, and nothing here ties them to the interface types. Renaming or
    // moving an interface therefore means updating its key by hand.
    providers.put("com.braberio.watermelon.core.common.service.IDispatchService", RouteMeta.build(RouteType.PROVIDER, DispatchService.class, "/core_data/service/dispatch", "core_data", null, -1, Integer.MIN_VALUE));
    providers.put("com.braberio.watermelon.core.common.service.IServerRoomService", RouteMeta.build(RouteType.PROVIDER, ServerRoomService.class, "/core_data/service/server_room", "core_data", null, -1, Integer.MIN_VALUE));
  }
}

/*
 * Registers the single remote_control route, a provider for ControlService. The control module's
 * provider index points its interface key at this same path and group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.braberio.watermelon.control.service.ControlService;

import java.util.Map;

public class ARouter$$Group$$remote_control implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/remote_control/service/control", RouteMeta.build(RouteType.PROVIDER, ControlService.class, "/remote_control/service/control", "remote_control", null, -1, Integer.MIN_VALUE));
  }
}

/*
 * Indexes the control module's provider by the full name of the interface it serves. A lookup by
 * that interface therefore finds ControlService without knowing its path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.braberio.watermelon.control.service.ControlService;

import java.util.Map;

public class ARouter$$Providers$$control implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The group here is remote_control rather than control, matching the route table of that
    // group.
    providers.put("com.braberio.watermelon.core.common.service.IControlService", RouteMeta.build(RouteType.PROVIDER, ControlService.class, "/remote_control/service/control", "remote_control", null, -1, Integer.MIN_VALUE));
  }
}

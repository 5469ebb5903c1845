package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.braberio.watermelon.detail.RouteStop;
import java.util.Map;

/** ARouter asks for its PretreatmentService by this name before each navigation. */
public class ARouter$$Providers$$detailtest implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.alibaba.android.arouter.facade.service.PretreatmentService", RouteMeta.build(RouteType.PROVIDER, RouteStop.class, "/detailtest/service/stop", "detailtest", null, -1, Integer.MIN_VALUE));
  }
}

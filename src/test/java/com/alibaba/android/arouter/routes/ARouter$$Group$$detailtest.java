package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.braberio.watermelon.detail.RouteStop;
import java.util.Map;

/** The tests' navigation pretreatment, by path. */
public class ARouter$$Group$$detailtest implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/detailtest/service/stop", RouteMeta.build(RouteType.PROVIDER, RouteStop.class, "/detailtest/service/stop", "detailtest", null, -1, Integer.MIN_VALUE));
  }
}

package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import java.util.Map;

/** Route groups of the tests' ARouter service (RouteStop). */
public class ARouter$$Root$$detailtest implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("detailtest", ARouter$$Group$$detailtest.class);
  }
}

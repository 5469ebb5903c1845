package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Route groups of the control module; ARouter loads the groups from here on first use.
 */
public class ARouter$$Root$$control implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("control", ARouter$$Group$$control.class);
    routes.put("remote_control", ARouter$$Group$$remote_control.class);
  }
}

package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Route groups of the coredata module; ARouter loads the groups from here on first use.
 */
public class ARouter$$Root$$coredata implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("core_data", ARouter$$Group$$core_data.class);
  }
}

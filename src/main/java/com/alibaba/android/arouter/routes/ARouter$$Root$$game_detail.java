package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Route groups of the game_detail module; ARouter loads the groups from here on first use.
 */
public class ARouter$$Root$$game_detail implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("game_detail", ARouter$$Group$$game_detail.class);
  }
}

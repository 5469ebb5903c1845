/*
 * Registers GameDetailService under its interface name, so code holding only that interface can
 * reach it. The path and group match the provider entry in the game_detail route table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.braberio.watermelon.detail.service.GameDetailService;

import java.util.Map;

public class ARouter$$Providers$$game_detail implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.braberio.watermelon.core.common.service.IGameDetailService", RouteMeta.build(RouteType.PROVIDER, GameDetailService.class, "/game_detail/service/home", "game_detail", null, -1, Integer.MIN_VALUE));
  }
}

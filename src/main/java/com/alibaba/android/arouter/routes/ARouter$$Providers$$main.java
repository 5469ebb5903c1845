/*
 * Indexes two main-module services by interface name, the dialog service and the home service.
 * Each points at the path the main route table lists for the same class. A later put with the same
 * key would replace the earlier entry.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.braberio.watermelon.main.service.DialogService;
import com.braberio.watermelon.main.service.MainService;

import java.util.Map;

public class ARouter$$Providers$$main implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.braberio.watermelon.core.common.service.IDialogService", RouteMeta.build(RouteType.PROVIDER, DialogService.class, "/main/service/dialog", "main", null, -1, Integer.MIN_VALUE));
    providers.put("com.braberio.watermelon.core.common.service.IMainService", RouteMeta.build(RouteType.PROVIDER, MainService.class, "/main/service/home", "main", null, -1, Integer.MIN_VALUE));
  }
}

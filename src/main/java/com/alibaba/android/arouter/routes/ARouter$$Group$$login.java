/*
 * Adds the five login-group routes, four activities and one provider, to the caller's map. An
 * entry is found only when the lookup string matches its key exactly.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.braberio.watermelon.login.service.LoginService;
import com.braberio.watermelon.login.ui.InputCodeActivity;
import com.braberio.watermelon.login.ui.LoginActivity;
import com.braberio.watermelon.login.ui.PhoneLoginActivity;
import com.braberio.watermelon.login.ui.WxLoginActivity;

import java.util.Map;

public class ARouter$$Group$$login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/login/activity/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/login/activity/login", "login", null, -1, Integer.MIN_VALUE));
    // The key keeps a capital W while the stored path is all lower case. A map lookup with the
    // lower-case form misses this entry, so callers must use the key's spelling.
    atlas.put("/login/activity/loginWx", RouteMeta.build(RouteType.ACTIVITY, WxLoginActivity.class, "/login/activity/loginwx", "login", null, -1, Integer.MIN_VALUE));
    // Same case split as the entry above: the key is phoneLogin and the stored path is phonelogin.
    atlas.put("/login/activity/phoneLogin", RouteMeta.build(RouteType.ACTIVITY, PhoneLoginActivity.class, "/login/activity/phonelogin", "login", null, -1, Integer.MIN_VALUE));
    // The register path leads to InputCodeActivity, not to a class with register in its name.
    atlas.put("/login/activity/register", RouteMeta.build(RouteType.ACTIVITY, InputCodeActivity.class, "/login/activity/register", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/service/login", RouteMeta.build(RouteType.PROVIDER, LoginService.class, "/login/service/login", "login", null, -1, Integer.MIN_VALUE));
  }
}

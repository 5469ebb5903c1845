/*
 * Registers the five screens of the control group with the router. When called, loadInto puts one
 * activity RouteMeta per path into the caller's map, and each entry's stored path equals its key
 * with the group set to control.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.braberio.watermelon.control.PriviLioActivity;
import com.braberio.watermelon.control.KaoPuYunActivity;
import com.braberio.watermelon.control.ui.activity.KeyboardEditActivity;
import com.braberio.watermelon.control.ui.activity.KeyboardSelectActivity;
import com.braberio.watermelon.control.ui.activity.MoreKeysConfigActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$control implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/control/privilio", RouteMeta.build(RouteType.ACTIVITY, PriviLioActivity.class, "/control/privilio", "control", null, -1, Integer.MIN_VALUE));
    atlas.put("/control/kaopuyun", RouteMeta.build(RouteType.ACTIVITY, KaoPuYunActivity.class, "/control/kaopuyun", "control", null, -1, Integer.MIN_VALUE));
    // The parameter map declares two extras, keyboard and keyboard_name, and both carry type code
    // 8, so they are read the same way. The other routes in this group pass null because they
    // declare no parameter types.
    atlas.put("/control/keyboard_edit", RouteMeta.build(RouteType.ACTIVITY, KeyboardEditActivity.class, "/control/keyboard_edit", "control", new HashMap<String, Integer>() {{put("keyboard", 8); put("keyboard_name", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/control/keyboard_select", RouteMeta.build(RouteType.ACTIVITY, KeyboardSelectActivity.class, "/control/keyboard_select", "control", null, -1, Integer.MIN_VALUE));
    atlas.put("/control/more_keys_config", RouteMeta.build(RouteType.ACTIVITY, MoreKeysConfigActivity.class, "/control/more_keys_config", "control", null, -1, Integer.MIN_VALUE));
  }
}

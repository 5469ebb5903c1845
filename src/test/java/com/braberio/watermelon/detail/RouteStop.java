package com.braberio.watermelon.detail;

import android.content.Context;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.service.PretreatmentService;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Where a test stops the app: a navigation to a route under one of the prefixes in {@link #at} (screens of other
 * areas, such as the in-game pages) is noted in {@link #stopped} and not carried out. With no prefix set it leaves
 * every navigation alone.
 */
public class RouteStop implements PretreatmentService {
  public static final List<String> at = new CopyOnWriteArrayList<>();
  public static final List<Postcard> stopped = new CopyOnWriteArrayList<>();

  @Override
  public void init(Context context) {}

  @Override
  public boolean onPretreatment(Context context, Postcard postcard) {
    for (String prefix : at)
      if (postcard.getPath().startsWith(prefix)) {
        stopped.add(postcard);
        return false;
      }
    return true;
  }
}

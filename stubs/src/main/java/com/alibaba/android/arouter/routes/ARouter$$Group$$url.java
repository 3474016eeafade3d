// Stands in for the ARouter group table "url" of the web module: routes /url/activity/DicomActivity
// to the stub web screen.
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import stubs.web.DicomActivity;

public class ARouter$$Group$$url implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/url/activity/DicomActivity", RouteMeta.build(RouteType.ACTIVITY, DicomActivity.class, "/url/activity/dicomactivity", "url", null, -1, -2147483648));
  }
}

/*
 * Registers the six activity routes of the NurCareRouter group into the map passed to loadInto,
 * each keyed by its mixed-case path. Every entry is an ACTIVITY RouteMeta that names the target
 * class, a lowercase copy of that path and the lowercase group name "nurcarerouter".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tormeria.nuringcare.activity.NurseActivity;
import com.tormeria.nuringcare.activity.ht.HtAuditListActivity;
import com.tormeria.nuringcare.activity.ht.HtNurseActivity;
import com.tormeria.nuringcare.activity.ht.HtNurseNewActivity;
import com.tormeria.nuringcare.activity.ht.JLYActivity;
import com.tormeria.nuringcare.activity.ht.NurseAuditActivity;

import java.util.Map;

public class ARouter$$Group$$NurCareRouter implements IRouteGroup {
  /**
   * Filled only after the root class maps the "NurCareRouter" group to this class; a put with a
   * key that is already present replaces the earlier entry.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // After the group come no parameter-type map, priority -1 and extra Integer.MIN_VALUE; the
    // other five entries use the same values, so only the key, class and lowercase path differ.
    atlas.put("/NurCareRouter/module_nuring_care/HtAuditListActivity", RouteMeta.build(RouteType.ACTIVITY, HtAuditListActivity.class, "/nurcarerouter/module_nuring_care/htauditlistactivity", "nurcarerouter", null, -1, Integer.MIN_VALUE));
    atlas.put("/NurCareRouter/module_nuring_care/HtNurseActivity", RouteMeta.build(RouteType.ACTIVITY, HtNurseActivity.class, "/nurcarerouter/module_nuring_care/htnurseactivity", "nurcarerouter", null, -1, Integer.MIN_VALUE));
    atlas.put("/NurCareRouter/module_nuring_care/HtNurseNewActivity", RouteMeta.build(RouteType.ACTIVITY, HtNurseNewActivity.class, "/nurcarerouter/module_nuring_care/htnursenewactivity", "nurcarerouter", null, -1, Integer.MIN_VALUE));
    atlas.put("/NurCareRouter/module_nuring_care/JLYActivity", RouteMeta.build(RouteType.ACTIVITY, JLYActivity.class, "/nurcarerouter/module_nuring_care/jlyactivity", "nurcarerouter", null, -1, Integer.MIN_VALUE));
    atlas.put("/NurCareRouter/module_nuring_care/NurseActivity", RouteMeta.build(RouteType.ACTIVITY, NurseActivity.class, "/nurcarerouter/module_nuring_care/nurseactivity", "nurcarerouter", null, -1, Integer.MIN_VALUE));
    atlas.put("/NurCareRouter/module_nuring_care/NurseAuditActivity", RouteMeta.build(RouteType.ACTIVITY, NurseAuditActivity.class, "/nurcarerouter/module_nuring_care/nurseauditactivity", "nurcarerouter", null, -1, Integer.MIN_VALUE));
  }
}

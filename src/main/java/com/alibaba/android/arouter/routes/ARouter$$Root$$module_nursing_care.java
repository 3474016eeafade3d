/*
 * Maps the group name "NurCareRouter" to the group class above, so ARouter can find the class that
 * registers that group's six activity routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$module_nursing_care implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("NurCareRouter", ARouter$$Group$$NurCareRouter.class);
  }
}

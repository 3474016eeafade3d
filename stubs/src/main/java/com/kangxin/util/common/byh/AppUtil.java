// Stand-in for the maker's application-context holder.
package com.kangxin.util.common.byh;

import android.content.Context;

public class AppUtil {
    private static Context context;

    public static void initContext(Context app) {
        context = app.getApplicationContext();
    }
}

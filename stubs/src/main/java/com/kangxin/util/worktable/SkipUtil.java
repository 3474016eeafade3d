// Stand-in for the maker's navigation helper: starts an activity with the given extras.
package com.kangxin.util.worktable;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class SkipUtil {
    public static void skipActivity(Context context, Class<?> cls, Bundle bundle) {
        context.startActivity(new Intent(context, cls).putExtras(bundle));
    }
}

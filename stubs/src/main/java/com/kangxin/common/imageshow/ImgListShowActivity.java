// Stand-in for the maker's image-list viewer: the same full-screen pager as MulitImageShowActivity.
package com.kangxin.common.imageshow;

import android.content.Context;
import android.content.Intent;

import com.kangxin.common.byh.activity.MulitImageShowActivity;

import java.util.ArrayList;

public class ImgListShowActivity extends MulitImageShowActivity {
    public static void startSelf(Context context, ArrayList<String> images, int position) {
        context.startActivity(new Intent(context, ImgListShowActivity.class)
                .putStringArrayListExtra("images", images)
                .putExtra("position", position));
    }
}

// Stand-in for the maker's photo-source bottom sheet ("拍照"/"相册"/"取消"). Camera and gallery are
// devices here: both hand back up to maxCount image files of the nursing.galleryDir folder.
package com.kangxin.common.byh.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The camera and gallery rows both call pick(), which keeps the folder's image-extension files,
 * sorted by path, up to maxCount; a missing folder or a maxCount of 0 gives an empty list. Cancel,
 * or a missing listener, only dismisses.
 */
public class BottomSelectDialog {
    private final Dialog dialog;
    private final int maxCount;
    private ImageSelectListener listener;

    public interface ImageSelectListener {
        void onImageList(List<String> images);
    }

    public BottomSelectDialog(Context context, int maxCount) {
        this.maxCount = maxCount;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.WHITE);
        for (String label : new String[]{"拍照", "相册", "取消"}) {
            TextView item = new TextView(context);
            item.setText(label);
            item.setTextSize(16);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, 40, 0, 40);
            item.setOnClickListener(v -> {
                dialog.dismiss();
                if (!"取消".equals(label) && listener != null) {
                    listener.onImageList(pick());
                }
            });
            sheet.addView(item);
        }
        dialog.setContentView(sheet);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private List<String> pick() {
        List<String> images = new ArrayList<>();
        File[] files = new File(System.getProperty("nursing.galleryDir", "stubs/gallery"))
                .listFiles((dir, name) -> name.toLowerCase().matches(".+\\.(jpe?g|png|gif|webp|bmp)"));
        if (files != null) {
            Arrays.sort(files);
            for (int i = 0; i < files.length && i < maxCount; i++) {
                images.add(files[i].getAbsolutePath());
            }
        }
        return images;
    }

    public void setImageSelectListener(ImageSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }
}

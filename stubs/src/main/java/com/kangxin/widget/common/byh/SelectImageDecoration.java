// Stand-in for the maker's image-list spacing: leaves the given pixels after each item.
package com.kangxin.widget.common.byh;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SelectImageDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public SelectImageDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, spacing, spacing);
    }
}

/*
 * Binds each image URL string into a cell that loads the picture, opens a full-screen viewer over
 * the whole list when tapped, and forwards taps on its delete button through the adapter's
 * item-child click mechanism. The operator flag, fixed at construction, decides whether that
 * button is hidden.
 */
package com.tormeria.nuringcare.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormeria.nuringcare.R;
import com.kangxin.common.Pretty;
import com.kangxin.common.imageshow.ImgListShowActivity;

import java.util.ArrayList;
import java.util.List;

public class ImageBoxAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    boolean operator = true;//为 false 时不显示删除按钮

    public ImageBoxAdapter(@Nullable List<String> data) {
        super(R.layout.imagebox_content, data);
    }

    /**
     * @param operator 为 false 时不显示删除按钮
     */
    public ImageBoxAdapter(@Nullable List<String> data, boolean operator) {
        super(R.layout.imagebox_content, data);
        this.operator = operator;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Registering the delete view routes its taps to whatever item-child click listener is set
        // on the adapter; this class does not remove items itself.
        helper.addOnClickListener(R.id.delete);
        helper.getView(R.id.icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewer gets the adapter's entire backing list plus this holder's position,
                // so the tapped image opens among its siblings rather than alone.
                ArrayList<String> urlList = (ArrayList<String>) getData();
                ImgListShowActivity.startSelf(helper.getView(R.id.icon).getContext(), urlList, helper.getAdapterPosition());
            }
        });
        Pretty.create().loadImage(item)
                .into((ImageView) helper.getView(R.id.icon));
        if (!operator) {
            // INVISIBLE rather than GONE keeps the button's space, so the cell layout matches the
            // one with the button shown.
            helper.getView(R.id.delete).setVisibility(View.INVISIBLE);
        }
    }
}

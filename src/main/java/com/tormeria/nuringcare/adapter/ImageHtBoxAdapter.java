/*
 * Binds ImageModel items into image cells whose pictures come from each model's URL, tapping one
 * opens a full-screen viewer of all images, and delete taps are passed on through the adapter's
 * item-child click mechanism. The operator flag, set at construction, hides the delete button when
 * false.
 */
package com.tormeria.nuringcare.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormeria.nuringcare.R;
import com.tormeria.nuringcare.entity.res.ht.ImageModel;
import com.kangxin.common.Pretty;
import com.kangxin.common.imageshow.ImgListShowActivity;

import java.util.ArrayList;
import java.util.List;

public class ImageHtBoxAdapter extends BaseQuickAdapter<ImageModel, BaseViewHolder> {

    boolean operator = true;//为 false 时不显示删除按钮

    public ImageHtBoxAdapter(@Nullable List<ImageModel> data) {
        super(R.layout.module_nursing_audit_item, data);
    }

    /**
     * @param operator 为 false 时不显示删除按钮
     */
    public ImageHtBoxAdapter(@Nullable List<ImageModel> data, boolean operator) {
        super(R.layout.module_nursing_audit_item, data);
        this.operator = operator;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageModel item) {
        // Only registers the delete view for the adapter's item-child click listener; removal is
        // left to that listener.
        helper.addOnClickListener(R.id.delete);
        helper.getView(R.id.auditImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<ImageModel> urlList = (ArrayList<ImageModel>) getData();
                // The viewer takes plain URL strings, so they are pulled from the models at tap
                // time; this reflects any items added or removed since the cell was bound, and
                // list index i lines up with adapter positions.
                ArrayList<String> images = new ArrayList<>();
                for (int i = 0; i < urlList.size(); i++) {
                    images.add(urlList.get(i).getUrl());
                }
                // getAdapterPosition is read inside the click, not at bind time, so it still
                // points at the right item after the list shifts.
                ImgListShowActivity.startSelf(helper.getView(R.id.auditImageView).getContext(), images, helper.getAdapterPosition());
            }
        });
        Pretty.create().loadImage(item.getUrl())
                .into((ImageView) helper.getView(R.id.auditImageView));
        if (!operator) {
            // INVISIBLE keeps the button's space so cells look the same size with or without it.
            helper.getView(R.id.delete).setVisibility(View.INVISIBLE);
        }
    }
}

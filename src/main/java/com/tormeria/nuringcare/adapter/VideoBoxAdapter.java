/*
 * Shows each image URL as a thumbnail with a delete button. Tapping a thumbnail opens
 * ImgListShowActivity with the whole list and the tapped position, while a tap on delete is passed
 * to the adapter's child-click listener.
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

public class VideoBoxAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Set to true by the one-argument constructor. When it is false, every row's delete button is
     * hidden.
     */
    boolean operator = true;


    public VideoBoxAdapter(@Nullable List<String> data) {
        super(R.layout.module_nursing_videobox_content, data);
    }

    public VideoBoxAdapter(@Nullable List<String> data, boolean isOperator) {
        super(R.layout.module_nursing_videobox_content, data);
        this.operator = isOperator;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        // Delete taps are not handled here; they reach whatever OnItemChildClickListener is set on
        // this adapter.
        helper.addOnClickListener(R.id.delete);
        helper.getView(R.id.icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getData is cast to ArrayList before being handed to startSelf, so the backing
                // list must be an ArrayList.
                ArrayList<String> urlList = (ArrayList<String>) getData();
                // The position is read at click time, so it stays correct after rows are inserted
                // or removed.
                ImgListShowActivity.startSelf(helper.getView(R.id.icon).getContext(), urlList, helper.getAdapterPosition());
            }
        });

        Pretty.create().loadImage(item).into(helper.<ImageView>getView(R.id.icon));

        if (!operator) {
            // INVISIBLE rather than GONE keeps the button's space, so every row keeps the same
            // layout.
            helper.getView(R.id.delete).setVisibility(View.INVISIBLE);
        }

    }
}

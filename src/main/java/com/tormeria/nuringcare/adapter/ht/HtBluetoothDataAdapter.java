/*
 * Lists Bluetooth devices by name, with a selection icon chosen from each JLYBean's status: 0
 * gives one icon and any other value the other. A row click flips the status between 0 and 1 and
 * passes the device address to the OnClickListener, if one is set.
 */
package com.tormeria.nuringcare.adapter.ht;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormeria.nuringcare.R;
import com.tormeria.nuringcare.entity.res.ht.JLYBean;

import java.util.List;

public class HtBluetoothDataAdapter extends BaseQuickAdapter<JLYBean, BaseViewHolder> {
    private OnClickListener onClickListener;

    public interface OnClickListener{
        void detailsView(String deviceMacAddress);
    }

    public void setOnClickListener(OnClickListener onClickListener){
        this.onClickListener=onClickListener;
    }

    public HtBluetoothDataAdapter(@Nullable List<JLYBean> data) {
        super(R.layout.ht_jly_bluetooth_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JLYBean item) {
        TextView tvJlyName = helper.getView(R.id.tvJlyName);
        tvJlyName.setText(item.getName());
        ImageView ivSelect = helper.getView(R.id.ivSelect);
        if (item.getStatus() == 0){
            ivSelect.setImageResource(R.drawable.blue_c);
        }else{
            ivSelect.setImageResource(R.drawable.blue_s);
        }

        // The icon is not redrawn in this handler; it changes only when the row is bound again.
        helper.itemView.setOnClickListener(v -> {
            int status = item.getStatus();
            // Any nonzero status, not just 1, becomes 0, and 0 becomes 1. The status changes even
            // when no listener is set.
            item.setStatus(status == 0?1:0);
            if (onClickListener!=null)onClickListener.detailsView(item.getAddress());
        });
    }


}

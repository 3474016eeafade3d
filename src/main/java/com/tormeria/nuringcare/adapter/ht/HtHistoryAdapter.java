/*
 * Shows a patient's past nursing records, each row giving the product name, nurse name and service
 * start time. Tapping a row reports that record's appointmentViewId to the OnClickListener, if one
 * is set; otherwise the tap does nothing.
 */
package com.tormeria.nuringcare.adapter.ht;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormeria.nuringcare.R;
import com.tormeria.nuringcare.entity.res.ht.data.AppointmentDetailData;

import java.util.List;

public class HtHistoryAdapter extends BaseQuickAdapter<AppointmentDetailData.PatientHistoryNursingDto, BaseViewHolder> {
    private OnClickListener onClickListener;
    public interface OnClickListener{
        void detailsView(String appointmentViewId);
    }

    public void setOnClickListener(OnClickListener onClickListener){
        this.onClickListener=onClickListener;
    }

    public HtHistoryAdapter(@Nullable List<AppointmentDetailData.PatientHistoryNursingDto> data) {
        super(R.layout.ht_history_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppointmentDetailData.PatientHistoryNursingDto item) {
        TextView tvProductName = helper.getView(R.id.tvProductName);
        // TextUtils.isEmpty treats null and empty alike, so a missing field shows as an empty
        // string rather than the text null.
        tvProductName.setText(TextUtils.isEmpty(item.getProductName())?"":item.getProductName());
        TextView tvNurseName = helper.getView(R.id.tvNurseName);
        // The nurse label prefix is always shown, even when the name itself is empty.
        tvNurseName.setText(String.format("护士:%s",TextUtils.isEmpty(item.getDoctorName())?"":item.getDoctorName()));
        TextView tvNurseTime = helper.getView(R.id.tvNurseTime);
        tvNurseTime.setText(TextUtils.isEmpty(item.getServerBeginTime())?"":item.getServerBeginTime());

        // The id is passed on without a check, so the listener may receive null or an empty
        // string.
        helper.itemView.setOnClickListener(v -> {
            if (onClickListener!=null)onClickListener.detailsView(item.getAppointmentViewId());
        });
    }


}

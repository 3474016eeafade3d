/*
 * Binds each NurseListResEntity to one row of the nurse order list: patient name, sex and age,
 * appointment date and time, address, service item name and relationship. The row also shows a
 * status label whose text and colour both come from NurseCardView for the appointment status.
 */
package com.tormeria.nuringcare.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormeria.nuringcare.R;
import com.tormeria.nuringcare.entity.res.NurseListResEntity;
import com.tormeria.nuringcare.utils.TomiUtils;
import com.tormeria.nuringcare.weight.NurseCardView;

import java.util.List;

public class NurseListRvAdapter extends BaseQuickAdapter<NurseListResEntity, BaseViewHolder> {
    public NurseListRvAdapter(@Nullable List<NurseListResEntity> data) {
        super(R.layout.module_nursing_nurse_list_rv_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NurseListResEntity item) {
        // A sex value of "1" shows 男, and any other value shows 女.
        String sex = item.getPatientSex().equals("1") ? "男" : "女";
        // Joins the name from TomiUtils.bindName, the sex and the age followed by 岁, separated by
        // single spaces.
        String patientInfo = TomiUtils.bindName(item.getPatientName()) + " " + sex + " " + item.getPatientAge() + "岁";
        helper.setText(R.id.patientInfo, patientInfo);
        helper.setText(R.id.timeRange, item.getAppointmentDate() + " " + item.getAppointmentTime());
        helper.setText(R.id.loc, item.getAppointmentAddress());
        helper.setText(R.id.serverName, item.getServicepkgServiceItemName());
        // The colour string from NurseCardView is passed to Color.parseColor, so it must be in a
        // form that method accepts, such as "#RRGGBB"; otherwise parseColor throws
        // IllegalArgumentException.
        int color = Color.parseColor(NurseCardView.getColor(item.getAppointmentStatus()));
        String str = NurseCardView.getStr(item.getAppointmentStatus());
        helper.setText(R.id.serverStatus, str);
        helper.<TextView>getView(R.id.serverStatus).setTextColor(color);

        helper.setText(R.id.releaship, item.getRelationShip().toString());

    }
}

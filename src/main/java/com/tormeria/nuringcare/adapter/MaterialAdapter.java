/*
 * Shows each material of an appointment as a row with its name and quantity, one row per list
 * entry.
 */
package com.tormeria.nuringcare.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormeria.nuringcare.R;
import com.tormeria.nuringcare.entity.res.ht.data.AppointmentDetailData;

import java.util.List;

public class MaterialAdapter extends BaseQuickAdapter<AppointmentDetailData.AppointmentDetailMaterialListDTO, BaseViewHolder> {


    public MaterialAdapter(@Nullable List<AppointmentDetailData.AppointmentDetailMaterialListDTO> data) {
        super(R.layout.module_nursing_ht_material_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppointmentDetailData.AppointmentDetailMaterialListDTO item) {

        helper.setText(R.id.tvMaterialName,item.getName());
        // The quantity is prefixed with "X", so a quantity of 3 is shown as "X3".
        helper.setText(R.id.tvMaterialNumber,"X"+item.getQuantity());


    }
}

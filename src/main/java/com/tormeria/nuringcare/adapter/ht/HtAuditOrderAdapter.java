/*
 * Binds competition-list appointment records to rows laid out like the audit list: status label
 * and color, patient relation, patient summary and a two-colored distance-and-address line. A
 * nested OnClickListener gets one callback from the tvDradSingle view and another from the whole
 * row. Both callbacks receive the item bound at that time, and clicks are dropped while no
 * listener is set.
 */
package com.tormeria.nuringcare.adapter.ht;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormeria.nuringcare.R;
import com.tormeria.nuringcare.entity.res.ht.data.AppointmentCompetitionListData;
import com.tormeria.nuringcare.utils.LanlngUtils;

import java.util.List;

public class HtAuditOrderAdapter extends BaseQuickAdapter<AppointmentCompetitionListData, BaseViewHolder> {


    private OnClickListener onClickListener;
    public  interface OnClickListener{
        void battleOrder(AppointmentCompetitionListData item);
        void onRootSkip(AppointmentCompetitionListData item);
    }
    public void setOnClickListener(OnClickListener onClickListener){
        this.onClickListener=onClickListener;
    }

    public HtAuditOrderAdapter(@Nullable List<AppointmentCompetitionListData> data) {
        super(R.layout.module_nursing_grad_single, data);


    }

    @Override
    protected void convert(BaseViewHolder helper, AppointmentCompetitionListData item) {
        // Rebinding replaces the listener, so a recycled row never reports the item it showed
        // before.
        helper.getView(R.id.tvDradSingle).setOnClickListener(v -> {
            if (onClickListener==null) return;
            onClickListener.battleOrder(item);
        });

        helper.itemView.setOnClickListener(v -> {
            if (onClickListener==null) return;
            onClickListener.onRootSkip(item);
        });


        helper.setText(R.id.tvGradTime, item.getAppointmentTime());
        helper.setText(R.id.serverName,item.getSpecificationValueName());
        // Here 25 and 30 share one label and color. Unlisted statuses get their own label, in the
        // color used for 5 and 10.
        String typeName = switch (item.getAppointmentStatus()) {
            case 5 -> {
                helper.setTextColor(R.id.serverStatus, Color.parseColor("#FF9921"));
                yield "待审核";
            }
            case 10 -> {
                helper.setTextColor(R.id.serverStatus, Color.parseColor("#FF9921"));
                yield "待服务";
            }
            case 15 -> {
                helper.setTextColor(R.id.serverStatus, Color.parseColor("#3576E0"));
                yield "服务中";
            }
            case 20 -> {
                helper.setTextColor(R.id.serverStatus, Color.parseColor("#00BA8F"));
                yield "已完成";
            }
            case 25 -> {
                helper.setTextColor(R.id.serverStatus, Color.parseColor("#FF5F5F"));
                yield "已取消";
            }
            case 30 -> {
                helper.setTextColor(R.id.serverStatus, Color.parseColor("#FF5F5F"));
                yield "已取消";
            }
            default -> {
                helper.setTextColor(R.id.serverStatus, Color.parseColor("#FF9921"));
                yield "其他";
            }
        };
        // Unlike the default in the audit list, 6 has its own case, so only values outside 0 to 6
        // reach the default label.
        String mPatient=switch (item.getPatientRelation()){
            case 0 -> "本人";
            case 1 -> "其他亲属";
            case 2 -> "夫妻";
            case 3 -> "子女";
            case 4 -> "兄弟姐妹";
            case 5 -> "朋友";
            case 6 -> "父母";
            default -> "其他";
        };
        helper.setText(R.id.serverStatus,typeName);
        helper.setText(R.id.tvMaterials,item.getSpecificationValueName()+"/"+item.getMaterialName());
        // This overwrites the specification name set after the time, so serverName ends up showing
        // the product name.
        helper.setText(R.id.serverName, item.getProductName());
        helper.setText(R.id.tvNameType,mPatient);
        // Only 1 selects the first sex label; every other value gives the second.
        String sex=item.getPatientSex()==1?"男":"女";
        String patientInfo=item.getPatientName()+" "+sex+" "+item.getPatientAge()+"岁";
        helper.setText(R.id.patientInfo,patientInfo);
        TextView loc = helper.itemView.findViewById(R.id.loc);
        String distance="";
        // Null or non-positive distances show as zero; if the formatter throws, the raw value is
        // used instead.
        if (item.getDistance()!=null&&item.getDistance()>0){
            try {
                distance="#距您"+ LanlngUtils.format(item.getDistance())+"km";
            }catch(Exception e){
                distance="#距您"+item.getDistance()+"km";
            }
        }else{
            distance="#距您"+" 0km";
        }


        String address=distance+item.getAddress()+item.getCustomAddress();
        SpannableStringBuilder messageText = new SpannableStringBuilder(address);
        ForegroundColorSpan buleSpan = new ForegroundColorSpan(Color.parseColor("#4d8ade"));
        ForegroundColorSpan buleSpan1 = new ForegroundColorSpan(Color.parseColor("#333333"));
        // The prefix length splits the two spans: the first color covers the distance text, and
        // the second covers the address after it.
        messageText.setSpan(buleSpan, 0, distance.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageText.setSpan(buleSpan1, distance.length(), address.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        loc.setText(messageText);

    }
}

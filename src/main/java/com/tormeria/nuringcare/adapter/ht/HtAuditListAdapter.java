/*
 * Binds appointment records to list rows, filling in a status label and color, the patient
 * relation, a patient summary, the communication state and a two-colored distance-and-address
 * line. Clicks on the navigation, phone and communicate views and on the whole row all go to one
 * MapNavigateListener set through setMapNavigateListener; until it is set, those clicks do
 * nothing. ChangeTime and changHour work as a pair. ChangeTime parses a start timestamp and, for
 * statuses 5 and 10, appends changHour's countdown when the appointment falls on today's month and
 * day in a later hour. Both read the device clock at call time.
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
import com.tormeria.nuringcare.entity.res.ht.data.AppointmentConditionData;
import com.tormeria.nuringcare.inter.MapNavigateListener;
import com.tormeria.nuringcare.utils.LanlngUtils;
import com.kangxin.common.byh.util.TextUtils;

import java.util.Calendar;
import java.util.List;

public class HtAuditListAdapter extends BaseQuickAdapter<AppointmentConditionData, BaseViewHolder> {

    /**
     * Single receiver for all four row actions; while it is null, every click handler returns at
     * once.
     */
    private MapNavigateListener mapNavigateListener;
    public void setMapNavigateListener(MapNavigateListener mapNavigateListener){
        this.mapNavigateListener=mapNavigateListener;
    }

    public HtAuditListAdapter(@Nullable List<AppointmentConditionData> data) {
        super(R.layout.module_nursing_audit_list_rv_item, data);


    }

    @Override
    protected void convert(BaseViewHolder helper,AppointmentConditionData item) {
        // Listeners are reassigned on every bind, so a recycled row always reports the item it
        // shows now.
        helper.getView(R.id.llMapDaoHang).setOnClickListener(v -> {
            if (mapNavigateListener==null) return;
            mapNavigateListener.navigate(item.getLongitude(),item.getLatitude());
        });

        helper.getView(R.id.llCallPhone).setOnClickListener(v -> {
            if (mapNavigateListener==null) return;
            mapNavigateListener.callPhone(item.getPatientPhone());
        });

        helper.getView(R.id.llLike).setOnClickListener(v -> {
            if (mapNavigateListener==null) return;
            // The position is looked up with indexOf when the click happens, so it reflects the
            // list at that moment: an item no longer in the list gives -1, and equal items give
            // the first match.
            mapNavigateListener.communicate(item.getAppointmentCommunicate(),
                    item.getAppointmentViewId(),getData().indexOf(item));
        });

        helper.itemView.setOnClickListener(v -> {
            if (mapNavigateListener==null) return;
            mapNavigateListener.onItemClick(item);
        });


        helper.setText(R.id.tvGradTime, item.getAppointmentTime());
        String typeName="";
        // Statuses 5 and 10 share one color, and 25 and any unlisted status get the same label and
        // color.
        switch (item.getAppointmentStatus()){
            case 5:
                typeName="待审核";
                helper.setTextColor(R.id.serverStatus, Color.parseColor("#FF9921"));
                break;
            case 10:
                typeName="待服务";
                helper.setTextColor(R.id.serverStatus, Color.parseColor("#FF9921"));
                break;
            case 15:
                typeName="服务中";
                helper.setTextColor(R.id.serverStatus, Color.parseColor("#3576E0"));
                break;
            case 20:
                typeName="已完成";
                helper.setTextColor(R.id.serverStatus, Color.parseColor("#00BA8F"));
                break;
            case 25:
                typeName="已取消";
                helper.setTextColor(R.id.serverStatus, Color.parseColor("#FF5F5F"));
                break;
            default:
                typeName="已取消";
                helper.setTextColor(R.id.serverStatus, Color.parseColor("#FF5F5F"));
                break;
        }

        String mPatient="";
        // Values 0 to 5 have their own labels; 6 and any other value fall through to the default
        // label.
        switch (item.getPatientRelation()){
            case 0 :
                mPatient="本人";
                break;
            case 1 :
                mPatient="其他亲属";
                break;
            case 2 :
                mPatient="夫妻";
                break;
            case 3 :
                mPatient="子女";
                break;
            case 4 :
                mPatient="兄弟姐妹";
                break;
            case 5 :
                mPatient="朋友";
                break;
            default:
                mPatient="父母";
                break;
        }
        // The parity of the communicate value picks both the icon and the text. Even values such
        // as 0 or 2 give the first choice, and odd values such as 1 or 3 give the second.
        helper.setImageResource(R.id.imageLike,item.getAppointmentCommunicate()%2==0?R.drawable.pingjia:R.drawable.pingfenshoucang);
        helper.setText(R.id.tvCall,item.getAppointmentCommunicate()%2==0?"待沟通":"已沟通");
        helper.setText(R.id.serverStatus,typeName);
        helper.setText(R.id.tvMaterials,item.getSpecificationValueName()+"/"+item.getMaterialName());
        helper.setText(R.id.serverName, item.getProductName());
        helper.setText(R.id.tvNameType,mPatient);
        // Only 1 selects the first sex label; any other value, including 0, gives the second.
        String sex=item.getPatientSex()==1?"男":"女";
        String patientInfo=item.getPatientName()+" "+sex+" "+item.getPatientAge()+"岁";
        helper.setText(R.id.patientInfo,patientInfo);
        TextView loc = helper.itemView.findViewById(R.id.loc);
        String distance="";
        // A null or non-positive distance is shown as zero. Otherwise the formatter's output is
        // used, and if the formatter throws, the raw number is used instead.
        if (item.getDistance()!=null&&item.getDistance()>0){
            try {
                distance="#距您"+ LanlngUtils.format(item.getDistance())+"km";
            }catch(Exception e){
                distance="#距您"+item.getDistance()+"km";
            }
        }else{
            distance="#距您"+" 0km";
        }


        // The distance prefix comes first, so its length marks where the first span ends and the
        // second begins. For example, a 9-character prefix is colored over 0 to 9 and the address
        // from 9 to the end.
        String address=distance+item.getAddress()+item.getCustomAddress();
        SpannableStringBuilder messageText = new SpannableStringBuilder(address);
        ForegroundColorSpan buleSpan = new ForegroundColorSpan(Color.parseColor("#4d8ade"));
        ForegroundColorSpan buleSpan1 = new ForegroundColorSpan(Color.parseColor("#333333"));
        messageText.setSpan(buleSpan, 0, distance.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageText.setSpan(buleSpan1, distance.length(), address.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        loc.setText(messageText);

    }

    /**
     * Returns appointmentTime unchanged unless startTime has the form "<y>-<m>-<d> <hh>:..." and
     * status is 5 or 10. In that case the same-day note is appended. Non-numeric month, day or
     * hour fields throw NumberFormatException.
     */
    public String ChangeTime(String startTime, String appointmentTime, int status){
        // Starting from the displayed time means every path that skips the note returns the time
        // unchanged.
        String sAppointMentTime = appointmentTime;
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, the parsed date is one-based
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        int appointmentTimeMonth = currentMonth;
        int appointmentDay = 0;
        if (!TextUtils.isEmpty(startTime)) {
            // Splitting on a space separates the date from the clock time. Without a space there
            // is only one part, and nothing is appended.
            String[] arrDate = startTime.split(" ");
            if (arrDate.length >= 2) {
                String date = arrDate[0];
                String time = arrDate[1];
                String[] arrDateItem = date.split("-");
                String[] arrTimeItem = time.split(":");
                // Fewer than three date parts also leave the result unchanged. appointmentDay
                // stays 0 in that case, but it is then never used.
                if  (arrDateItem.length >= 3) {
                    appointmentTimeMonth = Integer.valueOf(arrDateItem[1]);
                    appointmentDay = Integer.valueOf(arrDateItem[2]);
                    if (status == 5 || status == 10){
                        // arrTimeItem[0] is the hour field. Minutes of the start time are not
                        // read, so the countdown runs to the start of that hour.
                        sAppointMentTime += changHour(currentMonth,appointmentTimeMonth,currentDay,appointmentDay,Integer.valueOf(arrTimeItem[0]));
                    }
                }
            }
        }
        return sAppointMentTime;
    }

    /**
     * Builds a note with the time left until an appointment later today starts.
     */
    public String changHour(int currentMonth, int appointmentMonth, int currentDay, int appointmentDay, int timeHour){
        String remainMes = "";
        Calendar calendar = Calendar.getInstance();
        // Only month and day are compared, not the year, so the same month and day in any year
        // counts as today.
        if (appointmentMonth != currentMonth) return  remainMes;
        if (currentDay != appointmentDay) return  remainMes;
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // The same hour or an earlier one gives no note. Otherwise remain is at least 1, because
        // minute is at most 59. For example, at 13:20 with timeHour 15, remain is 2*60-20=100,
        // shown as 1 hour and 40 minutes.
        if (hour < timeHour){
            int remain = (timeHour - hour) * 60 - minute;
            remainMes = String.format("(剩余%s小时%d分钟开始)", remain / 60, remain % 60);
        }

        return remainMes;
    }
}

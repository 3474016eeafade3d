/*
 * Binds each appointment in the list to one row of the module_nursing_audit_list_rv_item layout.
 * convert fills in the status, relation, patient, service, material and address text, and wires
 * three row buttons to the listener in mapNavigateListener. The time cell comes from ChangeTime_1,
 * which appends a countdown from changHour_1 only for statuses 5 and 10. ChangeTime and changHour
 * build a separate countdown from the calendar's month, day and hour, and convert uses neither.
 */
package com.tormeria.nuringcare.adapter.ht;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormeria.nuringcare.R;
import com.tormeria.nuringcare.entity.res.ht.data.AppointmentServerData;
import com.tormeria.nuringcare.inter.MapNavigateListener;
import com.tormeria.nuringcare.utils.LanlngUtils;
import com.kangxin.common.byh.util.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class NurseHtListRvAdapter extends BaseQuickAdapter<AppointmentServerData.AppointmentServerListDtoListDTO,BaseViewHolder> {


    /**
     * Receives the navigate, call and communicate clicks from every row. Each handler reads this
     * field at click time, so a listener set after rows are bound still applies.
     */
    private MapNavigateListener mapNavigateListener;

    public void setMapNavigateListener(MapNavigateListener mapNavigateListener) {
        this.mapNavigateListener = mapNavigateListener;
    }

    /**
     * Every row uses the module_nursing_audit_list_rv_item layout. The list passed in becomes the
     * adapter's data, which getData later returns.
     */
    public NurseHtListRvAdapter(@Nullable List<AppointmentServerData.AppointmentServerListDtoListDTO> data) {
        super(R.layout.module_nursing_audit_list_rv_item, data);
    }


    /**
     * Runs for each row as it is bound. Item fields are read here, while the three click handlers
     * capture item and read its fields only when tapped.
     */
    @Override
    protected void convert(BaseViewHolder helper, AppointmentServerData.AppointmentServerListDtoListDTO item) {

        helper.getView(R.id.llMapDaoHang).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mapNavigateListener.navigate(item.getLongitude(), item.getLatitude());
            }
        });
        helper.getView(R.id.llCallPhone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mapNavigateListener.callPhone(item.getPatientPhone());
            }
        });
        helper.getView(R.id.llLike).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // indexOf finds the row by equality at click time. With two equal items it returns
                // the position of the first, and it returns -1 if the item is no longer in the
                // list.
                mapNavigateListener.communicate(item.getAppointmentCommunicate(), item.getAppointmentViewId(), getData().indexOf(item));
            }
        });
        helper.setText(R.id.tvGradTime, ChangeTime_1(item.getAppointmentStartTime(), item.getAppointmentTime(), item.getAppointmentStatus()));
        String typeName = "待审核";
        // Codes 5 and 10 share the orange color, 15 is blue and 20 is green. Code 25 and every
        // other code, including unknown ones, get the red cancelled label.
        switch (item.getAppointmentStatus()){
            case  5:
                typeName = "待审核";
                helper.setTextColor(R.id.serverStatus, Color.parseColor("#FF9921"));
                break;
            case 10:
                typeName = "待服务";
                helper.setTextColor(R.id.serverStatus, Color.parseColor("#FF9921"));
                break;
            case 15:
                typeName = "服务中";
                helper.setTextColor(R.id.serverStatus, Color.parseColor("#3576E0"));
                break;
            case 20:
                typeName = "已完成";
                helper.setTextColor(R.id.serverStatus, Color.parseColor("#00BA8F"));
                break;
            case 25:
                typeName = "已取消";
                helper.setTextColor(R.id.serverStatus, Color.parseColor("#FF5F5F"));
                break;
            default:
                typeName = "已取消";
                helper.setTextColor(R.id.serverStatus, Color.parseColor("#FF5F5F"));
                break;


        }
        String mPatient = "本人";
        // Relation codes 0 to 5 each have their own label, and any other value, such as 6 or -1,
        // falls to the default label.
        switch (item.getPatientRelation()){
            case 0:
                mPatient = "本人";
                break;
            case 1:
                mPatient = "其他亲属";
                break;
            case 2:
                mPatient = "夫妻";
                break;
            case 3:
                mPatient = "子女";
                break;
            case 4:
                mPatient = "兄弟姐妹";
                break;
            case 5:
                mPatient = "朋友";
                break;
            default:
                mPatient ="父母";
                break;
        }
        // The parity of the communicate count picks both the icon and the text: 0 or 2 gives the
        // first pair, and 1 or 3 the second. A negative odd value such as -1 gives -1 % 2 = -1,
        // which is not 0, so it also takes the second pair.
        helper.setImageResource(R.id.imageLike, item.getAppointmentCommunicate() % 2 == 0 ? R.drawable.pingjia : R.drawable.pingfenshoucang);
        helper.setText(R.id.tvCall, item.getAppointmentCommunicate() % 2 == 0 ? "待沟通" : "已沟通");
        helper.setText(R.id.serverStatus, typeName);
        helper.setText(R.id.tvMaterials,item.getSpecificationValueName() + "/" +item.getMaterialName() );
        helper.setText(R.id.serverName,item.getProductName());
        helper.setText(R.id.tvNameType,mPatient);

        // Only code 1 maps to the first label; 0, 2 or any other value gets the second.
        String sex = item.getPatientSex() == 1?"男":"女";
        String patientInfo = item.getPatientName() +" " +sex+ " " + item.getPatientAge() + "岁";
        helper.setText(R.id.patientInfo, patientInfo);

        TextView loc = helper.itemView.findViewById(R.id.loc);

        String distance = "";

        // A null or non-positive distance shows a fixed zero prefix. Otherwise LanlngUtils.format
        // formats the value, and if that throws, the raw number is used instead.
        if(item.getDistance() != null && item.getDistance() > 0){
            try{
                distance = "#距您"+ LanlngUtils.format(item.getDistance()) + "km";
            }catch (Exception e){
                distance = "#距您"+ item.getDistance() + "km";
            }
        }else{
            distance = "#距您 0km";
        }
        String address = distance + item.getAddress() + item.getCustomAddress();
        SpannableStringBuilder builder = new SpannableStringBuilder(address);
        ForegroundColorSpan buleSpan = new ForegroundColorSpan(Color.parseColor("#4d8ade"));
        ForegroundColorSpan buleSpan1 = new ForegroundColorSpan(Color.parseColor("#333333"));
        // Both span ranges are computed from distance.length(), so the distance must stay at the
        // start of address. With the zero prefix, which is 7 characters long, characters 0 to 6
        // take #4d8ade and characters 7 to the end take #333333.
        builder.setSpan(buleSpan,0,distance.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(buleSpan1,distance.length(),address.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        loc.setText(builder);


    }

    /**
     * Returns appointmentTime unchanged unless status is 5 or 10. In that case the countdown to
     * startTime is appended, and that countdown may be empty.
     */
    public String ChangeTime_1(String startTime,String appointmentTime, int status){
        String content = appointmentTime;
        if(status == 5 || status == 10){
            content = appointmentTime + changHour_1(startTime);
        }
        return content;
    }
    /**
     * Expects jsonTime to hold a date and a time separated by a space, with the date split on '-'
     * and the time split on ':'. An empty string, or too few parts, returns jsonTime1 unchanged.
     * Integer.valueOf throws NumberFormatException on a non-numeric part.
     */
    public  String ChangeTime(String jsonTime,String jsonTime1, int related) {
        String content = jsonTime1;
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, with January as 0, which is why changHour compares the
        // parsed month with m+1.
        int months = calendar.get(Calendar.MONTH);
        int days = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int mymonth = 0, myday = 0;

        if(!TextUtils.isEmpty(jsonTime)) {

            String[] s = jsonTime.split(" ");
            if(s.length>= 2){
                String time = s[0];
                String times = s[1];
                String[] split = time.split("-");
                String[] split_1 = times.split(":");
                if ( split.length >= 3 ) {
                    mymonth = Integer.valueOf(split[1]);
                    myday = Integer.valueOf(split[2]);
                    if(related == 5 || related == 10){
                        // Only statuses 5 and 10 get a countdown, and the hour passed on is the
                        // first ':' part of the time.
                        content = jsonTime1 + changHour(months, mymonth, days, myday,Integer.valueOf(split_1[0]));
                    }
                }
            }
        }
           return content;

    }

    /**
     * m is the current zero-based month, d the current day, sys and sysd the parsed month and day,
     * and h the parsed hour. Text is built only when the month and day match today and the current
     * hour is before h. For example, h = 14 at 11:20 gives 14 - 11 = 3 hours and 60 - 20 = 40
     * minutes; any other case returns an empty string.
     */
    public String changHour(int m,int sys, int d,int sysd, int h){
        String content = "";
        Calendar calendar = Calendar.getInstance();
        if(sys == m+1){
            if(d == sysd){
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int mint = calendar.get(Calendar.MINUTE);
                if(hour < h){
                    content = String.format("(剩余%s小时%d分钟开始)",String.valueOf((h - hour)), (60 - mint));
                }
            }
        }
        return content;
    }
    /**
     * Milliseconds in one day: 24 × 3600 × 1000 = 86400000.
     */
    private static long hour_24 = 86400000;
    public String changHour_1(String jsonTime){
        String content = "";
        // The start time is parsed with the yyyy-MM-dd HH:mm:ss pattern, and subtracting the
        // current clock gives the remaining milliseconds.
        long startMillis =  TimeUtils.string2Millis(jsonTime, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
        long remainMillis =( startMillis - System.currentTimeMillis());
        // A start time that is now or in the past gets no countdown.
        if( remainMillis <= 0){
            return content;
        }
        // The countdown is shown only within 24 hours of the start. For example, remainMillis =
        // 5400000 ms gives hours = 5400000/1000/3600 = 1 and minutes = 5400 % 3600 / 60 = 30.
        if(remainMillis < hour_24){
            long hours = remainMillis /1000/3600;
            long minutes = remainMillis / 1000 % 3600 /60;
            content = String.format("(剩余%s小时%d分钟开始)",String.valueOf(hours),minutes);
        }else{
            content = "";
        }
        return content;
    }
}

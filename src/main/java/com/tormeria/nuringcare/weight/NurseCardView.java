/*
 * Renders an appointment status card. Each status code 1–5 maps to a space-separated "label colour
 * description" string, and static helpers split that string to colour the text and a translucent
 * background. For status 2, setStatus also starts a DelayUtils timer whose listener rewrites the
 * description as elapsed service time in HH:MM:SS.
 */
package com.tormeria.nuringcare.weight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tormeria.nuringcare.R;
import com.tormeria.nuringcare.entity.res.NurseDetailsResEntity;
import com.kangxin.doctor.worktable.util.DelayUtils;

import java.util.HashMap;

import org.joda.time.Interval;
import org.joda.time.Period;

public class NurseCardView extends LinearLayout {
    /**
     * Keys are appointment status codes. Each value must keep exactly three space-free fields,
     * because the getters take indices 0, 1 and 2 of split(" ").
     */
    @SuppressLint("UseSparseArrays")
    public static HashMap<Integer, String> statusMap = new HashMap<>();

    //1-待服务，2-服务中，3-已完成，4-已取消，5-已爽约
    static {
        statusMap.put(3, "已完成 #09AF89 本次护理服务已完成");
        statusMap.put(4, "已取消 #FF5F5F 患者已取消本次预约");
        statusMap.put(1, "待服务 #FF9921 护理服务待开始");
        statusMap.put(2, "服务中 #0076FF 已服务00:00:00");
        statusMap.put(5, "已过期 #FF5F5F 患者已爽约");
    }

    /**
     * Turns "#RRGGBB" into "#3fRRGGBB", adding alpha 0x3f: status 3 yields "#3f09AF89". A status
     * missing from the map makes get return null, and split then throws NullPointerException.
     */
    public static String getBGColor(int status) {
        return statusMap.get(status).split(" ")[1].replace("#", "#3f");
    }

    public static String getColor(int status) {
        return statusMap.get(status).split(" ")[1];
    }

    public static String getStr(int status) {
        return statusMap.get(status).split(" ")[0];
    }

    public static String getStrDes(int status) {
        return statusMap.get(status).split(" ")[2];
    }

    private ImageView icon;
    private TextView staText;
    private TextView staRemarks;

    public NurseCardView(Context context) {
        super(context);
        init();
    }

    public NurseCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NurseCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.module_nursing_nurse_status_card, this);
        icon = findViewById(R.id.worktab_statusimg);
        staRemarks = findViewById(R.id.worktab_hint);
        staText = findViewById(R.id.worktab_statustext);
    }

    /**
     * All colours and texts come from statusMap, so the status must be one of its keys. For status
     * 2 the description first shows the 00:00:00 text until the listener overwrites it.
     */
    public void setStatus(NurseDetailsResEntity entity) {
        staRemarks.setText(getStrDes(entity.getAppointmentStatus()));
        staRemarks.setTextColor(Color.parseColor(getColor(entity.getAppointmentStatus())));
        staText.setText(getStr(entity.getAppointmentStatus()));
        staText.setTextColor(Color.parseColor(getColor(entity.getAppointmentStatus())));
        setBackgroundColor(Color.parseColor(getBGColor(entity.getAppointmentStatus())));
        if (entity.getAppointmentStatus() == 2) {
            /**服务中计时需自行计算时间**/
            long realEnd = 0L;
            long comEnd = Long.MAX_VALUE;
            // Time already served when the card is bound, captured once; each tick adds only the
            // timer's own elapsed seconds to it.
            long disTime = System.currentTimeMillis()-entity.getServiceStartTime();
            DelayUtils.creatFactory(entity)
                    .bindTaskTime(Math.abs(realEnd - comEnd) / 1000)
                    .bindListener(new DelayUtils.Delay() {
                        @Override
                        public void delay(long allTimeSecond, long exeTimeSecond, long signTimeSecond) {
                            // For example, a disTime of 3,725,000 ms and an exeTimeSecond of 10
                            // give 3,735,000 ms, shown as 01:02:15. Interval.toPeriod uses the
                            // standard period type, so whole days move into the days field and the
                            // hours shown start again at 00.
                            long time = exeTimeSecond * 1000+disTime;//已服务总时间(以毫秒计)
                            Period period = new Interval(0, time).toPeriod();
                            String hourse = period.getHours() < 10 ? "0" + period.getHours() : period.getHours() + "";
                            String minutes = period.getMinutes() < 10 ? "0" + period.getMinutes() : period.getMinutes() + "";
                            String seconds = period.getSeconds() < 10 ? "0" + period.getSeconds() : period.getSeconds() + "";
                            String show = String.format("已服务%s:%s:%s", hourse, minutes, seconds);
                            staRemarks.setText(show);
                        }
                    })
                    .start();
        }

        // Chooses the status icon; it uses the same codes as statusMap.
        switch (entity.getAppointmentStatus()) {
            //1-待服务，2-服务中，3-已完成，4-已取消，5-已爽约
            case 1:
                icon.setBackgroundResource(R.drawable.api_ele_wait_check);
                break;
            case 2:
                icon.setBackgroundResource(R.drawable.api_ele_wait_getdrug);
                break;
            case 3:
                icon.setBackgroundResource(R.drawable.api_ele_getdrug);
                break;
            case 4:
                icon.setBackgroundResource(R.drawable.api_ele_cancel);
                break;
            case 5:
                icon.setBackgroundResource(R.drawable.reject);
                break;
        }
    }
}

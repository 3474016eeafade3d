/*
 * Shows the status card for a nursing appointment: a label, a description, an icon, a tinted
 * background and an optional road-fee refund button. push and setStatus take the appointment
 * status code, look up text and colour in statusMap, and pick the matching icon. For status 15 a
 * DelayUtils task ticks an elapsed-service clock into the description line; other statuses call
 * DelayUtils.clear(). The refund button's click goes to whatever TkOnClickListener was set.
 */
package com.tormeria.nuringcare.activity.ht.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tormeria.nuringcare.R;
import com.tormeria.nuringcare.entity.res.ht.data.AppointmentDetailData;
import com.tormeria.nuringcare.inter.NurseDetailsBusiness;
import com.tormeria.nuringcare.inter.PushType;
import com.kangxin.doctor.worktable.util.DelayUtils;
import com.yhaoo.Constants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class HtNurseCardView extends LinearLayout implements PushType<AppointmentDetailData, NurseDetailsBusiness> {

    /**
     * Each value holds three space-separated parts: label, hex colour, description. The getters
     * split on spaces, so no part may contain a space, and any status passed to them must be a key
     * here.
     */
    @SuppressLint("UseSparseArrays")
    public static HashMap<Integer, String> statusMap = new HashMap<>();

    static {
        statusMap.put(30, "已取消 #FF5F5F 本次护理服务已失效");
        statusMap.put(25, "已取消 #FF5F5F 本次护理服务已失效");
        statusMap.put(20, "已完成 #09AF89 本次护理服务已完成");
        statusMap.put(15, "服务中 #3576E0 已服务00:00:00");

        statusMap.put(10, "待服务 #FF9921 护理服务待开始");
        statusMap.put(5, "待审核 #FF9921 请审核患者的就医凭证、护理需求等信息");
    }

    public static String getBGColor(int status) {
        // Turns the six-digit colour into eight-digit ARGB with alpha 0x3f, e.g. "#FF5F5F" becomes
        // "#3fFF5F5F", a translucent tint of the text colour.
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

    public HtNurseCardView(Context context) {
        super(context);
        init();
    }

    public HtNurseCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HtNurseCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private ImageView icon;
    private TextView staText;
    private TextView staRemarks;
    private TextView tvTk;// 退还路费
    /**
     * Receives taps on tvTk; it must be set before the button can be tapped, since the click
     * handler calls it directly.
     */
    private TkOnClickListener tkOnClickListener;

    public interface TkOnClickListener {
        void tkEvent();
    }

    public void setTkOnClickListener(TkOnClickListener tkOnClickListener) {
        this.tkOnClickListener = tkOnClickListener;

    }

    private void init() {
        View.inflate(getContext(), R.layout.module_nursing_nurse_status_card, this);
        icon = findViewById(R.id.worktab_statusimg);
        staRemarks = findViewById(R.id.worktab_hint);
        staText = findViewById(R.id.worktab_statustext);
        tvTk = findViewById(R.id.tvTk);
        tvTk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tkOnClickListener.tkEvent();
            }
        });
    }

    public void setStatus(AppointmentDetailData entity) {
        // A missing road flag counts as 0, which hides the refund button.
        tkShow(entity.getRoadFlag() == null ? 0 : entity.getRoadFlag());
        // For status 15 this first shows the zeroed clock text from statusMap until the timer's
        // first tick replaces it.
        staRemarks.setText(getStrDes(entity.getAppointmentStatus()));
        staRemarks.setTextColor(Color.parseColor(getColor(entity.getAppointmentStatus())));
        staText.setText(getStr(entity.getAppointmentStatus()));
        staText.setTextColor(Color.parseColor(getColor(entity.getAppointmentStatus())));
        setBackgroundColor(Color.parseColor(getBGColor(entity.getAppointmentStatus())));

        if (entity.getAppointmentStatus() == 15) {
            long realEnd = 0;
            // With realEnd 0 and comEnd Long.MAX_VALUE the bound task time is Long.MAX_VALUE /
            // 1000 seconds.
            long comEnd = Long.MAX_VALUE;
            // Milliseconds already served before this card was bound; each tick adds the timer's
            // own elapsed seconds to it.
            long disTime = System.currentTimeMillis() - getStringToDate(entity.getAppointmentServerBeginTime(), "yyyy-MM-dd HH:mm:ss");
            DelayUtils.creatFactory(entity)
                    .bindTaskTime(Math.abs(realEnd - comEnd) / 1000)
                    .bindListener(new DelayUtils.Delay() {
                        @Override
                        public void delay(long allTimeSecond, long exeTimeSecond, long signTimeSecond) {
                            // Example: 3725 total seconds gives 1 hour, 2 minutes, 5 seconds,
                            // shown as "已服务01:02:05". Hours are not wrapped at 24 and can exceed
                            // two digits.
                            long time = (exeTimeSecond * 1000) + disTime;
                            long alltime = (time / 1000);
                            long hours_1 = (alltime / 3600);
                            long minutes_1 = ((alltime % 3600) / 60);
                            long seconds_1 = ((alltime % 3600) % 60);
                            String hourse = hours_1 < 10 ? "0" + hours_1 : hours_1 + "";
                            String minutes = minutes_1 < 10 ? "0" + minutes_1 : minutes_1 + "";
                            String seconds = seconds_1 < 10 ? "0" + seconds_1 : seconds_1 + "";
                            String show = String.format("已服务%s:%s:%s", hourse, minutes, seconds);
                            staRemarks.setText(show);
                        }
                    })
                    .start();
        } else {
            // Any status other than 15 stops the service clock.
            DelayUtils.clear();
        }


        // Statuses 5 and 10 share one icon, as do 25 and 30; an unlisted status leaves the
        // previous icon in place.
        switch (entity.getAppointmentStatus()) {
            case 5:
                icon.setBackgroundResource(R.drawable.api_ele_wait_check);
                break;
            case 10:
                icon.setBackgroundResource(R.drawable.api_ele_wait_check);
                break;
            case 15:
                icon.setBackgroundResource(R.drawable.api_ele_wait_getdrug);
                break;
            case 20:
                icon.setBackgroundResource(R.drawable.api_ele_getdrug);
                break;
            case 25:
                icon.setBackgroundResource(R.drawable.reject);
                break;
            case 30:
                icon.setBackgroundResource(R.drawable.reject);
                break;
        }

    }


    /**
     * If parsing throws ParseException, the stack trace is printed and the current time is
     * returned, so the elapsed offset comes out near zero.
     */
    public static long getStringToDate(String dateString, String pattern) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        Date date = new Date();
        try {
            date = dateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * 退款状态
     *
     * @param type 1-退还路费  2-已退还路费
     */
    public void tkStatusView(int type) {
        tvTk.setVisibility(View.VISIBLE);
        // Type 2 gets the translucent colour; any other type gets the solid red.
        tvTk.setTextColor(type == 2 ? Color.parseColor("#73F70505") : Color.parseColor("#F81906"));
        // The drawable choice tests for type 1, while text and colour test for type 2.
        tvTk.setBackgroundResource(type == 1 ? R.drawable.tv_f81906_15dp : R.drawable.tv_f70505_15dp);
        tvTk.setText(type == 2 ? "已退还路费" : "退还路费");
    }

    /**
     * The button shows only when Constants.isYC() is true and the flag is 1 or 2; any other flag
     * leaves the current visibility unchanged.
     */
    private void tkShow(int type) {
        if (Constants.isYC()) {
            switch (type) {
                case 0://未退
                    tvTk.setVisibility(View.GONE);
                    break;
                case 1:
                case 2:
                    tvTk.setVisibility(View.VISIBLE);
                    tkStatusView(type);
                    break;
            }
        } else tvTk.setVisibility(View.GONE);
    }

    @Override
    public void push(boolean type, AppointmentDetailData appointmentDetailData, NurseDetailsBusiness nurseDetailsBusiness) {
        // A false flag hides the card; a true flag only refreshes the content and does not change
        // the card's visibility.
        if (!type) {
            setVisibility(GONE);
            return;
        }
        setStatus(appointmentDetailData);

    }

    @Override
    public void push(AppointmentDetailData appointmentDetailData, NurseDetailsBusiness nurseDetailsBusiness) {
        // Always refreshes from the appointment; the business argument is not used here or in the
        // other push.
        setStatus(appointmentDetailData);
    }
}

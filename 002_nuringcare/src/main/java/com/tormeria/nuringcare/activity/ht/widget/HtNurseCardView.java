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
import com.kangxin.doctor.worktable.util.DelayUtils;
import com.yhaoo.Constants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * Status card for one nursing appointment. It shows the label, colour, icon, the elapsed-service
 * timer and the road-fee refund button.
 */
public class HtNurseCardView extends LinearLayout {
    @SuppressLint("UseSparseArrays")
    public static HashMap<Integer, String> statusMap = new HashMap<>();

    static {
        // Each value holds three space-separated fields: label, colour and description. The
        // description must not contain spaces, because the getters split on " ".
        statusMap.put(30, "已取消 #FF5F5F 本次护理服务已失效");
        statusMap.put(25, "已取消 #FF5F5F 本次护理服务已失效");
        statusMap.put(20, "已完成 #09AF89 本次护理服务已完成");
        statusMap.put(15, "服务中 #3576E0 已服务00:00:00");
        statusMap.put(10, "待服务 #FF9921 护理服务待开始");
        statusMap.put(5, "待审核 #FF9921 请审核患者的就医凭证、护理需求等信息");
    }


    /**
     * Inserts alpha 0x3f into the status colour. For example, "#FF5F5F" becomes "#3fFF5F5F", about
     * 25% opacity. A status missing from statusMap makes get return null and throws
     * NullPointerException.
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
    private TextView tvTk;                      //退还路费状态
    private TkOnClickListener tkOnClickListener;//点击退款事件

    /**
     * 配置接口回调
     */

    public interface TkOnClickListener {
        void tkEvent();
    }

    /**
     * 提供配置方法
     */
    public void setTkOnClickListener(TkOnClickListener tkOnClickListener) {
        this.tkOnClickListener = tkOnClickListener;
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

    private void init() {
        inflate(getContext(), R.layout.module_nursing_nurse_status_card, this);
        icon = findViewById(R.id.worktab_statusimg);
        staRemarks = findViewById(R.id.worktab_hint);
        staText = findViewById(R.id.worktab_statustext);
        tvTk = findViewById(R.id.tvTk);
        // setTkOnClickListener must be called before tvTk can be tapped. With no listener set, the
        // click throws NullPointerException.
        tvTk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                tkOnClickListener.tkEvent();
            }
        });
    }

    public void setStatus(AppointmentDetailData entity) {

        // A null roadFlag is treated as 0, which hides the refund button.
        tkShow(entity.getRoadFlag() == null ? 0 : entity.getRoadFlag());

        staRemarks.setText(getStrDes(entity.getAppointmentStatus()));
        staRemarks.setTextColor(Color.parseColor(getColor(entity.getAppointmentStatus())));
        staText.setText(getStr(entity.getAppointmentStatus()));
        staText.setTextColor(Color.parseColor(getColor(entity.getAppointmentStatus())));
        setBackgroundColor(Color.parseColor(getBGColor(entity.getAppointmentStatus())));

        // Only status 15 (in service) runs the timer. Every other status calls DelayUtils.clear()
        // instead.
        if (entity.getAppointmentStatus() == 15) {
            long realEnd = 0;
            long comEnd = Long.MAX_VALUE;
            // Milliseconds already elapsed since the server begin time. Each tick adds the
            // ticker's own seconds on top of this.
            long disTime = System.currentTimeMillis() - (getStringToDate(entity.getAppointmentServerBeginTime(), "yyyy-MM-dd HH:mm:ss"));

            DelayUtils.creatFactory(entity)
                    .bindTaskTime(Math.abs(realEnd - comEnd) / 1000)
                    .bindListener(new DelayUtils.Delay() {
                        @Override
                        public void delay(long allTimeSecond, long exeTimeSecond, long signTimeSecond) {
                            long time = exeTimeSecond * 1000 + disTime;
                            //转换成时 分 秒
                            long alltime = time / 1000;
                            // Example: disTime 3,725,000 ms with exeTimeSecond 0 gives 3725 s,
                            // shown as 01:02:05. Hours are not wrapped at 24, so 100 hours shows
                            // as "100".
                            long hours = (alltime / 3600);
                            long minutes = alltime % 3600 / 60;
                            long seconds = alltime % 3600 % 60;
                            String hourse = hours < 10 ? "0" + hours : hours + "";
                            String minutesStr = minutes < 10 ? "0" + minutes : minutes + "";
                            String secondsStr = seconds < 10 ? "0" + seconds : seconds + "";

                            String show = String.format("已服务%s:%s:%s", hourse, minutesStr, secondsStr);
                            staRemarks.setText(show);
                        }
                    })
                    .start();

        } else {
            DelayUtils.clear();
        }
        // Statuses 5 and 10 share an icon, as do 25 and 30. A status not listed leaves the
        // previous icon in place.
        switch (entity.getAppointmentStatus()) {
            case 5:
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
     * If parsing fails, the result falls back to the current time, so the elapsed-service timer
     * starts near 00:00:00. Parsing uses the device's default locale and time zone.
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
     * 退款状态ui需要填充的地方
     */
    public void tkStatusView(int type) {
        tvTk.setVisibility(View.VISIBLE);
        // For type 2, the text uses alpha 0x73 to look faded. Only type 1 gets the tv_f81906
        // background; every other type gets tv_f70505.
        tvTk.setTextColor(type == 2 ? Color.parseColor("#73F70505") : Color.parseColor("#F81906"));
        tvTk.setBackgroundResource(type == 1 ? R.drawable.tv_f81906_15dp : R.drawable.tv_f70505_15dp);
        tvTk.setText(type == 2 ? "已退还路费" : "退还路费");
    }

    /**
     * 是否显示：退还路费状态
     * 路费标识 用于设置退还路费状态 1-退还路费 2-已退还
     */
    private void tkShow(int type) {
        // The refund button is shown only when Constants.isYC() is true. A roadFlag other than 0,
        // 1 or 2 leaves the button's visibility unchanged.
        if (Constants.isYC()) {
            switch (type) {
                case 0:
                    tvTk.setVisibility(View.GONE);
                    break;
                case 1:
                case 2:
                    tvTk.setVisibility(View.VISIBLE);

                    tkStatusView(type);
                    break;
            }
        } else {
            tvTk.setVisibility(View.GONE);
        }
    }
}

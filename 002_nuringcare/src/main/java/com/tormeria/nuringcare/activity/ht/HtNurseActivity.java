package com.tormeria.nuringcare.activity.ht;

import com.ailiwean.lib.ShareView;
import com.ailiwean.lib.anim.DefaultAnim;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.TimeUtils;
import com.tormeria.nuringcare.R;
import com.tormeria.nuringcare.activity.ht.view.calendarview.Calendar;
import com.tormeria.nuringcare.adapter.ht.HtNurseDetailsAdapter;
import com.tormeria.nuringcare.adapter.ht.HtNurseListAdapter;
import com.tormeria.nuringcare.event.EventModel;
import com.kangxin.common.base.rmvp.BaseActivity;
import com.kangxin.common.byh.util.VertifyDataUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The Ht service orders in one activity: the calendar list (type 0) and the detail page (type 1)
 * share one ShareView, as in ServiceOrderFragment.
 */
@Route(path = "/NurCareRouter/module_nuring_care/HtNurseActivity")
public class HtNurseActivity extends BaseActivity {
    private ShareView shareView;
    private HtNurseListAdapter nurseListAdapter;

    @Override
    public int getContentLayoutId() {
        return R.layout.module_nursing_nurse_root_layout;
    }

    @Override
    public void goStart() {
        DefaultAnim anim = new DefaultAnim(300) {
            @Override
            public int taskTopEnter() {
                return 10001;
            }

            @Override
            public int taskTopExit() {
                return 10000;
            }

            @Override
            public int taskInnerEnter() {
                return 10004;
            }

            @Override
            public int taskInnerExit() {
                return 10005;
            }
        };
        nurseListAdapter = new HtNurseListAdapter();
        shareView = findViewById(R.id.shareView);
        shareView.getTaskDelegate().regAdapter(nurseListAdapter).cp().regAdapter(new HtNurseDetailsAdapter()).cp().bindCommonAnimation(anim).go();
    }

    // The day selected in the calendar as yyyy-MM-dd.
    private String selectedDay() {
        Calendar calendar = nurseListAdapter.calendarView.getSelectedCalendar();
        String day = calendar.getDay() < 10 ? "0" + calendar.getDay() : calendar.getDay() + "";
        String month = calendar.getMonth() < 10 ? "0" + calendar.getMonth() : calendar.getMonth() + "";
        return calendar.getYear() + "-" + month + "-" + day;
    }

    @Override
    protected void clickLeftBack() {
        if (VertifyDataUtil.getInstance().getAppCode().equalsIgnoreCase("HYT")) {
            if (!shareView.back()) {
                super.clickLeftBack();
            } else {
                nurseListAdapter.lazy();
                nurseListAdapter.postList(selectedDay());
                nurseListAdapter.postSignDate(TimeUtils.date2String(new Date(), new SimpleDateFormat("yyyy-MM")));
            }
        } else {
            if (!shareView.back()) {
                super.onBackPressedSupport();
            }
        }
    }

    @Override
    public void onBackPressedSupport() {
        if (!shareView.back()) {
            super.onBackPressedSupport();
        }
    }

    /**
     * Code 2 comes after a grab or a change on a detail screen and reloads the selected day.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upCAStatus(EventModel eventModel) {
        if (eventModel.getCode() == 2) {
            nurseListAdapter.postList(selectedDay());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        nurseListAdapter.stopTimer();
    }
}

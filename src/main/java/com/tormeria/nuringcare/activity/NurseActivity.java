/*
 * Hosts a ShareView that stacks a nurse list adapter and a nurse detail adapter, registered in
 * that order with one shared DefaultAnim. Both back paths first ask shareView.back() and fall back
 * to the BaseActivity handlers only when it returns false. When the app code equals CODE, the
 * title-bar back also refreshes the list for the calendar's selected day. In that case an EventBus
 * event with code 1 also passes a summary text to the detail adapter's endServer.
 */
package com.tormeria.nuringcare.activity;

import android.content.Context;
import android.content.Intent;

import com.ailiwean.lib.ShareView;
import com.ailiwean.lib.anim.DefaultAnim;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.TimeUtils;
import com.tormeria.nuringcare.R;
import com.tormeria.nuringcare.adapter.NurseDetailsAdapter;
import com.tormeria.nuringcare.adapter.NurseListAdapter;
import com.tormeria.nuringcare.event.EventModel;
import com.tormeria.nuringcare.activity.ht.view.calendarview.Calendar;
import com.kangxin.common.base.rmvp.BaseActivity;
import com.kangxin.common.byh.util.VertifyDataUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with ARouter under this path, so the screen can be opened by route as well as through
 * startSelf.
 */
@Route(path = "/NurCareRouter/module_nuring_care/NurseActivity")
public class NurseActivity extends BaseActivity {


    private ShareView shareView;
    private NurseDetailsAdapter nurseDetailsAdapter;
    private NurseListAdapter nurseListAdapter;

    public static void startSelf(Context mContext) {
        Intent intent = new Intent(mContext, NurseActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.module_nursing_nurse_root_layout;
    }

    /**
     * Compared case-insensitively with the app code from VertifyDataUtil; only a match enables the
     * list refresh on title-bar back and the code 1 event handling.
     */
    public static final String CODE = "NCEFY";

    @Override
    public void goStart() {
        // The four task ids below and the 300 passed to the constructor configure the animation
        // bound to both adapters.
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

        nurseDetailsAdapter = new NurseDetailsAdapter();
        nurseListAdapter = new NurseListAdapter();

        shareView = findViewById(R.id.shareView);
        // The adapters are kept in fields because back handling refreshes the list one and the
        // event handler calls endServer on the detail one.
        shareView.getTaskDelegate().regAdapter(nurseListAdapter).cp().regAdapter(nurseDetailsAdapter).cp().bindCommonAnimation(anim).go();

    }

    @Override
    protected void clickLeftBack() {
        if (VertifyDataUtil.getInstance().getAppCode().equalsIgnoreCase(CODE)) {
            // In this branch a true result from back() triggers the list refresh, while false
            // falls through to the BaseActivity title-bar handler.
            if (shareView.back()) {
                if (nurseListAdapter != null) {
                    nurseListAdapter.lazy();
                    Calendar ca = nurseListAdapter.calendarView.getSelectedCalendar();
                    // Day and month are zero-padded to two digits, so a day of 5 becomes "05" and
                    // 12 stays "12", giving a yyyy-MM-dd string for postList.
                    String day = ca.getDay() < 10 ? "0" + ca.getDay() : ca.getDay() + "";
                    String month = ca.getMonth() < 10 ? "0" + ca.getMonth() : ca.getMonth() + "";
                    nurseListAdapter.postList(ca.getYear() + "-" + month + "-" + day);
                    nurseListAdapter.postTime();
                    // The sign date request uses the current month formatted as yyyy-MM, not the
                    // month selected in the calendar.
                    nurseListAdapter.postSignDate(TimeUtils.date2String(new Date(), new SimpleDateFormat("yyyy-MM")));
                }

            } else {
                super.clickLeftBack();
            }
        } else {
            // Other app codes refresh nothing, and when back() returns false they use the
            // back-press handling instead of the title-bar one.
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
     * Receives the code 1 event that NurseCommitNoHtActivity posts after a successful submit;
     * msg holds the summary text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upCAStatus(EventModel model) {
        if (VertifyDataUtil.getInstance().getAppCode().equalsIgnoreCase(CODE)) {
            if (model.getCode() == 1) {
                nurseDetailsAdapter.endServer(model.getMsg());
            }
        }
    }

}

/*
 * Shows a nurse list page and a nurse detail page inside one ShareView, and reloads the list when
 * the user returns from the details or when EventBus events arrive. goStart registers the fragment
 * on EventBus, creates both adapters and chains them with a shared animation. Later, back
 * navigation and event codes 2 and 3 turn the list calendar's selected date into a yyyy-MM-dd
 * string for postList; some paths also call lazy and postSignDate with the current month. The
 * adapters are fields created in goStart, so every handler depends on goStart having run.
 * onDestroy stops the list timer and unregisters from EventBus.
 */
package com.tormeria.nuringcare.fragment;

import android.os.Bundle;

import com.ailiwean.lib.ShareView;
import com.ailiwean.lib.anim.DefaultAnim;
import com.blankj.utilcode.util.TimeUtils;
import com.tormeria.nuringcare.R;
import com.tormeria.nuringcare.activity.ht.view.calendarview.Calendar;
import com.tormeria.nuringcare.adapter.ht.HtNurseDetailsAdapter;
import com.tormeria.nuringcare.adapter.ht.HtNurseListAdapter;
import com.tormeria.nuringcare.event.EventModel;
import com.kangxin.common.base.rmvp.BaseFragment;
import com.kangxin.common.byh.util.TextUtils;
import com.kangxin.common.byh.util.VertifyDataUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts the nurse list and the detail page in one ShareView and refreshes the list on EventBus
 * codes 2 and 3.
 */
public class ServiceOrderFragment extends BaseFragment {
    /**
     * Created in goStart. clickLeftBack uses the boolean from back() to decide whether the
     * fragment's own back handling runs.
     */
    private ShareView shareView;
    private HtNurseDetailsAdapter nurseDetailsAdapter;
    private HtNurseListAdapter nurseListAdapter;

    /**
     * Attaches an empty Bundle, so the fragment takes no arguments.
     */
    public static ServiceOrderFragment newInstance() {
        Bundle args = new Bundle();
        ServiceOrderFragment fragment = new ServiceOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void goStart() {
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        // The anonymous DefaultAnim with duration 300 returns fixed values from its four task
        // hooks. It is bound below as the chain's common animation.
        final DefaultAnim anim = new DefaultAnim(300) {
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
        // Both adapters are kept in fields because clickLeftBack, upCAStatus and onDestroy use
        // them later.
        nurseDetailsAdapter = new HtNurseDetailsAdapter();
        nurseListAdapter = new HtNurseListAdapter();

        shareView = (ShareView) findViewById(R.id.shareView);
        // Registers the list adapter first and the details adapter second, each followed by cp().
        // It then binds the animation and calls go() to start the chain.
        shareView.getTaskDelegate().regAdapter(nurseListAdapter).cp().regAdapter(nurseDetailsAdapter).cp().bindCommonAnimation(anim).go();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_ht_service_order_fragment;
    }

    /**
     * For the HYT app, back first lets ShareView return from the detail page. If it did, the list
     * and sign dates are reloaded; if not, the fragment's own back runs.
     */
    @Override
    protected void clickLeftBack() {
        // The app code is compared without regard to case, so "hyt" also takes this branch.
        if (VertifyDataUtil.getInstance().getAppCode().equalsIgnoreCase("HYT")) {
            if (!shareView.back()) {
                super.clickLeftBack();
            } else {
                if (nurseListAdapter != null) {
                    // lazy() runs before the selected date is read and the list is reposted.
                    nurseListAdapter.lazy();
                    Calendar calendar = nurseListAdapter.calendarView.getSelectedCalendar();
                    String day = "";
                    // Zero-pads day and month to build yyyy-MM-dd, e.g. month 3 and day 7 become
                    // "03" and "07".
                    if (calendar.getDay() < 10) {
                        day = "0" + calendar.getDay();
                    } else {
                        day = calendar.getDay() + "";
                    }
                    String month = "";
                    if (calendar.getMonth() < 10) {
                        month = "0" + calendar.getMonth();
                    } else {
                        month = calendar.getMonth() + "";
                    }
                    // Year, zero-padded month and zero-padded day are joined with hyphens, so
                    // month 11 and day 7 give "<year>-11-07".
                    nurseListAdapter.postList(calendar.getYear() + "-" + month + "-" + day);
                    // Sign dates always use the current month, not the month selected in the
                    // calendar.
                    nurseListAdapter.postSignDate(TimeUtils.date2String(new Date(), new SimpleDateFormat("yyyy-MM")));
                }
            }
        } else {
            // For other app codes, onBackPressedSupport is used instead of super.clickLeftBack,
            // and nothing is reloaded after ShareView goes back.
            if (!shareView.back()) {
                super.onBackPressedSupport();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops the list adapter's timer so it does not keep running after the fragment is gone.
        if (nurseListAdapter != null) {
            nurseListAdapter.stopTimer();
        }
        // After this, EventModel posts no longer reach upCAStatus.
        EventBus.getDefault().unregister(this);
    }


    /**
     * MAIN delivery runs this on the main thread, so the adapters can be updated directly. Codes
     * other than 2 and 3 do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upCAStatus(EventModel eventModel) {
        // Code 2 comes after a successful grab and reloads only the list for the selected date.
        if (eventModel.getCode() == 2) {
            if (nurseListAdapter == null) {
                return;
            }
            // Same zero padding as in clickLeftBack, but lazy() and postSignDate are not called
            // for this code.
            Calendar calendar = nurseListAdapter.calendarView.getSelectedCalendar();
            String day = "";
            if (calendar.getDay() < 10) {
                day = "0" + calendar.getDay();
            } else {
                day = calendar.getDay() + "";
            }
            String month = "";
            if (calendar.getMonth() < 10) {
                month = "0" + calendar.getMonth();
            } else {
                month = calendar.getMonth() + "";
            }
            nurseListAdapter.postList(calendar.getYear() + "-" + month + "-" + day);
        } else if (eventModel.getCode() == 3) {
            if (nurseDetailsAdapter == null) {
                return;
            }

            nurseListAdapter.lazy();
            Calendar calendar = nurseListAdapter.calendarView.getSelectedCalendar();
            String day = "";
            if (calendar.getDay() < 10) {
                day = "0" + calendar.getDay();
            } else {
                day = calendar.getDay() + "";
            }
            String month = "";
            if (calendar.getMonth() < 10) {
                month = "0" + calendar.getMonth();
            } else {
                month = calendar.getMonth() + "";
            }
            // The fallback posts today's date in yyyy-MM-dd form in place of the selected date.
            if (calendar == null || TextUtils.isEmpty(day) || TextUtils.isEmpty(month)) {
                nurseListAdapter.postList(TimeUtils.date2String(new Date(), new SimpleDateFormat("yyyy-MM-dd")));
            } else {
                nurseListAdapter.postList(calendar.getYear() + "-" + month + "-" + day);
            }
            // The current month's sign dates are posted whichever date branch ran above.
            nurseListAdapter.postSignDate(TimeUtils.date2String(new Date(), new SimpleDateFormat("yyyy-MM")));
        }
    }
}

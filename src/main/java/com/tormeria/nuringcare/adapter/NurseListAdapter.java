/*
 * Shows a nurse's offline service orders for one day next to a calendar, along with pending,
 * completed and this-month completed order counts. init binds the views and listeners and
 * registers three typed observers, and lazy then starts the first requests for today's list, the
 * counts and this month's marked dates. Each request result is posted back through the shared view
 * under this adapter's own type, and the observer declared with the matching type fills either the
 * list or the count labels. Clicking a day, or a String being delivered, reloads the list, and
 * paging to a month not yet fetched loads that month's marked dates. Tapping an order switches to
 * the details adapter's type and hands it the order id.
 */
package com.tormeria.nuringcare.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ailiwean.lib.adapter.TaskAdapter;
import com.ailiwean.lib.holder.TaskViewHolder;
import com.ailiwean.lib.observe.TaskObserve;
import com.ailiwean.lib.utils.TypeToken;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tormeria.nuringcare.NurseModule;
import com.tormeria.nuringcare.NurseModuleImpl;
import com.tormeria.nuringcare.R;
import com.tormeria.nuringcare.entity.res.NurseListResEntity;
import com.tormeria.nuringcare.entity.res.NurseOrderNoResEntity;
import com.tormeria.nuringcare.weight.CusRecyclerView;
import com.tormeria.nuringcare.activity.ht.view.calendarview.Calendar;
import com.tormeria.nuringcare.activity.ht.view.calendarview.DwzCalendarLayout;
import com.tormeria.nuringcare.activity.ht.view.calendarview.DwzCalendarView;
import com.kangxin.common.base.ResponseBody;
import com.kangxin.common.byh.widget.NoDialogObserver;
import com.kangxin.common.widget.ProgressDialogObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class NurseListAdapter extends TaskAdapter {
    /**
     * Assigned in init and read by the month buttons, initRv, postSignDate and the String
     * observer, so all of those rely on init having run first.
     */
    public  DwzCalendarView calendarView;
    private CusRecyclerView mRv;
    private NurseListRvAdapter adapter;
    /**
     * Months in yyyy-MM form whose marked dates have already been requested. The current month is
     * seeded in init because lazy requests it directly, so the month-change listener does not
     * fetch it a second time.
     */
    private List<String> hosPostMonth = new ArrayList<>();
    /**
     * Static, so a single value is shared by every instance. init resets it to false, and it
     * becomes true once the user clicks a day.
     */
    public  static boolean hasSelect = false;
    NurseModule nurseModule = new NurseModuleImpl();

    @Override
    public void init() {
        hasSelect = false;
         calendarView = getVh().getView(DwzCalendarView.class, R.id.calendarView);
        calendarView.setOnMonthChangeListener(new DwzCalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int monthOfYear) {
                // Zero-pads the month so the key has the same yyyy-MM form as hosPostMonth and
                // postSignDate: month 9 gives "09", while month 11 stays "11".
                String month = monthOfYear < 10 ? "0" + monthOfYear : monthOfYear + "";
                getVh().setText(R.id.currentMon, year + "." + month);
                // Request the marked dates of each month only once
                if (!hosPostMonth.contains(year+"-"+ month)) {
                    postSignDate(year + "-" + month);

                    // The month is recorded as soon as the request starts, not when it succeeds,
                    // so revisiting the month never sends a second request.
                    hosPostMonth.add(year+"-"+ month);

                }
            }
        });

        calendarView.setOnCalendarSelectListener(new DwzCalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Only selections reported with isClick true reload the list; any other selection
                // leaves the list unchanged.
                if (isClick) {
                    hasSelect = true;
                    // Builds yyyy-MM-dd with a zero-padded day and month, so day 5 of month 3
                    // becomes year + "-03-05", the same format lazy uses for today.
                    String day = calendar.getDay() < 10 ? "0" + calendar.getDay() : calendar.getDay() + "";

                    String month = calendar.getMonth() < 10 ? "0" + calendar.getMonth() : calendar.getMonth() + "";

                    postList(calendar.getYear() + "-" + month + "-" + day);


                }
            }
        });


        View monthLeft = getVh().getView(R.id.left);

        monthLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calendarView.scrollToPre();
            }
        });


        View monthRight = getVh().getView(R.id.right);

        monthRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calendarView.scrollToNext();
            }
        });


        hosPostMonth.add(TimeUtils.date2String(new Date(), new SimpleDateFormat("yyyy-MM")));

        getVh().setText(R.id.currentMon, TimeUtils.date2String(new Date(), new SimpleDateFormat("yyyy.MM")));
        mRv = getVh().getView(CusRecyclerView.class, R.id.mRv);
        // Must follow the calendarView lookup because initRv registers a view-change listener on
        // it. subscibe comes after it, so the list adapter exists before any list result arrives.
        initRv(getVh());

        subscibe();
    }

    @SuppressLint("CheckResult")
    @Override
    public void lazy() {

        // Starts today's list, the order counts and this month's marked dates, with timers of 0,
        // 500 and 300 ms respectively.
        postList(TimeUtils.date2String(new Date(), new SimpleDateFormat("yyyy-MM-dd")));


        postTime();
        postSignDate(TimeUtils.date2String(new Date(), new SimpleDateFormat("yyyy-MM")));

    }

    @Override
    public void preload() {

    }


    /**
     * Sets up the order list and the expand/collapse control below the calendar. The control's
     * label and arrow follow the calendar's month/week view, and its vertical offset follows the
     * list.
     */
    @SuppressLint({"ClickableViewAccessibility", "NewApi"})
    private void initRv(TaskViewHolder vh) {
        mRv.setLayoutManager(new LinearLayoutManager(vh.getContext()));
        adapter = new NurseListRvAdapter(new ArrayList<>());
        mRv.setAdapter(adapter);
        View controlView  = vh.getView(R.id.controlView);

        // Puts the control into the same state that onViewChange sets for month view when the
        // calendar layout is already expanded: label "收起" and the arrow turned 180 degrees.
        if (vh.getView(DwzCalendarLayout.class, R.id.calendarLayout).isExpand()) {

            TextView contralView = controlView.findViewById(R.id.contralView);
            contralView.setText("收起");
            ImageView contralImgView = controlView.findViewById(R.id.controlArr);
            contralImgView.setRotation(180);
        }

        // Keep the control view following the list while the calendar layout is dragged
        vh.getView(DwzCalendarLayout.class, R.id.calendarLayout).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false leaves the touch event to the calendar layout, which handles it
                // as usual.
                controlView.setTranslationY(mRv.getTranslationY());
                return false;

            }
        });



        // The Float passed back by the list is applied as the control's Y translation, the same
        // value the touch listener copies from mRv.
        mRv.bindListener(new com.kangxin.common.byh.inter.Runnable<Float>() {
            @Override
            public void runnable(Float aFloat) {
                controlView.setTranslationY(aFloat);
            }
        });

      

        calendarView.setOnViewChangeListener(new DwzCalendarView.OnViewChangeListener() {
            @Override
            public void onViewChange(boolean isMonthView) {

                // Month view shows "收起" with the arrow animated to 180 degrees. Week view shows
                // "展开" with the arrow animated back to 0. Both animations run for 300 ms.
                if (isMonthView) {
                    TextView contralView = controlView.findViewById(R.id.contralView);
                    contralView.setText("收起");
                    ImageView contralImgView = controlView.findViewById(R.id.controlArr);
                    contralImgView.animate().rotation(180).setDuration(300).start();
                } else {
                    TextView contralView = controlView.findViewById(R.id.contralView);
                    contralView.setText("展开");
                    ImageView contralImgView = controlView.findViewById(R.id.controlArr);
                    contralImgView.animate().rotation(0).setDuration(300).start();

                }

            }
        });


        controlView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The layout is looked up again on each click, and its current expand state
                // decides whether this click shrinks it or expands it.
                DwzCalendarLayout layout = vh.getView(DwzCalendarLayout.class, R.id.calendarLayout);

                if (layout.isExpand()) {
                    layout.shrink();
                } else {

                    layout.expand();
                }
            }
        });


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Switches to the details page first, then posts the tapped row's
                // offlineServiceOrderId to the details type. The adapter argument is cast to
                // NurseListRvAdapter to reach its rows.
                vh.getShareView().goTo(NurseDetailsAdapter.getOutType());
                Long id = ((NurseListRvAdapter) (adapter)).getData().get(position).getOfflineServiceOrderId();
                vh.getShareView().postData(NurseDetailsAdapter.getOutType(), id);
            }
        });

        // Footer spacer so the last items are not covered by the control view
        mRv.post(new Runnable() {
            @Override
            public void run() {
                // Posted so it runs after layout, when controlView has a measured height. The
                // spacer is twice that height, so a 60 px control gives a 120 px footer.
                Space space = new Space(vh.getContext());
                space.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, controlView.getMeasuredHeight()*2));
                adapter.addFooterView(space);

            }
        });

        // Shown in place of the rows whenever the data list is empty, including before the first
        // response.
        adapter.setEmptyView(R.layout.module_nursing_nurse_empty, mRv);
    }


    /**
     * Registers one observer per posted result type: postTime delivers NurseOrderNoResEntity and
     * postList delivers the ArrayList.
     */
    private void subscibe() {
        subscribe(new TaskObserve<NurseOrderNoResEntity>() {
            @Override
            public void response(TaskViewHolder vh, NurseOrderNoResEntity nurseOrderNoResEntity) {
                // A null count is shown as "0" rather than left blank.
                vh.setText(R.id.waitNum, nurseOrderNoResEntity.getPendingOrderCount() == null ? "0" : nurseOrderNoResEntity.getPendingOrderCount());
                vh.setText(R.id.completeNum, nurseOrderNoResEntity.getCompletedOrderCount() == null ? "0" : nurseOrderNoResEntity.getCompletedOrderCount());
                vh.setText(R.id.completeNumMon, nurseOrderNoResEntity.getCurrentMonthCompletedOrderCount() == null ? "0" : nurseOrderNoResEntity.getCurrentMonthCompletedOrderCount());
            }
        });

        subscribe(new TaskObserve<ArrayList<NurseListResEntity>>() {
            @Override
            public void response(TaskViewHolder vh, ArrayList<NurseListResEntity> nurseListResEntities) {
                adapter.setNewData(nurseListResEntities);
            }
        });

        subscribe(new TaskObserve<String>() {
            @Override
            public void response(TaskViewHolder vh, String s) {
                // The string's content is not used. The list is reloaded for the calendar's
                // currently selected day, with the date built the same way as in onCalendarSelect.
                Calendar calendar = calendarView.getSelectedCalendar();
                String day = calendar.getDay() < 10 ? "0" + calendar.getDay() : calendar.getDay() + "";
                String month = calendar.getMonth() < 10 ? "0" + calendar.getMonth() : calendar.getMonth() + "";
                postList(calendar.getYear() + "-" + month + "-" + day);
            }
        });

    }

    public void postList(String appointmentDate) {

        // Even with a 0 ms delay, the request is started from the timer's scheduler instead of the
        // calling thread. NoDialogObserver means no progress dialog is shown for the list.
        Observable.timer(0, TimeUnit.MILLISECONDS)
                .flatMap(new Function<Long, ObservableSource<ResponseBody<List<NurseListResEntity>>>>() {
                    @Override
                    public ObservableSource<ResponseBody<List<NurseListResEntity>>> apply(Long aLong) throws Exception {
                        return nurseModule.getDoctorOfflineServiceList(appointmentDate);
                    }
                })
                .subscribe(new NoDialogObserver<ResponseBody<List<NurseListResEntity>>>() {
                    @Override
                    public void onNext(ResponseBody<List<NurseListResEntity>> listResponseBody) {

                        // Posted with an ArrayList<NurseListResEntity> type token, which is the
                        // type the list observer in subscibe is declared with.
                        getVh().getShareView().postData(NurseListAdapter.getOutType(), new TypeToken<ArrayList<NurseListResEntity>>() {
                        }.getType(), listResponseBody.getData());

                    }
                });

        // Runs immediately after subscribing and does not wait for the list response.
        getVh().getShareView().preload(NurseDetailsAdapter.getOutType());
    }

    public void postTime() {

        // Delayed by 500 ms. A progress dialog is shown in the view holder's context while the
        // counts load.
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .flatMap(new Function<Long, ObservableSource<ResponseBody<NurseOrderNoResEntity>>>() {
                    @Override
                    public ObservableSource<ResponseBody<NurseOrderNoResEntity>> apply(Long aLong) throws Exception {
                        return nurseModule.getDoctorOfflineServiceOrderNo();
                    }
                })
                .subscribe(new ProgressDialogObserver<ResponseBody<NurseOrderNoResEntity>>() {
                    @Override
                    protected Context attachContext() {
                        return getVh().getContext();
                    }

                    @Override
                    public void onNext(ResponseBody<NurseOrderNoResEntity> nurseOrderNoResEntityResponseBody) {

                        // Posted under this adapter's type and picked up by the
                        // NurseOrderNoResEntity observer, which fills the three count labels.
                        getVh().getShareView().postData(NurseListAdapter.getOutType(), nurseOrderNoResEntityResponseBody.getData());
                    }
                });

    }


    /**
     * ym must be in yyyy-MM form, as built by init, lazy and the month-change listener.
     */
    public void postSignDate(String ym) {
        Observable.timer(300, TimeUnit.MILLISECONDS)
                .flatMap(new Function<Long, ObservableSource<ResponseBody<List<String>>>>() {
                    @Override
                    public ObservableSource<ResponseBody<List<String>>> apply(Long aLong) throws Exception {
                        return nurseModule.getDoctorOfflineServiceOrderDateThisListMonth(ym);
                    }
                }).subscribe(new ProgressDialogObserver<ResponseBody<List<String>>>() {
            @Override
            protected Context attachContext() {
                return getVh().getContext();
            }

            @Override
            public void onNext(ResponseBody<List<String>> listResponseBody) {

                // Dates come as yyyy-MM-dd and are marked on the calendar
                HashMap<String, Calendar> map = new HashMap<>();
                for (
                        String item : listResponseBody.getData())
                {
                    // Each date is split on "-" into year, month and day, so a string ending in
                    // "-03-05" gives month 3 and day 5. Any other format makes parseInt or the
                    // array index throw.
                    int year = Integer.parseInt(item.split("-")[0]);
                    int month = Integer.parseInt(item.split("-")[1]);
                    int day = Integer.parseInt(item.split("-")[2]);
                    Calendar calendar = new Calendar();
                    calendar.setDay(day);
                    calendar.setMonth(month);
                    calendar.setYear(year);
                    // Keyed by calendar.toString(), so a date that appears twice collapses into
                    // one entry.
                    map.put(calendar.toString(), calendar);
                }
                calendarView.addSchemeDate(map);
            }
        });

    }


    @Override
    public int getLayoutId() {
        return R.layout.module_nursing_nurse_list_layout;
    }

    @Override
    public int getType() {
        return getOutType();
    }

    /**
     * Type id 0 is used by getType and as the postData target for this adapter's own results; the
     * details page is reached through NurseDetailsAdapter.getOutType instead.
     */
    public static int getOutType() {
        return 0;
    }
}

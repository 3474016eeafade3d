/*
 * Drives a nurse's visit-schedule page: a month/week calendar above a list of one day's
 * appointments, plus two count tiles that open audit lists. Calendar clicks and the first lazy
 * load call postList, which pushes its response back through the shared view as typed data. The
 * observers registered in subscibe then fill the counts and the list adapter. Month changes call
 * postSignDate at most once per month to mark days that have appointments, and a one-minute Timer
 * redraws the rows through a main-thread Handler until stopTimer cancels it.
 */
package com.tormeria.nuringcare.adapter.ht;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ailiwean.lib.adapter.TaskAdapter;
import com.ailiwean.lib.holder.TaskViewHolder;
import com.ailiwean.lib.observe.TaskObserve;
import com.ailiwean.lib.utils.TypeToken;
import com.blankj.utilcode.util.IntentUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tormeria.nuringcare.R;
import com.tormeria.nuringcare.activity.ht.HtAuditListActivity;
import com.tormeria.nuringcare.activity.ht.NurseAuditActivity;
import com.tormeria.nuringcare.activity.ht.NurseAuditNoHtActivity;
import com.tormeria.nuringcare.activity.ht.imodel.HtModel;
import com.tormeria.nuringcare.activity.ht.view.calendarview.Calendar;
import com.tormeria.nuringcare.activity.ht.view.calendarview.DwzCalendarLayout;
import com.tormeria.nuringcare.activity.ht.view.calendarview.DwzCalendarView;
import com.tormeria.nuringcare.entity.res.ht.AppointmentDetail;
import com.tormeria.nuringcare.entity.res.ht.AppointmentServerDate;
import com.tormeria.nuringcare.entity.res.ht.AppointmentServerList;
import com.tormeria.nuringcare.entity.res.ht.data.AppointmentConditionData;
import com.tormeria.nuringcare.entity.res.ht.data.AppointmentDetailData;
import com.tormeria.nuringcare.entity.res.ht.data.AppointmentServerData;
import com.tormeria.nuringcare.inter.MapNavigateListener;
import com.tormeria.nuringcare.utils.LanlngUtils;
import com.tormeria.nuringcare.weight.CusRecyclerView;
import com.google.gson.Gson;
import com.kangxin.common.base.ResponseBody;
import com.kangxin.common.byh.util.VertifyDataUtil;
import com.kangxin.common.byh.widget.NoDialogObserver;
import com.kangxin.common.widget.ProgressDialogObserver;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.yhaoo.Constants;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class HtNurseListAdapter extends TaskAdapter {

    /**
     * Makes every network request on this page: the day list, the marked days, appointment detail
     * and the communicate toggle.
     */
    HtModel nurseModule = new HtModel();

    private NurseHtListRvAdapter adapter;
    private CusRecyclerView mRv;
    public DwzCalendarView calendarView;
    private TextView waitNum, waitAuditNum;
    /**
     * Year-month keys such as "2024-03" whose marked days were already requested, so scrolling
     * back to a month doesn't fetch it again; the current month is added in init because lazy
     * fetches it.
     */
    private List<String> hosPostMonth = new ArrayList<>();

    /**
     * Static, so it is shared by all instances; init resets it to false and only a user tap on a
     * calendar day sets it true.
     */
    public static boolean hasSelect = false;


    /**
     * Last tapped day as yyyy-MM-dd, written after postList is started; it stays empty until the
     * user taps a day.
     */
    public String selectTime = "";

    /**
     * Runs on its own background thread, so its ticks only send a message and leave view work to
     * mHandler.
     */
    private Timer timer = new Timer();


    /**
     * Bound to the main looper so that the Timer's ticks redraw the list on the UI thread.
     */
    private Handler mHandler;


    @Override
    public int getLayoutId() {
        return R.layout.module_ht_nursing_nurse_list_layout;
    }

    @Override
    public int getType() {
        return getOutType();
    }

    public static int getOutType() {
        return 0;
    }


    /**
     * Wires the calendar, arrows and list, then registers the data observers; only the current
     * month is recorded here, because lazy makes the first requests.
     */
    @Override
    public void init() {

        // First tick after 60 s and then every 60 s; mHandler is built just below, and the null
        // check covers any tick that comes before it exists.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (mHandler != null)
                    mHandler.sendEmptyMessage(0x261);
            }
        }, 60000, 60000);

        mHandler = new Handler(getContext().getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0x261) {
                    if (adapter != null) {
                        // A full redraw with no new request, so rows re-render anything they
                        // compute from the current time.
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        };

        hasSelect = false;

        calendarView = getVh().getView(DwzCalendarView.class, R.id.calendarView);
        calendarView.setOnMonthChangeListener(new DwzCalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // Pads the month to two digits, so 3 becomes "03" and 11 stays "11", giving both
                // the "yyyy.MM" label and the "yyyy-MM" request key.
                String month_;
                if (month < 10)
                    month_ = "0" + month;
                else
                    month_ = month + "";
                getVh().setText(R.id.currentMon, year + "." + (month_));

                // Requests marked days only for months not yet in hosPostMonth, then records the
                // month so it is fetched once per instance.
                if (!hosPostMonth.contains(year + "-" + (month_))) {
                    postSignDate(year + "-" + (month_));
                    hosPostMonth.add(year + "-" + (month_));
                }
            }
        });
        calendarView.setOnCalendarSelectListener(new DwzCalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Only user taps load a list; a selection made by code, with isClick false,
                // changes neither the list nor hasSelect.
                if (isClick) {
                    hasSelect = true;
                    String day, month;
                    // Day and month are padded to two digits, so day 5 of month 9 gives "…-09-05"
                    // in the yyyy-MM-dd form the list request uses.
                    if (calendar.getDay() < 10) {
                        day = "0" + calendar.getDay();
                    } else
                        day = calendar.getDay() + "";

                    if (calendar.getMonth() < 10) {
                        month = "0" + calendar.getMonth();
                    } else
                        month = calendar.getMonth() + "";
                    postList(calendar.getYear() + "-" + month + "-" + day);
                    selectTime = calendar.getYear() + "-" + month + "-" + day;
                }
            }
        });

        View left = getVh().getView(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.scrollToPre();
            }
        });

        View right = getVh().getView(R.id.right);

        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.scrollToNext();
            }
        });
        // Records the current month as already requested, so the month-change callback won't fetch
        // it a second time after lazy does.
        hosPostMonth.add(TimeUtils.date2String(new Date(), new SimpleDateFormat("yyyy-MM")));
        getVh().setText(R.id.currentMon, TimeUtils.date2String(new Date(), new SimpleDateFormat("yyyy.MM")));


        mRv = getVh().getView(CusRecyclerView.class, R.id.mRv);

        DwzCalendarLayout dwzCalendarLayout = getVh().getView(DwzCalendarLayout.class, R.id.calendarLayout);
        // Gives the calendar layout the list as its content view, which it moves while the
        // calendar expands and collapses.
        dwzCalendarLayout.setmContentView(mRv);

        initRv(getVh());
        subscibe();

        mNestedScrollView = getVh().getView(NestedScrollView.class, R.id.mNestedScrollView);
    }

    private NestedScrollView mNestedScrollView;

    @SuppressLint("CheckResult")
    @Override
    public void lazy() {

        // First load once the page is shown: today's appointments and the current month's marked
        // days.
        postList(TimeUtils.date2String(new Date(), new SimpleDateFormat("yyyy-MM-dd")));
        postSignDate(TimeUtils.date2String(new Date(), new SimpleDateFormat("yyyy-MM")));
    }

    @Override
    public void preload() {

    }

    /**
     * Builds the list adapter and its callbacks, the calendar expand/collapse control and the two
     * audit-count tiles.
     */
    @SuppressLint({"ClickableViewAccessibility", "NewApi"})
    private void initRv(TaskViewHolder vh) {
        mRv.setNestedScrollingEnabled(false);
        mRv.setLayoutManager(new LinearLayoutManager(vh.getContext()));
        adapter = new NurseHtListRvAdapter(new ArrayList<>());
        adapter.setMapNavigateListener(new MapNavigateListener() {
            @Override
            public void onItemClick(AppointmentConditionData item) {

            }

            @Override
            public void callPhone(String phone) {
                // An empty number shows a short toast instead of asking for the call permission.
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(getContext(), "号码为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                RxPermissions.getInstance(getContext())
                        .request(Manifest.permission.CALL_PHONE)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {  //用户返回结果在这个方法，参数 aBoolean 为是否授权
                                // The dialer opens only when CALL_PHONE is granted; a refusal does
                                // nothing.
                                if (aBoolean) {
                                    getContext().startActivity(IntentUtils.getCallIntent(phone));
                                }
                            }
                        });
            }

            @Override
            public void navigate(Double lng, Double lat) {
                // Passes the point to the map chooser with latitude before longitude, the reverse
                // of this callback's order.
                LanlngUtils.showBottomDialog(getContext(), lat, lng);
            }

            @Override
            public void communicate(int type, String viewId, int position) {
                // Sends the opposite of the current flag: type 0 is sent as 1, and any other value
                // as 0.
                nurseModule.communication(viewId, type == 0 ? 1 : 0).subscribe(new ProgressDialogObserver<ResponseBody<String>>() {
                    @Override
                    public void onNext(ResponseBody<String> stringResponseBody) {
                        // After success the row's flag is flipped the same way, so a row with type
                        // 0 becomes 1 without reloading the list.
                        int currentType = type;
                        if (currentType == 1) {
                            currentType = 0;
                        } else {
                            currentType = 1;
                        }

                        // A position of -1 means no row to update, so only the server call is
                        // made.
                        if (position != -1) {
                            adapter.getData().get(position).setAppointmentCommunicate(currentType);
                            adapter.notifyItemChanged(position);
                        }
                    }

                    @Override
                    protected Context attachContext() {
                        return getContext();
                    }
                });
            }
        });

        mRv.setAdapter(adapter);


        View controlView = vh.getView(R.id.controlView);

        // Sets the control's label and arrow to match the layout's state at setup, before any
        // view-change callback arrives.
        if (!vh.getView(DwzCalendarLayout.class, R.id.calendarLayout).isExpand()) {
            ((TextView) controlView.findViewById(R.id.contralView)).setText("收起");
            ((ImageView) controlView.findViewById(R.id.controlArr)).setRotation(180);
        }

        vh.getView(DwzCalendarLayout.class, R.id.calendarLayout).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Keeps the expand/collapse control aligned with the list while the calendar is
                // dragged; returning false leaves the touch to the layout.
                controlView.setTranslationY(mRv.getTranslationY());
                return false;
            }
        });

        waitAuditNum = vh.getTv(R.id.waitAuditNum);
        waitNum = vh.getTv(R.id.waitNum);

        // The two tiles open the audit list with type 5 or type 10 as the "type" extra.
        vh.getLl(R.id.lltype5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(vh.getContext(), HtAuditListActivity.class);
                intent.putExtra("type", 5);
                vh.getContext().startActivity(intent);
            }
        });
        vh.getLl(R.id.lltype10).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(vh.getContext(), HtAuditListActivity.class);
                intent.putExtra("type", 10);
                vh.getContext().startActivity(intent);
            }
        });

        // The list reports its vertical offset, and the control is moved by the same amount so it
        // stays attached to the list's top edge.
        mRv.bindListener(new com.kangxin.common.byh.inter.Runnable<Float>() {
            @Override
            public void runnable(Float aFloat) {
                controlView.setTranslationY(aFloat);
            }
        });


        calendarView.setOnViewChangeListener(new DwzCalendarView.OnViewChangeListener() {
            @Override
            public void onViewChange(boolean isMonthView) {
                // Month view shows "收起" with the arrow turned 180 degrees; week view shows "展开"
                // with the arrow at 0, each over 300 ms.
                if (isMonthView) {
                    ((TextView) controlView.findViewById(R.id.contralView)).setText("收起");
                    ((ImageView) controlView.findViewById(R.id.controlArr)).animate().rotation(180).setDuration(300).start();
                } else {
                    ((TextView) controlView.findViewById(R.id.contralView)).setText("展开");
                    ((ImageView) controlView.findViewById(R.id.controlArr)).animate().rotation(0).setDuration(300).start();
                }
            }
        });

        controlView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DwzCalendarLayout dwzCalendarLayout = vh.getView(DwzCalendarLayout.class, R.id.calendarLayout);
                // Toggles the calendar between its expanded and shrunk states.
                if (dwzCalendarLayout.isExpand())
                    dwzCalendarLayout.shrink();
                else
                    dwzCalendarLayout.expand();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's own coordinates go to the detail screen, while the device location, or
                // 0,0 when none is known, goes into the detail request.
                double lat = ((NurseHtListRvAdapter) adapter).getData().get(position).getLatitude();
                double lng = ((NurseHtListRvAdapter) adapter).getData().get(position).getLongitude();

                Location location = LanlngUtils.getLocation(getContext());
                AppointmentDetail nurseDetailReqEntity = new AppointmentDetail();
                nurseDetailReqEntity.setLongitude(location == null ? 0 : location.getLongitude());
                nurseDetailReqEntity.setLatitude(location == null ? 0 : location.getLatitude());
                nurseDetailReqEntity.setViewId(((NurseHtListRvAdapter) adapter).getData().get(position).getAppointmentViewId());

                nurseModule.getDoctorOfflineServiceOrderDetail(nurseDetailReqEntity)
                        .subscribe(new ProgressDialogObserver<ResponseBody<AppointmentDetailData>>() {
                            @Override
                            public void onNext(ResponseBody<AppointmentDetailData> appointmentDetailDataResponseBody) {
                                // Both screens get the same extras: the row's lat and lng and the
                                // fetched detail as JSON under "content"; the Constants flags only
                                // choose the screen.
                                if (Constants.isHt() || Constants.isNDE()) {
                                    Intent intent = new Intent(getContext(), NurseAuditActivity.class);

                                    intent.putExtra("lat", lat);
                                    intent.putExtra("lng", lng);
                                    intent.putExtra("content", new Gson().toJson(appointmentDetailDataResponseBody.getData()));
                                    getContext().startActivity(intent);
                                } else {
                                    Intent intent = new Intent(getContext(), NurseAuditNoHtActivity.class);

                                    intent.putExtra("lat", lat);
                                    intent.putExtra("lng", lng);
                                    intent.putExtra("content", new Gson().toJson(appointmentDetailDataResponseBody.getData()));
                                    getContext().startActivity(intent);
                                }


                            }

                            @Override
                            protected Context attachContext() {
                                return getContext();
                            }
                        });
            }
        });

        DwzCalendarLayout dwzCalendarLayout = vh.getView(DwzCalendarLayout.class, R.id.calendarLayout);
        // Opens the calendar expanded at startup, whatever state the earlier label check saw.
        dwzCalendarLayout.expand();



        // Shown whenever setNewData gets an empty list.
        adapter.setEmptyView(R.layout.module_nursing_nurse_empty, mRv);

    }

    /**
     * Registers one observer per data type; each postData for this task type reaches the observer
     * whose type matches.
     */
    private void subscibe() {
        subscribe(new TaskObserve<AppointmentServerData>() {
            @Override
            public void response(TaskViewHolder vh, AppointmentServerData nurseOrderNoResEntity) {
                // Null counts are shown as "0".
                vh.setText(R.id.waitNum, nurseOrderNoResEntity.getAppointmentServerNum() == null ? "0" : String.valueOf(nurseOrderNoResEntity.getAppointmentServerNum()));
                vh.setText(R.id.waitAuditNum, nurseOrderNoResEntity.getAppointmentAuditNum() == null ? "0" : String.valueOf(nurseOrderNoResEntity.getAppointmentAuditNum()));
            }
        });

        subscribe(new TaskObserve<ArrayList<AppointmentServerData.AppointmentServerListDtoListDTO>>() {
            @Override
            public void response(TaskViewHolder vh, ArrayList<AppointmentServerData.AppointmentServerListDtoListDTO> nurseListResEntities) {
                // Replaces all rows, so the list always shows only the last requested day.
                adapter.setNewData(nurseListResEntities);
            }
        });

        // Any String delivered for this task type reloads the selected day's list; the string
        // itself is not read.
        subscribe(new TaskObserve<String>() {
            @Override
            public void response(TaskViewHolder vh, String s) {

                // Uses the calendar's current selection, tapped or set by code, and pads it the
                // same way as onCalendarSelect.
                Calendar calendar = calendarView.getSelectedCalendar();

                String day, month;
                if (calendar.getDay() < 10) {
                    day = "0" + calendar.getDay();
                } else
                    day = calendar.getDay() + "";

                if (calendar.getMonth() < 10) {
                    month = "0" + calendar.getMonth();
                } else
                    month = calendar.getMonth() + "";
                postList(calendar.getYear() + "-" + month + "-" + day);
            }
        });
    }


    /**
     * Both are read once when the adapter is built, not on each request.
     */
    private String appCode = VertifyDataUtil.getInstance().getAppCode();
    private String doctorId = VertifyDataUtil.getInstance().getDoctorId();

    /**
     * Always asks for page 1 with 10 rows, so at most 10 appointments per day are shown; when no
     * location is known, 0,0 is sent.
     */
    public void postList(String appointmentDate) {
        Location location = LanlngUtils.getLocation(getContext());

        AppointmentServerList nurseListReqEntity = new AppointmentServerList();
        nurseListReqEntity.setAppointmentTime(appointmentDate);
        nurseListReqEntity.setDoctorId(doctorId);
        nurseListReqEntity.setPageIndex(1);
        nurseListReqEntity.setPageSize(10);
        nurseListReqEntity.setLongitude(location == null ? 0 : location.getLongitude());
        nurseListReqEntity.setLatitude(location == null ? 0 : location.getLatitude());

        // The zero-delay timer only starts the chain so the service call is built inside flatMap
        // when the stream is subscribed.
        Observable.timer(0, TimeUnit.MILLISECONDS)
                .flatMap(new Function<Long, Observable<ResponseBody<AppointmentServerData>>>() {
                    @Override
                    public Observable<ResponseBody<AppointmentServerData>> apply(Long aLong) throws Exception {
                        return nurseModule.getDoctorOfflineServiceList(nurseListReqEntity);
                    }
                }).subscribe(new NoDialogObserver<ResponseBody<AppointmentServerData>>() {
            @Override
            public void onNext(ResponseBody<AppointmentServerData> listResponseBody) {
                // When the body or its list is null, nothing is posted, so the counts and rows
                // from the last load stay on screen.
                if (listResponseBody.getData() != null && listResponseBody.getData().getAppointmentServerListDtoList() != null) {
                    // The TypeToken gives the generic list's full type, so it reaches the list
                    // observer and not the counts observer.
                    getVh().getShareView().postData(getOutType(), new TypeToken<ArrayList<AppointmentServerData.AppointmentServerListDtoListDTO>>() {
                            }.getType(),
                            listResponseBody.getData().getAppointmentServerListDtoList());

                    getVh().getShareView().postData(getOutType(), listResponseBody.getData());
                }
            }
        });

        // Runs each time postList is called, right after the request is started, without waiting
        // for its reply.
        getVh().getShareView().preload(HtNurseDetailsAdapter.getOutType());
    }


    /**
     * Expects date as yyyy-MM; the reply marks every listed day on the calendar.
     */
    public void postSignDate(String date) {
        AppointmentServerDate signDateResEntity = new AppointmentServerDate();
        signDateResEntity.setAppointmentYearMonth(date);
        signDateResEntity.setAppCode(appCode);
        signDateResEntity.setDoctorId(doctorId);

        // The request starts 300 ms after subscription.
        Observable.timer(300, TimeUnit.MILLISECONDS)
                .flatMap(new Function<Long, ObservableSource<ResponseBody<List<String>>>>() {
                    @Override
                    public ObservableSource<ResponseBody<List<String>>> apply(Long aLong) throws Exception {
                        return nurseModule.appointmentServerDate(signDateResEntity);
                    }
                }).subscribe(new ProgressDialogObserver<ResponseBody<List<String>>>() {
            @Override
            public void onNext(ResponseBody<List<String>> listResponseBody) {
                HashMap<String, Calendar> stringCalendarHashMap = new HashMap<>();
                // Each entry is split on "-" into year, month and day, so "2024-03-07" marks day 7
                // of month 3; an entry without three integer parts makes the parse throw.
                for (String temp : listResponseBody.getData()) {

                    int year = Integer.parseInt(temp.split("-")[0]);
                    int month = Integer.parseInt(temp.split("-")[1]);
                    int day = Integer.parseInt(temp.split("-")[2]);

                    Calendar calendar = new Calendar();
                    calendar.setDay(day);
                    calendar.setMonth(month);
                    calendar.setYear(year);

                    // Keyed by the Calendar's own string form, and addSchemeDate adds this month's
                    // marks to the calendar.
                    stringCalendarHashMap.put(calendar.toString(), calendar);
                }
                calendarView.addSchemeDate(stringCalendarHashMap);
            }

            @Override
            protected Context attachContext() {
                return getVh().getContext();
            }
        });
    }


    /**
     * A cancelled Timer takes no new tasks, so init must not run again on this instance after this
     * call.
     */
    public void stopTimer() {
        if (timer != null)
            timer.cancel();
    }
}

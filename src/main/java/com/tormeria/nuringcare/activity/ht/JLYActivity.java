/*
 * The activity scans for Bluetooth devices whose advertised name starts with "DSJ", lists them,
 * connects over GATT to the one the user picks, and sends recording and user commands to it
 * through BlueDataViewImp. A status model held in the data binding decides what the left and right
 * buttons do. That model is replaced on scan results, on Bluetooth on/off broadcasts and on
 * EventBus events. Tapping a row stores its address and name for the next connect, and the GATT
 * callback stores the connected handle and starts service discovery. onDestroy stops any
 * recording, closes both GATT handles and unregisters the receiver and the EventBus subscriber.
 */
package com.tormeria.nuringcare.activity.ht;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tormeria.nuringcare.R;
import com.tormeria.nuringcare.activity.ht.bluetooh.BlueDataViewImp;
import com.tormeria.nuringcare.activity.ht.bluetooh.HTConstants;
import com.tormeria.nuringcare.activity.ht.bluetooh.HtBluetoothGattCallback;
import com.tormeria.nuringcare.activity.ht.bluetooh.JKYStatusViewImp;
import com.tormeria.nuringcare.adapter.ht.HtBluetoothDataAdapter;
import com.tormeria.nuringcare.databinding.ActivityHtJlyBinding;
import com.tormeria.nuringcare.entity.res.ht.JLYBean;
import com.tormeria.nuringcare.event.EventModel;
import com.tormeria.nuringcare.utils.HtBluetoothStatusFactory;
import com.kangxin.common.byh.util.VertifyDataUtil;
import com.kangxin.doctor.worktable.dialog.CenterHintDialog;
import com.luck.picture.lib.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/NurCareRouter/module_nuring_care/JLYActivity")
public class JLYActivity extends AppCompatActivity {
    /**
     * Used as a prefix in the GATT callback's log message.
     */
    public String TAG = "JLYActivity";
    private ActivityHtJlyBinding bind;
    /**
     * Created while the activity is constructed, so it posts to that thread's looper; the GATT
     * callback uses it to run service discovery there instead of on the callback's own thread.
     */
    public Handler handler = new Handler(Looper.myLooper());
    private BlueDataViewImp blueDataViewImp;
    private HtBluetoothDataAdapter htBluetoothDataAdapter;
    /**
     * Handed to the adapter as its initial data in onCreate; later reads go through
     * htBluetoothDataAdapter.getData().
     */
    private List<JLYBean> jlyList = new ArrayList<>();
    /**
     * Names already accepted from scan results, used to skip repeat ACTION_FOUND broadcasts. It is
     * cleared before a connect from status "1" and when Bluetooth turns on, and removeName drops
     * one entry so that device can be taken again on the next scan.
     */
    private List<String> mList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    /**
     * mgatt is set by the connection callback; bluetoothGatt holds the return value of the last
     * connectBlue.
     */
    private BluetoothGatt mgatt;
    /**
     * Disconnected and closed before a connect from status "1" and in onDestroy; the reconnect
     * paths for statuses "8", "7" and "6" pass it to closeBlue instead.
     */
    private BluetoothGatt bluetoothGatt;
    private JKYStatusViewImp jkyStatusViewImp;
    /**
     * Read from the "orderId" intent extra in onCreate; event code 5 refuses to send user data
     * while it is empty.
     */
    private String orderId;
    /**
     * Built anew by each connectHint call and dismissed when an event with code 6 arrives.
     */
    private AlertDialog centerHintDialog;
    /**
     * Only the connection-state callback is overridden here; every other GATT callback comes from
     * HtBluetoothGattCallback.
     */
    private HtBluetoothGattCallback bluetoothGattCallback = new HtBluetoothGattCallback() {

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            // Only the connected state is handled, so a disconnect leaves mgatt pointing at the
            // old handle.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                Log.d("benben", TAG + "===成功连接到服务器==" + newState);
                mgatt = gatt;
                handler.post(new Runnable() {
                                 @Override
                                 public void run() {
                                     gatt.discoverServices();
                                 }
                             }
                );
            }
        }
    };

    /**
     * Null until a row is tapped; every connectBlue call uses it as the target address.
     */
    public String mDeviceHardwareAddress;
    /**
     * Holds the last name accepted from a scan, or the tapped row's name if a row was tapped
     * afterwards. It is cleared when Bluetooth turns on and is passed to the status view and to
     * removeName.
     */
    public String blueName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind = DataBindingUtil.setContentView(this, R.layout.activity_ht_jly);
        ARouter.getInstance().inject(this);
        mRecyclerView = findViewById(R.id.mRecyclerView);

        // The model is set before any listener exists, so every button click can read
        // getModel().getStatus() without a null model.
        bind.setModel(HtBluetoothStatusFactory.create().get(this, HTConstants.DEFEATE));
        blueDataViewImp = new BlueDataViewImp();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        // Registered here and unregistered in onDestroy. The receiver field is already initialized
        // because field initializers run before onCreate.
        registerReceiver(receiver, filter);

        bind.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts on jlyList, which is empty at this point; rows are added by the scan
        // receiver.
        htBluetoothDataAdapter = new HtBluetoothDataAdapter(jlyList);
        bind.mRecyclerView.setAdapter(htBluetoothDataAdapter);

        //检查定位权限和蓝牙权限
        blueDataViewImp.checkBluetoothAndLocationPermission(this);
        // Binds the status view helper to the layout binding; onDestroy undoes this with
        // removeBind.
        jkyStatusViewImp = JKYStatusViewImp.bind(bind);


        // A tap marks only the rows whose address matches with status 1 and sets every other row
        // to 0. For example, with rows A, B and C, tapping B gives 0, 1, 0. The tap also remembers
        // B's address and name for the next connect.
        htBluetoothDataAdapter.setOnClickListener(new HtBluetoothDataAdapter.OnClickListener() {
            @Override
            public void detailsView(String address) {
                mDeviceHardwareAddress = address;

                List<JLYBean> data = htBluetoothDataAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getAddress().equals(address)) {
                        data.get(i).setStatus(1);
                        blueName = data.get(i).getName();

                    } else {
                        data.get(i).setStatus(0);
                    }
                }
                htBluetoothDataAdapter.notifyDataSetChanged();

            }
        });

        orderId = getIntent().getStringExtra("orderId");

        // The "connecting" view state and the search animation start at once; the animation is
        // stopped by the first accepted scan result.
        jkyStatusViewImp.startConnect();
        blueDataViewImp.startSerchEquipmentAnim(JLYActivity.this, bind.ivQuan);

        // Registration lets blueStatus receive events on the main thread. It is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
        initListener();


    }

    /**
     * Each click reads the status string of the model as it is at that moment. The same button
     * therefore does different things as scan results and events replace the model.
     */
    public void initListener() {


        bind.tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Status "1" and statuses "7", "5", "4", "6" and "11" reset the model to DEFEATE
                // and search again. Statuses "2", "3" and "10" first ask for confirmation through
                // noConnect, and any other status does nothing.
                if (bind.getModel().getStatus().equals("1")) {
                    //重新搜索设备
                    bind.setModel(HtBluetoothStatusFactory.create().get(JLYActivity.this, HTConstants.DEFEATE));
                    //搜索设备
                    blueDataViewImp.startFindEquipment(JLYActivity.this);
                    bind.rlStartFind.setVisibility(View.VISIBLE);
                    blueDataViewImp.startSerchEquipmentAnim(JLYActivity.this, bind.ivQuan);
                    jkyStatusViewImp.startConnect();

                } else if (bind.getModel().getStatus().equals("2")) {
                    //断开连接
                    noConnect("2");

                } else if (bind.getModel().getStatus().equals("3")) {

                    noConnect("3");

                } else if (bind.getModel().getStatus().equals("10")) {
                    noConnect("10");

                } else if (bind.getModel().getStatus().equals("7")
                        || bind.getModel().getStatus().equals("5")
                        || bind.getModel().getStatus().equals("4")
                        || bind.getModel().getStatus().equals("6")
                        || bind.getModel().getStatus().equals("11")) {

                    //重新搜索设备
                    bind.setModel(HtBluetoothStatusFactory.create().get(JLYActivity.this, HTConstants.DEFEATE));
                    //搜索设备
                    blueDataViewImp.startFindEquipment(JLYActivity.this);
                    bind.rlStartFind.setVisibility(View.VISIBLE);
                    blueDataViewImp.startSerchEquipmentAnim(JLYActivity.this, bind.ivQuan);
                    jkyStatusViewImp.startConnect();

                }

            }
        });


        bind.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing mList lets devices that were already seen be listed again by later
                // scans.
                if (bind.getModel().getStatus().equals("1")) { //连接设备
                    if (mList.size() > 0) {
                        mList.clear();
                    }
                    // Both handles are released before connecting: mgatt, set by the callback, and
                    // bluetoothGatt, returned by the previous connect. This keeps an earlier link
                    // from staying open beside the new one.
                    blueDataViewImp.closeBlue(mgatt);
                    if (null != bluetoothGatt) {
                        bluetoothGatt.disconnect();
                        bluetoothGatt.close();
                    }
                    connectHint();
                    //连接设备
                    bluetoothGatt = blueDataViewImp.connectBlue(JLYActivity.this, mDeviceHardwareAddress, bluetoothGattCallback);


                } else if (bind.getModel().getStatus().equals("2")) {//开始录制


                    blueDataViewImp.startVideo(mgatt);


                } else if (bind.getModel().getStatus().equals("3")) {//完成录像

                    //停止录像
                    ToastUtils.s(JLYActivity.this, "录像已保存");
                    // The toast is shown before the stop command is sent, so it appears even if
                    // closeVideo fails.
                    blueDataViewImp.closeVideo(mgatt);

                } else if (bind.getModel().getStatus().equals("10")) {


                    ToastUtils.s(JLYActivity.this, "录像已保存");
                    blueDataViewImp.closeVideo(mgatt);

                } else if (bind.getModel().getStatus().equals("8")) {//重新连接

                    // Removing the name lets the same device pass the mList check again when it
                    // turns up in a scan. Only bluetoothGatt is closed here before reconnecting to
                    // the stored address.
                    removeName(blueName);
                    blueDataViewImp.closeBlue(bluetoothGatt);
                    connectHint();
                    //连接设备
                    bluetoothGatt = blueDataViewImp.connectBlue(JLYActivity.this, mDeviceHardwareAddress, bluetoothGattCallback);


                } else if (bind.getModel().getStatus().equals("7")
                        || bind.getModel().getStatus().equals("6")) {
                    //连接设备

                    removeName(blueName);
                    blueDataViewImp.closeBlue(bluetoothGatt);
                    connectHint();
                    bluetoothGatt = blueDataViewImp.connectBlue(JLYActivity.this, mDeviceHardwareAddress, bluetoothGattCallback);

                } else if (bind.getModel().getStatus().equals("5")
                        || bind.getModel().getStatus().equals("4")
                        || bind.getModel().getStatus().equals("11")) {//开始录制

                    // Statuses "5", "4" and "11" send the same start command as status "2".
                    blueDataViewImp.startVideo(mgatt);
                }
            }
        });


        // The back image stops the timer and the recording, closes the link and finishes.
        // onDestroy then repeats the close calls inside its try block.
        bind.mTiLinearLayout.getLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                blueDataViewImp.cancelTimer();
                blueDataViewImp.closeVideo(mgatt);
                blueDataViewImp.closeBlue(mgatt);
                finish();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // For request code 708, scanning starts if the adapter reports enabled. Otherwise the
        // model becomes BLUE_NO and the status view shows the failure.
        if (requestCode == 708) {
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

            if (mBluetoothAdapter.isEnabled()) {
                //已开启蓝牙 开启扫描
                blueDataViewImp.startFind(this);
            } else {
                //未开启
                //蓝牙连接失败
                bind.setModel(HtBluetoothStatusFactory.create().get(JLYActivity.this, HTConstants.BLUE_NO));
                jkyStatusViewImp.blueConnectNo();
            }


        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is not inspected, so any result for request code 707 starts the device
        // search.
        if (requestCode == 707) {
            blueDataViewImp.startFindEquipment(this);

        }
    }

    //蓝牙状态变化和发现设备的广播
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();


            // A found device is taken only if its EXTRA_NAME is non-empty, starts with "DSJ" and
            // is not yet in mList.
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {

                //发现新设备
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                String name = intent.getStringExtra(BluetoothDevice.EXTRA_NAME);
                device.getName();
                String deviceHardwareAddress = device.getAddress();
                if (!TextUtils.isEmpty(name)) {
                    if (name.startsWith("DSJ")) {
                        // A first-seen name is recorded in mList and in blueName, the search
                        // animation stops, and the model switches to SB_LIST.
                        if (!mList.contains(name)) {
                            blueName = name;
                            mList.add(name);
                            JLYBean jlyBean = new JLYBean();
                            jlyBean.setName(name);
                            jlyBean.setAddress(deviceHardwareAddress);

                            blueDataViewImp.stopSerchEquipmentAnim(JLYActivity.this, bind.ivQuan);
                            // This check runs before the model is replaced below, so it tests the
                            // status the screen had before the result arrived.
                            if (bind.getModel().getStatus().equals("7")) {

                                jkyStatusViewImp.findList();

                            }
                            bind.setModel(HtBluetoothStatusFactory.create().get(JLYActivity.this, HTConstants.SB_LIST));

                            //去掉相同的bean
                            List<JLYBean> data = htBluetoothDataAdapter.getData();

                            // A second duplicate check on the adapter rows is needed because mList
                            // can be cleared while rows stay. For example, "DSJ01" is listed,
                            // mList is cleared by a connect, and "DSJ01" is found again. It passes
                            // the mList check and updates the model, but no second row is added.
                            boolean save = false;
                            for (int i = 0; i < data.size(); i++) {
                                if (data.get(i).getName().equals(name)) {
                                    save = true;
                                    break;
                                }
                            }

                            if (!save) {
                                //不包含相同name 进行显示
                                htBluetoothDataAdapter.addData(jlyBean);
                            }

                        }
                    }
                }


            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {

                // With no extra the default is 0, which matches neither STATE_OFF nor STATE_ON and
                // falls into the default branch.
                final int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                switch (blueState) {
                    case BluetoothAdapter.STATE_OFF:
                        //蓝牙已关闭
                        bind.setModel(HtBluetoothStatusFactory.create().get(JLYActivity.this, HTConstants.DEFEATE));
                        jkyStatusViewImp.blueClose();
                        break;
                    // Clearing mList and blueName makes devices seen before the power cycle
                    // acceptable again, and the scan restarts.
                    case BluetoothAdapter.STATE_ON:
                        //开启蓝牙
                        mList.clear();
                        blueName = "";
                        bind.setModel(HtBluetoothStatusFactory.create().get(JLYActivity.this, HTConstants.DEFEATE));
                        blueDataViewImp.startSerchEquipmentAnim(JLYActivity.this, bind.ivQuan);
                        blueDataViewImp.startFind(JLYActivity.this);
                        jkyStatusViewImp.blueOpen();
                        break;
                    default:
                        break;
                }
            }

        }
    };

    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs before the try block, so a failure here would skip the closes and the
        // unregistration below.
        jkyStatusViewImp.removeBind();
        // The close calls are wrapped so that a failure here still lets the receiver and EventBus
        // be unregistered below. A recording (status "3" or "10") is stopped before the link is
        // closed.
        try {
            blueDataViewImp.cancelTimer();
            if (bind.getModel().getStatus().equals("3") || bind.getModel().getStatus().equals("10")) {//停止录像
                blueDataViewImp.closeVideo(mgatt);
            }
            blueDataViewImp.closeBlue(mgatt);
            if (null != bluetoothGatt) {
                bluetoothGatt.disconnect();
                bluetoothGatt.close();
            }
        } catch (Exception e) {

        }

        unregisterReceiver(receiver);
        EventBus.getDefault().unregister(this);
    }


    /**
     * Events arrive on the main thread. Code 5 sends the doctor id, the order id and the doctor
     * name over mgatt, but only when orderId is non-empty. For code 6 the message is treated as a
     * status key for the factory.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void blueStatus(EventModel eventModel) {
        if (eventModel.getCode() == 5) {
            if (TextUtils.isEmpty(orderId)) {
                ToastUtils.s(JLYActivity.this, "订单id不能为空");

            } else {
                blueDataViewImp.sendUserId(JLYActivity.this, mgatt, VertifyDataUtil.getInstance().getDoctorId(), orderId, VertifyDataUtil.getInstance().getDocName());
            }
        } else if (eventModel.getCode() == 6) {
            //关闭弹窗
            if (null != centerHintDialog) {
                // Closes the "connecting" dialog from connectHint, if one was shown.
                if (centerHintDialog.isShowing()) {
                    centerHintDialog.dismiss();
                }
            }


            mRecyclerView.setVisibility(View.GONE);
            // Hides and empties the device list, because the statuses reached from here show the
            // connected device instead.
            htBluetoothDataAdapter.setNewData(new ArrayList<>());


            bind.setModel(HtBluetoothStatusFactory.create().get(JLYActivity.this, eventModel.getMsg()));
            // The switch runs on the status of the model just built from the message. Statuses
            // without a case, such as "1", "7" or "8", only get the model update above.
            switch (bind.getModel().getStatus()) {
                case "2":
                    //蓝牙连接成功
                    jkyStatusViewImp.connectSuccess(blueName);
                    break;
                case "3":
                    jkyStatusViewImp.realTimeRecord(blueName);
                    break;
                case "5":
                case "11":
                    blueDataViewImp.toast(JLYActivity.this, HTConstants.blueCall);
                    jkyStatusViewImp.connectSuccess(blueName);
                    break;
                case "4":
                    blueDataViewImp.toast(JLYActivity.this, HTConstants.blueUsb);
                    jkyStatusViewImp.connectSuccess(blueName);
                    break;
                case "6":
                    jkyStatusViewImp.blueCC(blueName);
                    break;
                case "10":
                    jkyStatusViewImp.realTimeRecord(blueName);
                    break;
            }
        }
    }

    //从mList中移除对应name
    public void removeName(String name) {
        // A null or empty name returns early. Otherwise only the first equal entry is removed,
        // which is enough because the scan receiver never adds a name twice.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        mList.remove(name);
    }


    //断开设备连接的确认框

    public void noConnect(String type) {
        // Only the confirm button acts; cancelling leaves the connection and the model unchanged.
        // Type "2" closes the link and restarts the search. Type "3", or any type containing "10",
        // stops the recording first. closeVideo is sent over mgatt before closeBlue closes that
        // same handle.
        CenterHintDialog.with(this)
                .setTitle("提示")
                .setMesssage("确定要断开设备连接吗")
                .setLeftText("取消")
                .setRightText("确定")
                .bindOkClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (type.equals("2")) {
                            //断开连接
                            blueDataViewImp.closeBlue(mgatt);
                            bind.setModel(HtBluetoothStatusFactory.create().get(JLYActivity.this, HTConstants.DEFEATE));
                            //扫描

                            jkyStatusViewImp.startConnect();
                            blueDataViewImp.startSerchEquipmentAnim(JLYActivity.this, bind.ivQuan);
                            blueDataViewImp.startFind(JLYActivity.this);


                        } else if (type.equals("3") || type.contains("10")) {
                            //停止录像后断开连接

                            blueDataViewImp.closeVideo(mgatt);
                            ToastUtils.s(JLYActivity.this, "录像已保存");

                            bind.setModel(HtBluetoothStatusFactory.create().get(JLYActivity.this, HTConstants.DEFEATE));
                            jkyStatusViewImp.startConnect();
                            blueDataViewImp.startSerchEquipmentAnim(JLYActivity.this, bind.ivQuan);

                            //断开连接
                            blueDataViewImp.closeBlue(mgatt);

                            blueDataViewImp.startFind(JLYActivity.this);

                        }
                    }
                }).show();
    }


    //等待连接的提示框
    public void connectHint() {

        // Each call builds a new dialog and overwrites the field, so event code 6 can dismiss only
        // the most recent one.
        centerHintDialog = new AlertDialog.Builder(this, R.style.worktab_AlertDialogStyle).create();
        View rootView = View.inflate(this, R.layout.sign_account_dialog1, null);
        Window dialogWindow = centerHintDialog.getWindow();
        WindowManager m = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // The width is 80 percent of the display width, truncated to an int; for example, 1080
        // pixels gives (int)(864.0) = 864.
        p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        TextView tipsContent = rootView.findViewById(R.id.tips_content);
        TextView tipsTitle = rootView.findViewById(R.id.tips_title);
        tipsTitle.setText("提示");
        tipsContent.setText("      正在连接设备，请稍后...      ");


        TextView mOkBtnView = rootView.findViewById(R.id.mOkBtnView);
        mOkBtnView.setText("确定");
        TextView mSignView = rootView.findViewById(R.id.mSignView);

        mSignView.setText("取消");
        // The cancel view is hidden, and outside touches are disabled further down. The OK button
        // is therefore the dialog's own way to close it, apart from event code 6.
        mSignView.setVisibility(View.GONE);


        mOkBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                centerHintDialog.dismiss();
            }
        });
        mSignView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                centerHintDialog.dismiss();
            }
        });

        centerHintDialog.setCanceledOnTouchOutside(false);
        centerHintDialog.setView(rootView);
        centerHintDialog.show();
        // The adjusted width and height are applied to the window only after show().
        dialogWindow.setAttributes(p);

    }


}

/*
 * Implements BlueDataView on top of Android's default BluetoothAdapter and one GATT connection.
 * Scanning follows the chain checkBluetoothAndLocationPermission, then startFindEquipment, then
 * startFind, and stops early with request code 707 or 708 when permission or an enabled adapter is
 * missing. A Timer restarts discovery every 15 seconds until connectBlue or cancelTimer stops it.
 * Commands are written as text built by HTConstants to characteristics of one service.
 * sendUserIdZL spreads a user id, a name and order id chunks over writes 500 ms apart. The timer
 * and the last connected address are the state shared between calls.
 */
package com.tormeria.nuringcare.activity.ht.bluetooh;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.tormeria.nuringcare.R;
import com.tormeria.nuringcare.activity.ht.bluetooh.HTConstants.USER;
import com.kangxin.common.byh.util.TextUtils;
import com.luck.picture.lib.tools.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

public class BlueDataViewImp implements BlueDataView{

    /**
     * Created with the object, cancelled and set to null by cancelTimer, and recreated by
     * startFind; a cancelled java.util.Timer rejects new tasks, so it is replaced rather than
     * reused.
     */
    private Timer timer = new Timer();
    public String TAG = "BlueDataViewImp";
    /**
     * Address from the last connectBlue call with a non-empty address, returned by
     * getDeviceHardwareAddress.
     */
    private String mDeviceHardwareAddress;

    /**
     * setValue(String) stores the text "0xA8" as character bytes, the same text as
     * HEAD.OPEN_REPLY. If the handle, service or characteristic is missing, nothing is written and
     * nothing is reported, and the boolean from writeCharacteristic, which only says whether the
     * write was started, is ignored.
     */
    @Override
    public void startVideo(BluetoothGatt mgatt) {
        if (mgatt != null) {
            BluetoothGattService service = mgatt.getService(HTConstants.mServiceUUID);
            if (service != null) {
                BluetoothGattCharacteristic characteristic =
                        service.getCharacteristic(HTConstants.mCharacteristicUUID_OPEN);
                if (characteristic != null) {
                    characteristic.setValue("0xA8");
                    mgatt.writeCharacteristic(characteristic);
                }
            }
        }
    }

    /**
     * Same shape as startVideo, writing the text "0xA9" to the close characteristic.
     */
    @Override
    public void closeVideo(BluetoothGatt mgatt) {
        if (mgatt != null) {
            BluetoothGattService service = mgatt.getService(HTConstants.mServiceUUID);
            if (service != null) {
                BluetoothGattCharacteristic characteristic =
                        service.getCharacteristic(HTConstants.mCharacteristicUUID_CLOSE);
                if (characteristic != null) {
                    characteristic.setValue("0xA9");
                    mgatt.writeCharacteristic(characteristic);
                }
            }
        }
    }

    @Override
    public void sendUserId(Activity activity, BluetoothGatt mgatt, String userId, String orderId,String name) {
        sendUserIdZL(activity,mgatt, userId,orderId,name);
    }

    /**
     * Unlike the write methods, this expects a non-null mgatt. readCharacteristic only starts an
     * asynchronous read; the logged boolean says whether it started, and the value itself arrives
     * later through the GATT callback.
     */
    @Override
    public void readServerMessage(BluetoothGatt mgatt) {
        BluetoothGattService service = mgatt.getService(HTConstants.mServiceUUID);
        if (service != null) {
            BluetoothGattCharacteristic characteristic =
                    service.getCharacteristic(HTConstants.mCharacteristicUUID_USERID);
            if (characteristic!=null) {
                boolean readStarted = mgatt.readCharacteristic(characteristic);
                Log.d(TAG, "==========读取消息===" + readStarted);
            }else{
                Log.d(TAG, "==========发送消息失败===");
            }
        }
    }

    /**
     * If the adapter is off, asks the user to turn it on under request code 708 and returns
     * without scanning, leaving the activity to handle that result. Otherwise scanning starts
     * through startFind.
     */
    @Override
    public void startFindEquipment(Activity activity) {
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) { // 检查蓝牙可用性
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            activity.startActivityForResult(enableBtIntent, 708);
        } else {
            startFind(activity);
        }
    }

    @Override
    public BluetoothGatt connectBlue(Context context, String deviceHardwareAddress, HtBluetoothGattCallback htBluetoothGattCallback) {
        Log.d(TAG,"开始连接------->----");
        // An empty address returns null and leaves mDeviceHardwareAddress and the scan timer
        // unchanged.
        if (TextUtils.isEmpty(deviceHardwareAddress)) {
            return null;
        }
        mDeviceHardwareAddress=deviceHardwareAddress;
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(deviceHardwareAddress);
        // 蓝牙连接，第二个参数为是否自动连接
        BluetoothGatt bluetoothGatt = device.connectGatt(context, false, htBluetoothGattCallback, BluetoothDevice.TRANSPORT_LE);
        // connectGatt returns at once and connection state arrives in the callback; cancelTimer
        // then stops the periodic scan and any discovery in progress once the attempt has begun.
        cancelTimer();
        return bluetoothGatt;
    }

    /**
     * Posts to the UI thread, creates a new Timer if cancelTimer released the old one, and
     * schedules startDiscovery after 500 ms and then every 15000 ms. Found devices are reported by
     * the system's discovery broadcasts, not here. Calling this again before cancelTimer adds a
     * second repeating task to the same timer.
     */
    @Override
    public void startFind(Activity activity) {
        Log.d("startFind", "===进来了几次==");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (timer == null) {
                    timer = new Timer();
                }
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        BluetoothAdapter.getDefaultAdapter().startDiscovery(); // 此方法是个异步操作，一般搜索12秒
                    }
                }, 500, 15 * 1000); //延时500ms后执行，15000ms执行一次
            }
        });
    }

    /**
     * cancelDiscovery runs even when there is no timer, so any discovery on the adapter is
     * stopped.
     */
    @Override
    public void cancelTimer() {
        if (timer!=null) {
            timer.cancel();
            timer=null;
        }
        BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
    }

    @Override
    public String getDeviceHardwareAddress() {
        return mDeviceHardwareAddress;
    }

    /**
     * Both coarse and fine location must be granted. If either is missing, both are requested
     * under code 707 and scanning waits for the activity to handle that result; otherwise it goes
     * on to the adapter check.
     */
    @Override
    public void checkBluetoothAndLocationPermission(Activity context) {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            context.requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION}, 707);
        } else {
            startFindEquipment(context); //开始搜索设备
        }
    }

    @Override
    public void startSerchEquipmentAnim(Context context, ImageView imageView) {
        // The linear interpolator keeps the search animation at constant speed.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.blue_start_find);
        // 使用ImageView显示动画
        animation.setInterpolator(new LinearInterpolator());
        imageView.startAnimation(animation);
    }

    @Override
    public void stopSerchEquipmentAnim(Context context, ImageView imageView) {
        // Stops whatever animation startSerchEquipmentAnim started on the view.
        imageView.clearAnimation();
    }

    /**
     * disconnect ends the link and close releases the GATT client, after which this handle cannot
     * be used again; a null handle is ignored.
     */
    @Override
    public void closeBlue(BluetoothGatt mgatt) {
        if (mgatt != null) {
            mgatt.disconnect();
            mgatt.close();
        }
    }

    @Override
    public void toast(Context mainActivity, String type) {
        // DEFEATE and any unknown type reach the empty block and show nothing; "4" (blueUsb) and
        // "5" (blueCall) each show their own message.
        switch (type) {
            case HTConstants.DEFEATE:
            default: {
            }
            break;
            case HTConstants.blueUsb: { //usb连接
                ToastUtils.s(mainActivity, "请先断开USB连接再尝试操作");
            }
            break;
            case HTConstants.blueCall: { //电话拨打
                ToastUtils.s(mainActivity, "请先结束设备通话再尝试操作");
            }
            break;
        }


    }


    /**
     * Sends a user id, a name and the order id in eight-character chunks through one
     * characteristic. Android GATT handles one outstanding operation per connection, so the writes
     * are spaced 500 ms apart on separate threads. Each delayed write runs on the UI thread, where
     * setValue and writeCharacteristic happen back to back on the shared characteristic object. A
     * destroyed activity skips any write still pending. An empty orderId gives a chunk count of 0,
     * so only the id and the name are sent.
     */
    public void sendUserIdZL(Activity activity, BluetoothGatt mgatt, String userId, String orderId, String name) {
        if (mgatt != null) {
            BluetoothGattService service = mgatt.getService(HTConstants.mServiceUUID);
            if (service != null) {
                BluetoothGattCharacteristic characteristic = service.getCharacteristic(HTConstants.mCharacteristicUUID_USERID);
                if (characteristic != null) {
                    int orderIdLength = orderId.length();//订单号字符长度  根据长度去切割字符和判断切割的段数
                    // Ceiling division: for 19 characters mod is 3 and chunkCount is 2 + 1 = 3,
                    // giving chunks [0,8), [8,16) and [16,19).
                    int mod=orderIdLength%8;
                    int chunkCount=orderIdLength / 8+(mod==0?0:1);
                    // 各段数据按延时依次发送
                    characteristic.setValue(HTConstants.sendZL_2(USER.USERID, userId));
                    // The first write goes out at once as "0xb1-" followed by the user id.
                    mgatt.writeCharacteristic(characteristic);
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // 500 ms after the id, the name goes out as "0xb2-" followed by
                                // the name.
                                Thread.sleep(500);
                                if (activity.isDestroyed()) {
                                    return;
                                }
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        characteristic.setValue(HTConstants.sendZL_2(USER.USERNAME, name));
                                        mgatt.writeCharacteristic(characteristic);
                                    }
                                });
                            } catch (Exception e) {

                            }
                        }
                    });
                    thread.start();
                    //以上是名字  以下切割orderId 每段最多8位
                    if(chunkCount>=1) {
                        // Chunk writes follow at 1000, 1500, 2000 and 2500 ms, one per 500 ms step
                        // after the name.
                        Thread thread2 = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(1000);
                                    if (activity.isDestroyed()) {
                                        return;
                                    }
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Every chunk message repeats the total length and the
                                            // chunk count; for a 19-character id the first is
                                            // "0xb3-19-3-" plus characters 0 to 7. Each end index
                                            // is capped at orderIdLength so a short last chunk
                                            // stays in range.
                                            characteristic.setValue(HTConstants.sendZL_4(USER.ORDERID, orderIdLength+"", chunkCount+"",
                                                    orderId.substring(0,  orderIdLength>=8? 8:orderIdLength)));
                                            mgatt.writeCharacteristic(characteristic);
                                        }
                                    });
                                } catch (Exception e) {

                                }
                            }
                        });
                        thread2.start();
                    }
                    // Second chunk: characters 8 up to 16 or the end of the id.
                    if(chunkCount>=2) {
                        Thread thread3 = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(1500);
                                    if (activity.isDestroyed()) {
                                        return;
                                    }
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            characteristic.setValue(HTConstants.sendZL_4(USER.ORDERID, orderIdLength+"", chunkCount+"",
                                                    orderId.substring(8, orderIdLength>=16? 16:orderIdLength)));
                                            mgatt.writeCharacteristic(characteristic);
                                        }
                                    });
                                } catch (Exception e) {

                                }
                            }
                        });
                        thread3.start();
                    }
                    // Third chunk: characters 16 up to 24 or the end of the id.
                    if(chunkCount>=3) {
                        Thread thread4 = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(2000);
                                    if (activity.isDestroyed()) {
                                        return;
                                    }
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            characteristic.setValue(HTConstants.sendZL_4(USER.ORDERID, orderIdLength+"", chunkCount+"",
                                                    orderId.substring(16,  orderIdLength>=24? 24:orderIdLength)));
                                            mgatt.writeCharacteristic(characteristic);
                                        }
                                    });
                                } catch (Exception e) {

                                }
                            }
                        });
                        thread4.start();
                    }
                    // Fourth chunk: characters 24 up to 32 or the end of the id, so the four
                    // blocks cover the first 32 characters.
                    if(chunkCount>=4) {
                        Thread thread5 = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(2500);
                                    if (activity.isDestroyed()) {
                                        return;
                                    }
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            characteristic.setValue(HTConstants.sendZL_4(USER.ORDERID, orderIdLength+"", chunkCount+"",
                                                    orderId.substring(24,  orderIdLength>=32 ? 32 :orderIdLength)));
                                            mgatt.writeCharacteristic(characteristic);
                                        }
                                    });
                                } catch (Exception e) {

                                }
                            }
                        });
                        thread5.start();
                    }

                }
            }
        }
    }

}

package com.tormeria.nuringcare.activity.ht.bluetooh;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tormeria.nuringcare.event.EventModel;

import org.greenrobot.eventbus.EventBus;

/**
 * Relays GATT events to the rest of the app through EventBus. Code 5 means the connection is
 * ready, posted after service discovery. Code 6 means data arrived, with the text in msg.
 */
public class HtBluetoothGattCallback extends BluetoothGattCallback {

    public String TAG_1 = "蓝牙-->";

    /**
     * Bound to the looper of the thread that creates this callback, so it must be created on a
     * thread that has one. Both delayed tasks below run on that thread, not on the thread
     * delivering the GATT callback.
     */
    private Handler handler=new Handler(Looper.myLooper());

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        super.onServicesDiscovered(gatt, status);
        // Runs 500 ms after discovery. If the service is absent, none of the four notifications is
        // enabled. If a single characteristic is absent, only that one is skipped.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                BluetoothGattService service = gatt.getService(HTConstants.mServiceUUID);
                if (service != null) {
                    BluetoothGattCharacteristic characteristic = service.getCharacteristic(HTConstants.mCharacteristicUUID_USERID);
                    BluetoothGattCharacteristic characteristicOpen = service.getCharacteristic(HTConstants.mCharacteristicUUID_OPEN);
                    BluetoothGattCharacteristic characteristiclsoe = service.getCharacteristic(HTConstants.mCharacteristicUUID_CLOSE);
                    BluetoothGattCharacteristic characteristierr = service.getCharacteristic(HTConstants.mCharacteristicUUID_DB);
                    if (characteristic != null) {
                        gatt.setCharacteristicNotification(characteristic, true);
                    }
                    if (characteristicOpen!=null){
                        gatt.setCharacteristicNotification(characteristicOpen,true);
                    }
                    if(characteristiclsoe!=null){
                        gatt.setCharacteristicNotification(characteristiclsoe,true);
                    }
                    if (characteristierr!=null){
                        gatt.setCharacteristicNotification(characteristierr,true);
                    }
                }
            }
        },500);
        //监听连接成功
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventModel eventModel = new EventModel();
                eventModel.setCode(5);
                EventBus.getDefault().post(eventModel);
            }
        },2000);
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        super.onCharacteristicChanged(gatt, characteristic);
        // The raw bytes are decoded with the platform default charset.
        String entity = new String (characteristic.getValue());
        EventModel eventModel = new EventModel();
        eventModel.setMsg(entity);
        eventModel.setCode(6);
        EventBus.getDefault().post(eventModel);
        Log.d("benben","====服务器返回数据=="+new String (characteristic.getValue()));
    }


    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicRead(gatt, characteristic, status);

    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicWrite(gatt, characteristic, status);
    }

}

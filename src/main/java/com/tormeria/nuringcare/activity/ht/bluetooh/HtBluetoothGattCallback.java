/*
 * Connects one GATT session to the app's event bus. When discovery succeeds, a task 500 ms later
 * enables notifications on up to four characteristics of one service and queues their
 * configuration descriptors. Those descriptors are then written one at a time, each
 * onDescriptorWrite starting the next. Separately, a task 2000 ms later posts an EventModel with
 * code 5, and every characteristic change is posted as text with code 6.
 */
package com.tormeria.nuringcare.activity.ht.bluetooh;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tormeria.nuringcare.event.EventModel;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class HtBluetoothGattCallback extends BluetoothGattCallback {

    public String TAG_1 = "蓝牙-->";

    /**
     * Tasks posted here run on the thread that owns this looper, so the descriptor list is both
     * filled and drained on that one thread, never on the binder threads that deliver the
     * callbacks.
     */
    private Handler handler=new Handler(Looper.myLooper());

    /**
     * Configuration descriptors still to be written. Android takes one GATT write at a time, so
     * each finished write starts the next.
     */
    private List<BluetoothGattDescriptor> descriptors = new ArrayList<>();

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        super.onServicesDiscovered(gatt, status);
        // A failed discovery posts nothing, so the connection is not reported as ready.
        if (status != BluetoothGatt.GATT_SUCCESS) {
            return;
        }
        // Runs 500 ms later; if the service is absent, nothing is enabled and no descriptor is
        // queued.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                BluetoothGattService service = gatt.getService(HTConstants.mServiceUUID);
                if (service != null) {
                    BluetoothGattCharacteristic characteristic = service.getCharacteristic(HTConstants.mCharacteristicUUID_USERID);
                    BluetoothGattCharacteristic characteristicOpen = service.getCharacteristic(HTConstants.mCharacteristicUUID_OPEN);
                    BluetoothGattCharacteristic characteristiclsoe = service.getCharacteristic(HTConstants.mCharacteristicUUID_CLOSE);
                    BluetoothGattCharacteristic characteristicDb = service.getCharacteristic(HTConstants.mCharacteristicUUID_DB);
                    // Each of the four characteristics is optional; a missing one is skipped here
                    // and again in the descriptor loop below.
                    if (characteristic != null) {
                        gatt.setCharacteristicNotification(characteristic, true);
                    }
                    if (characteristicOpen!=null){
                        gatt.setCharacteristicNotification(characteristicOpen,true);
                    }
                    if(characteristiclsoe!=null){
                        gatt.setCharacteristicNotification(characteristiclsoe,true);
                    }
                    if (characteristicDb!=null){
                        gatt.setCharacteristicNotification(characteristicDb,true);
                    }
                    // The device sends notifications only once each configuration descriptor is
                    // written.
                    for (BluetoothGattCharacteristic c : new BluetoothGattCharacteristic[]{characteristic, characteristicOpen, characteristiclsoe, characteristicDb}) {
                        // A null characteristic gives a null descriptor, so the queue holds only
                        // existing descriptors, in array order.
                        BluetoothGattDescriptor descriptor = c == null ? null : c.getDescriptor(HTConstants.mDescriptorUUID_CONFIG);
                        if (descriptor != null) {
                            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                            descriptors.add(descriptor);
                        }
                    }
                    // Only the first write starts here; with four descriptors queued, this writes
                    // one and the other three follow from onDescriptorWrite.
                    writeNextDescriptor(gatt);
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
        // Decodes the raw bytes with the platform default charset, so bytes 0x4F 0x4B become "OK".
        String entity = new String (characteristic.getValue());
        EventModel eventModel = new EventModel();
        eventModel.setMsg(entity);
        eventModel.setCode(6);
        EventBus.getDefault().post(eventModel);
        Log.d("benben","====服务器返回数据=="+new String (characteristic.getValue()));
    }


    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        super.onDescriptorWrite(gatt, descriptor, status);
        // Posting keeps list access on the handler thread; status is not checked, so the chain
        // moves on after any write result.
        handler.post(() -> writeNextDescriptor(gatt));
    }

    /**
     * Removes the head before writing it; an empty list makes this a no-op and ends the chain.
     */
    private void writeNextDescriptor(BluetoothGatt gatt) {
        if (!descriptors.isEmpty()) {
            gatt.writeDescriptor(descriptors.remove(0));
        }
    }

    /**
     * Characteristic reads and writes are not acted on here; both callbacks only call the base
     * class.
     */
    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicRead(gatt, characteristic, status);

    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicWrite(gatt, characteristic, status);
    }

}

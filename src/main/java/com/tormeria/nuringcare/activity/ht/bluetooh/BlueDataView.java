/*
 * Declares the Bluetooth operations a screen uses to find, connect to and talk with a device:
 * permission and adapter checks, periodic scanning, a GATT connection, command writes and a read,
 * a search animation and toasts. BlueDataViewImp implements it.
 */
package com.tormeria.nuringcare.activity.ht.bluetooh;

import android.app.Activity;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.widget.ImageView;

public interface BlueDataView {
    void startVideo(BluetoothGatt mgatt);
    void closeVideo(BluetoothGatt mgatt);
    void sendUserId(Activity activity, BluetoothGatt mgatt, String userId,String orderId,String name);
    void readServerMessage(BluetoothGatt mgatt);

    void startFindEquipment(Activity activity);
    /**
     * Returns the GATT handle that the write, read and close methods later take as mgatt.
     */
    BluetoothGatt connectBlue(Context context, String deviceHardwareAddress,HtBluetoothGattCallback htBluetoothGattCallback);

    void startFind(Activity activity);

    void cancelTimer();

    String getDeviceHardwareAddress();

    void checkBluetoothAndLocationPermission(Activity mainActivity);

    void startSerchEquipmentAnim(Context context, ImageView imageView);

    void stopSerchEquipmentAnim(Context context,ImageView imageView);

    void closeBlue(BluetoothGatt mgatt);

    void toast(Context mainActivity, String s);

}

// Stand-in for the Bluetooth LE body-camera recorder "DSJ-A01" (执法记录仪), a device that is not
// rebuilt: it plays the recorder on Robolectric's Bluetooth shadows for JLYActivity.
package host;

import static android.bluetooth.BluetoothGattCharacteristic.PERMISSION_WRITE;
import static android.bluetooth.BluetoothGattCharacteristic.PROPERTY_NOTIFY;
import static android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tormeria.nuringcare.activity.ht.bluetooh.HTConstants;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * A scan finds the recorder, it serves the service and characteristics of HTConstants, keeps each
 * frame written to it and answers with the status frames HtBluetoothStatusFactory reads, on the
 * characteristics whose notifications the app has switched on through their configuration
 * descriptor.
 */
public class Recorder extends BluetoothGattCallback {
    private final BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
    /** The frames written to it, each as the characteristic's short id and the frame. */
    public final List<String> frames = new ArrayList<>();
    /** Its answer to "0xA8": 00 recording, 02 USB in use, 03 on a call. */
    public String state = HTConstants.HEAD.STATUS_00;
    /** The app's link to it. */
    public BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private final Set<UUID> notifying = new HashSet<>();

    public Recorder() {
        BluetoothGattService service = new BluetoothGattService(HTConstants.mServiceUUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (UUID id : new UUID[]{HTConstants.mCharacteristicUUID_USERID, HTConstants.mCharacteristicUUID_OPEN,
                HTConstants.mCharacteristicUUID_CLOSE, HTConstants.mCharacteristicUUID_DB}) {
            BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(id, PROPERTY_WRITE | PROPERTY_NOTIFY, PERMISSION_WRITE);
            characteristic.addDescriptor(new BluetoothGattDescriptor(HTConstants.mDescriptorUUID_CONFIG, PERMISSION_WRITE));
            service.addCharacteristic(characteristic);
        }
        shadowOf(device).setGattConnectionInterceptor(g -> {
            gatt = g;
            notifying.clear();
            app = shadowOf(g).getGattCallback();
            shadowOf(g).setGattCallback(this);
            shadowOf(g).addDiscoverableService(service);
            service.getCharacteristics().forEach(shadowOf(g)::allowCharacteristicNotification);
            shadowOf(g).notifyConnection(device.getAddress());
        });
    }

    /** Lets a running scan find it. */
    public void advertise() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device).putExtra(BluetoothDevice.EXTRA_NAME, "DSJ-A01"));
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
        app.onConnectionStateChange(g, status, newState);
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt g, int status) {
        app.onServicesDiscovered(g, status);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
        if (Arrays.equals(d.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
            notifying.add(d.getCharacteristic().getUuid());
        }
        app.onDescriptorWrite(g, d, status);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
        if (shadowOf(g).isClosed()) {
            return;
        }
        String frame = new String(c.getValue());
        frames.add(c.getUuid().toString().substring(4, 8) + " " + frame);
        String answer = frame.startsWith(HTConstants.USER.ORDERID) ? "0xA7-00"
                : frame.equals("0xA8") ? "0xA8-1-" + state : frame.equals("0xA9") ? "0xA9-1-00" : null;
        if (answer != null && notifying.contains(c.getUuid())) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!shadowOf(g).isClosed()) {
                    c.setValue(answer);
                    app.onCharacteristicChanged(g, c);
                }
            });
        }
    }
}

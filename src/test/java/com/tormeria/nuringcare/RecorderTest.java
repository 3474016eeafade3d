/*
 * Drives JLYActivity, the recorder screen, against the host's Recorder over Bluetooth LE. Before
 * each test the shadow adapter is enabled, location permissions are granted and a new Recorder is
 * made. connect() then waits for the screen to scan, lets the recorder advertise, picks the first
 * listed device and taps connect. Recorder.frames collects what the app writes, in order:
 * connecting always writes three binding frames first, so recording frames are checked from index
 * 3 onwards. Tests set recorder.state before tapping record, and check recorder.gatt for closing
 * on disconnect or leaving.
 */
package com.tormeria.nuringcare;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.kangxin.common.widget.TiLinearLayout;
import com.tormeria.nuringcare.activity.ht.JLYActivity;
import com.tormeria.nuringcare.activity.ht.bluetooh.HTConstants;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import host.Recorder;

/** J36-J38: the body-camera recorder (执法记录仪) over Bluetooth LE, played by the host's stand-in Recorder. */
public class RecorderTest extends JobTest {

    /**
     * This is the default adapter; its shadow decides whether Bluetooth counts as on.
     */
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    private Recorder recorder;

    @Before
    public void phone() {
        // Bluetooth is on by default so the screen can scan at once;
        // bluetoothOffIsAskedForThenSwitchedOn turns it off again.
        shadowOf(adapter).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // A fresh Recorder per test means frames start empty.
        recorder = new Recorder();
    }

    @Test
    public void findConnectAndBindNurseAndOrder() {
        Activity audit = openDetail("A1501");
        assertTrue(texts(audit).contains("记录仪录像"));
        // The llJly row on the detail screen opens JLYActivity for order A1501.
        click(audit.findViewById(R.id.llJly));
        JLYActivity screen = next();
        assertTrue(texts(screen).contains("搜索记录仪"));

        connect(screen);
        // A progress dialog shows while connecting; once connected it must have been dismissed.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("正在连接设备，请稍后..."));
        waitFor(() -> texts(screen).contains("连接成功"));
        // These three frames are written on connecting, in this order; the last one ends with the
        // order id.
        assertEquals(asList("7777 0xb1-1001", "7777 0xb2-李护士", "7777 0xb3-5-1-A1501"), recorder.frames);
        assertTrue(texts(screen).contains("DSJ-A01\n") && texts(screen).endsWith("断开连接\n开始录像\n"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void startAndStopRecording() {
        JLYActivity screen = connected();
        // tvRight toggles recording, while tvLeft disconnects or searches depending on state.
        click(screen.findViewById(R.id.tvRight));
        assertTrue(texts(screen).contains("录像中\n") && texts(screen).endsWith("断开连接\n结束录像\n"));

        click(screen.findViewById(R.id.tvRight));
        assertEquals("录像已保存", toast());
        assertFalse(texts(screen).contains("录像中"));
        assertTrue(texts(screen).endsWith("断开连接\n开始录像\n"));
        // Indexes 3 and 4 are the start and stop frames that follow the three binding frames.
        assertEquals(asList("7778 0xA8", "7779 0xA9"), recorder.frames.subList(3, 5));
    }

    @Test
    public void disconnectSearchAgainAndReconnect() {
        JLYActivity screen = connected();
        // The first connection is kept here, because reconnecting replaces recorder.gatt.
        BluetoothGatt first = recorder.gatt;
        click(screen.findViewById(R.id.tvLeft));
        // Cancelling the confirmation keeps the connection.
        tapInDialog("取消");
        assertTrue(texts(screen).contains("连接成功"));
        click(screen.findViewById(R.id.tvLeft));
        tapInDialog("确定");
        assertTrue(shadowOf(first).isClosed());
        assertTrue(texts(screen).contains("搜索记录仪"));

        // After disconnecting, tvLeft starts a new search, which connect() waits for.
        click(screen.findViewById(R.id.tvLeft));
        connect(screen);
        waitFor(() -> texts(screen).contains("连接成功"));
        // Reconnecting adds three more binding frames and nothing else, giving six in total with
        // the order frame last.
        assertEquals(6, recorder.frames.size());
        assertEquals("7777 0xb3-5-1-A1501", recorder.frames.get(5));
    }

    @Test
    public void disconnectingOrLeavingWhileRecordingSavesTheVideo() {
        JLYActivity screen = connected();
        click(screen.findViewById(R.id.tvRight));
        click(screen.findViewById(R.id.tvLeft));
        tapInDialog("确定");
        // Disconnecting while recording writes the stop frame and shows the saved toast.
        assertEquals("录像已保存", toast());
        assertTrue(shadowOf(recorder.gatt).isClosed() && texts(screen).contains("搜索记录仪"));

        // After a disconnect, tvRight connects again without a new scan; two seconds of looper
        // time let its delayed steps run.
        click(screen.findViewById(R.id.tvRight));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> texts(screen).contains("连接成功"));
        click(screen.findViewById(R.id.tvRight));
        // Leaving through the title bar's back image while recording also writes the stop frame
        // and closes the connection.
        click(((TiLinearLayout) screen.findViewById(R.id.mTiLinearLayout)).getLeftImg());
        assertTrue(screen.isFinishing() && shadowOf(recorder.gatt).isClosed());
        assertEquals(asList("7778 0xA8", "7779 0xA9"), recorder.frames.subList(3, 5));
        assertEquals("7779 0xA9", recorder.frames.get(recorder.frames.size() - 1));

        destroy(screen);
        // A second screen records and is then destroyed without stopping first; the last frame
        // must still be the stop frame.
        JLYActivity other = connected();
        click(other.findViewById(R.id.tvRight));
        assertTrue(texts(other).contains("录像中\n"));
        destroy(other);
        assertEquals("7779 0xA9", recorder.frames.get(recorder.frames.size() - 1));
    }

    @Test
    public void noOrderIdBindsNothing() {
        JLYActivity screen = jly(null);
        connect(screen);
        // A null orderId is refused with a toast, and nothing is written to the recorder.
        waitFor(() -> "订单id不能为空".equals(toast()));
        assertTrue(recorder.frames.isEmpty());
    }

    @Test
    public void bluetoothOffIsAskedForThenSwitchedOn() {
        shadowOf(adapter).setEnabled(false);
        JLYActivity screen = jly("A1501");
        // With Bluetooth off, the screen asks for it to be enabled through startActivityForResult.
        Intent enable = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.getAction());
        shadowOf(screen).receiveResult(enable, Activity.RESULT_CANCELED, null);
        settle();
        assertTrue(texts(screen).contains("蓝牙未开启"));

        shadowOf(adapter).setEnabled(true);
        // The state-changed broadcast with STATE_ON lets the screen start scanning without being
        // reopened.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        settle();
        connect(screen);
        waitFor(() -> texts(screen).contains("连接成功"));
    }

    @Test
    public void recorderOnUsbOrInACallDoesNotRecord() {
        JLYActivity screen = connected();
        // Each status set here makes the record tap end differently: USB refused, call refused,
        // and then recording.
        recorder.state = HTConstants.HEAD.STATUS_02;
        click(screen.findViewById(R.id.tvRight));
        assertEquals("请先断开USB连接再尝试操作", toast());
        // After the USB refusal, the left button reads search again.
        assertTrue(texts(screen).contains("设备USB已连接") && texts(screen).endsWith("重新搜索\n开始录像\n"));

        recorder.state = HTConstants.HEAD.STATUS_03;
        click(screen.findViewById(R.id.tvRight));
        assertEquals("请先结束设备通话再尝试操作", toast());
        assertTrue(texts(screen).contains("设备通话中"));

        recorder.state = HTConstants.HEAD.STATUS_00;
        click(screen.findViewById(R.id.tvRight));
        assertTrue(texts(screen).contains("录像中\n"));
        // The refused taps also write the start frame, so three identical frames follow the
        // binding ones.
        assertEquals(asList("7778 0xA8", "7778 0xA8", "7778 0xA8"), recorder.frames.subList(3, 6));
    }

    /**
     * orderId may be null, and is passed through as given.
     */
    private JLYActivity jly(String orderId) {
        ARouter.getInstance().build("/NurCareRouter/module_nuring_care/JLYActivity").withString("orderId", orderId)
                .navigation(RuntimeEnvironment.getApplication());
        return next();
    }

    private JLYActivity connected() {
        JLYActivity screen = jly("A1501");
        connect(screen);
        waitFor(() -> texts(screen).contains("连接成功"));
        return screen;
    }

    /** The scan finds the recorder, the nurse picks it in the list and taps connect. */
    private void connect(JLYActivity screen) {
        // The test waits for the screen's own scan to be running before the recorder advertises,
        // so that the scan sees it.
        waitFor(adapter::isDiscovering);
        recorder.advertise();
        settle();
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        // The list is measured and laid out by hand, so that its first row exists as a child that
        // can be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        click(list.getChildAt(0));
        assertTrue(texts(screen).contains("DSJ-A01\n") && texts(screen).endsWith("连接设备\n"));
        click(screen.findViewById(R.id.tvRight));
        // Two seconds of looper time let the delayed connection steps run before the caller waits
        // for success.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}

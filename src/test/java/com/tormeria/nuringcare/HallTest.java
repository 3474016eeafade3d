/*
 * Exercises the home screen with its grab hall and service tab. openHall opens it by route and
 * keeps it in hall, which row and list read, so openHall must come first. Tests deliver location
 * permission results by hand through onRequestPermissionsResult with request code 2. They grab and
 * toggle rows, tap calendar days through tapDay and count calendar marks through marks, then check
 * toasts, started intents and the appointment JSON held by server(). Rows are found by any text
 * they show, and list joins everything a list shows.
 */
package com.tormeria.nuringcare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tormeria.nuringcare.activity.ht.NurseAuditActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.stream.IntStream;

/**
 * J7-J15: the Ht entry HtNurseNewActivity (grab hall and service orders) from its route, against
 * the stub server.
 */
public class HallTest extends JobTest {
    /**
     * The home screen from the latest openHall; null until then.
     */
    private Activity hall;

    private Activity openHall() {
        return hall = open("/NurCareRouter/module_nuring_care/HtNurseNewActivity");
    }

    /** The row of the list (hall R.id.mRecyclerView, service R.id.mRv) that shows the text. */
    private View row(int list, String text) {
        // Only laid-out children are searched, so a row off screen must be scrolled into view
        // first.
        RecyclerView rv = hall.findViewById(list);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(text)) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not shown");
    }

    private String list(int list) {
        return texts(hall.findViewById(list));
    }

    @Test
    public void grantingLocationShowsDistancesAndReloads() {
        openHall();
        // Without a location the hall shows 0km distances, and the permission request carries code
        // 2.
        assertTrue(list(R.id.mRecyclerView).contains("#距您 0km武侯区科华路20号"));
        ShadowActivity.PermissionsRequest asked = shadowOf(hall).getLastRequestedPermission();
        assertEquals(2, asked.requestCode);
        location(30.6570, 104.0660);
        // The result arrives with both permissions granted and a location set. The hall then
        // reloads with real distances in both lists.
        hall.onRequestPermissionsResult(2, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        settle();
        assertTrue(list(R.id.mRecyclerView).contains("#距您3.3km武侯区科华路20号"));
        assertTrue(list(R.id.mRv).contains("#距您1.5km锦江区春熙路5号"));
    }

    @Test
    public void deniedLocationSaysWhatIsMissing() {
        openHall();
        hall.onRequestPermissionsResult(2, shadowOf(hall).getLastRequestedPermission().requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("定位权限未开启，无法获取到距离，使用导航", toast());
    }

    @Test
    public void hallLoadsTenAtATimeAndStopsAfterTheLastPage() {
        openHall();
        RecyclerView rv = hall.findViewById(R.id.mRecyclerView);
        // The first page holds ten orders.
        assertEquals(10, rv.getAdapter().getItemCount());
        // Scrolling to the end twice loads the next page and then tries again. The total stops at
        // eleven, so the second page held one order and the later load adds none.
        rv.scrollBy(0, 100000);
        settle();
        rv.scrollBy(0, 100000);
        settle();
        assertEquals(11, rv.getAdapter().getItemCount());
        assertTrue(list(R.id.mRecyclerView).contains(LocalDate.now().plusDays(6) + " 14:00"));
        location(30.6570, 104.0660);
        // Granting location reloads the hall from the first page, back to ten.
        hall.onRequestPermissionsResult(2, shadowOf(hall).getLastRequestedPermission().requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        settle();
        assertEquals(10, rv.getAdapter().getItemCount());
        // Scrolling up and back down lets the end-of-list load fire again after the reload,
        // restoring eleven.
        rv.scrollBy(0, -100000);
        rv.scrollBy(0, 100000);
        settle();
        rv.scrollBy(0, 100000);
        settle();
        assertEquals(11, rv.getAdapter().getItemCount());
        rv.scrollBy(0, -100000);
        // Grabbing the top row, today's 14:00 order, drops it from the hall, leaving ten.
        click(rv.getChildAt(0).findViewById(R.id.tvDradSingle));
        assertEquals(10, rv.getAdapter().getItemCount());
        assertFalse(list(R.id.mRecyclerView).contains(LocalDate.now() + " 14:00"));
    }

    @Test
    public void grabbedOrderLeavesTheHallForMyServiceList() {
        openHall();
        String h1001 = LocalDate.now() + " 14:00";
        // Today's 14:00 order is H1001. Grabbing it moves it from the hall to the service list,
        // raises the pending-audit counter to 3, and records the nurse on the server.
        click(row(R.id.mRecyclerView, h1001).findViewById(R.id.tvDradSingle));
        assertEquals("抢单成功", toast());
        assertFalse(list(R.id.mRecyclerView).contains(h1001));
        assertTrue(list(R.id.mRv).contains("PICC导管维护"));
        assertEquals("3", ((TextView) hall.findViewById(R.id.waitAuditNum)).getText().toString());
        assertEquals("1001", server().appointment("H1001").get("doctorId").getAsString());
        assertEquals("李护士", server().appointment("H1001").get("doctorName").getAsString());
    }

    @Test
    public void grabFailsWhenTakenAndAnEmptyHallSaysSo() throws IOException {
        openHall();
        // Another nurse, doctor 1002, grabs H1001 directly through the HTTP API before the app
        // tries. Reading the input stream sends the request and takes the reply.
        HttpURLConnection other = (HttpURLConnection) new URL(server().baseUrl()
                + "NCEFY/nursing-care/api/v1/appointment/doctor/rob/appointment").openConnection();
        other.setDoOutput(true);
        other.setRequestProperty("Content-Type", "application/json");
        other.getOutputStream().write("{\"appointmentViewId\":\"H1001\",\"doctorId\":1002}".getBytes());
        other.getInputStream().close();
        // The app's grab of the same order is refused, and the server keeps the other nurse.
        click(row(R.id.mRecyclerView, LocalDate.now() + " 14:00").findViewById(R.id.tvDradSingle));
        assertEquals("该预约已被抢", toast());
        assertEquals("1002", server().appointment("H1001").get("doctorId").getAsString());
        assertFalse(list(R.id.mRv).contains("PICC导管维护"));

        RecyclerView rv = hall.findViewById(R.id.mRecyclerView);
        // After the next grab, the taken order is gone from the hall too. Of the eleven orders the
        // paging test saw, ten remain open: this grab plus nine more on the top row clear them,
        // and the empty hall shows only its empty text.
        click(rv.getChildAt(1).findViewById(R.id.tvDradSingle));
        assertFalse(list(R.id.mRecyclerView).contains(LocalDate.now() + " 14:00"));
        for (int i = 0; i < 9; i++) {
            click(rv.getChildAt(0).findViewById(R.id.tvDradSingle));
        }
        assertEquals("暂无可抢的订单", list(R.id.mRecyclerView).trim());
    }

    /** The month grid of the service tab's calendar. */
    private View month() {
        // Takes the second child of calendarView as the month grid.
        return ((ViewGroup) hall.findViewById(R.id.calendarView)).getChildAt(1);
    }

    /** The days the month grid marks, as the dots it draws. */
    private int marks() {
        // Draws the grid onto an off-screen bitmap and counts the circles the shadow canvas
        // recorded, so each dot drawn for a day counts once.
        Canvas canvas = new Canvas(Bitmap.createBitmap(month().getWidth(), month().getHeight(), Bitmap.Config.ARGB_8888));
        month().draw(canvas);
        return shadowOf(canvas).getCirclePaintHistoryCount();
    }

    /** The user taps the day on the month grid (Sunday first). */
    private void tapDay(LocalDate day) {
        // Computes the cell index with Sunday first. DayOfWeek runs from Monday 1 to Sunday 7, and
        // % 7 turns Sunday into 0. For a month starting on a Wednesday, day 10 gives 3 + 9 = 12,
        // which is column 5, row 1.
        int i = day.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + day.getDayOfMonth() - 1;
        // Rows are taken to be as tall as columns are wide, because the same cell size sets y.
        float cell = month().getWidth() / 7f;
        // A lone ACTION_UP at the cell centre, (5.5, 1.5) cells in the example above, serves as
        // the tap.
        month().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, (i % 7 + 0.5f) * cell, (i / 7 + 0.5f) * cell, 0));
        settle();
    }

    @Test
    public void serviceTabShowsMyDayWithCountersMarksAndCountdowns() {
        openHall();
        click(hall.findViewById(R.id.tvServiceOrder));
        LocalDate today = LocalDate.now();
        // Both counters show 2 on the service tab.
        assertEquals("2", ((TextView) hall.findViewById(R.id.waitAuditNum)).getText().toString());
        assertEquals("2", ((TextView) hall.findViewById(R.id.waitNum)).getText().toString());
        LocalDateTime start = today.atTime(16, 0);
        // Duration.toHours truncates, so the row may show this count or one more.
        long hours = Duration.between(LocalDateTime.now(), start).toHours();
        String pressureSore = texts(row(R.id.mRv, "压疮护理"));
        // Before 16:00 the row shows the remaining hours; after that it shows the plain date and
        // time.
        assertTrue(pressureSore, LocalDateTime.now().isBefore(start)
                ? pressureSore.contains(" 16:00(剩余" + hours + "小时") || pressureSore.contains(" 16:00(剩余" + (hours + 1) + "小时")
                : pressureSore.contains(today + " 16:00\n"));
        assertTrue(texts(row(R.id.mRv, "服务中")).contains(today + " 08:00\n"));
        // Marks are expected on those days from four before to two after today that fall in this
        // month. On the 2nd, for example, offsets -4 to -2 fall in the previous month, which
        // leaves 4 dots.
        assertEquals(IntStream.of(-4, -3, -2, -1, 0, 1, 2).filter(d -> today.plusDays(d).getMonth() == today.getMonth()).count(), marks());

        // On the last day of the month the next day is not on this grid, so the day before is
        // tapped and a completed order is expected instead.
        boolean last = today.getDayOfMonth() == today.lengthOfMonth();
        tapDay(today.plusDays(last ? -1 : 1));
        String day = list(R.id.mRv);
        assertTrue(day, day.contains(last ? "已完成" : "留置导尿"));
        // The tapped day's list replaces today's, so the in-service row is gone.
        assertFalse(day.contains("服务中"));
    }

    @Test
    public void htNurseRouteShowsMyServiceOrdersOfTheDay() {
        Activity screen = open("/NurCareRouter/module_nuring_care/HtNurseActivity");
        // Waits until the list text appears rather than asserting right after open.
        waitFor(() -> texts(screen).contains("压疮护理"));
        assertEquals("2", text(screen, R.id.waitNum));
        assertTrue(texts(screen).contains("服务中") && texts(screen).contains(LocalDate.now() + " 08:00"));
    }

    @Test
    public void navigationOpensTheMapAppOrItsStorePage() {
        openHall();
        PackageInfo gaode = new PackageInfo();
        gaode.packageName = "com.autonavi.minimap";
        // With Gaode installed but no location yet, choosing it only shows a toast, and the sheet
        // stays open.
        shadowOf(hall.getPackageManager()).installPackage(gaode);
        click(row(R.id.mRv, "压疮护理").findViewById(R.id.llMapDaoHang));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvGaoDe));
        assertEquals("未获取到当前位置，无法使用导航", toast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Once a location is set, Baidu, which is not installed, leads to its store page. Gaode
        // starts its app with the current location as the start and the row's patient as the
        // destination, and that choice closes the sheet.
        location(30.6570, 104.0660);
        click(row(R.id.mRv, "压疮护理").findViewById(R.id.llMapDaoHang));
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.findViewById(R.id.tvBaiDu));
        assertEquals("market://details?id=com.baidu.BaiduMap", started().getDataString());
        click(sheet.findViewById(R.id.tvGaoDe));
        Intent map = started();
        assertEquals("com.autonavi.minimap", map.getPackage());
        assertTrue(map.getDataString(), map.getDataString().startsWith("amapuri://route/plan/?slat=30.657&slon=104.066&sname=我的位置&dlat=30.655&dlon=104.081&"));
        assertFalse(sheet.isShowing());
    }

    @Test
    public void callFromARowDialsThePatient() {
        // The call permission is granted before the screen opens, so the row's call starts
        // ACTION_CALL with the patient's number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        openHall();
        click(row(R.id.mRv, "压疮护理").findViewById(R.id.llCallPhone));
        Intent dial = started();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13800001003", dial.getDataString());
    }

    @Test
    public void communicatedToggleShowsAndIsHeld() {
        openHall();
        // Each tap on llLike flips the row between communicated and pending, and stores 1 or 0 on
        // the server.
        click(row(R.id.mRv, "伤口换药").findViewById(R.id.llLike));
        assertTrue(texts(row(R.id.mRv, "伤口换药")).contains("已沟通"));
        assertEquals(1, server().appointment("A0501").get("appointmentCommunicate").getAsInt());
        click(row(R.id.mRv, "伤口换药").findViewById(R.id.llLike));
        assertTrue(texts(row(R.id.mRv, "伤口换药")).contains("待沟通"));
        assertEquals(0, server().appointment("A0501").get("appointmentCommunicate").getAsInt());
        // The detail toggle is checked in both the Ht and NoHt detail; each run's two taps leave
        // A1001 communicated and stored as 1.
        for (String isHt : new String[]{"true", "false"}) {
            setting("nursing.isHt", isHt);
            click(row(R.id.mRv, "压疮护理"));
            Activity detail = next();
            click(detail.findViewById(R.id.llCallType));
            click(detail.findViewById(R.id.llCallType));
            assertEquals("已沟通", text(detail, R.id.tvCallType));
            assertEquals(1, server().appointment("A1001").get("appointmentCommunicate").getAsInt());
        }
    }

    @Test
    public void countersOpenThePendingAuditAndPendingServiceLists() {
        openHall();
        // lltype5 opens the pending-audit list. The pending-service list is opened by route with
        // type 10, the status a confirmed appointment gets in the detail tests.
        click(hall.findViewById(R.id.lltype5));
        String audit = texts(next());
        assertTrue(audit, audit.startsWith("待审核\n") && audit.contains("伤口换药") && audit.contains("留置导尿") && !audit.contains("待服务"));
        ARouter.getInstance().build("/NurCareRouter/module_nuring_care/HtAuditListActivity").withInt("type", 10)
                .navigation(RuntimeEnvironment.getApplication());
        String serve = texts(next());
        assertTrue(serve, serve.startsWith("待服务\n") && serve.contains("压疮护理") && serve.contains("伤口换药") && !serve.contains("待审核"));
    }

    @Test
    public void rowsOpenTheAppointmentDetail() {
        openHall();
        click(row(R.id.mRv, "压疮护理"));
        Activity detail = next();
        assertTrue(detail instanceof NurseAuditActivity);
        // A service row passes the patient's latitude to the detail, while a hall row passes the
        // whole appointment as JSON in content.
        assertEquals(30.655, detail.getIntent().getDoubleExtra("lat", 0), 1e-9);
        assertTrue(texts(detail).contains("刘秀兰"));
        click(row(R.id.mRecyclerView, LocalDate.now() + " 14:00"));
        detail = next();
        assertTrue(detail instanceof NurseAuditActivity);
        assertTrue(detail.getIntent().getStringExtra("content").contains("\"appointmentViewId\":\"H1001\""));
        assertTrue(texts(detail).contains("陈明"));
        ((RecyclerView) hall.findViewById(R.id.mRecyclerView)).scrollToPosition(3);
        settle();
        // Scrolling to position 3 first brings the 伤口换药 row into the laid-out children that row
        // searches.
        click(row(R.id.mRecyclerView, "伤口换药"));
        assertTrue(texts(next()).contains("换药包\nX1"));
    }
}

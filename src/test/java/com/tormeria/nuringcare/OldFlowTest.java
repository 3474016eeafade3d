/*
 * Drives the old order list and detail screen of NurseActivity against the stub server's offline
 * orders. It checks both the text the screens show and the order state the server holds
 * afterwards. Each test opens the route through JobTest.open, and detail() taps into a row; the
 * test then clicks buttons, taps dialog buttons and waits on the main looper until the expected
 * text appears. The month calendar has no per-day views to find, so tapDay and marked both work
 * out cell positions from the grid's width: one to send touches, the other to read back where
 * marks are drawn. The nursing.appCode setting switches how an order is finished, either through a
 * summary screen or a confirmation dialog.
 */
package com.tormeria.nuringcare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormeria.nuringcare.activity.NurseCommitNoHtActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/** J1-J6: the old home-visit order flow of NurseActivity against the stub server's orders 9001-9006. */
@Config(qualifiers = "w400dp-h1200dp")
public class OldFlowTest extends JobTest {
    private static final String ROUTE = "/NurCareRouter/module_nuring_care/NurseActivity";
    /**
     * Every expected date, month and marked day is derived from TODAY, so the assertions follow
     * the device clock rather than fixed dates.
     */
    private static final LocalDate TODAY = LocalDate.now();

    @Test
    public void j1_ordersOfChosenDayWithCountersAndMarkedDays() {
        Activity a = open(ROUTE);
        // The completed order is dated yesterday, so the month counter expects 1 only when
        // yesterday is in the current month. On the first day of a month, yesterday falls in the
        // previous month and the expected count is 0.
        waitFor(() -> texts(a).contains("待服务 \n2\n已完成 \n1\n本月完成 \n" + (TODAY.minusDays(1).getMonth() == TODAY.getMonth() ? 1 : 0)));
        String list = texts(a);
        // A row renders as service, status, masked name with sex and age, relation, date plus time
        // slot, and address, with one view per line as texts() joins them.
        assertTrue(list, list.contains("上门换药\n待服务\n张*英 女 78岁\n本人\n" + TODAY + " 09:00-10:00\n市中区人民路12号3栋2单元501"));
        assertTrue(list, list.contains("上门采血\n服务中\n王*国 男 65岁\n父亲\n" + TODAY + " 08:00-09:00"));
        // The grid is expected to mark exactly the days from two before to two after today that
        // fall in this month. For example, on the 30th of a 30-day month only 28, 29 and 30
        // remain.
        Set<Integer> days = IntStream.rangeClosed(-2, 2).mapToObj(TODAY::plusDays).filter(d -> d.getMonth() == TODAY.getMonth())
                .map(LocalDate::getDayOfMonth).collect(Collectors.toSet());
        // Marks only appear once the month's data has come back, so the test waits rather than
        // asserting at once.
        waitFor(() -> days.equals(marked(a)));

        // tapDay turns the grid to the previous month first when yesterday lies there.
        tapDay(a, TODAY.minusDays(1));
        waitFor(() -> texts(a).contains("压疮护理"));
        list = texts(a);
        assertTrue(list, list.contains("压疮护理\n已完成\n刘*兰 女 83岁\n母亲\n" + TODAY.minusDays(1) + " 14:00-15:00"));
        // The day's list is replaced, not appended to, so today's order must be gone.
        assertFalse(list, list.contains("上门换药"));
    }

    @Test
    public void j2_rowOpensOrderDetail() {
        Activity a = detail("上门采血");
        String page = texts(a);
        assertTrue(page, page.contains("服务中\n已服务"));
        assertTrue(page, page.contains("上门采血\n" + TODAY));
        assertTrue(page, page.contains("王*国 男 65岁\n父亲\n13800001002\n拨打电话\n高新区天府大道88号1栋1204\n用户未填写备注\n服务照片"));
        // An order already in service shows only the end button at the bottom of the page, and no
        // start button.
        assertTrue(page, page.endsWith("结束服务\n"));
        assertFalse(page, page.contains("开始服务"));
    }

    @Test
    public void j3_callPatientAfterGrantingPermission() {
        Activity a = detail("上门采血");
        click(a.findViewById(R.id.callPhone));
        // The call button asks for CALL_PHONE at run time; the test reads that request back from
        // the shadow activity to get its code.
        ShadowActivity.PermissionsRequest ask = shadowOf(a).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, ask.requestedPermissions[0]);
        started(); // the system's permission dialog
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Granting the permission does not call the screen back by itself, so the test delivers
        // the result with the request's own code and permissions.
        a.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        settle();
        // Because the earlier started() removed the first queued intent, this call returns the
        // dial intent.
        Intent call = started();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800001002", call.getDataString());
    }

    @Test
    public void j4_startService() {
        Activity a = detail("上门换药");
        click(a.findViewById(R.id.startServer));
        assertTrue(texts(dialog()).contains("请确保您已见到患者并准备开始服务"));
        tap(dialog(), "开始服务");
        waitFor(() -> texts(a).startsWith("服务中\n已服务"));
        assertEquals("开始服务成功", toast());
        // After confirming, the server's order 9001 must hold appointmentStatus 2.
        assertEquals(2, server().offlineOrder(9001).get("appointmentStatus").getAsInt());
        assertTrue(texts(a).endsWith("结束服务\n"));
        // Back returns the same activity from the detail to the list, which then shows the order's
        // new status.
        a.onBackPressed();
        settle();
        assertTrue(texts(a).contains("上门换药\n服务中\n张*英"));
    }

    @Test
    public void j5_addAndDeletePhotos() {
        // The permissions are granted before the screen opens, so adding photos is not held at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        Activity a = detail("上门采血");
        View box = a.findViewById(R.id.imageBox);
        assertTrue(texts(box).contains("1/9"));
        // The add tile is a single TextView whose text is "+", a line break and the label, which
        // is why find matches it as one string. Picking adds three photos, taking the count from 1
        // to 4.
        tap(box, "+\n添加");
        waitFor(() -> photos().size() == 4);
        List<String> urls = photos();
        assertTrue(urls.get(0).endsWith("files/photo1.png"));
        assertTrue(texts(box).contains("4/9"));

        RecyclerView grid = box.findViewById(R.id.imageRv);
        // Deleting child 3 removes the last tile. The remaining server list must equal the first
        // three URLs in their original order.
        click(grid.getChildAt(3).findViewById(R.id.delete));
        waitFor(() -> photos().size() == 3);
        assertEquals("删除成功", toast());
        assertEquals(urls.subList(0, 3), photos());
        assertTrue(texts(box).contains("3/9"));
    }

    @Test
    public void j6_finishWithSummary() {
        Activity a = detail("上门采血");
        click(a.findViewById(R.id.finishServer));
        // Ending service on the default build starts the summary screen, which next() creates.
        NurseCommitNoHtActivity summary = next();
        ((EditText) summary.findViewById(R.id.editTextInput)).setText("采血顺利，按压止血");
        tap(summary.getWindow().getDecorView(), "提交");
        // Submitting a summary closes the summary screen at once, before the detail screen has
        // refreshed.
        assertTrue(summary.isFinishing());
        waitFor(() -> texts(a).startsWith("已完成\n本次护理服务已完成"));
        assertEquals("服务已完成", toast());
        assertEquals(3, server().offlineOrder(9002).get("appointmentStatus").getAsInt());
        assertEquals("采血顺利，按压止血", server().offlineOrder(9002).get("nursingSummary").getAsString());
        String page = texts(a);
        // The finished page ends with the summary heading followed by the text that was typed.
        assertTrue(page, page.contains("结束\n") && page.endsWith("护理小结\n采血顺利，按压止血\n"));
    }

    @Test
    public void j6_finishWithDialog_otherApp() {
        // With appCode HYT, finishing uses a confirmation dialog instead of the summary screen,
        // and the page then shows no summary section.
        setting("nursing.appCode", "HYT");
        Activity a = detail("上门采血");
        click(a.findViewById(R.id.finishServer));
        assertTrue(texts(dialog()).contains("请确保您已见到患者并准备结束服务"));
        tap(dialog(), "结束服务");
        waitFor(() -> texts(a).startsWith("已完成\n本次护理服务已完成"));
        assertEquals("服务已完成", toast());
        assertEquals(3, server().offlineOrder(9002).get("appointmentStatus").getAsInt());
        String page = texts(a);
        assertFalse(page, page.contains("护理小结") || page.contains("结束服务"));
    }

    @Test
    public void dayWithoutOrdersShowsEmptyView() {
        Activity a = open(ROUTE);
        // Three days ahead has no orders; tapDay may turn the grid to the next month first.
        tapDay(a, TODAY.plusDays(3));
        waitFor(() -> texts(a).contains("当日暂无服务订单"));
        assertFalse(texts(a).contains("上门"));
    }

    @Test
    public void finishRefusedWithMessage() {
        Activity a = detail("上门采血");
        click(a.findViewById(R.id.finishServer));
        NurseCommitNoHtActivity summary = next();
        tap(summary.getWindow().getDecorView(), "提交");
        // An empty summary is refused on the phone: the screen stays open and order 9002 keeps
        // status 2.
        assertEquals("请填写护理小结", toast());
        assertFalse(summary.isFinishing());
        assertEquals(2, server().offlineOrder(9002).get("appointmentStatus").getAsInt());
    }

    @Test
    public void serverRefusalIsShownAndOrderReloaded() {
        setting("nursing.appCode", "HYT");
        // Two detail screens are opened on the same order. The second one is stale once the first
        // starts the service, so the server refuses its action and reports the current state in
        // the toast.
        Activity other = detail("上门换药");
        Activity a = detail("上门换药");
        click(other.findViewById(R.id.startServer));
        tap(dialog(), "开始服务");
        waitFor(() -> texts(other).startsWith("服务中"));
        click(a.findViewById(R.id.startServer));
        tap(dialog(), "开始服务");
        // After the refusal, the stale screen reloads the order and shows its real state.
        waitFor(() -> texts(a).startsWith("服务中"));
        assertEquals("当前状态（2）不能进行此操作", toast());

        click(other.findViewById(R.id.finishServer));
        tap(dialog(), "结束服务");
        waitFor(() -> texts(other).startsWith("已完成"));
        click(a.findViewById(R.id.finishServer));
        tap(dialog(), "结束服务");
        waitFor(() -> texts(a).startsWith("已完成"));
        assertEquals("当前状态（3）不能进行此操作", toast());
    }


    /**
     * Each call opens a fresh NurseActivity, so two calls give two independent screens on the same
     * order. It taps the first row whose text starts with the service name, then waits until the
     * phone field is filled to know the detail has loaded.
     */
    private Activity detail(String service) {
        Activity a = open(ROUTE);
        RecyclerView rows = a.findViewById(R.id.mRv);
        waitFor(() -> texts(rows).contains(service));
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).startsWith(service)) {
                click(rows.getChildAt(i));
                waitFor(() -> ((TextView) a.findViewById(R.id.phone)).length() > 0);
                return a;
            }
        }
        throw new AssertionError("no row " + service);
    }

    private View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * Unlike tapInDialog, this searches any root view, and fails with the text as its message when
     * no view shows it.
     */
    private void tap(View root, String text) {
        View view = find(root, text);
        assertTrue(text, view != null);
        click(view);
    }

    /**
     * The order's photos are held on the server as one comma-separated url field.
     */
    private static List<String> photos() {
        return Arrays.asList(server().offlineOrder(9002).get("url").getAsString().split(","));
    }

    private static View month(Activity a) {
        return ((ViewGroup) a.findViewById(R.id.calendarView)).getChildAt(1);
    }

    /** Taps the day on the month grid (Sunday first), turning to its month first. */
    private void tapDay(Activity a, LocalDate day) {
        if (day.getMonth() != TODAY.getMonth()) {
            // Only one turn is made, so the day must lie in this month or an adjacent one.
            click(a.findViewById(day.isBefore(TODAY) ? R.id.left : R.id.right));
        }
        // Cells are treated as square, with width/7 used for both x and y.
        float cell = month(a).getWidth() / 7f;
        // getValue() runs from Monday = 1 to Sunday = 7, so % 7 puts Sunday in column 0. For a
        // month starting on Wednesday, day 10 gives i = 3 + 9 = 12, which is column 5 of row 1.
        int i = day.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + day.getDayOfMonth() - 1;
        // A single ACTION_UP at the centre of the cell is enough for the grid to select the day.
        month(a).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, (i % 7 + .5f) * cell, (i / 7 + .5f) * cell, 0));
        settle();
    }

    /** The days of the current month that the month grid draws a mark under. */
    private static Set<Integer> marked(Activity a) {
        View month = month(a);
        float cell = month.getWidth() / 7f;
        int lead = TODAY.withDayOfMonth(1).getDayOfWeek().getValue() % 7;
        Set<Integer> days = new TreeSet<>();
        // The grid is drawn onto a canvas that overrides drawCircle, so every mark's centre is
        // caught and mapped back to a day.
        month.draw(new Canvas(Bitmap.createBitmap(month.getWidth(), month.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawCircle(float x, float y, float r, Paint paint) {
                // Row times 7 plus column, minus the leading blanks, plus 1. With lead 3, a circle
                // in column 5 of row 1 gives 7 + 5 - 3 + 1 = 10.
                int day = (int) (y / cell) * 7 + (int) (x / cell) - lead + 1;
                // Circles under days of the neighbouring months fall outside 1..lengthOfMonth and
                // are ignored.
                if (day >= 1 && day <= TODAY.lengthOfMonth()) {
                    days.add(day);
                }
            }
        });
        return days;
    }
}

/*
 * Goes from an appointment's detail screen into its medical-waste record list, and from there into
 * the add, edit or view form. It checks toasts, which screens finish, and the records the stub
 * server stores. records() taps the detail row, row() taps a list row, photo() scrolls the image
 * grid to a tile, and addPhotos() taps the "+" tile and then the sheet's gallery entry, which in
 * these tests yields three pictures. Place replaces Geocoder in the tests that enable it, so a
 * location fix resolves to a known address. After a form closes, resume() calls onResume on the
 * list by hand so that it reloads.
 */
package com.tormeria.nuringcare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.location.Address;
import android.location.Geocoder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;


/** J31-J35: the medical-waste records of an appointment, from its detail screen (Ht build). */
public class WasteRecordTest extends JobTest {

    /** The device's geocoder names the place of any fix. */
    @Implements(Geocoder.class)
    public static class Place {
        /**
         * Returns the same single address for any coordinates and ignores max; it is used only in
         * tests annotated with this shadow.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address a = new Address(Locale.CHINA);
            a.setAdminArea("浙江省");
            a.setLocality("杭州市");
            a.setThoroughfare("文三路");
            return Collections.singletonList(a);
        }
    }

    /** Its waste-record list, through the detail screen's row. */
    private Activity records(String appointmentId) throws Exception {
        click(openDetail(appointmentId).findViewById(R.id.layout_waste_dispose));
        return next();
    }

    private Activity row(Activity list, int i) {
        click(((RecyclerView) list.findViewById(R.id.record_list)).getChildAt(i));
        return next();
    }

    /** The photo tile at the position, scrolled into view ("+" tile after the photos). */
    private View photo(Activity screen, int position) {
        RecyclerView photos = screen.findViewById(R.id.image_list);
        // A negative position means the last tile, which is the "+" tile placed after the photos.
        int at = position < 0 ? photos.getAdapter().getItemCount() - 1 : position;
        // A view holder exists only for laid-out positions, so the grid is scrolled and settled
        // before the lookup.
        photos.scrollToPosition(at);
        settle();
        return photos.findViewHolderForAdapterPosition(at).itemView;
    }

    /** "+" tile, camera permission granted, then the sheet's gallery: three photos are picked. */
    private void addPhotos(Activity form) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(photo(form, -1));
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册"));
    }


    private void resume(Activity screen) {
        // This calls the list's onResume through the instrumentation and settles, so whatever the
        // list reloads on resume has arrived before the assertions.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
        settle();
    }

    private static List<String> photos(JsonObject record) {
        List<String> urls = new ArrayList<>();
        // handleImg is a JSON array string of objects with a url. The base URL and "files/" prefix
        // are stripped, leaving names such as u401.png.
        for (JsonElement e : JsonParser.parseString(record.get("handleImg").getAsString()).getAsJsonArray()) {
            urls.add(e.getAsJsonObject().get("url").getAsString().replace(server().baseUrl() + "files/", ""));
        }
        return urls;
    }

    @Test
    public void j31SeeTheRecordsOfAnAppointment() throws Exception {
        Activity list = records("A2001");
        // The expected text is a header, then for each stored record its handleTime, name and
        // role, in the server's order.
        StringBuilder rows = new StringBuilder("医疗废物处理记录\n");
        for (JsonObject r : server().wasteRecords("A2001")) {
            rows.append(r.get("handleTime").getAsString()).append("\n李护士\n护士\n");
        }
        assertEquals(rows.toString(), texts(list));
    }

    @Test
    @Config(shadows = Place.class)
    public void j32AddARecordThenTheNext() throws Exception {
        location(30.27, 120.15);
        click(records("A1501").findViewById(R.id.tv_add_new));
        Activity form = next();
        // The location field joins province, city and street from the shadow geocoder with no
        // separators.
        assertEquals("浙江省杭州市文三路", text(form, R.id.et_location_name));
        type(form, R.id.et_name, "废针头");
        type(form, R.id.et_remark, "利器盒");
        click(form.findViewById(R.id.tv_time));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month argument is zero-based, as DatePicker takes it, so index 0 becomes month 01 in
        // the saved handleTime.
        date.updateDate(2024, 0, 2);
        click(date.getButton(Dialog.BUTTON_POSITIVE));
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 30);
        click(time.getButton(Dialog.BUTTON_POSITIVE));
        addPhotos(form);
        // The add-next button saves the record and opens a fresh, empty form, which next()
        // creates.
        click(form.findViewById(R.id.tv_add_next));

        assertEquals("保存成功", toast());
        assertTrue(form.isFinishing());
        assertEquals("", text(next(), R.id.et_name));
        // The new record follows the existing one at index 0; the server gives it id 404 and names
        // its uploads u401 to u403.
        JsonObject saved = server().wasteRecords("A1501").get(1);
        assertEquals("404", saved.get("id").getAsString());
        assertEquals("2024-01-02 09:30", saved.get("handleTime").getAsString());
        assertEquals("废针头", saved.get("handleName").getAsString());
        assertEquals("浙江省杭州市文三路", saved.get("handlePosition").getAsString());
        assertEquals("利器盒", saved.get("remark").getAsString());
        assertEquals(List.of("u401.png", "u402.png", "u403.png"), photos(saved));
    }

    @Test
    public void j33EditARecord() throws Exception {
        Activity list = records("A1501");
        Activity form = row(list, 0);
        // Row 0 of A1501 opens as an editable form already filled from the stored record.
        assertEquals("采血针回收", text(form, R.id.et_remark));
        type(form, R.id.et_name, "王护士");
        addPhotos(form);
        click(form.findViewById(R.id.tv_commit));

        assertEquals("保存成功", toast());
        assertTrue(form.isFinishing());
        JsonObject saved = server().wasteRecords("A1501").get(0);
        assertEquals("王护士", saved.get("handleName").getAsString());
        assertEquals(List.of("u401.png", "u402.png", "u403.png"), photos(saved));
        resume(list);
        assertTrue(texts(list).contains("王护士"));
    }

    @Test
    public void j34DeleteARecordAfterConfirming() throws Exception {
        Activity list = records("A1501");
        Activity form = row(list, 0);
        click(form.findViewById(R.id.tv_delete));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定删除该条废物处理记录吗", ((TextView) ask.findViewById(R.id.tips_content)).getText().toString());
        // Cancelling the confirmation must leave the record on the server.
        click(ask.findViewById(R.id.tv_cancel));
        assertEquals(1, server().wasteRecords("A1501").size());
        click(form.findViewById(R.id.tv_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));

        assertEquals("删除成功", toast());
        assertTrue(form.isFinishing());
        assertTrue(server().wasteRecords("A1501").isEmpty());
        resume(list);
        // With no records left, the list shows only its header, the empty message and the add
        // button.
        assertEquals("医疗废物处理记录\n无处理记录，点击下方按钮新增记录\n新增处理记录\n", texts(list));
    }

    @Test
    public void j35ViewARecordAndItsPhotos() throws Exception {
        Activity detail = row(records("A2001"), 0);
        String shown = texts(detail);
        assertTrue(shown, shown.contains(server().wasteRecords("A2001").get(0).get("handleTime").getAsString()
                + "\n名称\n李护士\n位置\n护士\n图片\n备注\n针头已放入利器盒\n"));
        // Tapping a photo opens the image viewer, and the photo's full URL is passed in the images
        // extra.
        click(((ViewGroup) photo(detail, 0)).getChildAt(0));
        assertEquals(List.of(server().baseUrl() + "files/photo1.png"), next().getIntent().getStringArrayListExtra("images"));
    }

    @Test
    public void wasteRowOnlyWhileServingOrWhenDoneWithRecords() throws Exception {
        // Neither appointment shows the waste row on its detail screen.
        assertEquals(View.GONE, openDetail("A2002").findViewById(R.id.layout_waste_dispose).getVisibility());
        assertEquals(View.GONE, openDetail("A1001").findViewById(R.id.layout_waste_dispose).getVisibility());
    }

    @Test
    public void readOnlyRecordSaysWhatIsMissing() throws Exception {
        String shown = texts(row(records("A2001"), 1));
        // The second A2001 record has no photos and no remark, so the view reports both as
        // missing.
        assertTrue(shown, shown.endsWith("图片\n未上传\n备注\n未填写\n"));
    }

    @Test
    public void formAsksForTimeNameAndLocationInTurn() throws Exception {
        click(records("A1501").findViewById(R.id.tv_add_new));
        Activity form = next();
        // This test has no location fix, so opening the form reports that locating failed.
        assertEquals("定位失败", toast());
        click(form.findViewById(R.id.tv_commit));
        assertEquals("请填写名称", toast());
        type(form, R.id.et_name, "废针头");
        click(form.findViewById(R.id.tv_add_next));
        assertEquals("请填写位置", toast());
        type(form, R.id.et_location_name, "患者家中");
        // Clearing the time field makes the last check fail. The checks run in the order name,
        // location, time, whichever save button is used.
        type(form, R.id.tv_time, "");
        click(form.findViewById(R.id.tv_commit));
        assertEquals("请填写时间", toast());
        assertFalse(form.isFinishing());
        assertEquals(1, server().wasteRecords("A1501").size());
    }

    @Test
    public void aFailedSaveKeepsTheForm() throws Exception {
        Activity form = row(records("A1501"), 0);
        type(form, R.id.et_name, "王护士");
        // With the server stopped, the save fails and the form stays open; the stored name is left
        // unchanged.
        server().stop();
        click(form.findViewById(R.id.tv_commit));
        assertFalse(form.isFinishing());
        assertEquals("李护士", server().wasteRecords("A1501").get(0).get("handleName").getAsString());
    }

    /** Editing: deleting a kept photo drops it, deleting a newly picked one does not upload it. */
    @Test
    public void editingKeepsOnlyThePhotosLeftShown() throws Exception {
        Activity list = records("A1501");
        Activity form = row(list, 0);
        addPhotos(form);
        click(form.findViewById(R.id.tv_commit));
        resume(list);
        // After the first save the record holds u401 to u403. The second edit shows them at
        // positions 0 to 2, three new picks at 3 to 5, and the "+" tile at 6.
        form = row(list, 0);
        addPhotos(form);
        // Deleting position 4 drops a new pick before upload, and deleting position 0 drops kept
        // u401. Only the two remaining new picks are uploaded, as u404 and u405.
        click(((ViewGroup) photo(form, 4)).getChildAt(1));
        click(((ViewGroup) photo(form, 0)).getChildAt(1));
        click(form.findViewById(R.id.tv_commit));

        assertEquals(List.of("u402.png", "u403.png", "u404.png", "u405.png"), photos(server().wasteRecords("A1501").get(0)));
    }
}

/*
 * Drives the appointment detail screens end to end. Each test opens a detail either through
 * fromList, which taps a row on the home screen's service tab, or through openDetail by view id.
 * It then taps, types and picks photos, and checks both the screen text and what server() holds
 * for that appointment. The rows field keeps the service list from the last fromList call, so a
 * test can look back at it after the detail closes. held, count and assertShows turn server JSON
 * and screen text into values the assertions compare, and setting switches the NoHt variant on
 * before a screen opens.
 */
package com.tormeria.nuringcare;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonElement;
import com.kangxin.common.imageshow.ImgListShowActivity;
import com.kangxin.common.widget.TiLinearLayout;
import com.tormeria.nuringcare.activity.NurseCommitNoHtActivity;
import com.tormeria.nuringcare.activity.ht.NurseAuditNoHtActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The appointment detail screens (J16-J22, J25), Ht and NoHt, against the stub server. */
public class DetailFlowTest extends JobTest {

    /**
     * Service list of the home screen opened by the latest fromList. It is null until fromList
     * runs, and j19 reads it after the detail has finished.
     */
    private RecyclerView rows;

    /** Taps the appointment's row in the service list (tab 服务单) and opens its detail. */
    private Activity fromList(String product) {
        Activity main = open("/NurCareRouter/module_nuring_care/HtNurseNewActivity");
        click(main.findViewById(R.id.tvServiceOrder));
        rows = main.findViewById(R.id.mRv);
        // Only rows the RecyclerView has laid out as children are searched, so a product further
        // down the list is reported as missing.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(product)) {
                click(rows.getChildAt(i));
                return next();
            }
        }
        // The message carries everything the list shows, so a failure tells which rows were there
        // instead.
        throw new AssertionError(product + " not in " + texts(rows));
    }

    private void tap(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    /** Adds photos to a photo box: the gallery stand-in hands back the stubs/gallery files. */
    private void pick(Activity screen, int box) {
        // The permissions are granted before the add tile is tapped, so no permission prompt comes
        // between the tap and the photos. settle runs before the caller reads the box or the
        // server.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        click(find(screen.findViewById(box), "+\n添加"));
        settle();
    }

    /** Taps 提交 in the title bar of a summary screen. */
    private void submit(Activity summary) {
        // The title bar's right text acts as the submit button, so the cast assumes rootTitle is a
        // TiLinearLayout.
        click(((TiLinearLayout) summary.findViewById(R.id.rootTitle)).getRightText());
    }


    private void assertShows(Activity screen, String... parts) {
        // The whole screen text is read once and put into each failure message, so a missing part
        // shows what was on screen.
        String shown = texts(screen);
        for (String part : parts) {
            assertTrue(part + " not in\n" + shown, shown.contains(part));
        }
    }

    private static String held(String id, String key) {
        JsonElement e = server().appointment(id).get(key);
        // An absent key and a JSON null both come back as null, which assertNull uses to check a
        // cleared field. Numbers come back in string form, so a status of 10 compares equal to
        // "10".
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** How many uploaded photos a JSON list of the server holds. */
    private static int count(String photos) {
        // Counts occurrences of files/u. A list with three such entries splits into four pieces,
        // giving 3, and entries without the marker are not counted.
        return photos.split("files/u").length - 1;
    }

    @Test
    public void j16ReviewShowsCardMaterialsCertificatesPatientAndTimes() {
        Activity d = fromList("伤口换药");
        assertShows(d, "待审核\n请审核患者的就医凭证、护理需求等信息", "换药包\nX1\n无菌纱布\nX4", "张桂英 女 78岁",
                "13800001001", "市中区人民路12号", "足部伤口渗液", "10:00开始", "拒绝接单\n确定接单");
        // For this appointment, the detail's mRecyclerView must lay out exactly two items.
        assertEquals(2, ((RecyclerView) d.findViewById(R.id.mRecyclerView)).getChildCount());
    }

    @Test
    public void j17PhotosOpenFullScreen() {
        Activity d = openDetail("A2001");
        assertShows(d, "已完成\n本次护理服务已完成", "09:05:00开始", "10:10:00结束", "伤口清洁换药，渗液减少，嘱保持干燥");
        // The thumbnail of the second photo box is tapped, and the viewer receives the photo path
        // joined to the server's base URL.
        click(d.findViewById(R.id.imageBox_1).findViewById(R.id.auditImageView));
        Activity viewer = next();
        assertTrue(viewer instanceof ImgListShowActivity);
        assertEquals(server().baseUrl() + "files/photo2.png", viewer.getIntent().getStringArrayListExtra("images").get(0));
    }

    @Test
    public void j18AcceptConfirmsTheAppointment() {
        Activity d = fromList("伤口换药");
        tap(d, R.id.startServer);
        // Accepting in the Ht variant goes through a confirmation dialog. The server then records
        // opinion status 1 and appointment status 10, which is the status shown as pending
        // service.
        tapInDialog("接单");
        assertEquals("已确认接单，请按预约时间进行服务", toast());
        assertShows(d, "待服务\n护理服务待开始", "开始服务");
        assertEquals(View.GONE, d.findViewById(R.id.startServer).getVisibility());
        assertEquals("1", held("A0501", "doctorOpinionStatus"));
        assertEquals("10", held("A0501", "appointmentStatus"));
    }

    @Test
    public void noHtAcceptsAnAppointmentPendingAudit() {
        setting("nursing.isHt", "false");
        Activity d = fromList("伤口换药");
        assertShows(d, "待审核", "拒绝接单\n确定接单");
        // Unlike the Ht path, no dialog is tapped here: the single tap already moves the
        // appointment to status 10.
        tap(d, R.id.startServer);
        assertShows(d, "待服务");
        assertEquals(View.GONE, d.findViewById(R.id.startServer).getVisibility());
        assertEquals("10", held("A0501", "appointmentStatus"));
    }

    @Test
    public void j19RefuseWithAReasonClosesTheDetailAndTheListDropsIt() {
        Activity d = fromList("伤口换药");
        tap(d, R.id.finishServer);
        Activity refuse = next();
        assertEquals("拒绝原因", text(refuse, R.id.prTitle));
        type(refuse, R.id.editTextInput, "时间冲突");
        tap(refuse, R.id.prApply);
        // Applying the reason closes both the reason screen and the detail, and the list kept in
        // rows no longer shows the row. On the server the doctor is cleared, the status becomes 5
        // and the reason is stored.
        assertTrue(refuse.isFinishing() && d.isFinishing());
        assertFalse(texts(rows).contains("伤口换药"));
        assertNull(held("A0501", "doctorId"));
        assertEquals("5", held("A0501", "appointmentStatus"));
        assertEquals("时间冲突", held("A0501", "doctorOpinionReason"));
    }

    @Test
    public void j20BeginService() {
        Activity d = fromList("压疮护理");
        tap(d, R.id.beginServer);
        // Beginning adds the end button and both photo boxes to the screen, and moves the server
        // to status 15 with a begin time set.
        tapInDialog("开始服务");
        assertShows(d, "服务中\n已服务", "结束服务", "服务前照片", "服务后照片");
        assertEquals("15", held("A1001", "appointmentStatus"));
        assertNotNull(held("A1001", "appointmentServerBeginTime"));
    }

    @Test
    public void j21UploadAndDeleteArchivePhotos() {
        Activity d = fromList("静脉采血");
        pick(d, R.id.imageBox);
        // The before box shows 4/9 while count finds three uploads, so one photo was in the box
        // beforehand and is not counted. Deleting that first photo brings the box to 3/9 and
        // removes photo1.png, while the three uploads stay.
        assertShows(d, "服务前照片\n*\n4/9");
        assertEquals(3, count(held("A1501", "appointmentArchivesBefore")));
        click(d.findViewById(R.id.imageBox).findViewById(R.id.delete));
        assertShows(d, "服务前照片\n*\n3/9");
        assertFalse(held("A1501", "appointmentArchivesBefore").contains("photo1.png"));
        // Picking into the after box fills only appointmentArchivesAfter; the before list keeps
        // its three uploads.
        pick(d, R.id.imageBox_1);
        assertEquals(3, count(held("A1501", "appointmentArchivesAfter")));
        assertEquals(3, count(held("A1501", "appointmentArchivesBefore")));
    }

    @Test
    public void j22SummaryWithADraftAndPhotos() {
        Activity d = fromList("静脉采血");
        tap(d, R.id.llHlXJ);
        Activity c = next();
        // An empty summary is refused with a toast, and the screen stays open for typing.
        submit(c);
        assertEquals("请填写护理小结", toast());
        type(c, R.id.editTextInput, "采血顺利");
        c.onBackPressed();
        // The pause is driven by hand after back, so the summary screen has gone through onPause
        // before it is opened again and can offer the draft.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(c);
        tap(d, R.id.llHlXJ);
        c = next();
        // Reopening offers the typed draft. Choosing restore brings the text back, so the later
        // submit carries it without typing again.
        tapInDialog("恢复");
        pick(c, R.id.commitImageBox);
        assertEquals(3, count(held("A1501", "nursingSummaryImg")));
        submit(c);
        assertTrue(c.isFinishing());
        assertShows(d, "护理小结\n已填写\n采血顺利\n照片");
        // The detail's summary card shows one image per uploaded photo, three here.
        assertEquals(3, ((RecyclerView) d.findViewById(R.id.imageBoxCommit).findViewById(R.id.imageRv)).getChildCount());
        assertEquals("采血顺利", held("A1501", "appointmentNursingSummary"));
    }

    @Test
    public void j25EndServiceAfterEachCheck() {
        Activity d = fromList("静脉采血");
        // Ending checks its conditions in a fixed order: after-service photos, then the nursing
        // summary, then the pre-service assessment. Each step below meets one check, and the next
        // tap shows the next refusal until the end dialog appears.
        tap(d, R.id.roundServer);
        assertEquals("请上传拍照留档", toast());
        pick(d, R.id.imageBox_1);
        tap(d, R.id.roundServer);
        assertEquals("请填写护理小结", toast());
        tap(d, R.id.llHlXJ);
        Activity c = next();
        submit(c);
        assertEquals("请填写护理小结", toast());
        type(c, R.id.editTextInput, "采血顺利");
        submit(c);
        tap(d, R.id.roundServer);
        assertEquals("请填写护理前评估", toast());
        tap(d, R.id.estimate_layout);
        Activity e = next();
        type(e, R.id.et_content, "生命体征平稳");
        tap(e, R.id.tv_save);
        tap(d, R.id.roundServer);
        tapInDialog("结束服务");
        // Ending sets status 20 and keeps the summary and the three after-service uploads on the
        // server.
        assertShows(d, "已完成\n本次护理服务已完成", "结束", "采血顺利");
        assertEquals("20", held("A1501", "appointmentStatus"));
        assertEquals("采血顺利", held("A1501", "appointmentNursingSummary"));
        assertEquals(3, count(held("A1501", "appointmentArchivesAfter")));
    }

    @Test
    public void noHtBeginUploadSummaryAndEnd() {
        // The setting must be in place before fromList, so that the row opens the NoHt detail
        // class.
        setting("nursing.isHt", "false");
        Activity d = fromList("压疮护理");
        assertTrue(d instanceof NurseAuditNoHtActivity);
        assertShows(d, "待服务", "刘秀兰 女 83岁", "泡沫敷料\nX2");
        // The NoHt detail lists its items without any delete action.
        assertFalse(texts(d.findViewById(R.id.mRecyclerView)).contains("删除"));
        tap(d, R.id.beginServer);
        // The NoHt begin dialog confirms with a different label than the Ht one.
        tapInDialog("出发");
        assertShows(d, "服务中");
        pick(d, R.id.imageBox);
        // With only before-service photos, ending is still refused for missing photos.
        tap(d, R.id.roundServer);
        assertEquals("请上传拍照留档", toast());
        pick(d, R.id.imageBox_1);
        // Once both boxes hold photos, the end tap opens the NoHt summary screen instead of
        // refusing. Submitting that screen completes the appointment with status 20.
        tap(d, R.id.roundServer);
        Activity c = next();
        assertTrue(c instanceof NurseCommitNoHtActivity);
        type(c, R.id.editTextInput, "创面清洁，已换敷料");
        submit(c);
        assertShows(d, "已完成", "创面清洁，已换敷料");
        assertEquals("20", held("A1001", "appointmentStatus"));
        assertEquals("创面清洁，已换敷料", held("A1001", "appointmentNursingSummary"));
        assertEquals(3, count(held("A1001", "appointmentArchivesBefore")));
    }

    @Test
    public void finishedSummaryIsClosedAndAFailedUploadSavesNothing() {
        Activity done = openDetail("A2001");
        // A completed appointment refuses to open its summary.
        tap(done, R.id.llHlXJ);
        assertEquals("订单已完成", toast());
        Activity d = openDetail("A1501");
        // The server stops only after the detail has loaded, so only the photo upload fails, and
        // nothing is stored under appointmentArchivesAfter.
        server().stop();
        pick(d, R.id.imageBox_1);
        assertEquals("上传失败", toast());
        assertNull(held("A1501", "appointmentArchivesAfter"));
    }
}

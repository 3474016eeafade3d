/*
 * Covers the record screens reached from a detail: pre-service assessment, process record, patient
 * case file, history, rating, road-fee refund and satisfaction survey. Each test opens a detail
 * through fromList or through openDetail, acts on the screens that follow, and reads the result
 * back from server() through evaluation or the appointment JSON. fromList finds the
 * ServiceOrderFragment's view and taps the first RecyclerView row whose text holds a patient or
 * product name. Dialogs are reached through dialog(), the latest one ShadowDialog recorded, so
 * each dialog check must come right after the dialog it means has been shown.
 */
package com.tormeria.nuringcare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tormeria.nuringcare.activity.ht.NurseAuditNoHtActivity;
import com.tormeria.nuringcare.fragment.ServiceOrderFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


/** J23, J24, J26-J30: the records, case file, history, rating, road fee and survey of a detail. */
public class DetailRecordsTest extends JobTest {

    /** Today's service list (服务单): taps the row that shows the text and gives its detail. */
    private Activity fromList(String text) {
        FragmentActivity home = open("/NurCareRouter/module_nuring_care/HtNurseNewActivity");
        click(home.findViewById(R.id.tvServiceOrder));
        // The service fragment is looked up among the home screen's fragments after the tab tap,
        // and get() throws if none is attached. The row is then searched within that fragment's
        // own view, not the whole screen.
        click(row(home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ServiceOrderFragment).findFirst().get().getView(), text));
        return next();
    }

    private static View row(View view, String text) {
        // A view counts as a row only when its parent is a RecyclerView. The list itself and the
        // containers above it do not match, even though their text holds the same words.
        if (view.getParent() instanceof RecyclerView && texts(view).contains(text)) {
            return view;
        }
        // A depth-first search in child order returns the first matching row; when no view below
        // holds the text, the result is null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View row = row(((ViewGroup) view).getChildAt(i), text);
            if (row != null) {
                return row;
            }
        }
        return null;
    }


    private static Dialog dialog() {
        // Returns the most recently shown dialog, so a call made before the expected dialog
        // appears sees an older one.
        return ShadowDialog.getLatestDialog();
    }

    private static JsonObject evaluation(String viewId) {
        // Gson's getAsJsonObject gives null while the appointment has no nursingEvaluationDto,
        // which the failed-save test relies on.
        return server().appointment(viewId).getAsJsonObject("nursingEvaluationDto");
    }

    @Test
    public void assessmentFitIsSavedAndUnfitRefundsTheAppointment() {
        Activity detail = fromList("王建国");
        click(detail.findViewById(R.id.estimate_layout));
        Activity estimate = next();
        type(estimate, R.id.et_content, "生命体征平稳");
        click(estimate.findViewById(R.id.tv_save));
        assertTrue(estimate.isFinishing());
        // A saved fit assessment stores the text with serviceFlag 1, and the detail shows it after
        // the fit label.
        assertEquals("生命体征平稳", evaluation("A1501").get("evaluation").getAsString());
        assertEquals(1, evaluation("A1501").get("serviceFlag").getAsInt());
        assertTrue(texts(detail).contains("护理前评估\n已填写\n适合护理/生命体征平稳"));

        click(detail.findViewById(R.id.estimate_layout));
        estimate = next();
        // Reopening shows the saved text, so the assessment can be revised.
        assertEquals("生命体征平稳", text(estimate, R.id.et_content));
        click(estimate.findViewById(R.id.tv_false));
        type(estimate, R.id.et_content, "血压过高");
        click(estimate.findViewById(R.id.tv_save));
        // Saving an unfit assessment first asks, warning that the appointment will lapse. Only
        // confirming with tv_sure stores serviceFlag 0 and moves the appointment to status 30,
        // which the detail shows as cancelled.
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("本次预约将自动失效"));
        click(dialog().findViewById(R.id.tv_sure));
        assertEquals(0, evaluation("A1501").get("serviceFlag").getAsInt());
        assertEquals(30, server().appointment("A1501").get("appointmentStatus").getAsInt());
        assertTrue(texts(detail).startsWith("已取消\n本次护理服务已失效"));
        assertTrue(texts(detail).contains("不适合护理/血压过高"));
    }

    @Test
    public void processRecordIsSavedAndShown() {
        Activity detail = fromList("王建国");
        click(detail.findViewById(R.id.llRecrod));
        Activity record = next();
        type(record, R.id.editTextInput, "采血2管，按压5分钟");
        click(record.findViewById(R.id.prApply));
        assertTrue(record.isFinishing());
        assertEquals("采血2管，按压5分钟", evaluation("A1501").get("processRecord").getAsString());
        assertTrue(texts(detail).contains("护理过程记录\n已填写\n采血2管，按压5分钟"));
    }

    @Test
    public void emptyRecordsAreRefusedAndAFailedSaveKeepsTheScreen() {
        Activity detail = fromList("王建国");
        click(detail.findViewById(R.id.estimate_layout));
        Activity estimate = next();
        // Saving with no text is refused with a toast, and the screen stays open.
        click(estimate.findViewById(R.id.tv_save));
        assertEquals("请填写评估内容", toast());
        assertFalse(estimate.isFinishing());

        click(detail.findViewById(R.id.llRecrod));
        Activity record = next();
        // Whitespace alone counts as empty.
        type(record, R.id.editTextInput, "  ");
        click(record.findViewById(R.id.prApply));
        assertEquals("请填写护理过程记录", toast());

        // With the server stopped, the save fails and the record screen stays. No evaluation
        // object exists afterwards, because neither earlier save went through.
        server().stop();
        type(record, R.id.editTextInput, "采血2管");
        click(record.findViewById(R.id.prApply));
        assertFalse(record.isFinishing());
        assertNull(evaluation("A1501"));
    }

    @Test
    public void patientCaseFileShowsTheServersSickData() {
        Activity detail = fromList("王建国");
        click(detail.findViewById(R.id.llpatientZl));
        Activity file = next();
        // Each field comes from the server's sick data for this patient, and the case list holds
        // one entry.
        assertEquals("冠心病", text(file, R.id.tvCases));
        assertEquals("否", text(file, R.id.tvBF));
        assertEquals("否", text(file, R.id.tvJCContent));
        assertEquals(1, ((RecyclerView) file.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void historyOpensAPastAppointmentThatNavigatesToThePatient() {
        // A current location is set before the detail opens; the navigation check below reads only
        // the destination part of the link.
        location(30.60, 104.00);
        Activity detail = fromList("张桂英");
        click(detail.findViewById(R.id.llNurseHistory));
        Activity history = next();
        assertTrue(texts(history).contains("护士:王护士"));
        // Picks the other nurse's past appointment by searching the whole history window.
        click(row(history.getWindow().getDecorView(), "护士:李护士"));
        Activity past = next();
        String shown = texts(past);
        assertTrue(shown.startsWith("已完成\n本次护理服务已完成\n伤口换药"));
        assertTrue(shown.contains("伤口清洁换药，渗液减少，嘱保持干燥"));
        // The past detail leaves out the patient record section.
        assertFalse(shown.contains("患者护理记录"));

        PackageInfo map = new PackageInfo();
        map.packageName = "com.autonavi.minimap";
        // With the map package installed, the Gaode choice starts its app, and the intent data
        // carries the patient's coordinates as dlat and dlon.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(map);
        click(past.findViewById(R.id.llNavigation));
        click(dialog().findViewById(R.id.tvGaoDe));
        assertTrue(started().getDataString().contains("&dlat=30.657&dlon=104.066&"));
    }

    @Test
    public void rateThePatientAndSeeTheRating() {
        Activity detail = openDetail("A2002");
        click(detail.findViewById(R.id.llEvaluate));
        Activity rate = next();
        assertTrue(texts(rate).contains("刘秀兰"));
        // One left key press on the star bar leaves four stars, the value the server later holds.
        rate.findViewById(R.id.live_star).onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        click(rate.findViewById(R.id.tvChaperonageNo));
        type(rate, R.id.et, "独居，基本配合");
        // Submitting stores the comment together with the doctor id, the patient's name from the
        // appointment, and companyFlag 0 from the no-chaperone choice.
        click(rate.findViewById(R.id.tv_submit));
        JsonObject comment = server().appointment("A2002").getAsJsonObject("doctorCommentDto");
        assertEquals(4, comment.get("star").getAsInt());
        assertEquals(0, comment.get("companyFlag").getAsInt());
        assertEquals("独居，基本配合", comment.get("comment").getAsString());
        assertEquals("1001", comment.get("doctorId").getAsString());
        assertEquals("刘秀兰", comment.get("patientName").getAsString());

        View card = detail.findViewById(R.id.pjNurseCardView);
        // After rating, the rate entry hides and the card starts collapsed. llDown expands it to
        // show the comment and the chaperone text, and the label flips to 收起.
        assertFalse(detail.findViewById(R.id.llEvaluate).isShown());
        assertTrue(texts(card).contains("比较配合\n展开"));
        click(card.findViewById(R.id.llDown));
        assertTrue(texts(card).contains("比较配合\n独居，基本配合\n无陪护\n收起"));
    }

    @Test
    public void roadFeeIsRefundedOnceFromTheNoHtDetail() {
        setting("nursing.isHt", "false");
        // isHt false routes the row to the NoHt detail, and isYC is set true as in the Ht variant
        // below.
        setting("nursing.isYC", "true");
        Activity today = fromList("刘秀兰");
        click(today.findViewById(R.id.llNurseHistory));
        Activity history = next();
        click(row(history.getWindow().getDecorView(), "压疮护理"));
        Activity past = next();
        assertEquals(NurseAuditNoHtActivity.class, past.getClass());
        TextView chip = past.findViewById(R.id.tvTk);
        assertEquals("退还路费", chip.getText().toString());
        click(chip);
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("确认是否退还路费给患者？"));
        click(dialog().findViewById(R.id.mOkBtnView));
        // Confirming stores roadFlag 2 and relabels the chip as refunded.
        assertEquals(2, server().appointment("A2002").get("roadFlag").getAsInt());
        assertEquals("已退还路费", chip.getText().toString());
        // Tapping the refunded chip again shows no new dialog; the latest dialog is still the
        // confirmation seen before.
        Dialog asked = dialog();
        click(chip);
        assertEquals(asked, dialog());
    }

    @Test
    public void roadFeeIsRefundedFromTheHtDetail() {
        setting("nursing.isYC", "true");
        // The same refund from the Ht detail, opened by view id without setting isHt.
        Activity past = openDetail("A2002");
        TextView chip = past.findViewById(R.id.tvTk);
        click(chip);
        click(dialog().findViewById(R.id.mOkBtnView));
        assertEquals(2, server().appointment("A2002").get("roadFlag").getAsInt());
        assertEquals("已退还路费", chip.getText().toString());
    }

    @Test
    public void surveyOpensTheFormPageOfTheTestOrReleaseHost() {
        setting("nursing.isHt", "false");
        // The app code set here appears as appCode in the form link.
        setting("nursing.appCode", "YCRMYY");
        Activity detail = fromList("王建国");
        click(detail.findViewById(R.id.llAskForm));
        // The opened page shows the survey title and the form link. The link is built from
        // appCode, business, the survey id, the patient id and from=doctor.
        assertEquals("居家采血满意度调查\nhttps://mtest.forms-host.example/pages/form/views/index?appCode=YCRMYY"
                + "&business=WJDC&id=WJ1501&patientId=P02&from=doctor\n", texts(next()));
        // Once releaseUrl is set to the test server's base URL, the link moves from the test host
        // to the release host.
        setting("nursing.releaseUrl", server().baseUrl());
        click(detail.findViewById(R.id.llAskForm));
        assertTrue(texts(next()).contains("\nhttps://m.forms-host.example/pages/form/views/index?appCode=YCRMYY&"));
    }
}

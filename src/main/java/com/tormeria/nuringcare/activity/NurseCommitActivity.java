/*
 * Edits the nursing summary of one appointment, combining free text with the image list held by an
 * ImageTimeBoxView. The appointment arrives as JSON in the content extra and prefills both the
 * text and the images, while the before and after extras are passed along on every save. Each
 * image upload or deletion saves the text and images through HtModel.saveAppointmentInfo without
 * closing the screen. The submit button makes the same save, and on a 200 response it posts an
 * EventModel with code 1 and finishes. Unsubmitted text is written to SpUtils as a draft under the
 * record id on pause, and a dialog offers to restore it on the next start.
 */
package com.tormeria.nuringcare.activity;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.GsonUtils;
import com.tormeria.nuringcare.R;
import com.tormeria.nuringcare.activity.ht.imodel.HtModel;
import com.tormeria.nuringcare.entity.res.ht.ImageModel;
import com.tormeria.nuringcare.entity.res.ht.SaveAppointmentInfoModel;
import com.tormeria.nuringcare.entity.res.ht.data.AppointmentDetailData;
import com.tormeria.nuringcare.event.EventModel;
import com.tormeria.nuringcare.utils.SpUtils;
import com.tormeria.nuringcare.weight.ImageTimeBoxView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kangxin.common.base.ResponseBody;
import com.kangxin.common.base.rmvp.BaseActivity;
import com.kangxin.common.byh.util.UploadUtils;
import com.kangxin.common.widget.ProgressDialogObserver;
import com.kangxin.common.widget.TiLinearLayout;
import com.luck.picture.lib.tools.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NurseCommitActivity extends BaseActivity implements TextWatcher {
    private EditText editText;
    private TextView textView;


    private ImageTimeBoxView imageTimeBoxView;
    private AppointmentDetailData appointmentDetailData;
    private boolean isXiaoJie = true;

    /**
     * Caps the counter in tvCommit, which shows 1000 minus the current length, so 40 typed
     * characters show 960.
     */
    public static final int maxLength = 1000;

    public int px = 0;

    /**
     * Trimmed editor text, refreshed by onTextChanged and by the submit click; it is both the
     * draft saved on pause and the text submitted.
     */
    private String content = "";
    private String recordId;
    /**
     * While true, onPause stores no draft. It is set from the XJ extra and becomes true when a
     * submit succeeds.
     */
    private boolean isCommit = false;
    private HtModel htModel = new HtModel();
    public String after, before;
    public static final String XJ = "xiaojie";

    @Override
    public int getContentLayoutId() {
        return R.layout.module_nursing_commit_layout;
    }

    @Override
    public void goStart() {
        String detailJson = getIntent().getStringExtra("content");
        // A missing XJ extra defaults to true, so drafts are stored only when the caller passes
        // false.
        isCommit = getIntent().getBooleanExtra(XJ, true);
        appointmentDetailData = new Gson().fromJson(detailJson, AppointmentDetailData.class);
        px = getResources().getDisplayMetrics().heightPixels;
        recordId = getIntent().getStringExtra("id");

        after = getIntent().getStringExtra("after");
        before = getIntent().getStringExtra("before");
        TiLinearLayout tiLinearLayout = findViewById(R.id.rootTitle);
        TextView rightTextview = tiLinearLayout.getRightText();
        imageTimeBoxView = findViewById(R.id.commitImageBox);
        imageTimeBoxView.setVisibility(View.VISIBLE);
        // The stored image list is a JSON array of ImageModel and is parsed only when the field is
        // non-empty.
        if (!(TextUtils.isEmpty(appointmentDetailData.getNursingSummaryImg()))) {
            List<ImageModel> list = GsonUtils.fromJson(appointmentDetailData.getNursingSummaryImg(), new TypeToken<List<ImageModel>>() {
            }.getType());
            imageTimeBoxView.setDefault(list);
        }


        tiLinearLayout.getLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rightTextview.setText("提交");
        rightTextview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the editor at click time because the prefill does not update content, so
                // an unedited summary would otherwise look empty.
                content = editText.getText().toString().trim();
                sendCommit();
            }
        });

        editText = findViewById(R.id.editTextInput);

        textView = findViewById(R.id.tvCommit);

        editText.setText(TextUtils.isEmpty(appointmentDetailData.getAppointmentNursingSummary()) ? "" : appointmentDetailData.getAppointmentNursingSummary());

        editText.requestFocus();

        // The watcher is attached after the prefill, so setText above changes neither content nor
        // the counter; later edits and a restored draft do.
        editText.addTextChangedListener(this);

        String commit = SpUtils.getInstance().getString(recordId);

        if (!TextUtils.isEmpty(commit)) {
            showDialog();
        }

        // Upload and delete callbacks both save with isFinish false, so image changes reach the
        // server at once while the screen stays open.
        imageTimeBoxView.injectUploadSucceed(new Runnable() {
            @Override
            public void run() {
                saveImage(editText.getText().toString(), false);
            }
        });
        imageTimeBoxView.injectDeleteBack(new UploadUtils.Runnable<ImageModel>() {
            @Override
            public void run(ImageModel imageModel) {
                saveImage(editText.getText().toString(), false);
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int length = s.length();
        content = s.toString().trim();
        textView.setText(String.valueOf(maxLength - length));

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void clickLeftBack() {
        super.clickLeftBack();
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }

    public void sendCommit() {
        // Empty or whitespace-only text shows a toast and sends nothing, so images alone cannot be
        // submitted.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.s(this, "请填写护理小结");
            return;
        }
        saveImage(content, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, including the one caused by finish after a successful submit, which
        // is why isCommit is set before finish.
        saveCommit(recordId, content);
    }

    public void saveCommit(String id, String content) {
        // Empty text never overwrites an existing draft, and nothing is stored once isCommit is
        // true.
        if (TextUtils.isEmpty(content)) return;
        if (isCommit) return;
        SpUtils.getInstance().setString(id, content);
    }

    public void showDialog() {
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext, com.kangxin.doctor.libdata.R.style.worktab_AlertDialogStyle).create();
        View view = View.inflate(mContext, R.layout.module_dialog_commit_hint, null);
        //window对象，获取对话框的窗口对象
        Window dialogWindow = alertDialog.getWindow();
        //WindowManager，窗口管理类
        WindowManager m = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        //Display 获得屏幕宽、高像素
        Display d = m.getDefaultDisplay();
        //LayoutParams，窗口参数
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // The dialog is 90 percent of the display width, so a 1080 pixel wide screen gives 972.
        p.width = (int) (d.getWidth() * 0.9);
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.CENTER);
        TextView mOkBtnView = view.findViewById(R.id.mOkBtnView);
        TextView mSignView = view.findViewById(R.id.mSignView);
        mOkBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads the draft at click time; setText goes through the watcher, so content
                // and the counter follow the restored text, and the cursor moves to its end.
                String content = SpUtils.getInstance().getString(recordId);

                if (!TextUtils.isEmpty(content) && editText != null) {
                    editText.setText(content);
                    editText.setSelection(content.length());
                }
                alertDialog.dismiss();
            }
        });

        mSignView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Discards the draft by blanking it and then removing the key, so the dialog is
                // not offered again for this record.
                SpUtils.getInstance().setString(recordId, "");
                SpUtils.getInstance().removeKey(recordId);
                alertDialog.dismiss();
            }
        });

        // Outside touches do not close the dialog, leaving the two buttons as the way to answer
        // it.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setView(view);
        alertDialog.show();
        dialogWindow.setAttributes(p);
    }

    public void saveImage(String content, boolean isFinish) {
        SaveAppointmentInfoModel model = new SaveAppointmentInfoModel();
        model.setAppointmentViewId(appointmentDetailData.getAppointmentViewId());
        model.setArchivesBefore(before);
        model.setArchivesAfter(after);
        // Images are sent as a JSON string of the box's current URL list, and the same request is
        // built for interim and final saves.
        model.setNursingSummaryImg(new Gson().toJson(imageTimeBoxView.getUrlList()));
        model.setNursingSummary(content);
        htModel.saveAppointmentInfo(model).subscribe(new ProgressDialogObserver<ResponseBody<Object>>() {
            @Override
            public void onNext(ResponseBody<Object> objectResponseBody) {
                // Only a 200 code is acted on; other codes leave the screen and the draft as they
                // are.
                if (objectResponseBody.getCode() == 200) {
                    // Interim saves from image changes stop here and keep the draft.
                    if (!isFinish) return;
                    SpUtils.getInstance().removeKey(recordId);
                    // isCommit must be true before finish so the onPause that follows skips
                    // saveCommit and does not write the text back as a draft.
                    isCommit = true;
                    EventModel model = new EventModel();
                    // Code 1 with the summary text is what NurseActivity's upCAStatus listens for;
                    // this EventModel shadows the request model of the same name.
                    model.setCode(1);
                    model.setMsg(content);
                    EventBus.getDefault().post(model);
                    NurseCommitActivity.this.finish();
                }
            }

            @Override
            protected Context attachContext() {
                return NurseCommitActivity.this;
            }
        });
    }
}

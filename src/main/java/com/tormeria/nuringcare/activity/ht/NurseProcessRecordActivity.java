/*
 * Screen for writing a nursing process record for one appointment. goStart reads the "content" and
 * "id" extras, prefills the editor, wires the back arrow to finish(), and attaches this activity
 * as the text watcher that refreshes the remaining-characters counter. Tapping apply sends the
 * editor text with the appointment id through HtModel.addRecord, and a successful reply closes the
 * screen and notifies other screens over EventBus.
 */
package com.tormeria.nuringcare.activity.ht;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.tormeria.nuringcare.R;
import com.tormeria.nuringcare.activity.ht.imodel.HtModel;
import com.tormeria.nuringcare.entity.res.ht.Record;
import com.tormeria.nuringcare.event.EventModel;
import com.google.gson.Gson;
import com.kangxin.common.base.ResponseBody;
import com.kangxin.common.base.rmvp.BaseActivity;
import com.kangxin.common.widget.ProgressDialogObserver;
import com.kangxin.common.widget.TiLinearLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * 护理过程记录详情
 */
public class NurseProcessRecordActivity extends BaseActivity implements TextWatcher {
    public static final String TAG = NurseProcessRecordActivity.class.getSimpleName();
    /**
     * 输入框
     */
    private EditText editText;
    /**
     * 计算输入文字的长度
     */
    private TextView textView;
    /**
     * The counter shows this value minus the current text length, so it is the denominator of the
     * "remaining/200" label.
     */
    public static final int maxLength = 200;
    private String content = "";
    private String appointmentId;
    private HtModel htModel=new HtModel();
    private TextView prApply;
    @Override
    public void goStart() {
        String processRecord = getIntent().getStringExtra("content");
        // The "id" extra becomes the appointment id of the Record that is sent, and it is null if
        // the caller left it out.
        appointmentId = getIntent().getStringExtra("id");
        TiLinearLayout rootTitle = findViewById(R.id.rootTitle);
        rootTitle.getLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        editText = findViewById(R.id.editTextInput);
        textView = findViewById(R.id.tvCommit);
        prApply = findViewById(R.id.prApply);
        // A missing or empty "content" extra gives an empty editor, so the apply check below
        // refuses it until the user types something.
        editText.setText(TextUtils.isEmpty(processRecord) ? "" : processRecord);
        editText.requestFocus();
        // The watcher is added after the initial text is set, so prefilled content is not counted
        // until the first edit.
        editText.addTextChangedListener(this);
        prApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = editText.getText().toString();
                // Whitespace-only input is refused, but the text that is sent keeps its leading
                // and trailing spaces.
                if (TextUtils.isEmpty(text.trim())) {
                    ToastUtils.showShort("请填写护理过程记录");
                    return;
                }
                // Record pairs the appointment id with the raw editor text. The progress dialog is
                // bound to this activity through attachContext.
                htModel.addRecord(new Record(appointmentId, text)).subscribe(new ProgressDialogObserver<ResponseBody<Object>>() {
                    @Override
                    public void onNext(ResponseBody<Object> objectResponseBody) {
                        // Logs the whole response as JSON under TAG before the screen closes.
                        Log.d(TAG,new Gson().toJson(objectResponseBody));
                        // After a successful save the screen closes and an event with code 7 is
                        // posted. onNext is not called when the request fails, so no event is
                        // posted then.
                        finish();
                        EventModel eventModel=new EventModel();
                        eventModel.setCode(7);
                        EventBus.getDefault().post(eventModel);
                    }

                    @Override
                    protected Context attachContext() {
                        return NurseProcessRecordActivity.this;
                    }
                });
            }
        });
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.module_nursing_process_record_layout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s holds the full text after the change, not just the inserted part, so the count
        // reflects the whole editor content.
        int length = s.length();
        content = s.toString().trim();
        // The remaining count uses the untrimmed length, so spaces count: 150 typed characters
        // show "50/200".
        textView.setText((maxLength - length) + "/" + maxLength);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    /**
     * This override and the three after it only call the superclass, so lifecycle and back
     * handling are BaseActivity's.
     */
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

    @Override
    protected void onPause() {
        super.onPause();
    }
}

package com.tormeria.nuringcare.activity;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.tormeria.nuringcare.R;
import com.tormeria.nuringcare.activity.ht.imodel.HtModel;
import com.tormeria.nuringcare.entity.res.ht.DoctorUpdateOpinionModel;
import com.tormeria.nuringcare.event.EventModel;
import com.kangxin.common.base.ResponseBody;
import com.kangxin.common.base.rmvp.BaseActivity;
import com.kangxin.common.widget.ProgressDialogObserver;
import com.kangxin.common.widget.TiLinearLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * 拒绝接单: refuses the appointment "id" with a reason. On success it posts EventBus code 4, on
 * which the detail screen refreshes the list and closes.
 */
public class NurseResfuseActivity extends BaseActivity implements TextWatcher {
    private EditText editText;
    private TextView textView;
    public static final int maxLength = 200;
    private HtModel htModel = new HtModel();

    @Override
    public int getContentLayoutId() {
        return R.layout.module_nursing_process_record_layout;
    }

    @Override
    public void goStart() {
        String appointmentViewId = getIntent().getStringExtra("id");
        TiLinearLayout rootTitle = findViewById(R.id.rootTitle);
        rootTitle.getLeftImg().setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.prTitle)).setText("拒绝原因");
        editText = findViewById(R.id.editTextInput);
        textView = findViewById(R.id.tvCommit);
        editText.setHint("请填写拒绝原因");
        editText.addTextChangedListener(this);
        editText.requestFocus();
        findViewById(R.id.prApply).setOnClickListener(v -> {
            String reason = editText.getText().toString().trim();
            if (TextUtils.isEmpty(reason)) {
                ToastUtils.showShort("请填写拒绝原因");
                return;
            }
            DoctorUpdateOpinionModel model = new DoctorUpdateOpinionModel();
            model.setAppointmentViewId(appointmentViewId);
            // 2 refuses the order; accepting sends 1.
            model.setDoctorOpinion(2);
            model.setDoctorOpinionReason(reason);
            htModel.doctorUpdateOpinion(model).subscribe(new ProgressDialogObserver<ResponseBody<Object>>() {
                @Override
                public void onNext(ResponseBody<Object> objectResponseBody) {
                    if (objectResponseBody.getCode() == 200) {
                        EventModel eventModel = new EventModel();
                        eventModel.setCode(4);
                        EventBus.getDefault().post(eventModel);
                        finish();
                    }
                }

                @Override
                protected Context attachContext() {
                    return NurseResfuseActivity.this;
                }
            });
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        textView.setText((maxLength - s.length()) + "/" + maxLength);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}

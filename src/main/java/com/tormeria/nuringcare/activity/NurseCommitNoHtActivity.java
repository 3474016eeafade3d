package com.tormeria.nuringcare.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.tormeria.nuringcare.R;
import com.tormeria.nuringcare.event.EventModel;
import com.tormeria.nuringcare.utils.SpUtils;
import com.kangxin.common.base.rmvp.BaseActivity;
import com.kangxin.common.widget.TiLinearLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * Nursing summary of the builds without Ht: text only. Submitting posts the summary as EventBus
 * code 1, and the screen that opened this one ends the service with it. Unsent text is kept as
 * a draft in SpUtils under the intent's "id".
 */
public class NurseCommitNoHtActivity extends BaseActivity implements TextWatcher {
    private EditText editText;
    private TextView textView;
    public static final int maxLength = 1000;
    private String recordId;
    private boolean isCommit = false;

    @Override
    public int getContentLayoutId() {
        return R.layout.module_nursing_commit_layout;
    }

    @Override
    public void goStart() {
        // "id" is a String from the Ht detail screens and a long from the ShareView detail pages.
        recordId = String.valueOf(getIntent().getExtras().get("id"));
        TiLinearLayout tiLinearLayout = findViewById(R.id.rootTitle);
        tiLinearLayout.getLeftImg().setOnClickListener(v -> finish());
        TextView rightTextview = tiLinearLayout.getRightText();
        rightTextview.setText("提交");
        rightTextview.setOnClickListener(v -> sendCommit());
        findViewById(R.id.commitImageBox).setVisibility(View.GONE);
        editText = findViewById(R.id.editTextInput);
        textView = findViewById(R.id.tvCommit);
        editText.addTextChangedListener(this);
        editText.setText(SpUtils.getInstance().getString(recordId));
        editText.requestFocus();
    }

    public void sendCommit() {
        String content = editText.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请填写护理小结");
            return;
        }
        isCommit = true;
        SpUtils.getInstance().removeKey(recordId);
        EventModel model = new EventModel();
        model.setCode(1);
        model.setMsg(content);
        EventBus.getDefault().post(model);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!isCommit) {
            SpUtils.getInstance().setString(recordId, editText.getText().toString().trim());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        textView.setText(String.valueOf(maxLength - s.length()));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}

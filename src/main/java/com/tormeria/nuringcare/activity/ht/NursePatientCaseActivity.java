/*
 * Shows a nurse-side view of one patient's case: a grid of images built from the comma-separated
 * "content" extra, plus three text fields filled from a server lookup by "appointmentViewId".
 * goStart reads both extras, builds the image list, starts the request and then binds the views.
 * The adapter is created over the same medicalList instance that data() filled. setData writes
 * into text views that initView looks up, so the response has to arrive after initView has run.
 */
package com.tormeria.nuringcare.activity.ht;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormeria.nuringcare.R;
import com.tormeria.nuringcare.activity.ht.imodel.HtModel;
import com.tormeria.nuringcare.adapter.ImageHtBoxAdapter;
import com.tormeria.nuringcare.entity.res.ht.ImageModel;
import com.tormeria.nuringcare.entity.res.ht.data.PatientCaseModel;
import com.kangxin.common.base.ResponseBody;
import com.kangxin.common.base.rmvp.BaseActivity;
import com.kangxin.common.widget.ProgressDialogObserver;
import com.kangxin.common.widget.TiLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class NursePatientCaseActivity extends BaseActivity {
    private HtModel htModel = new HtModel();
    private RecyclerView mRecyclerView;
    private ImageHtBoxAdapter imageHtBoxAdapter;
    private List<ImageModel> medicalList = new ArrayList<>();
    private String appointmentViewId;
    private String content;
    private TextView tvCases,tvBF,tvJCContent;
    @Override
    public void goStart() {
        // Either extra may be absent; a null content leaves the image list empty.
        appointmentViewId= getIntent().getStringExtra("appointmentViewId");
        content= getIntent().getStringExtra("content");
        data(content);
        http();
        initView();
    }


    /**
     * Turns a comma-separated string into image entries with empty times; for "a.jpg,b.jpg,"
     * String.split drops the trailing empty piece and yields two entries. Null or empty input
     * leaves the list untouched, and clear() keeps the same list object the adapter holds.
     */
    public void data(String medicalCertificate) {
        if (!TextUtils.isEmpty(medicalCertificate)) {
            medicalList.clear();
            for (String string : medicalCertificate.split(",")) {
                ImageModel imageModel = new ImageModel();
                imageModel.setUrl(string);
                imageModel.setTime("");
                medicalList.add(imageModel);
            }
        }
    }

    public void http(){
        // The observer's onNext hands the response payload to setData, and attachContext gives the
        // observer this activity as its context.
        htModel.getByAppointmentId(appointmentViewId)
                .subscribe(new ProgressDialogObserver<ResponseBody<PatientCaseModel>>() {
                    @Override
                    public void onNext(ResponseBody<PatientCaseModel> objectResponseBody) {
                        setData(objectResponseBody.getData());
                    }

                    @Override
                    protected Context attachContext() {
                        return NursePatientCaseActivity.this;
                    }
                });
    }
    /**
     * Each of the three sections shows its text only when its flag is exactly 1; any other flag
     * value shows "否" instead of the server text.
     */
    public void setData(PatientCaseModel patientCaseModel){
        if(patientCaseModel.getCommonSickFlag()==1){
            tvCases.setText(patientCaseModel.getCommonSick());
        }else{
            tvCases.setText("否");
        }
        if(patientCaseModel.getComplicationFlag()==1){
            tvBF.setText(patientCaseModel.getComplication());
        }else{
            tvBF.setText("否");
        }
        if(patientCaseModel.getExaminationFlag()==1){
            tvJCContent.setText(patientCaseModel.getExamination());
        }else{
            tvJCContent.setText("否");
        }
    }

    public void initView() {
        TiLinearLayout rootTitle = findViewById(R.id.rootTitle);
        rootTitle.getLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imageHtBoxAdapter = new ImageHtBoxAdapter(medicalList,false);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        // Four images per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this,4));
        mRecyclerView.setAdapter(imageHtBoxAdapter);
        tvCases=findViewById(R.id.tvCases);
        tvBF=findViewById(R.id.tvBF);
        tvJCContent=findViewById(R.id.tvJCContent);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.patient_case_activity;
    }
}

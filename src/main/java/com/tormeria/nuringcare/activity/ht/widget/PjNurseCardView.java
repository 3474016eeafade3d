/*
 * Inflates a card layout and fills it from an AppointmentDetailData comment: the star rating, a
 * label looked up by star count, the comment text, and the accompaniment flag. Clicks on llDown
 * and llTop switch between collapsed and expanded states. Each click hides or shows the comment
 * and accompaniment lines and changes the caption of tvExStatus. Every constructor runs init,
 * which fills the label map before setStatus can use it.
 */
package com.tormeria.nuringcare.activity.ht.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tormeria.nuringcare.R;
import com.tormeria.nuringcare.activity.ht.widget.me.zhanghai.android.materialratingbar.DMaterialRatingBar;
import com.tormeria.nuringcare.entity.res.ht.data.AppointmentDetailData;

import java.util.HashMap;

public class PjNurseCardView extends LinearLayout {

    /**
     * Maps a star count from 1 to 5 to a "number,label" string, and setStatus shows the part after
     * the comma.
     */
    private HashMap<Integer, String> hashMap = new HashMap<>();
    private TextView tvEvJB;                    //评价分为
    private TextView tvEvContent;               //评价内容
    private LinearLayout llDown;                //展开布局
    private TextView tvExStatus;                //是否展开 （展开/收起）
    private LinearLayout llTop;                 //收起布局
    private TextView tvChaperonage;             //有无陪护 1-有陪护
    private DMaterialRatingBar materialRatingBar;   //评分

    /**
     * Calling this again only overwrites the same five keys.
     */
    public void initData() {
        hashMap.put(1, "1,极差，特别不配合");
        hashMap.put(2, "2,不配合");
        hashMap.put(3, "3,一般配合");
        hashMap.put(4, "4,比较配合");
        hashMap.put(5, "5,非常配合");
    }

    public PjNurseCardView(Context context) {
        super(context);
        init();
    }

    public PjNurseCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PjNurseCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflating attaches the layout to this view, so the findViewById calls after it can find its
     * children.
     */
    private void init() {
        initData();
        inflate(getContext(), R.layout.evaluate_nursing_nurse_status_card, this);
        materialRatingBar = findViewById(R.id.liveStar);
        tvEvJB = findViewById(R.id.tvEvJB);
        llDown = findViewById(R.id.llDown);
        tvEvContent = findViewById(R.id.tvEvContent);
        tvChaperonage = findViewById(R.id.tvChaperonage);
        llTop = findViewById(R.id.llTop);
        tvExStatus = findViewById(R.id.tvExStatus);
        // Expands the card: the comment and accompaniment lines are shown, and llTop becomes the
        // way to collapse it again.
        llDown.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                llDown.setVisibility(GONE);
                llTop.setVisibility(VISIBLE);
                tvChaperonage.setVisibility(VISIBLE);
                tvEvContent.setVisibility(VISIBLE);
                tvExStatus.setText("收起");
            }
        });
        llTop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                llDown.setVisibility(VISIBLE);
                llTop.setVisibility(GONE);
                tvChaperonage.setVisibility(GONE);
                tvEvContent.setVisibility(GONE);
                tvExStatus.setText("展开");
            }
        });
    }

    /**
     * Needs a non-null comment DTO with a star from 1 to 5; any other star gives a null lookup and
     * a NullPointerException at split. For star 1, "1,极差，特别不配合" splits only on the ASCII comma,
     * not the full-width one, so split[1] is "极差，特别不配合".
     */
    public void setStatus(AppointmentDetailData entity) {
        AppointmentDetailData.DoctorCommentDto doctorCommentDto = entity.getDoctorCommentDto();
        materialRatingBar.setRating(doctorCommentDto.getStar() * 1.0F);
        String[] split = hashMap.get(doctorCommentDto.getStar()).split(",");
        tvEvJB.setText(split[1]);
        tvEvContent.setText(doctorCommentDto.getComment());
        // Only a flag of exactly 1 shows 有陪护; every other value shows 无陪护.
        tvChaperonage.setText(doctorCommentDto.getCompanyFlag() == 1 ? "有陪护" : "无陪护");
    }
}

/*
 * Shows a titled grid of images with an "add" footer. The footer opens a multi-select picker,
 * hands the picked paths to UploadUtils.upload and appends each returned url. Styled attributes
 * set the title, the star, the side bar, the colours, the column count (showNum) and the cap
 * (maxNum). defaultNum counts the images held and drives both the "n/max" counter and the picker
 * limit maxNum - defaultNum; addNum and remove keep it, the footer and hasFootView in step.
 * urlList is what callers read back, and singleRun and deleteBack let the host react to uploads
 * and deletions.
 */
package com.tormeria.nuringcare.weight;

import android.Manifest;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tormeria.nuringcare.R;
import com.tormeria.nuringcare.adapter.ImageHtBoxAdapter;
import com.tormeria.nuringcare.dialog.CenterProgressDialog;
import com.tormeria.nuringcare.entity.res.ht.ImageModel;
import com.kangxin.common.byh.util.UploadUtils;
import com.kangxin.common.byh.util.child.TimeUtil;
import com.kangxin.common.imageloader.GalleryImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImageTimeBoxView extends LinearLayout implements GalleryFinal.OnHanlderResultCallback {
    RecyclerView mRv;
    private ImageHtBoxAdapter adapter;
    /**
     * Kept parallel to the adapter's editable data: uploads add to both, and a tap-to-delete
     * removes the same position from both.
     */
    List<ImageModel> urlList=new ArrayList<>();
    TextView numText;
    TextView numText2;
    TextView bar;
    TextView titleView;
    TextView startView;
    LinearLayout vLayoutParent;
    TextView hintView;
    String title;
    String title2;
    boolean hasStar;
    private Drawable deletSrc;
    private int textColor;
    private int backgroundColor;
    private int showNum;
    private int titleTextSize;
    private Runnable singleRun;
    private boolean isShowUpNum;
    private boolean isShowBackgroundColor;
    private CenterProgressDialog dialog;
    private UploadUtils.Runnable<ImageModel> deleteBack;

    public ImageTimeBoxView(Context context) {
        super(context);
    }

    public ImageTimeBoxView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ImageTimeBoxView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Styled attributes are read before inflating because the visibility and text of the inflated
     * views depend on them. Field initializers (maxNum = 10000, hasFootView = true) have already
     * run when init executes, so the maxNum read here replaces that default, and the first
     * initGalleryConfig call still sees 10000 - 0.
     */
    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        initGalleryConfig();

        setBackgroundColor(Color.WHITE);
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.ImageBoxView2);
        /**设置默认值**/
        title = arr.getString(R.styleable.ImageBoxView2_nursing_care_titleNameOut);
        hasStar = arr.getBoolean(R.styleable.ImageBoxView2_nursing_care_hasStarOut, false);
        deletSrc = arr.getDrawable(R.styleable.ImageBoxView2_nursing_care_imageSrc);
        boolean isShowLeft = arr.getBoolean(R.styleable.ImageBoxView2_nursing_care_isLeftShowBar, true);
        isShowBackgroundColor = arr.getBoolean(R.styleable.ImageBoxView2_nursing_care_isLayoutBackgroundShow, false);
        textColor = arr.getColor(R.styleable.ImageBoxView2_nursing_care_textColor, Color.parseColor("#666666"));
        backgroundColor = arr.getColor(R.styleable.ImageBoxView2_nursing_care_layoutBackground, Color.parseColor("#F8F8F8"));
        // showNum becomes the GridLayoutManager span count, so it must be at least 1.
        showNum = arr.getInt(R.styleable.ImageBoxView2_nursing_care_showNum, 4);
        maxNum = arr.getInt(R.styleable.ImageBoxView2_nursing_care_maxNum, 10000);
        isShowUpNum = arr.getBoolean(R.styleable.ImageBoxView2_nursing_care_isShowUpNum, false);
        titleTextSize = arr.getInt(R.styleable.ImageBoxView2_nursing_care_titleTextSize, 16);

        arr.recycle();
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.module_nursing_imagebox, this);
        numText = findViewById(R.id.numText);
        numText2 = findViewById(R.id.title2);
        // isShowUpNum swaps the "n/max" counter for the second title view.
        if (isShowUpNum) {
            numText.setVisibility(GONE);
            numText2.setVisibility(VISIBLE);
            numText2.setText(title2);

        }else {
            numText.setVisibility(VISIBLE);
            numText2.setVisibility(GONE);

        }
        mRv = findViewById(R.id.imageRv);

        mRv.setNestedScrollingEnabled(false);
        mRv.setHasFixedSize(true);

        adapter = new ImageHtBoxAdapter(new ArrayList<>());
        mRv.setAdapter(adapter);
        mRv.setLayoutManager(new GridLayoutManager(getContext(), showNum));
        // The adapter entry is removed first, then remove() decrements the counter and may re-add
        // the footer. Then the same index is dropped from urlList, and deleteBack receives a newly
        // created ImageModel rather than the removed item.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                adapter.remove(position);
                remove();
                if (urlList.get(position) != null) {
                    urlList.remove(position);
                }
                if (deleteBack != null){
                    deleteBack.run(new ImageModel());
                }
            }
        });
        // The footer is added once here, which is why hasFootView starts as true.
        addFootView();
        bar = findViewById(R.id.bar);
        titleView = findViewById(R.id.title);
        startView = findViewById(R.id.star);
        vLayoutParent = findViewById(R.id.vLayoutParent);

        if (isShowBackgroundColor) {
            vLayoutParent.setVisibility(VISIBLE);
        } else {
            vLayoutParent.setVisibility(GONE);
        }

        if (hasStar) {
            startView.setVisibility(VISIBLE);
        } else {
            startView.setVisibility(GONE);
        }
        titleView.setText(title);
        titleView.setTextColor(textColor);
        titleView.setTextSize(titleTextSize);
        hintView = findViewById(R.id.emptyHint);
        initGalleryConfig();
        // isLeftShowBar defaults to true, so the bar disappears only when the attribute is set to
        // false.
        if (!isShowLeft) {
            bar.setVisibility(GONE);
        }

        vLayoutParent.setBackgroundColor(backgroundColor);
    }


    /**
     * Opens a fresh progress dialog and turns each picked PhotoInfo into a path for upload. The
     * callback receives an uploaded url, and an empty string is treated as failure.
     */
    @Override
    public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
        showCountDialog();
        // pathList only supplies the expected count for progress and completion; the items
        // actually stored are built from the returned urls.
        List<ImageModel> pathList = new ArrayList<>();
        List<String> pathLists = new ArrayList<>();
        for (PhotoInfo item : resultList) {
            ImageModel imageModel=new ImageModel();
            imageModel.setUrl(item.getPhotoPath());
            imageModel.setTime(TimeUtil.formatTime7(System.currentTimeMillis()));
            pathList.add(imageModel);
            pathLists.add(item.getPhotoPath());
        }
        List<ImageModel> comUrlList = new ArrayList<>();
        UploadUtils.upload(getContext(), pathLists, url -> {
            // On failure the dialog closes and a short toast shows. If at least one file in this
            // batch already succeeded, singleRun still runs so the host sees the partial result,
            // and return skips the counting below.
            if ("".equals(url)){
                dismissDialog();
                ToastUtils.showShort("上传失败");
                if (comUrlList.size() != 0){
                    /**成功执行接口**/
                    if (singleRun != null){
                        singleRun.run();
                    }
                }
                return;
            }
            ImageModel uploadedImage = new ImageModel();
            uploadedImage.setUrl(url);
            uploadedImage.setTime(TimeUtil.formatTime7(System.currentTimeMillis()));
            urlList.add(uploadedImage);
            comUrlList.add(uploadedImage);
            adapter.addData(uploadedImage);
            addNum();
            if (dialog != null) {
                // Progress is completed/total as a truncated percentage: 2 of 3 uploads gives
                // (2/3f)*100 = 66.67, cast to 66.
                dialog.setPro((int) (((float) comUrlList.size() / pathList.size()) * 100));
            }
            // Once every path has a url, singleRun fires before the dialog closes.
            if (comUrlList.size() == pathList.size()) {
                if (singleRun != null){
                    singleRun.run();
                }
                dismissDialog();
            }
        });
    }

    @Override
    public void onHanlderFailure(int requestCode, String errorMsg) {

    }

    /**
     * Counts the images currently held; it sets the remaining picker slots, maxNum - defaultNum.
     */
    int defaultNum = 0;
    int maxNum = 10000;

    /**
     * The footer is removed exactly when the count reaches maxNum, which stops further picks. For
     * example, with maxNum 4 the fourth upload drops the footer and shows "4/4".
     */
    private void addNum() {
        defaultNum += 1;
        if (defaultNum == maxNum) {
            adapter.removeAllFooterView();
            hasFootView=false;
        }
        numText.setText(defaultNum + "/" + maxNum);
    }

    boolean hasFootView=true;

    /**
     * The footer is re-added only if addNum had removed it, so deleting from a full box restores
     * the add button without adding a second one.
     */
    private void remove() {
        defaultNum -= 1;
        numText.setText(defaultNum + "/" + maxNum);
        if (!hasFootView){
            addFootView();
            hasFootView=true;
        }
    }

    /**
     * A footer click requests the camera, storage-read and phone-state permissions. Both the
     * granted and the denied outcome open the multi-picker with request code 200 and a limit of
     * the remaining slots.
     */
    private void addFootView() {
        View footView = LayoutInflater.from(getContext()).inflate(R.layout.imagebox_foot, this, false);
        adapter.addFooterView(footView);
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionUtils.permission(Manifest.permission.CAMERA
                        ,Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
                        .callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                GalleryFinal.openGalleryMuti(200, maxNum - defaultNum, ImageTimeBoxView.this);
                            }

                            @Override
                            public void onDenied() {
                                GalleryFinal.openGalleryMuti(200, maxNum - defaultNum, ImageTimeBoxView.this);
                            }
                        }).request();
            }
        });
    }

    public ImageHtBoxAdapter getAdapter() {
        return adapter;
    }

    /**
     * Returns the live list rather than a copy, so changes made by the caller affect later
     * position-based deletions.
     */
    public List<ImageModel> getUrlList() {
        return urlList;
    }

    /**
     * Enables camera capture in the picker and caps multi-select at maxNum - defaultNum as of this
     * call. openGalleryMuti passes its own limit each time it is opened.
     */
    private void initGalleryConfig() {
        ImageLoader imageLoader = new GalleryImageLoader();

        ThemeConfig themeConfig = new ThemeConfig.Builder()
                .build();
        FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setMutiSelectMaxSize(maxNum - defaultNum)
                .setEnableCamera(true)
                .build();

        CoreConfig coreConfig = new CoreConfig.Builder(getContext(), imageLoader, themeConfig)
                .setFunctionConfig(functionConfig)
                .build();
        //设置core配置

        GalleryFinal.init(coreConfig);
    }

    String hint;

    /**
     * setOnlyShow displays this text when there is nothing to show, so bind it before calling
     * setOnlyShow.
     */
    public void bindEmptyHint(String hint) {
        this.hint = hint;
    }


    /**
     * Switches to read-only display. The replacement adapter built with false gets no click
     * listener or footer here, so items cannot be deleted or added. urlList and defaultNum are
     * left as they were.
     */
    public void setOnlyShow(List<ImageModel> dataList) {
        if (numText != null) {
            numText.setVisibility(INVISIBLE);
        }
        if (startView != null) {
            startView.setVisibility(GONE);
        }
        if (dataList == null || dataList.size() == 0) {
            mRv.setVisibility(GONE);
            hintView.setVisibility(VISIBLE);
            hintView.setText(hint);

        } else {
            mRv.setVisibility(VISIBLE);
            adapter = new ImageHtBoxAdapter(dataList, false);
            mRv.setAdapter(adapter);
            hintView.setVisibility(INVISIBLE);
        }
        // Deferred to the view's message queue. It hides the bar and the counter, clears the
        // background of the star's parent header and fixes the title at 16sp.
        post(new Runnable() {
            @Override
            public void run() {
                bar.setVisibility(View.GONE);
                numText.setVisibility(GONE);
                ViewGroup vg = (ViewGroup) startView.getParent();
                vg.setBackgroundColor(Color.TRANSPARENT);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
        });

    }

    /**
     * Replaces urlList and the adapter's data. The items count towards the counter and the
     * remaining pick count.
     */
    public void setDefault(List<ImageModel> dataList) {
        // Deferred with post, so the list swap happens on the view's message queue. Only
        // defaultNum and the two lists change; the counter text and the footer stay as they are
        // until the next addNum or remove.
        post(new Runnable() {
            @Override
            public void run() {
                urlList.clear();
                urlList.addAll(dataList);
                defaultNum = dataList.size();
                if (adapter != null) {
                    adapter.setNewData(dataList);
                }
            }
        });
    }

    /**
     * Has the same effect as setDefault: it replaces urlList and the adapter data and resets
     * defaultNum to the list size.
     */
    public void setData(List<ImageModel> dataList) {
        post(new Runnable() {
            @Override
            public void run() {
                urlList.clear();
                urlList.addAll(dataList);
                defaultNum = dataList.size();
                if (adapter != null) {
                    adapter.setNewData(dataList);
                }
            }
        });
    }

    /**
     * singleRun runs when a whole batch has uploaded, and also after a failure if part of that
     * batch succeeded.
     */
    public void injectUploadSucceed(Runnable singleRun) {
        this.singleRun = singleRun;
    }

    /**
     * 显示
     */
    public void showCountDialog() {
        // Any earlier dialog is dismissed first, so repeated picks do not stack two dialogs.
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new CenterProgressDialog(getContext());
        dialog.show();
    }


    /**
     * 关闭
     */
    public void dismissDialog() {
        // Does nothing before the first dialog exists. The reference is kept, so a later call
        // dismisses the same dialog again.
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    /**
     * deleteBack runs after each tap-to-delete, once the adapter, the counter and urlList have
     * been updated.
     */
    public void injectDeleteBack(UploadUtils.Runnable<ImageModel> runnable) {
        this.deleteBack = runnable;
    }
}

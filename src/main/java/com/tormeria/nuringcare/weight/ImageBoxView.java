/*
 * Compound view for picking and uploading images: a title row, an "n/max" counter and a grid whose
 * footer cell starts image picking. Tapping the footer requests permissions, then opens
 * GalleryFinal multi-select for the remaining slots. Picked files go through UploadUtils.upload,
 * and each returned URL is appended to urlList and the adapter together while defaultNum counts
 * them. Because urlList and the adapter's data stay in the same order, a delete tap uses one
 * position for both. setOnlyShow switches to a read-only grid on a new adapter.
 */
package com.tormeria.nuringcare.weight;

import android.Manifest;
import android.annotation.SuppressLint;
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
import com.tormeria.nuringcare.adapter.ImageBoxAdapter;
import com.tormeria.nuringcare.dialog.CenterProgressDialog;
import com.kangxin.common.byh.util.UploadUtils;
import com.kangxin.common.imageloader.GalleryImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImageBoxView extends LinearLayout implements GalleryFinal.OnHanlderResultCallback {
    /**
     * Number of grid columns, read from attributes (default 4).
     */
    private int showNum;
    private UploadUtils.Runnable<String> deleteBack;
    private Drawable deletSrc;
    private int backgroundColor;
    private int textColor;
    String title;
    String title2;
    boolean hasStar;
    TextView numText;
    TextView numText2;
    RecyclerView mRv;
    /**
     * Number of images currently counted in the grid. It drives the counter text, the footer's
     * visibility and the number of picker slots left.
     */
    int defaultNum = 0;
    /**
     * Upper limit on images; the footer disappears when defaultNum reaches it.
     */
    int maxNum = 10000;
    private ImageBoxAdapter adapter;
    /**
     * Tracks whether the footer is attached, so that remove adds it back only when it is missing.
     */
    boolean hasFootView = true;
    /**
     * Uploaded or seeded URLs, in the same order as the adapter's data. getUrlList returns this
     * list itself.
     */
    List<String> urlList = new ArrayList<>();
    TextView bar;
    TextView titleView;
    TextView startView;
    LinearLayout vLayoutParent;

    private boolean isShowBackgroundColor;
    private boolean isShowUpNum;
    private int titleTextSize;
    /**
     * Does not call init, so nothing is inflated and adapter, numText and mRv stay null.
     */
    public ImageBoxView(Context context) {
        super(context);
    }

    public ImageBoxView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ImageBoxView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void  init(Context context, @Nullable AttributeSet attrs) {
        setOrientation(VERTICAL);
        // Runs before the attributes are read, so it configures the picker with maxNum 10000; the
        // second call further down uses the attribute value.
        initGalleryConfig();
        setBackgroundColor(Color.WHITE);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ImageBoxView2);
        title = array.getString(R.styleable.ImageBoxView2_nursing_care_titleNameOut);
        hasStar = array.getBoolean(R.styleable.ImageBoxView2_nursing_care_hasStarOut,false);
        deletSrc = array.getDrawable(R.styleable.ImageBoxView2_nursing_care_imageSrc);
        boolean isShowLeft = array.getBoolean(R.styleable.ImageBoxView2_nursing_care_isLeftShowBar,true);//边栏
        isShowBackgroundColor = array.getBoolean(R.styleable.ImageBoxView2_nursing_care_isLayoutBackgroundShow,false);
        textColor = array.getColor(R.styleable.ImageBoxView2_nursing_care_textColor, Color.parseColor("#666666"));
        backgroundColor = array.getColor(R.styleable.ImageBoxView2_nursing_care_layoutBackground, Color.parseColor("#F8F8F8"));
        showNum = array.getInt(R.styleable.ImageBoxView2_nursing_care_showNum,4);//每行显示图片数
        maxNum = array.getInt(R.styleable.ImageBoxView2_nursing_care_maxNum,10000);//最大可显示图片数
        isShowUpNum = array.getBoolean(R.styleable.ImageBoxView2_nursing_care_isShowUpNum,false);//图片张数显示在上面还是右边
        // Later passed to TextView.setTextSize(float), which reads it as sp.
        titleTextSize = array.getInt(R.styleable.ImageBoxView2_nursing_care_titleTextSize,16);//标题大小
        array.recycle();
        setGravity(Gravity.CENTER_VERTICAL);

        View view = LayoutInflater.from(context).inflate(R.layout.module_nursing_imagebox,this);
        numText = view.findViewById(R.id.numText);
        numText2 = view.findViewById(R.id.title2);
        if (isShowUpNum){
            numText.setVisibility(GONE);
            numText2.setVisibility(VISIBLE);
            numText2.setText(title2);
        }else {
            numText.setVisibility(VISIBLE);
            numText2.setVisibility(GONE);
        }
        mRv = view.findViewById(R.id.imageRv);
        mRv.setNestedScrollingEnabled(false);
        mRv.setHasFixedSize(true);
        adapter = new ImageBoxAdapter(new ArrayList<>());
        mRv.setAdapter(adapter);
        // With showNum 4, images fill rows of four, followed by the footer cell.
        mRv.setLayoutManager(new GridLayoutManager(getContext(), showNum));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Order matters: the adapter row and the counter go first, and deleteBack then
                // gets the URL at the same position before it leaves urlList.
                adapter.remove(position);
                remove();

                if (deleteBack != null){
                    deleteBack.run(urlList.get(position));
                }

                    if (urlList.get(position) != null)
                    urlList.remove(position);
            }
        });

        // The footer cell is the only way into the picker; it is attached here and re-added by
        // remove.
        addFootView();
        bar = view.findViewById(R.id.bar);
        titleView = view.findViewById(R.id.title);
        startView = view.findViewById(R.id.star);
        vLayoutParent = view.findViewById(R.id.vLayoutParent);
        if (isShowBackgroundColor){
            vLayoutParent.setVisibility(VISIBLE);
        }else {
            vLayoutParent.setVisibility(GONE);
        }
        if (hasStar){
            startView.setVisibility(VISIBLE);
        }else {
            startView.setVisibility(GONE);
        }
        titleView.setText(title);
        titleView.setTextColor(textColor);
        titleView.setTextSize(titleTextSize);
        hintView = view.findViewById(R.id.emptyHint);
        // Second configuration, now using the attribute maxNum; for example, maxNum 9 with nothing
        // loaded caps selection at 9.
        initGalleryConfig();
        if (!isShowLeft){
            bar.setVisibility(GONE);
        }
        vLayoutParent.setBackgroundColor(backgroundColor);
    }

    /*****************  upload  *******************/
    TextView hintView;
    @SuppressLint("CheckResult")
    @Override
    public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
        // One progress dialog covers the whole batch, while UploadUtils calls back once per file.
        showCountDialog();
        List<String> pathList = new ArrayList<>();
        for (PhotoInfo item:resultList) {
            pathList.add(item.getPhotoPath());
        }

        List<String> comUrlList = new ArrayList<>();
        UploadUtils.upload(pathList, url -> {
            // An empty URL marks a failed upload. The batch stops reporting, and singleRun still
            // fires if earlier files in this batch succeeded.
            if ("".equals(url)){
                dismissDialog();
                ToastUtils.showShort("上传失败");
                if (comUrlList.size() != 0 && singleRun!=null){
                    singleRun.run();
                }
                return;
            }

            //onSucess
            urlList.add(url);
            comUrlList.add(url);
            adapter.addData(url);
            addNum();
            if (dialog != null)
                dialog.setPro((int)((float)comUrlList.size()/pathList.size() *100));
            // Completion is detected by count, so singleRun runs when the last URL of the batch
            // arrives.
            if (comUrlList.size() == pathList.size()){
                if (singleRun != null)
                singleRun.run();
                dismissDialog();
            }
        });
    }

    @Override
    public void onHanlderFailure(int requestCode, String errorMsg) {
    }

    private void addNum() {
        defaultNum++;
        // Uses equality, so the footer is dropped when the count lands exactly on maxNum, e.g.
        // "9/9".
        if (defaultNum == maxNum){
            adapter.removeAllFooterView();
            hasFootView = false;
        }
        // Text reads "count/max", e.g. "3/9"; with the default maxNum it reads "3/10000".
        numText.setText(defaultNum + "/" + maxNum);
    }

    private void remove() {
        defaultNum--;
        numText.setText(defaultNum + "/" + maxNum);
        // Any deletion below the limit restores the footer, so picking can resume.
        if (!hasFootView){
            addFootView();
            hasFootView = true;
        }
    }


    private void addFootView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.imagebox_foot,this,false);
        this.adapter.addFooterView(view);

        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both onGranted and onDenied open the picker with request code 200 and the
                // remaining slot count maxNum - defaultNum, e.g. 9 - 3 = 6.
                PermissionUtils.permission(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE)
                                .callback(new PermissionUtils.SimpleCallback() {
                                    @Override
                                    public void onGranted() {
                                        GalleryFinal.openGalleryMuti(200, maxNum - defaultNum, ImageBoxView.this);
                                    }

                                    @Override
                                    public void onDenied() {
                                        GalleryFinal.openGalleryMuti(200, maxNum - defaultNum, ImageBoxView.this);
                                    }
                                })
                                .request();
            }
        });
    }

    public ImageBoxAdapter getAdapter() {
        return adapter;
    }

    public List<String> getUrlList() {
        return urlList;
    }

    private Runnable singleRun;

    /**
     * The runnable is called when an upload batch completes, or when it fails after at least one
     * success.
     */
    public void injectUploadSucceed(Runnable runnable){
        singleRun = runnable;
    }

    /*****************  gallary  *******************/
    private void initGalleryConfig() {
        //设置图片加载器
        ImageLoader imageLoader = new GalleryImageLoader();
        ThemeConfig theme = new ThemeConfig.Builder().build();

        // GalleryFinal.init sets a global config, so the selection cap reflects defaultNum only at
        // the moment of this call.
        FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setMutiSelectMaxSize(maxNum - defaultNum)
                .setEnableCamera(true)
                .build();

        CoreConfig coreConfig = new CoreConfig.Builder(getContext(), imageLoader, theme).setFunctionConfig(functionConfig).build();
        GalleryFinal.init(coreConfig);
    }

    public void bindEmptyHint(String hint){
        this.hint = hint;
    }

    String hint;

    /**
     * Read-only mode from a comma-separated list. An empty string shows the hint, and a null urls
     * throws.
     */
    public void setOnlyShow(String urls){
        // split drops trailing empty strings, so "" becomes [""], which after the removal below is
        // an empty list that shows the hint; "a,b" gives two images.
        List<String> data = new ArrayList<>(Arrays.asList(urls.split(",")));
        data.remove("");
        if (numText != null)
            numText.setVisibility(INVISIBLE);
        if (startView != null){
            startView.setVisibility(GONE);
        }

        if (data== null || data.size() == 0){
            mRv.setVisibility(GONE);
            hintView.setVisibility(VISIBLE);
            hintView.setText(hint);
        }else {
            mRv.setVisibility(VISIBLE);

                // A new non-editable adapter replaces the one from init. The delete listener and
                // footer were set on the old adapter, so they do not carry over.
                adapter = new ImageBoxAdapter(data,false);
                mRv.setAdapter(adapter);
            hintView.setVisibility(INVISIBLE);
        }

        // Posted to the message loop, so it runs after the current setup code and overrides init's
        // visibility, background and title size.
        post(new Runnable() {
            @Override
            public void run() {
                bar.setVisibility(GONE);
                numText.setVisibility(GONE);
                // Clears the background of the group that holds the star view.
                ViewGroup vg = (ViewGroup) startView.getParent();
                vg.setBackgroundColor(Color.TRANSPARENT);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            }
        });
    }

    public void setDefault(List<String> dataList) {
        // Seeds urlList, the grid and the counter on a later message-loop turn.
        post(new Runnable() {
            @Override
            public void run() {
                // Each URL goes through addNum, so seeding up to maxNum hides the footer just as
                // uploads do.
                for (String url : dataList) {
                    urlList.add(url);
                    adapter.addData(url);
                    addNum();
                }
            }
        });
    }

/*****************  dialog  *******************/
private CenterProgressDialog dialog;

    public void showCountDialog() {
        // Any earlier dialog is dismissed before being replaced, so it is not left showing.
        if (dialog != null){
            dialog.dismiss();
        }
        dialog = new CenterProgressDialog(getContext());
        dialog.show();
    }

    public void dismissDialog() {
        // The reference is kept after dismissal; showCountDialog replaces it.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void injectDeleteBack(UploadUtils.Runnable<String> runnable){
        // The runnable receives the URL of each deleted image, before that URL is removed from
        // urlList.
        deleteBack = runnable;
    }
}

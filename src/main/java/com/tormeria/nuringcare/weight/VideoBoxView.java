/*
 * Keeps a four-column grid of uploaded file urls with an "add" footer that opens the multi-picker.
 * Picked paths are passed to UploadUtils.upload, and each returned url is appended to both the
 * adapter and urlList. uploadSuceedBack receives the batch once every path has a url, and
 * deleteBack receives the url of a tapped-to-delete item. getUrlList joins the kept urls with
 * commas, and setOnlyShow turns a comma-separated string back into a read-only grid.
 */
package com.tormeria.nuringcare.weight;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tormeria.nuringcare.R;
import com.tormeria.nuringcare.adapter.VideoBoxAdapter;
import com.kangxin.common.byh.util.UploadUtils;
import com.kangxin.common.imageloader.GalleryImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VideoBoxView extends LinearLayout implements GalleryFinal.OnHanlderResultCallback {
    RecyclerView mRv;
    private VideoBoxAdapter adapter;
    /**
     * Parallel to the adapter's data: entries are added by uploads and setDefaultData, and removed
     * by position on an item click.
     */
    List<String> urlList=new ArrayList<>();
    TextView numText;
    String title;
    boolean hasStar;
    TextView hintView;
    private UploadUtils.Runnable<List<String>> uploadSuceedBack;
    private UploadUtils.Runnable<String> deleteBack;

    public VideoBoxView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        initGalleryConfig();

        setBackgroundColor(Color.WHITE);

        LayoutInflater.from(context).inflate(R.layout.module_nursing_videobox, this);
        mRv = findViewById(R.id.imageRv);

        mRv.setNestedScrollingEnabled(false);
        mRv.setHasFixedSize(true);

        adapter = new VideoBoxAdapter(new ArrayList<>());
        mRv.setAdapter(adapter);
        mRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // The url is read from urlList and passed to deleteBack before urlList.remove runs,
        // because after the removal the same index would hold the next item.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                adapter.remove(position);
                if (deleteBack!=null){
                    deleteBack.run(urlList.get(position));
                }
                if (urlList.get(position)!=null){
                    urlList.remove(position);
                }

            }
        });
        addFootView();
        hintView = findViewById(R.id.emptyHint);
    }


    @Override
    public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
        // Empty urls are not treated as failures here and no progress dialog is shown; every value
        // handed back is stored and counted.
        List<String> pathList=new ArrayList<>();
        for (PhotoInfo item:resultList){
            pathList.add(item.getPhotoPath());
        }
        List<String> comUrlList=new ArrayList<>();
        UploadUtils.upload(pathList, new UploadUtils.Runnable<String>() {
            @Override
            public void run(String url) {
                urlList.add(url);
                comUrlList.add(url);
                adapter.addData(url);
                // uploadSuceedBack receives comUrlList itself, which holds only this batch's urls
                // in the order they arrived.
                if (comUrlList.size()==pathList.size()){
                    if (uploadSuceedBack!=null){
                        uploadSuceedBack.run(comUrlList);
                    }

                }
            }
        });

    }

    @Override
    public void onHanlderFailure(int requestCode, String errorMsg) {

    }

    /**
     * defaultNum is not changed anywhere in this class, so every picker open allows 9 - 0 = 9
     * items.
     */
    int defaultNum=0;
    int maxNum=9;

    private void addFootView() {
        View footView=LayoutInflater.from(getContext()).inflate(R.layout.module_nursing_videobox_foot,this,false);
        adapter.addFooterView(footView);
        footView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                GalleryFinal.openGalleryMuti(200,maxNum-defaultNum,VideoBoxView.this);
            }
        });
    }

    public VideoBoxAdapter getAdapter() {
        return adapter;
    }

    /**
     * For example, ["a","b"] becomes "a,b,", and deleteCharAt removes the trailing comma left by
     * the loop. An empty list returns "" early, so there is no missing comma to delete.
     */
    public String getUrlList() {
        if (urlList==null||urlList.size()==0){
            return "";
        }
        StringBuilder builder=new StringBuilder();
        for (String item:urlList){
            builder.append(item).append(",");
        }
        builder.deleteCharAt(builder.length()-1);
        return builder.toString();
    }

    /**
     * Runs during init, after field initializers have already set maxNum to 9 and defaultNum to 0.
     */
    private void initGalleryConfig() {
        ImageLoader imageLoader = new GalleryImageLoader();

        ThemeConfig themeConfig = new ThemeConfig.Builder()
                .build();
        FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setMutiSelectMaxSize(maxNum-defaultNum)
                .build();

        CoreConfig coreConfig = new CoreConfig.Builder(getContext(), imageLoader, themeConfig)
                .setFunctionConfig(functionConfig)
                .build();
        //设置core配置

        GalleryFinal.init(coreConfig);
    }

    String hint="暂无内容";
    public void bindEmptyHint(String hint){
        this.hint=hint;
    }

    public void setOnlyShow(String str){
        if (numText!=null){
            numText.setVisibility(View.INVISIBLE);
        }
        // String.split drops trailing empty strings, so "," or ",," gives length 0 and takes the
        // hint branch.
        if (TextUtils.isEmpty(str)||str.split(",").length==0){
            mRv.setVisibility(View.GONE);
            hintView.setVisibility(View.VISIBLE);
            hintView.setText(hint);

        }else {
            mRv.setVisibility(View.VISIBLE);
            adapter=new VideoBoxAdapter(new ArrayList<>(Arrays.asList(str.split(","))),false);
            mRv.setAdapter(adapter);
            hintView.setVisibility(View.INVISIBLE);
        }
        // Runs on whichever adapter is current. In the hint branch that is the original adapter,
        // so its footer is removed as well.
        adapter.removeAllFooterView();
    }

    /**
     * Appends to both the adapter and urlList rather than replacing them; defaultNum is left
     * unchanged.
     */
    public void setDefaultData(List<String> urlList){
        adapter.addData(urlList);
        this.urlList.addAll(urlList);
    }


    public void injectUploadSucceed(UploadUtils.Runnable<List<String>> runnable){
        this.uploadSuceedBack =runnable;
    }

    public void injectDeleteBack(UploadUtils.Runnable<String> runnable){
        this.deleteBack=runnable;
    }
}

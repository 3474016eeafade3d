/*
 * Hosts a two-page screen that switches between the BattleOrderFragment page (index 0) and the
 * ServiceOrderFragment page (index 1), either by tapping the two header labels or by swiping the
 * ViewPager, and keeps the highlighted label in step with the visible page. On start it also
 * checks the fine and coarse location permissions. If both are held, it reads the most accurate
 * cached location and logs it. Otherwise it requests them with code 2, and a grant in
 * onRequestPermissionsResult logs the location and posts an EventBus event with code 3.
 */
package com.tormeria.nuringcare.activity.ht;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.tormeria.nuringcare.R;
import com.tormeria.nuringcare.adapter.AuditNormalPageAdapter;
import com.tormeria.nuringcare.event.EventModel;
import com.tormeria.nuringcare.fragment.BattleOrderFragment;
import com.tormeria.nuringcare.fragment.ServiceOrderFragment;
import com.kangxin.common.base.rmvp.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered with ARouter under this path, so other modules can open the screen by this path
 * string instead of by class.
 */
@Route(path = "/NurCareRouter/module_nuring_care/HtNurseNewActivity")
public class HtNurseNewActivity extends BaseActivity {



    //切换到派单大厅
    private TextView tvAuditOrder;
    //切换到服务单
    private TextView tvServiceOrder;
    private LinearLayout llBackWhite;
    private ViewPager mViewPager2;
    //适配器
    private AuditNormalPageAdapter auditNormalPageAdapter;

    /**
     * Pages in ViewPager order: index 0 is BattleOrderFragment and index 1 is
     * ServiceOrderFragment. The tab listeners and onPageSelected both rely on this order.
     */
    private ArrayList<Fragment> list=new ArrayList<>();


    /**
     * The tab listeners are attached before mViewPager2 is assigned. This works because they read
     * the field only when tapped, after this method has finished.
     */
    @Override
    public void goStart() {
        getLocation();
        tvAuditOrder = findViewById(R.id.tvAuditOrder);
        tvServiceOrder = findViewById(R.id.tvServiceOrder);
        llBackWhite = findViewById(R.id.llBackWhite);



        //切换到派单大厅
        tvAuditOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped label gets the tv_aduit_bg highlight and the other label is cleared,
                // so only one tab is marked.
                tvAuditOrder.setBackground(getResources().getDrawable(R.drawable.tv_aduit_bg,null));
                tvServiceOrder.setBackground(null);
                // When the page actually changes, setCurrentItem also fires onPageSelected, which
                // sets the same backgrounds again.
                mViewPager2.setCurrentItem(0);
            }
        });


        //切换到服务单
        tvServiceOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvServiceOrder.setBackground(getResources().getDrawable(R.drawable.tv_aduit_bg,null));
                tvAuditOrder.setBackground(null);
                mViewPager2.setCurrentItem(1);
            }
        });

        mViewPager2=findViewById(R.id.mViewPager2);
        list.add(BattleOrderFragment.newInstance());//正常接单
        list.add(ServiceOrderFragment.newInstance());//服务单
        auditNormalPageAdapter=new AuditNormalPageAdapter(getSupportFragmentManager(),list);
        mViewPager2.setAdapter(auditNormalPageAdapter);
        // This selection happens before the change listener is added, so onPageSelected does not
        // run for it and no highlight is set in code here.
        mViewPager2.setCurrentItem(0);

        mViewPager2.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Keeps the labels in step with swipes. Any position other than 0 is treated as
                // the service page, which covers the only other index, 1.
                if(position==0){
                    tvAuditOrder.setBackground(getResources().getDrawable(R.drawable.tv_aduit_bg,null));
                    tvServiceOrder.setBackground(null);
                }else{
                    tvServiceOrder.setBackground(getResources().getDrawable(R.drawable.tv_aduit_bg,null));
                    tvAuditOrder.setBackground(null);
                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //返回按钮
        llBackWhite.setOnClickListener(v -> finish());
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.module_ht_nursing_main_activity;
    }




    /**
     * requestPermissions is the Activity method added in API 23, hence the M requirement. Each
     * location permission not yet granted is collected so the user is asked once for all missing
     * ones: with coarse granted and fine missing, only fine is requested.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void getLocation(){

        // 创建一个数组用来存放筛选之后的权限
        ArrayList<String> permissionList = new ArrayList<>();

        // 判断定位权限是否授予
        // 未授予则把未授予的值加进permissionList，一次性请求授权
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }


        // 将未授权的权限筛选出来，全部申请
        if (!(ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        // permissionList不为空，说明存在不为授予的权限，统一请求, 否则获取定位信息
        if (permissionList.size() != 0) {
            // onRequestPermissionsResult matches request code 2. In this branch the location is
            // read only from that callback.
            requestPermissions(permissionList.toArray(new String[permissionList.size()]), 2);
        } else {

            // Both permissions are already held, so the location is read and logged at once.
            // Unlike the grant callback, no code 3 event is posted from here.
            getLocationLL(true);

        }

    }


    /**
     * Logs the chosen latitude and longitude, or a failure line when no provider has a cached fix.
     * Nothing is returned or stored.
     */
    private void getLocationLL(boolean press) {

        Location location = getLastKnownLocation(press);
        if (location != null) {
            StringBuffer sb = new StringBuffer();
            sb.append("维度：");
            sb.append(location.getLatitude());
            sb.append("\n经度：");
            sb.append(location.getLongitude());

            Log.d("*************", "经纬度：" + sb.toString());
        } else {
            Log.d("*************", "获取定位权限7 - 位置获取失败");
        }
    }


    /**
     * Asks each provider for its last cached fix, without starting new location updates, and
     * returns the most accurate one, or null when none has a fix. Accuracy is a radius in metres,
     * so the smaller value wins: with gps at 5 m and network at 30 m, the gps fix is returned.
     */
    private Location getLastKnownLocation(boolean press) {
        LocationManager mLocationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        // Passing true limits the list to enabled providers.
        List<String> providers = mLocationManager.getProviders(true);
        Location bestLocation = null;
        for (String provider : providers) {
            Location l = mLocationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            // 取精度最高的位置
            if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = l;
            }
        }
        return bestLocation;

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 2, sent by getLocation, is handled. Any other code reaches default and
        // does nothing.
        switch (requestCode) {
            case 2:
                //权限回调
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getLocationLL(false);
                    sendUpLanlng();
                }else {
                    ToastUtils.showShort("定位权限未开启，无法获取到距离，使用导航");
                }

                break;
            default:
                break;
        }
    }

    //发送经纬度
    public void sendUpLanlng(){
        EventModel eventModel = new EventModel();
        eventModel.setCode(3);
        EventBus.getDefault().post(eventModel);
    }


}

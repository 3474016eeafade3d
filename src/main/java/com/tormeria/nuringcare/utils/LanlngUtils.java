/*
 * Location and map-navigation helpers. They read the most accurate cached device location when
 * both location permissions are granted. They also show a bottom dialog offering two map apps,
 * identified by package name, that route from that location to a given destination, and open an
 * app-store page when the chosen app is missing. showBottomDialog reads the start point through
 * getLocation, which goes via getLocationLL to getLastKnownLocation, then passes both points to
 * MapNaviUtils. format renders a number with one decimal.
 */
package com.tormeria.nuringcare.utils;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.tormeria.nuringcare.R;

import java.util.ArrayList;
import java.util.List;

public class LanlngUtils {

    /**
     * 获取当前位置
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static Location getLocation(Context context) {
        //权限是否获取
        List<String> permissionList = new ArrayList<>();
        // Fine and coarse permissions must both already be granted. This method never requests
        // them; it only collects the ones that are missing.
        if (ActivityCompat
                .checkSelfPermission(context,
                        android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(android.Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (ActivityCompat
                .checkSelfPermission(context,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        // Any missing permission returns null instead of a location, so callers must handle null.
        if (permissionList.size() == 0) {
            return getLocationLL(true, context);
        } else {
            return null;
        }
    }

    public static Location getLocationLL(boolean enableDefaultMap, Context context) {
        return getLastKnownLocation(enableDefaultMap, context);
    }

    public static Location getLastKnownLocation(boolean enableDefaultMap, Context context) {
        LocationManager mLocationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        // Only enabled providers are queried, and each provider's cached fix is read. No new
        // location request is made, so the result may be stale.
        List<String> providers = mLocationManager.getProviders(true);
        Location bestLocation = null;
        for (String provider : providers) {
            Location l = mLocationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            // A smaller accuracy value is a smaller error radius in metres, so a 20 m fix replaces
            // a 65 m one.
            if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = l;
            }
        }
        // The result is null when no enabled provider has a cached fix.
        return bestLocation;
    }

    /**
     * The destination is passed latitude first, and the start point is the cached location read
     * below.
     */
    public static void showBottomDialog(Context context, final Double lat, final Double lng) {
        final Dialog dialog = new Dialog(context, R.style.bottom_dialog_style);
        View view = View.inflate(context, R.layout.module_ht_dialog, null);
        dialog.setContentView(view);
        final Window window = dialog.getWindow();
        // The dialog sits at the bottom of the screen, spanning the full width at content height.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialong_anim);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        // The location is read once when the dialog opens, and both buttons use it as the start
        // point. Without one (no permission or no cached fix) an installed map app is not opened.
        final Location location = getLocation(context);

        dialog.findViewById(R.id.tvBaiDu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the app is installed and a location exists, navigation opens and the dialog
                // closes. Without a location, the toast shows and the dialog stays open.
                if (MapNaviUtils.isAvilible(context, "com.baidu.BaiduMap")) {
                    if (location == null) {
                        ToastUtils.showShort("未获取到当前位置，无法使用导航");
                        return;
                    }
                    MapNaviUtils.openBaiDuNaviDefGao(context, location.getLatitude(), location.getLongitude(), "我的位置", lat, lng, "目的地");
                    dialog.dismiss();
                } else {
                    // When the app is not installed, its store page opens and the dialog stays
                    // open.
                    launchAppDetail(context, "com.baidu.BaiduMap", "");
                }
            }
        });
        dialog.findViewById(R.id.tvGaoDe).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This follows the same flow as the first button, but uses the other package and
                // MapNaviUtils method.
                if (MapNaviUtils.isAvilible(context, "com.autonavi.minimap")) {
                    if (location == null) {
                        ToastUtils.showShort("未获取到当前位置，无法使用导航");
                        return;
                    }
                    MapNaviUtils.openGaoDeNaviDefBai(context, location.getLatitude(), location.getLongitude(), "我的位置", lat, lng, "目的地");
                    dialog.dismiss();
                } else {
                    launchAppDetail(context, "com.autonavi.minimap", "");
                }
            }
        });
        dialog.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 跳转到app应用市场
     *
     * @param context   上下文
     * @param appPkg    应用包名   !注意：这里应该将需要跳转的应用包名传入,否则会跳到本应用的应用市场
     * @param marketPkg 应用市场包名（如果直接跳跃office，需要制定跳跃）
     */
    public static void launchAppDetail(Context context, String appPkg, String marketPkg) {
        try {
            // An empty package name returns without starting anything.
            if (TextUtils.isEmpty(appPkg)) {
                return;
            }
            // Any installed store can handle this market URI, unless marketPkg limits it to one
            // store app.
            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg)) {
                intent.setPackage(marketPkg);
            }
            // FLAG_ACTIVITY_NEW_TASK is required when context is not an Activity, for example an
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // If no app handles the URI, startActivity throws ActivityNotFoundException. It is
            // caught and printed here, so the tap has no visible effect.
            e.printStackTrace();
        }

    }

    public static String format(Double data) {
        // Rounds to one decimal using the default locale, so 3.14159 gives "3.1", and some locales
        // use a comma separator.
        return String.format("%.1f", data);
    }
}

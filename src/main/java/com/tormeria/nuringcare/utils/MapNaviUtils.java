/*
 * Builds a deep-link URI for the Baidu or Gaode map app from a named start and end point, then
 * fires an ACTION_VIEW intent pinned to that app's package. isAvilible lets callers check that the
 * package is installed first. For Baidu the points go through gcjToBd to become BD-09; Gaode
 * receives them unchanged.
 */
package com.tormeria.nuringcare.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Starts route navigation in the Baidu or Gaode map app, which must be installed.
 */
public class MapNaviUtils {

    /**
     * Angle factor used by gcjToBd in its small sine and cosine corrections.
     */
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    public static boolean isAvilible(Context context, String packageName) {
        try {
            // Flag 0 asks for no extra package details; only whether the lookup throws matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Points in GCJ-02 (Gaode), converted to BD-09 for Baidu Maps.
     */
    public static void openBaiDuNaviDefGao(Context context, double startLat, double startLng, String startName,
                                           Double endLat, Double endLng, String endName) {
        double[] start = gcjToBd(startLat, startLng);
        // endLat and endLng are boxed, so a null one throws NullPointerException when it is
        // unboxed here.
        double[] end = gcjToBd(endLat, endLng);
        // Each latlng is written latitude first, matching gcjToBd's {lat, lng} order, and
        // coord_type=bd09ll declares the converted system.
        String uri = "baidumap://map/direction?origin=name:" + startName + "|latlng:" + start[0] + "," + start[1]
                + "&destination=name:" + endName + "|latlng:" + end[0] + "," + end[1]
                + "&coord_type=bd09ll&mode=driving&src=" + context.getPackageName();
        open(context, uri, "com.baidu.BaiduMap");
    }

    /**
     * Points in GCJ-02, which Gaode takes as they are (dev=0).
     */
    public static void openGaoDeNaviDefBai(Context context, double startLat, double startLng, String startName,
                                           Double endLat, Double endLng, String endName) {
        // Here the boxed end coordinates are only concatenated, never unboxed, so a null one
        // appears as the text null instead of throwing.
        String uri = "amapuri://route/plan/?slat=" + startLat + "&slon=" + startLng + "&sname=" + startName
                + "&dlat=" + endLat + "&dlon=" + endLng + "&dname=" + endName + "&dev=0&t=0";
        open(context, uri, "com.autonavi.minimap");
    }

    private static void open(Context context, String uri, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Pinning the package sends the intent to that map app alone instead of to any handler of
        // the URI.
        intent.setPackage(packageName);
        // startActivity throws ActivityNotFoundException when the pinned app is not installed, so
        // callers should check isAvilible first.
        context.startActivity(intent);
    }

    /** GCJ-02 to BD-09, as {lat, lng}. */
    private static double[] gcjToBd(double lat, double lng) {
        // z is the point's distance from the origin with a slight latitude-dependent boost, and
        // theta is its angle with a slight longitude-dependent shift.
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * X_PI);
        // Rotates the point back to latitude and longitude, then adds 0.006 to latitude and 0.0065
        // to longitude.
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }
}

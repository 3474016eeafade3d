/*
 * Turns a Bluetooth status string into a status object built from one '#'-separated entry of the
 * status_00 string array resource. The string is split on '-'. The 0xA9, 0xA8 and 0xA7 markers
 * pick an entry by matching a code segment against the array entries, while the other keyword
 * markers select fixed indexes. create() lazily builds one shared instance, which keeps no
 * per-call state.
 */
package com.tormeria.nuringcare.utils;

import android.content.Context;

import com.tormeria.nuringcare.R;
import com.tormeria.nuringcare.activity.ht.vm.HtBluetoothStauts;

public class HtBluetoothStatusFactory {
    private static HtBluetoothStatusFactory htBluetoothStatusFactory;

    /**
     * Builds the instance on the first call, and every later call returns that same object.
     */
    public static HtBluetoothStatusFactory create() {
        if (htBluetoothStatusFactory == null) {
            htBluetoothStatusFactory = new HtBluetoothStatusFactory();
        }
        return htBluetoothStatusFactory;
    }

    public HtBluetoothStauts get(Context context, String status) {
        String array[] = status.split("-");
        // The resource must hold at least 11 entries, because indexes up to 10 are read below.
        String[] arrcolor = context.getResources().getStringArray(R.array.status_00);
        if (status.contains("0xA9")) {//设备信息
            if (array.length == 3) {
                String in = array[2];
                for (String str : arrcolor) {
                    // The first entry whose text contains the code wins, so entry order in the
                    // resource decides overlaps. If no entry matches, control falls to the default
                    // at the end.
                    if (str.contains(in)) {
                        return new HtBluetoothStauts(str.split("#"));
                    }
                }
            } else {
                return new HtBluetoothStauts(arrcolor[1].split("#"));
            }
        } else if (status.contains("0xA8")) {//设备信息
            if (array.length == 3) {
                String in = array[2];
                for (String str : arrcolor) {
                    // A code of "00" that matches some entry always yields entry 9 rather than the
                    // matched entry.
                    if (in.equals("00")) {
                        if (str.contains(in)) {
                            return new HtBluetoothStauts(arrcolor[9].split("#"));
                        }
                    } else {
                        if (str.contains(in)) {
                            return new HtBluetoothStauts(str.split("#"));
                        }
                    }
                }
            } else if (array.length == 2) {
                String in = array[1];
                // With two segments, only a code contained in "01" selects entry 10; for example
                // "0", "1" or "01". Any other code falls through to the default.
                if ("01".contains(in)) {
                    return new HtBluetoothStauts(arrcolor[10].split("#"));
                }
            } else {
                return new HtBluetoothStauts(arrcolor[2].split("#"));
            }
        } else if (status.contains("0xA7")) {//设备信息
            if (array.length == 2) {
                String in = array[1];
                for (String str : arrcolor) {
                    if (str.contains(in)) {
                        return new HtBluetoothStauts(str.split("#"));
                    }
                }
            } else if (array.length == 3) {
                String in = array[2];
                for (String str : arrcolor) {
                    if (str.contains(in)) {
                        return new HtBluetoothStauts(str.split("#"));
                    }
                }
            } else {
                return new HtBluetoothStauts(arrcolor[1].split("#"));
            }
        } else if (status.contains("OPEN_ZD")) {
            return new HtBluetoothStauts(arrcolor[0].split("#"));
        } else if (status.contains("DEFEATE")) {
            return new HtBluetoothStauts(arrcolor[6].split("#"));
        } else if (status.contains("SB_LIST")) {
            return new HtBluetoothStauts(arrcolor[7].split("#"));
        } else if (status.contains("BLUE_NO")) {
            return new HtBluetoothStauts(arrcolor[8].split("#"));
        } else if (status.contains("BLUE_CONNECT_NO")) {//断开重连
            return new HtBluetoothStauts(arrcolor[0].split("#"));
        }
        // Unmatched strings, and marker branches whose lookup finds nothing, end here with entry
        // 1.
        return new HtBluetoothStauts(arrcolor[1].split("#"));
    }
}

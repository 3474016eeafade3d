/*
 * Holds the text protocol used with the device: prefixes for user fields and replies, "-"-joined
 * message formats, status codes passed between Bluetooth screens, and the GATT service,
 * characteristic and descriptor UUIDs. BlueDataViewImp builds its writes with sendZL_2 and
 * sendZL_4 and looks up characteristics by these UUIDs.
 */
package com.tormeria.nuringcare.activity.ht.bluetooh;

import java.util.UUID;

/**
 * 呼体常量工具类
 */
public class HTConstants {
    /**
     * First field of each user message that sendUserIdZL writes: the id, the name, and each order
     * id chunk.
     */
    public static class USER {
        public static final String USERID = "0xb1";
        public static final String USERNAME = "0xb2";
        public static final String ORDERID = "0xb3";
    }


    /**
     * 主动回复
     */
    public static class HEAD {
        /**
         * Reply texts; "0xA8" and "0xA9" are also the exact texts startVideo and closeVideo write.
         */
        public static final String USERID_REPLY = "0xA7";
        public static final String OPEN_REPLY = "0xA8";
        public static final String CLOSE_REPLY = "0xA9";
        public static final String STATUS_00 = "00";
        public static final String STATUS_01 = "01";
        public static final String STATUS_02 = "02";
        public static final String STATUS_03 = "03";
        public static final String OPEN_REPLY_01 = "0xA8-01";     //开始视频拨号返回
    }


    /**
     * 指令格式，各段以"-"分隔
     */
    private static final String ZL_FLAG = "%1$s-%2$s-%3$s";
    /**
     * Four-field format; sendZL_4("0xb3","19","3","ABCDEFGH") gives "0xb3-19-3-ABCDEFGH".
     */
    private static final String ZL_FLAG_4 = "%1$s-%2$s-%3$s-%4$s";
    /**
     * Two-field format; sendZL_2("0xb1","42") gives "0xb1-42".
     */
    private static final String ZL_FLAG_2 = "%1$s-%2$s";

    /**
     * The type for which BlueDataViewImp.toast shows no message.
     */
    public static final String DEFEATE = "DEFEATE";

    /**
     * Three-field form of the same format, joining its arguments with "-".
     */
    public static String sendZL(String ZL, String serialNumber, String userId) {
        return String.format(ZL_FLAG, ZL, serialNumber, userId);
    }

    public static String sendZL_2(String ZL, String serialNumber) {
        return String.format(ZL_FLAG_2, ZL, serialNumber);
    }

    /**
     * Fills the four fields in argument order. For order id chunks they are prefix, total length,
     * chunk count and chunk.
     */
    public static String sendZL_4(String ZL, String totalLength, String chunkCount, String chunk) {
        return String.format(ZL_FLAG_4, ZL, totalLength, chunkCount, chunk);
    }


    /**
     * 醫生接聽设备
     */
    public static final String OPEN_ZD = "OPEN_ZD";
    /**
     * 搜索到的蓝牙列表
     */
    public static final String SB_LIST = "SB_LIST";
    /**
     * 未找到蓝牙
     */
    public static final String BLUE_NO = "BLUE_NO";
    /**
     * 蓝牙已连接
     */
    public static final String BLUE_CONNECT_NO = "BLUE_CONNECT_NO";

    /**
     * 连接中断请检查工程师的热点连接以及是否安装最新版本
     */
    public static final String connectInterrupt = "1";
    /**
     * 连接成功
     */
    public static final String connectSuccess = "2";
    /**
     * 设备端尚未做好准备，请稍后再尝试操作，如果多次未接听，请断开设备后重连
     */
    public static final String blueJU = "3";
    /**
     * 请先断开USB连接再尝试操作
     */
    public static final String blueUsb = "4";
    /**
     * 请先结束设备通话再尝试操作
     */
    public static final String blueCall = "5";
    /**
     * 结束通话
     */
    public static final String blueCC = "6";
    /**
     * 点击我的界面"搜索蓝牙"
     */
    public static final String blueSearch = "7";
    /**
     * 搜索蓝牙设备列表
     */
    public static final String blueList = "8";
    /**
     * 未搜索到蓝牙设备
     */
    public static final String blueNo = "9";
    /**
     * 蓝牙开关开
     */
    public static final String blueOpen00 = "10";
    /**
     * 蓝牙开关关
     */
    public static final String blueOpen11 = "11";

    /**
     * These UUIDs follow the standard Bluetooth base UUID pattern. The USERID characteristic is
     * both written by sendUserIdZL and read by readServerMessage.
     */
    public static final UUID mServiceUUID = UUID.fromString("00001231-0000-1000-8000-00805f9b34fb");
    public static final UUID mCharacteristicUUID_USERID = UUID.fromString("00007777-0000-1000-8000-00805f9b34fb");
    public static final UUID mCharacteristicUUID_OPEN = UUID.fromString("00007778-0000-1000-8000-00805f9b34fb");
    public static final UUID mCharacteristicUUID_CLOSE = UUID.fromString("00007779-0000-1000-8000-00805f9b34fb");
    public static final UUID mCharacteristicUUID_DB = UUID.fromString("00007770-0000-1000-8000-00805f9b34fb");
    /**
     * The client characteristic configuration descriptor (0x2902), written to turn a
     * characteristic's notifications on at the device.
     */
    public static final UUID mDescriptorUUID_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

}

/*
 * Callbacks a view implements to hear of Bluetooth on/off state, connection progress and device
 * events, half of them carrying a name.
 */
package com.tormeria.nuringcare.activity.ht.bluetooh;

public interface JKYStatusView {

    void blueConnectNo();

    void startConnect();

    void findList();

    void connectSuccess(String name);

    void realTimeRecord(String name);

    void connectInterrupt(String name); //连接中断

    void blueClose();//蓝牙已经关闭

    void blueUSB(String name);

    void blueCC(String name);

    void blueCall(String name);

    void blueOpen();//蓝牙已经打开

    void removeBind();
}

/*
 * Holds five display strings for one status: a hint, content text, a status code, and the captions
 * for a left and right button. It extends the data-binding BaseObservable class, so it can serve
 * as a binding source. Values come either from a string array or from the setters after the empty
 * constructor.
 */
package com.tormeria.nuringcare.activity.ht.vm;

import androidx.databinding.BaseObservable;

public class HtBluetoothStauts extends BaseObservable {

    /**
     * Status values are strings, matching the String type of the status field.
     */
    public static final String STATUS_1="-1";

    public static final String STATUS_2="-2";

    private String statusHint;
    private String statusContent;
    private String status;

    private String leftButtonWZ;//左边按钮文字
    private String rightButtonWZ;

    /**
     * Reads positions 1 to 5 and skips position 0, so the array needs at least six entries; a
     * shorter array throws ArrayIndexOutOfBoundsException.
     */
    public HtBluetoothStauts(String[] content){
        statusHint=content[1];
        statusContent=content[2];
        status=content[3];
        leftButtonWZ=content[4];
        rightButtonWZ=content[5];
    }

    public HtBluetoothStauts(){

    }

    public String getStatusHint() {
        return statusHint;
    }

    public void setStatusHint(String statusHint) {
        this.statusHint = statusHint;
    }

    public String getStatusContent() {
        return statusContent;
    }

    public void setStatusContent(String statusContent) {
        this.statusContent = statusContent;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLeftButtonWZ() {
        return leftButtonWZ;
    }

    public void setLeftButtonWZ(String leftButtonWZ) {
        this.leftButtonWZ = leftButtonWZ;
    }

    public String getRightButtonWZ() {
        return rightButtonWZ;
    }

    public void setRightButtonWZ(String rightButtonWZ) {
        this.rightButtonWZ = rightButtonWZ;
    }
}

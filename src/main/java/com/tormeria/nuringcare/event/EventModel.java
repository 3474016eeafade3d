package com.tormeria.nuringcare.event;

/**
 * EventBus message between the screens: code says what happened, msg carries its text.
 */
public class EventModel {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

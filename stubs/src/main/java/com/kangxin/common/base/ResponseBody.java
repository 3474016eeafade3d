// Stand-in for the maker's server envelope: {"code":200,"msg":"...","data":...}; 200 means success.
package com.kangxin.common.base;

public class ResponseBody<T> {
    private int code;
    private String msg;
    private T data;

    public ResponseBody() {
    }

    public ResponseBody(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public T getResult() {
        return data;
    }

    @Override
    public String toString() {
        return "ResponseBody{code=" + code + ", msg='" + msg + "', data=" + data + "}";
    }
}

package com.valrira.MiddleAllSubStudy.baseclass;

/**
 * The course API's answer: code 0 is success, any other code fails with msg.
 */
public class BaseResponse<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() { return code; }

    public String getMsg() { return msg; }

    public T getData() { return data; }
}

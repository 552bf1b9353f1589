/*
 * Gives every answer a success flag and a message; success defaults to false, so an answer that
 * lacks it reads as failed.
 */
package com.jalvivan.officefamily.response;

/**
 * What every answer of the backend carries.
 */
public class BaseResponse {
    private boolean success;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

/*
 * One-flag message; wxPay is false by default, so a message built without setWxPay reads as
 * unpaid.
 */
package com.jalvivan.officefamily.bean;

/**
 * WeChat's pay result: wxPay true when it says paid.
 */
public class WxPayMessageBean {
    private boolean wxPay;

    public boolean isWxPay() {
        return wxPay;
    }

    public void setWxPay(boolean wxPay) {
        this.wxPay = wxPay;
    }
}

/*
 * Pairs a result type number with the result Intent, so one receiver can tell a sign-in result
 * from a purchase result and then read the data.
 */
package com.jalvivan.officefamily.bean;

import android.content.Intent;

/**
 * A Huawei result forwarded by MainActivity: type 1 sign-in, 2 purchase, with the result intent.
 */
public class HuaWeiAccountBean {
    private int type;
    private Intent data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Intent getData() {
        return data;
    }

    public void setData(Intent data) {
        this.data = data;
    }
}

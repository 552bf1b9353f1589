/*
 * Wraps the account under param; it is Serializable, as is UserInfo, so the whole request can
 * travel in an Intent or Bundle.
 */
package com.jalvivan.officefamily.bean;

import java.io.Serializable;

/**
 * The login request.
 */
public class User implements Serializable {
    private UserInfo param;

    public UserInfo getParam() {
        return param;
    }

    public void setParam(UserInfo param) {
        this.param = param;
    }
}

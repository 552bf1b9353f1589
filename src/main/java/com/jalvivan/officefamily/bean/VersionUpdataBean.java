/*
 * Carries one int, the version code, which is 0 if the caller never sets it.
 */
package com.jalvivan.officefamily.bean;

/**
 * The app settings request, with the version of the app that asks.
 */
public class VersionUpdataBean {
    private int versionCode;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}

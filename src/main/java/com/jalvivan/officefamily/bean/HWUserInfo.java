/*
 * Maps the JSON payload onto three strings. The annotation binds display_name to displayName
 * because the Java field uses camel case and would not match the key otherwise.
 */
package com.jalvivan.officefamily.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The Huawei account of a verified ID token's payload: sub (the openId), display_name, picture.
 */
public class HWUserInfo {
    /**
     * Named exactly as the payload key, so fastjson matches it without an annotation.
     */
    private String sub;
    @JSONField(name = "display_name")
    private String displayName;
    private String picture;

    public String getSub() {
        return sub;
    }

    public void setSub(String sub) {
        this.sub = sub;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}

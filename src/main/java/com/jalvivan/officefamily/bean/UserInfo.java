/*
 * Holds the account type number and four strings from the platform sign-in: union info, nick name,
 * head image URL and app id. It is Serializable so that User, which embeds it, can be serialized
 * whole.
 */
package com.jalvivan.officefamily.bean;

import java.io.Serializable;

/**
 * The signed-in platform account: type 3 WeChat, 4 QQ, 5 Huawei.
 */
public class UserInfo implements Serializable {
    /**
     * Defaults to 0, which is none of the listed platform types, until set.
     */
    private int type;
    private String unionInfo;
    private String nickName;
    private String headImgUrl;
    private String appId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUnionInfo() {
        return unionInfo;
    }

    public void setUnionInfo(String unionInfo) {
        this.unionInfo = unionInfo;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}

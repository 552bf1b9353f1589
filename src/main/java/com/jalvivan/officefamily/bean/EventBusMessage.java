/*
 * Carries four strings that describe an account for display. All of them stay null until set, so a
 * receiver must cope with a missing icon, name, level or due time.
 */
package com.jalvivan.officefamily.bean;

/**
 * Signed in: the account shown in the mine screen's header.
 */
public class EventBusMessage {
    private String userIcon;
    private String userName;
    private String level;
    /**
     * Kept as text, so no date parsing happens here.
     */
    private String dueTime;

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getDueTime() {
        return dueTime;
    }

    public void setDueTime(String dueTime) {
        this.dueTime = dueTime;
    }
}

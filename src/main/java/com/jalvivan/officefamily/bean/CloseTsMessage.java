/*
 * Carries one flag, which stays false until setTs is called.
 */
package com.jalvivan.officefamily.bean;

/**
 * Signed in: ts true hides the home screen's login strip.
 */
public class CloseTsMessage {
    private boolean ts;

    public boolean isTs() {
        return ts;
    }

    public void setTs(boolean ts) {
        this.ts = ts;
    }
}

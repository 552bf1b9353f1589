/*
 * One-string message; kcmlType stays null until setKcmlType is called, so a receiver should expect
 * null.
 */
package com.jalvivan.officefamily.bean;

/**
 * Asks the tab that is opened to show the page of this type.
 */
public class KcmlTypeBean {
    private String kcmlType;

    public String getKcmlType() {
        return kcmlType;
    }

    public void setKcmlType(String kcmlType) {
        this.kcmlType = kcmlType;
    }
}

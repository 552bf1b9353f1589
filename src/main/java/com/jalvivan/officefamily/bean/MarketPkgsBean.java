/*
 * Holds a single package name string, null until setPkgName is called.
 */
package com.jalvivan.officefamily.bean;

public class MarketPkgsBean {
    private String pkgName;

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }
}

/*
 * Holds the login-type constant and resolves the backend's base address.
 */
package com.jalvivan.officefamily.utils;

public class Constants {
    public static final String HUAWEI_LOGIN = "HuaWei";

    /**
     * The backend's address: the system property "officefamily.api" when set, else the stand-in
     * backend on this machine's loopback.
     */
    public static String getBaseUrl() {
        // The property is read on every call, so a value set later applies to the next address
        // asked for.
        return System.getProperty("officefamily.api", "http://127.0.0.1:8360/");
    }
}

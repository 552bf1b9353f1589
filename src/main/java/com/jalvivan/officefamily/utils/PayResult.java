/*
 * Reads the "resultStatus" entry from a payment result map and keeps it for getResultStatus.
 */
package com.jalvivan.officefamily.utils;

import java.util.Map;

/**
 * The result map that Alipay's PayTask answers.
 */
public class PayResult {
    private final String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves the status null, and so does a map without the key.
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}

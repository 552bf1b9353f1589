/*
 * Adds a single string result to BaseResponse, left unparsed here.
 */
package com.jalvivan.officefamily.response;

public class HuaWeiPayVerificationResponse extends BaseResponse {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}

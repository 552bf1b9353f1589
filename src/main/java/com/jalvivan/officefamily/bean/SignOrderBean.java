/*
 * Holds four strings read from the signOrder text: the return code, return message, prepay id and
 * nonce. The field names keep their underscores so they match the JSON keys without annotations.
 */
package com.jalvivan.officefamily.bean;

/**
 * WeChat's answer to the order, carried as JSON in the order's signOrder.
 */
public class SignOrderBean {
    /**
     * Plain text, with no enum or status mapping in this class.
     */
    private String return_code;
    private String return_msg;
    private String prepay_id;
    private String nonce_str;

    public String getReturn_code() {
        return return_code;
    }

    public void setReturn_code(String return_code) {
        this.return_code = return_code;
    }

    public String getReturn_msg() {
        return return_msg;
    }

    public void setReturn_msg(String return_msg) {
        this.return_msg = return_msg;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public void setPrepay_id(String prepay_id) {
        this.prepay_id = prepay_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }
}

/*
 * Computes the sign for a set of payment request fields. The fields are taken in the map's sorted
 * order, so the same fields always produce the same text to hash.
 */
package com.jalvivan.officefamily.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.SortedMap;

public class WeChatField {
    /**
     * The merchant's API key; a placeholder like the committed placeholder ids.
     */
    private static final String API_KEY = "WX_API_KEY_PLACEHOLDER";

    /**
     * WeChat Pay's sign: the fields with a value, in key order, as "k=v&...", then "key=" and the
     * API key, MD5 in upper-case hex.
     */
    public static String getSign(SortedMap<String, String> fields) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : fields.entrySet()) {
            // Empty values and any "sign" entry are left out. For example, {appid=a, body=,
            // nonce=x, sign=S} gives "appid=a&nonce=x&" before the key is appended.
            if (entry.getValue() != null && !entry.getValue().isEmpty() && !"sign".equals(entry.getKey())) {
                text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        text.append("key=").append(API_KEY);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Formatter prints a negative byte as unsigned, so -1 gives "FF". The 16 digest
                // bytes make 32 characters.
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

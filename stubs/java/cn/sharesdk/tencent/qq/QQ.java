/*
 * Stand-in for ShareSDK's QQ platform (sign-in, not rebuilt).
 */
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}

/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.jalvivan.officefamily.bean;

public class VerificationBean {

}

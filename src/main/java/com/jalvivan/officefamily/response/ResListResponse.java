/*
 * Adds nothing to BaseResponse; its data and behaviour are all inherited.
 */
package com.jalvivan.officefamily.response;

public class ResListResponse extends BaseResponse {

}

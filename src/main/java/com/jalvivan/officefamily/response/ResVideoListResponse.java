/*
 * Response type with an empty body, so it holds only what BaseResponse defines.
 */
package com.jalvivan.officefamily.response;

public class ResVideoListResponse extends BaseResponse {

}

/*
 * Response type that adds no members; all its content comes from BaseResponse.
 */
package com.jalvivan.officefamily.response;

public class ResListBySubResponse extends BaseResponse {

}

package com.jalvivan.officefamily.response;

public class ResMrtwListResponse extends BaseResponse {

}

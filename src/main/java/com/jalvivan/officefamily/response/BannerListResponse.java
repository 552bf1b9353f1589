package com.jalvivan.officefamily.response;

public class BannerListResponse extends BaseResponse {

}

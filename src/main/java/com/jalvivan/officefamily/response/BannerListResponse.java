/*
 * Answers a list of banners, each with a single image URL. The list is a top-level field rather
 * than under result, and it may be null.
 */
package com.jalvivan.officefamily.response;

import java.util.List;

public class BannerListResponse extends BaseResponse {
    private List<BannerListInfo> list;

    public List<BannerListInfo> getList() {
        return list;
    }

    public void setList(List<BannerListInfo> list) {
        this.list = list;
    }

    public static class BannerListInfo {
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}

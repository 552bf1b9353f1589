/*
 * Answers one page of templates as a top-level list, and each item carries an id, a name and a
 * cover image URL. The list stays null when the answer omits it.
 */
package com.jalvivan.officefamily.response;

import java.util.List;

public class MbListResponse extends BaseResponse {
    private List<MbListResponseInfo> list;

    public List<MbListResponseInfo> getList() {
        return list;
    }

    public void setList(List<MbListResponseInfo> list) {
        this.list = list;
    }

    public static class MbListResponseInfo {
        /**
         * The id is a string, so items compare with equals, not as numbers.
         */
        private String id;
        private String name;
        private String coverImgUrl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCoverImgUrl() {
            return coverImgUrl;
        }

        public void setCoverImgUrl(String coverImgUrl) {
            this.coverImgUrl = coverImgUrl;
        }
    }
}

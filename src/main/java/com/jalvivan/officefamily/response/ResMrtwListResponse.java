/*
 * Answers a top-level list of named URLs, each item holding a name and a URL as strings; the list
 * may be null when absent.
 */
package com.jalvivan.officefamily.response;

import java.util.List;

public class ResMrtwListResponse extends BaseResponse {
    private List<ResMrtwListInfo> list;

    public List<ResMrtwListInfo> getList() {
        return list;
    }

    public void setList(List<ResMrtwListInfo> list) {
        this.list = list;
    }

    public static class ResMrtwListInfo {
        private String name;
        /**
         * Plain text; nothing here checks that it is a valid address.
         */
        private String url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}

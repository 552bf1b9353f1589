/*
 * Combines paging, meaning page number and page size, with a nested param that holds the template
 * type. One request therefore asks for a single page of one type.
 */
package com.jalvivan.officefamily.bean;

/**
 * One page of the templates of a type.
 */
public class MbItemListBean {
    /**
     * Both ints are 0 if left unset; the class itself sets no starting page or size.
     */
    private int pageNum;
    private int pageSize;
    private MbListInfo param;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public MbListInfo getParam() {
        return param;
    }

    public void setParam(MbListInfo param) {
        this.param = param;
    }

    public static class MbListInfo {
        private String type;

        public MbListInfo() {
        }

        public MbListInfo(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}

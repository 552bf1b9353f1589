/*
 * Carries only a page number and a page size, both 0 until set, and unlike MbItemListBean it has
 * no type filter.
 */
package com.jalvivan.officefamily.bean;

/**
 * One page of the templates the home screen shows.
 */
public class MbListBean {
    private int pageNum;
    private int pageSize;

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
}

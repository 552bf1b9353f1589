/*
 * Answers the course tree as a flat top-level list rather than nested nodes. Each item carries its
 * id, the id of the course it refers to, a name, a description, a goods price and goods id, a
 * resource status and an order number. The boolean selcet defaults to false and changes only
 * through setSelcet, so an item can keep a selection state next to its data.
 */
package com.jalvivan.officefamily.response;

import java.util.List;

public class TreeListResponse extends BaseResponse {
    private List<TreeListResponseInfo> list;

    public List<TreeListResponseInfo> getList() {
        return list;
    }

    public void setList(List<TreeListResponseInfo> list) {
        this.list = list;
    }

    public static class TreeListResponseInfo {
        private String id;
        private String refCourseId;
        private String name;
        private String stDesc;
        /**
         * The price arrives as text, while AddPayOrderBean.GoodsListInfo keeps its price as an
         * int, so the two types differ.
         */
        private String goodsPrice;
        private String goodsId;
        /**
         * Text status whose values come from the backend; nothing here maps them.
         */
        private String resStatus;
        /**
         * An int that defaults to 0; nothing in this class sorts by it.
         */
        private int orderNo;
        private boolean selcet;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRefCourseId() {
            return refCourseId;
        }

        public void setRefCourseId(String refCourseId) {
            this.refCourseId = refCourseId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStDesc() {
            return stDesc;
        }

        public void setStDesc(String stDesc) {
            this.stDesc = stDesc;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getResStatus() {
            return resStatus;
        }

        public void setResStatus(String resStatus) {
            this.resStatus = resStatus;
        }

        public int getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(int orderNo) {
            this.orderNo = orderNo;
        }

        public boolean isSelcet() {
            return selcet;
        }

        public void setSelcet(boolean selcet) {
            this.selcet = selcet;
        }
    }
}

/*
 * Holds the answer to the member-goods request (goodsMeList): a list of VideoCourseInfo entries,
 * each with id, name, goodsDesc and price as strings mapped from the JSON answer.
 */
package com.jalvivan.officefamily.response;

import java.util.List;

public class VideoCourseResponse extends BaseResponse {
    /**
     * Null until set; getList() returns it unchecked, so a caller checks for null before
     * iterating.
     */
    private List<VideoCourseInfo> list;

    public List<VideoCourseInfo> getList() {
        return list;
    }

    public void setList(List<VideoCourseInfo> list) {
        this.list = list;
    }

    public static class VideoCourseInfo {
        private String id;
        private String name;
        private String goodsDesc;
        /**
         * Kept as the String it arrives as; nothing here parses it, so a reader that needs
         * arithmetic must convert it first.
         */
        private String price;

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

        public String getGoodsDesc() {
            return goodsDesc;
        }

        public void setGoodsDesc(String goodsDesc) {
            this.goodsDesc = goodsDesc;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}

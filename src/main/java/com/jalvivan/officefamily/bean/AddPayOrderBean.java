/*
 * Shapes the body of an order request as a param object. It holds the subject, body, channel,
 * currency, receiving account and total amount, plus a list of goods with an id and a price for
 * each. Nothing here checks the fields; callers fill them through the setters before the bean is
 * sent.
 */
package com.jalvivan.officefamily.bean;

import java.util.List;

/**
 * The order request: the goods, the amount and the account that receives the payment.
 */
public class AddPayOrderBean {
    /**
     * Wrapped under param, the same nesting that KcmlBean and User use.
     */
    private AddPayOrderInfo param;

    public AddPayOrderInfo getParam() {
        return param;
    }

    public void setParam(AddPayOrderInfo param) {
        this.param = param;
    }

    public static class AddPayOrderInfo {
        private String subject;
        private String body;
        private String channel;
        /**
         * Null until set; the getter returns the stored list itself, not a copy, so changes a
         * caller makes to it show up in the request.
         */
        private List<GoodsListInfo> goodsList;
        private String currencyType;
        private String recAccount;
        /**
         * Held as an int with no conversion here, and nothing in this class ties it to the sum of
         * the goods' prices.
         */
        private int amount;

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public List<GoodsListInfo> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsListInfo> goodsList) {
            this.goodsList = goodsList;
        }

        public String getCurrencyType() {
            return currencyType;
        }

        public void setCurrencyType(String currencyType) {
            this.currencyType = currencyType;
        }

        public String getRecAccount() {
            return recAccount;
        }

        public void setRecAccount(String recAccount) {
            this.recAccount = recAccount;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }
    }

    public static class GoodsListInfo {
        private String goodsId;
        private int price;

        /**
         * Kept beside the two-argument constructor so an instance can also be made empty and
         * filled later through the setters.
         */
        public GoodsListInfo() {
        }

        public GoodsListInfo(String goodsId, int price) {
            this.goodsId = goodsId;
            this.price = price;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }
    }
}

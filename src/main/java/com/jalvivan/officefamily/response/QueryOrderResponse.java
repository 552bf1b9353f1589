/*
 * Adds a result that holds the order's status as text; the backend decides its values and nothing
 * here maps them.
 */
package com.jalvivan.officefamily.response;

public class QueryOrderResponse extends BaseResponse {
    private QueryOrderInfo result;

    public QueryOrderInfo getResult() {
        return result;
    }

    public void setResult(QueryOrderInfo result) {
        this.result = result;
    }

    public static class QueryOrderInfo {
        private String orderStatus;

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }
    }
}

/*
 * Adds to BaseResponse the created order: its id, its payer type and signOrder. signOrder is
 * itself a JSON string, read separately into SignOrderBean.
 */
package com.jalvivan.officefamily.response;

public class AddPayOrderResponse extends BaseResponse {
    private AddPayOrderInfo result;

    public AddPayOrderInfo getResult() {
        return result;
    }

    public void setResult(AddPayOrderInfo result) {
        this.result = result;
    }

    public static class AddPayOrderInfo {
        private String orderId;
        /**
         * Text whose values the backend decides; nothing in this class maps them.
         */
        private String payerType;
        private String signOrder;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getPayerType() {
            return payerType;
        }

        public void setPayerType(String payerType) {
            this.payerType = payerType;
        }

        public String getSignOrder() {
            return signOrder;
        }

        public void setSignOrder(String signOrder) {
            this.signOrder = signOrder;
        }
    }
}

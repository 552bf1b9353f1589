/*
 * Adds to BaseResponse a result object holding the account's id, level and due time, all strings;
 * result stays null when the answer has none.
 */
package com.jalvivan.officefamily.response;

public class AccountInformationResponse extends BaseResponse {
    private AccountInformationInfo result;

    public AccountInformationInfo getResult() {
        return result;
    }

    public void setResult(AccountInformationInfo result) {
        this.result = result;
    }

    public static class AccountInformationInfo {
        private String id;
        private String level;
        /**
         * Kept as text with no date parsing, matching EventBusMessage, which also carries level
         * and due time as strings.
         */
        private String dueTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getDueTime() {
            return dueTime;
        }

        public void setDueTime(String dueTime) {
            this.dueTime = dueTime;
        }
    }
}

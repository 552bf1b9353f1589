/*
 * Nests the category under param, as the other request beans do. KcmlInfo has an empty constructor
 * for use with the setter and a one-argument constructor.
 */
package com.jalvivan.officefamily.bean;

/**
 * The course tree request: the category (EXCEL, WORD, PPT) whose tree is asked.
 */
public class KcmlBean {
    private KcmlInfo param;

    public KcmlInfo getParam() {
        return param;
    }

    public void setParam(KcmlInfo param) {
        this.param = param;
    }

    public static class KcmlInfo {
        /**
         * Free text; nothing here limits it to the listed categories.
         */
        private String type;

        public KcmlInfo() {
        }

        public KcmlInfo(String type) {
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

/*
 * Adds the settings answer: the latest version code and name, a download URL, and four string
 * fields named isOpenMember, ali, wx and huawei. result stays null when the answer has none.
 */
package com.jalvivan.officefamily.response;

public class VersionUpdataResponse extends BaseResponse {
    private VersionUpdataInfo result;

    public VersionUpdataInfo getResult() {
        return result;
    }

    public void setResult(VersionUpdataInfo result) {
        this.result = result;
    }

    public static class VersionUpdataInfo {
        /**
         * An int, like the versionCode that VersionUpdataBean sends, so the two compare as
         * numbers: for example, 12 against 11.
         */
        private int versionCode;
        private String versionName;
        private String downloadUrl;
        /**
         * A String, not a boolean, so readers compare its text rather than test it as a flag.
         */
        private String isOpenMember;
        /**
         * ali, wx and huawei are strings too, and each is null when the answer omits it.
         */
        private String ali;
        private String wx;
        private String huawei;

        public int getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public String getIsOpenMember() {
            return isOpenMember;
        }

        public void setIsOpenMember(String isOpenMember) {
            this.isOpenMember = isOpenMember;
        }

        public String getAli() {
            return ali;
        }

        public void setAli(String ali) {
            this.ali = ali;
        }

        public String getWx() {
            return wx;
        }

        public void setWx(String wx) {
            this.wx = wx;
        }

        public String getHuawei() {
            return huawei;
        }

        public void setHuawei(String huawei) {
            this.huawei = huawei;
        }
    }
}

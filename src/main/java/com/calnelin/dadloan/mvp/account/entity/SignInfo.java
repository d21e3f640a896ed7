package com.calnelin.dadloan.mvp.account.entity;

import java.util.List;

/**
 * 签到信息. Parsed with fastjson, so every class keeps a public no-arg constructor and setters.
 */
public class SignInfo {

    /**
     * The only field; this reply carries no Status.
     */
    private InnerDataBean InnerData;

    public InnerDataBean getInnerData() {
        return InnerData;
    }

    public void setInnerData(InnerDataBean InnerData) {
        this.InnerData = InnerData;
    }

    /**
     * Summary holds two lines split by '^'; CurrentMonth is display text; SignIns are the days of
     * the shown month.
     */
    public static class InnerDataBean {

        private String PendingAmount;
        private String Summary;
        private String CurrentMonth;
        /**
         * One display line per entry. Null when the key is missing.
         */
        private List<String> Rules;
        /**
         * Null when the key is missing.
         */
        private List<SignInsBean> SignIns;

        public String getPendingAmount() {
            return PendingAmount;
        }

        public void setPendingAmount(String PendingAmount) {
            this.PendingAmount = PendingAmount;
        }

        public String getSummary() {
            return Summary;
        }

        public void setSummary(String Summary) {
            this.Summary = Summary;
        }

        public String getCurrentMonth() {
            return CurrentMonth;
        }

        public void setCurrentMonth(String CurrentMonth) {
            this.CurrentMonth = CurrentMonth;
        }

        public List<String> getRules() {
            return Rules;
        }

        public void setRules(List<String> Rules) {
            this.Rules = Rules;
        }

        public List<SignInsBean> getSignIns() {
            return SignIns;
        }

        public void setSignIns(List<SignInsBean> SignIns) {
            this.SignIns = SignIns;
        }
    }

    /**
     * One day: Date is "yyyy-MM-dd", Tips is the text shown on that day.
     */
    public static class SignInsBean {

        private String Date;
        private String Tips;
        /**
         * fastjson maps through the setters, so renaming setIsSignIn changes which JSON key it
         * matches.
         */
        private boolean IsSignIn;

        public String getDate() {
            return Date;
        }

        public void setDate(String Date) {
            this.Date = Date;
        }

        public String getTips() {
            return Tips;
        }

        public void setTips(String Tips) {
            this.Tips = Tips;
        }

        public boolean isIsSignIn() {
            return IsSignIn;
        }

        public void setIsSignIn(boolean IsSignIn) {
            this.IsSignIn = IsSignIn;
        }
    }
}

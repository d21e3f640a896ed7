/*
 * Holds one page of browsing-history products: a next-page flag and a list of ModelsBean records,
 * each repeating the product fields and adding a browse time. Accessors store and return values
 * directly with no copying or checks. Because the converted lists use wildcard types, Java
 * serialization of a page succeeds only if their runtime contents are serializable too. The
 * ModelsBean here is its own type, separate from the product listing beans.
 */
package com.calnelin.dadloan.mvp.account.entity;

import java.io.Serializable;
import java.util.List;

/**
 *浏览记录
 */

public class ProductHistroy implements Serializable{

    /**
     * Reads false until set, because boolean fields default to false.
     */
    private boolean HasNextPage;
    private List<ModelsBean> Models;

    public boolean isHasNextPage() {
        return HasNextPage;
    }

    public void setHasNextPage(boolean HasNextPage) {
        this.HasNextPage = HasNextPage;
    }

    public List<ModelsBean> getModels() {
        return Models;
    }

    /**
     * The list is kept by reference, so edits the caller makes afterwards show through getModels.
     */
    public void setModels(List<ModelsBean> Models) {
        this.Models = Models;
    }

    public static class ModelsBean implements Serializable{

        private int Pid;
        private String Name;
        /**
         * Rate through ApplyCounts are strings, so comparing them by value needs parsing first.
         */
        private String Rate;
        private String MinLimit;
        private String Limit;
        private String ServiceRate;
        private String FastestTime;
        private String LatestTime;
        private String ApplyCounts;
        private String Extend1;
        private String Extend2;
        private String Extend3;
        private String Extend4;
        private String Extend5;
        /**
         * Extend6 and Extend7 are Object here and in Search but String in the other product beans;
         * code shared with those beans cannot assume String.
         */
        private Object Extend6;
        private Object Extend7;
        /**
         * Browse time is raw text; any ordering by it relies on the string format, which this
         * class does not check.
         */
        private String BrowseTime;
        /**
         * With List<?> a caller can read elements only as Object and cannot add anything but null
         * without a cast, unlike the List<String> fields in Product.
         */
        private List<?> Extend6Convert;
        private List<?> Extend7Convert;

        public String getBrowseTime() {
            return BrowseTime;
        }

        public void setBrowseTime(String browseTime) {
            BrowseTime = browseTime;
        }

        public int getPid() {
            return Pid;
        }

        public void setPid(int Pid) {
            this.Pid = Pid;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getRate() {
            return Rate;
        }

        public void setRate(String Rate) {
            this.Rate = Rate;
        }

        public String getMinLimit() {
            return MinLimit;
        }

        public void setMinLimit(String MinLimit) {
            this.MinLimit = MinLimit;
        }

        public String getLimit() {
            return Limit;
        }

        public void setLimit(String Limit) {
            this.Limit = Limit;
        }

        public String getServiceRate() {
            return ServiceRate;
        }

        public void setServiceRate(String ServiceRate) {
            this.ServiceRate = ServiceRate;
        }

        public String getFastestTime() {
            return FastestTime;
        }

        public void setFastestTime(String FastestTime) {
            this.FastestTime = FastestTime;
        }

        public String getLatestTime() {
            return LatestTime;
        }

        public void setLatestTime(String LatestTime) {
            this.LatestTime = LatestTime;
        }

        public String getApplyCounts() {
            return ApplyCounts;
        }

        public void setApplyCounts(String ApplyCounts) {
            this.ApplyCounts = ApplyCounts;
        }

        public String getExtend1() {
            return Extend1;
        }

        public void setExtend1(String Extend1) {
            this.Extend1 = Extend1;
        }

        public String getExtend2() {
            return Extend2;
        }

        public void setExtend2(String Extend2) {
            this.Extend2 = Extend2;
        }

        public String getExtend3() {
            return Extend3;
        }

        public void setExtend3(String Extend3) {
            this.Extend3 = Extend3;
        }

        public String getExtend4() {
            return Extend4;
        }

        public void setExtend4(String Extend4) {
            this.Extend4 = Extend4;
        }

        public String getExtend5() {
            return Extend5;
        }

        public void setExtend5(String Extend5) {
            this.Extend5 = Extend5;
        }

        /**
         * Returns the raw Object; a caller that casts it to String without an instanceof check can
         * hit ClassCastException.
         */
        public Object getExtend6() {
            return Extend6;
        }

        public void setExtend6(Object Extend6) {
            this.Extend6 = Extend6;
        }

        public Object getExtend7() {
            return Extend7;
        }

        public void setExtend7(Object Extend7) {
            this.Extend7 = Extend7;
        }

        public List<?> getExtend6Convert() {
            return Extend6Convert;
        }

        /**
         * Accepts a list of any element type, so a list of integers can be stored here where
         * Product's bean would only take strings.
         */
        public void setExtend6Convert(List<?> Extend6Convert) {
            this.Extend6Convert = Extend6Convert;
        }

        public List<?> getExtend7Convert() {
            return Extend7Convert;
        }

        public void setExtend7Convert(List<?> Extend7Convert) {
            this.Extend7Convert = Extend7Convert;
        }
    }
}

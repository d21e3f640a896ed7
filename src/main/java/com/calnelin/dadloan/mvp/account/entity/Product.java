/*
 * Models one page of loan product listings: a next-page flag and a list of ModelsBean, each
 * product carrying numeric-looking values as strings, extension strings, a tag list and two string
 * lists. Every accessor stores or returns its field directly, with no copying, parsing or defaults
 * beyond Java's zero, false and null. The outer class and both nested classes implement
 * Serializable, which Java serialization needs for each element reachable through the lists. Its
 * ModelsBean shares core fields with those in ProductList and ProductHistroy but is a distinct
 * type, so instances must be copied field by field to move between them.
 */
package com.calnelin.dadloan.mvp.account.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 产品列表
 */

public class Product implements Serializable {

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

    public void setModels(List<ModelsBean> Models) {
        this.Models = Models;
    }

    public static class ModelsBean implements Serializable {

        private int Pid;
        private String Name;
        /**
         * Rate, limits, service rate, times and ApplyCounts are all strings, so sorting or
         * arithmetic needs parsing by the caller; for example "10" sorts before "9" as text.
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
        private String Extend6;
        private String Extend7;
        private String Extend8;
        private List<TagsBean> Tags;

        /**
         * The converted lists are independent fields: setting Extend6 leaves Extend6Convert
         * untouched and the reverse, so both must be set to keep them in step.
         */
        private List<String> Extend6Convert;
        private List<String> Extend7Convert;
        private boolean IsRecommend;



        /**
         * Getter for IsRecommend; returns false when the flag was never set.
         */
        public boolean isIsRecommend() {
            return IsRecommend;
        }

        public void setIsRecommend(boolean isRecommend) {
            IsRecommend = isRecommend;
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

        public String getExtend6() {
            return Extend6;
        }

        public void setExtend6(String Extend6) {
            this.Extend6 = Extend6;
        }

        public String getExtend7() {
            return Extend7;
        }

        public void setExtend7(String Extend7) {
            this.Extend7 = Extend7;
        }

        public String getExtend8() {
            return Extend8;
        }

        /**
         * Extend8 appears here and in ProductList's bean but not in ProductDetial or
         * ProductHistroy.
         */
        public void setExtend8(String extend8) {
            Extend8 = extend8;
        }

        public List<TagsBean> getTags() {
            return Tags;
        }

        /**
         * The list is stored by reference, so a caller that later edits its list also changes this
         * bean's tags.
         */
        public void setTags(List<TagsBean> Tags) {
            this.Tags = Tags;
        }

        public List<String> getExtend6Convert() {
            return Extend6Convert;
        }

        public void setExtend6Convert(List<String> extend6Convert) {
            Extend6Convert = extend6Convert;
        }

        public List<String> getExtend7Convert() {
            return Extend7Convert;
        }

        public void setExtend7Convert(List<String> extend7Convert) {
            Extend7Convert = extend7Convert;
        }

        /**
         * Each tag holds only a name string; this nested type is separate from ProductList's
         * TagsBean of the same shape.
         */
        public static class TagsBean implements Serializable {

            private String TageName;

            public String getTageName() {
                return TageName;
            }

            public void setTageName(String TageName) {
                this.TageName = TageName;
            }
        }
    }
}

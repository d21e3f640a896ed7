/*
 * Represents one page of product listings together with bulletin entries: a next-page flag, a
 * ModelsBean list and a BullentinBean list, each nested record exposing fields through plain
 * accessors. Setters store references directly, so the lists are shared with whoever passed them
 * in, and getters return null until set. All four classes implement Serializable, letting the
 * whole page pass through Java serialization when the list implementations are serializable too.
 * Unlike Product's bean, ModelsBean here has no converted string lists, so code moving data
 * between them must handle those separately.
 */
package com.calnelin.dadloan.mvp.account.entity;

import java.io.Serializable;
import java.util.List;

public class ProductList implements Serializable{

    /**
     * Reads false until set; the flag is independent of the Models list, so an empty list with
     * true is representable.
     */
    private boolean HasNextPage;
    private List<ModelsBean> Models;
    /**
     * Bulletins travel on the same page object as products but as a separate list; nothing here
     * ties their count or order to Models.
     */
    private List<BullentinBean> Bullentin;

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

    public List<BullentinBean> getBullentin() {
        return Bullentin;
    }

    public void setBullentin(List<BullentinBean> Bullentin) {
        this.Bullentin = Bullentin;
    }

    /**
     * Each bulletin holds title, summary and creation time as plain strings; the time is not
     * parsed, so ordering by it depends on the text.
     */
    public static class BullentinBean implements Serializable{

        private String Title;
        private String Summary;
        private String CreateTime;

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getSummary() {
            return Summary;
        }

        public void setSummary(String Summary) {
            this.Summary = Summary;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }
    }

    public static class ModelsBean implements Serializable{

        private int Pid;
        private String Name;
        /**
         * Rate, limits, service rate and times are text; comparing limits such as "5000" and "800"
         * as strings puts "5000" first, so parse before numeric use.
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
        /**
         * Extend8 exists here and in Product's bean but not in ProductDetial or ProductHistroy, so
         * it is dropped when copying into those.
         */
        private String Extend8;
        private boolean IsRecommend;
        private List<TagsBean> Tags;

        public String getExtend8() {
            return Extend8;
        }

        public void setExtend8(String extend8) {
            Extend8 = extend8;
        }

        /**
         * Getter for IsRecommend; false until set because the field is a primitive boolean.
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

        public List<TagsBean> getTags() {
            return Tags;
        }

        /**
         * Stores the passed list as is; a null list stays null, so callers iterating tags must
         * check first.
         */
        public void setTags(List<TagsBean> Tags) {
            this.Tags = Tags;
        }

        /**
         * Same shape as Product's TagsBean but a distinct class, so a tag list from one bean
         * cannot be assigned to the other without copying.
         */
        public static class TagsBean implements Serializable{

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

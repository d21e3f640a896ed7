/*
 * Holds one page of search results: a has-next-page flag plus a list of ModelsBean entries. Each
 * entry carries an int id, text fields for name, rates, limits, times and counts, five String and
 * two Object extension slots, and a list of TagsBean labels. Every class here is a plain mutable
 * bean whose getters return the stored reference and whose setters overwrite it, with no
 * validation or copying. All three classes implement Serializable, so the whole page, tags
 * included, can be written as one object graph.
 */
package com.calnelin.dadloan.mvp.account.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes that value, and copies serialized earlier then fail to deserialize
 * with InvalidClassException.
 */
public class Search implements Serializable {

    /**
     * A primitive, so it reads false until set, which cannot be told apart from an explicit false.
     */
    private boolean HasNextPage;
    private List<ModelsBean> Models;

    public boolean isHasNextPage() {
        return HasNextPage;
    }

    public void setHasNextPage(boolean HasNextPage) {
        this.HasNextPage = HasNextPage;
    }

    /**
     * Returns the stored list itself, so edits through it change this object; it is null until
     * setModels is called.
     */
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
         * Rates, limits, times and counts are kept as text, so numeric comparison or sorting needs
         * parsing first; compared as Strings, "10" sorts before "9".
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
         * Typed as Object, so serialization succeeds only if the value stored here at run time is
         * itself Serializable; otherwise writing the page throws NotSerializableException.
         */
        private Object Extend6;
        private Object Extend7;
        private List<TagsBean> Tags;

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

        public List<TagsBean> getTags() {
            return Tags;
        }

        public void setTags(List<TagsBean> Tags) {
            this.Tags = Tags;
        }

        /**
         * Must stay Serializable because it is reached through the Tags list; a non-serializable
         * element would make writing the enclosing page fail.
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

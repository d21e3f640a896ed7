/*
 * Plain data holder for the strategy home data, with getters and setters. Its field names are
 * capitalised, so under Gson's default field naming the JSON keys must be spelled exactly the
 * same.
 */
package com.calnelin.dadloan.check;

import java.util.List;

/**
 * Strategy home data: the grid entries (StrategyList) and the theme list (ThemeList).
 */
public class StrategyInfo {

    /**
     * StrategyGridAdapter shows these entries, and it treats a null list as empty.
     */
    private List<StrategyListBean> StrategyList;
    private List<ThemeListBean> ThemeList;

    public List<StrategyListBean> getStrategyList() {
        return StrategyList;
    }

    public void setStrategyList(List<StrategyListBean> StrategyList) {
        this.StrategyList = StrategyList;
    }

    public List<ThemeListBean> getThemeList() {
        return ThemeList;
    }

    public void setThemeList(List<ThemeListBean> ThemeList) {
        this.ThemeList = ThemeList;
    }

    /**
     * One grid entry. StrategyGridAdapter reads Title as the caption and PicUrl for the picture;
     * H5Url is carried along but not read there.
     */
    public static class StrategyListBean {
        private String Title;
        private String PicUrl;
        private String H5Url;

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getPicUrl() {
            return PicUrl;
        }

        public void setPicUrl(String PicUrl) {
            this.PicUrl = PicUrl;
        }

        public String getH5Url() {
            return H5Url;
        }

        public void setH5Url(String H5Url) {
            this.H5Url = H5Url;
        }
    }

    /**
     * One theme entry. Besides title, picture and link, it has a Summary and the Extend1 labels.
     */
    public static class ThemeListBean {
        private String Title;
        private String Summary;
        private String PicUrl;
        private String H5Url;
        /**
         * Two hot labels written "A|B".
         */
        private String Extend1;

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

        public String getPicUrl() {
            return PicUrl;
        }

        public void setPicUrl(String PicUrl) {
            this.PicUrl = PicUrl;
        }

        public String getH5Url() {
            return H5Url;
        }

        public void setH5Url(String H5Url) {
            this.H5Url = H5Url;
        }

        /**
         * Returns the labels as one unsplit string, e.g. "A|B".
         */
        public String getExtend1() {
            return Extend1;
        }

        public void setExtend1(String Extend1) {
            this.Extend1 = Extend1;
        }
    }
}

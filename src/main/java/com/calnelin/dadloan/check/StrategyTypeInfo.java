/*
 * Holds the category list as Models. Each ModelsBean pairs a numeric CategoryId with the
 * CategoryName text.
 */
package com.calnelin.dadloan.check;

import java.util.List;

/**
 * Strategy categories shown as the tabs of ApplyCardActivity.
 */
public class StrategyTypeInfo {

    private List<ModelsBean> Models;

    public List<ModelsBean> getModels() {
        return Models;
    }

    public void setModels(List<ModelsBean> Models) {
        this.Models = Models;
    }

    public static class ModelsBean {
        /**
         * This is a primitive, so a category never given an id reads as 0 rather than null.
         */
        private int CategoryId;
        private String CategoryName;

        public int getCategoryId() {
            return CategoryId;
        }

        public void setCategoryId(int CategoryId) {
            this.CategoryId = CategoryId;
        }

        public String getCategoryName() {
            return CategoryName;
        }

        public void setCategoryName(String CategoryName) {
            this.CategoryName = CategoryName;
        }
    }
}

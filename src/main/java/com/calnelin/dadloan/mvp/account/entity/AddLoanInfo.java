/*
 * Holds one page of the loan platforms that can be chosen when recording a loan, with a flag that
 * tells whether more pages follow.
 */
package com.calnelin.dadloan.mvp.account.entity;

import java.util.List;

/**
 * 记账可选的贷款平台分页列表。
 */
public class AddLoanInfo {

    /**
     * False when this page is the last one.
     */
    private boolean HasNextPage;
    /**
     * The platform rows of this page.
     */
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

    /**
     * 一个贷款平台; LoanId 为 int, 作为 Intent 的 "id" 以 getIntExtra 读取。
     */
    public static class ModelsBean {

        private int LoanId;
        private String Name;
        private String Img;

        public int getLoanId() {
            return LoanId;
        }

        public void setLoanId(int LoanId) {
            this.LoanId = LoanId;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getImg() {
            return Img;
        }

        public void setImg(String Img) {
            this.Img = Img;
        }
    }
}

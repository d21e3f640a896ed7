/*
 * Holds one page of card offers: a next-page flag plus a list of ModelsBean entries, each a flat
 * set of strings and two ints exposed through plain getters and setters. Nothing here validates,
 * copies or derives values; every setter stores what it gets and every getter returns it
 * unchanged. Unlike the product beans, neither class here implements Serializable.
 */
package com.calnelin.dadloan.mvp.account.entity;

import java.util.List;

/**
 * 信用卡实体类
 */

public class CreditCards {

    /**
     * A primitive boolean, so it reads false until a value is set.
     */
    private boolean HasNextPage;
    private List<ModelsBean> Models;

    public boolean isHasNextPage() {
        return HasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        HasNextPage = hasNextPage;
    }

    public List<ModelsBean> getModels() {
        return Models;
    }

    /**
     * The list reference is kept as passed, so later changes to the caller's list show through
     * getModels; a null list is stored as null.
     */
    public void setModels(List<ModelsBean> models) {
        Models = models;
    }

    public static class ModelsBean {

        /**
         * Defaults to 0 when never set, so this class alone cannot tell 0 apart from a missing id.
         */
        private int CardId;
        private String BankName;
        private String BankShortName;
        private String BankTerm;
        private String BankIcon;
        private String ProcessUrl;
        private String Name;
        /**
         * ApplyCounts is an int here but a String in the product beans, so values cannot move
         * between them without conversion.
         */
        private int ApplyCounts;
        private String CardAddr;
        /**
         * Extend1 to Extend3 carry no meaning in this class; only their readers decide how to
         * interpret them.
         */
        private String Extend1;
        private String Extend2;
        private String Extend3;

        public int getCardId() {
            return CardId;
        }

        public void setCardId(int CardId) {
            this.CardId = CardId;
        }

        public String getBankName() {
            return BankName;
        }

        public void setBankName(String BankName) {
            this.BankName = BankName;
        }

        public String getBankShortName() {
            return BankShortName;
        }

        public void setBankShortName(String BankShortName) {
            this.BankShortName = BankShortName;
        }

        public String getBankTerm() {
            return BankTerm;
        }

        public void setBankTerm(String BankTerm) {
            this.BankTerm = BankTerm;
        }

        public String getBankIcon() {
            return BankIcon;
        }

        public void setBankIcon(String BankIcon) {
            this.BankIcon = BankIcon;
        }

        public String getProcessUrl() {
            return ProcessUrl;
        }

        public void setProcessUrl(String ProcessUrl) {
            this.ProcessUrl = ProcessUrl;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public int getApplyCounts() {
            return ApplyCounts;
        }

        public void setApplyCounts(int ApplyCounts) {
            this.ApplyCounts = ApplyCounts;
        }

        public String getCardAddr() {
            return CardAddr;
        }

        public void setCardAddr(String CardAddr) {
            this.CardAddr = CardAddr;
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
    }
}

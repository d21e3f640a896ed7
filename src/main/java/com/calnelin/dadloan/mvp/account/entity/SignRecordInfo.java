/*
 * Holds one page of sign-in records: a has-next-page flag and a list of entries, each with a date
 * string and a month string stored as given.
 */
package com.calnelin.dadloan.mvp.account.entity;

import java.util.List;

/**
 * Neither this class nor ModelsBean implements Serializable, so unlike Search and TallyBookInfo,
 * writing it with Java object serialization throws NotSerializableException.
 */
public class SignRecordInfo {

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

    public static class ModelsBean {

        private String SignInDate;
        private String SignInMonth;

        public String getSignInDate() {
            return SignInDate;
        }

        public void setSignInDate(String SignInDate) {
            this.SignInDate = SignInDate;
        }

        public String getSignInMonth() {
            return SignInMonth;
        }

        public void setSignInMonth(String SignInMonth) {
            this.SignInMonth = SignInMonth;
        }
    }
}

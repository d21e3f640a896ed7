/*
 * Carries five contact and about-us text values as plain strings, each with a getter and setter
 * that store and return the reference unchanged and apply no checks.
 */
package com.calnelin.dadloan.mvp.account.entity;

//数据实体
public class GlobalInfo {
    /**
     * The field names follow the payload keys, capital letters included.
     */
    private String ContactPhone;
    private String ContactWXNO;
    /**
     * Stored as given; nothing here checks format or emptiness, so callers must handle null before
     * display.
     */
    private String ContactQR;
    private String ContactQRDescribe;
    private String AboutUsDescribe;

    public String getContactPhone() {
        return ContactPhone;
    }

    public void setContactPhone(String contactPhone) {
        ContactPhone = contactPhone;
    }

    public String getContactWXNO() {
        return ContactWXNO;
    }

    public void setContactWXNO(String contactWXNO) {
        ContactWXNO = contactWXNO;
    }

    public String getContactQR() {
        return ContactQR;
    }

    public void setContactQR(String contactQR) {
        ContactQR = contactQR;
    }

    public String getContactQRDescribe() {
        return ContactQRDescribe;
    }

    public void setContactQRDescribe(String contactQRDescribe) {
        ContactQRDescribe = contactQRDescribe;
    }

    public String getAboutUsDescribe() {
        return AboutUsDescribe;
    }

    public void setAboutUsDescribe(String aboutUsDescribe) {
        AboutUsDescribe = aboutUsDescribe;
    }
}

/*
 * Holds the reply to an avatar upload: a Status code, a Message and an InnerData object with the
 * new address.
 */
package com.calnelin.dadloan.mvp.account.entity;

/**
 * 上传头像的结果: InnerData.Url 为新头像地址。
 */
public class Avatar {

    private int Status;
    /**
     * The server's message text for the upload.
     */
    private String Message;
    private InnerDataBean InnerData;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public InnerDataBean getInnerData() {
        return InnerData;
    }

    public void setInnerData(InnerDataBean InnerData) {
        this.InnerData = InnerData;
    }

    /**
     * 上传后的头像地址。
     */
    public static class InnerDataBean {

        /**
         * The address of the uploaded avatar, as a string.
         */
        private String Url;

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }
    }
}

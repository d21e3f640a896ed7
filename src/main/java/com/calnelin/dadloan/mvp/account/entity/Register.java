/*
 * Holds the registration reply: a Status code, a Message, and an InnerData object with the new
 * account's data.
 */
package com.calnelin.dadloan.mvp.account.entity;

/**
 * 注册结果: Status 1 为成功, InnerData 持有手机号与会话。
 */
public class Register {

    private int Status;
    /**
     * The server's message text for the registration attempt.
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
     * 新注册用户的手机号与会话。
     */
    public static class InnerDataBean {

        private String Mobile;
        /**
         * The session identifier of the new account, the same kind of value that Login returns.
         */
        private String SessionId;

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public String getSessionId() {
            return SessionId;
        }

        public void setSessionId(String SessionId) {
            this.SessionId = SessionId;
        }
    }
}

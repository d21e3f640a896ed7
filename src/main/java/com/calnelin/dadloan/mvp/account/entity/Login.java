/*
 * Holds the login reply: a Status code, a Message, and an InnerData object with the session and
 * the user's profile.
 */
package com.calnelin.dadloan.mvp.account.entity;

/**
 * 登录结果: Status 1 为成功, InnerData 持有会话与用户资料。
 */
public class Login {

    private int Status;
    /**
     * The server's message text, for example a reason for a failed login.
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
     * 登录用户的资料与会话。
     */
    public static class InnerDataBean {

        /**
         * The session identifier. Requests such as the browse history take a session id, which
         * ApplayRecordeActivity reads from preferences under the key SessionId.
         */
        private String SessionId;
        /**
         * The mobile number of the signed-in account.
         */
        private String Mobile;
        /**
         * The display name of the signed-in user.
         */
        private String NickName;
        /**
         * A string holding the avatar address.
         */
        private String Avatar;

        public String getSessionId() {
            return SessionId;
        }

        public void setSessionId(String SessionId) {
            this.SessionId = SessionId;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String Avatar) {
            this.Avatar = Avatar;
        }
    }
}

/*
 * Holds the account info reply: a Status code, a Message and an InnerData object with the user's
 * nickname and avatar.
 */
package com.calnelin.dadloan.mvp.account.entity;

/**
 * 账户信息: Status 1 为成功, InnerData 持有昵称和头像地址。
 */
public class Account {

    private int Status;
    /**
     * The server's message text for this reply.
     */
    private String Message;
    /**
     * Holds the user profile; the fields inside it are read from here.
     */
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
     * 用户资料; 字段名与 JSON 键一致。
     */
    public static class InnerDataBean {

        private String NickName;
        /**
         * A string holding the avatar address.
         */
        private String Avatar;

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

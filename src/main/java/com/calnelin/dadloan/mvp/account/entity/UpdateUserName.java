/*
 * Holds the reply to a nickname change: a Status code and the server's message.
 */
package com.calnelin.dadloan.mvp.account.entity;

/**
 * 修改昵称的结果: Status 1 为成功。
 */
public class UpdateUserName {

    private int Status;
    private String Message;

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
}

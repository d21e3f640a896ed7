/*
 * Holds the reply to a feedback submission.
 */
package com.calnelin.dadloan.mvp.account.entity;

/**
 * 提交意见反馈的结果: 只显示服务器返回的 Message。
 */
public class Feedback {

    private String Message;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }
}

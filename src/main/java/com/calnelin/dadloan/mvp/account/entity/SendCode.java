/*
 * Holds the reply to a verification code request: a Status code, a Message and a ResultCode.
 */
package com.calnelin.dadloan.mvp.account.entity;

/**
 * 发送验证码的结果。验证码只经短信发到该手机号, 不在回复中 (ResultCode 不读)。
 */
public class SendCode {

    private int Status;
    /**
     * The server's message text, shown to the user.
     */
    private String Message;
    private String ResultCode;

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

    public String getResultCode() {
        return ResultCode;
    }

    public void setResultCode(String ResultCode) {
        this.ResultCode = ResultCode;
    }
}

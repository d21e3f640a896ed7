/*
 * Wraps a reply in a generic envelope. It reports success as a boolean Result, unlike the replies
 * that carry an int Status.
 */
package com.calnelin.dadloan.mvp.account.entity;

/**
 * Reply envelope {Result, Message, InnerData}; InnerData is parsed as T.
 */
public class ResponseMessage<T> {

    private boolean Result;
    private String Message;
    /**
     * Its type is chosen by the caller through T.
     */
    private T InnerData;

    public boolean isResult() {
        return Result;
    }

    public void setResult(boolean Result) {
        this.Result = Result;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public T getInnerData() {
        return InnerData;
    }

    public void setInnerData(T InnerData) {
        this.InnerData = InnerData;
    }
}

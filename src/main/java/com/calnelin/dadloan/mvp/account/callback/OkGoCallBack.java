/*
 * Callback for a request: success with its URL and message, failure, or hiding progress.
 */
package com.calnelin.dadloan.mvp.account.callback;

public interface OkGoCallBack {
    void onSucceed(String requestUrl, String msg);
    void onFailed();
    void hideProgress();
}

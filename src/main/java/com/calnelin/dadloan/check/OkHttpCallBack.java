/*
 * Receives the result of a request. onSucceed gets the request URL with the raw response text,
 * which lets one receiver tell several requests apart. onFailed carries no detail.
 */
package com.calnelin.dadloan.check;

public interface OkHttpCallBack {
    void onSucceed(String requestUrl, String response);
    void onFailed();
}

/*
 * Submits feedback content under a session id.
 */
package com.calnelin.dadloan.mvp.account.model;

public interface FeedbackModel {
    void feedback(String SessionId, String Content);
}

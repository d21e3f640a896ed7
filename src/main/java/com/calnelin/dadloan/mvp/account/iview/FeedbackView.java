/*
 * Receives a feedback request's outcome: failure, the parsed Feedback reply, or end of loading.
 */
package com.calnelin.dadloan.mvp.account.iview;

import com.calnelin.dadloan.mvp.account.entity.Feedback;

public interface FeedbackView {
    void httpStatusError();

    void feedbackSuccess(Feedback feedback);

    void hideLoading();
}

/*
 * Collects free-text feedback of 5 to 500 characters and submits it together with a session id
 * taken from the launching intent. A TextWatcher on the input enforces the 500 limit by saving the
 * text before each change and putting it back when the change would exceed the limit. The same
 * watcher switches the submit button between a clickable blue state and an unclickable gray one
 * and updates the count label. Submitting shows a progress dialog, disables the button and hands
 * the text to a FeedbackPresenter. The activity is passed to that presenter as its FeedbackView
 * and implements the callbacks feedbackSuccess, httpStatusError and hideLoading.
 */
package com.calnelin.dadloan.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnelin.dadloan.R;
import com.calnelin.dadloan.mvp.account.entity.Feedback;
import com.calnelin.dadloan.mvp.account.iview.FeedbackView;
import com.calnelin.dadloan.mvp.account.model.FeedbackModel;
import com.calnelin.dadloan.mvp.account.presenter.FeedbackPresenter;
import com.calnelin.dadloan.utils.HideInputUtils;

public class FeedbackActivity extends BaseActivity implements FeedbackView {
    @BindView(R.id.ac_feedback_et)
    EditText acFeedbackEt;
    @BindView(R.id.ac_feedback_residue)
    TextView acFeedbackResidue;
    @BindView(R.id.ac_feedback_submit)
    Button acFeedbackSubmit;

    private FeedbackModel feedbackModel;
    private String feedbackString;
    /**
     * Replaced in onCreate by the intent's "sessionId" extra, which is null when the extra is
     * absent.
     */
    private String sessionId = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback, "反馈", 1);
        ButterKnife.bind(this);
        sessionId = getIntent().getStringExtra("sessionId");
        // The button starts disabled and gray because the box starts empty, below the 5-character
        // minimum.
        acFeedbackSubmit.setClickable(false);
        acFeedbackSubmit.setBackgroundResource(R.drawable.shape_round_bg_gray);
        //设置敲定多少字
        acFeedbackEt.addTextChangedListener(new TextWatcher() {
            // Set while afterTextChanged rewrites the text itself, so the nested afterTextChanged
            // call triggered by setText does nothing.
            private boolean isChanged = false;

            // The length after the change is s.length() - count + after; e.g. pasting 4 characters
            // into 498 gives 502, so canAdd is cleared and afterTextChanged restores the saved
            // 498-character text.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //TODO　记录变化前EditText上的内容，也就是即将被替换的字符串(before
                beforeStr = s.toString();
                //根据是否超出字数长度，判断要不要取消输入的内容
                if (s.length() - count + after > 500) {
                    //TODO 设置剪切标识（防止下面代码执行过程中重复剪切）
                    canAdd = false;
                }

                if (isChanged) {
                    //TODO 当埋点的标志位位true时表示下面代码已经给s重新赋值
                    return;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!isChanged) {
                    // Undoes an over-limit change by setting the saved pre-change text, then moves
                    // the cursor to the end because setText does not keep the cursor position.
                    if (!canAdd) {
                        //TODO 设置标记位true，以防二次剪切
                        isChanged = true;

                        //TODO 截取后的字符串显示
                        acFeedbackEt.setText(beforeStr);

                        //TODO 然最开始设置的标记位变回false
                        isChanged = false;

                        //TODO 一直显示最新的内容
                        acFeedbackEt.setSelection(acFeedbackEt.getText().length());

                        //TODO 最后让可以输入的标志位变回true
                        canAdd = true;
                    }
                    // Button state follows the current length: enabled at 5 or more, disabled
                    // below 5; the isClickable check skips resetting the background on every
                    // keystroke once the button is enabled.
                    if (!acFeedbackSubmit.isClickable() && s.toString().length() >= 5) {
                        acFeedbackSubmit.setClickable(true);
                        acFeedbackSubmit.setBackgroundResource(R.drawable.shape_round_bg_blue);
                    } else if (s.toString().length() < 5) {
                        acFeedbackSubmit.setClickable(false);
                        acFeedbackSubmit.setBackgroundResource(R.drawable.shape_round_bg_gray);
                    }
                    // The counter shows the length after any undo, e.g. "498/500".
                    acFeedbackResidue.setText(acFeedbackEt.getText().length() + "/500");
                }
            }
        });
    }

    @OnClick({R.id.left_back, R.id.ac_feedback_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.ac_feedback_submit:
                feedbackString = acFeedbackEt.getText().toString();
                // The length check alone already rules out empty text; the else branches split
                // short non-empty text from empty text so each gets its own message.
                if (!feedbackString.equals("") && feedbackString.length() >= 5) {
                    showProgressDialog("正在提交反馈..");
                    // Disabled while the request runs so it cannot be submitted twice;
                    // httpStatusError enables it again.
                    acFeedbackSubmit.setClickable(false);
                    acFeedbackSubmit.setBackgroundResource(R.drawable.shape_round_bg_gray);
                    // A new presenter is created for each submit and kept in feedbackModel.
                    feedbackModel = new FeedbackPresenter(this, mContext);
                    feedbackModel.feedback(sessionId,feedbackString);
                } else if (!feedbackString.equals("")) {
                    showToast("内容应为5-500字，请继续输入");
                } else {
                    showToast("请输入您的反馈意见");
                }
                break;
        }
    }

    /**
     * Shows the server's message and hides the keyboard; the submit button is not re-enabled here.
     */
    @Override
    public void feedbackSuccess(Feedback feedback) {
        showToast(feedback.getMessage());
        hideKeyboard(acFeedbackEt);
    }

    /**
     * Restores the blue, clickable submit button so the user can retry after a network failure.
     */
    @Override
    public void httpStatusError() {
        showToast("网络错误,请稍后重试");
        acFeedbackSubmit.setClickable(true);
        acFeedbackSubmit.setBackgroundResource(R.drawable.shape_round_bg_blue);
    }

    /**
     * Closes the progress dialog opened on submit.
     */
    @Override
    public void hideLoading() {
        hideShowProgress();
    }

    //文本框的数值
    private String beforeStr = "";
    //是否可以输入（长度够不够）的标志位
    private boolean canAdd = true;
    /**
     * On each touch-down, asks HideInputUtils whether the touch should hide the keyboard for the
     * focused view and hides it if so; every event still goes on to super.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (HideInputUtils.isShouldHideSoftKeyBoard(v, ev)) {
                HideInputUtils.hideSoftKeyBoard(v.getWindowToken(), this);
            }
        }

        return super.dispatchTouchEvent(ev);
    }
}

/*
 * Edits the user's nickname. onResume fills the field from the "userName" preference, and tapping
 * the right-hand title posts the session ID and the trimmed text to the account endpoint through
 * OkGo. On status 1 the new name is written back to the same preference and the screen closes, so
 * screens that read the preference later see the change. Other statuses and network errors only
 * show a toast and leave the typed text in place.
 */
package com.calnelin.dadloan.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.calnelin.dadloan.R;
import com.calnelin.dadloan.mvp.account.entity.UpdateUserName;
import com.calnelin.dadloan.utils.SharedPrefsUtil;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 修改用户名
 */
public class UpdateUserNameActivity extends BaseActivity {
    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.tv_update_name)
    EditText tvUpdateName;

    private String userName = "";
    private String SessionId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_user_name, "修改昵称", "完成", 1);
        ButterKnife.bind(this);

        SessionId = SharedPrefsUtil.getValue("SessionId", "");
    }


    /**
     * Only left_back and right_title have cases; taps on the title and the name field do nothing.
     */
    @OnClick({R.id.left_back, R.id.tv_title, R.id.right_title, R.id.tv_update_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                backClick();
                break;
            case R.id.right_title:
                initData();
                break;
        }
    }

    /**
     * 提交修改后的昵称
     */
    private void initData() {
        // The text is not checked, so whatever remains after trim is posted, including an empty
        // string.
        userName = tvUpdateName.getText().toString().trim();

        showProgressDialog("拼命修改中,请稍后..");
        HttpParams mParams = new HttpParams();
        mParams.put("SessionId", SessionId);
        mParams.put("NickName", userName);
        // tag(this) files the request under this activity in OkGo, so it can be cancelled by that
        // tag.
        OkGo.<String>post("https://api.loan-service.example/1.0/accountV2/ModifyAccount")
                .tag(this)
                .params(mParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The body is parsed with Gson before the progress dialog is dismissed.
                        UpdateUserName userRes = new Gson().fromJson(s, UpdateUserName.class);
                        hideShowProgress();
                        if (userRes.getStatus() == 1) {
                            showToast("修改成功");
                            // Saves userName as it was captured at submit time, not the field's
                            // current text.
                            SharedPrefsUtil.putValue("userName", userName);
                            finish();
                        } else {
                            showToast(userRes.getMessage());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        hideShowProgress();
                        showToast("网络错误,请稍后重试");
                    }
                });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Because the field is refilled on every resume, any unsaved text typed before the screen
        // went to the background is replaced by the stored name.
        initValues();
    }

    /**
     * 显示本地保存的用户名
     */
    private void initValues() {
        // A null default tells "never saved" apart from a saved name; when nothing is stored, the
        // field keeps its current content.
        if (SharedPrefsUtil.getValue("userName", null) != null) {
            tvUpdateName.setText(SharedPrefsUtil.getValue("userName", null));
            tvUpdateName.requestFocus();//申请焦点
        }
    }
}

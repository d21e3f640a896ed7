/*
 * Changes a user's password. upPassward posts the session id, old password, new password and
 * confirmation as request parameters. It logs the reply, parses it with Gson into UpdatePassword,
 * passes it to the view, and then hides the loading indicator. Errors hide the indicator and then
 * report an HTTP status error. Both new-password values are forwarded without being compared in
 * this class.
 */
package com.calnelin.dadloan.mvp.account.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.calnelin.dadloan.mvp.account.entity.UpdatePassword;
import com.calnelin.dadloan.mvp.account.iview.UpdatePasswordView;
import com.calnelin.dadloan.mvp.account.model.UpdatePasswordModel;
import com.calnelin.dadloan.utils.MrjLogUtil;

import okhttp3.Call;
import okhttp3.Response;

public class UpdatePassPresenter implements UpdatePasswordModel {
    private Context context;
    public String TAG = getClass().getSimpleName();
    private UpdatePasswordView updatePasswordView;

    public UpdatePassPresenter(UpdatePasswordView updatePasswordView, Context context) {
        this.updatePasswordView = updatePasswordView;
        this.context = context;
    }

    /**
     * 修改密码
     *
     * @param seesionID   当前的 sessionid
     * @param oldPsw      原密码
     * @param newPsw      新密码
     * @param newPswAgain 确认密码
     */
    @Override
    public void upPassward(String seesionID, String oldPsw, String newPsw, String newPswAgain) {
        HttpParams params = new HttpParams();
        // The parameter names are capitalised exactly as the server reads them: the seesionID
        // argument fills SessionId.
        params.put("SessionId", seesionID);
        params.put("OldPwd", oldPsw);
        params.put("NewPwd", newPsw);
        // The confirmation travels as its own field, so any check that NewPwd and ConfirmNewPwd
        // match happens outside this method.
        params.put("ConfirmNewPwd", newPswAgain);
        OkGo.<String>post("https://service.lender.example/1.0/accountV2/ModifyPwd")
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The raw reply is logged through MrjLogUtil before parsing, so it is
                        // recorded even if Gson then fails.
                        MrjLogUtil.getInstance().v(MrjLogUtil.recordMethodName(), s);
                        Gson gson = new Gson();
                        UpdatePassword data = gson.fromJson(s, UpdatePassword.class);
                        // appUpSuccess gets the parsed reply whatever it says. Deciding whether
                        // the change was accepted is up to the view.
                        updatePasswordView.appUpSuccess(data);
                        updatePasswordView.hideLoading();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // hideLoading comes before httpStatusError, so the indicator is gone when
                        // the error is shown.
                        updatePasswordView.hideLoading();
                        updatePasswordView.httpStatusError();
                    }
                });
    }
}

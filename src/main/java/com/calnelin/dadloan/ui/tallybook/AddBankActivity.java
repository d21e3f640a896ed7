/*
 * Collects a real name and a bank card number, checks them locally, then posts them with a session
 * id and a signature to an add-card endpoint. The submit handler builds the same three values
 * twice: once as the posted params with capitalised keys, and once as a lowercase-keyed map passed
 * to SignParamsUtils to produce the Sign field. The response JSON becomes a ResponseMessage whose
 * message is always shown; on success the activity sets result code 6688 and closes. Touches
 * outside the focused input can hide the soft keyboard.
 */
package com.calnelin.dadloan.ui.tallybook;

import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.calnelin.dadloan.R;
import com.calnelin.dadloan.mvp.account.entity.ResponseMessage;
import com.calnelin.dadloan.ui.BaseActivity;
import com.calnelin.dadloan.utils.HideInputUtils;
import com.calnelin.dadloan.utils.SharedPrefsUtil;
import com.calnelin.dadloan.utils.SignParamsUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class AddBankActivity extends BaseActivity {
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.card_num)
    EditText cardNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank,"添加银行卡",1);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.submit)
    public void onViewClicked() {
        // Checks run in order and stop at the first failure, so an empty name is reported even
        // when the card number is also empty.
        if(name.getText().toString().isEmpty()){
            showToast("真实姓名不能为空！");
        }else if(cardNum.getText().toString().isEmpty()){
            showToast("银行卡号不能为空！");
        }else if(cardNum.getText().toString().length()>19||cardNum.getText().toString().length()<13){
            showToast("请输入正确的银行卡号！");
        }else {
            showProgressDialog("添加银行卡中...");
            HttpParams params = new HttpParams();
            params.put("sessionId", SharedPrefsUtil.getValue("SessionId", ""));
            params.put("CardNo", cardNum.getText().toString());
            params.put("RealName",name.getText().toString());
            // The signed map mirrors the posted values under lowercase keys, and both read the
            // same SessionId preference, so changing a key or value in one set without the other
            // changes what is signed.
            Map<String, Object> map = new HashMap<>(3);
            map.put("sessionid", SharedPrefsUtil.getValue("SessionId", ""));
            map.put("cardno", cardNum.getText().toString());
            map.put("realname",name.getText().toString());
            params.put("Sign", SignParamsUtils.sign(map));
            OkGo.post("https://api.app-server.example/1.0/cashbook/AddBankCard")
                    .tag(this)
                    .params(params)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            hideShowProgress();
                            Log.d("marj", "onSuccess: " + s);
                            final ResponseMessage message = new Gson().fromJson(s, ResponseMessage.class);
                            AddBankActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToast(message.getMessage());
                                    if(message.isResult()){
                                        // The result code is set only when the server reports
                                        // success; otherwise the screen stays open so the input
                                        // can be corrected.
                                        setResult(6688);
                                        finish();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            // Only dismisses the progress dialog; this handler shows no toast.
                            hideShowProgress();
                        }
                    });
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each finger-down, the focused view and the touch point decide whether the keyboard is
        // hidden; the event still goes to super so the touched view handles it normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (HideInputUtils.isShouldHideSoftKeyBoard(v, ev)) {
                HideInputUtils.hideSoftKeyBoard(v.getWindowToken(), this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}

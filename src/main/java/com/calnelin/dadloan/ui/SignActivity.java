/*
 * Shows the user's sign-in page and lets them sign in and withdraw the accumulated amount. On
 * creation it asks SignPresenter, held as a SignModel, for sign-in data using the stored session
 * id. The result arrives in getSignInfos, which fills the titles, month, amount and rules, and a
 * calendar marking tips and signed-in days. Tapping title1 posts a sign-in and, when the server
 * reports success, fetches the data again, so getSignInfos runs again and switches to calendar2.
 * The right title opens a withdrawal dialog that posts a signed request and restarts the activity
 * on success.
 */
package com.calnelin.dadloan.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.othershe.calendarview.bean.DateBean;
import com.othershe.calendarview.listener.OnMultiChooseListener;
import com.othershe.calendarview.weiget.CalendarView;
import com.calnelin.dadloan.Api;
import com.calnelin.dadloan.R;
import com.calnelin.dadloan.mvp.account.entity.ResponseMessage;
import com.calnelin.dadloan.mvp.account.entity.SignInfo;
import com.calnelin.dadloan.mvp.account.iview.SignView;
import com.calnelin.dadloan.mvp.account.model.SignModel;
import com.calnelin.dadloan.mvp.account.presenter.SignPresenter;
import com.calnelin.dadloan.utils.SharedPrefsUtil;
import com.calnelin.dadloan.utils.SignParamsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Implements SignView so the presenter can hand back data through getSignInfos, report HTTP
 * failures and close the progress dialog.
 */
public class SignActivity extends BaseActivity implements SignView {


    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.title1)
    TextView title1;
    @BindView(R.id.title2)
    TextView title2;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.calendar)
    CalendarView calendar;
    @BindView(R.id.guize)
    TextView guize;
    @BindView(R.id.event_dis)
    View eventDis;
    @BindView(R.id.calendar2)
    CalendarView calendar2;

    /**
     * Held through the SignModel interface but built as SignPresenter; the sign-in click reuses it
     * to refetch after a successful sign-in.
     */
    private SignModel signModel;
    /**
     * Signed-in days in dot form, cleared and refilled on every load before being handed to
     * whichever calendar is shown.
     */
    private List<String> dates = new ArrayList<>();
    /**
     * True until the first response is shown; it decides whether getSignInfos fills calendar or
     * switches to calendar2.
     */
    private boolean isFirst = true;
    /**
     * Latest sign-in data; null until the first response, which is why the right-title click
     * checks it before opening the dialog.
     */
    private SignInfo signInfos;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign, "签到", 1);
        ButterKnife.bind(this);
        // The dialog is shown before the request starts; hideLoading, a SignView callback, closes
        // it.
        showProgressDialog("拼命加载中..");
        signModel = new SignPresenter(this, mContext);
        signModel.getSignInfo(SharedPrefsUtil.getValue("SessionId", ""));

        eventDis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startAct(SignRecordActivity.class);
            }
        });

        right_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (signInfos != null) {
                    // Passes the pending amount as text; showDrawMoneyDialog displays it only when
                    // that text is non-empty.
                    showDrawMoneyDialog(signInfos.getInnerData().getPendingAmount() + "");
                }
            }
        });
    }

    @Override
    public void getSignInfos(final SignInfo signInfo) {

        // All view changes run through runOnUiThread so they happen on the main thread, whatever
        // thread delivered the data.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                signInfos = signInfo;
                // The summary must contain a ^: the part before it goes to title1 and the part
                // after it to title2, and text without a ^ leaves index 1 out of range.
                title1.setText(signInfo.getInnerData().getSummary().split("\\^")[0]);
                title2.setText(signInfo.getInnerData().getSummary().split("\\^")[1]);
                date.setText(signInfo.getInnerData().getCurrentMonth());
                money.setText("已累计金额" + signInfo.getInnerData().getPendingAmount() + "元");
                if (isFirst) {
                    // Requires at least one sign-in entry; the first entry's dash-separated date,
                    // such as year-month-day, is cut to year.month and set as the calendar's
                    // starting month before init().
                    calendar.setInitDate(signInfo.getInnerData().getSignIns().get(0).getDate().split("-")[0] + "."
                            + signInfo.getInnerData().getSignIns().get(0).getDate().split("-")[1]).init();
                    HashMap<String, String> map = new HashMap<>();
                    for (int i = 0; i < signInfo.getInnerData().getSignIns().size(); i++) {
                        // Keys are the full date with dashes turned into dots, so year-month-day
                        // becomes year.month.day; if a date repeats, the later entry's tips win.
                        map.put(signInfo.getInnerData().getSignIns().get(i).getDate().replace("-", "."), signInfo.getInnerData().getSignIns().get(i).getTips());
                    }
                    calendar.setSpecifyMap(map);
                    // Puts each rule on its own line, with a newline after the last one as well.
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < signInfo.getInnerData().getRules().size(); i++) {
                        stringBuffer.append(signInfo.getInnerData().getRules().get(i) + "\n");
                    }

                    guize.setText(stringBuffer.toString());
                    calendar.setOnMultiChooseListener(new OnMultiChooseListener() {
                        @Override
                        public void onMultiChoose(View view, DateBean date, boolean isClick) {
                        }
                    });
                    dates.clear();
                    // Only entries whose isIsSignIn is true are passed to the calendar as chosen
                    // days.
                    for (int i = 0; i < signInfo.getInnerData().getSignIns().size(); i++) {

                        if (signInfo.getInnerData().getSignIns().get(i).isIsSignIn()) {
                            dates.add(signInfo.getInnerData().getSignIns().get(i).getDate().replace("-", "."));
                        }
                    }
                    calendar.setMultiDate(dates);
                    isFirst = false;
                } else {
                    // Every later load hides the first calendar and builds the same content on
                    // calendar2 by repeating the steps above.
                    calendar.setVisibility(View.GONE);
                    calendar2.setVisibility(View.VISIBLE);


                    calendar2.setInitDate(signInfo.getInnerData().getSignIns().get(0).getDate().split("-")[0] + "."
                            + signInfo.getInnerData().getSignIns().get(0).getDate().split("-")[1]).init();
                    HashMap<String, String> map = new HashMap<>();
                    for (int i = 0; i < signInfo.getInnerData().getSignIns().size(); i++) {
                        map.put(signInfo.getInnerData().getSignIns().get(i).getDate().replace("-", "."), signInfo.getInnerData().getSignIns().get(i).getTips());
                    }
                    calendar2.setSpecifyMap(map);
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < signInfo.getInnerData().getRules().size(); i++) {
                        stringBuffer.append(signInfo.getInnerData().getRules().get(i) + "\n");
                    }

                    guize.setText(stringBuffer.toString());
                    calendar2.setOnMultiChooseListener(new OnMultiChooseListener() {
                        @Override
                        public void onMultiChoose(View view, DateBean date, boolean isClick) {
                        }
                    });
                    dates.clear();
                    for (int i = 0; i < signInfo.getInnerData().getSignIns().size(); i++) {

                        if (signInfo.getInnerData().getSignIns().get(i).isIsSignIn()) {
                            dates.add(signInfo.getInnerData().getSignIns().get(i).getDate().replace("-", "."));
                        }
                    }
                    calendar2.setMultiDate(dates);
                }
            }
        });

    }

    @Override
    public void httpStatusError() {
        showToast("网络错误,请稍后重试..");

    }

    @Override
    public void hideLoading() {
        hideShowProgress();
    }


    /**
     * Tapping title1 posts a sign-in for the stored session id, with the progress dialog shown
     * until the reply.
     */
    @OnClick(R.id.title1)
    public void onViewClicked() {
        showProgressDialog("拼命加载中..");
        HttpParams params = new HttpParams();
        params.put("sessionId", SharedPrefsUtil.getValue("SessionId", ""));

        OkGo.post(Api.DO_SIGN)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        hideShowProgress();
                        // The server's message is shown whatever the result; only a true result
                        // triggers a reload, which comes back through getSignInfos.
                        ResponseMessage responseMessage = new Gson().fromJson(s, ResponseMessage.class);
                        showToast(responseMessage.getMessage());

                        if (responseMessage.isResult()) {
                            signModel.getSignInfo(SharedPrefsUtil.getValue("SessionId", ""));
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        showToast("网络错误,请稍后重试..");
                        hideShowProgress();

                    }
                });
    }


    /**
     * content is the pending amount as text; the dialog collects an account (ally_num), a real
     * name and an amount, and posts them as a withdrawal request.
     */
    private void showDrawMoneyDialog(String content) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_draw_money, null);
        ImageView cancel = view.findViewById(R.id.cancel);
        TextView moneyTotal = view.findViewById(R.id.money);

        final EditText moneyNum = view.findViewById(R.id.money_num);
        final EditText name = view.findViewById(R.id.real_name);
        final EditText allyNum = view.findViewById(R.id.ally_num);
        Button renzheng = view.findViewById(R.id.draw);

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        if (!content.isEmpty()) {
            moneyTotal.setText(content);
        }
        WindowManager wm = this.getWindowManager();

        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The dialog is widened to 90% of the screen width; on a 1080-pixel-wide screen that gives
        // (int) 972.0 = 972 pixels.
        params.width = (int) (outMetrics.widthPixels * 0.9);
        dialog.getWindow().setAttributes(params);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        renzheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fields are checked in the order account, real name, amount, and only the first
                // empty one is reported; an amount of just "." also counts as empty.
                if (allyNum.getText().toString().isEmpty()) {
                    showToast("支付宝账号不能为空");
                } else if (name.getText().toString().isEmpty()) {
                    showToast("真实姓名不能为空");
                } else if (moneyNum.getText().toString().isEmpty() || ".".equals(moneyNum.getText().toString())) {
                    showToast("提现金额不能为空");
                } else {
                    showProgressDialog("提现中...");

                    HttpParams params = new HttpParams();

                    params.put("sessionId", SharedPrefsUtil.
                            getValue("SessionId", ""));
                    params.put("payeeaccount", allyNum.getText().toString());
                    params.put("payeerealname", name.getText().toString());
                    params.put("amount", moneyNum.getText().toString());

                    // The signature covers these four values. The map uses the lower-case key
                    // sessionid while the request sends sessionId, so both sets must change
                    // together to keep the signed values equal to the sent ones.
                    Map<String, Object> mapData = new HashMap<>(3);
                    mapData.put("sessionid", SharedPrefsUtil.
                            getValue("SessionId", ""));
                    mapData.put("payeeaccount", allyNum.getText().toString());
                    mapData.put("payeerealname", name.getText().toString());
                    mapData.put("amount", moneyNum.getText().toString());

                    // sign is added after the map is built, so it is not part of the signed data
                    // itself.
                    params.put("sign", SignParamsUtils.sign(mapData));

                    OkGo.post(Api.GET_MY_MONEY)
                            .tag(this)
                            .params(params)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {

                                    hideShowProgress();
                                    // The dialog closes on any server reply, before its result is
                                    // checked.
                                    dialog.dismiss();

                                    Log.d("marj", "onSuccess: " + s);
                                    final ResponseMessage responseMessage = new Gson().fromJson(s, ResponseMessage.class);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showToast(responseMessage.getMessage());
                                            if (responseMessage.isResult()) {
                                                // On success the page restarts as a new SignActivity
                                                // and this one finishes, so the amount and calendar
                                                // are loaded fresh.
                                                startAct(SignActivity.class);
                                                finish();
                                            }
                                        }
                                    });


                                }

                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    super.onError(call, response, e);
                                    hideShowProgress();
                                    // The dialog stays open with what was entered, so the user
                                    // can try again.
                                    showToast("网络错误,请稍后重试..");
                                }
                            });
                }
            }
        });
    }

}

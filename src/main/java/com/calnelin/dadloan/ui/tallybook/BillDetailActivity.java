/*
 * Shows one ledger bill passed in through the intent extra "Data" and lets the user edit it,
 * delete it or mark it repaid. onCreate reads the bill and initView fills the labels from it.
 * Editing opens AddDetailActivity with the same object, and a result code of 6789 coming back
 * closes this screen. Delete and repay both go through showDialog, whose confirm button posts the
 * session id and bill id, with a signature, to one of three endpoints chosen by an int type. A
 * successful delete sets the "Need_Refresh" preference and finishes, while a successful repay
 * updates the screen in place and sets the same preference.
 */
package com.calnelin.dadloan.ui.tallybook;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.calnelin.dadloan.Api;
import com.calnelin.dadloan.R;
import com.calnelin.dadloan.mvp.account.entity.MarkRepayInfo;
import com.calnelin.dadloan.mvp.account.entity.ResponseMessage;
import com.calnelin.dadloan.mvp.account.entity.TallyBookInfo;
import com.calnelin.dadloan.ui.BaseActivity;
import com.calnelin.dadloan.utils.SharedPrefsUtil;
import com.calnelin.dadloan.utils.SignParamsUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class BillDetailActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.loan_iv)
    ImageView loanIv;
    @BindView(R.id.loan_name)
    TextView loanName;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.repay)
    TextView repay;
    @BindView(R.id.refund_periods)
    TextView refundPeriods;
    @BindView(R.id.refund_date)
    TextView refundDate;
    @BindView(R.id.periods)
    TextView periods;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.get_date)
    TextView getDate;
    @BindView(R.id.get_money)
    TextView getMoney;
    @BindView(R.id.repay_money)
    TextView repayMoney;
    @BindView(R.id.bank_card_num)
    TextView bankCardNum;
    @BindView(R.id.remind_time)
    TextView remindTime;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.should_money)
    TextView shouldMoney;
    @BindView(R.id.repay_date)
    TextView repayDate;
    @BindView(R.id.account_type)
    TextView accountType;

    /**
     * Bill shown by this screen, read once from the intent in onCreate. initView, the edit launch
     * and all three requests read it, and nothing in this class replaces it after a repay.
     */
    private TallyBookInfo.ModelsBean data;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_detail);
        ButterKnife.bind(this);
        // The caller must put the bill under the key "Data" as a Serializable; the edit branch
        // passes it on under the same key.
        data = (TallyBookInfo.ModelsBean) getIntent().getSerializableExtra("Data");
        tvTitle.setText(data.getLoanName());
        // The edit icon is shown only when the bill allows editing; the repay reply applies the
        // same rule again later.
        if (data.isCanEdit()) {
            rightIcon.setVisibility(View.VISIBLE);
        } else {
            rightIcon.setVisibility(View.GONE);
        }
        //已结清或者已删除则隐藏还款按钮
        if (data.getStatus() == 2 || data.getIsDelete() == 1) {
            repay.setVisibility(View.GONE);
        }
        initView();
    }

    private void initView() {
        // Glide loads the image asynchronously, so the logo can appear after the text fields are
        // already filled.
        Glide.with(this).asBitmap().load(data.getImg()).into(loanIv);
        loanName.setText(data.getLoanName());
        // Maps the cycle code to a label: 1 to 5 count months, 6 is half a year, 12 is a year and
        // -1 means a single repayment. Any other code leaves the label's existing text.
        switch (data.getRepaymentCycle()) {
            case 1:
                refundPeriods.setText("每个月");
                break;
            case 2:
                refundPeriods.setText("每2个月");
                break;
            case 3:
                refundPeriods.setText("每3个月");
                break;
            case 4:
                refundPeriods.setText("每4个月");
                break;
            case 5:
                refundPeriods.setText("每5个月");
                break;
            case 6:
                refundPeriods.setText("每半年");
                break;
            case 12:
                refundPeriods.setText("每一年");
                break;
            case -1:
                refundPeriods.setText("仅一次");
                break;
        }
        // A one-off bill (cycle -1) shows its single date and a fixed count of one period.
        // Recurring bills show a day of the month, so 15 gives "每月15号", and their period count, so
        // 12 gives "12期".
        if (data.getRepaymentCycle() == -1) {
            refundDate.setText(data.getRepaymentDateOfOnceConvert());
            periods.setText("1期");
        } else {
            refundDate.setText("每月" + data.getRepaymentDateOfUnOnce() + "号");
            periods.setText(data.getRepaymentPeriod() + "期");
        }

        userName.setText(data.getName());
        getDate.setText(data.getBorrowDateConvert());
        // Appending "" turns the numeric amounts into strings; a bare int passed to setText would
        // be taken as a string resource id.
        getMoney.setText(data.getBorrowMoney() + "");
        repayMoney.setText(data.getRepaymentMoneyTotal() + "");
        // Types 1 and 2 each set their own account label and show the raw account text. Any other
        // type keeps the layout's label and shows the masked card number instead.
        if (data.getBorrowLedgerType() == 1) {
            accountType.setText("微信账号:");
            bankCardNum.setText(data.getBorrowLedger());
        } else if (data.getBorrowLedgerType() == 2) {
            accountType.setText("支付宝账号:");
            bankCardNum.setText(data.getBorrowLedger());
        } else {
            bankCardNum.setText(data.getCardNoMask());
        }
        remindTime.setText("提前" + data.getRemindTime() + "天");
        // The remark is written only when it is non-empty, so an empty remark leaves the view's
        // existing text.
        if (!data.getRemark().isEmpty()) {
            remark.setText(data.getRemark());
        }
        shouldMoney.setText(data.getRepaymentMoney() + "元");
        repayDate.setText(data.getRepaymentDateNextConvert());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is inspected. A child activity returning 6789 closes this detail
        // screen as well, and any other code keeps it open.
        switch (resultCode) {
            case 6789:
                finish();
                break;
        }
    }

    @OnClick({R.id.left_back, R.id.delete, R.id.right_icon, R.id.repay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.right_icon:
                // The bill travels under the same "Data" key together with type 2. Request code
                // 5784 is the launch that onActivityResult above answers.
                Intent intent = new Intent(this, AddDetailActivity.class);
                intent.putExtra("Data", data);
                intent.putExtra("type", 2);
                startActivityForResult(intent, 5784);
                break;
            case R.id.repay:
                // Type 2 reaches the final else branch of the confirm handler, which marks the
                // bill repaid.
                showDialog("确定标记当前账单还款吗？", 2);
                break;
            case R.id.delete:
                // A bill already flagged as deleted gets the permanent-delete dialog (type 0);
                // otherwise the ordinary delete (type 1) is offered.
                if (data.getIsDelete() == 1) {
                    showDialog("确定彻底删除该笔账单吗？", 0);
                } else {
                    showDialog("确定删除该笔账单吗？", 1);
                }
                break;
        }
    }

    /**
     * 弹出一个Dialog
     *
     * @param msg  提示内容
     * @param type 0 彻底删除,1 删除,其他 标记还款
     */
    private void showDialog(String msg, int type) {
        // Inflated with a null parent because the Dialog supplies its own window, which this view
        // then fills.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_common, null);
        TextView content = view.findViewById(R.id.content);
        TextView title = view.findViewById(R.id.title);
        TextView cancel = view.findViewById(R.id.dialog_cancel);
        TextView sure = view.findViewById(R.id.dialog_sure);
        Dialog dialog = new Dialog(this);
        dialog.setContentView(view);
        // A transparent window background means only the inflated layout's own drawing is visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        WindowManager manager = getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The dialog is sized to 80% of the screen width; for example, a 1080-pixel-wide screen
        // gives 864.
        lp.width = (int) (dm.widthPixels * 0.8);
        dialog.getWindow().setAttributes(lp);
        content.setText(msg);
        title.setText("提示");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each branch builds the same two parameter sets. HttpParams is sent with the keys
                // sessionId and CBId, and a lower-case map of the same values goes to
                // SignParamsUtils.sign, whose result is sent as Sign.
                if (type == 0) {
                    showProgressDialog("删除账单中...");
                    HttpParams params = new HttpParams();
                    // The initial capacity of 2 matches the two entries that get signed.
                    Map<String, Object> map = new HashMap<>(2);
                    params.put("sessionId", SharedPrefsUtil.getValue("SessionId", ""));
                    map.put("sessionid", SharedPrefsUtil.getValue("SessionId", ""));
                    params.put("CBId", data.getId());
                    map.put("cbid", data.getId());
                    params.put("Sign", SignParamsUtils.sign(map));
                    // Type 0, the permanent delete, posts to RELEASE_DELETE_BILL.
                    OkGo.<String>post(Api.RELEASE_DELETE_BILL).tag(this).params(params).execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // The progress indicator is hidden before the reply is parsed, so it
                            // does not stay up if parsing throws.
                            hideShowProgress();
                            ResponseMessage responseMessage = new Gson().fromJson(s, ResponseMessage.class);
                            showToast(responseMessage.getMessage());
                            // Only a true result sets the refresh flag and closes the screen; a
                            // false result just shows the server message.
                            if (responseMessage.isResult()) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The flag is stored before finish so that the change to
                                        // the bill data is recorded before this screen closes.
                                        SharedPrefsUtil.putValue("Need_Refresh", true);
                                        finish();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            // Network or server failures show a fixed retry message and leave this
                            // screen open.
                            showToast("网络错误,请稍后重试..");
                            hideShowProgress();
                        }
                    });
                } else if (type == 1) {
                    showProgressDialog("删除账单中...");
                    HttpParams params = new HttpParams();
                    Map<String, Object> map = new HashMap<>(2);
                    params.put("sessionId", SharedPrefsUtil.getValue("SessionId", ""));
                    map.put("sessionid", SharedPrefsUtil.getValue("SessionId", ""));
                    params.put("CBId", data.getId());
                    map.put("cbid", data.getId());
                    params.put("Sign", SignParamsUtils.sign(map));
                    // The ordinary delete differs from type 0 only in posting to DELETE_BILL.
                    OkGo.<String>post(Api.DELETE_BILL).tag(this).params(params).execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            hideShowProgress();
                            ResponseMessage responseMessage = new Gson().fromJson(s, ResponseMessage.class);
                            showToast(responseMessage.getMessage());
                            if (responseMessage.isResult()) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        SharedPrefsUtil.putValue("Need_Refresh", true);
                                        finish();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            showToast("网络错误,请稍后重试..");
                            hideShowProgress();
                        }
                    });
                } else {
                    showProgressDialog("标记还款中...");
                    HttpParams params = new HttpParams();
                    Map<String, Object> map = new HashMap<>(2);
                    params.put("sessionId", SharedPrefsUtil.getValue("SessionId", ""));
                    map.put("sessionid", SharedPrefsUtil.getValue("SessionId", ""));
                    params.put("CBId", data.getId());
                    map.put("cbid", data.getId());
                    params.put("Sign", SignParamsUtils.sign(map));
                    OkGo.<String>post(Api.MARK_REPAY_BILL).tag(this).params(params).execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            hideShowProgress();
                            Log.d("marj", "onSuccess: " + s);
                            // The repay reply carries a typed payload. The TypeToken keeps the
                            // MarkRepayInfo type argument, which Gson would otherwise lose to
                            // erasure.
                            ResponseMessage<MarkRepayInfo> responseMessage = new Gson().fromJson(s, new TypeToken<ResponseMessage<MarkRepayInfo>>() {
                            }.getType());
                            showToast(responseMessage.getMessage());
                            if (responseMessage.isResult()) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The screen stays open: only the next repayment date and
                                        // the edit icon are refreshed from the reply, while the
                                        // other labels and the data field keep their earlier
                                        // values.
                                        repayDate.setText(responseMessage.getInnerData().getRepaymentDateNext());
                                        SharedPrefsUtil.putValue("Need_Refresh", true);
                                        if (responseMessage.getInnerData().isCanEdit()) {
                                            rightIcon.setVisibility(View.VISIBLE);
                                        } else {
                                            rightIcon.setVisibility(View.GONE);
                                        }
                                    }
                                });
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
                // The dialog closes right after the request is sent, without waiting for its
                // reply; the progress dialog covers the wait.
                dialog.dismiss();
            }
        });
    }
}

/*
 * Runs a form screen for adding or editing one loan bill record. onCreate reads the "type" extra:
 * 1 starts an empty form from the loan id, name and image extras, while any other value fills
 * every field from a serialized record. Popups and pickers opened in onViewClicked write into
 * labels or call back into showAccountType, setBankCard and setRepaymentCycle, which keep the
 * borrowLedgerType, bankId and period fields in step with what is shown. On submit the form is
 * validated, sent as HttpParams with a signed lowercase mirror map, and onSucceed handles both the
 * bank-card list and the save result.
 */
package com.calnelin.dadloan.ui.tallybook;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;
import com.calnelin.dadloan.R;
import com.calnelin.dadloan.check.OkHttpCallBack;
import com.calnelin.dadloan.check.ResponseMessage;
import com.calnelin.dadloan.mvp.account.callback.OkGoCallBack;
import com.calnelin.dadloan.mvp.account.entity.MyBanksInfo;
import com.calnelin.dadloan.mvp.account.entity.TallyBookInfo;
import com.calnelin.dadloan.mvp.account.model.AddDetailModel;
import com.calnelin.dadloan.mvp.account.presenter.AddDetailPresenter;
import com.calnelin.dadloan.popupwindow.AccountTypePopupwindow;
import com.calnelin.dadloan.popupwindow.ChooseBankCardPopupWindow;
import com.calnelin.dadloan.popupwindow.ChoosePeriodTimesPopupWindow;
import com.calnelin.dadloan.ui.BaseActivity;
import com.calnelin.dadloan.utils.HideInputUtils;
import com.calnelin.dadloan.utils.OkGoUtils;
import com.calnelin.dadloan.utils.PickerUtils;
import com.calnelin.dadloan.utils.SharedPrefsUtil;
import com.calnelin.dadloan.utils.SignParamsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*添加账单*/
public class AddDetailActivity extends BaseActivity implements OkHttpCallBack, OkGoCallBack {

    /**
     * ButterKnife fills these views in onCreate, so they may only be touched after
     * ButterKnife.bind has run.
     */
    @BindView(R.id.loan_iv) ImageView loanIv;
    @BindView(R.id.loan_name) TextView loanName;
    @BindView(R.id.borrow_money) EditText borrowMoney;
    @BindView(R.id.user_name) EditText userName;
    @BindView(R.id.account_type) TextView accountType;
    @BindView(R.id.bank_num) TextView bankNum;
    @BindView(R.id.borrow_time) TextView borrowTime;
    @BindView(R.id.refund_period) TextView refundPeriod;
    @BindView(R.id.refund_date) TextView refundDate;
    @BindView(R.id.refund_money) EditText refundMoney;
    @BindView(R.id.remark) EditText remark;
    /**
     * Used only as the anchor view for the bottom-aligned popup windows.
     */
    @BindView(R.id.scrollView) LinearLayout scrollView;
    @BindView(R.id.refund_tv) TextView refundTv;
    /**
     * Holds the number of repayment periods and is shown only while the repayment cycle is
     * recurring.
     */
    @BindView(R.id.refund_periods) EditText refundPeriods;
    @BindView(R.id.period_line) View periodLine;
    @BindView(R.id.card_line) View cardLine;
    @BindView(R.id.card_ll) LinearLayout cardLl;
    @BindView(R.id.period_ll) LinearLayout periodLl;
    /**
     * Replaces the loanName label when the loan id is -1, so the user can type a custom loan name.
     */
    @BindView(R.id.loan_name_et) EditText loanNameEt;
    /**
     * The wx_ views form one shared account row used for both WeChat and Alipay, with only the
     * label and hint switched.
     */
    @BindView(R.id.wx_ap) TextView wxAp;
    @BindView(R.id.account_num) EditText accountNum;
    @BindView(R.id.wx_ll) LinearLayout wxLl;
    @BindView(R.id.wx_line) View wxLine;
    @BindView(R.id.remind_time) TextView remindTime;
    @BindView(R.id.add) Button add;

    private String imgUrl, loanNames;
    /**
     * A loan id of -1 marks a custom loan; type is 1 for add and any other value for edit, and it
     * is sent as "Type".
     */
    private int loandId, type = 1;
    /**
     * Starts empty and is replaced when the bank-card response arrives, so a card popup opened
     * before that receives an empty list.
     */
    private List<MyBanksInfo.ModelsBean> bankList = new ArrayList<>();
    private AddDetailModel model;
    //0:银行卡  1：微信  其它：支付宝
    private int borrowLedgerType = -1;
    /**
     * Set only on the edit path, and read again on submit to send ModifyId when type is 2.
     */
    private TallyBookInfo.ModelsBean data;
    /**
     * Stays 0 until a card is picked or an edited record supplies one, and is sent whatever the
     * account type is.
     */
    private int bankId = 0;//储蓄卡id
    private int period = -1;//-1:一次性  1、2、3、4、5、6、12

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra falls back to 1, which means add mode.
        type = getIntent().getIntExtra("type", 1);
        //1:添加账单  2：编辑账单
        if (type == 1) {
            setContentView(R.layout.acrivity_add_detail, "添加账单", 1);
            // Binding must come after setContentView, because the views have to exist first.
            ButterKnife.bind(this);
            imgUrl = getIntent().getStringExtra("img");
            loandId = getIntent().getIntExtra("id", -1);
            loanNames = getIntent().getStringExtra("name");
        } else {
            setContentView(R.layout.acrivity_add_detail, "编辑账单", 1);
            ButterKnife.bind(this);
            add.setText("编辑");
            // The edit path requires a "Data" extra; every field below is read from it.
            data = (TallyBookInfo.ModelsBean) getIntent().getSerializableExtra("Data");
            imgUrl = data.getImg();
            loandId = data.getLoanId();
            loanNames = data.getLoanName();
            // Concatenating with "" turns the numeric amount into text for the EditText.
            borrowMoney.setText("" + data.getBorrowMoney());
            userName.setText(data.getName());
            // Copying the type into the field lets an unchanged edit pass the submit checks
            // without picking the account type again.
            borrowLedgerType = data.getBorrowLedgerType();
            if (data.getBorrowLedgerType() == 0) {
                accountType.setText("银行卡");
                cardLl.setVisibility(View.VISIBLE);
                cardLine.setVisibility(View.VISIBLE);
                wxLl.setVisibility(View.GONE);
                wxLine.setVisibility(View.GONE);
                bankNum.setText(data.getCardNoMask());
            } else if (data.getBorrowLedgerType() == 1) {
                accountType.setText("微信");
                wxAp.setText("微信账号");
                cardLl.setVisibility(View.GONE);
                cardLine.setVisibility(View.GONE);
                wxLl.setVisibility(View.VISIBLE);
                wxLine.setVisibility(View.VISIBLE);
                accountNum.setText(data.getBorrowLedger());
            } else {
                accountType.setText("支付宝");
                wxAp.setText("支付宝账号");
                cardLl.setVisibility(View.GONE);
                cardLine.setVisibility(View.GONE);
                wxLl.setVisibility(View.VISIBLE);
                wxLine.setVisibility(View.VISIBLE);
                accountNum.setText(data.getBorrowLedger());
            }

            // bankId and period are copied so that an edit which doesn't touch them resends the
            // stored values.
            bankId = data.getBankCardId();
            period = data.getRepaymentCycle();
            borrowTime.setText(data.getBorrowDateConvert());

            //-1:一次性  1、2、3、4、5、6、12
            switch (data.getRepaymentCycle()) {
                case -1:
                    refundPeriod.setText("仅一次");
                    break;
                case 1:
                    refundPeriod.setText("每个月");
                    break;
                case 2:
                    refundPeriod.setText("每2个月");
                    break;
                case 3:
                    refundPeriod.setText("每3个月");
                    break;
                case 4:
                    refundPeriod.setText("每4个月");
                    break;
                case 5:
                    refundPeriod.setText("每5个月");
                    break;
                case 6:
                    refundPeriod.setText("每半年");
                    break;
                case 12:
                    refundPeriod.setText("每一年");
                    break;
            }

            // A one-off cycle shows the full date, while a recurring one shows the day of the
            // month with a trailing "号" that submit strips again, for example day 15 shows as
            // "15号" and is sent as "15".
            if (data.getRepaymentCycle() == -1) {
                refundTv.setText("还款金额");
                periodLl.setVisibility(View.GONE);
                periodLine.setVisibility(View.GONE);
                refundDate.setText(data.getRepaymentDateOfOnceConvert());
            } else {
                refundDate.setText("每月" + data.getRepaymentDateOfUnOnce() + "号");
                periodLl.setVisibility(View.VISIBLE);
                periodLine.setVisibility(View.VISIBLE);
                refundTv.setText("每期还款金额");
                refundPeriods.setText("" + data.getRepaymentPeriod());
                refundDate.setText(data.getRepaymentDateOfUnOnce() + "号");
            }
            refundMoney.setText("" + data.getRepaymentMoney());
            // This "提前N天提醒" format is the one the submit code cuts the number back out of.
            remindTime.setText("提前" + data.getRemindTime() + "天提醒");
            // getRemark must not return null here, or isEmpty throws.
            if (!data.getRemark().isEmpty()) {
                remark.setText(data.getRemark());
            }
        }
        // With the custom-loan id, the editable name field is shown instead of the fixed label.
        if (loandId == -1) {
            loanName.setVisibility(View.GONE);
            loanNameEt.setVisibility(View.VISIBLE);
        }
        // The loan name is set on the label even when that label is hidden for a custom loan.
        Glide.with(this).asBitmap().load(imgUrl).into(loanIv);
        loanName.setText(loanNames);
        // The dialog stays open until hideProgress is called.
        showProgressDialog("拼命加载中...");
        // The presenter receives this activity as its callback, so results come back through
        // onSucceed.
        model = new AddDetailPresenter(this);
        // The first bank-card request starts on a new thread; the bank branch of onSucceed then
        // assigns bankList without switching to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                model.getMyBanks(SharedPrefsUtil.getValue("SessionId", ""));
            }
        }).start();
    }

    /**
     * A single handler serves seven views and branches on the view id.
     */
    @OnClick({R.id.add, R.id.account_type, R.id.bank_num, R.id.refund_date, R.id.refund_period, R.id.borrow_time, R.id.remind_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add:
                // The checks run in order, and the first empty field shows a toast and stops the
                // submit, so nothing is sent.
                if (borrowMoney.getText().toString().isEmpty()) {
                    showToast("借款金额不能为空！");
                } else if (userName.getText().toString().isEmpty()) {
                    showToast("借款人姓名不能为空！");
                } else if (borrowLedgerType == -1) {
                    showToast("请选择借款账户！");
                } else if (borrowLedgerType == 0 && bankNum.getText().toString().isEmpty()) {
                    showToast("请添加银行卡！");
                } else if (borrowLedgerType != 0 && accountNum.getText().toString().isEmpty()) {
                    showToast("请填写借款账户！");
                } else if (borrowTime.getText().toString().isEmpty()) {
                    showToast("请选择借款日期！");
                } else if (refundMoney.getText().toString().isEmpty()) {
                    showToast("还款金额不能为空！");
                } else if (refundDate.getText().toString().isEmpty()) {
                    showToast("请选择还款日期！");
                } else if (remindTime.getText().toString().isEmpty()) {
                    showToast("请选择提醒时间！");
                } else {
                    if (type == 1){
                        showToast("添加账单中...");
                    }else {
                        showToast("更新账单中...");
                    }
                    //添加账单接口
                    HttpParams params = new HttpParams();
                    Map<String, Object> map = new HashMap<>();
                    params.put("sessionId", SharedPrefsUtil.getValue("SessionId", ""));
                    map.put("sessionid", SharedPrefsUtil.getValue("SessionId", ""));
                    params.put("LoanId", loandId);
                    map.put("loanid", loandId);
                    // For a custom loan, an empty name field shows a toast and the break leaves
                    // the switch before any request is made.
                    if (loandId == -1) {
                        params.put("IsCustom", true);
                        map.put("iscustom", true);
                        if (loanNameEt.getText().toString().isEmpty()) {
                            showToast("贷款名称不能为空！");
                            break;
                        }
                        params.put("CustomLoanName", loanNameEt.getText().toString());
                        map.put("customloanname", loanNameEt.getText().toString());
                    } else {
                        params.put("IsCustom", false);
                        map.put("iscustom", false);
                        params.put("CustomLoanName", "");
                        map.put("customloanname", "");
                    }
                    if (borrowMoney.getText().toString().isEmpty()) {
                        showToast("借款金额不能为空！");
                    }
                    // Text that isn't a number, such as ".", makes Double.valueOf throw at this
                    // point.
                    params.put("BorrowMoney", Double.valueOf(borrowMoney.getText().toString()));
                    map.put("borrowmoney", Double.valueOf(borrowMoney.getText().toString()));
                    params.put("Name", userName.getText().toString());
                    map.put("name", userName.getText().toString());
                    params.put("BorrowLedgerType", borrowLedgerType);
                    map.put("borrowledgertype", borrowLedgerType);
                    // The account string is sent only for WeChat or Alipay; a bank account is
                    // identified by BankCardId.
                    if (borrowLedgerType != 0) {
                        params.put("BorrowLedger", accountNum.getText().toString());
                        map.put("borrowledger", accountNum.getText().toString());
                    }
                    params.put("BankCardId", bankId);
                    map.put("bankcardid", bankId);
                    params.put("BorrowDate", borrowTime.getText().toString());
                    map.put("borrowdate", borrowTime.getText().toString());
                    params.put("RepaymentCycle", period);
                    map.put("repaymentcycle", period);
                    // A one-off cycle sends the full date with period 0. A recurring cycle sends
                    // an empty one-off date, the period count as text, and the day of the month
                    // with "号" removed.
                    if (period == -1) {
                        //还款时间
                        params.put("RepaymentDateOfOnce", refundDate.getText().toString());
                        map.put("repaymentdateofonce", refundDate.getText().toString());
                        params.put("RepaymentPeriod", 0);
                        map.put("repaymentperiod", 0);
                    } else {
                        params.put("RepaymentDateOfOnce", "");
                        map.put("repaymentdateofonce", "");
                        //还款期数
                        params.put("RepaymentPeriod", refundPeriods.getText().toString());
                        map.put("repaymentperiod", refundPeriods.getText().toString());
                        params.put("RepaymentDateOfUnOnce", refundDate.getText().toString().replace("号", ""));
                        map.put("repaymentdateofunonce", refundDate.getText().toString().replace("号", ""));
                    }
                    params.put("RepaymentMoney", refundMoney.getText().toString());
                    map.put("repaymentmoney", refundMoney.getText().toString());

                    // The label reads "提前N天提醒" (also when editing, so a new pick is sent), so
                    // substring(2, length-2) drops the two-character prefix and the trailing
                    // characters, and replace("天","") clears the leftover "天"; a label shorter
                    // than four characters throws here.
                    params.put("RemindTime", remindTime.getText().toString().substring(2, remindTime.getText().toString().length() - 2).replace("天", ""));
                    map.put("remindtime", remindTime.getText().toString().substring(2, remindTime.getText().toString().length() - 2).replace("天", ""));
                    params.put("Remark", remark.getText().toString());
                    map.put("remark", remark.getText().toString());
                    params.put("Type", type);
                    map.put("type", type);
                    // ModifyId goes only with edits, so the server can tell which record to
                    // change.
                    if (type == 2) {
                        params.put("ModifyId", data.getId());
                        map.put("modifyid", (data.getId()));
                    }
                    // The signature is computed last, after map holds every field.
                    params.put("Sign", SignParamsUtils.sign(map));
                    // The reply reaches onSucceed through this activity as the callback.
                    OkGoUtils.okGoPost(this, "https://cashbook-api.example/1.0/cashbook/ModifyCashbook", params, this);
                }
                break;
            case R.id.account_type:
                // The popup receives the accountType label and this activity.
                AccountTypePopupwindow typePopupwindow = new AccountTypePopupwindow(accountType, this);
                typePopupwindow.showAtLocation(scrollView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.bank_num:
                // The popup receives the bank list loaded so far and the currently selected card
                // id.
                ChooseBankCardPopupWindow cardPopupWindow = new ChooseBankCardPopupWindow(this, bankList, this, bankId);
                cardPopupWindow.showAtLocation(scrollView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.borrow_time:
                PickerUtils.initCustomTimePicker(this, borrowTime);
                break;
            case R.id.refund_period:
                ChoosePeriodTimesPopupWindow timesPopupWindow = new ChoosePeriodTimesPopupWindow(this, refundPeriod,this);
                timesPopupWindow.showAtLocation(scrollView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.refund_date:
                // The picker depends on the cycle: a full date for a one-off repayment, and
                // initCustomTimePicker3 for a recurring one, whose label submit reads as "N号".
                if (period == -1) {
                    PickerUtils.initCustomTimePicker(this, refundDate);
                } else {
                    PickerUtils.initCustomTimePicker3(this, refundDate);
                }
                break;
            case R.id.remind_time:
                PickerUtils.initCustomTimePicker2(this, remindTime);
                break;
        }
    }

    //选择账户类型
    public void showAccountType(int borrowLedgerType) {
        // Stores the account type: 0 shows the card row, 1 shows the shared row for WeChat, and
        // any other value shows it for Alipay. Text already typed into accountNum is kept when
        // switching between the two.
        this.borrowLedgerType = borrowLedgerType;
        if (borrowLedgerType == 0) {
            wxLine.setVisibility(View.GONE);
            wxLl.setVisibility(View.GONE);
            cardLine.setVisibility(View.VISIBLE);
            cardLl.setVisibility(View.VISIBLE);
        } else if (borrowLedgerType == 1) {
            wxLine.setVisibility(View.VISIBLE);
            wxLl.setVisibility(View.VISIBLE);
            cardLine.setVisibility(View.GONE);
            cardLl.setVisibility(View.GONE);
            accountNum.setHint("请输入微信账号");
            wxAp.setText("微信账号");
        } else {
            wxLine.setVisibility(View.VISIBLE);
            wxLl.setVisibility(View.VISIBLE);
            cardLine.setVisibility(View.GONE);
            cardLl.setVisibility(View.GONE);
            accountNum.setHint("请输入支付宝账号");
            wxAp.setText("支付宝账号");
        }
    }


    @Override
    public void onSucceed(String url, String msg) {
        // Responses are told apart by the request URL. For the bank-card list, a failed result
        // only shows the server message.
        if ("https://loan-api.example/1.0/cashbook/BankCards".equals(url)) {
            ResponseMessage<MyBanksInfo> responseMessage = new Gson().fromJson(msg, new TypeToken<ResponseMessage<MyBanksInfo>>() {
            }.getType());
            if (responseMessage.isResult()) {
                bankList = responseMessage.getInnerData().getModels();
            } else {
                showToast(responseMessage.getMessage());
            }
        } else if ("https://cashbook-api.example/1.0/cashbook/ModifyCashbook".equals(url)) {
            // The save result is handled on the UI thread. On success it stores the Need_Refresh
            // flag, sets result 9876 for add or 6789 for edit, and closes the screen; on failure
            // only the message is shown.
            ResponseMessage responseMessage = new Gson().fromJson(msg, ResponseMessage.class);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast(responseMessage.getMessage());
                    if (responseMessage.isResult()) {
                        SharedPrefsUtil.putValue("Need_Refresh", true);
                        if (type == 1) {
                            setResult(9876);
                        } else {
                            setResult(6789);
                        }
                        finish();
                    }
                }
            });
        }
    }


    @Override
    public void onFailed() {

    }

    @Override
    public void hideProgress() {
        // Closes the dialog opened by showProgressDialog.
        hideShowProgress();
    }

    //选择银行卡回调
    public void setBankCard(String cardNum, int bankCardId) {
        // The label is what submit checks for emptiness, and the id is what gets sent, so both are
        // set together.
        bankNum.setText(cardNum);
        bankId = bankCardId;
    }

    //-1:一次性  1、2、3、4、5、6、12
    public void setRepaymentCycle(int repaymentCycle) {
        // A one-off date and a day of the month ("N号") don't stand for each other, so a switch
        // between the two kinds clears the picked repayment date.
        if ((period == -1) != (repaymentCycle == -1)) {
            refundDate.setText("");
        }
        // The new cycle is stored after the date check above, because that check compares the old
        // value with the new one.
        period = repaymentCycle;
        if (period == -1) {
            refundTv.setText("还款金额");
            periodLine.setVisibility(View.GONE);
            periodLl.setVisibility(View.GONE);
        } else {
            refundTv.setText("每期还款金额");
            periodLine.setVisibility(View.VISIBLE);
            periodLl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 6688:
                showProgressDialog("拼命加载中...");
                model.getMyBanks(SharedPrefsUtil.getValue("SessionId", ""));
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down, the keyboard is hidden when HideInputUtils decides the tap falls
        // outside the focused view; the event is still passed on afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (HideInputUtils.isShouldHideSoftKeyBoard(v, ev)) {
                HideInputUtils.hideSoftKeyBoard(v.getWindowToken(), this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

}

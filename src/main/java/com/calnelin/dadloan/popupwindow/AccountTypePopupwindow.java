/*
 * Bottom popup that lets the user pick an account type for AddDetailActivity. The constructor
 * inflates pop_account_type, sets the window to full width and focusable, then binds the click
 * handler with ButterKnife. Each choice writes its label into the caller's TextView, sends a
 * numeric code to the activity, and closes the popup.
 */
package com.calnelin.dadloan.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnelin.dadloan.R;
import com.calnelin.dadloan.ui.tallybook.AddDetailActivity;

/**
 * 选择账户类型的popupwindows
 */

public class AccountTypePopupwindow extends BasePopupWindow {

    private TextView textView;
    private AddDetailActivity activity;

    private View conentView;

    /**
     * The TextView and the activity are kept for the popup's whole life. The label shown and the
     * code sent must stay in step, because the activity receives only the number.
     */
    public AccountTypePopupwindow(TextView textView, AddDetailActivity activity) {
        super(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.pop_account_type, null);
        this.textView = textView;
        this.activity = activity;
        // 设置PopupWindow的View
        this.setContentView(conentView);
        // 设置PopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        //刷新状态
        this.update();
        //实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(112347);
        //设置PopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //设置PopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.popuwindow_bottom_anim_style);
        // Binding must come after inflation, because the @OnClick ids are looked up inside
        // conentView. It wires onViewClicked to the four ids below.
        ButterKnife.bind(this, conentView);
    }

    @OnClick({R.id.bank_card, R.id.wx, R.id.alp, R.id.cancel})
    public void onViewClicked(View view) {
        // The three labelled choices map, in order, to codes 0, 1 and 2. Cancel sends no code and
        // leaves the TextView unchanged.
        switch (view.getId()) {
            case R.id.bank_card:
                textView.setText("银行卡");
                activity.showAccountType(0);
                this.dismiss();
                break;
            case R.id.wx:
                textView.setText("微信");
                activity.showAccountType(1);
                this.dismiss();
                break;
            case R.id.alp:
                textView.setText("支付宝");
                activity.showAccountType(2);
                this.dismiss();
                break;
            case R.id.cancel:
                this.dismiss();
                break;
        }
    }
}

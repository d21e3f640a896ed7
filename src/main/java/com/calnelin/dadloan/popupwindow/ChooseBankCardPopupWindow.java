/*
 * Bottom popup listing the user's saved bank cards so AddDetailActivity can pick one, with an
 * entry that opens the add-card screen. The constructor inflates the layout, binds views, and
 * fills the ListView through MyBankAdapter with the given list and bankId. Tapping a row passes
 * that card's masked number and id back through setBankCard and closes the popup.
 */
package com.calnelin.dadloan.popupwindow;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnelin.dadloan.R;
import com.calnelin.dadloan.adapter.MyBankAdapter;
import com.calnelin.dadloan.mvp.account.entity.MyBanksInfo;
import com.calnelin.dadloan.ui.tallybook.AddBankActivity;
import com.calnelin.dadloan.ui.tallybook.AddDetailActivity;

import java.util.List;

/**
 * 选择银行卡
 */

public class ChooseBankCardPopupWindow extends BasePopupWindow {

    private View conentView;
    @BindView(R.id.list_view)
    ListView listView;
    private List<MyBanksInfo.ModelsBean> bankList;
    private AddDetailActivity activity;
    private MyBankAdapter adapter;

    public ChooseBankCardPopupWindow(final Context context, List<MyBanksInfo.ModelsBean> bankList, AddDetailActivity activity, int bankId) {
        super(context);
        this.bankList = bankList;
        this.activity = activity;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.pop_choose_bank_card, null);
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
        // This must run before listView is used below, because the @BindView field stays null
        // until ButterKnife binds it against conentView.
        ButterKnife.bind(this, conentView);
        adapter = new MyBankAdapter(context, bankList, bankId);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes bankList directly, so the adapter must show the same list in
                // the same order for the reported card to match the tapped row.
                activity.setBankCard(bankList.get(i).getCardNoMask(), bankList.get(i).getId());
                dismiss();
            }
        });
    }

    /**
     * Opens the add-card screen with request code 8989.
     */
    @OnClick({R.id.add_bank})
    public void onViewClicked() {
        // It is started from the activity, not the popup, so the result goes to
        // AddDetailActivity's onActivityResult. The popup is dismissed straight away and plays no
        // part in handling that result.
        activity.startActivityForResult(new Intent(activity, AddBankActivity.class),8989);
        this.dismiss();
    }
}

package com.calnelin.dadloan;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.calnelin.dadloan.custom.tabview.BaseAdapter;

/**
 * Bottom-tab adapter of the loan shell with six tabs; the fragment array passed in, the texts and
 * both icon arrays keep the same order.
 */
public class MainViewAdapter extends BaseAdapter {

    private FragmentManager fragmentManager;
    //Fragment集合
    private Fragment[] fragmentArray;

    public MainViewAdapter(FragmentManager fragmentManager, Fragment[] fragmentArray) {
        this.fragmentManager = fragmentManager;
        this.fragmentArray = fragmentArray;
    }

    @Override
    public int getCount() {
        return 6;
    }

    @Override
    public int hasMsgIndex() {
        return 0;
    }

    @Override
    public String[] getTextArray() {
        return new String[]{"首页", "贷款", "攻略", "黑名单", "信用卡", "我的"};
    }

    @Override
    public Fragment[] getFragmentArray() {
        return fragmentArray;
    }

    @Override
    public int[] getIconImageArray() {
        return new int[]{
                R.mipmap.ic_home_unselect,
                R.drawable.ic_loan,
                R.drawable.ic_strategy,
                R.drawable.ic_blacklist,
                R.drawable.ic_card,
                R.drawable.tab_me
        };
    }

    @Override
    public int[] getSelectedIconImageArray() {
        return new int[]{
                R.mipmap.ic_home_select,
                R.drawable.ic_loan_selected,
                R.drawable.ic_strategy_selected,
                R.drawable.ic_blacklist_selected,
                R.drawable.ic_card_selected,
                R.drawable.tab_me_selected
        };
    }

    @Override
    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

}

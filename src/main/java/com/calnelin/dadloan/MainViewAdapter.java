/*
 * Supplies the loan shell's tab bar. The fragments go to MainViewAdapter2's constructor, and the
 * overrides give the count, labels and both icon sets, which TabView reads at index i for each i
 * below getCount.
 */
package com.calnelin.dadloan;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.calnelin.dadloan.check.MainViewAdapter2;

/**
 * Bottom-tab adapter of the loan shell with six tabs; the fragment array passed in, the texts and
 * both icon arrays keep the same order.
 */
public class MainViewAdapter extends MainViewAdapter2 {

    public MainViewAdapter(FragmentManager fragmentManager, Fragment[] fragmentArray) {
        super(fragmentManager, fragmentArray);
    }

    @Override
    public int getCount() {
        // TabView makes exactly this many tabs and reads entries 0 to 5 of every array and of the
        // fragment array. Any change here needs all four arrays resized to match, or setAdapter
        // goes out of bounds.
        return 6;
    }

    @Override
    public String[] getTextArray() {
        return new String[]{"首页", "贷款", "攻略", "黑名单", "信用卡", "我的"};
    }

    @Override
    public int[] getIconImageArray() {
        // Tab.setChecked swaps between entry i here and entry i of the selected array. The home
        // icon is a mipmap, the rest are drawables.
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
}

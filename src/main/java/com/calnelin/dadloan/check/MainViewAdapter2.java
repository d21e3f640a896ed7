/*
 * Describes a four-tab bottom bar for the custom tabview BaseAdapter. It supplies labels, normal
 * and selected icons, and the fragments to show. Every array and the fragment array line up by
 * index, 0 to 3, so tab k shows label k, icon k and fragment k. hasMsgIndex holds an index set
 * from outside and reported back to the tab view.
 */
package com.calnelin.dadloan.check;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.calnelin.dadloan.R;
import com.calnelin.dadloan.custom.tabview.BaseAdapter;

public class MainViewAdapter2 extends BaseAdapter {

    private FragmentManager fragmentManager;
    //Fragment集合
    private Fragment[] fragmentArray;
    /**
     * Defaults to 0 until setHasMsgIndex changes it.
     */
    private int hasMsgIndex = 0;

    public MainViewAdapter2(FragmentManager fragmentManager, Fragment[] fragmentArray) {
        this.fragmentManager = fragmentManager;
        this.fragmentArray = fragmentArray;
    }

    public void setHasMsgIndex(int hasMsgIndex) {
        this.hasMsgIndex = hasMsgIndex;
    }

    @Override
    public int getCount() {
        // The count is fixed at 4 whatever the length of fragmentArray, so the array passed in
        // needs at least four fragments.
        return 4;
    }

    @Override
    public int hasMsgIndex() {
        return hasMsgIndex;
    }

    @Override
    public String[] getTextArray() {
        // A new array is built on each call, so changing one returned array leaves later calls
        // unaffected.
        return new String[]{"记贷本","车贷计算","个税计算","我的"};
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
                R.drawable.ic_card,
                R.drawable.tab_me
        };
    }

    @Override
    public int[] getSelectedIconImageArray() {
        return new int[]{
                R.mipmap.ic_home_select,
                R.drawable.ic_loan_selected,
                R.drawable.ic_card_selected,
                R.drawable.tab_me_selected
        };
    }

    @Override
    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

}

/*
 * Abstract data source for a tab view: fragments, labels, normal and selected icon resource ids,
 * tab count, fragment manager, and the index returned by hasMsgIndex.
 */
package com.calnelin.dadloan.custom.tabview;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public abstract class BaseAdapter {

    public abstract Fragment[] getFragmentArray();

    public abstract String[] getTextArray();

    public abstract int[] getIconImageArray();

    public abstract int[] getSelectedIconImageArray();

    public abstract int getCount();

    public abstract FragmentManager getFragmentManager();

    public abstract int hasMsgIndex();
}

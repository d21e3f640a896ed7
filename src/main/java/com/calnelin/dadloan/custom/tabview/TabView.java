package com.calnelin.dadloan.custom.tabview;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Bottom tab bar built from a BaseAdapter. Each tab's fragment is added to the container the
 * first time its tab is selected and afterwards only shown or hidden, so pages keep their state.
 * The first tab starts selected.
 */
public class TabView extends LinearLayout implements OnTabSelectedListener {
    private BaseAdapter adapter;
    private int containerId;
    private Tab[] tabs;
    /**
     * Tracks added fragments here, because Fragment.isAdded() lags until a commit has run.
     */
    private boolean[] added;
    private int current = -1;

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Builds one tab per adapter entry and shows the first page in the view with containerId.
     */
    public void setAdapter(BaseAdapter adapter, int containerId) {
        this.adapter = adapter;
        this.containerId = containerId;
        removeAllViews();
        int count = adapter.getCount();
        String[] texts = adapter.getTextArray();
        int[] icons = adapter.getIconImageArray();
        int[] selectedIcons = adapter.getSelectedIconImageArray();
        tabs = new Tab[count];
        added = new boolean[count];
        current = -1;
        for (int i = 0; i < count; i++) {
            tabs[i] = new Tab(getContext(), i, texts[i], icons[i], selectedIcons[i], this);
            addView(tabs[i], new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        onTabSelected(tabs[0]);
    }

    @Override
    public void onTabSelected(Tab tab) {
        int index = tab.getIndex();
        if (index == current) {
            return;
        }
        Fragment[] fragments = adapter.getFragmentArray();
        FragmentTransaction transaction = adapter.getFragmentManager().beginTransaction();
        if (current >= 0) {
            tabs[current].setChecked(false);
            transaction.hide(fragments[current]);
        }
        if (added[index]) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(containerId, fragments[index]);
            added[index] = true;
        }
        transaction.commitAllowingStateLoss();
        tab.setChecked(true);
        current = index;
    }
}

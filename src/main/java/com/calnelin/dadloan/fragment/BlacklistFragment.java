/*
 * Shows the blacklist layout, with no view setup or data loading. A tap on linear_black opens
 * DemandBlackActivity.
 */
package com.calnelin.dadloan.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;
import butterknife.Unbinder;

import com.calnelin.dadloan.R;
import com.calnelin.dadloan.ui.blacklist.DemandBlackActivity;

public class BlacklistFragment extends BaseFragment2 {

    Unbinder unbinder;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_blacklist;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {

    }

    /**
     * This click binding works because the base class binds ButterKnife to this fragment when it
     * inflates the layout.
     */
    @OnClick(R.id.linear_black)
    public void onViewClicked() {
        startActivity(new Intent(getActivity(), DemandBlackActivity.class));
    }
}

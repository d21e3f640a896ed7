/*
 * Hosts three child pages in a ViewPager with a matching tab row, where each tab pairs an icon
 * with a label. Tapping a tab's layout moves the pager, and each page change marks only the
 * matching icon and label as selected, so selection follows the pager rather than the tap. The
 * pages are created anew with each view and served from an array by a FragmentPagerAdapter on the
 * child fragment manager. A title button opens the search screen with a fade transition.
 */
package com.calnelin.dadloan.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calnelin.dadloan.R;
import com.calnelin.dadloan.ui.SearchMoneyActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 鉴贷信息
 */

public class LoanMarketFragment extends BaseFragment {

    @BindView(R.id.iv_limit)
    ImageView ivLimit;
    @BindView(R.id.tv_limit)
    TextView tvLimit;
    @BindView(R.id.ll_limit)
    LinearLayout llLimit;
    @BindView(R.id.iv_rate)
    ImageView ivRate;
    @BindView(R.id.tv_rate)
    TextView tvRate;
    @BindView(R.id.ll_rate)
    LinearLayout llRate;
    @BindView(R.id.iv_loan)
    ImageView ivLoan;
    @BindView(R.id.tv_loan)
    TextView tvLoan;
    @BindView(R.id.ll_loan)
    LinearLayout llLoan;
    /**
     * Labels and icons are indexed by page position, 0 limit, 1 rate, 2 loan, the same order as
     * the fragments array.
     */
    private TextView mTabs[];
    private ImageView views[];
    /**
     * Clickable tab containers in the same order, used to wire each tab to its page index.
     */
    private List<LinearLayout> loanTabs = new ArrayList<>(3);
    private FragmentPagerAdapter pagerAdapter;
    /**
     * Array order fixes the page positions that the tab arrays and loanTabs rely on.
     */
    private Fragment[] fragments;
    Unbinder unbinder;
    private LimitFragment limitFragment;
    private RateFragment rateFragment;
    private LoanFragment loanFragment;
    @BindView(R.id.tab_content)
    ViewPager tabContent;
    private int index;
    private int currentTabIndex;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout attributes are not resolved against a
        // container.
        View view = inflater.inflate(R.layout.fg_loan_market, null);
        unbinder = ButterKnife.bind(this, view);
        // Must run before initFragment, because the page listener and the tab clicks read mTabs,
        // views and loanTabs filled there.
        initViews();
        initFragment();
        return view;
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        mTabs = new TextView[3];
        views = new ImageView[3];
        views[0] = ivLimit;
        views[1] = ivRate;
        views[2] = ivLoan;
        mTabs[0] = tvLimit;
        mTabs[1] = tvRate;
        mTabs[2] = tvLoan;
        // Page 0 is where the pager starts, and the page listener only reacts to later changes, so
        // the first tab is marked here to match.
        mTabs[0].setSelected(true);
        views[0].setSelected(true);
        // The list holds this view's three tabs only, so a recreated view starts it again.
        loanTabs.clear();
        loanTabs.add(llLimit);
        loanTabs.add(llRate);
        loanTabs.add(llLoan);
    }


    /**
     * 初始化fragment
     */
    private void initFragment() {
        limitFragment = new LimitFragment();
        rateFragment = new RateFragment();
        loanFragment = new LoanFragment();
        fragments = new Fragment[]{limitFragment, rateFragment, loanFragment};
        // Uses this fragment's child fragment manager, so the pages are restored into this
        // fragment's pager and live no longer than its view.
        pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls this only when no fragment is already attached for
                // the position, so after a restore the restored instances are shown instead.
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

        };


        // With three pages a limit of 3 keeps every page alive once created, so switching tabs
        // does not rebuild them.
        tabContent.setOffscreenPageLimit(3);
        tabContent.setAdapter(pagerAdapter);
        tabContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Exactly one tab ends up selected; for example position 2 selects tvLoan and
                // ivLoan and clears the other two pairs.
                for (int i = 0; i < mTabs.length; i++) {
                    if (i == position) {
                        mTabs[i].setSelected(true);
                        views[i].setSelected(true);
                    } else {
                        mTabs[i].setSelected(false);
                        views[i].setSelected(false);
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        for (int i = 0; i < loanTabs.size(); i++) {
            // Effectively final copy of the loop index so each anonymous listener captures its own
            // tab position.
            int finalI = i;
            loanTabs.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tabContent.setCurrentItem(finalI);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.right_title, R.id.ll_limit, R.id.ll_rate, R.id.ll_loan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right_title:
                startAct(SearchMoneyActivity.class);
                // Called right after starting the activity so the new screen fades in while this
                // one holds still.
                getActivity().overridePendingTransition(R.anim.fade, R.anim.hold);
                break;
            case R.id.ll_limit:
                // Taps that isFastDoubleClick reports as too quick leave index unchanged; the same
                // guard applies to all three tabs.
                if (!isFastDoubleClick()) {
                index = 0;}
                break;
            case R.id.ll_rate:
              if (!isFastDoubleClick()) {
                index = 1;}
                break;
            case R.id.ll_loan:
              if (!isFastDoubleClick()) {
                index = 2;}
                break;
        }
    }

}

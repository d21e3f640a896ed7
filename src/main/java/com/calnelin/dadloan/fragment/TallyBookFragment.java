/*
 * Builds a tabbed ledger screen of four BookItemFragment pages, created with the values 0, 1, 2
 * and -1, and each given the same two header TextViews. The pages are shown in a CustomViewPager
 * tied to a TabLayout whose tab titles come from titles. Tapping tally_book opens LoginActivity
 * when isCheckedLogin is false and SignActivity otherwise.
 */
package com.calnelin.dadloan.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnelin.dadloan.R;
import com.calnelin.dadloan.custom.CustomViewPager;
import com.calnelin.dadloan.ui.LoginActivity;
import com.calnelin.dadloan.ui.SignActivity;

import java.util.ArrayList;
import java.util.List;

public class TallyBookFragment extends BaseFragment2 {


    @BindView(R.id.tally_money)
    TextView tallyMoney;
    @BindView(R.id.total_interest)
    TextView totalInterest;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    CustomViewPager viewpager;

    /**
     * Indexed by pager position, so its order and length must match fragments.
     */
    private String[] titles = {"待还款", "还款中", "已还清", "已删除"};
    private List<Fragment> fragments = new ArrayList<>(4);

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tally_book;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initView(View view) {
        fragments.add(new BookItemFragment(0, tallyMoney, totalInterest));
        fragments.add(new BookItemFragment(1, tallyMoney, totalInterest));
        fragments.add(new BookItemFragment(2,tallyMoney,totalInterest));
        // Tab order follows the add order, so position 3 is the page created with -1.
        fragments.add(new BookItemFragment(-1,tallyMoney,totalInterest));

        // The adapter returns the prebuilt instances, so fragments must be filled before
        // setAdapter.
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }


            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        };
        viewpager.setScanScroll(false);
        // With four pages, a limit of 3 already keeps every page alive from any position, and 4
        // covers that too.
        viewpager.setOffscreenPageLimit(4);
        viewpager.setAdapter(pagerAdapter);
        // Builds one tab per page from getPageTitle.
        tabLayout.setupWithViewPager(viewpager);


    }

    @Override
    protected void initData() {
    }

    @OnClick(R.id.tally_book)
    public void onViewClicked() {
        if(!isCheckedLogin()){
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        }else{
            startActivity(new Intent(getActivity(), SignActivity.class));
        }
        // Applied after startActivity, so the fade and hold animations govern the switch to
        // whichever activity was started.
        getActivity().overridePendingTransition(R.anim.fade,R.anim.hold);
    }
}

/*
 * Shows three tax calculators as pages of a ViewPager with tabs. initView builds a
 * FragmentPagerAdapter over the fixed fragments array, takes each tab title from titles at the
 * same index, and links the TabLayout to the pager. initData does no work.
 */
package com.calnelin.dadloan.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.calnelin.dadloan.R;

/**
 * 个税计算: three tabbed calculators for salary, year-end bonus and other income.
 */
public class TaxFragment extends BaseFragment2 {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Index-aligned with fragments.
     */
    private String[] titles = {"工资薪金", "年终奖", "其他收入"};
    /**
     * Created once along with this fragment; getItem returns these same instances.
     */
    private Fragment[] fragments = {new TaxOneFragment(), new TaxTwoFragment(), new TaxThreeFragment()};

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tax;
    }

    @Override
    protected void initView(View view) {
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        };
        // The limit equals the page count (3), so every calculator stays alive while the user
        // switches tabs.
        viewpager.setOffscreenPageLimit(fragments.length);
        viewpager.setAdapter(pagerAdapter);
        // The tab texts come from getPageTitle.
        tabLayout.setupWithViewPager(viewpager);
    }

    @Override
    protected void initData() {
    }
}

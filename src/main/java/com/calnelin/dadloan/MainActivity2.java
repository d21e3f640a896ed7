/*
 * Second bottom-tab shell with four pages: tally book, car-loan calculator, tax calculator and
 * mine. It reuses the activity_main layout, so the same TabView and fl_content container host
 * these pages. The order of the fragment array sets which page belongs to which tab index.
 */
package com.calnelin.dadloan;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnelin.dadloan.check.MainViewAdapter2;
import com.calnelin.dadloan.custom.tabview.TabView;
import com.calnelin.dadloan.fragment.CarLoanFragment;
import com.calnelin.dadloan.fragment.MineFragment;
import com.calnelin.dadloan.fragment.TallyBookFragment;
import com.calnelin.dadloan.fragment.TaxFragment;
import com.calnelin.dadloan.ui.BaseActivity;

/**
 * Tools shell shown when needHide is set: tally book, car-loan calculator, tax calculator and mine.
 */
public class MainActivity2 extends BaseActivity {

    @BindView(R.id.tab_view)
    TabView tabView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must follow setContentView, because tab_view only exists once the layout is
        // inflated.
        ButterKnife.bind(this);
        Fragment[] fragments = new Fragment[]{new TallyBookFragment(), new CarLoanFragment(), new TaxFragment(), new MineFragment()};
        // setAdapter builds the tabs and at once selects the first, which adds TallyBookFragment
        // to fl_content.
        tabView.setAdapter(new MainViewAdapter2(getSupportFragmentManager(), fragments), R.id.fl_content);
    }
}

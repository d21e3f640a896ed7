/*
 * Shows strategy categories as scrollable tabs, each backed by an ApplyCardFragment for one
 * category id. onCreate reads the "Type" extra and asks StrategyTypeListPresenter for the category
 * list. The reply comes back through onSucceed, which is matched by URL. It fills titles and
 * typeId in step, builds one fragment per title and links the pager to the tab layout. The Type
 * extra then picks the starting tab.
 */
package com.calnelin.dadloan.check;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calnelin.dadloan.R;
import com.calnelin.dadloan.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ApplyCardActivity extends BaseActivity implements OkHttpCallBack{

    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.right_title)
    TextView rightTitle;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Holds category ids that run in parallel with titles: index k in both lists describes the
     * same category and the same page.
     */
    private List<Integer> typeId = new ArrayList<>();
    private int type;
    private IStrategyType strategyType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_card, "全部策略", 1);
        ButterKnife.bind(this);
        // Without a "Type" extra this is -1. CheckingFragment sends 0, 1, 3 or 9.
        type = getIntent().getIntExtra("Type", -1);

        strategyType = new StrategyTypeListPresenter(this);
        // The result arrives asynchronously in onSucceed, so the tabs stay empty until the
        // category list is back.
        strategyType.getStrategyTypeList();
    }

    @Override
    public void onSucceed(String requestUrl, String response) {
        // Only the category-list reply is handled, and a reply from any other URL is dropped.
        if ("https://cc-api.sample-lender.example/1.0/contentv2/StrategyCategorys".equals(requestUrl)){
            ResponseMessage<StrategyTypeInfo> responseMessage = new Gson().fromJson(response, new TypeToken<ResponseMessage<StrategyTypeInfo>>(){}.getType());
            if (responseMessage.isResult()) {
                // Titles and ids are appended in the same order. Fragment k and tab k then use
                // category k; for example, the third model gives the third tab its name and its
                // fragment's id.
                for (int i = 0; i < responseMessage.getInnerData().getModels().size(); i++) {
                    titles.add(responseMessage.getInnerData().getModels().get(i).getCategoryName());
                    typeId.add(responseMessage.getInnerData().getModels().get(i).getCategoryId());
                }

                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                for (int k=0;k<titles.size();k++){
                    ApplyCardFragment fragment = new ApplyCardFragment();
                    // The id has to be set before the fragment creates its view, because its first
                    // request in initData sends this id.
                    fragment.setInfo(typeId.get(k));
                    fragments.add(fragment);
                }

                // The adapter reads the fragments and titles lists at call time, so page count,
                // order and tab labels all follow those lists.
                FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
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
                        return titles.get(position);
                    }
                };
                // Keeps two pages on each side of the current one alive, so their loaded items
                // survive swiping between nearby tabs.
                viewpager.setOffscreenPageLimit(2);
                viewpager.setAdapter(pagerAdapter);
                //默认选中第一个
                tabLayout.setupWithViewPager(viewpager);

                // type 9 opens the list without preselecting a tab
                if (type < 9 && tabLayout.getTabAt(type) != null) {
                    // Preselects the tab for the given Type; -1 (no Type) or a Type past the loaded
                    // tabs has no tab, and the first tab stays selected.
                    tabLayout.getTabAt(type).select();
                    // The pager is moved as well so the shown page matches the selected tab; for
                    // example, Type 3 with five tabs loaded opens the fourth page.
                    viewpager.setCurrentItem(type);
                }

            } else {
                // Shows the server's message when the reply is marked as not successful.
                Toast.makeText(this, responseMessage.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * A failed request leaves the screen without tabs.
     */
    @Override
    public void onFailed() {

    }
}

/*
 * Home screen for strategies. One request in initData fetches a strategy grid and a theme list,
 * and onSucceed puts them in a MyGridView and a ListView through StrategyGridAdapter and
 * ApplyCardAdapter. A click on either opens WebActivity with the item's URL and title. The click
 * handlers read the same field lists the adapters were built from, so positions match. Shortcut
 * buttons open ApplyCardActivity with a Type extra that picks its starting tab, and the right
 * title opens login or the personal page depending on isCheckedLogin.
 */
package com.calnelin.dadloan.check;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calnelin.dadloan.R;
import com.calnelin.dadloan.fragment.BaseFragment2;
import com.calnelin.dadloan.ui.LoginActivity;
import com.calnelin.dadloan.ui.PersonActivity;
import com.calnelin.dadloan.ui.WebActivity;

import java.util.ArrayList;
import java.util.List;

public class CheckingFragment extends BaseFragment2 implements OkHttpCallBack{

    @BindView(R.id.grid)
    MyGridView grid;
    @BindView(R.id.myListView)
    ListView myListView;
    private List<StrategyInfo.StrategyListBean> strategyListBeen = new ArrayList<>();
    private List<StrategyInfo.ThemeListBean> themeListBeen = new ArrayList<>();
    private StrategyGridAdapter gridAdapter;
    private ApplyCardAdapter cardAdapter;
    private IChecking model;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_checking;
    }

    @Override
    protected void initView(View rootView) {
        // Listeners are set before any data arrives; until the reply the list has no rows, so no
        // click can index the empty field.
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // themeListBeen is read when the click happens, so it always uses the list from
                // the latest reply.
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("url", themeListBeen.get(i).getH5Url());
                intent.putExtra("titleName", themeListBeen.get(i).getTitle());
                startActivity(intent);
            }
        });

        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("url", strategyListBeen.get(i).getH5Url());
                intent.putExtra("titleName", strategyListBeen.get(i).getTitle());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // The presenter holds this fragment and passes it to OkHttpUtils as the receiver of the
        // reply.
        model = new CheckingPresenter(this);
        model.getStrategy();
    }

    @Override
    public void onSucceed(String requestUrl, String response) {
        // The reply can come after the fragment's views are unbound or it has left its activity,
        // with nothing left to show.
        if (getActivity() == null || myListView == null) {
            return;
        }
        Log.d("marj", "onSucceed: " + response);
        ResponseMessage<StrategyInfo> responseMessage = new Gson().fromJson(response, new TypeToken<ResponseMessage<StrategyInfo>>(){}.getType());
        if (responseMessage.isResult()){
            // These fields are replaced, not filled, and the click listeners pick up the new lists
            // because they read the fields at click time.
            strategyListBeen = responseMessage.getInnerData().getStrategyList();
            themeListBeen = responseMessage.getInnerData().getThemeList();
            gridAdapter = new StrategyGridAdapter(getActivity(), strategyListBeen);
            // grid is checked on its own because the early return above tests only myListView.
            if (grid != null){
                grid.setAdapter(gridAdapter);
            }

            // Type 0 makes ApplyCardAdapter show extend1 hot labels on rows that have them.
            cardAdapter = new ApplyCardAdapter(getActivity(), themeListBeen, 0);
            myListView.setAdapter(cardAdapter);
        } else {
            Toast.makeText(getActivity(), responseMessage.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailed() {

    }

    @OnClick({R.id.right_title, R.id.apply_card, R.id.increase_limit, R.id.by_stages, R.id.all_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right_title:
                if (!isCheckedLogin()){
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), PersonActivity.class);
                    startActivity(intent);
                }
                // The same transition runs whichever screen was started.
                getActivity().overridePendingTransition(R.anim.fade, R.anim.hold);
                break;
            case R.id.apply_card:
                Intent intent = new Intent(getActivity(), ApplyCardActivity.class);
                // The Type values index ApplyCardActivity's tabs: 0 is the first tab, 1 the second
                // and 3 the fourth. 9 opens it without preselecting a tab.
                intent.putExtra("Type", 0);
                startActivity(intent);
                break;
            case R.id.increase_limit:
                Intent intent1 = new Intent(getActivity(), ApplyCardActivity.class);
                intent1.putExtra("Type", 1);
                startActivity(intent1);
                break;
            case R.id.by_stages:
                Intent intent2 = new Intent(getActivity(), ApplyCardActivity.class);
                intent2.putExtra("Type", 3);
                startActivity(intent2);
                break;
            case R.id.all_content:
                Intent intent3 = new Intent(getActivity(), ApplyCardActivity.class);
                intent3.putExtra("Type", 9);
                startActivity(intent3);
                break;
        }
    }
}

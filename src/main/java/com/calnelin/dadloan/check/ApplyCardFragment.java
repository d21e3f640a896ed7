/*
 * Pages through the strategy items of one category in an EasyRecyclerView with pull-to-refresh and
 * load-more. setInfo must run before initData, because every request sends the category id.
 * Requests go through StrategyListPresenter and replies come back to onSucceed. There, isRefresh
 * picks between replacing the list (0, first page or refresh) and appending to it (1, load-more).
 * isLoad keeps the server's has-next-page flag, which onLoadMore checks before asking for another
 * page.
 */
package com.calnelin.dadloan.check;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.easyrecyclerview.EasyRecyclerView;
import com.luck.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.calnelin.dadloan.R;
import com.calnelin.dadloan.custom.tabview.Display;
import com.calnelin.dadloan.fragment.BaseFragment2;
import com.calnelin.dadloan.ui.WebActivity;

import java.util.ArrayList;
import java.util.List;

public class ApplyCardFragment extends BaseFragment2 implements OkHttpCallBack, SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    @BindView(R.id.easy_recycler_view)
    EasyRecyclerView recyclerView;

    /**
     * Last requested page number, starting at 1.
     */
    private int page;
    private int categoryId;
    private IStrategyList model;
    private List<StrategyInfo.ThemeListBean> list = new ArrayList<>();
    /**
     * 0 means the next reply replaces the list; 1 means it is appended.
     */
    private int isRefresh = 0;
    private StrategyListAdapter adapter;
    /**
     * Starts false, so a load-more before the first reply stops at once.
     */
    private boolean isLoad = false;

    public void setInfo(int id){
        this.categoryId = id;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_apply_card;
    }

    @Override
    protected void initView(View rootView) {

    }

    @Override
    protected void initData() {
        // Like a refresh, each view creation starts again from page 1 and replaces the list.
        isRefresh = 0;
        page = 1;
        model = new StrategyListPresenter(this);
        model.getStrategyList(page, categoryId);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, Display.dip2px(getActivity(), 0.5f), getResources().getColor(R.color.line_color)));
        recyclerView.setLayoutManager(manager);

        adapter = new StrategyListAdapter(getActivity());
        // The view_more footer is shown while more is expected, and it reports to this fragment's
        // onLoadMore. view_nomore appears once stopMore is called.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        // Adds whatever list already holds; the first time this is empty.
        adapter.addAll(list);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position, View v) {
                Intent intent = new Intent(getActivity(), WebActivity.class);
                // Reads the fragment's own list; it matches adapter positions because the adapter
                // is refilled from this list, in order, after each reply.
                intent.putExtra("url", list.get(position).getH5Url());
                intent.putExtra("titleName", list.get(position).getTitle());
                startActivity(intent);
            }
        });

        recyclerView.setAdapter(adapter);
        // Pull-to-refresh calls onRefresh, which goes back to page 1 and replace mode.
        recyclerView.setRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        isRefresh = 0;
        page = 1;
        model.getStrategyList(page, categoryId);
    }

    @Override
    public void onSucceed(String requestUrl, String response) {
        // The TypeToken keeps the generic StrategyListInfo type that Gson needs, which a plain
        // class literal would lose.
        ResponseMessage<StrategyListInfo> responseMessage = new Gson().fromJson(response, new TypeToken<ResponseMessage<StrategyListInfo>>(){}.getType());
        if (responseMessage.isResult()){
            // Taken from every successful page, so the last reply decides whether load-more
            // continues.
            isLoad = responseMessage.getInnerData().isHasNextPage();
            switch (isRefresh){
                case 0:
                    // Replaces the list object with the server's list; later pages are appended to
                    // that new object.
                    list = responseMessage.getInnerData().getModels();
                    break;

                case 1:
                    list.addAll(responseMessage.getInnerData().getModels());
                    break;
            }
            // The adapter is cleared and refilled with the whole list each time; for example, two
            // pages of 10 items leave it holding 20.
            adapter.clear();
            adapter.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            Toast.makeText(getActivity(), responseMessage.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailed() {
    }

    @Override
    public void onLoadMore() {
        // Set before the checks, so the next reply appends even after a paused attempt.
        isRefresh = 1;
        // The page goes up only when its request is sent, so a paused or stopped load leaves the
        // counter as it was.
        if (!isNetworkConnected()){
            adapter.pauseMore();
            return;
        }

        if (!isLoad){
            adapter.stopMore();
            return;
        }

        // Pre-increment sends the next page: after page 1 this requests 2.
        model.getStrategyList(++page, categoryId);
    }

    /**
     * 网络是否连接
     */
    private boolean isNetworkConnected() {
        // Any exception leads to false, for example when getActivity returns null after the
        // fragment has left its activity.
        boolean netState = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null && ni.isConnectedOrConnecting()) {
                netState = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return netState;
    }
}

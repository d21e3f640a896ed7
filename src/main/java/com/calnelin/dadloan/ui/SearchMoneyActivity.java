/*
 * Lists loan products for one sort order passed as sortBy, with pull-to-refresh and paged
 * load-more in an EasyRecyclerView. The first page of 20 is requested in onCreate, and onRefresh
 * and onLoadMore request later pages. Both set isRefresh so that searchSuccess knows whether to
 * replace, extend or stop the list. searchSuccess keeps all rows in list and reloads the adapter
 * from it each time. A tap on an item opens ProductDetailActivit for the list entry at that
 * position, with click type 3.
 */
package com.calnelin.dadloan.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.easyrecyclerview.EasyRecyclerView;
import com.luck.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.luck.picture.lib.tools.ScreenUtils;
import com.calnelin.dadloan.R;
import com.calnelin.dadloan.adapter.SearchMoneyAdapter;
import com.calnelin.dadloan.mvp.account.entity.Product;
import com.calnelin.dadloan.mvp.account.iview.ProductSearchView;
import com.calnelin.dadloan.mvp.account.model.ProductSearchModel;
import com.calnelin.dadloan.mvp.account.presenter.ProductSearchPresenter;

import java.util.ArrayList;
import java.util.List;

//开始网络请求并将数据显示于view下
public class SearchMoneyActivity extends BaseActivity implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, ProductSearchView {


    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Number of the last page requested; onRefresh sets it back to 1 and onLoadMore increments it
     * before each request.
     */
    private int page = 1;
    /**
     * 0 for the first load, 1 after pull-to-refresh, 2 after load-more; searchSuccess reads it to
     * decide how to merge the page.
     */
    private int isRefresh = 0;//是否刷新
    private SearchMoneyAdapter adapter;
    private int pageNum = 20;
    /**
     * Copied from hasNextPage of the last non-empty result; while false, load-more is stopped.
     */
    private boolean isLoad = false;//判断是否有下一页的数据
    private ProductSearchModel searchModel;
    private int sortBy = 0;//种类
    /**
     * All rows received so far; the adapter is rebuilt from it and item taps index into it, so its
     * order must match the adapter's.
     */
    private List<Product.ModelsBean> list = new ArrayList<>();
    public static int timeSelectPosition = 0;
    private String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sortBy = getIntent().getIntExtra("sortBy", 0);
        // sortBy 2 and 3 have their own titles; any other value, including the default 0, uses
        // 最新口子 and is still sent to the search as is.
        if (sortBy == 2) {
            title = "超低利息";
        } else if (sortBy == 3) {
            title = "极速放款";
        } else {
            title = "最新口子";
        }
        setContentView(R.layout.activity_search_money, title, 1);
        ButterKnife.bind(SearchMoneyActivity.this);
        showProgressDialog("拼命加载中..");
        searchModel = new ProductSearchPresenter(this, mContext);
        searchModel.searchProduct(page, pageNum, sortBy);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, ScreenUtils.dip2px(mContext, 0.5f), getResources().getColor(R.color.line_color)));

        adapter = new SearchMoneyAdapter(mContext);
        recyclerView.setRefreshListener(this);//设置下拉刷新的Listener
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position, View v) {
                // position indexes list directly, which works because searchSuccess always reloads
                // the adapter from list in the same order.
                Product.ModelsBean modelsBean = list.get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("pid", modelsBean.getPid());
                bundle.putInt("ActionClickType", 3);
                startAct(ProductDetailActivit.class, bundle);


            }
        });
        // list is still empty here, so the adapter stays empty until searchSuccess fills it.
        adapter.addAll(list);
        //将适配器给到recyclerView
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.left_back, R.id.right_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                backClick();
                break;
            case R.id.right_title:
                if (!isCheckedLogin()) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                } else {
                    startAct(PersonActivity.class);
                }
                // The fade transition applies whichever screen was opened.
                overridePendingTransition(R.anim.fade,R.anim.hold);
                break;
        }
    }


    @Override
    public void searchSuccess(Product model) {
        if (model != null) {
            List<Product.ModelsBean> models = model.getModels();//获取产品详情列表
            // An empty page during load-more marks the end: stopMore and return leave the shown
            // rows unchanged. On the first load or a refresh, an empty result replaces list with
            // an empty one and clears the screen.
            if (models == null || models.size() == 0) {
                if (isRefresh == 2) {//重新加载的时候，如果没有内容代表为最后一页，停止加载更多
                    adapter.stopMore();
                    return;
                } else {
                    list = new ArrayList<>();
                }
            } else {
                // hasNextPage is updated only from non-empty pages.
                isLoad = model.isHasNextPage();
                if (isRefresh == 1) {//下拉刷新的第一页到了才替换旧的列表
                    list.clear();
                }
                list.addAll(models);
            }
            // The adapter is cleared and refilled from the whole list each time instead of
            // appending only the new page.
            adapter.clear();
            adapter.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void httpStatusError() {
        showToast("网络错误,请检查网络");
    }

    @Override
    public void hideLoading() {
        hideShowProgress();
    }


    @Override
    public void onRefresh() {
        // Refresh restarts at page 1; the old rows stay until the response arrives and
        // searchSuccess clears list.
        isRefresh = 1;
        page = 1;
        searchModel.searchProduct(page, pageNum, sortBy);
    }

    @Override
    public void onLoadMore() {
        /**
         * 因为只要滑动到底部就一直回调onLoadMore,所以在这里设置isRefresh
         */
        isRefresh = 2;
        // Offline pauses load-more; online with no next page stops it; otherwise page is
        // incremented first, for example from 1 to 2, and that page is requested.
        if (!isNetworkConnected()) {
            adapter.pauseMore();//暂停加载更多
        } else {
            if (!isLoad) {
                adapter.stopMore();//停止加载更多
            } else {
                searchModel.searchProduct(++page, pageNum, sortBy);//请求发出时才翻页
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

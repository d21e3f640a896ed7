/*
 * Shows a paged, pull-to-refresh list of loan products. A presenter fetches each page and reports
 * back through getProductListSuccess, which replaces or extends the list depending on isRefresh
 * and then refills the adapter. onCreateView and onRefresh go back to page 1 with isRefresh 0.
 * onLoadMore sets isRefresh 1 and asks for the next page only when the network is up and the last
 * response said more pages exist. Each response is also saved under Api.PRODUCT_LOAN, and that
 * saved copy fills the list when the view is created offline; tapping an item opens the detail
 * screen with that product's pid.
 */
package com.calnelin.dadloan.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.luck.easyrecyclerview.EasyRecyclerView;
import com.luck.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.calnelin.dadloan.Api;
import com.calnelin.dadloan.R;
import com.calnelin.dadloan.adapter.LoanListAdapter;
import com.calnelin.dadloan.custom.tabview.Display;
import com.calnelin.dadloan.mvp.account.entity.ProductList;
import com.calnelin.dadloan.mvp.account.iview.ProductListView;
import com.calnelin.dadloan.mvp.account.model.ProductListModel;
import com.calnelin.dadloan.mvp.account.presenter.ProductListPresenter;
import com.calnelin.dadloan.ui.ProductDetailActivit;
import com.calnelin.dadloan.utils.App;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class LoanFragment extends BaseFragment implements ProductListView, SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    /**
     * Backing list that both the adapter fill and the item click handler read; it stays null until
     * a response arrives or the offline copy is read.
     */
    private List<ProductList.ModelsBean> list;

    @BindView(R.id.recyclerview)
    EasyRecyclerView recyclerView;
    /**
     * Holds hasNextPage from the latest response, so before any response arrives a load-more stops
     * the footer instead of requesting.
     */
    private boolean isLoad=false;
    /**
     * Built as a ProductListPresenter with this fragment as its view, so results return through
     * the ProductListView callbacks below.
     */
    private ProductListModel productListModel;
    private LoanListAdapter adapter;
    /**
     * 是否为 刷新
     */
    private int isRefresh = 0;
    /**
     * 当前页
     */
    private int page = 1;
    private List<ProductList.BullentinBean> bulletin = new ArrayList<>();
    /**
     * Items asked for per page; type 3 is passed unchanged with every request.
     */
    private int pageNum = 10;
    private int type = 3;

    private  View rootView ;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated once and kept, so a view recreated by the pager reuses the
        // same hierarchy; binding still runs every time, the divider is added the first time only.
        boolean firstInflation = rootView == null;
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fg_loan, container, false);
        }
        unbinder = ButterKnife.bind(this, rootView);
        productListModel = new ProductListPresenter(this, mContext);
        // The request starts before the adapter exists; results land through
        // getProductListSuccess, which expects adapter to be set by then. Like a refresh, each
        // view creation starts again from page 1 and replaces the list.
        isRefresh = 0;
        page = 1;
        productListModel.productList(page, pageNum, type);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        if (firstInflation) {
            recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL,
                    Display.dip2px(mContext,0.5f), getResources().getColor(R.color.line_color)));
        }
        recyclerView.setLayoutManager(manager);
        adapter = new LoanListAdapter(mContext);
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        if (!isNetworkConnected()) {
            // The saved response is read back only when offline; if nothing was saved, list keeps
            // its previous value.
            ProductList productList = (ProductList) App.getInstance().readObject(Api.PRODUCT_LOAN);
            if (productList != null) {
                list = productList.getModels();
            }
        }
        adapter.addAll(list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // position indexes list directly, which holds because getProductListSuccess always
                // refills the adapter from list in the same order.
                ProductList.ModelsBean modelsBean = list.get(position);
                Bundle bundle=new Bundle();
                bundle.putInt("pid",modelsBean.getPid());
                bundle.putInt("ActionClickType",1);
                startAct(ProductDetailActivit.class,bundle);
            }
        });
        recyclerView.setRefreshListener(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void httpStatusError() {
        showToast("网络错误,请稍后重试..");
    }

    Unbinder unbinder;

    @Override
    public void hideLoading() {
        hideShowProgress();
    }

    @Override
    public void onRefresh() {
        isRefresh = 0;
        page = 1;
        productListModel.productList(page, pageNum, type);
    }

    @Override
    public void onLoadMore() {
        // Set before the checks so the next response is appended, even when no request goes out
        // here; onRefresh sets it back to 0.
        isRefresh = 1;
        // The page advances only when its request is sent, so a paused or stopped load consumes no
        // page number.
        if (!isNetworkConnected()) {
            adapter.pauseMore();
        } else if (!isLoad){
            adapter.stopMore();
        } else {
            // Example: after page 1 arrives with hasNextPage true, a load-more asks for page 2
            // with 10 items and appends them.
            productListModel.productList(++page, pageNum, type);
        }
    }

    @Override
    public void getProductListSuccess(ProductList model) {
        if (model != null) {
            // Each non-null response overwrites the saved copy, so after a load-more it holds only
            // the newest page, and an offline start shows just that page.
            App.getInstance().saveObject(model, Api.PRODUCT_LOAN);
            List<ProductList.ModelsBean> models = model.getModels();
            isLoad = model.isHasNextPage();
            // 0 replaces the list with the new page and 1 appends to it; with any other value the
            // list is unchanged but the adapter is still refilled.
            switch (isRefresh) {
                case 0:
                    list = models;
                    break;
                case 1: {
                    list.addAll(models);
                }
                break;
            }
            // Clearing and refilling from list, rather than adding only the new items, keeps
            // adapter positions equal to list indexes for the click handler.
            adapter.clear();
            adapter.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    private List<String> stringList;


    @Override
    public void onResume() {
        super.onResume();
        // Analytics page name, paired with onPageEnd in onPause so each visible stretch is counted
        // once.
        MobclickAgent.onPageStart("放款快");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("放款快");
    }

}

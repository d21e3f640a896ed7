/*
 * Shows a paged product list in a pull-to-refresh EasyRecyclerView, fetched through
 * ProductListPresenter with a page size of 10 and a fixed third argument of 2. onCreateView,
 * onRefresh and onLoadMore send the requests. getProductListSuccess replaces or extends list
 * depending on isRefresh, caches the model under Api.PRODUCT_RATE, and rebuilds the adapter from
 * list. When the device is offline at view creation, the cached model fills list instead. Tapping
 * an item opens ProductDetailActivit with that item's pid, and resume and pause report page start
 * and end to MobclickAgent.
 */
package com.calnelin.dadloan.fragment;

import android.os.Bundle;
import android.os.Handler;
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
import com.calnelin.dadloan.adapter.RateListAdapter;
import com.calnelin.dadloan.custom.tabview.Display;
import com.calnelin.dadloan.mvp.account.entity.ProductList;
import com.calnelin.dadloan.mvp.account.iview.ProductListView;
import com.calnelin.dadloan.mvp.account.model.ProductListModel;
import com.calnelin.dadloan.mvp.account.presenter.ProductListPresenter;
import com.calnelin.dadloan.ui.ProductDetailActivit;
import com.calnelin.dadloan.utils.App;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class RateFragment extends BaseFragment implements ProductListView, SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    private View rootView;
    Unbinder unbinder;

    private RateListAdapter adapter;
    private List<ProductList.ModelsBean> list;
    /**
     * One-based page index; onRefresh resets it to 1 and onLoadMore advances it when it requests.
     */
    private int page =1;
    /**
     * Tells the next success callback what to do: 0 replaces list with the returned models and 1
     * appends them. onCreateView and onRefresh set 0, and onLoadMore sets 1.
     */
    private int isRefresh = 0;
    /**
     * Page size sent with every request.
     */
    private int pageNum = 10;
    /**
     * Holds hasNextPage from the last successful response; onLoadMore requests another page only
     * while it is true.
     */
    private boolean isLoad = false;
    private List<ProductList.BullentinBean> bulletin = null;

    private ProductListModel productListModel;
    private Handler handler = new Handler();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreation, so binding below runs again on the
        // same root each time; the divider is added with the first inflation only.
        boolean firstInflation = rootView == null;
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fg_rate, container, false);
        }
        unbinder = ButterKnife.bind(this, rootView);

        // Each view creation builds a new presenter and starts the list again from page 1, replacing
        // it, as a refresh does.
        productListModel = new ProductListPresenter(this, mContext);
        isRefresh = 0;
        page = 1;
        productListModel.productList(page, pageNum, 2);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        if (firstInflation) {
            recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, Display.dip2px(mContext, 0.5f), getResources().getColor(R.color.line_color)));
        }
        recyclerView.setLayoutManager(manager);
        adapter = new RateListAdapter(mContext);
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);

        if (!isNetworkConnected()){
            // Offline, the model last saved by getProductListSuccess is read back as the initial
            // content; a null result leaves list as it was.
            ProductList productList = (ProductList) App.getInstance().readObject(Api.PRODUCT_RATE);
            if (productList != null) {
                list = productList.getModels();
            }
        }
        // The adapter starts from whatever list already holds, from the cache or an earlier
        // success, until the request above returns.
        adapter.addAll(list);

        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Indexes list rather than the adapter; the two match because each success clears
                // the adapter and re-adds all of list.
                ProductList.ModelsBean modelsBean = list.get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("pid", modelsBean.getPid());
                bundle.putInt("ActionClickType", 1);
                startAct(ProductDetailActivit.class, bundle);
            }
        });
        // Pull-to-refresh calls onRefresh.
        recyclerView.setRefreshListener(this);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView; rootView itself is kept for reuse on the
        // next creation.
        unbinder.unbind();
    }

     /**
      * A null model is ignored, and each non-null one is cached before it is used.
      */
     @Override
    public void getProductListSuccess(ProductList model) {
        if (model != null) {
            App.getInstance().saveObject(model, Api.PRODUCT_RATE);
            List<ProductList.ModelsBean> models = model.getModels();
            isLoad = model.isHasNextPage();
            switch (isRefresh) {
                case 0:
                    list = models;
                    break;
                case 1:
                    // Appends onto the list held from earlier responses. For example, page 1 with
                    // 10 items sets list to those 10; page 2 with 10 more grows it to 20, and the
                    // adapter is refilled with all 20. Any other isRefresh value leaves list
                    // untouched.
                    list.addAll(models);
                    break;
            }
            // The adapter is rebuilt from the full list rather than given only the new items,
            // which keeps it in step with list for item clicks.
            adapter.clear();
            adapter.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void httpStatusError() {
        showToast("网络错误,请稍后重试..");
    }

    @Override
    public void hideLoading() {
        hideShowProgress();
    }

    @Override
    public void onRefresh() {
        // Goes back to replace mode and page 1, so the success callback swaps in a fresh first
        // page.
        isRefresh = 0;
        page = 1;
        productListModel.productList(page, pageNum, 2);
    }

    @Override
    public void onLoadMore() {
        // Set before the checks, so the next success appends even if this call sends nothing.
        isRefresh = 1;
        // The page is advanced only when its request is sent, so a paused or stopped load leaves
        // the counter where it was.
        if (!isNetworkConnected()) {
            // Offline, more-loading pauses; online with no next page, stopMore ends further
            // loading.
            adapter.pauseMore();
        } else {
            if (!isLoad) {
                adapter.stopMore();
            } else {
                // Pre-increment sends the next page: after page 1 reported hasNextPage, this
                // requests page 2 and page stays 2.
                productListModel.productList(++page,pageNum,2);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause; both calls use the same page name.
        MobclickAgent.onPageStart("利率低"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("利率低");
    }

}

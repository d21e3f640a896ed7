/*
 * Lists newly listed products. onCreate opens a progress dialog, asks a NewArrivalPresenter for
 * the list and sets up a vertical recycler with thin dividers. The presenter reports back through
 * getNewArrivalSuccess, httpStatusError and hideLoading. Each success appends the models to list,
 * then builds and attaches a fresh adapter filled from list. Pull-to-refresh clears list and
 * repeats the request, and load-more stops at once, so only one page is ever shown.
 */
package com.calnelin.dadloan.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.easyrecyclerview.EasyRecyclerView;
import com.luck.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.luck.picture.lib.tools.ScreenUtils;
import com.calnelin.dadloan.R;
import com.calnelin.dadloan.adapter.NewArrivalAdapter;
import com.calnelin.dadloan.mvp.account.entity.Product;
import com.calnelin.dadloan.mvp.account.iview.NewArrivalView;
import com.calnelin.dadloan.mvp.account.model.NewArrivalModel;
import com.calnelin.dadloan.mvp.account.presenter.NewArrivalPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 最新上架的ACTIVITY
 */

public class NewArrivalActivity extends BaseActivity implements NewArrivalView,SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.aca_new_arrival_recycle)
    EasyRecyclerView acaNewArrivalRecycle;
    private NewArrivalModel model;
    /**
     * Holds the product models the adapter shows. Item clicks index into it by position, which
     * stays aligned because every adapter is built from the whole list.
     */
    private List<Product.ModelsBean> list = new ArrayList<>();
    private NewArrivalAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_arrival, "最新上架", 1);
        ButterKnife.bind(this);
        showProgressDialog("拼命加载中..");
        model = new NewArrivalPresenter(this,mContext);
        // The request starts before the recycler is configured; no adapter is attached until the
        // result arrives.
        model.arrivalList();
        LinearLayoutManager mManager = new LinearLayoutManager(this);
        mManager.setOrientation(LinearLayoutManager.VERTICAL);
        acaNewArrivalRecycle.setLayoutManager(mManager);
        acaNewArrivalRecycle.setItemAnimator(new DefaultItemAnimator());
        acaNewArrivalRecycle.addItemDecoration(new RecycleViewDivider(
               mContext, LinearLayoutManager.HORIZONTAL, ScreenUtils.dip2px(mContext, 0.5f), getResources().getColor(R.color.line_color)));

    }

    @Override
    public void getNewArrivalSuccess(Product arrivalModel) {
        Log.d("dev", "getNewArrivalSuccess: "+arrivalModel.getModels().toString());
        list.addAll(arrivalModel.getModels());
        adapter = new NewArrivalAdapter(mContext);
        // The refresh listener is attached only after the first success, so pull-to-refresh is not
        // available while the first load is pending or after it fails.
        acaNewArrivalRecycle.setRefreshListener(this);
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The position maps directly into list because the adapter was filled from list
                // with addAll.
                Product.ModelsBean model = list.get(position);

                Bundle bundle = new Bundle();
                bundle.putInt("pid", model.getPid());
                bundle.putInt("ActionClickType", 3);
                bundle.putInt("Time", 0);
                startAct(ProductDetailActivit.class, bundle);
            }
        });
        adapter.addAll(list);
        acaNewArrivalRecycle.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }


    @Override
    public void httpStatusError() {
        showToast("网络错误,请稍后重试");
    }

    @Override
    public void hideLoading() {
        hideShowProgress();
    }
    @OnClick(R.id.left_back)
        public void onViewClicked() {
            finish();
        }
    @Override
    public void onRefresh() {
        // Clearing before the new request matters because getNewArrivalSuccess appends; without
        // it, every refresh would duplicate the items.
        list.clear();
        model.arrivalList();
    }
    @Override
    public void onLoadMore() {
        // Stops the load-more footer right away without issuing a request, so the adapter never
        // pages beyond the first result.
        adapter.stopMore();
    }
}

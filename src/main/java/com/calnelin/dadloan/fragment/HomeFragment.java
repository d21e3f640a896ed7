/*
 * Shows the home product list and two text entries that open the new-arrivals and contact-service
 * screens. onCreateView binds the views, sets up the recycler, wires row clicks, shows a progress
 * dialog and asks HomeListPresenter for the home list. Results come back through the HomeListView
 * callbacks: getHomListSuccess fills the rows, httpStatusError shows a toast and hideLoading
 * closes the dialog. The field list and the adapter hold the same rows in the same order, so a
 * click position can index list. The ButterKnife binding made in onCreateView is released in
 * onDestroyView.
 */
package com.calnelin.dadloan.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.luck.easyrecyclerview.EasyRecyclerView;
import com.luck.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.calnelin.dadloan.R;
import com.calnelin.dadloan.adapter.HomeListAdapter;
import com.calnelin.dadloan.custom.tabview.Display;
import com.calnelin.dadloan.mvp.account.entity.Home;
import com.calnelin.dadloan.mvp.account.entity.ProductList;
import com.calnelin.dadloan.mvp.account.iview.HomeListView;
import com.calnelin.dadloan.mvp.account.model.HomeListModel;
import com.calnelin.dadloan.mvp.account.presenter.HomeListPresenter;
import com.calnelin.dadloan.ui.ContactServiceActivity;
import com.calnelin.dadloan.ui.NewArrivalActivity;
import com.calnelin.dadloan.ui.ProductDetailActivit;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页: the home product list, with entries to the new arrivals and to customer service. A row
 * opens the product detail.
 */
public class HomeFragment extends BaseFragment implements HomeListView {

    @BindView(R.id.recyclerview)
    EasyRecyclerView recyclerView;
    /**
     * Set in onCreateView and used in onDestroyView to release the bound views.
     */
    Unbinder unbinder;
    private HomeListAdapter adapter;
    /**
     * Starts empty and is replaced by each successful reply, so a click before the first reply
     * finds no row to open.
     */
    private List<ProductList.ModelsBean> list = new ArrayList<>();
    /**
     * Holds the presenter through its model interface.
     */
    private HomeListModel homeListModel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Adds a divider 0.5 dp thick, converted to pixels, in line_color between the rows.
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, Display.dip2px(mContext, 0.5f), getResources().getColor(R.color.line_color)));
        recyclerView.setLayoutManager(manager);
        adapter = new HomeListAdapter(mContext);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The position matches list because getHomListSuccess fills the adapter from this
                // same list, in the same order.
                ProductList.ModelsBean modelsBean = list.get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("pid", modelsBean.getPid());
                // The detail screen receives 1 from this screen; the application record screen
                // sends 3 for the same key.
                bundle.putInt("ActionClickType", 1);
                startAct(ProductDetailActivit.class, bundle);
            }
        });
        recyclerView.setAdapter(adapter);
        // Dismissed in hideLoading.
        showProgressDialog("拼命加载中..");
        // The presenter gets this fragment as its view, so its replies arrive through the
        // callbacks below.
        homeListModel = new HomeListPresenter(this, mContext);
        homeListModel.getHomeList();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Both ids go to this one method, which switches on the clicked view's id.
     */
    @OnClick({R.id.tv_new_arrival, R.id.tv_contact_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_new_arrival:
                startAct(NewArrivalActivity.class);
                break;
            case R.id.tv_contact_service:
                startAct(ContactServiceActivity.class);
                break;
        }
    }

    @Override
    public void getHomListSuccess(Home home) {
        // May come twice (cache, then network); each delivery replaces the list.
        if (home != null && home.getModels() != null) {
            // The list is swapped for the reply's list, not merged, so row positions keep matching
            // clicks. A null reply or a null Models leaves the old rows in place.
            list = home.getModels();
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
}

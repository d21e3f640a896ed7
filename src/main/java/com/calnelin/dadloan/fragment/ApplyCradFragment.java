/*
 * Shows credit cards in a paged, pull-to-refresh list below a marquee. CreditCardPresenter fetches
 * the pages and reports back through getCreditCardsSucceed. isRefresh decides whether a response
 * replaces the list (0, on view creation or refresh) or is appended (1, on load-more). isLoad,
 * taken from the last non-empty page's hasNextPage, decides whether load-more sends another
 * request. A tap on a card while logged in records the click and opens the card's address in
 * WebActivity; otherwise the tap leads to login.
 */
package com.calnelin.dadloan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.luck.easyrecyclerview.EasyRecyclerView;
import com.luck.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.calnelin.dadloan.R;
import com.calnelin.dadloan.adapter.CreditCardAdapter;
import com.calnelin.dadloan.custom.MarqueeView;
import com.calnelin.dadloan.custom.tabview.Display;
import com.calnelin.dadloan.mvp.account.entity.CreditCards;
import com.calnelin.dadloan.mvp.account.entity.ProductList;
import com.calnelin.dadloan.mvp.account.iview.CreditCardView;
import com.calnelin.dadloan.mvp.account.model.CreditCardModel;
import com.calnelin.dadloan.mvp.account.presenter.CreditCardPresenter;
import com.calnelin.dadloan.ui.LoginActivity;
import com.calnelin.dadloan.ui.PersonActivity;
import com.calnelin.dadloan.ui.WebActivity;
import com.calnelin.dadloan.utils.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ApplyCradFragment extends BaseFragment implements CreditCardView, SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    @BindView(R.id.recyclerview)
    EasyRecyclerView recyclerView;
    @BindView(R.id.mv_show)
    MarqueeView mvShow;
    Unbinder unbinder;
    private CreditCardAdapter adapter;
    /**
     * The fragment's own list of cards. Each response rebuilds the adapter from it, and item
     * clicks look up cards in it by position.
     */
    private List<CreditCards.ModelsBean> list = new ArrayList<>();
    private List<ProductList.BullentinBean> bulletin = new ArrayList<>();
    /**
     * Starts false and becomes true only when a non-empty page reports a next page, so load-more
     * stops until that happens.
     */
    private boolean isLoad = false;
    /**
     * 1-based page number of the last page requested.
     */
    private int pageIndex = 1;
    /**
     * 0 means the next response replaces the list; 1 means it is appended.
     */
    private int isRefresh = 0;
    private CreditCardModel model;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_apply_card, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Shows one fixed marquee item; title and time stay empty.
        ProductList.BullentinBean bullentinBean = new ProductList.BullentinBean();
        bullentinBean.setSummary("建议同时申请3-5款,成功率高达99%");
        bullentinBean.setTitle("");
        bullentinBean.setCreateTime("");
        bulletin.add(bullentinBean);
        mvShow.startWithList(bulletin);
        // The presenter gets this fragment as its view, so results come back through
        // getCreditCardsSucceed.
        model = new CreditCardPresenter(this, mContext);
        // The first page is requested before the adapter exists, so the response handler depends
        // on the adapter being created later in this same method. Like a refresh, each view
        // creation starts again from page 1 and replaces the list.
        isRefresh = 0;
        pageIndex = 1;
        model.getCreditCards(pageIndex);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, Display.dip2px(mContext, 0.5f), getResources().getColor(R.color.line_color)));
        recyclerView.setLayoutManager(manager);
        adapter = new CreditCardAdapter(getActivity());
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.addAll(list);
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshListener(this);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position, View v) {
                if (!isCheckedLogin()) {
                    Toast.makeText(getActivity(), "请先登陆！", Toast.LENGTH_SHORT).show();
                    startAct(LoginActivity.class);
                } else {
                    // The click is recorded on a separate thread so opening the card page does not
                    // wait on it; the card id is read here, on the main thread that changes list.
                    final int cardId = list.get(position).getCardId();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            postCount(cardId);
                        }
                    }).start();
                    Intent i = new Intent(getActivity(), WebActivity.class);
                    i.putExtra("url", list.get(position).getCardAddr());
                    i.putExtra("titleName", "在线办卡");
                    startActivity(i);
                }
            }
        });
        return view;
    }

    /**
     * Reports a click on card cardId with click type 20 and resource 1, sending the stored session
     * id ("" when none is stored). A success is ignored, and errors get only the default
     * StringCallback handling.
     */
    private void postCount(int cardId) {
        HttpParams params = new HttpParams();
        params.put("Sessionid", SharedPrefsUtil.getValue("SessionId", ""));
        params.put("ActionClickType", 20);
        params.put("Extend1", cardId);
        params.put("resource", 1);
        OkGo.post("https://mbbd-api-cb.sample-lender.example/1.0/tracker/RecordClickAction").tag(this).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView, so recyclerView and mvShow are
        // not used after the view is gone.
        unbinder.unbind();
    }


    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        if (!isCheckedLogin()) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            startActivity(intent);
        } else {
            startAct(PersonActivity.class);
        }
        getActivity().overridePendingTransition(R.anim.fade, R.anim.hold);
    }

    @Override
    public void getCreditCardsSucceed(CreditCards creditCards) {
        // An empty page sets isLoad to false and stops the load-more footer, leaving the list as
        // it is.
        if (creditCards != null && creditCards.getModels().size() > 0) {
            isLoad = creditCards.isHasNextPage();
            switch (isRefresh) {
                case 0:
                    // After a replace, list is the response's own list object, so later appends
                    // add to that object.
                    list = creditCards.getModels();
                    break;
                case 1:
                    list.addAll(creditCards.getModels());
                    break;
            }
            // The adapter is cleared and refilled from the whole list each time, not given only
            // the new page.
            adapter.clear();
            adapter.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            isLoad = false;
            adapter.stopMore();
        }

    }


    @Override
    public void onRefresh() {
        // A refresh restarts at page 1, and its response replaces the list.
        isRefresh = 0;
        pageIndex = 1;
        model.getCreditCards(pageIndex);
    }

    @Override
    public void onLoadMore() {
        isRefresh = 1;
        // pageIndex goes up only when its request is sent, so after a pause because of the network
        // the next attempt asks for the same page again.
        if (!isNetworkConnected()) {
            adapter.pauseMore();
        } else if (!isLoad) {
            adapter.stopMore();
        } else {
            // With pageIndex 2 and isLoad true, this requests page 3, and the response is
            // appended.
            model.getCreditCards(++pageIndex);
        }
    }

    /**
     * The loading and HTTP error callbacks do nothing in this fragment, so errors show no message
     * here.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void httpStatusError() {

    }
}

/*
 * Shows one status's bills from TallyBookPresenter in a paged, pull-to-refresh list. Each response
 * also writes the overall repayment and interest totals into two views owned elsewhere. Every
 * request goes through getList, which creates a presenter with this fragment as its
 * OkHttpCallBack. onSucceed parses the JSON and replaces (isRefresh 0) or appends (isRefresh 1)
 * the list, and onFailed undoes a load-more page step. Reloads start from setUserVisibleHint,
 * onRefresh, refreshList, and onResume when the Need_Refresh flag is set; onResume also sets the
 * footer button according to login state.
 */
package com.calnelin.dadloan.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.easyrecyclerview.EasyRecyclerView;
import com.luck.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.calnelin.dadloan.R;
import com.calnelin.dadloan.adapter.TallyBookAdapter;
import com.calnelin.dadloan.check.OkHttpCallBack;
import com.calnelin.dadloan.custom.tabview.Display;
import com.calnelin.dadloan.mvp.account.entity.ResponseMessage;
import com.calnelin.dadloan.mvp.account.entity.TallyBookInfo;
import com.calnelin.dadloan.mvp.account.model.TallyBookModel;
import com.calnelin.dadloan.mvp.account.presenter.TallyBookPresenter;
import com.calnelin.dadloan.ui.LoginActivity;
import com.calnelin.dadloan.ui.tallybook.AddBillActivity;
import com.calnelin.dadloan.utils.SharedPrefsUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Made with its status and the shared total views; the status is also kept in the arguments, so a
 * fragment the framework rebuilds with the empty constructor reads it back and takes the totals
 * from its parent's view. Status -1 keeps only deleted items and 0 shows the add-bill placeholder.
 */
@SuppressLint("ValidFragment")
public class BookItemFragment extends BaseFragment2 implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener, OkHttpCallBack {

    @BindView(R.id.recyclerview)
    EasyRecyclerView recyclerView;
    private TallyBookAdapter adapter;
    private List<TallyBookInfo.ModelsBean> list = new ArrayList<>();
    private boolean isLoad = false;
    private int pageIndex = 1;
    /**
     * 0 means the next response replaces the list; 1 means it is appended. onFailed also reads it
     * to choose between undoing the page step and stopping the refresh spinner.
     */
    private int isRefresh = 0;
    /**
     * Sent with every request. It selects the deleted-only filter (-1), the add-bill footer and
     * blank row (0), or a hidden footer button (any other value).
     */
    private int status;
    private TallyBookModel model;
    /**
     * These views belong to the parent. Every successful response overwrites them, including
     * load-more pages.
     */
    private TextView tallyMoney, totalInterest;

    public BookItemFragment() {
    }

    public BookItemFragment(int status, TextView tallyMoney, TextView totalInterest) {
        this.status = status;
        this.tallyMoney = tallyMoney;
        this.totalInterest = totalInterest;
        Bundle args = new Bundle();
        args.putInt("status", status);
        setArguments(args);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragmetn_book_item;

    }

    @Override
    protected void initView(View view) {
        // A null tallyMoney means the fragment was built with the empty constructor. The lookups
        // then need the parent fragment's view to exist already.
        if (tallyMoney == null) {
            status = getArguments().getInt("status");
            tallyMoney = (TextView) getParentFragment().getView().findViewById(R.id.tally_money);
            totalInterest = (TextView) getParentFragment().getView().findViewById(R.id.total_interest);
        }
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, Display.dip2px(getActivity(), 0.5f), getResources().getColor(R.color.line_color)));
        recyclerView.setLayoutManager(manager);
        adapter = new TallyBookAdapter(this);
        adapter.setMore(R.layout.view_more, this);
        // Only status 0 gets a working add-bill button in the no-more footer; every other status
        // hides it.
        if (status == 0) {
            adapter.setNoMore(R.layout.view_tally_nomore).findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getActivity(), AddBillActivity.class));
                }
            });
        } else {
            adapter.setNoMore(R.layout.view_tally_nomore).findViewById(R.id.btn).setVisibility(View.GONE);
        }
        adapter.addAll(list);
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshListener(this);
    }


    /**
     * Public wrappers that let code outside this class show and hide the base class's progress
     * HUD.
     */
    public void showP(String msg) {
        showProgressDialog(msg);
    }

    public void dismissP() {
        hideShowProgress();
    }

    @Override
    protected void initData() {
        // First load after the view exists, using pageIndex 1 and isRefresh 0 for a new fragment.
        getList();
    }

    /**
     * Reloads from page 1; the current rows stay on screen until the response replaces them.
     */
    public void refreshList() {
        isRefresh = 0;
        pageIndex = 1;
        getList();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Need_Refresh is shared: only a resumed fragment that is visible reloads, and it then
        // clears the flag, so fragments resumed later do not reload for it.
        if (SharedPrefsUtil.getValue("Need_Refresh", false) && getUserVisibleHint()) {
            pageIndex = 1;
            isRefresh = 0;
            list.clear();
            getList();
            SharedPrefsUtil.putValue("Need_Refresh", false);
        }
        // Without login, status 0 shows a single blank row and a footer button that opens login.
        // With login, the button opens AddBillActivity.
        if (status == 0) {
            if (!isCheckedLogin()) {
                TextView textView = (TextView) adapter.setNoMore(R.layout.view_tally_nomore).findViewById(R.id.btn);
                textView.setText("登录后添加账单");
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                });
                list.clear();
                // A blank ModelsBean becomes the only row, so the adapter has one item to show.
                list.add(new TallyBookInfo.ModelsBean());
                adapter.clear();
                adapter.addAll(list);
                adapter.notifyDataSetChanged();
            } else {
                TextView textView = (TextView) adapter.setNoMore(R.layout.view_tally_nomore).findViewById(R.id.btn);
                textView.setText("添加账单");
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(getActivity(), AddBillActivity.class));
                    }
                });
            }
        } else {
            // For other statuses the footer button is always hidden. Without login the list is
            // emptied, but no request is sent.
            TextView textView = (TextView) adapter.setNoMore(R.layout.view_tally_nomore).findViewById(R.id.btn);
            textView.setText("登录后添加账单");
            textView.setVisibility(View.GONE);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            });
            if (!isCheckedLogin()) {
                list.clear();
                adapter.clear();
                adapter.addAll(list);
                adapter.notifyDataSetChanged();
            }
        }

    }

    private void getList() {
        // A new presenter is created on every call. It sends the stored session id ("" when none
        // is stored), the current pageIndex and status.
        model = new TallyBookPresenter(this);
        model.getTallyList(SharedPrefsUtil.getValue("SessionId", ""), pageIndex, status);
    }

    @Override
    public void onRefresh() {
        // Without login the spinner is stopped at once, but a page-1 request is still sent.
        if (!isCheckedLogin()) {
            recyclerView.setRefreshing(false);
        }
        isRefresh = 0;
        pageIndex = 1;
        getList();
    }

    @Override
    public void onSucceed(String requestUrl, String msg) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic ResponseMessage<TallyBookInfo> type,
        // which a plain class literal would lose to erasure.
        ResponseMessage<TallyBookInfo> responseMessage = gson.fromJson(msg, new TypeToken<ResponseMessage<TallyBookInfo>>() {
        }.getType());
        if (responseMessage.isResult()) {
            tallyMoney.setText(dToS(responseMessage.getInnerData().getTotalRepaymentMoney()));
            totalInterest.setText(dToS(responseMessage.getInnerData().getTotalInteres()));
            // isLoad comes from the full page, not from the filtered rows.
            isLoad = responseMessage.getInnerData().isHasNextPage();
            switch (isRefresh) {
                case 0:
                    // Status -1 keeps only rows with isDelete == 1. A page of 10 with 3 such rows
                    // shows 3 rows.
                    if (status == -1) {
                        List<TallyBookInfo.ModelsBean> centerList = new ArrayList<>();

                        for (int i = 0; i < responseMessage.getInnerData().getModels().size(); i++) {
                            if (responseMessage.getInnerData().getModels().get(i).getIsDelete() == 1) {
                                centerList.add(responseMessage.getInnerData().getModels().get(i));
                            }
                        }
                        list = centerList;
                    } else {
                        // list becomes the response's own list object, and later appends go into
                        // it.
                        list = responseMessage.getInnerData().getModels();
                    }
                    // For status 0, an empty first page leaves one blank ModelsBean as the only
                    // row.
                    if (responseMessage.getInnerData().getModels().size() == 0 && status == 0) {
                        list.add(new TallyBookInfo.ModelsBean());
                    }
                    break;
                case 1:
                    if (status == -1) {
                        for (int i = 0; i < responseMessage.getInnerData().getModels().size(); i++) {
                            if (responseMessage.getInnerData().getModels().get(i).getIsDelete() == 1) {
                                list.add(responseMessage.getInnerData().getModels().get(i));
                            }
                        }
                    } else {
                        list.addAll(responseMessage.getInnerData().getModels());
                    }
                    break;
            }
            // The adapter is cleared and refilled from the whole list, not given only the new
            // page.
            adapter.clear();
            adapter.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            // A failure message is shown only to a logged-in user; guests see nothing.
            if (isCheckedLogin()) {
                Toast.makeText(getActivity(), responseMessage.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onFailed() {
        Toast.makeText(getActivity(), "网络错误,请稍后重试..", Toast.LENGTH_SHORT).show();
        // isRefresh 1 means the failure came from load-more, so the footer is paused; any other
        // failure just stops the refresh spinner.
        if (isRefresh == 1) {
            // The page that failed is asked for again when load-more is retried.
            pageIndex = pageIndex - 1;
            adapter.pauseMore();
        } else {
            recyclerView.setRefreshing(false);
        }
    }

    @Override
    public void onLoadMore() {
        isRefresh = 1;
        // The page number goes up only when its request is sent, so a paused or stopped load
        // leaves pageIndex on the last page loaded.
        if (!isNetworkConnected()) {
            adapter.pauseMore();
        } else if (!isLoad) {
            adapter.stopMore();
        } else {
            // From page 1 this requests page 2, and onSucceed appends its rows.
            pageIndex = pageIndex + 1;
            getList();
        }
    }

    /**
     * True only when an active network is connected or connecting. Any exception, such as
     * getActivity returning null, gives false.
     */
    public boolean isNetworkConnected() {
        boolean netState = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null && ni.isConnectedOrConnecting()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return netState;

    }


    // 加载fragment数据
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Every visibility change, to visible or hidden, clears the list and requests page 1
        // again.
        super.setUserVisibleHint(isVisibleToUser);
        pageIndex = 1;
        isRefresh = 0;
        list.clear();
        getList();

    }

    private String dToS(double d) {
        // Always two decimals, rounded half-even by DecimalFormat's default: 3 gives 3.00 and
        // 0.125 gives 0.12.
        DecimalFormat df = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
        String p = df.format(d);//format 返回的是字符串

        return p;
    }

}

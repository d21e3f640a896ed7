/*
 * Lists the user's sign-in records grouped by month, with pull-to-refresh and paging. getInfo
 * fetches one page for the stored session and the current pageIndex, and isRefresh decides whether
 * that page replaces the records held in list (0) or is appended to them (1). After each
 * successful reply, every record held so far is regrouped into month headings with their dates,
 * and the adapter is cleared and refilled with the result. onRefresh and onLoadMore set isRefresh
 * and pageIndex before calling getInfo. isLoad, taken from the reply's hasNextPage flag, decides
 * whether more pages are requested.
 */
package com.calnelin.dadloan.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.easyrecyclerview.EasyRecyclerView;
import com.luck.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.calnelin.dadloan.Api;
import com.calnelin.dadloan.R;
import com.calnelin.dadloan.adapter.SignRecordAdapter;
import com.calnelin.dadloan.custom.tabview.Display;
import com.calnelin.dadloan.mvp.account.entity.ResponseMessage;
import com.calnelin.dadloan.mvp.account.entity.SignRecordClassify;
import com.calnelin.dadloan.mvp.account.entity.SignRecordInfo;
import com.calnelin.dadloan.utils.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

public class SignRecordActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {


    @BindView(R.id.recyclerview)
    EasyRecyclerView recyclerView;

    private SignRecordAdapter adapter;
    /**
     * All records loaded so far across pages; the whole list is regrouped on every reply.
     */
    private List<SignRecordInfo.ModelsBean> list = new ArrayList<>();
    /**
     * One entry per month, rebuilt from list on every reply and handed to the adapter.
     */
    private List<SignRecordClassify> finalList = new ArrayList<>();
    private List<String> leftTitles = new ArrayList<>();
    private List<String> rightContents = new ArrayList<>();
    /**
     * Set from the last reply's hasNextPage; it is false until the first reply, so a load-more
     * before then stops paging.
     */
    private boolean isLoad = false;
    private int pageIndex = 1;
    /**
     * 0 replaces list with the reply's records, 1 appends to them; any other value leaves list
     * unchanged.
     */
    private int isRefresh = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_record, "签到记录", 1);
        ButterKnife.bind(this);
        showProgressDialog("拼命加载中...");
        getInfo();
        LinearLayoutManager manager = new LinearLayoutManager(this);

        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.HORIZONTAL, Display.dip2px(this, 0.5f), getResources().getColor(R.color.line_color)));
        recyclerView.setLayoutManager(manager);

        adapter = new SignRecordAdapter(this);

        // Registers this activity as the load-more listener; when the more view is reached,
        // onLoadMore is called.
        adapter.setMore(R.layout.view_more, this);
        //自定义已经搜索到没有更多数据视图
        adapter.setNoMore(R.layout.view_nomore);

        // finalList is still empty here; rows appear when getInfo's reply refills the adapter.
        adapter.addAll(finalList);
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshListener(this);


    }

    private void getInfo() {
        HttpParams params = new HttpParams();
        params.put("sessionId", SharedPrefsUtil.getValue("SessionId", ""));
        params.put("pageIndex", pageIndex);
        OkGo.get(Api.GET_SIGN_RECORD)
                .tag(this)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.d("marj", "onSuccess: " + s);
                        final ResponseMessage<SignRecordInfo> responseMessage = new Gson()
                                .fromJson(s, new TypeToken<ResponseMessage<SignRecordInfo>>() {
                                }.getType());

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideShowProgress();
                                // The grouping lists start fresh on every reply, so headings never
                                // carry over from an earlier grouping.
                                leftTitles =new ArrayList<>();
                                rightContents =new ArrayList<>();
                                finalList = new ArrayList<>();
                                if (responseMessage.isResult()) {
                                    isLoad = responseMessage.getInnerData().isHasNextPage();
                                    switch (isRefresh) {
                                        case 0:

                                            // Replace mode takes the reply's list as it is,
                                            // dropping any earlier pages.
                                            list = responseMessage.getInnerData().getModels();
                                            break;
                                        case 1:

                                            list.addAll(responseMessage.getInnerData().getModels());

                                            break;
                                    }

                                    for (int i = 0; i < list.size(); i++) {
                                        leftTitles.add(list.get(i).getSignInMonth());

                                    }
                                    // Months keep the order in which they first appear in list.
                                    leftTitles = removeDuplicate(leftTitles);
                                    Log.d("marj", "run: " + leftTitles.toString());
                                    // Example: months M1, M1, M2 with dates d1, d2, d3 give group
                                    // M1 with d1 and d2, and group M2 with d3. A month split
                                    // across two pages merges into one group because all of list
                                    // is regrouped.
                                    for (int j = 0; j < leftTitles.size(); j++) {
                                        rightContents =new ArrayList<>();
                                        for (int i = 0; i < list.size(); i++) {
                                            if (list.get(i).getSignInMonth().equals(leftTitles.get(j))) {

                                                rightContents.add(list.get(i).getSignInDate());
                                            }
                                        }

                                        finalList.add(new SignRecordClassify(leftTitles.get(j), rightContents));
                                    }
                                    // The adapter is cleared and refilled with the full grouping
                                    // rather than given only the new page.
                                    adapter.clear();
                                    adapter.addAll(finalList);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    Toast.makeText(SignRecordActivity.this, responseMessage.getMessage(), Toast.LENGTH_SHORT).show();
                                    loadFailed();
                                }
                            }
                        });

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        hideShowProgress();
                        Toast.makeText(SignRecordActivity.this, "网络错误,请稍后重试", Toast.LENGTH_SHORT).show();
                        loadFailed();
                    }
                });
    }

    /**
     * Stops the refresh spinner and pauses paging after a failed request; a failed load-more
     * steps the page back, so its retry asks for the same page.
     */
    private void loadFailed() {
        recyclerView.setRefreshing(false);
        adapter.pauseMore();
        if (isRefresh == 1) {
            pageIndex = pageIndex - 1;
        }
    }


    /**
     * Removes repeats in place, keeping first occurrences in order, and returns the same list; a,
     * b, a becomes a, b.
     */
    private List<String> removeDuplicate(List<String> list) {
        Set set = new LinkedHashSet<String>();
        set.addAll(list);
        list.clear();
        list.addAll(set);
        return list;


    }

    @Override
    public void onRefresh() {
        // Back to replace mode on page 1, so the reply replaces all loaded records.
        isRefresh = 0;
        pageIndex = 1;
        getInfo();

    }

    @Override
    public void onLoadMore() {
        isRefresh = 1;
        // The page number goes up only when the next page is requested.
        if (!isNetworkConnected()) {

            // When offline, paging pauses without a request and pageIndex stays unchanged.
            adapter.pauseMore();
        } else {
            if (isLoad) {
                pageIndex = pageIndex + 1;
                getInfo();
            } else {
                // The last reply reported no next page, so the adapter shows its no-more view.
                adapter.stopMore();

            }

        }
    }


}

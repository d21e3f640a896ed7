/*
 * Shows a searchable, paged grid of loan entries for adding a bill, fetched through an
 * AddLoanPresenter and rendered in a five-column EasyRecyclerView. Three fields shape every
 * request: pageIndex, keyWord and isRefresh, where isRefresh 0 means the next response replaces
 * the list and 1 means it is appended. Pull-to-refresh and each edit of the search box reset to
 * page 1 in replace mode, while load-more switches to append mode and advances the page only when
 * the last response reported another page. The OkGoCallBack methods parse a response into the list
 * and rebuild the adapter from it.
 */
package com.calnelin.dadloan.ui.tallybook;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.easyrecyclerview.EasyRecyclerView;
import com.luck.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calnelin.dadloan.R;
import com.calnelin.dadloan.adapter.AddBillAdapter;
import com.calnelin.dadloan.check.ResponseMessage;
import com.calnelin.dadloan.mvp.account.callback.OkGoCallBack;
import com.calnelin.dadloan.mvp.account.entity.AddLoanInfo;
import com.calnelin.dadloan.mvp.account.model.AddBillListModel;
import com.calnelin.dadloan.mvp.account.presenter.AddLoanPresenter;
import com.calnelin.dadloan.ui.BaseActivity;
import com.calnelin.dadloan.utils.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.List;

public class AddBillActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener, OkGoCallBack {
    @BindView(R.id.recyclerview)
    EasyRecyclerView recyclerView;
    private AddBillAdapter adapter;
    /**
     * Backing data for the adapter; after a replace it is the very list taken from the parsed
     * response, and later pages are appended to that same list.
     */
    private List<AddLoanInfo.ModelsBean> list = new ArrayList<>();
    private AddBillListModel model;
    /**
     * Holds hasNextPage from the last successful response; it is false until the first page
     * arrives, so a load-more before then stops instead of fetching.
     */
    private boolean isLoad = false;
    private int pageIndex = 1;
    private int isRefresh = 0;
    private String keyWord = "";
    @BindView(R.id.search_et)
    EditText searchEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bill, "添加账单", 1);
        ButterKnife.bind(this);
        GridLayoutManager manager = new GridLayoutManager(this, 5);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(manager);
        adapter = new AddBillAdapter(this, this);
        adapter.setMore(R.layout.view_add_more, this);
        adapter.setNoMore(R.layout.view_add_nomore);
        adapter.addAll(list);
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshListener(this);
        showProgressDialog("拼命加载中...");
        getLoanList();
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every keystroke, so each character typed issues a new page-1 request for
                // the current text.
                keyWord = s.toString();
                isRefresh = 0;
                pageIndex = 1;
                getLoanList();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on the result code only and ignores the request code, so any child screen
        // returning 9876 closes this one as well.
        switch (resultCode){
            case 9876:
                finish();
                break;
        }
    }

    private void getLoanList() {
        // Created lazily on the first fetch and reused afterwards, with this activity, which
        // implements OkGoCallBack, passed to its constructor.
        if (model == null) {
            model = new AddLoanPresenter(this);
        }
        model.getLoanList(SharedPrefsUtil.getValue("SessionId", ""), pageIndex, keyWord);
    }

    @Override
    public void onRefresh() {
        isRefresh = 0;
        pageIndex = 1;
        getLoanList();
    }

    @Override
    public void onLoadMore() {
        // Page index is advanced only when the page is fetched, so pausing or stopping leaves it
        // on the last page loaded.
        isRefresh = 1;
        if (!isNetworkConnected()) {
            adapter.pauseMore();
        } else if (!isLoad) {
            adapter.stopMore();
        } else {
            pageIndex++;
            getLoanList();
        }
    }

    @Override
    public void onSucceed(String requestUrl, final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Gson gson = new Gson();
                ResponseMessage<AddLoanInfo> responseMessage = gson.fromJson(msg, new TypeToken<ResponseMessage<AddLoanInfo>>() {
                }.getType());
                if (responseMessage.isResult()) {
                    isLoad = responseMessage.getInnerData().isHasNextPage();
                    switch (isRefresh) {
                        case 0:
                            list = responseMessage.getInnerData().getModels();
                            // An empty first page gets one blank ModelsBean so the adapter still
                            // holds an item; for example, a search matching nothing leaves a
                            // single empty entry.
                            if(responseMessage.getInnerData().getModels().size() == 0)
                                list.add(new AddLoanInfo.ModelsBean());
                            break;
                        case 1:
                            list.addAll(responseMessage.getInnerData().getModels());
                            break;
                    }
                    // In both modes the adapter is cleared and refilled from the whole list, so
                    // loading page 2 re-adds page 1's items along with the new ones.
                    adapter.clear();
                    adapter.addAll(list);
                    adapter.notifyDataSetChanged();

                } else {
                    // When the server reports failure, the list, the adapter and isLoad keep their
                    // previous state and only the server's message is shown.
                    showToast(responseMessage.getMessage());
                }
            }
        });
    }

    @Override
    public void onFailed() {
        showToast("网络错误,请稍后重试!");
    }

    @Override
    public void hideProgress() {
        hideShowProgress();
    }
}

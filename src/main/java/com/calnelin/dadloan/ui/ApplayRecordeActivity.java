/*
 * Fetches the history records page by page through ProductHistroyPresenter, 20 per page, using the
 * session id stored in preferences. onCreate sends the page 1 request and then builds the list, so
 * the adapter starts empty and getPdhSuccess fills it. onRefresh goes back to page 1, and
 * onLoadMore asks for the next page only when the last reply reported one. The fields page, isLoad
 * and list tie the callbacks together. page decides whether a reply replaces or extends list,
 * isLoad controls load-more, and list backs the click positions.
 */
package com.calnelin.dadloan.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.easyrecyclerview.EasyRecyclerView;
import com.luck.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.luck.picture.lib.tools.ScreenUtils;
import com.calnelin.dadloan.R;
import com.calnelin.dadloan.adapter.AppLayHistroyAdapter;
import com.calnelin.dadloan.mvp.account.entity.ProductHistroy;
import com.calnelin.dadloan.mvp.account.iview.ProductHistroyView;
import com.calnelin.dadloan.mvp.account.model.ProductHistroyModel;
import com.calnelin.dadloan.mvp.account.presenter.ProductHistroyPresenter;
import com.calnelin.dadloan.utils.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请记录: the session's browsed products page by page, with pull-to-refresh and load-more; a row
 * opens the product detail.
 */
public class ApplayRecordeActivity extends BaseActivity implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, ProductHistroyView {

    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    private int page = 1;
    private int pageNum = 20;
    /**
     * Updated by every reply and read by the next onLoadMore call.
     */
    private boolean isLoad = false;//判断是否有下一页的数据
    private AppLayHistroyAdapter adapter;
    private ProductHistroyModel histroyModel;
    /**
     * Stays empty when no value is stored, and is sent with each request in that case.
     */
    private String sessionId = "";
    private List<ProductHistroy.ModelsBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applay_recorde, "申请记录", 1);
        ButterKnife.bind(this);
        // Read once here; later changes to the stored value do not reach this screen until it is
        // created again.
        sessionId = SharedPrefsUtil.getValue("SessionId", "");
        showProgressDialog("拼命加载中..");
        histroyModel = new ProductHistroyPresenter(this, mContext);
        histroyModel.productHistroy(sessionId, page, pageNum);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Adds a divider 0.5 dp thick, converted to pixels, in line_color.
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, ScreenUtils.dip2px(mContext, 0.5f), getResources().getColor(R.color.line_color)));

        adapter = new AppLayHistroyAdapter(mContext);
        recyclerView.setRefreshListener(this);//设置下拉刷新的Listener
        // Registers this activity as the load-more listener, with view_more as the loading row.
        // The view_nomore row is shown after stopMore.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The position matches list because every reply rebuilds the adapter from list, in
                // the same order.
                ProductHistroy.ModelsBean modelsBean = list.get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("pid", modelsBean.getPid());
                // The detail screen receives 3 from this screen and 1 from the home screen.
                bundle.putInt("ActionClickType", 3);
                startAct(ProductDetailActivit.class, bundle);
            }
        });
        // list is still empty at this point, so nothing is added; the rows arrive in
        // getPdhSuccess.
        adapter.addAll(list);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getPdhSuccess(ProductHistroy productHistroy) {
        if (productHistroy != null) {
            List<ProductHistroy.ModelsBean> models = productHistroy.getModels();
            isLoad = productHistroy.isHasNextPage();
            // Page 1 (first load or refresh, possibly delivered twice: cache, then network)
            // replaces the list; later pages are appended.
            if (page == 1) {
                // Example: page 1 brings 20 rows, so list holds 20. Page 2 brings 20 more, so list
                // holds 40. After a refresh, page is 1 again and the next reply starts a new list
                // of 20.
                list = new ArrayList<>();
            }
            // A null Models adds nothing, which leaves an empty list on page 1.
            if (models != null) {
                list.addAll(models);
            }
            // The adapter is cleared and refilled from list on every reply.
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
        // Closes the progress dialog opened in onCreate.
        hideShowProgress();
    }

    @Override
    public void onRefresh() {
        // Resetting the page first makes the reply replace the list instead of extending it.
        page = 1;
        histroyModel.productHistroy(sessionId, page, pageNum);
    }

    @Override
    public void onLoadMore() {
        page++;
        if (!isNetworkConnected()) {
            // When offline, load-more is paused, so the load-more row waits instead of finishing.
            adapter.pauseMore();//暂停加载更多
        } else {
            if (!isLoad) {
                // The last reply reported no next page, so load-more ends and the view_nomore row
                // appears.
                adapter.stopMore();//停止加载更多
            } else {
                // Requests the page that was just advanced at the start of this method.
                histroyModel.productHistroy(sessionId, page, pageNum);
            }
        }
    }
}

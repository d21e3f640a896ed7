/*
 * Shows one loan product's details and lets a logged-in user apply for it. onCreate reads the
 * product id and click type from the Intent and asks ProductDetialPresenter for the product. It
 * also reports the click to Api.POST_COUNT on a background thread. The presenter answers through
 * getPdSuccess, which fills the text views, loads the picture, builds one row per condition and
 * information entry, and stores the web url and name that the apply button needs. Tapping apply
 * without a login opens LoginActivity; with a login it records a browse to Api.RECORD_BROWSE and
 * opens WebActivity.
 */
package com.calnelin.dadloan.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.calnelin.dadloan.Api;
import com.calnelin.dadloan.R;
import com.calnelin.dadloan.mvp.account.entity.ProductDetial;
import com.calnelin.dadloan.mvp.account.iview.ProductDetailView;
import com.calnelin.dadloan.mvp.account.model.ProductDetialModel;
import com.calnelin.dadloan.mvp.account.presenter.ProductDetialPresenter;
import com.calnelin.dadloan.utils.SharedPrefsUtil;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @Function: 产品详情
 */

public class ProductDetailActivit extends BaseActivity implements ProductDetailView {


    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_picture)
    ImageView ivPicture;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_rate_date)
    TextView tvRateDate;
    @BindView(R.id.tv_limit_money)
    TextView tvLimitMoney;
    @BindView(R.id.tv_fee_money)
    TextView tvFeeMoney;
    @BindView(R.id.ll_applay_condition)
    LinearLayout llApplayCondition;
    @BindView(R.id.ll_applay_information)
    LinearLayout llApplayInformation;
    @BindView(R.id.tv_edu)
    TextView tvEdu;
    @BindView(R.id.tv_applay)
    TextView tvApplay;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * Typed as the model interface but built as ProductDetialPresenter, which reports back through
     * this activity's ProductDetailView methods.
     */
    private ProductDetialModel detialModel;
    private String sessionId = "";
    private int pid = 0;
    /**
     * url and titleName stay empty until getPdSuccess fills them from getExtend1 and getName; the
     * apply click passes both to WebActivity, and titleName also labels the analytics event.
     */
    private String url = "";
    private String titleName = "";
    /**
     * Read from the Intent; only the value 3 makes onCreate read Time and je and makes postCount
     * send them as Extend2 and Extend3.
     */
    private int actionClickType = 0;
    /**
     * Set only from the Intent; the local time in getPdSuccess shadows it, so the value postCount
     * sends is never changed by the product data.
     */
    private int time = 0;
    private String je = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_platform_detial, "平台详情",0);
        ButterKnife.bind(ProductDetailActivit.this);
        showProgressDialog("拼命加载中..");
        // Created before getDetial is called, because the presenter needs this view to deliver the
        // result and close the loading dialog.
        detialModel = new ProductDetialPresenter(this, mContext);
        sessionId = SharedPrefsUtil.getValue("SessionId", "");
        pid = getIntent().getIntExtra("pid", 0);
        actionClickType = getIntent().getIntExtra("ActionClickType", 0);
        if (actionClickType == 3) {
            time = getIntent().getIntExtra("Time", 0);
            je = getIntent().getStringExtra("je");
        }
        detialModel.getDetial(pid);
        // The click report starts only after every Intent field is read, since postCount reads
        // sessionId, actionClickType, pid, time and je; its result is only logged.
        new Thread(new Runnable() {
            @Override
            public void run() {
                postCount();
            }
        }).start();
    }


    //上报点击行为
    private void postCount() {
        HttpParams params = new HttpParams();
        // Sessionid and the click type identify the event and Extend1 carries the product id; with
        // no stored session the empty-string default is sent.
        params.put("Sessionid", sessionId);
        params.put("ActionClickType", actionClickType);
        params.put("Extend1", pid);
        params.put("resource", 1);
        if (actionClickType == 3) {
            params.put("Extend2", time);
            params.put("Extend3", je);
        }
        OkGo.post(Api.POST_COUNT)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.d("marj", "onSuccess: " + s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.d("marj", "onError: " + e.getMessage());
                    }
                });
    }


    private void initData() {
        HttpParams params = new HttpParams();
        // Reads SessionId again at click time instead of using the field filled in onCreate.
        params.put("sessionId", SharedPrefsUtil.getValue("SessionId", ""));
        params.put("pid", pid);
        params.put("resource", 1);
        OkGo.post(Api.RECORD_BROWSE)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.json(s);
                        // Both callbacks close the progress dialog, so it is dismissed whichever
                        // way the browse request ends.
                        hideShowProgress();
                        //友盟自定义事件
                        HashMap<String, String> map = new HashMap<>();
                        // The Umeng event map uses the product id as key and the product name as
                        // value, so pid 12 gives {"12": titleName}.
                        map.put("" + pid, titleName);
                        MobclickAgent.onEvent(mContext, Api.UAPP_APPLAY_RECORD_ID, map);
                        AnalyticsConfig.getChannel(mContext);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        hideShowProgress();
                    }
                });
    }


    @OnClick({R.id.left_back, R.id.tv_applay, R.id.right_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                backClick();
                break;
            case R.id.tv_applay:
                // Login is checked at each tap; without it no browse is recorded and no web page
                // opens.
                if (!isCheckedLogin()) {
                    Toast.makeText(ProductDetailActivit.this, "请先登陆！", Toast.LENGTH_SHORT).show();
                    startAct(LoginActivity.class);
                } else {
                    // initData is asynchronous, so WebActivity starts without waiting for the
                    // browse record to finish.
                    initData();
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    bundle.putString("titleName", titleName);
                    startAct(WebActivity.class, bundle);
                }
                break;
        }
    }

    @Override
    public void getPdSuccess(ProductDetial model) {
        // A null model leaves every view as it was and keeps url and titleName empty.
        if (model != null) {
            tvName.setText(model.getName());
            tvRateDate.setText(model.getRate() + "%");
            tvLimitMoney.setText(model.getExtend2());
            tvFeeMoney.setText(model.getServiceRate() + "%");
            tvTime.setText(model.getLatestTime() + "分钟");
            // latestTime is a count of minutes and must be a decimal integer string, because
            // Integer.parseInt throws NumberFormatException for anything else.
            String latestTime = model.getLatestTime();
            int time = Integer.parseInt(latestTime);
            url = model.getExtend1();
            titleName = model.getName();
            //放款时间的转换
            if (time < 60) {
                tvTime.setText(time + "分钟");
            } else if (time >= 60 && time < 24 * 60) {
                int hours = time / 60;
                tvTime.setText(hours + "小时");
            } else if (time >= 24 * 60 && time < 30 * 24 * 60) {
                int days = time / (24 * 60);
                tvTime.setText(days + "天");
            } else if (time >= 30 * 24 * 60 && time < 12 * 30 * 24 * 60) {
                int months = time / (24 * 60 * 30);
                tvTime.setText(months + "个月");
            } else {
                int years = time / (12 * 30 * 24 * 60);
                tvTime.setText(years + "年");
            }
            // Glide shows the color_f6 placeholder while the getExtend5 image loads, center-crops
            // it, and keeps both the source and the transformed image in its disk cache.
            int placeholderId = R.color.color_f6;
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(placeholderId)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(getApplicationContext())
                    .load(model.getExtend5())
                    .apply(options)
                    .into(ivPicture);
            List<String> conditionList = model.getExtend6Convert();
            List<String> informationList = model.getExtend7Convert();
            // Each entry inflates one item_condition row into its container, so an empty list adds
            // no rows.
            for (int i = 0; i < informationList.size(); i++) {
                llApplayInformation.setOrientation(LinearLayout.VERTICAL);
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_condition, null, false);
                TextView tvCondition = view.findViewById(R.id.tv_condition);
                tvCondition.setText(informationList.get(i));
                llApplayInformation.addView(view);
            }
            for (int i = 0; i < conditionList.size(); i++) {
                llApplayCondition.setOrientation(LinearLayout.VERTICAL);
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_condition, null, false);
                TextView tvCondition = view.findViewById(R.id.tv_condition);
                tvCondition.setText(conditionList.get(i));
                llApplayCondition.addView(view);
            }
        }
    }

    @Override
    public void httpStatusError() {
        // Only shows the toast; closing the dialog is left to hideLoading.
        showToast("网络错误,请稍后重试..");
    }

    @Override
    public void hideLoading() {
        hideShowProgress();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Page tracking is paired: onPageStart and onResume here, onPageEnd and onPause in
        // onPause, under the same page name.
        MobclickAgent.onPageStart("产品详情");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("产品详情");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("marj", "onDestroy: ");
    }
}

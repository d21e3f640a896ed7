/*
 * Lists credit card offers, each with a name, an image, two lines split from extend2, one from
 * extend3, and a recommended badge on the first three rows. Both row buttons first check for a
 * stored session id; without one they show a toast and open LoginActivity. With one, the apply
 * button opens WebActivity on the card address and then records the click through postCount. The
 * progress button opens WebActivity on the progress address without recording anything.
 */
package com.calnelin.dadloan.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.easyrecyclerview.adapter.BaseViewHolder;
import com.luck.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.calnelin.dadloan.Api;
import com.calnelin.dadloan.R;
import com.calnelin.dadloan.mvp.account.entity.CreditCards;
import com.calnelin.dadloan.ui.LoginActivity;
import com.calnelin.dadloan.ui.WebActivity;
import com.calnelin.dadloan.utils.SharedPrefsUtil;

import okhttp3.Call;
import okhttp3.Response;

public class CreditCardAdapter extends RecyclerArrayAdapter<CreditCards.ModelsBean> {

    private Context context;

    public CreditCardAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponViewHolder(parent);
    }

    public class CouponViewHolder extends BaseViewHolder<CreditCards.ModelsBean> {

        private TextView name;
        private TextView firstTv;
        private TextView secondTv;
        private TextView discountsTv;
        private ImageView creditIv;
        private ImageView recommendIv;
        private Button applyBtn;
        private Button progressBtn;

        public CouponViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_credit_card2);
            name = $(R.id.credit_name);
            firstTv = $(R.id.credit_first_tv);
            secondTv = $(R.id.credit_second_tv);
            discountsTv = $(R.id.credit_discounts_tv);
            creditIv = $(R.id.credit_card_iv);
            recommendIv = $(R.id.recommend_iv);
            applyBtn = $(R.id.apply_online_btn);
            progressBtn = $(R.id.apply_progress_btn);

        }

        @Override
        public void setData(final CreditCards.ModelsBean data, int position) {
            //推荐的就只显示前3个
            if (position > 2){
                recommendIv.setVisibility(View.GONE);
            }else {
                recommendIv.setVisibility(View.VISIBLE);
            }

            name.setText(data.getName());
            // centerCrop fills the image view, the placeholder shows until the load finishes, and
            // ALL caches both the fetched and the transformed image on disk.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.ic_mine_blue)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context)
                    .load(data.getExtend1().trim())
                    .apply(options)
                    .into(creditIv);
            // split takes a regex, so the bar is escaped; an extend2 of "A|B" gives firstTv A and
            // secondTv B. extend2 needs at least one bar followed by text, because split drops
            // trailing empty strings and index 1 is read.
            firstTv.setText(data.getExtend2().split("\\|")[0]);
            secondTv.setText(data.getExtend2().split("\\|")[1]);
            discountsTv.setText(data.getExtend3().split("\\|")[0]);
            applyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null or empty session id counts as logged out; the value is read twice,
                    // once per check.
                    if (SharedPrefsUtil.getValue(Api.SESSIONID, "") == null || "".equals(SharedPrefsUtil.getValue(Api.SESSIONID, ""))) {
                        Toast.makeText(context, "请先登陆！", Toast.LENGTH_SHORT).show();
                        context.startActivity(new Intent(context, LoginActivity.class));
                    } else {
                        Intent i = new Intent(context, WebActivity.class);
                        i.putExtra("url", data.getCardAddr());
                        i.putExtra("titleName", "在线办卡");
                        context.startActivity(i);
                        // The click record is sent after WebActivity is started, so opening the
                        // page never waits on it and a failed record does not affect navigation.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                postCount(data);
                            }
                        }).start();
                    }
                }
            });
            progressBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(SharedPrefsUtil.getValue(Api.SESSIONID,"") == null || "".equals(SharedPrefsUtil.getValue(Api.SESSIONID,""))) {
                        Toast.makeText(context,"请先登陆！",Toast.LENGTH_SHORT).show();
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }else {
                        Intent i = new Intent(context, WebActivity.class);
                        i.putExtra("url", data.getProcessUrl());
                        i.putExtra("titleName", "办卡进度");
                        context.startActivity(i);
                    }
                }
            });

        }
    }

    /**
     * Posts a form to POST_COUNT with the session id, ActionClickType 20, the card id as Extend1
     * and resource 1. The request is tagged with this adapter, so it can be cancelled through OkGo
     * by that tag; success and error are only logged.
     */
    private void postCount(CreditCards.ModelsBean data) {
        HttpParams params = new HttpParams();
        params.put("Sessionid", SharedPrefsUtil.getValue(Api.SESSIONID, ""));
        params.put("ActionClickType", 20);
        params.put("Extend1", data.getCardId());
        params.put("resource", 1);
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
                        // The base callback's error handling runs first, then the message is
                        // logged; nothing is retried or shown to the user.
                        super.onError(call, response, e);
                        Log.d("marj", "onError: " + e.getMessage());
                    }
                });
    }


    @Override
    public int getPosition(CreditCards.ModelsBean item) {
        return super.getPosition(item);
    }
}

/*
 * Binds home-page loan products to rows: name, applicant count, three text fields taken from
 * extend4, extend2 and extend8, the rate with a percent sign, and a picture from extend5 loaded by
 * Glide. The time, limit and rate texts are colored red on each bind.
 */
package com.calnelin.dadloan.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.easyrecyclerview.adapter.BaseViewHolder;
import com.luck.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calnelin.dadloan.R;
import com.calnelin.dadloan.mvp.account.entity.ProductList;

public class HomeListAdapter extends RecyclerArrayAdapter<ProductList.ModelsBean> {


    private Context mContext;

    public HomeListAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponViewHolder(parent);
    }

    @Override
    public int getPosition(ProductList.ModelsBean item) {
        return super.getPosition(item);
    }

    public class CouponViewHolder extends BaseViewHolder<ProductList.ModelsBean> {

        TextView tvName;
        TextView tvPersonNum;
        TextView tvTimeMoney;
        TextView tvMoney;
        TextView tvLimitMoney;
        TextView tvDateRate;
        TextView tvOneInfo;
        ImageView ivPicture;
        final ImageView ivTop;

        public CouponViewHolder(ViewGroup parent) {
            super(parent, R.layout.home_item_layout);
            tvName = $(R.id.tv_name);
            tvPersonNum = $(R.id.tv_person_num);
            tvTimeMoney = $(R.id.tv_time_money);
            tvMoney = $(R.id.tv_money);
            tvLimitMoney = $(R.id.tv_limit_money);
            tvDateRate = $(R.id.tv_date_rate);
            tvOneInfo = $(R.id.tv_one_info);
            ivPicture = $(R.id.iv_picture);
            ivTop = $(R.id.iv_top);

        }

        @Override
        public void setData(final ProductList.ModelsBean data, int position) {

            // The count is appended to the label as is, so 120 becomes 申请人数:120.
            tvPersonNum.setText("申请人数:" + data.getApplyCounts());

            tvName.setText(data.getName());

            tvTimeMoney.setText(data.getExtend4());
            tvLimitMoney.setText(data.getExtend2());
            tvOneInfo.setText(data.getExtend8());
            // The rate is shown unscaled with a percent sign appended, so a rate of 0.05 shows as
            // 0.05%, not 5%.
            tvDateRate.setText(data.getRate() + "%");

            // Colors are set on every bind, so a recycled row always shows these three values in
            // red regardless of any earlier styling.
            tvTimeMoney.setTextColor(mContext.getResources().getColor(R.color.text_red_color));
            tvDateRate.setTextColor(mContext.getResources().getColor(R.color.text_red_color));
            tvLimitMoney.setTextColor(mContext.getResources().getColor(R.color.text_red_color));

            // The placeholder color fills the picture until the image arrives; ALL keeps both
            // fetched and transformed images in the disk cache.
            RequestOptions options = new RequestOptions().placeholder(R.color.color_f6).diskCacheStrategy(DiskCacheStrategy.ALL);
            // Uses the holder's own context rather than mContext, tying the load to that context's
            // lifecycle.
            Glide.with(getContext())
                    .load(data.getExtend5())
                    .apply(options)
                    .into(ivPicture);
        }
    }
}

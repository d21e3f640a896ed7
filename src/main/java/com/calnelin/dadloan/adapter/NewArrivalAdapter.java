/*
 * Lists Product entries in a recycler view using the item_new_arrival layout. The inner holder
 * sets the name, two extra texts and the rate with a percent sign. It paints three of those texts
 * red, using the context saved by the constructors, and loads the picture through Glide with a
 * placeholder colour and full disk caching.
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
import com.calnelin.dadloan.mvp.account.entity.Product;

import java.util.List;

public class NewArrivalAdapter extends RecyclerArrayAdapter<Product.ModelsBean> {


    private Context mContext;

    public NewArrivalAdapter(Context context) {
        super(context);
        mContext = context;
    }

    public NewArrivalAdapter(Context context, List<Product.ModelsBean> modelsBeen) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponViewHolder(parent);
    }

    public class CouponViewHolder extends BaseViewHolder<Product.ModelsBean> {
        /**
         * Initializers run after super inflates the row, so these $ lookups resolve inside it.
         */
        TextView tvName = $(R.id.tv_name);
        TextView tvTimeMoney = $(R.id.tv_time_money);
        TextView tvMoney = $(R.id.tv_money);
        TextView tvLimitMoney = $(R.id.tv_limit_money);
        TextView tvDateRate = $(R.id.tv_date_rate);
        ImageView ivPicture = $(R.id.iv_picture);


        public CouponViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_new_arrival);
        }

        @Override
        public void setData(Product.ModelsBean data, int position) {
            tvName.setText(data.getName());
            tvTimeMoney.setText(data.getExtend4());
            tvLimitMoney.setText(data.getExtend2());
            // The rate gets a percent sign appended, so a rate of 12 displays as 12%.
            tvDateRate.setText(data.getRate()+"%");
            // The same red colour is applied on every bind, so a recycled row never keeps another
            // colour.
            tvTimeMoney.setTextColor(mContext.getResources().getColor(R.color.text_red_color));
            tvDateRate.setTextColor(mContext.getResources().getColor(R.color.text_red_color));
            tvLimitMoney.setTextColor(mContext.getResources().getColor(R.color.text_red_color));
            RequestOptions options = new RequestOptions()
                    .placeholder(R.color.color_f6)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // The placeholder colour stays until Glide finishes, and both the source and the
            // resized images are cached on disk.
            Glide.with(getContext()).load(data.getExtend5()).apply(options).into(ivPicture);
        }
    }
}

/*
 * Fills search result rows from Product entries using the home item layout. The holder marks every
 * row in the first three positions with a recommendation background, whatever the item is. It sets
 * the name, the applicant count, two extra texts and the rate with a percent sign. It colours
 * three texts red using the context saved by the constructor, and loads the picture through Glide.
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

public class SearchMoneyAdapter extends RecyclerArrayAdapter<Product.ModelsBean> {
    private Context mContext;
    private List<Product.ModelsBean> list;


    public SearchMoneyAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // All rows share this single holder type.
        return new CouponViewHolder(parent);
    }

    public class CouponViewHolder extends BaseViewHolder<Product.ModelsBean> {
        /**
         * Looked up after super inflates home_item_layout, so the views exist when these
         * initializers run.
         */
        TextView tvName = $(R.id.tv_name);
        TextView tvPersonNum = $(R.id.tv_person_num);
        TextView tvTimeMoney = $(R.id.tv_time_money);
        TextView tvMoney = $(R.id.tv_money);
        TextView tvLimitMoney = $(R.id.tv_limit_money);
        TextView tvDateRate = $(R.id.tv_date_rate);
        ImageView ivPicture = $(R.id.iv_picture);
        ImageView ivTop = $(R.id.iv_top);


        public CouponViewHolder(ViewGroup parent) {
            super(parent, R.layout.home_item_layout);
        }

        @Override
        public void setData(Product.ModelsBean data, int position) {
            // Positions 0, 1 and 2 get the background image, while position 3 onward gets the
            // white colour resource, so a recycled holder moved further down the list loses the
            // mark.
            if(position<=2){
                ivTop.setImageResource(R.mipmap.ic_recommend_bg);
            }else{
                ivTop.setImageResource(R.color.white);
            }
            tvPersonNum.setText("申请人数:" + data.getApplyCounts());
            tvName.setText(data.getName());
            tvTimeMoney.setText(data.getExtend4());
            tvLimitMoney.setText(data.getExtend2());
            tvDateRate.setText(data.getRate()+"%");
            tvTimeMoney.setTextColor(mContext.getResources().getColor(R.color.text_red_color));
            tvDateRate.setTextColor(mContext.getResources().getColor(R.color.text_red_color));
            tvLimitMoney.setTextColor(mContext.getResources().getColor(R.color.text_red_color));
            // The placeholder colour shows until loading finishes, and DiskCacheStrategy.ALL
            // caches both the original and the resized images.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.color.color_f6)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(getContext()).load(data.getExtend5()).apply(options).into(ivPicture);

        }
    }
}

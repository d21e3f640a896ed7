/*
 * Binds ProductList entries into recycler rows that share the limit item layout, through the
 * easyrecyclerview array adapter. On each bind the inner holder picks a ranking badge for
 * recommended items among the first three positions and fills the row's texts. It shows the rate
 * with a percent sign in red and loads the item picture with Glide. The constructor's context is
 * kept for the colour lookup.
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

import java.util.List;

public class RateListAdapter extends RecyclerArrayAdapter<ProductList.ModelsBean> {
    private Context mContext;
    private List<ProductList.ModelsBean> list;


    public RateListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // One holder type serves every row, whatever the viewType is.
        return new CouponViewHolder(parent);
    }

    @Override
    public int getPosition(ProductList.ModelsBean item) {
        return super.getPosition(item);
    }

    public class CouponViewHolder extends BaseViewHolder<ProductList.ModelsBean> {
        /**
         * Initialized after super has inflated the layout, so each $ call finds its view.
         */
        TextView tvName = $(R.id.tv_name);
        TextView tvPersonNum = $(R.id.tv_person_num);
        TextView tvTimeMoney = $(R.id.tv_time_money);
        TextView tvMoney = $(R.id.tv_money);
        TextView tvLimitMoney = $(R.id.tv_limit_money);
        TextView tvDateRate = $(R.id.tv_date_rate);
        TextView tvOneInfo = $(R.id.tv_one_info);
        ImageView ivPicture = $(R.id.iv_picture);
        final ImageView ivTop = $(R.id.iv_top);


        public CouponViewHolder(ViewGroup parent) {
            super(parent, R.layout.limit_item_layout);
        }

        @Override
        public void setData(ProductList.ModelsBean data, int position) {
            // Position picks the badge only for recommended items: 0, 1 and 2 map to the three
            // badges. Any later position, or any item that is not recommended, gets the white
            // colour resource, which also resets a recycled holder.
            if(data.isIsRecommend()){
                if(position==0){
                    ivTop.setImageResource(R.mipmap.ic_top_one);
                }else if(position==1){
                    ivTop.setImageResource(R.mipmap.ic_top_two);
                }else if(position==2){
                    ivTop.setImageResource(R.mipmap.ic_top_three);
                }else {
                    ivTop.setImageResource(R.color.white);
                }

            }else {
                ivTop.setImageResource(R.color.white);
            }

            tvPersonNum.setText("申请人数:" + data.getApplyCounts());
            tvName.setText(data.getName());
            tvTimeMoney.setText(data.getExtend4());
            tvLimitMoney.setText(data.getExtend2());
            tvDateRate.setText(data.getExtend3());
            tvOneInfo.setText(data.getExtend8());
            // A rate of 8 is shown as 8%.
            tvDateRate.setText(data.getRate()+"%");
            tvDateRate.setTextColor(mContext.getResources().getColor(R.color.text_red_color));
            RequestOptions options = new RequestOptions()
                    .placeholder(R.color.color_f6)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // Glide shows the placeholder colour until loading ends and caches both the source
            // image and the resized image on disk.
            Glide.with(getContext()).load(data.getExtend5()).apply(options).into(ivPicture);
        }
    }
}

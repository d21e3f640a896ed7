/*
 * Fills recycler rows from ProductList entries using the easyrecyclerview array adapter. The
 * adapter only creates holders. Each holder inflates the limit item layout, shows the item's
 * texts, puts a ranking badge on recommended items in the first three positions, and loads the
 * item image with Glide. The context saved by the constructor is used to resolve the red text
 * colour.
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

public class LimitListAdapter extends RecyclerArrayAdapter<ProductList.ModelsBean> {
    private Context mContext;
    private List<ProductList.ModelsBean> list;


    public LimitListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Every row uses the same holder, so viewType is ignored.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponViewHolder(parent);
    }

    @Override
    public int getPosition(ProductList.ModelsBean item) {
        return super.getPosition(item);
    }

    public class CouponViewHolder extends BaseViewHolder<ProductList.ModelsBean> {
        /**
         * Field initializers run after the super constructor has inflated the layout, so these $
         * lookups already find their views.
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
            // A recommended item at position 1 gets the second badge. A recommended item at
            // position 5, or any item that is not recommended, gets the white colour resource
            // instead, which also clears a badge left over from a recycled holder.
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
            tvOneInfo.setText(data.getExtend8());
            tvDateRate.setText(data.getRate()+"%");
            tvLimitMoney.setTextColor(mContext.getResources().getColor(R.color.text_red_color));
            // The placeholder colour shows until loading ends, and DiskCacheStrategy.ALL caches
            // both the source image and the resized result on disk.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.color.color_f6)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(getContext()).load(data.getExtend5()).apply(options).into(ivPicture);
        }
    }
}

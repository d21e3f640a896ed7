/*
 * RecyclerArrayAdapter for ApplyCardFragment's theme items. CouponViewHolder builds each row from
 * item_apply_card, the layout ApplyCardAdapter also uses. setData sets title and summary with
 * fixed text sizes, loads the picture with Glide and always hides the hot label row, so extend1 is
 * never shown here.
 */
package com.calnelin.dadloan.check;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.easyrecyclerview.adapter.BaseViewHolder;
import com.luck.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calnelin.dadloan.R;

public class StrategyListAdapter extends RecyclerArrayAdapter<StrategyInfo.ThemeListBean> {
    public StrategyListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder, so all rows share one layout.
        return new CouponViewHolder(parent);
    }

    @Override
    public int getPosition(StrategyInfo.ThemeListBean item) {
        return super.getPosition(item);
    }

    public class CouponViewHolder extends BaseViewHolder<StrategyInfo.ThemeListBean> {

        TextView title ;
        TextView content ;
        ImageView iv ;
        LinearLayout hot ;

        public CouponViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_apply_card);
            // The base holder's $ finds each view inside the row inflated by the super
            // constructor.
            title = $(R.id.title);
            content = $(R.id.content);
            iv = $(R.id.iv);
            hot = $(R.id.hot);
        }

        @Override
        public void setData(StrategyInfo.ThemeListBean data, int position) {
            title.setText(data.getTitle());
            // Sizes are in scaled pixels, the unit setTextSize uses by default, and they override
            // the layout's sizes.
            title.setTextSize(15);
            content.setText(data.getSummary());
            content.setTextSize(13);
            RequestOptions options = new RequestOptions().placeholder(R.color.color_666666)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(getContext()).load(data.getPicUrl()).apply(options).into(iv);
            // Hidden on every row.
            hot.setVisibility(View.GONE);
        }
    }
}

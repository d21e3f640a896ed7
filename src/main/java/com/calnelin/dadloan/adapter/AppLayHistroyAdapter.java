/*
 * Shows browsing history rows, each with the product name, its browse time as text and a picture
 * loaded by Glide from the extend5 field.
 */
package com.calnelin.dadloan.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.luck.easyrecyclerview.adapter.BaseViewHolder;
import com.luck.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calnelin.dadloan.R;
import com.calnelin.dadloan.mvp.account.entity.ProductHistroy;

public class AppLayHistroyAdapter extends RecyclerArrayAdapter<ProductHistroy.ModelsBean> {


    private Context mContext;

    public AppLayHistroyAdapter(Context mContext) {
        super(mContext);
        this.mContext=mContext;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponViewHolder(parent);
    }

    public class CouponViewHolder extends BaseViewHolder<ProductHistroy.ModelsBean>{

        TextView tvTime;
        TextView tvName;
        ImageView ivPicture;
        public CouponViewHolder(ViewGroup parent) {
            super(parent, R.layout.apply_recorde_item);
            tvTime=$(R.id.tv_time);
            tvName=$(R.id.tv_name);
            ivPicture=$(R.id.iv_picture);
        }

        @Override
        public void setData(ProductHistroy.ModelsBean data, int position) {
            tvName.setText(data.getName());
            // Browse time is shown as the text the entry holds, with no date parsing or formatting
            // here.
            tvTime.setText(data.getBrowseTime());
            // Glide is bound to the holder's context, so loads follow that context's lifecycle;
            // extend5 is the same field HomeListAdapter loads as its row picture.
            Glide.with(getContext()).load(data.getExtend5()).into(ivPicture);
        }
    }
}

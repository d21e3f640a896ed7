/*
 * Fills a list of loan entries for AddBillActivity, with each row showing an image loaded by Glide
 * and a name. Tapping a row opens AddDetailActivity with that entry's image, name and loan id plus
 * type 1. It is started for result through the held activity, so the reply returns to
 * AddBillActivity under request code 8389.
 */
package com.calnelin.dadloan.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.luck.easyrecyclerview.adapter.BaseViewHolder;
import com.luck.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calnelin.dadloan.R;
import com.calnelin.dadloan.mvp.account.entity.AddLoanInfo;
import com.calnelin.dadloan.ui.tallybook.AddBillActivity;
import com.calnelin.dadloan.ui.tallybook.AddDetailActivity;

public class AddBillAdapter extends RecyclerArrayAdapter<AddLoanInfo.ModelsBean> {
    /**
     * Kept apart from context because only an activity reference gives startActivityForResult,
     * which routes the reply back to this screen.
     */
    private AddBillActivity activity;
    private Context context;

    public AddBillAdapter(Context context, AddBillActivity activity) {
        super(context);
        this.context = context;
        this.activity = activity;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponViewHolder(parent);
    }

    @Override
    public int getPosition(AddLoanInfo.ModelsBean item) {
        return super.getPosition(item);
    }

    public class CouponViewHolder extends BaseViewHolder<AddLoanInfo.ModelsBean> {
        private ImageView loanIv;
        private TextView name;
        private LinearLayout ll;

        public CouponViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_add_bill);
            loanIv = $(R.id.img);
            name = $(R.id.name);
            ll = $(R.id.ll);
        }

        @Override
        public void setData(final AddLoanInfo.ModelsBean data, int position) {
            Glide.with(context).asBitmap().load(data.getImg()).into(loanIv);
            name.setText(data.getName());
            // The listener is set again on every bind, so a recycled holder opens details for the
            // item now shown, not the one it held before.
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, AddDetailActivity.class);
                    intent.putExtra("img", data.getImg());
                    intent.putExtra("name", data.getName());
                    intent.putExtra("id", data.getLoanId());
                    intent.putExtra("type", 1);
                    // AddBillActivity's onActivityResult receives the reply with request code 8389
                    // and can tell this launch apart by it.
                    activity.startActivityForResult(intent,8389);
                }
            });

        }
    }
}

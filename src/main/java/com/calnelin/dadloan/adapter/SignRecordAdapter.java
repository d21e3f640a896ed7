/*
 * Shows records grouped by classification. Each recycler row has a title and an embedded list view
 * whose adapter is built from that group's contents. The owning activity is stored so it can be
 * handed to each inner adapter.
 */
package com.calnelin.dadloan.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.luck.easyrecyclerview.adapter.BaseViewHolder;
import com.luck.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calnelin.dadloan.R;
import com.calnelin.dadloan.custom.MyListView;
import com.calnelin.dadloan.mvp.account.entity.SignRecordClassify;
import com.calnelin.dadloan.ui.SignRecordActivity;

public class SignRecordAdapter extends RecyclerArrayAdapter<SignRecordClassify> {

    private SignRecordActivity activity;

    public SignRecordAdapter(SignRecordActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponViewHolder(parent);
    }

    @Override
    public int getPosition(SignRecordClassify item) {
        return super.getPosition(item);
    }

    public class CouponViewHolder extends BaseViewHolder<SignRecordClassify> {

        private TextView title;
        private MyListView myListView;
        private SignInnerAdapter adapter;

        public CouponViewHolder(ViewGroup parent) {
            // The views are found after super has inflated item_sign_record, so $ can resolve them
            // here.
            super(parent, R.layout.item_sign_record);
            title = $(R.id.left_title);
            myListView = $(R.id.my_list_view);
        }

        @Override
        public void setData(SignRecordClassify data, int position) {
            title.setText(data.getTitle());
            // A fresh inner adapter is made on every bind, so a recycled row never shows the
            // previous group's entries.
            adapter = new SignInnerAdapter(data.getContents(),activity);
            myListView.setAdapter(adapter);
        }
    }
}

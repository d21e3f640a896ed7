/*
 * Backs a plain ListView of bank entries from the list passed in at construction. getView inflates
 * a row only when no recycled view is offered and caches that row's views in a tagged holder. It
 * then binds the name and the logo, a selected or unselected mark based on the constructor's
 * bankId, and a label shown only on the first row.
 */
package com.calnelin.dadloan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calnelin.dadloan.R;
import com.calnelin.dadloan.mvp.account.entity.MyBanksInfo;

import java.util.List;

public class MyBankAdapter extends BaseAdapter {


    private Context context;
    private List<MyBanksInfo.ModelsBean> list;
    private LayoutInflater inflater;
    /**
     * Id of the entry to mark as selected, compared with each item's id while binding.
     */
    private int bankId;

    public MyBankAdapter(Context context, List<MyBanksInfo.ModelsBean> list, int bankId) {
        this.context = context;
        this.list = list;
        this.bankId = bankId;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is built and tagged only when there is no view to recycle, and the tag lets
        // later calls skip the findViewById lookups.
        if (view == null) {
            view = inflater.inflate(R.layout.item_my_bank, null);
            ViewHolder holder = new ViewHolder();
            holder.bankIv = view.findViewById(R.id.bank_iv);
            holder.selectedIv = view.findViewById(R.id.selected_iv);
            holder.name = view.findViewById(R.id.bank_name);
            holder.state = view.findViewById(R.id.default_choose);
            view.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) view.getTag();
        MyBanksInfo.ModelsBean modelsBean = list.get(i);
        holder.name.setText(modelsBean.getBankName());
        Glide.with(context).asBitmap().load(modelsBean.getBankImg()).into(holder.bankIv);
        // Both branches set an image, so a recycled row never keeps the previous entry's mark.
        // With a bankId of 7, only the item whose id is 7 shows the selected icon.
        if (bankId == modelsBean.getId()) {
            holder.selectedIv.setImageResource(R.drawable.ic_bank_selected);
        } else {
            holder.selectedIv.setImageResource(R.drawable.ic_bank_unselected);
        }
        if (i==0){
            holder.state.setVisibility(View.VISIBLE);
        }else{
            holder.state.setVisibility(View.GONE);
        }
        return view;
    }

    class ViewHolder {
        ImageView bankIv,selectedIv;
        TextView name,state;
    }


}

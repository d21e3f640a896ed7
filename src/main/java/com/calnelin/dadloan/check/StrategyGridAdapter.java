/*
 * Binds StrategyListBean entries to item_strategy_grid cells, each showing a title and a picture
 * loaded by Glide from PicUrl. A ViewHolder stored in the view's tag saves repeated findViewById
 * calls when cells are recycled.
 */
package com.calnelin.dadloan.check;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.calnelin.dadloan.R;

import java.util.List;

/**
 * Grid adapter for strategy entries: picture and title.
 */
public class StrategyGridAdapter extends BaseAdapter {
    private Context context;
    private List<StrategyInfo.StrategyListBean> list;
    private LayoutInflater inflater;

    public StrategyGridAdapter(Context context, List<StrategyInfo.StrategyListBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid. getItem still indexes the list directly, but the grid
        // only asks for positions below getCount.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = inflater.inflate(R.layout.item_strategy_grid, viewGroup, false);
            // A holder is made only for a freshly inflated view; recycled views already carry one
            // in their tag.
            ViewHolder holder = new ViewHolder();
            holder.iv = (ImageView) view.findViewById(R.id.iv);
            holder.title = (TextView) view.findViewById(R.id.title);
            view.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) view.getTag();
        StrategyInfo.StrategyListBean model = list.get(i);
        holder.title.setText(model.getTitle());
        // The cell shows color_666666 until the picture arrives. DiskCacheStrategy.ALL keeps both
        // the fetched data and the decoded result on disk.
        RequestOptions options = new RequestOptions().placeholder(R.color.color_666666)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Glide cancels the earlier request on a reused ImageView, so a recycled cell does not
        // keep the previous entry's picture.
        Glide.with(context).load(model.getPicUrl()).apply(options).into(holder.iv);
        return view;
    }

    class ViewHolder {
        ImageView iv;
        TextView title;
    }
}

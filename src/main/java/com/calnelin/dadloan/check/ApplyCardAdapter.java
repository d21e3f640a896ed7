/*
 * ListView adapter over theme items that inflates item_apply_card rows and reuses them through a
 * ViewHolder kept in each row's tag. Each row shows title, summary and a picture loaded by Glide.
 * With type 1 the "hot" label row is always hidden. Any other type shows labels taken from extend1
 * when it is present. CheckingFragment creates this adapter with type 0.
 */
package com.calnelin.dadloan.check;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.calnelin.dadloan.R;

import java.util.List;

public class ApplyCardAdapter extends BaseAdapter {
    private Context context;
    /**
     * The list is kept by reference, not copied, and its size is the row count.
     */
    private List<StrategyInfo.ThemeListBean> list;
    private LayoutInflater inflater;
    /**
     * Only the value 1 matters: it hides the hot labels on every row.
     */
    private int type;

    public ApplyCardAdapter(Context context, List<StrategyInfo.ThemeListBean> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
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
        // Position serves as the id, so ids are stable only while the list order is unchanged.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null){
            // A row is inflated only when ListView has no recycled view to hand over; later calls
            // reuse it.
            view = inflater.inflate(R.layout.item_apply_card, null);
            ViewHolder holder = new ViewHolder();
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.content = (TextView) view.findViewById(R.id.content);
            holder.iv = (ImageView) view.findViewById(R.id.iv);
            holder.hot = (LinearLayout) view.findViewById(R.id.hot);
            holder.hotOne = (TextView) view.findViewById(R.id.hot_one);
            holder.hotTwo = (TextView) view.findViewById(R.id.hot_two);
            // Storing the holder in the tag lets recycled rows skip the findViewById lookups.
            view.setTag(holder);
        }

        // This reads the holder the same way for fresh and recycled rows, so the binding below
        // serves both.
        ViewHolder holder = (ViewHolder) view.getTag();
        StrategyInfo.ThemeListBean model = list.get(i);
        holder.title.setText(model.getTitle());
        holder.content.setText(model.getSummary());
        holder.title.setText(model.getTitle());

        // A grey colour shows while the picture loads, and DiskCacheStrategy.ALL keeps both the
        // source and the resized image on disk for reuse.
        RequestOptions options = new RequestOptions().placeholder(R.color.color_666666)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(model.getPicUrl()).apply(options).into(holder.iv);
        // Every branch sets visibility explicitly because a recycled row keeps whatever visibility
        // its previous item left.
        if (type == 1){
            holder.hot.setVisibility(View.GONE);
        } else {
            if (model.getExtend1() != null && !model.getExtend1().isEmpty()){
                holder.hot.setVisibility(View.VISIBLE);
                // extend1 is read as two labels split on '|', for example "A|B" gives "A" and "B";
                // a value without '|' gives one label and an empty second one.
                String[] hot = model.getExtend1().split("\\|");
                holder.hotOne.setText(hot[0]);
                holder.hotTwo.setText(hot.length > 1 ? hot[1] : "");
            } else {
                holder.hot.setVisibility(View.GONE);
            }
        }

        return view;
    }

    class ViewHolder{
        TextView title;
        TextView content;
        ImageView iv;
        LinearLayout hot;
        TextView hotOne, hotTwo;
    }
}

package com.luck.easyrecyclerview.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for the unserved EasyRecyclerView library's list adapter: a list of items plus one
 * footer row after them (shown only when there are items). The footer is the "more" view, whose
 * binding asks the host for the next page once per data change, or the "no more" view after
 * stopMore(). Footer views are the layouts the host passes in; rows report taps by data position.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int TYPE_FOOTER = -1001;

    private final Context context;
    private final List<T> objects = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View moreView;
    private View noMoreView;
    private OnLoadMoreListener onLoadMoreListener;
    private OnItemClickListener onItemClickListener;
    /** stopMore() was called and no page has been added since. */
    private boolean noMore;
    /** onLoadMore() was asked for and no page, pause or stop has come back yet. */
    private boolean loading;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public RecyclerArrayAdapter(Context context) {
        this.context = context;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public View setMore(int res, OnLoadMoreListener listener) {
        moreView = inflate(res);
        onLoadMoreListener = listener;
        noMore = false;
        loading = false;
        notifyDataSetChanged();
        return moreView;
    }

    /** The view returned by the latest call is the one shown after stopMore(). */
    public View setNoMore(int res) {
        noMoreView = inflate(res);
        notifyDataSetChanged();
        return noMoreView;
    }

    /** Shows the "no more" footer; onLoadMore is not called again until a page is added. */
    public void stopMore() {
        noMore = true;
        loading = false;
        notifyDataSetChanged();
    }

    /** Leaves the "more" footer in place; its next binding asks for the page again. */
    public void pauseMore() {
        loading = false;
    }

    public void addAll(Collection<? extends T> collection) {
        if (collection == null) {
            return;
        }
        objects.addAll(collection);
        if (!collection.isEmpty()) {
            noMore = false;
        }
        loading = false;
        notifyDataSetChanged();
    }

    public void clear() {
        objects.clear();
        loading = false;
        notifyDataSetChanged();
    }

    public int getPosition(T item) {
        return objects.indexOf(item);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    private View inflate(int res) {
        return LayoutInflater.from(context).inflate(res, new FrameLayout(context), false);
    }

    private View footerView() {
        return noMore ? noMoreView : moreView;
    }

    private boolean hasFooter() {
        return !objects.isEmpty() && footerView() != null;
    }

    @Override
    public int getItemCount() {
        return objects.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < objects.size() ? 0 : TYPE_FOOTER;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            FrameLayout container = new FrameLayout(parent.getContext());
            container.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new BaseViewHolder<Object>(container);
        }
        return OnCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        if (position >= objects.size()) {
            bindFooter((FrameLayout) holder.itemView);
            return;
        }
        holder.setData(objects.get(position), position);
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int p = holder.getAdapterPosition();
                if (onItemClickListener != null && p != RecyclerView.NO_POSITION && p < objects.size()) {
                    onItemClickListener.onItemClick(p, v);
                }
            });
        }
    }

    private void bindFooter(FrameLayout container) {
        View footer = footerView();
        if (footer.getParent() != container) {
            if (footer.getParent() != null) {
                ((ViewGroup) footer.getParent()).removeView(footer);
            }
            container.removeAllViews();
            container.addView(footer);
        }
        if (!noMore && !loading && onLoadMoreListener != null) {
            loading = true;
            // Posted: the host may call stopMore()/pauseMore() at once, which must not happen
            // while the RecyclerView is laying out.
            handler.post(() -> {
                if (loading && !noMore) {
                    onLoadMoreListener.onLoadMore();
                }
            });
        }
    }
}

package com.luck.easyrecyclerview.sideslip;

import android.support.v7.widget.RecyclerView;

/**
 * Receives state changes of the row being swiped or dragged. actionState is one of the three
 * constants below, and viewHolder may be null once the row is released.
 */
public interface OnItemStateChangedListener {

    /** 初始状态。 */
    int ACTION_STATE_IDLE = 0;

    /** 处于侧滑状态。 */
    int ACTION_STATE_SWIPE = 1;

    /** 处于拖拽状态。 */
    int ACTION_STATE_DRAG = 2;

    /**
     * Called when the <code>ViewHolder</code> swiped or dragged by the ItemTouchHelper changes state.
     *
     * @param viewHolder    The new ViewHolder that is being swiped or dragged.
     *                      Might be <code>null</code> if it is cleared.
     * @param actionState   One of {@link #ACTION_STATE_IDLE}, {@link #ACTION_STATE_SWIPE},
     *                      {@link #ACTION_STATE_DRAG}.
     */
    void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState);

}

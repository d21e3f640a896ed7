/*
 * A ViewFlipper that turns each bulletin into one TextView and cycles through them. The
 * constructor fixes the interval and fade animations. startWithList rebuilds the children from
 * scratch, so calling it again replaces the bulletins rather than appending to them.
 */
package com.calnelin.dadloan.custom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.calnelin.dadloan.R;
import com.calnelin.dadloan.mvp.account.entity.ProductList;

import java.util.List;

/**
 * 公告轮播: one line per bulletin (title, summary and time, empty parts left out), switching to
 * the next every 3 seconds when there is more than one.
 */
public class MarqueeView extends ViewFlipper {

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(context, android.R.anim.fade_in);
        setOutAnimation(context, android.R.anim.fade_out);
    }

    /**
     * Replaces the shown bulletins with the given list.
     */
    public void startWithList(List<ProductList.BullentinBean> list) {
        // Flipping stops before the children are removed, so the timer never advances while the
        // list is being rebuilt.
        stopFlipping();
        removeAllViews();
        // The list must not be null. An empty list leaves the flipper with no children.
        for (ProductList.BullentinBean bean : list) {
            StringBuilder text = new StringBuilder();
            // Null or empty parts are skipped and the rest are joined with two spaces; e.g. title
            // "A", empty summary and time "B" give "A  B".
            for (String part : new String[]{bean.getTitle(), bean.getSummary(), bean.getCreateTime()}) {
                if (!TextUtils.isEmpty(part)) {
                    text.append(text.length() == 0 ? "" : "  ").append(part);
                }
            }
            TextView textView = new TextView(getContext());
            textView.setText(text);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setTextColor(getResources().getColor(R.color.color_666666));
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // A single bulletin stays still, since there is nothing to flip to.
        if (list.size() > 1) {
            startFlipping();
        }
    }
}

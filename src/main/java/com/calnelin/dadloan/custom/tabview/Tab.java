package com.calnelin.dadloan.custom.tabview;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnelin.dadloan.R;

/**
 * One cell of the bottom tab bar: an icon over a label. A tap hands the tab to the listener, which
 * decides what the selection means; setChecked only changes the look.
 */
public class Tab extends LinearLayout {
    private int index;
    private int iconRes;
    private int selectedIconRes;
    private ImageView ivIcon;
    private TextView tvText;

    public Tab(Context context, int index, String text, int iconRes, int selectedIconRes, final OnTabSelectedListener listener) {
        super(context);
        this.index = index;
        this.iconRes = iconRes;
        this.selectedIconRes = selectedIconRes;
        LayoutInflater.from(context).inflate(R.layout.item_tab, this, true);
        setOrientation(VERTICAL);
        ivIcon = (ImageView) findViewById(R.id.tab_icon);
        tvText = (TextView) findViewById(R.id.tab_text);
        tvText.setText(text);
        setChecked(false);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTabSelected(Tab.this);
            }
        });
    }

    /**
     * Position of this tab, the same index the adapter's arrays use.
     */
    public int getIndex() {
        return index;
    }

    public void setChecked(boolean checked) {
        ivIcon.setImageResource(checked ? selectedIconRes : iconRes);
        tvText.setTextColor(Color.parseColor(checked ? "#2D8CF0" : "#666666"));
    }
}

/*
 * Bottom popup for choosing a repayment cycle. The constructor inflates the layout, binds the
 * ListView, fills it with eight fixed labels through PeriodAdapter, and installs an item listener.
 * A tap copies the chosen label into the caller's TextView, turns the row position into a month
 * count for AddDetailActivity.setRepaymentCycle, and dismisses the popup.
 */
package com.calnelin.dadloan.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnelin.dadloan.R;
import com.calnelin.dadloan.adapter.PeriodAdapter;
import com.calnelin.dadloan.ui.tallybook.AddDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择还款周期的popupwindows
 */

public class ChoosePeriodTimesPopupWindow extends BasePopupWindow {

    private View conentView;
    @BindView(R.id.list_view)
    ListView listView;
    private PeriodAdapter adapter;
    /**
     * The capacity of 8 matches the eight labels added in the constructor. The switch below
     * depends on this list order, so the two must change together.
     */
    private List<String> list = new ArrayList<>(8);

    public ChoosePeriodTimesPopupWindow(Context context, TextView textView, AddDetailActivity activity) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.pop_choose_priod_time, null);
        // 设置PopupWindow的View
        this.setContentView(conentView);
        // 设置PopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        //刷新状态
        this.update();
        //实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(112347);
        //设置PopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //设置PopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.popuwindow_bottom_anim_style);
        ButterKnife.bind(this, conentView);
        // Row 0 means a single repayment. Rows 1 to 5 mean every 1 to 5 months, row 6 means every
        // half year, and row 7 means yearly.
        list.add("仅一次");
        list.add("每1个月");
        list.add("每2个月");
        list.add("每3个月");
        list.add("每4个月");
        list.add("每5个月");
        list.add("每半年");
        list.add("每年");
        adapter = new PeriodAdapter(context, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                textView.setText(list.get(i));
                // Positions map to months as follows: 0 gives -1 for the one-off case, 1 to 5 pass
                // through unchanged, 6 gives 6 and 7 gives 12. For example, tapping the yearly row
                // (i = 7) calls setRepaymentCycle(12). Any other index would set only the text and
                // send no cycle.
                switch (i) {
                    case 0:
                        activity.setRepaymentCycle(-1);
                        break;
                    case 1:
                        activity.setRepaymentCycle(1);
                        break;
                    case 2:
                        activity.setRepaymentCycle(2);
                        break;
                    case 3:
                        activity.setRepaymentCycle(3);
                        break;
                    case 4:
                        activity.setRepaymentCycle(4);
                        break;
                    case 5:
                        activity.setRepaymentCycle(5);
                        break;
                    case 7:
                        activity.setRepaymentCycle(12);
                        break;
                    case 6:
                        activity.setRepaymentCycle(6);
                        break;
                }
                dismiss();
            }
        });
    }

    /**
     * Closes the popup without touching the TextView or the activity's cycle.
     */
    @OnClick(R.id.cancel)
    public void onViewClicked() {
        this.dismiss();
    }
}

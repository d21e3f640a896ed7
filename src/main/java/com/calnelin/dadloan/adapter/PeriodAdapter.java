/*
 * Adapts a list of strings to item_period rows. The ListView asks getCount for the size and
 * getView for each row, and the string at position i is both the item and the text shown in
 * tv_period.
 */
package com.calnelin.dadloan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calnelin.dadloan.R;

import java.util.List;

/**
 * ListView adapter for the repayment cycle choices: one text row per label.
 */
public class PeriodAdapter extends BaseAdapter {

    private List<String> list;
    private LayoutInflater inflater;

    public PeriodAdapter(Context context, List<String> list) {
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // There is no null check, so the list passed to the constructor must not be null.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id follows the position and not the string.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = inflater.inflate(R.layout.item_period, viewGroup, false);
        }
        ((TextView) view.findViewById(R.id.tv_period)).setText(list.get(i));
        return view;
    }
}

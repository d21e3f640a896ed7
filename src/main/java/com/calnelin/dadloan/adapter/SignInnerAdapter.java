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
 * Inner list of one sign-in record group: one text row per sign-in date.
 */
public class SignInnerAdapter extends BaseAdapter {

    private List<String> contents;
    private LayoutInflater inflater;

    public SignInnerAdapter(List<String> contents, Context context) {
        this.contents = contents;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return contents.size();
    }

    @Override
    public Object getItem(int i) {
        return contents.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = inflater.inflate(R.layout.item_sign_inner, viewGroup, false);
        }
        ((TextView) view.findViewById(R.id.tv_sign_date)).setText(contents.get(i));
        return view;
    }
}

package com.calnelin.dadloan.adapter;

import android.content.Context;

import java.util.List;

/**
 * Inner list of one sign-in record group: one text row per sign-in date, as PeriodAdapter's rows.
 */
public class SignInnerAdapter extends PeriodAdapter {

    public SignInnerAdapter(List<String> contents, Context context) {
        super(context, contents);
    }
}

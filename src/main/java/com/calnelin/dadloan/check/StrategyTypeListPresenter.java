/*
 * Sends one GET for the strategy category list through OkHttpUtils, passing the stored activity as
 * both the first and the last argument.
 */
package com.calnelin.dadloan.check;

public class StrategyTypeListPresenter implements IStrategyType {
    private ApplyCardActivity activity;

    public StrategyTypeListPresenter(ApplyCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getStrategyTypeList() {
        OkHttpUtils.okGet(activity, "https://cc-api.sample-lender.example/1.0/contentv2/StrategyCategorys", activity);
    }
}

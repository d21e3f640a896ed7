/*
 * Requests one page of a category's strategy items for ApplyCardFragment. It passes pageIndex and
 * CategoryId to OkHttpUtils, and the reply returns to the fragment's onSucceed.
 */
package com.calnelin.dadloan.check;

import java.util.LinkedHashMap;

public class StrategyListPresenter implements IStrategyList {
    private ApplyCardFragment fragment;

    public StrategyListPresenter(ApplyCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getStrategyList(int pageIndex, int categoryId) {
        // LinkedHashMap keeps insertion order, so pageIndex always comes before CategoryId in the
        // parameters.
        LinkedHashMap<String, Integer> param = new LinkedHashMap<>(2);
        param.put("pageIndex", pageIndex);
        param.put("CategoryId", categoryId);
        OkHttpUtils.okGet(fragment, "https://api.loanapp.example/1.0/contentv2/StrategyCategoryInfoList", param, fragment.getActivity());
    }
}

/*
 * Sends the home-page strategy request for CheckingFragment. It passes the fragment, which is an
 * OkHttpCallBack, together with its activity to OkHttpUtils.
 */
package com.calnelin.dadloan.check;

public class CheckingPresenter implements IChecking {
    private CheckingFragment fragment;

    public CheckingPresenter(CheckingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getStrategy() {
        String url = "https://api.loanapp.example/1.0/contentv2/StrategyHomePageInfo";
        OkHttpUtils.okGet(fragment, url, fragment.getActivity());
    }
}

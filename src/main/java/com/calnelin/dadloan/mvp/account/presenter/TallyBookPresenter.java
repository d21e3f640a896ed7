/*
 * Loads a page of cashbook entries, filtered by status, for a BookItemFragment. getTallyList sends
 * sessionId, status and pageIndex with cache-first-then-network mode. It forwards the raw response
 * text and the request URL to fragment.onSucceed on the UI thread, or calls fragment.onFailed on
 * error. No parsing happens here; the fragment receives the body as a string. Both callbacks are
 * skipped when the fragment has no activity.
 */
package com.calnelin.dadloan.mvp.account.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.calnelin.dadloan.fragment.BookItemFragment;
import com.calnelin.dadloan.mvp.account.model.TallyBookModel;

import okhttp3.Call;
import okhttp3.Response;

public class TallyBookPresenter implements TallyBookModel {
    /**
     * The fragment's activity is used both as the attachment check and as the way to reach the UI
     * thread.
     */
    private BookItemFragment fragment;

    public TallyBookPresenter(BookItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getTallyList(String sessionId, int pageIndex, int status) {
        HttpParams params = new HttpParams();
        params.put("sessionId", sessionId);
        params.put("status", status);
        params.put("pageIndex", pageIndex);
        // Cache-then-network means onSucceed can reach the fragment twice for one call: first from
        // cache, then from the network.
        OkGo.<String>get("https://service.lender.example/1.0/cashbook/Cashbooks")
                .tag(this)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(final String s, Call call, Response response) {
                        // A reply that comes after the fragment is detached is dropped.
                        if (fragment.getActivity() == null) {
                            return;
                        }
                        // s is declared final so the Runnable can capture it. runOnUiThread runs
                        // the Runnable at once if already on the main thread, or posts it
                        // otherwise.
                        fragment.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The request URL is passed along with the raw body, and the
                                // fragment does any parsing itself.
                                fragment.onSucceed("https://service.lender.example/1.0/cashbook/Cashbooks", s);
                            }
                        });
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // The error path uses the same activity check, so onFailed is skipped once
                        // the fragment has no activity.
                        if (fragment.getActivity() == null) {
                            return;
                        }
                        fragment.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                fragment.onFailed();
                            }
                        });

                    }
                });
    }
}

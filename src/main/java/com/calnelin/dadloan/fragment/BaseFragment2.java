/*
 * Base fragment for subclasses that supply a layout id. onCreateView inflates the layout, binds
 * ButterKnife views to the subclass and calls initView with the root. onViewCreated then creates
 * the shared SVProgressHUD and calls initData. So bound views are ready in initView, and pd is
 * ready from initData on. The class also offers progress show/hide helpers and a login check based
 * on the stored session id.
 */
package com.calnelin.dadloan.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calnelin.dadloan.custom.SVProgressHUD;
import com.calnelin.dadloan.utils.SharedPrefsUtil;

public abstract  class   BaseFragment2 extends Fragment {
    private View contentView;
    public SVProgressHUD pd;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A layout id of 0 skips inflation, binding and initView and returns the superclass
        // result. unbinder then stays null, which onDestroyView checks for.
        if (getLayoutResId() != 0) {
            contentView = inflater.inflate(getLayoutResId(), container, false);
            unbinder = ButterKnife.bind(this, contentView);
            initView(contentView);
            return contentView;
        } else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pd = new SVProgressHUD(getActivity());
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    protected abstract int  getLayoutResId();
    protected abstract void initView(View view);
    protected abstract void initData();

    protected void showProgressDialog(String msg) {
        // pd is created in onViewCreated, so it is still null if this is called earlier.
        pd.showWithStatus(msg);
    }

    protected void hideShowProgress() {
        // Safe to call repeatedly: it does nothing if the HUD was never created or is not showing.
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }

    protected boolean isCheckedLogin() {
        // Counts as logged in exactly when the stored SessionId is neither null nor empty.
        String sessionId = SharedPrefsUtil.getValue("SessionId", "");

        if (null == sessionId || TextUtils.isEmpty(sessionId + "")) {
            return false;
        } else {
            return true;
        }

    }
}

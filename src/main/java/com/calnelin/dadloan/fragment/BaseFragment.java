package com.calnelin.dadloan.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

import com.calnelin.dadloan.custom.SVProgressHUD;
import com.calnelin.dadloan.utils.SharedPrefsUtil;

/**
 * Base of the fragments that build their own view in onCreateView. mContext is the host activity,
 * set in onAttach, so it and the progress HUD can be used inside onCreateView.
 */
public class BaseFragment extends Fragment {
    /**
     * Two clicks closer than this (ms) count as a double click.
     */
    private static final long MIN_CLICK_INTERVAL = 500;
    protected Context mContext;
    private SVProgressHUD pd;
    private long lastClickTime = -1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = getActivity();
    }

    protected void startAct(Class<?> clz) {
        startActivity(new Intent(mContext, clz));
    }

    /**
     * The bundle's entries become the intent's top-level extras.
     */
    protected void startAct(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(mContext, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    protected void showProgressDialog(String msg) {
        if (pd == null) {
            pd = new SVProgressHUD(mContext);
        }
        pd.showWithStatus(msg);
    }

    protected void hideShowProgress() {
        // Safe before any HUD was made and when nothing is shown.
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }

    /**
     * An empty or missing SessionId means the user is logged out.
     */
    protected boolean isCheckedLogin() {
        String sessionId = SharedPrefsUtil.getValue("SessionId", "");
        return !TextUtils.isEmpty(sessionId);
    }

    /**
     * 网络是否连接
     */
    protected boolean isNetworkConnected() {
        boolean netState = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null && ni.isConnectedOrConnecting()) {
                netState = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return netState;
    }

    /**
     * True when the previous accepted click was less than MIN_CLICK_INTERVAL ago; only accepted
     * clicks restart the interval.
     */
    protected boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime >= 0 && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}

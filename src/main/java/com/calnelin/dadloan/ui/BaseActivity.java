package com.calnelin.dadloan.ui;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.calnelin.dadloan.R;
import com.calnelin.dadloan.custom.SVProgressHUD;
import com.calnelin.dadloan.utils.SharedPrefsUtil;

/**
 * Base of the app's activities: the common title bar (layout_title_bar: left_back, tv_title,
 * right_title) set up by the setContentView overloads, a progress HUD, toasts and small helpers.
 */
public class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    /**
     * The title bar's right text, looked up by setContentView(layout, title, [rightTitle,] flag);
     * null when the layout has none.
     */
    protected TextView right_title;
    private SVProgressHUD pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set only after super.onCreate; subclasses must not use mContext before calling super.
        mContext = this;
    }

    /**
     * Sets the layout and its title bar: title into tv_title, left_back closes the screen through
     * backClick. The flag is taken for the callers' sake and changes nothing.
     */
    public void setContentView(int layoutResID, String title, int flag) {
        // The layout goes in first so the lookups below search it; each is null-checked because
        // layouts may leave out any part of the title bar.
        setContentView(layoutResID);
        TextView tvTitle = findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
        View leftBack = findViewById(R.id.left_back);
        if (leftBack != null) {
            leftBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    backClick();
                }
            });
        }
        // Reassigned on every call, so it is null after a layout without right_title.
        right_title = findViewById(R.id.right_title);
    }

    /**
     * As the three-argument form, and also puts rightTitle into right_title.
     */
    public void setContentView(int layoutResID, String title, String rightTitle, int flag) {
        // Must come first: it is what assigns right_title.
        setContentView(layoutResID, title, flag);
        if (right_title != null) {
            right_title.setText(rightTitle);
        }
    }

    /**
     * left_back and CarLoanActivity go through this, so overriding it changes their back behaviour
     * too.
     */
    public void backClick() {
        finish();
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showProgressDialog(String msg) {
        // One HUD per activity, made on first use and reused afterwards.
        if (pd == null) {
            pd = new SVProgressHUD(this);
        }
        pd.showWithStatus(msg);
    }

    public void hideShowProgress() {
        // Safe before any HUD was made and when nothing is shown.
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }

    public void startAct(Class<?> clz) {
        startActivity(new Intent(this, clz));
    }

    /**
     * The bundle's entries become the intent's top-level extras.
     */
    public void startAct(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * An empty or missing SessionId means the user is logged out.
     */
    public boolean isCheckedLogin() {
        // The "" default makes a never-stored SessionId count as logged out.
        String sessionId = SharedPrefsUtil.getValue("SessionId", "");
        return !TextUtils.isEmpty(sessionId);
    }

    /**
     * 网络是否连接
     */
    public boolean isNetworkConnected() {
        boolean netState = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            // A connection still being set up counts as connected; any exception, such as a
            // missing service, counts as not connected.
            if (ni != null && ni.isConnectedOrConnecting()) {
                netState = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return netState;
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}

package com.calnelin.dadloan.custom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.calnelin.dadloan.R;

/**
 * 加载提示框: a spinner with a status text in the middle of the screen. Back and outside touches
 * do not close it; the owner calls dismiss().
 */
public class SVProgressHUD extends Dialog {

    private final View content;
    private final TextView tvMsg;

    public SVProgressHUD(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_svprogresshud);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
        content = findViewById(R.id.sv_content);
        tvMsg = findViewById(R.id.tv_msg);
    }

    /**
     * Shows the HUD with the given text, or updates the text when it is already showing.
     */
    public void showWithStatus(String status) {
        tvMsg.setText(status);
        if (!isShowing()) {
            show();
            content.startAnimation(AnimationUtils.loadAnimation(getContext(),
                    SVProgressHUDAnimateUtil.getAnimationResource(Gravity.CENTER, true)));
        }
    }
}

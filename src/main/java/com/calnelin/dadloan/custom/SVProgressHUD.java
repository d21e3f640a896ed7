package com.calnelin.dadloan.custom;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.calnelin.dadloan.R;

/**
 * 加载提示框: the ShowProgressDialog's spinner and text, faded in at the centre of the screen.
 */
public class SVProgressHUD extends ShowProgressDialog {

    public SVProgressHUD(Context context) {
        super(context);
    }

    /**
     * Shows the HUD with the given text, or updates the text when it is already showing.
     */
    public void showWithStatus(String status) {
        setContent(status);
        if (!isShowing()) {
            show();
            ((View) findViewById(R.id.tvcontent).getParent()).startAnimation(AnimationUtils.loadAnimation(getContext(),
                    SVProgressHUDAnimateUtil.getAnimationResource(Gravity.CENTER, true)));
        }
    }
}

/*
 * Maps a gravity and an in/out flag to an animation resource for showing or hiding the progress
 * HUD: top and bottom slide, and center fades.
 */
package com.calnelin.dadloan.custom;

import android.view.Gravity;

import com.calnelin.dadloan.R;

/**
 *	Animate Util 
 */
public class SVProgressHUDAnimateUtil {

	
	private static final int INVALID = -1;
	
    static int getAnimationResource(int gravity, boolean in) {
        // Only exact TOP, CENTER or BOTTOM values match, so a combined flag such as TOP with a
        // horizontal gravity returns INVALID (-1).
        int animResId = INVALID;

        switch (gravity) {
            case Gravity.TOP:
                animResId = in ? R.anim.svslide_in_top : R.anim.svslide_out_top;
                break;

            case Gravity.CENTER:
                animResId = in ? R.anim.svfade_in_center : R.anim.svfade_out_center;
                break;

            case Gravity.BOTTOM:
                animResId = in ? R.anim.svslide_in_bottom : R.anim.svslide_out_bottom;
                break;
        }

        return animResId;
    }
	
	
}

package com.calnelin.dadloan.popupwindow;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * Common parent of the app's popup windows; subclasses set content, size and style themselves.
 */
public class BasePopupWindow extends PopupWindow {

    /**
     * Only the context constructor is offered, so subclasses must pass one up.
     */
    public BasePopupWindow(Context context) {
        super(context);
    }
}

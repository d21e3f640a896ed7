/*
 * Binds the WebView with id hide_web into a HideActivity's webView field, searching under the
 * window's decor view unless another root is given, and clears that field in unbind(). A missing
 * or mistyped view fails at binding time, and a second unbind() throws IllegalStateException.
 */
package com.calnelin.dadloan.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelin.dadloan.R;

public class HideActivity_ViewBinding implements Unbinder {
  private HideActivity target;

  @UiThread
  public HideActivity_ViewBinding(HideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HideActivity_ViewBinding(HideActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.hide_web, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}

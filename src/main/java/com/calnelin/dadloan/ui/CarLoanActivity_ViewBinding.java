/*
 * Binds the views of a CarLoanActivity layout to its fields and wires the back button's click to
 * target.onViewClicked(); unbind() undoes both. The constructor looks each view up under source
 * and fails at once if a required view is missing or of the wrong type. It keeps the back button
 * in view2131689481 so that unbind() can detach its listener later. unbind() may run once only; a
 * second call throws.
 */
package com.calnelin.dadloan.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelin.dadloan.R;

public class CarLoanActivity_ViewBinding implements Unbinder {
  private CarLoanActivity target;

  private View view2131689481;

  @UiThread
  public CarLoanActivity_ViewBinding(CarLoanActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarLoanActivity_ViewBinding(final CarLoanActivity target, View source) {
    this.target = target;

    View view;
    target.downPayment = Utils.findRequiredViewAsType(source, R.id.down_payment, "field 'downPayment'", TextView.class);
    target.yue = Utils.findRequiredViewAsType(source, R.id.yue, "field 'yue'", TextView.class);
    target.lx = Utils.findRequiredViewAsType(source, R.id.lx, "field 'lx'", TextView.class);
    target.bx = Utils.findRequiredViewAsType(source, R.id.bx, "field 'bx'", TextView.class);
    target.je = Utils.findRequiredViewAsType(source, R.id.je, "field 'je'", TextView.class);
    target.qx = Utils.findRequiredViewAsType(source, R.id.qx, "field 'qx'", TextView.class);
    // The back button is found as a plain View first so the same reference can be cast into
    // leftBack and also given the click listener.
    view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'onViewClicked'");
    target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", ImageButton.class);
    view2131689481 = view;
    // Debounced so that a rapid second tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarLoanActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.downPayment = null;
    target.yue = null;
    target.lx = null;
    target.bx = null;
    target.je = null;
    target.qx = null;
    target.leftBack = null;
    target.tvTitle = null;
    target.rightTitle = null;

    // Removing the listener drops the anonymous listener's reference to target, so the view no
    // longer holds the activity.
    view2131689481.setOnClickListener(null);
    view2131689481 = null;
  }
}

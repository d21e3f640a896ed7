package com.calnelin.dadloan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelin.dadloan.R;

/**
 * Binds TaxThreeFragment's fields and click handler to the source layout, and releases them on
 * unbind.
 */
public class TaxThreeFragment_ViewBinding implements Unbinder {
  private TaxThreeFragment target;

  private View view2131689843;

  @UiThread
  public TaxThreeFragment_ViewBinding(final TaxThreeFragment target, View source) {
    this.target = target;

    View view;
    target.srLx = Utils.findRequiredViewAsType(source, R.id.sr_lx, "field 'srLx'", EditText.class);
    target.sre = Utils.findRequiredViewAsType(source, R.id.sre, "field 'sre'", EditText.class);
    target.js = Utils.findRequiredViewAsType(source, R.id.js, "field 'js'", TextView.class);
    target.dsJe = Utils.findRequiredViewAsType(source, R.id.ds_je, "field 'dsJe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
    view2131689843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaxThreeFragment target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srLx = null;
    target.sre = null;
    target.js = null;
    target.dsJe = null;

    // Dropping the listener breaks the view's reference to the fragment after the view is gone.
    view2131689843.setOnClickListener(null);
    view2131689843 = null;
  }
}

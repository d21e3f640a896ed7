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
 * Binds TaxTwoFragment's fields and click handler to the source layout, and releases them on
 * unbind.
 */
public class TaxTwoFragment_ViewBinding implements Unbinder {
  private TaxTwoFragment target;

  private View view2131689843;

  @UiThread
  public TaxTwoFragment_ViewBinding(final TaxTwoFragment target, View source) {
    this.target = target;

    View view;
    target.sqYx = Utils.findRequiredViewAsType(source, R.id.sq_yx, "field 'sqYx'", EditText.class);
    target.nzj = Utils.findRequiredViewAsType(source, R.id.nzj, "field 'nzj'", EditText.class);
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
    TaxTwoFragment target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sqYx = null;
    target.nzj = null;
    target.js = null;
    target.dsJe = null;

    // Dropping the listener breaks the view's reference to the fragment after the view is gone.
    view2131689843.setOnClickListener(null);
    view2131689843 = null;
  }
}

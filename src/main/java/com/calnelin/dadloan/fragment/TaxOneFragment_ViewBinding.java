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
 * Binds TaxOneFragment's fields and click handler to views found in the source layout, and
 * releases them on unbind.
 */
public class TaxOneFragment_ViewBinding implements Unbinder {
  private TaxOneFragment target;

  private View view2131689843;

  @UiThread
  public TaxOneFragment_ViewBinding(final TaxOneFragment target, View source) {
    this.target = target;

    View view;
    target.sre = Utils.findRequiredViewAsType(source, R.id.sre, "field 'sre'", EditText.class);
    target.wxYj = Utils.findRequiredViewAsType(source, R.id.wx_yj, "field 'wxYj'", EditText.class);
    target.wxJn = Utils.findRequiredViewAsType(source, R.id.wx_jn, "field 'wxJn'", TextView.class);
    target.ns = Utils.findRequiredViewAsType(source, R.id.ns, "field 'ns'", TextView.class);
    target.dsGz = Utils.findRequiredViewAsType(source, R.id.ds_gz, "field 'dsGz'", TextView.class);
    // The click listener calls onViewClicked through a debouncing wrapper, so rapid repeated taps
    // fire only once.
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
    TaxOneFragment target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sre = null;
    target.wxYj = null;
    target.wxJn = null;
    target.ns = null;
    target.dsGz = null;

    // The listener is removed from the view itself so the view no longer holds a reference back to
    // the fragment.
    view2131689843.setOnClickListener(null);
    view2131689843 = null;
  }
}

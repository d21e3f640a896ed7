package com.calnelin.dadloan.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.luck.easyrecyclerview.EasyRecyclerView;
import com.calnelin.dadloan.R;

/**
 * ButterKnife binding for NewArrivalActivity: finds the two views and forwards back-button clicks
 * to onViewClicked.
 */
public class NewArrivalActivity_ViewBinding implements Unbinder {
  private NewArrivalActivity target;

  /**
   * Holds the back button so unbind can remove its click listener.
   */
  private View view2131689481;

  @UiThread
  public NewArrivalActivity_ViewBinding(NewArrivalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewArrivalActivity_ViewBinding(final NewArrivalActivity target, View source) {
    this.target = target;

    View view;
    target.acaNewArrivalRecycle = Utils.findRequiredViewAsType(source, R.id.aca_new_arrival_recycle, "field 'acaNewArrivalRecycle'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'onViewClicked'");
    target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", ImageButton.class);
    view2131689481 = view;
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession, so a double
    // tap does not call finish twice.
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
    NewArrivalActivity target = this.target;
    // Unbinding twice is an error; clearing target first makes any second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.acaNewArrivalRecycle = null;
    target.leftBack = null;

    view2131689481.setOnClickListener(null);
    view2131689481 = null;
  }
}

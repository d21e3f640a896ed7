package com.calnelin.dadloan.ui.tallybook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelin.dadloan.R;

/**
 * Binds AddDetailActivity's views and click handlers, and releases them again in unbind(). Every
 * view is looked up as required, so a layout missing any of these ids fails during construction
 * rather than leaving a field null.
 */
public class AddDetailActivity_ViewBinding implements Unbinder {
  private AddDetailActivity target;

  private View bankNumView;
  private View borrowTimeView;
  private View refundDateView;
  private View remindTimeView;
  private View refundPeriodView;
  private View addView;
  private View accountTypeView;

  @UiThread
  public AddDetailActivity_ViewBinding(AddDetailActivity target) {
    // With no source view given, lookups run against the window's decor view, so setContentView
    // must already have been called on the target.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDetailActivity_ViewBinding(final AddDetailActivity target, View source) {
    this.target = target;

    View view;
    target.loanIv = Utils.findRequiredViewAsType(source, R.id.loan_iv, "field 'loanIv'", ImageView.class);
    target.loanName = Utils.findRequiredViewAsType(source, R.id.loan_name, "field 'loanName'", TextView.class);
    target.borrowMoney = Utils.findRequiredViewAsType(source, R.id.borrow_money, "field 'borrowMoney'", EditText.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", EditText.class);
    // A view that is both a field and a click source is found once and then cast. The cast fails
    // on a type mismatch, and the description text names both the field and the method in that
    // error.
    view = Utils.findRequiredView(source, R.id.bank_num, "field 'bankNum' and method 'onViewClicked'");
    target.bankNum = Utils.castView(view, R.id.bank_num, "field 'bankNum'", TextView.class);
    // Kept so unbind() can detach the listener even though the target's own field is cleared
    // first.
    bankNumView = view;
    // All seven clickable views route to the single onViewClicked, which must tell them apart by
    // view id. DebouncingOnClickListener drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.borrow_time, "field 'borrowTime' and method 'onViewClicked'");
    target.borrowTime = Utils.castView(view, R.id.borrow_time, "field 'borrowTime'", TextView.class);
    borrowTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refundMoney = Utils.findRequiredViewAsType(source, R.id.refund_money, "field 'refundMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.refund_date, "field 'refundDate' and method 'onViewClicked'");
    target.refundDate = Utils.castView(view, R.id.refund_date, "field 'refundDate'", TextView.class);
    refundDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.remind_time, "field 'remindTime' and method 'onViewClicked'");
    target.remindTime = Utils.castView(view, R.id.remind_time, "field 'remindTime'", TextView.class);
    remindTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.refund_period, "field 'refundPeriod' and method 'onViewClicked'");
    target.refundPeriod = Utils.castView(view, R.id.refund_period, "field 'refundPeriod'", TextView.class);
    refundPeriodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // periodLine, wxLine and cardLine are bound as plain View with no cast, so any view type with
    // these ids is accepted.
    target.periodLine = Utils.findRequiredView(source, R.id.period_line, "field 'periodLine'");
    target.refundPeriods = Utils.findRequiredViewAsType(source, R.id.refund_periods, "field 'refundPeriods'", EditText.class);
    target.periodLl = Utils.findRequiredViewAsType(source, R.id.period_ll, "field 'periodLl'", LinearLayout.class);
    target.loanNameEt = Utils.findRequiredViewAsType(source, R.id.loan_name_et, "field 'loanNameEt'", EditText.class);
    target.refundTv = Utils.findRequiredViewAsType(source, R.id.refund_tv, "field 'refundTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", Button.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wxLine = Utils.findRequiredView(source, R.id.wx_line, "field 'wxLine'");
    target.wxLl = Utils.findRequiredViewAsType(source, R.id.wx_ll, "field 'wxLl'", LinearLayout.class);
    target.cardLine = Utils.findRequiredView(source, R.id.card_line, "field 'cardLine'");
    target.cardLl = Utils.findRequiredViewAsType(source, R.id.card_ll, "field 'cardLl'", LinearLayout.class);
    target.wxAp = Utils.findRequiredViewAsType(source, R.id.wx_ap, "field 'wxAp'", TextView.class);
    target.accountNum = Utils.findRequiredViewAsType(source, R.id.account_num, "field 'accountNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.account_type, "field 'accountType' and method 'onViewClicked'");
    target.accountType = Utils.castView(view, R.id.account_type, "field 'accountType'", TextView.class);
    accountTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Runs at most once. A second call throws IllegalStateException because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field reset so that a failure below still leaves this binding marked as
    // unbound.
    this.target = null;

    target.loanIv = null;
    target.loanName = null;
    target.borrowMoney = null;
    target.userName = null;
    target.bankNum = null;
    target.borrowTime = null;
    target.refundMoney = null;
    target.refundDate = null;
    target.remindTime = null;
    target.remark = null;
    target.scrollView = null;
    target.refundPeriod = null;
    target.periodLine = null;
    target.refundPeriods = null;
    target.periodLl = null;
    target.loanNameEt = null;
    target.refundTv = null;
    target.add = null;
    target.wxLine = null;
    target.wxLl = null;
    target.cardLine = null;
    target.cardLl = null;
    target.wxAp = null;
    target.accountNum = null;
    target.accountType = null;

    // Listeners are removed through the views kept here, since the target's fields were nulled
    // above and no longer reach them.
    bankNumView.setOnClickListener(null);
    bankNumView = null;
    borrowTimeView.setOnClickListener(null);
    borrowTimeView = null;
    refundDateView.setOnClickListener(null);
    refundDateView = null;
    remindTimeView.setOnClickListener(null);
    remindTimeView = null;
    refundPeriodView.setOnClickListener(null);
    refundPeriodView = null;
    addView.setOnClickListener(null);
    addView = null;
    accountTypeView.setOnClickListener(null);
    accountTypeView = null;
  }
}

/*
 * Binds the amount and note fields and the two payment buttons, and routes clicks on both buttons
 * to onViewClicked. Each click listener is a DebouncingOnClickListener, which filters out rapid
 * repeated taps before calling the target. The button views are kept in their own fields so unbind
 * can detach the listeners. Lookups throw if an id is missing or has the wrong type.
 */
package com.lanvalor.nbunicomcitydistributiondriver.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.nbunicomcitydistributiondriver.R;

public class UserWithdrawlActivity_ViewBinding implements Unbinder {
  private UserWithdrawlActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View rbZfbView;

  private View rbWxView;

  @UiThread
  public UserWithdrawlActivity_ViewBinding(UserWithdrawlActivity target) {
    // Uses the activity's decor view as the root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserWithdrawlActivity_ViewBinding(final UserWithdrawlActivity target, View source) {
    this.target = target;

    View view;
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", EditText.class);
    target.txtNote = Utils.findRequiredViewAsType(source, R.id.txt_note, "field 'txtNote'", EditText.class);
    // findRequiredView is followed by castView because the untyped view is also needed to attach
    // the listener; the message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.rb_zfb, "field 'rbZfb' and method 'onViewClicked'");
    target.rbZfb = Utils.castView(view, R.id.rb_zfb, "field 'rbZfb'", TextView.class);
    rbZfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so onViewClicked can branch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_wx, "field 'rbWx' and method 'onViewClicked'");
    target.rbWx = Utils.castView(view, R.id.rb_wx, "field 'rbWx'", TextView.class);
    rbWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserWithdrawlActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPrice = null;
    target.txtNote = null;
    target.rbZfb = null;
    target.rbWx = null;

    // The listeners are removed so the views no longer reference this binding, and through it the
    // activity.
    rbZfbView.setOnClickListener(null);
    rbZfbView = null;
    rbWxView.setOnClickListener(null);
    rbWxView = null;
  }
}

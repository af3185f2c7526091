/*
 * Binds UserModNameActivity's name field and apply button from a root view and sends the button's
 * debounced clicks to the activity's onClick. unbind clears both fields and the listener. The
 * apply view is also kept here, so its listener can be detached after the activity field is
 * nulled.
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

public class UserModNameActivity_ViewBinding implements Unbinder {
  private UserModNameActivity target;

  private View tvApplyView;

  @UiThread
  public UserModNameActivity_ViewBinding(UserModNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserModNameActivity_ViewBinding(final UserModNameActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not an EditText, so the
    // layout must provide both ids.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'onClick'");
    target.tvApply = Utils.castView(view, R.id.tv_apply, "field 'tvApply'", TextView.class);
    tvApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserModNameActivity target = this.target;
    // A repeat unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.tvApply = null;

    tvApplyView.setOnClickListener(null);
    tvApplyView = null;
  }
}

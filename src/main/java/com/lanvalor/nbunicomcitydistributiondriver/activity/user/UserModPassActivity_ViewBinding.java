/*
 * Binds UserModPassActivity's three password fields and modify button from a root view and sends
 * the button's debounced clicks to the activity's onClick. unbind clears the four activity fields,
 * detaches the listener and throws if it is called a second time.
 */
package com.lanvalor.nbunicomcitydistributiondriver.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.nbunicomcitydistributiondriver.R;

public class UserModPassActivity_ViewBinding implements Unbinder {
  private UserModPassActivity target;

  private View btnModView;

  @UiThread
  public UserModPassActivity_ViewBinding(UserModPassActivity target) {
    // Using the decor view needs setContentView to have run first, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserModPassActivity_ViewBinding(final UserModPassActivity target, View source) {
    this.target = target;

    View view;
    target.old_pass = Utils.findRequiredViewAsType(source, R.id.old_pass, "field 'old_pass'", EditText.class);
    target.new_pass = Utils.findRequiredViewAsType(source, R.id.new_pass, "field 'new_pass'", EditText.class);
    target.again_pass = Utils.findRequiredViewAsType(source, R.id.again_pass, "field 'again_pass'", EditText.class);
    // The button is both a field and a click source, so it is looked up once, cast for the field
    // and also kept in btnModView.
    view = Utils.findRequiredView(source, R.id.btn_mod, "field 'btnMod' and method 'onClick'");
    target.btnMod = Utils.castView(view, R.id.btn_mod, "field 'btnMod'", Button.class);
    btnModView = view;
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
    UserModPassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.old_pass = null;
    target.new_pass = null;
    target.again_pass = null;
    target.btnMod = null;

    // btnModView holds the same view as target.btnMod, so the listener can still be removed after
    // the activity field is nulled.
    btnModView.setOnClickListener(null);
    btnModView = null;
  }
}

/*
 * Binds UserModInfoActivity's views from a root view, sends four clickable views to the activity's
 * single onClick handler, and undoes this in unbind. The constructor looks up each id with
 * Utils.findRequiredView, which throws if the id is absent. It stores the image and two text views
 * in the activity's fields and keeps its own references to the clicked views, so unbind can detach
 * their listeners. unbind works once per binding, because it clears target before anything else.
 */
package com.lanvalor.nbunicomcitydistributiondriver.activity.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.View.RoundImageView;

public class UserModInfoActivity_ViewBinding implements Unbinder {
  private UserModInfoActivity target;

  private View imgHeadView;

  private View btnView;

  private View llInfoView;

  private View modwordView;

  @UiThread
  public UserModInfoActivity_ViewBinding(UserModInfoActivity target) {
    // Binding against the window's decor view needs the activity's content to be set already, or
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserModInfoActivity_ViewBinding(final UserModInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onClick'");
    target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", RoundImageView.class);
    imgHeadView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.tel = Utils.findRequiredViewAsType(source, R.id.tel, "field 'tel'", TextView.class);
    // btn, LL_info and modword have no activity field; only their click is wired, and each view is
    // kept in this binding for unbind.
    view = Utils.findRequiredView(source, R.id.btn, "method 'onClick'");
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.LL_info, "method 'onClick'");
    llInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modword, "method 'onClick'");
    modwordView = view;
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
    UserModInfoActivity target = this.target;
    // Clearing target before the field resets makes a second unbind throw instead of repeating
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHead = null;
    target.username = null;
    target.tel = null;

    // Removing the listeners drops the anonymous listeners' hold on the activity, so these views
    // can no longer call onClick after unbind.
    imgHeadView.setOnClickListener(null);
    imgHeadView = null;
    btnView.setOnClickListener(null);
    btnView = null;
    llInfoView.setOnClickListener(null);
    llInfoView = null;
    modwordView.setOnClickListener(null);
    modwordView = null;
  }
}

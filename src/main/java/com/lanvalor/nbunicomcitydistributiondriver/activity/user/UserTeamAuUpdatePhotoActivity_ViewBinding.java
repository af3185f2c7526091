/*
 * Binds views from the activity's layout to its fields and routes clicks on two of them to the
 * activity's onClick, through ButterKnife. The constructor looks up each view by id, casts it and
 * stores it on the target. unbind reverses this once, clearing the fields and detaching the
 * listeners.
 */
package com.lanvalor.nbunicomcitydistributiondriver.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.nbunicomcitydistributiondriver.R;

public class UserTeamAuUpdatePhotoActivity_ViewBinding implements Unbinder {
  private UserTeamAuUpdatePhotoActivity target;

  private View imgView;

  private View sureView;

  @UiThread
  public UserTeamAuUpdatePhotoActivity_ViewBinding(UserTeamAuUpdatePhotoActivity target) {
    // The window's decor view is the root, so ids are searched across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserTeamAuUpdatePhotoActivity_ViewBinding(UserTeamAuUpdatePhotoActivity target,
      View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onClick'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    // This view is kept here because unbind nulls target.img before detaching its listener.
    imgView = view;
    // The debouncing listener drops rapid repeat taps, and the clicked view is passed on so the
    // shared onClick can tell img from sure.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.txtShili = Utils.findRequiredViewAsType(source, R.id.txt_shili, "field 'txtShili'", TextView.class);
    target.tvBian = Utils.findRequiredViewAsType(source, R.id.tv_bian, "field 'tvBian'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onClick'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", LinearLayout.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserTeamAuUpdatePhotoActivity target = this.target;
    // unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.txtShili = null;
    target.tvBian = null;
    target.sure = null;

    // Clearing the listeners removes the listeners' captured reference to the activity.
    imgView.setOnClickListener(null);
    imgView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}

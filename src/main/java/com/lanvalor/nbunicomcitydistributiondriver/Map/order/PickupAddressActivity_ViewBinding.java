/*
 * Wires PickupAddressActivity's views into its fields. The constructor looks up five views by id,
 * and ButterKnife's required lookups throw when one is missing or of the wrong type. The back icon
 * gets a debounced listener that forwards to onViewClicked. unbind reverses this by nulling each
 * field and detaching that listener. A second unbind throws, because the first one clears target.
 */
package com.lanvalor.nbunicomcitydistributiondriver.Map.order;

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
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Binds PickupAddressActivity's views by view id. Its handler onViewClicked() takes no argument, so the
 * back icon's listener calls it without the clicked view.
 */
public class PickupAddressActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; the check in unbind relies on this.
   */
  private PickupAddressActivity target;

  /**
   * Kept only so that unbind can remove the click listener.
   */
  private View imgBackView;

  @UiThread
  public PickupAddressActivity_ViewBinding(PickupAddressActivity target) {
    // Binds under the decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PickupAddressActivity_ViewBinding(final PickupAddressActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One lookup both fills the imgBack field and supplies the view that gets the click listener.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // ButterKnife's debouncing listener drops further clicks until the current one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.swipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'swipeRecyclerView'", SwipeRecyclerView.class);
    target.layNoData = Utils.findRequiredViewAsType(source, R.id.lay_no_data, "field 'layNoData'", LinearLayout.class);
    target.txtState = Utils.findRequiredViewAsType(source, R.id.txt_state, "field 'txtState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickupAddressActivity target = this.target;
    // A second unbind fails here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgBack = null;
    target.swipeRecyclerView = null;
    target.layNoData = null;
    target.txtState = null;

    // Detaching the listener stops it from holding the activity after unbind.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}

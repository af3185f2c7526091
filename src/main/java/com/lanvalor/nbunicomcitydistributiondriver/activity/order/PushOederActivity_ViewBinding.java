/*
 * Butter Knife binding for PushOederActivity's views. The constructor finds each required view
 * under source and stores it in the activity's field. For the six clickable views it also keeps
 * the view and installs a debouncing listener that forwards to onViewClicked. unbind undoes both
 * steps in one pass, and a second call throws.
 */
package com.lanvalor.nbunicomcitydistributiondriver.activity.order;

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
import com.amap.api.maps.MapView;

/**
 * Binds PushOederActivity's views and its onViewClicked(View) handler by view id. The activity also looks
 * up navi_view itself for the map lifecycle; both references point at the same view.
 */
public class PushOederActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null is how unbind detects that it has already run.
   */
  private PushOederActivity target;

  /**
   * These six views are kept only so unbind can remove the listeners placed on them.
   */
  private View colorsView;
  private View txtQiangdanView;
  private View txtHulueView;
  private View txtPushGoMapView;
  private View txtPushGoCheckView;
  private View txtPushGoDetailView;

  @UiThread
  public PushOederActivity_ViewBinding(PushOederActivity target) {
    // Binds under the decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushOederActivity_ViewBinding(final PushOederActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.naviView = Utils.findRequiredViewAsType(source, R.id.navi_view, "field 'naviView'", MapView.class);
    // Find and cast are separate steps here because the same view is both stored in the field and
    // used as a click source, which the error text reflects.
    view = Utils.findRequiredView(source, R.id.colors, "field 'colors' and method 'onViewClicked'");
    target.colors = Utils.castView(view, R.id.colors, "field 'colors'", ImageView.class);
    colorsView = view;
    // The debouncing listener drops clicks that arrive while the previous one is still being
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The six buttons share one handler, which receives the clicked view as p0 to tell them
        // apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_qiangdan, "field 'txtQiangdan' and method 'onViewClicked'");
    target.txtQiangdan = Utils.castView(view, R.id.txt_qiangdan, "field 'txtQiangdan'", TextView.class);
    txtQiangdanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_hulue, "field 'txtHulue' and method 'onViewClicked'");
    target.txtHulue = Utils.castView(view, R.id.txt_hulue, "field 'txtHulue'", TextView.class);
    txtHulueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views get no listener, so the binding keeps no reference to them.
    target.txtPeice = Utils.findRequiredViewAsType(source, R.id.txt_peice, "field 'txtPeice'", TextView.class);
    target.txtAllDistance = Utils.findRequiredViewAsType(source, R.id.txt_all_distance, "field 'txtAllDistance'", TextView.class);
    target.txtStartAddress = Utils.findRequiredViewAsType(source, R.id.txt_start_address, "field 'txtStartAddress'", TextView.class);
    target.txtEndAddress = Utils.findRequiredViewAsType(source, R.id.txt_end_address, "field 'txtEndAddress'", TextView.class);
    target.txtStartAddress2 = Utils.findRequiredViewAsType(source, R.id.txt_start_address2, "field 'txtStartAddress2'", TextView.class);
    target.txtEndAddress2 = Utils.findRequiredViewAsType(source, R.id.txt_end_address2, "field 'txtEndAddress2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_push_go_map, "field 'txtPushGoMap' and method 'onViewClicked'");
    target.txtPushGoMap = Utils.castView(view, R.id.txt_push_go_map, "field 'txtPushGoMap'", TextView.class);
    txtPushGoMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_push_go_check, "field 'txtPushGoCheck' and method 'onViewClicked'");
    target.txtPushGoCheck = Utils.castView(view, R.id.txt_push_go_check, "field 'txtPushGoCheck'", TextView.class);
    txtPushGoCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_push_go_detail, "field 'txtPushGoDetail' and method 'onViewClicked'");
    target.txtPushGoDetail = Utils.castView(view, R.id.txt_push_go_detail, "field 'txtPushGoDetail'", TextView.class);
    txtPushGoDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like the address and price views, these are only looked up and cast; a missing id still
    // throws.
    target.txtPushTime = Utils.findRequiredViewAsType(source, R.id.txt_push_time, "field 'txtPushTime'", TextView.class);
    target.txtPushPay = Utils.findRequiredViewAsType(source, R.id.txt_push_pay, "field 'txtPushPay'", TextView.class);
    target.txtPushCartype = Utils.findRequiredViewAsType(source, R.id.txt_push_cartype, "field 'txtPushCartype'", TextView.class);
    target.txtPushRemak = Utils.findRequiredViewAsType(source, R.id.txt_push_remak, "field 'txtPushRemak'", TextView.class);
    // The two layout containers are bound as LinearLayout, so the layout must use that type for
    // these ids.
    target.layMap = Utils.findRequiredViewAsType(source, R.id.lay_map, "field 'layMap'", LinearLayout.class);
    target.layDetail = Utils.findRequiredViewAsType(source, R.id.lay_detail, "field 'layDetail'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushOederActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated unbind fails at the check above instead of
    // working on half-cleared state.
    this.target = null;

    // After this the activity holds no bound views; code that reads these fields later gets null.
    target.naviView = null;
    target.colors = null;
    target.txtQiangdan = null;
    target.txtHulue = null;
    target.txtPeice = null;
    target.txtAllDistance = null;
    target.txtStartAddress = null;
    target.txtEndAddress = null;
    target.txtStartAddress2 = null;
    target.txtEndAddress2 = null;
    target.txtPushGoMap = null;
    target.txtPushGoCheck = null;
    target.txtPushGoDetail = null;
    target.txtPushTime = null;
    target.txtPushPay = null;
    target.txtPushCartype = null;
    target.txtPushRemak = null;
    target.layMap = null;
    target.layDetail = null;

    // Each listener captures target, so removing it stops the views from keeping the activity
    // reachable and stops clicks reaching it.
    colorsView.setOnClickListener(null);
    colorsView = null;
    txtQiangdanView.setOnClickListener(null);
    txtQiangdanView = null;
    txtHulueView.setOnClickListener(null);
    txtHulueView = null;
    txtPushGoMapView.setOnClickListener(null);
    txtPushGoMapView = null;
    txtPushGoCheckView.setOnClickListener(null);
    txtPushGoCheckView = null;
    txtPushGoDetailView.setOnClickListener(null);
    txtPushGoDetailView = null;
  }
}

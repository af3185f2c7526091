/*
 * Fills OrderEvaluationDetailActivity's fields with its two tab labels, the hint text, four
 * layouts, a content text and three rating bars, all found inside a root view. Taps on the two
 * tabs and the back icon go to the activity's single onViewClicked(View), which receives the
 * tapped view. unbind() clears the fields, detaches the listeners, and throws if called again.
 */
package com.lanvalor.nbunicomcitydistributiondriver.activity.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.nbunicomcitydistributiondriver.R;

/**
 * Binds OrderEvaluationDetailActivity's views and its onViewClicked(View) handler (the two tabs and the
 * back icon) by view id.
 */
public class OrderEvaluationDetailActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind(); a null here means the bindings were already cleared.
   */
  private OrderEvaluationDetailActivity target;

  /**
   * Clickable views kept so unbind() can detach their listeners; img_back has no activity field,
   * so only this one refers to it.
   */
  private View txtTousuMyView;
  private View txtTousuOtherView;
  private View imgBackView;

  @UiThread
  public OrderEvaluationDetailActivity_ViewBinding(OrderEvaluationDetailActivity target) {
    // Binds under the decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderEvaluationDetailActivity_ViewBinding(final OrderEvaluationDetailActivity target, View source) {
    this.target = target;

    View view;
    // The tab views are found and then cast, so the same View both fills the field and gets the
    // listener; the description names the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.txt_tousu_my, "field 'txtTousuMy' and method 'onViewClicked'");
    target.txtTousuMy = Utils.castView(view, R.id.txt_tousu_my, "field 'txtTousuMy'", TextView.class);
    txtTousuMyView = view;
    // Debounced, so a fast double tap on a tab calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tousu_other, "field 'txtTousuOther' and method 'onViewClicked'");
    target.txtTousuOther = Utils.castView(view, R.id.txt_tousu_other, "field 'txtTousuOther'", TextView.class);
    txtTousuOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only displayed, so each is found and type-checked in a single call with no
    // listener.
    target.txtTishi = Utils.findRequiredViewAsType(source, R.id.txt_tishi, "field 'txtTishi'", TextView.class);
    target.layShipment = Utils.findRequiredViewAsType(source, R.id.lay_shipment, "field 'layShipment'", LinearLayout.class);
    target.layDriver = Utils.findRequiredViewAsType(source, R.id.lay_driver, "field 'layDriver'", LinearLayout.class);
    target.layYes = Utils.findRequiredViewAsType(source, R.id.lay_yes, "field 'layYes'", LinearLayout.class);
    target.layNoData = Utils.findRequiredViewAsType(source, R.id.lay_no_data, "field 'layNoData'", LinearLayout.class);
    target.tvCont = Utils.findRequiredViewAsType(source, R.id.tv_cont, "field 'tvCont'", TextView.class);
    target.ratingBarHots = Utils.findRequiredViewAsType(source, R.id.ratingBar_hots, "field 'ratingBarHots'", RatingBar.class);
    target.ratingBarAnquan = Utils.findRequiredViewAsType(source, R.id.ratingBar_anquan, "field 'ratingBarAnquan'", RatingBar.class);
    target.ratingBarXiaolv = Utils.findRequiredViewAsType(source, R.id.ratingBar_xiaolv, "field 'ratingBarXiaolv'", RatingBar.class);
    // Only the handler needs img_back, so no field is filled and the description names just the
    // method.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The target is cleared first so a repeated call fails at the check; then the fields are nulled
   * and the listeners, which hold target, are detached.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderEvaluationDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTousuMy = null;
    target.txtTousuOther = null;
    target.txtTishi = null;
    target.layShipment = null;
    target.layDriver = null;
    target.layYes = null;
    target.layNoData = null;
    target.tvCont = null;
    target.ratingBarHots = null;
    target.ratingBarAnquan = null;
    target.ratingBarXiaolv = null;

    txtTousuMyView.setOnClickListener(null);
    txtTousuMyView = null;
    txtTousuOtherView.setOnClickListener(null);
    txtTousuOtherView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}

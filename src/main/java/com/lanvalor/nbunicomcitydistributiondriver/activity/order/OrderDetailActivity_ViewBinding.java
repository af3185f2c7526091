/*
 * Looks up every view OrderDetailActivity uses inside a root view and writes them into the
 * activity's fields, and routes taps on nine views to the activity's one onViewClicked(View)
 * handler, which receives the tapped view. Construct it after the layout is set; unbind() then
 * clears the fields and listeners, after which the activity's bound fields are null and any
 * further unbind() throws.
 */
package com.lanvalor.nbunicomcitydistributiondriver.activity.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.View.RoundImageView;

/**
 * Binds OrderDetailActivity's views and its onViewClicked(View) handler by view id; the required lookups
 * throw when an id is missing or has another view type.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind(), which is how a second unbind() is detected.
   */
  private OrderDetailActivity target;

  /**
   * The clickable views are kept here, separate from the activity's fields, so unbind() can still
   * detach their listeners after those fields are nulled; img_phone has no activity field at all.
   */
  private View tvChecktousuView;
  private View tvTousuView;
  private View tvEvaluateView;
  private View tvCheckView;
  private View tvDaohangView;
  private View tvDeleteView;
  private View tvPaiOrderView;
  private View tvAllotView;
  private View imgPhoneView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Binds under the decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Plain views are found and type-checked in one call; clickable ones are found first with
   * findRequiredView and then cast, so the same View object both fills the field and gets the
   * listener.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; each value is copied into its own ...View field
    // before the next lookup overwrites it.
    View view;
    target.danhao = Utils.findRequiredViewAsType(source, R.id.danhao, "field 'danhao'", TextView.class);
    target.txtStates = Utils.findRequiredViewAsType(source, R.id.txt_states, "field 'txtStates'", TextView.class);
    target.txtOrderDetailTime = Utils.findRequiredViewAsType(source, R.id.txt_order_detail_time, "field 'txtOrderDetailTime'", TextView.class);
    target.txtOrderDetailCarltype = Utils.findRequiredViewAsType(source, R.id.txt_order_detail_carltype, "field 'txtOrderDetailCarltype'", TextView.class);
    target.txtOrderAllPriceStates = Utils.findRequiredViewAsType(source, R.id.txt_order_all_price_states, "field 'txtOrderAllPriceStates'", TextView.class);
    target.txtOrderAllPrice = Utils.findRequiredViewAsType(source, R.id.txt_order_all_price, "field 'txtOrderAllPrice'", TextView.class);
    target.txtOrderAllDistance = Utils.findRequiredViewAsType(source, R.id.txt_order_all_distance, "field 'txtOrderAllDistance'", TextView.class);
    target.txtOrderAllDaishou = Utils.findRequiredViewAsType(source, R.id.txt_order_all_daishou, "field 'txtOrderAllDaishou'", TextView.class);
    target.imgHeard = Utils.findRequiredViewAsType(source, R.id.img_heard, "field 'imgHeard'", RoundImageView.class);
    target.txtShipName = Utils.findRequiredViewAsType(source, R.id.txt_ship_name, "field 'txtShipName'", TextView.class);
    target.txtShipOrderCount = Utils.findRequiredViewAsType(source, R.id.txt_ship_orderCount, "field 'txtShipOrderCount'", TextView.class);
    target.txtShipPingfen = Utils.findRequiredViewAsType(source, R.id.txt_ship_pingfen, "field 'txtShipPingfen'", TextView.class);
    target.txtShipPhone = Utils.findRequiredViewAsType(source, R.id.txt_ship_phone, "field 'txtShipPhone'", TextView.class);
    target.txtOrderAllPayType = Utils.findRequiredViewAsType(source, R.id.txt_order_all_pay_type, "field 'txtOrderAllPayType'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The description names both the field and the method, so if tv_checktousu is missing the
    // exception says what needed it.
    view = Utils.findRequiredView(source, R.id.tv_checktousu, "field 'tvChecktousu' and method 'onViewClicked'");
    target.tvChecktousu = Utils.castView(view, R.id.tv_checktousu, "field 'tvChecktousu'", TextView.class);
    tvChecktousuView = view;
    // The debouncing listener ignores further taps until the current one has been handled, so a
    // fast double tap on a view such as tv_delete calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tousu, "field 'tvTousu' and method 'onViewClicked'");
    target.tvTousu = Utils.castView(view, R.id.tv_tousu, "field 'tvTousu'", TextView.class);
    tvTousuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_evaluate, "field 'tvEvaluate' and method 'onViewClicked'");
    target.tvEvaluate = Utils.castView(view, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
    tvEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check, "field 'tvCheck' and method 'onViewClicked'");
    target.tvCheck = Utils.castView(view, R.id.tv_check, "field 'tvCheck'", TextView.class);
    tvCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_daohang, "field 'tvDaohang' and method 'onViewClicked'");
    target.tvDaohang = Utils.castView(view, R.id.tv_daohang, "field 'tvDaohang'", TextView.class);
    tvDaohangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pai_order, "field 'tvPaiOrder' and method 'onViewClicked'");
    target.tvPaiOrder = Utils.castView(view, R.id.tv_pai_order, "field 'tvPaiOrder'", TextView.class);
    tvPaiOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_allot, "field 'tvAllot' and method 'onViewClicked'");
    target.tvAllot = Utils.castView(view, R.id.tv_allot, "field 'tvAllot'", TextView.class);
    tvAllotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // img_phone only triggers the handler and fills no field, so its description names just the
    // method and unbind() only detaches its listener.
    view = Utils.findRequiredView(source, R.id.img_phone, "method 'onViewClicked'");
    imgPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Order matters: the target is cleared first so a repeated call fails at the check, then the
   * activity's fields, then the listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Calling unbind() a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.danhao = null;
    target.txtStates = null;
    target.txtOrderDetailTime = null;
    target.txtOrderDetailCarltype = null;
    target.txtOrderAllPriceStates = null;
    target.txtOrderAllPrice = null;
    target.txtOrderAllDistance = null;
    target.txtOrderAllDaishou = null;
    target.imgHeard = null;
    target.txtShipName = null;
    target.txtShipOrderCount = null;
    target.txtShipPingfen = null;
    target.txtShipPhone = null;
    target.txtOrderAllPayType = null;
    target.recyclerView = null;
    target.tvChecktousu = null;
    target.tvTousu = null;
    target.tvEvaluate = null;
    target.tvCheck = null;
    target.tvDaohang = null;
    target.tvDelete = null;
    target.tvPaiOrder = null;
    target.tvAllot = null;

    // Each listener is an anonymous class holding target, so detaching it removes the view's
    // reference back to the activity.
    tvChecktousuView.setOnClickListener(null);
    tvChecktousuView = null;
    tvTousuView.setOnClickListener(null);
    tvTousuView = null;
    tvEvaluateView.setOnClickListener(null);
    tvEvaluateView = null;
    tvCheckView.setOnClickListener(null);
    tvCheckView = null;
    tvDaohangView.setOnClickListener(null);
    tvDaohangView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    tvPaiOrderView.setOnClickListener(null);
    tvPaiOrderView = null;
    tvAllotView.setOnClickListener(null);
    tvAllotView = null;
    imgPhoneView.setOnClickListener(null);
    imgPhoneView = null;
  }
}

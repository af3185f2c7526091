/*
 * Connects a GetOrderFragment to its inflated layout and sends taps on four views to one handler.
 * The constructor looks up each required id in source, casts it, and assigns it to the target
 * field. It keeps each clickable view in a field of its own so that unbind() can detach its
 * listener. unbind() may run only once. It first drops its own target reference, then nulls every
 * bound field, then removes the listeners. The fragment must not touch its bound views after that.
 */
package com.lanvalor.nbunicomcitydistributiondriver.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Binds GetOrderFragment's views and its onViewClicked(View) handler from the inflated layout; unbind()
 * clears them. Fragment form: ButterKnife.bind(this, mView) uses the (target, source) constructor.
 */
public class GetOrderFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null here means the bindings are already cleared.
   */
  private GetOrderFragment target;

  /**
   * Kept only so unbind() can remove their listeners. ivRefresh is also a target field; rl_layout,
   * more04 and tv_text are not.
   */
  private View ivRefreshView;
  private View rlLayoutView;
  private View more04View;
  private View tvTextView;

  @UiThread
  public GetOrderFragment_ViewBinding(final GetOrderFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent from source. A
    // layout without iv_refresh therefore breaks at bind time, not at the first tap.
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh' and method 'onViewClicked'");
    // castView checks the found view against ImageView and fails with a similar message on a wrong
    // type.
    target.ivRefresh = Utils.castView(view, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
    ivRefreshView = view;
    // DebouncingOnClickListener ignores further taps until a runnable it posts has run, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on, which is the only way the shared handler can tell which of
        // the four views fired.
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call; these views get no
    // listener.
    target.layNoData = Utils.findRequiredViewAsType(source, R.id.lay_no_data, "field 'layNoData'", LinearLayout.class);
    target.homebanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'homebanner'", Banner.class);
    target.layOrderList = Utils.findRequiredViewAsType(source, R.id.lay_order_list, "field 'layOrderList'", LinearLayout.class);
    target.layTodayResults = Utils.findRequiredViewAsType(source, R.id.lay_today_results, "field 'layTodayResults'", LinearLayout.class);
    target.layTodayOrder = Utils.findRequiredViewAsType(source, R.id.lay_today_order, "field 'layTodayOrder'", LinearLayout.class);
    target.layTodayTime = Utils.findRequiredViewAsType(source, R.id.lay_today_time, "field 'layTodayTime'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.txtTodayTime = Utils.findRequiredViewAsType(source, R.id.txt_today_time, "field 'txtTodayTime'", TextView.class);
    target.txtTodayResults = Utils.findRequiredViewAsType(source, R.id.txt_today_results, "field 'txtTodayResults'", TextView.class);
    target.txtTodayOrder = Utils.findRequiredViewAsType(source, R.id.txt_today_order, "field 'txtTodayOrder'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rbTopView = Utils.findRequiredViewAsType(source, R.id.rb_top_view, "field 'rbTopView'", RelativeLayout.class);
    // This id binds only to the click handler, so the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.rl_layout, "method 'onViewClicked'");
    rlLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more04, "method 'onViewClicked'");
    more04View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text, "method 'onViewClicked'");
    tvTextView = view;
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
    GetOrderFragment target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding stops referring to the fragment even if a later
    // step fails.
    this.target = null;

    target.ivRefresh = null;
    target.layNoData = null;
    target.homebanner = null;
    target.layOrderList = null;
    target.layTodayResults = null;
    target.layTodayOrder = null;
    target.layTodayTime = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.txtTodayTime = null;
    target.txtTodayResults = null;
    target.txtTodayOrder = null;
    target.tvAddress = null;
    target.tvTime = null;
    target.rbTopView = null;

    // The anonymous listeners capture target. Removing them means a view that outlives the
    // fragment no longer keeps it reachable.
    ivRefreshView.setOnClickListener(null);
    ivRefreshView = null;
    rlLayoutView.setOnClickListener(null);
    rlLayoutView = null;
    more04View.setOnClickListener(null);
    more04View = null;
    tvTextView.setOnClickListener(null);
    tvTextView = null;
  }
}

/*
 * Binds three WaybillTrajectoryActivity fields (a RecyclerView, a LinearLayout and a
 * SmartRefreshLayout) to views found by id under a root. The one-argument constructor searches the
 * window's decor view, so it must run after the layout is set. Each lookup fails at once if its
 * view is missing or has the wrong type. unbind nulls the fields and the stored target.
 */
package com.lanvalor.nbunicomcitydistributiondriver.activity.order;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WaybillTrajectoryActivity_ViewBinding implements Unbinder {
  private WaybillTrajectoryActivity target;

  @UiThread
  public WaybillTrajectoryActivity_ViewBinding(WaybillTrajectoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaybillTrajectoryActivity_ViewBinding(WaybillTrajectoryActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.layNoData = Utils.findRequiredViewAsType(source, R.id.lay_no_data, "field 'layNoData'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaybillTrajectoryActivity target = this.target;
    // Calling unbind a second time throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.layNoData = null;
    target.refreshLayout = null;
  }
}

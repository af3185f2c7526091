/*
 * Binds UserPriceSystemActivity's RecyclerView, no-data layout and SmartRefreshLayout from a root
 * view, with no click handlers, and clears them in unbind. Each lookup throws if its id is missing
 * or has the wrong view type, so the layout must contain all three.
 */
package com.lanvalor.nbunicomcitydistributiondriver.activity.user;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class UserPriceSystemActivity_ViewBinding implements Unbinder {
  private UserPriceSystemActivity target;

  @UiThread
  public UserPriceSystemActivity_ViewBinding(UserPriceSystemActivity target) {
    // The decor view can only be used after setContentView, which the activity calls before
    // ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPriceSystemActivity_ViewBinding(UserPriceSystemActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.layNoData = Utils.findRequiredViewAsType(source, R.id.lay_no_data, "field 'layNoData'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPriceSystemActivity target = this.target;
    // target is cleared first, so any later unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.layNoData = null;
    target.refreshLayout = null;
  }
}

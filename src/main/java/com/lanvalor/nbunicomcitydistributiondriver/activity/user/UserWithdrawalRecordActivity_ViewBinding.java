/*
 * Binds the list, empty-view and refresh-layout fields of the withdrawal record screen and later
 * clears them. The single-argument constructor uses the activity's decor view as the search root,
 * so it must run after setContentView. A missing id or a view of the wrong type makes the lookup
 * throw with the field name in its message. After unbind the target is null, and a second unbind
 * throws.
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

public class UserWithdrawalRecordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null.
   */
  private UserWithdrawalRecordActivity target;

  @UiThread
  public UserWithdrawalRecordActivity_ViewBinding(UserWithdrawalRecordActivity target) {
    // Searches the whole window content of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserWithdrawalRecordActivity_ViewBinding(UserWithdrawalRecordActivity target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.layNoData = Utils.findRequiredViewAsType(source, R.id.lay_no_data, "field 'layNoData'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserWithdrawalRecordActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be released independently of the activity.
    target.recyclerView = null;
    target.layNoData = null;
    target.refreshLayout = null;
  }
}

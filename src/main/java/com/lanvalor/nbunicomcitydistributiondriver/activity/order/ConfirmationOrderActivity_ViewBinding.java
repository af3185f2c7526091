/*
 * Connects ConfirmationOrderActivity's @BindView fields and its @OnClick handler to views found
 * under a source view, and undoes that in unbind. The constructor looks up each field's view by id
 * and type, then attaches a debouncing click listener on img_phone that calls onViewClicked.
 * unbind nulls every field and detaches the listener, and may run only once per instance.
 */
package com.lanvalor.nbunicomcitydistributiondriver.activity.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.View.RoundImageView;

public class ConfirmationOrderActivity_ViewBinding implements Unbinder {
  private ConfirmationOrderActivity target;

  /**
   * Kept so that unbind can remove the click listener it attached.
   */
  private View imgPhoneView;

  @UiThread
  public ConfirmationOrderActivity_ViewBinding(ConfirmationOrderActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout. setContentView must run first, which onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmationOrderActivity_ViewBinding(final ConfirmationOrderActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is absent or the view has a different type,
    // so the layout and the fields must match.
    target.imgHeard = Utils.findRequiredViewAsType(source, R.id.img_heard, "field 'imgHeard'", RoundImageView.class);
    target.txtOrderDetailTime = Utils.findRequiredViewAsType(source, R.id.txt_order_detail_time, "field 'txtOrderDetailTime'", TextView.class);
    target.txtOrderDetailLeixing = Utils.findRequiredViewAsType(source, R.id.txt_order_detail_leixing, "field 'txtOrderDetailLeixing'", TextView.class);
    target.txtOrderDetailCarltype = Utils.findRequiredViewAsType(source, R.id.txt_order_detail_carltype, "field 'txtOrderDetailCarltype'", TextView.class);
    target.txtOrderDetailFangshi = Utils.findRequiredViewAsType(source, R.id.txt_order_detail_fangshi, "field 'txtOrderDetailFangshi'", TextView.class);
    target.txtOrderDetailRemark = Utils.findRequiredViewAsType(source, R.id.txt_order_detail_remark, "field 'txtOrderDetailRemark'", TextView.class);
    target.txtOrderAllDistance = Utils.findRequiredViewAsType(source, R.id.txt_order_all_distance, "field 'txtOrderAllDistance'", TextView.class);
    target.txtOrderAllPayType = Utils.findRequiredViewAsType(source, R.id.txt_order_all_pay_type, "field 'txtOrderAllPayType'", TextView.class);
    target.txtOrderAllPrice = Utils.findRequiredViewAsType(source, R.id.txt_order_all_price, "field 'txtOrderAllPrice'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.txtShipName = Utils.findRequiredViewAsType(source, R.id.txt_ship_name, "field 'txtShipName'", TextView.class);
    target.txtShipPhone = Utils.findRequiredViewAsType(source, R.id.txt_ship_phone, "field 'txtShipPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_phone, "method 'onViewClicked'");
    imgPhoneView = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, which
    // limits duplicate number-binding requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmationOrderActivity target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHeard = null;
    target.txtOrderDetailTime = null;
    target.txtOrderDetailLeixing = null;
    target.txtOrderDetailCarltype = null;
    target.txtOrderDetailFangshi = null;
    target.txtOrderDetailRemark = null;
    target.txtOrderAllDistance = null;
    target.txtOrderAllPayType = null;
    target.txtOrderAllPrice = null;
    target.recyclerView = null;
    target.txtShipName = null;
    target.txtShipPhone = null;

    // Detaching the listener stops the view from holding the activity through its click handler.
    imgPhoneView.setOnClickListener(null);
    imgPhoneView = null;
  }
}

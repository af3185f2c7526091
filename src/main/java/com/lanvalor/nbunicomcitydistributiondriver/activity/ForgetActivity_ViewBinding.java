/*
 * Connects ForgetActivity's annotated fields and click handler to the views of its layout. The
 * constructor finds each required view by id, casts it to the field's type and assigns it to the
 * target. For six of these views it also attaches a DebouncingOnClickListener that forwards to
 * target.onViewClicked. unbind reverses all of this: it nulls every field, detaches the six
 * listeners, and can run only once.
 */
package com.lanvalor.nbunicomcitydistributiondriver.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.nbunicomcitydistributiondriver.R;

public class ForgetActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind treats null as a sign it already ran.
   */
  private ForgetActivity target;

  /**
   * These six references exist only so unbind can remove the click listeners later.
   */
  private View tvVerificationView;

  private View newYanzhengView;

  private View tvResetView;

  private View llZhengView;

  private View llFanView;

  private View llShouView;

  @UiThread
  public ForgetActivity_ViewBinding(ForgetActivity target) {
    // Uses the window's decor view as the root, so this must run after setContentView has inflated
    // the layout, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener.
    View view;
    target.et_verification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'et_verification'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.et_password2 = Utils.findRequiredViewAsType(source, R.id.et_password2, "field 'et_password2'", EditText.class);
    // tv_verification is both a field and a click target, so it is found once as a plain View,
    // cast for the field and kept for unbinding; the description text appears in the error raised
    // if the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_verification, "field 'old_yanzheng' and method 'onViewClicked'");
    target.old_yanzheng = Utils.castView(view, R.id.tv_verification, "field 'old_yanzheng'", TextView.class);
    tvVerificationView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread, which turns a quick double tap into one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkXieyi = Utils.findRequiredViewAsType(source, R.id.check_xieyi, "field 'checkXieyi'", CheckBox.class);
    target.tv_zheng = Utils.findRequiredViewAsType(source, R.id.tv_zheng, "field 'tv_zheng'", TextView.class);
    target.tv_fan = Utils.findRequiredViewAsType(source, R.id.tv_fan, "field 'tv_fan'", TextView.class);
    target.tv_shou = Utils.findRequiredViewAsType(source, R.id.tv_shou, "field 'tv_shou'", TextView.class);
    view = Utils.findRequiredView(source, R.id.new_yanzheng, "field 'new_yanzheng' and method 'onViewClicked'");
    target.new_yanzheng = Utils.castView(view, R.id.new_yanzheng, "field 'new_yanzheng'", TextView.class);
    newYanzhengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.new_tel = Utils.findRequiredViewAsType(source, R.id.new_tel, "field 'new_tel'", EditText.class);
    target.ll_yingcang = Utils.findRequiredViewAsType(source, R.id.ll_yingcang, "field 'll_yingcang'", LinearLayout.class);
    target.ll_new = Utils.findRequiredViewAsType(source, R.id.ll_new, "field 'll_new'", LinearLayout.class);
    // vv_xian is typed as View, so no cast is needed.
    target.vv_xian = Utils.findRequiredView(source, R.id.vv_xian, "field 'vv_xian'");
    // tv_reset and the three ll_ views are click targets only; the target keeps no field for them.
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
    tvResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zheng, "method 'onViewClicked'");
    llZhengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fan, "method 'onViewClicked'");
    llFanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shou, "method 'onViewClicked'");
    llShouView = view;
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
    ForgetActivity target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference the activity holds.
    target.et_verification = null;
    target.et_phone = null;
    target.et_password = null;
    target.et_password2 = null;
    target.old_yanzheng = null;
    target.checkXieyi = null;
    target.tv_zheng = null;
    target.tv_fan = null;
    target.tv_shou = null;
    target.new_yanzheng = null;
    target.new_tel = null;
    target.ll_yingcang = null;
    target.ll_new = null;
    target.vv_xian = null;

    // Each listener captures target, so detaching them removes the views' references to the
    // activity.
    tvVerificationView.setOnClickListener(null);
    tvVerificationView = null;
    newYanzhengView.setOnClickListener(null);
    newYanzhengView = null;
    tvResetView.setOnClickListener(null);
    tvResetView = null;
    llZhengView.setOnClickListener(null);
    llZhengView = null;
    llFanView.setOnClickListener(null);
    llFanView = null;
    llShouView.setOnClickListener(null);
    llShouView = null;
  }
}

/*
 * Connects OrderDetailCheckPhotoActivity's view fields and click handler to its layout, and later
 * undoes that wiring. The constructor finds each view by id under the source view and stores it in
 * the activity's fields. For the four images it also installs a DebouncingOnClickListener that
 * forwards to onViewClicked. It keeps its own references to those four clickable views, so unbind
 * can detach their listeners after the activity's fields are nulled. unbind may run only once.
 */
package com.lanvalor.nbunicomcitydistributiondriver.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.nbunicomcitydistributiondriver.R;

public class OrderDetailCheckPhotoActivity_ViewBinding implements Unbinder {
  private OrderDetailCheckPhotoActivity target;

  private View imgZhuanghuoView;
  private View imgQiasnhouView;
  private View imgHuidanView;
  private View imgXiehuoView;

  /**
   * Uses the window's decor view as the lookup root, so ids anywhere in the activity's view tree
   * can be found.
   */
  @UiThread
  public OrderDetailCheckPhotoActivity_ViewBinding(OrderDetailCheckPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailCheckPhotoActivity_ViewBinding(final OrderDetailCheckPhotoActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that failure. castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.img_zhuanghuo, "field 'imgZhuanghuo' and method 'onViewClicked'");
    target.imgZhuanghuo = Utils.castView(view, R.id.img_zhuanghuo, "field 'imgZhuanghuo'", ImageView.class);
    imgZhuanghuoView = view;
    // A debouncing listener ignores further clicks until a posted re-enable has run on the main
    // thread. A fast double tap therefore reaches onViewClicked once and opens one viewer.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Layout containers are only looked up and typed; they get no listener.
    target.layZhuanghuo = Utils.findRequiredViewAsType(source, R.id.lay_zhuanghuo, "field 'layZhuanghuo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_qiasnhou, "field 'imgQiasnhou' and method 'onViewClicked'");
    target.imgQiasnhou = Utils.castView(view, R.id.img_qiasnhou, "field 'imgQiasnhou'", ImageView.class);
    imgQiasnhouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layQianshou = Utils.findRequiredViewAsType(source, R.id.lay_qianshou, "field 'layQianshou'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_huidan, "field 'imgHuidan' and method 'onViewClicked'");
    target.imgHuidan = Utils.castView(view, R.id.img_huidan, "field 'imgHuidan'", ImageView.class);
    imgHuidanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layHuidan = Utils.findRequiredViewAsType(source, R.id.lay_huidan, "field 'layHuidan'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_xiehuo, "field 'imgXiehuo' and method 'onViewClicked'");
    target.imgXiehuo = Utils.castView(view, R.id.img_xiehuo, "field 'imgXiehuo'", ImageView.class);
    imgXiehuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layXiehuo = Utils.findRequiredViewAsType(source, R.id.lay_xiehuo, "field 'layXiehuo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailCheckPhotoActivity target = this.target;
    // target also marks whether the binding is live. Nulling it first makes a second unbind throw
    // instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgZhuanghuo = null;
    target.layZhuanghuo = null;
    target.imgQiasnhou = null;
    target.layQianshou = null;
    target.imgHuidan = null;
    target.layHuidan = null;
    target.imgXiehuo = null;
    target.layXiehuo = null;

    // Listeners are removed through the saved view references, because the activity's fields were
    // nulled just above.
    imgZhuanghuoView.setOnClickListener(null);
    imgZhuanghuoView = null;
    imgQiasnhouView.setOnClickListener(null);
    imgQiasnhouView = null;
    imgHuidanView.setOnClickListener(null);
    imgHuidanView = null;
    imgXiehuoView.setOnClickListener(null);
    imgXiehuoView = null;
  }
}

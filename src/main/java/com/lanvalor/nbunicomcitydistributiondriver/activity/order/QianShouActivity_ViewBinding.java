/*
 * Butter Knife binding for QianShouActivity's views. The constructor looks up every required view
 * under source and casts it into the activity's field. Only img and tv_nick get a debouncing
 * listener that forwards to onClick, and both views are kept for unbind. unbind nulls every field,
 * removes those two listeners and throws if called twice.
 */
package com.lanvalor.nbunicomcitydistributiondriver.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.nbunicomcitydistributiondriver.R;

/**
 * Binds QianShouActivity's views and its onClick(View) handler (photo and submit) by view id. The two pay
 * buttons get their listeners in the activity's own code.
 */
public class QianShouActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; its null value marks the binding as cleared.
   */
  private QianShouActivity target;

  /**
   * Kept only so unbind can remove the click listeners from these two views.
   */
  private View imgView;
  private View tvNickView;

  @UiThread
  public QianShouActivity_ViewBinding(QianShouActivity target) {
    // Binds under the decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QianShouActivity_ViewBinding(final QianShouActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes this throw, with the quoted text naming the
    // field.
    target.txtShili = Utils.findRequiredViewAsType(source, R.id.txt_shili, "field 'txtShili'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onClick'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    imgView = view;
    // Both clickable views share onClick and are told apart by the view passed in; rapid repeat
    // taps are debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nick, "field 'tv_nick' and method 'onClick'");
    target.tv_nick = Utils.castView(view, R.id.tv_nick, "field 'tv_nick'", TextView.class);
    tvNickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four fee inputs are bound as EditText and carry no listeners from this class.
    target.edtGaosu = Utils.findRequiredViewAsType(source, R.id.edt_gaosu, "field 'edtGaosu'", EditText.class);
    target.edtJincang = Utils.findRequiredViewAsType(source, R.id.edt_jincang, "field 'edtJincang'", EditText.class);
    target.edtGuolu = Utils.findRequiredViewAsType(source, R.id.edt_guolu, "field 'edtGuolu'", EditText.class);
    target.edtTingche = Utils.findRequiredViewAsType(source, R.id.edt_tingche, "field 'edtTingche'", EditText.class);
    target.layPeice = Utils.findRequiredViewAsType(source, R.id.lay_peice, "field 'layPeice'", LinearLayout.class);
    // Pay buttons, QR image and both pay panels are bound here without listeners; the activity
    // installs the button listeners itself.
    target.tvWeixin = Utils.findRequiredViewAsType(source, R.id.tv_weixin, "field 'tvWeixin'", TextView.class);
    target.tvZfb = Utils.findRequiredViewAsType(source, R.id.tv_zfb, "field 'tvZfb'", TextView.class);
    target.layPayStates = Utils.findRequiredViewAsType(source, R.id.lay_pay_states, "field 'layPayStates'", LinearLayout.class);
    target.layPay = Utils.findRequiredViewAsType(source, R.id.lay_pay, "field 'layPay'", LinearLayout.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    // The layout containers are bound as LinearLayout, so each id must be that type in the layout.
    target.layDenghou = Utils.findRequiredViewAsType(source, R.id.lay_denghou, "field 'layDenghou'", LinearLayout.class);
    target.layGaosu = Utils.findRequiredViewAsType(source, R.id.lay_gaosu, "field 'layGaosu'", LinearLayout.class);
    target.layGuolu = Utils.findRequiredViewAsType(source, R.id.lay_guolu, "field 'layGuolu'", LinearLayout.class);
    target.layTingche = Utils.findRequiredViewAsType(source, R.id.lay_tingche, "field 'layTingche'", LinearLayout.class);
    target.layJincang = Utils.findRequiredViewAsType(source, R.id.lay_jincang, "field 'layJincang'", LinearLayout.class);
    target.tvDenghou = Utils.findRequiredViewAsType(source, R.id.tv_denghou, "field 'tvDenghou'", TextView.class);
  }

  /**
   * Overrides must call this through super so that fields and listeners are cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    QianShouActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null first so a second unbind is caught by the check above.
    this.target = null;

    target.txtShili = null;
    target.img = null;
    target.tv_nick = null;
    target.edtGaosu = null;
    target.edtJincang = null;
    target.edtGuolu = null;
    target.edtTingche = null;
    target.layPeice = null;
    target.tvWeixin = null;
    target.tvZfb = null;
    target.layPayStates = null;
    target.layPay = null;
    target.ivQrCode = null;
    target.layDenghou = null;
    target.layGaosu = null;
    target.layGuolu = null;
    target.layTingche = null;
    target.layJincang = null;
    target.tvDenghou = null;

    // Removing the listeners drops their captured reference to the activity.
    imgView.setOnClickListener(null);
    imgView = null;
    tvNickView.setOnClickListener(null);
    tvNickView = null;
  }
}

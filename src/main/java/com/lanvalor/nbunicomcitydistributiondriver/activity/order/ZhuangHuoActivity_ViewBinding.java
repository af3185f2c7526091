/*
 * Wires ZhuangHuoActivity's ButterKnife fields to views in its layout and sends clicks on tv_nick
 * and img to the activity's onClick. The constructor looks up each view by id under the given
 * root, failing if one is missing or has the wrong type. It keeps the two clickable views so
 * unbind can detach their listeners. unbind then clears every field and listener, and may be
 * called only once.
 */
package com.lanvalor.nbunicomcitydistributiondriver.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.nbunicomcitydistributiondriver.R;

public class ZhuangHuoActivity_ViewBinding implements Unbinder {
  private ZhuangHuoActivity target;

  private View tvNickView;
  private View imgView;

  @UiThread
  public ZhuangHuoActivity_ViewBinding(ZhuangHuoActivity target) {
    // Without an explicit root the window's decor view is searched, so binding must follow
    // setContentView, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhuangHuoActivity_ViewBinding(final ZhuangHuoActivity target, View source) {
    this.target = target;

    View view;
    // tv_nick is both a field and a click source, so it is found as a plain view, cast separately
    // and kept in tvNickView for unbind. The message names both uses for the error raised when the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.tv_nick, "field 'tv_nick' and method 'onClick'");
    target.tv_nick = Utils.castView(view, R.id.tv_nick, "field 'tv_nick'", TextView.class);
    tvNickView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, then hands the view to onClick, which
    // switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.recyclerViewaddress = Utils.findRequiredViewAsType(source, R.id.recyclerViewaddress, "field 'recyclerViewaddress'", RecyclerView.class);
    target.layAddress = Utils.findRequiredViewAsType(source, R.id.lay_address, "field 'layAddress'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onClick'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    imgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvDenghou = Utils.findRequiredViewAsType(source, R.id.tv_denghou, "field 'tvDenghou'", TextView.class);
    target.edtGaosu = Utils.findRequiredViewAsType(source, R.id.edt_gaosu, "field 'edtGaosu'", EditText.class);
    target.edtGuolu = Utils.findRequiredViewAsType(source, R.id.edt_guolu, "field 'edtGuolu'", EditText.class);
    target.edtJincang = Utils.findRequiredViewAsType(source, R.id.edt_jincang, "field 'edtJincang'", EditText.class);
    target.layPeice = Utils.findRequiredViewAsType(source, R.id.lay_peice, "field 'layPeice'", LinearLayout.class);
    target.txtShili = Utils.findRequiredViewAsType(source, R.id.txt_shili, "field 'txtShili'", TextView.class);
    target.layGaosu = Utils.findRequiredViewAsType(source, R.id.lay_gaosu, "field 'layGaosu'", LinearLayout.class);
    target.layGuolu = Utils.findRequiredViewAsType(source, R.id.lay_guolu, "field 'layGuolu'", LinearLayout.class);
    target.layJincang = Utils.findRequiredViewAsType(source, R.id.lay_jincang, "field 'layJincang'", LinearLayout.class);
    target.layDenghou = Utils.findRequiredViewAsType(source, R.id.lay_denghou, "field 'layDenghou'", LinearLayout.class);
    target.edtTingche = Utils.findRequiredViewAsType(source, R.id.edt_tingche, "field 'edtTingche'", EditText.class);
    target.layTingche = Utils.findRequiredViewAsType(source, R.id.lay_tingche, "field 'layTingche'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhuangHuoActivity target = this.target;
    // A second unbind throws instead of running again, since target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_nick = null;
    target.recyclerViewaddress = null;
    target.layAddress = null;
    target.img = null;
    target.tvDenghou = null;
    target.edtGaosu = null;
    target.edtGuolu = null;
    target.edtJincang = null;
    target.layPeice = null;
    target.txtShili = null;
    target.layGaosu = null;
    target.layGuolu = null;
    target.layJincang = null;
    target.layDenghou = null;
    target.edtTingche = null;
    target.layTingche = null;

    // Removing the listeners drops the views' references to the activity, which are held through
    // the anonymous listener classes.
    tvNickView.setOnClickListener(null);
    tvNickView = null;
    imgView.setOnClickListener(null);
    imgView = null;
  }
}

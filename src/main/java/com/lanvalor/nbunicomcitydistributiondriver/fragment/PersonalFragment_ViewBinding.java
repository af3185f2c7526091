/*
 * Connects a PersonalFragment to its inflated layout. The constructor looks up each view by
 * resource id in the given root and stores it in the fragment's matching field. It also gives
 * twenty of those views a debounced click listener that forwards to the fragment's single
 * onViewClicked(View) handler. The clickable views are also kept in this object's own fields so
 * unbind() can detach their listeners later. The constructor must run on the UI thread before the
 * fragment uses any bound field, and unbind() undoes both steps and may be called only once.
 */
package com.lanvalor.nbunicomcitydistributiondriver.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.View.RoundImageView;

public class PersonalFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind() sets it to null and uses that null as its already-unbound
     * marker.
     */
    private PersonalFragment target;

    /**
     * Each of these twenty fields holds a view that got a click listener, including views the
     * fragment has no field for, such as complaint and ll_bank; unbind() needs them to clear the
     * listeners.
     */
    private View llUserInfoView;
    private View llLoginView;
    private View llAuthenticationView;
    private View busJoinView;
    private View llJoinView;
    private View haveJoinView;
    private View complaintView;
    private View llRepairView;
    private View contractView;
    private View llBankView;
    private View llEvaluateView;
    private View llTeamView;
    private View llDriverManageView;
    private View llCarManageView;
    private View llMoneyView;
    private View llShareView;
    private View llSetSystemView;
    private View llFeedbackView;
    private View llOperationGuideView;
    private View llAboutUsView;

    /**
     * Lookups run in order against source, and each required lookup throws an exception as soon as
     * an id is missing or a view has the wrong class. A layout that lacks any of these ids
     * therefore fails here rather than at first use; the quoted strings only feed those error
     * messages.
     */
    @UiThread
    public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType combines the lookup and the class check for views that need a
        // field but no click handler.
        target.rbTopView = Utils.findRequiredViewAsType(source, R.id.rb_top_view, "field 'rbTopView'", RelativeLayout.class);
        // Reused scratch variable: each clickable block reassigns it, so it must be copied into
        // the matching xxxView field before the next block overwrites it.
        View view;
        // For views that need both a field and a click handler, the raw view is found first. That
        // one instance is then cast for the field, remembered for unbind() and given the listener.
        view = Utils.findRequiredView(source, R.id.ll_user_info, "field 'll_user_info' and method 'onViewClicked'");
        target.ll_user_info = Utils.castView(view, R.id.ll_user_info, "field 'll_user_info'", LinearLayout.class);
        llUserInfoView = view;
        // DebouncingOnClickListener disables itself for every debounced view on a click and
        // re-enables on the next main-thread pass, so a second tap landing before then is dropped.
        // The same listener shape repeats for every clickable view below.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All twenty listeners call this same method with the clicked view, so only the
                // view's id tells them apart.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_login, "field 'll_login' and method 'onViewClicked'");
        target.ll_login = Utils.castView(view, R.id.ll_login, "field 'll_login'", LinearLayout.class);
        llLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Display-only views: they are bound to fields with no listener, so unbind() only nulls
        // them.
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.iv_image_header = Utils.findRequiredViewAsType(source, R.id.iv_image_header, "field 'iv_image_header'", RoundImageView.class);
        target.tv_bank_amount = Utils.findRequiredViewAsType(source, R.id.tv_bank_amount, "field 'tv_bank_amount'", TextView.class);
        target.tv_money_amount = Utils.findRequiredViewAsType(source, R.id.tv_money_amount, "field 'tv_money_amount'", TextView.class);
        target.ll_team_layout = Utils.findRequiredViewAsType(source, R.id.ll_team_layout, "field 'll_team_layout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_authentication, "field 'll_authentication' and method 'onViewClicked'");
        target.ll_authentication = Utils.castView(view, R.id.ll_authentication, "field 'll_authentication'", LinearLayout.class);
        llAuthenticationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Plain findRequiredView with no class check, since the result is stored as a View.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        view = Utils.findRequiredView(source, R.id.bus_join, "field 'busJoin' and method 'onViewClicked'");
        target.busJoin = Utils.castView(view, R.id.bus_join, "field 'busJoin'", LinearLayout.class);
        busJoinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.viewBusMin = Utils.findRequiredView(source, R.id.view_bus_min, "field 'viewBusMin'");
        view = Utils.findRequiredView(source, R.id.ll_join, "field 'llJoin' and method 'onViewClicked'");
        target.llJoin = Utils.castView(view, R.id.ll_join, "field 'llJoin'", LinearLayout.class);
        llJoinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.viewJoin = Utils.findRequiredView(source, R.id.view_join, "field 'viewJoin'");
        view = Utils.findRequiredView(source, R.id.have_join, "field 'haveJoin' and method 'onViewClicked'");
        target.haveJoin = Utils.castView(view, R.id.have_join, "field 'haveJoin'", LinearLayout.class);
        haveJoinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.viewBusAdmin = Utils.findRequiredView(source, R.id.view_bus_admin, "field 'viewBusAdmin'");
        target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
        // From here on the views have a click handler but no fragment field, so only the local
        // xxxView field keeps them for unbind().
        view = Utils.findRequiredView(source, R.id.complaint, "method 'onViewClicked'");
        complaintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The id is spelled R.id.LL_repair in capitals; the lookup matches the layout id exactly.
        view = Utils.findRequiredView(source, R.id.LL_repair, "method 'onViewClicked'");
        llRepairView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.contract, "method 'onViewClicked'");
        contractView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_bank, "method 'onViewClicked'");
        llBankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_evaluate, "method 'onViewClicked'");
        llEvaluateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_team, "method 'onViewClicked'");
        llTeamView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_driver_manage, "method 'onViewClicked'");
        llDriverManageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_car_manage, "method 'onViewClicked'");
        llCarManageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_money, "method 'onViewClicked'");
        llMoneyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share, "method 'onViewClicked'");
        llShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_set_system, "method 'onViewClicked'");
        llSetSystemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'onViewClicked'");
        llFeedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_operation_guide, "method 'onViewClicked'");
        llOperationGuideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Last listener; the order of these blocks matters only for which missing id is reported
        // first.
        view = Utils.findRequiredView(source, R.id.ll_about_us, "method 'onViewClicked'");
        llAboutUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalFragment target = this.target;
        // A second call finds target already null and throws, so each binding may be unbound once
        // only.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The local copy keeps the fragment reachable for the resets below while the field already
        // marks this binding as spent.
        this.target = null;

        // Nulls exactly the fragment fields the constructor assigned; a field added to the
        // constructor needs its reset here as well.
        target.rbTopView = null;
        target.ll_user_info = null;
        target.ll_login = null;
        target.tv_phone = null;
        target.tv_name = null;
        target.iv_image_header = null;
        target.tv_bank_amount = null;
        target.tv_money_amount = null;
        target.ll_team_layout = null;
        target.ll_authentication = null;
        target.view = null;
        target.busJoin = null;
        target.viewBusMin = null;
        target.llJoin = null;
        target.viewJoin = null;
        target.haveJoin = null;
        target.viewBusAdmin = null;
        target.txtPhone = null;

        // The anonymous listeners capture the fragment, so they are removed from the views
        // themselves; a view kept alive elsewhere would otherwise still hold the fragment.
        llUserInfoView.setOnClickListener(null);
        llUserInfoView = null;
        llLoginView.setOnClickListener(null);
        llLoginView = null;
        llAuthenticationView.setOnClickListener(null);
        llAuthenticationView = null;
        busJoinView.setOnClickListener(null);
        busJoinView = null;
        llJoinView.setOnClickListener(null);
        llJoinView = null;
        haveJoinView.setOnClickListener(null);
        haveJoinView = null;
        complaintView.setOnClickListener(null);
        complaintView = null;
        llRepairView.setOnClickListener(null);
        llRepairView = null;
        contractView.setOnClickListener(null);
        contractView = null;
        llBankView.setOnClickListener(null);
        llBankView = null;
        llEvaluateView.setOnClickListener(null);
        llEvaluateView = null;
        llTeamView.setOnClickListener(null);
        llTeamView = null;
        llDriverManageView.setOnClickListener(null);
        llDriverManageView = null;
        llCarManageView.setOnClickListener(null);
        llCarManageView = null;
        llMoneyView.setOnClickListener(null);
        llMoneyView = null;
        llShareView.setOnClickListener(null);
        llShareView = null;
        llSetSystemView.setOnClickListener(null);
        llSetSystemView = null;
        llFeedbackView.setOnClickListener(null);
        llFeedbackView = null;
        llOperationGuideView.setOnClickListener(null);
        llOperationGuideView = null;
        // This last pair mirrors the constructor's final block; each of the twenty views is
        // cleared and dropped the same way.
        llAboutUsView.setOnClickListener(null);
        llAboutUsView = null;
    }
}

/*
 * Builds the driver's personal-center page. On each resume it shows either a login prompt or the
 * user block. For the user block it requests user-center data under tag 0 and handles the reply in
 * onSuccess: the header texts are filled, profile, payment and tracking values are copied into
 * Constant, and menu rows are shown or hidden by Constant's driver type. Menu taps open the
 * matching screen, and most of them send a user who fails isLogin() to the login screen instead.
 * The view binding made in onCreateView is released in onDestroyView, together with any OkGo
 * requests tagged with this fragment.
 */
package com.lanvalor.nbunicomcitydistributiondriver.fragment;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;

import com.lanvalor.nbunicomcitydistributiondriver.MVP.BaseRequestModelImpl;
import com.lanvalor.nbunicomcitydistributiondriver.MVP.BaseView;
import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.Constant;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.GlideUtils;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.JsonUtils;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.Utils;
import com.lanvalor.nbunicomcitydistributiondriver.View.RoundImageView;
import com.lanvalor.nbunicomcitydistributiondriver.View.ShareDialog;
import com.lanvalor.nbunicomcitydistributiondriver.activity.LoginActivity;
import com.lanvalor.nbunicomcitydistributiondriver.activity.user.UserAboutActivity;
import com.lanvalor.nbunicomcitydistributiondriver.activity.user.UserAccountInformationActivity;
import com.lanvalor.nbunicomcitydistributiondriver.activity.user.UserBusRepairActivity;
import com.lanvalor.nbunicomcitydistributiondriver.activity.user.UserCardListActivity;
import com.lanvalor.nbunicomcitydistributiondriver.activity.user.UserCarlAdminActivity;
import com.lanvalor.nbunicomcitydistributiondriver.activity.user.UserComplaintActivity;
import com.lanvalor.nbunicomcitydistributiondriver.activity.user.UserContractActivity;
import com.lanvalor.nbunicomcitydistributiondriver.activity.user.UserDriverAdminActivity;
import com.lanvalor.nbunicomcitydistributiondriver.activity.user.UserDriverAutherActivity;
import com.lanvalor.nbunicomcitydistributiondriver.activity.user.UserDriverJoinActivity;
import com.lanvalor.nbunicomcitydistributiondriver.activity.user.UserEvaluationActivity;
import com.lanvalor.nbunicomcitydistributiondriver.activity.user.UserFeedBackActivity;
import com.lanvalor.nbunicomcitydistributiondriver.activity.user.UserHaveJoinActivity;
import com.lanvalor.nbunicomcitydistributiondriver.activity.user.UserModInfoActivity;
import com.lanvalor.nbunicomcitydistributiondriver.activity.user.UserSettingActivity;
import com.lanvalor.nbunicomcitydistributiondriver.activity.user.UserTeamAutherActivity;
import com.lanvalor.nbunicomcitydistributiondriver.activity.user.UserTeamCralJoinActivity;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseApplication;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseFragment;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseUrl;
import com.lanvalor.nbunicomcitydistributiondriver.bean.StatusValues;
import com.lanvalor.nbunicomcitydistributiondriver.bean.UserInfoBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.util.HashMap;

/**
 * Acts as the BaseView for its own BaseRequestModelImpl, so network results arrive in onSuccess
 * and onError with the tag passed to getRequest.
 */
public class PersonalFragment extends BaseFragment implements BaseView {
    Unbinder unbinder;
    @BindView(R.id.ll_login)
    LinearLayout ll_login;
    @BindView(R.id.tv_bank_amount)
    TextView tv_bank_amount;
    @BindView(R.id.tv_money_amount)
    TextView tv_money_amount;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    @BindView(R.id.ll_user_info)
    LinearLayout ll_user_info;
    @BindView(R.id.iv_image_header)
    RoundImageView iv_image_header;
    @BindView(R.id.ll_join)
    LinearLayout llJoin;
    /**
     * Inside onViewClicked the parameter named view shadows this field, so there "view" means the
     * clicked view, not this divider.
     */
    @BindView(R.id.view)
    View view;
    @BindView(R.id.view_join)
    View viewJoin;
    @BindView(R.id.have_join)
    LinearLayout haveJoin;
    @BindView(R.id.ll_authentication)
    LinearLayout ll_authentication;
    @BindView(R.id.ll_team_layout)
    LinearLayout ll_team_layout;
    @BindView(R.id.view_bus_admin)
    View viewBusAdmin;
    @BindView(R.id.view_bus_min)
    View viewBusMin;
    @BindView(R.id.bus_join)
    LinearLayout busJoin;
    @BindView(R.id.rb_top_view)
    RelativeLayout rbTopView;
    /**
     * Recreated in every onCreateView with this fragment as its view, so callbacks always target
     * the current fragment instance.
     */
    private   BaseRequestModelImpl mPresenter;
    /**
     * Kept in a field because the dialog's own click listeners must reach it to dismiss it; each
     * tap on the share row replaces it.
     */
    private ShareDialog shareDialog;


    public static PersonalFragment newInstance() {
        return new PersonalFragment();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mContext, mParams and mView are inherited from BaseFragment.
        mContext = getActivity();
        // mParams is created only once, so the same HttpParams object survives view recreation;
        // onResume clears it before each use.
        if (mParams==null){
            mParams=new HttpParams();
        }
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        mView = LayoutInflater.from(mContext).inflate(R.layout.fragment_person, container, false);
        // Binding must come after inflation, since ButterKnife looks the ids up in mView.
        unbinder = ButterKnife.bind(this, mView);
        mPresenter=new BaseRequestModelImpl(mContext,this);
        return mView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound fields are null, which is why onSuccess checks ll_user_info
        // before touching views.
        unbinder.unbind();
        // Drops pending OkGo requests tagged with this fragment, so fewer replies arrive for a
        // view that is gone.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onStart(int tag) {

    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume, so a number changed on another screen shows up when the user
        // returns here.
        txtPhone.setText(Constant.getMobilePhone());
        // A non-empty token selects the logged-in layout and starts a data refresh; an empty or
        // null token selects the login prompt.
        if (!TextUtils.isEmpty(Constant.getToken()))
        {
            ll_login.setVisibility(View.GONE);
            ll_user_info.setVisibility(View.VISIBLE);
            // mParams is shared and reused, so clearing it keeps earlier entries out of this
            // request, which is sent with no parameters.
            mParams.clear();
            // Tag 0 is the only tag this fragment issues, and onSuccess acts only on tag 0.
            mPresenter.getRequest("UserCenter",BaseUrl.UserCenter,mParams,0);
        }else
        {
            ll_user_info.setVisibility(View.GONE);
            ll_login.setVisibility(View.VISIBLE);
            // The two counters are reset to "0" so values from a previous session do not stay on
            // screen after logout.
            tv_bank_amount.setText("0");
            tv_money_amount.setText("0");
        }


    }


    @OnClick({R.id.ll_set_system, R.id.ll_operation_guide,R.id.ll_login,R.id.ll_user_info,
            R.id.ll_feedback,R.id.ll_about_us,R.id.ll_bank,R.id.ll_money,R.id.ll_join,R.id.ll_share,
            R.id.ll_car_manage,R.id.ll_driver_manage,R.id.ll_evaluate,R.id.ll_team,R.id.ll_authentication,
            R.id.LL_repair,R.id.have_join,R.id.complaint,R.id.contract,R.id.bus_join})
    public void onViewClicked(View view) {
        Intent intent;
        // The same handler serves every id listed in @OnClick; an id missing from that list never
        // reaches this switch.
        switch (view.getId()) {

            case R.id.ll_set_system:
                intent = new Intent(getActivity(), UserSettingActivity.class);
                // Both settings rows open UserSettingActivity, and the "flag" extra (0 here, 1 for
                // the guide row) tells the two entries apart.
                intent.putExtra("flag", 0);
                startActivity(intent);
                break;
            case R.id.ll_operation_guide:
                intent = new Intent(getActivity(), UserSettingActivity.class);
                intent.putExtra("flag", 1);
                startActivity(intent);
                break;
            case R.id.ll_feedback:
                // The pattern used by most rows: if isLogin() passes, open the target screen;
                // otherwise fall back to the login screen.
                if (isLogin())
                {
                    openActivity(UserFeedBackActivity.class);
                }else
                {
                    // LoginActivity is opened only when Utils.isAppRunning returns false for its
                    // fully qualified class name; if that check returns true, the tap does
                    // nothing.
                    if (!Utils.isAppRunning(BaseApplication.getContext(), "com.lanvalor.nbunicomcitydistributiondriver.activity.LoginActivity")) {
                        openActivity(LoginActivity.class);
                    }
                }
                break;
            // The login row skips isLogin() and goes straight to the login-screen check.
            case R.id.ll_login:
                if (!Utils.isAppRunning(BaseApplication.getContext(), "com.lanvalor.nbunicomcitydistributiondriver.activity.LoginActivity")) {
                    openActivity(LoginActivity.class);
                }

                break;
            case R.id.ll_user_info:
                if (isLogin())
                {
                    openActivity(UserModInfoActivity.class);
                }else
                {
                    if (!Utils.isAppRunning(BaseApplication.getContext(), "com.lanvalor.nbunicomcitydistributiondriver.activity.LoginActivity")) {
                        openActivity(LoginActivity.class);
                    }
                }
                break;
            case R.id.ll_about_us:
                // About-us is the only feature row opened without any login check.
                openActivity(UserAboutActivity.class);
                break;
            case R.id.ll_bank:
                if (isLogin())
                {
                    openActivity(UserCardListActivity.class);
                }else
                {
                    if (!Utils.isAppRunning(BaseApplication.getContext(), "com.lanvalor.nbunicomcitydistributiondriver.activity.LoginActivity")) {
                        openActivity(LoginActivity.class);
                    }
                }
                break;
            case R.id.ll_money:
                if (isLogin())
                {
                    openActivity(UserAccountInformationActivity.class);
                }else
                {
                    if (!Utils.isAppRunning(BaseApplication.getContext(), "com.lanvalor.nbunicomcitydistributiondriver.activity.LoginActivity")) {
                        openActivity(LoginActivity.class);
                    }
                }
                break;
            case R.id.ll_join:
                if (isLogin())
                {
                    openActivity(UserDriverJoinActivity.class);
                }else
                {
                    if (!Utils.isAppRunning(BaseApplication.getContext(), "com.lanvalor.nbunicomcitydistributiondriver.activity.LoginActivity")) {
                        openActivity(LoginActivity.class);
                    }
                }
                break;
            case R.id.ll_share:
                if (isLogin())
                {
                    // Declared final so the two anonymous click listeners below can capture it.
                    final ShareParams shareParams = new ShareParams();
                    shareParams.setTitle(getResources().getString(R.string.sharetitle));
                    shareParams.setText(getResources().getString(R.string.sharetitle));
                    shareParams.setShareType(Platform.SHARE_WEBPAGE);
                    // The shared page is a web page whose URL is Constant.getBaseURL(), with the
                    // launcher icon decoded into a Bitmap as its thumbnail.
                    shareParams.setUrl(Constant.getBaseURL());
                    shareParams.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));

                    // ShareDialog takes two listeners in order: the first shares to Wechat.Name,
                    // the second to WechatMoments.Name. Each one dismisses the dialog right after
                    // calling JShareInterface.share.
                    shareDialog = new ShareDialog(getActivity(), R.style.ShareCustomDialog, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JShareInterface.share(Wechat.Name, shareParams, mPlatActionListener);
                            shareDialog.dismiss();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JShareInterface.share(WechatMoments.Name, shareParams, mPlatActionListener);
                            shareDialog.dismiss();
                        }
                    });

                    shareDialog.show();

                }else
                {
                    if (!Utils.isAppRunning(BaseApplication.getContext(), "com.lanvalor.nbunicomcitydistributiondriver.activity.LoginActivity")) {
                        openActivity(LoginActivity.class);
                    }
                }
                break;
            case R.id.ll_car_manage:
                if (isLogin())
                {
                    openActivity(UserCarlAdminActivity.class);
                }else
                {
                    if (!Utils.isAppRunning(BaseApplication.getContext(), "com.lanvalor.nbunicomcitydistributiondriver.activity.LoginActivity")) {
                        openActivity(LoginActivity.class);
                    }
                }
                break;
            case R.id.ll_driver_manage:
                if (isLogin())
                {
                    openActivity(UserDriverAdminActivity.class);
                }else
                {
                    if (!Utils.isAppRunning(BaseApplication.getContext(), "com.lanvalor.nbunicomcitydistributiondriver.activity.LoginActivity")) {
                        openActivity(LoginActivity.class);
                    }
                }
                break;
            case R.id.ll_evaluate:
                if (isLogin())
                {
                    openActivity(UserEvaluationActivity.class);
                }else
                {
                    if (!Utils.isAppRunning(BaseApplication.getContext(), "com.lanvalor.nbunicomcitydistributiondriver.activity.LoginActivity")) {
                        openActivity(LoginActivity.class);
                    }
                }
                break;
            case R.id.ll_team:
                if (isLogin())
                {
                    openActivity(UserTeamAutherActivity.class);
                }else
                {
                    if (!Utils.isAppRunning(BaseApplication.getContext(), "com.lanvalor.nbunicomcitydistributiondriver.activity.LoginActivity")) {
                        openActivity(LoginActivity.class);
                    }
                }
                break;
            case R.id.ll_authentication:
                if (isLogin())
                {
                    openActivity(UserDriverAutherActivity.class);
                }else
                {
                    if (!Utils.isAppRunning(BaseApplication.getContext(), "com.lanvalor.nbunicomcitydistributiondriver.activity.LoginActivity")) {
                        openActivity(LoginActivity.class);
                    }
                }
                break;
            case R.id.have_join:
                if (isLogin())
                {
                    openActivity(UserHaveJoinActivity.class);
                }else
                {
                    if (!Utils.isAppRunning(BaseApplication.getContext(), "com.lanvalor.nbunicomcitydistributiondriver.activity.LoginActivity")) {
                        openActivity(LoginActivity.class);
                    }
                }
                break;
            case R.id.bus_join:
                if (isLogin())
                {
                    openActivity(UserTeamCralJoinActivity.class);
                }else
                {
                    if (!Utils.isAppRunning(BaseApplication.getContext(), "com.lanvalor.nbunicomcitydistributiondriver.activity.LoginActivity")) {
                        openActivity(LoginActivity.class);
                    }
                }
                break;

            case R.id.LL_repair:
                if (isLogin())
                {
                    openActivity(UserBusRepairActivity.class);
                }else
                {
                    if (!Utils.isAppRunning(BaseApplication.getContext(), "com.lanvalor.nbunicomcitydistributiondriver.activity.LoginActivity")) {
                        openActivity(LoginActivity.class);
                    }
                }
                break;
            case R.id.complaint:
                if (isLogin())
                {
                    openActivity(UserComplaintActivity.class);
                }else
                {
                    if (!Utils.isAppRunning(BaseApplication.getContext(), "com.lanvalor.nbunicomcitydistributiondriver.activity.LoginActivity")) {
                        openActivity(LoginActivity.class);
                    }
                }
                break;
            case R.id.contract:
                if (isLogin())
                {
                    openActivity(UserContractActivity.class);
                }else
                {
                    if (!Utils.isAppRunning(BaseApplication.getContext(), "com.lanvalor.nbunicomcitydistributiondriver.activity.LoginActivity")) {
                        openActivity(LoginActivity.class);
                    }
                }
                break;
        }
    }


    /**
     * One listener instance is passed to both share targets, so results from either platform
     * arrive in these same three callbacks.
     */
    private PlatActionListener mPlatActionListener = new PlatActionListener() {

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> data) {

        }

        @Override
        public void onError(Platform platform, int action, int errorCode, Throwable error) {

        }

        @Override
        public void onCancel(Platform platform, int action) {

        }
    };



    @Override
    public void onSuccess(String responseBody, int tag) {
        // Replies with any other tag are ignored.
        if (tag==0) {
            // A null bean skips every update, leaving the views as onResume set them.
            UserInfoBean bean = JsonUtils.GsonToBean(responseBody, UserInfoBean.class);
            if (bean!=null) {
                // A reply that arrives after onDestroyView finds unbound (null) fields, so it
                // returns here before any view call.
                if (ll_user_info==null) {
                    return;
                }
                ll_user_info.setVisibility(View.VISIBLE);
                ll_login.setVisibility(View.GONE);
                tv_name.setText(bean.getData().getName());
                tv_phone.setText(bean.getData().getPhone());
                // These setters copy the profile values into Constant, so they stay after this
                // fragment is gone.
                Constant.setPhone(bean.getData().getPhone());
                Constant.setAlipayAccount(bean.getData().getAlipayAccount());
                Constant.setAopenId(bean.getData().getAopenId());
                Constant.setAliName(bean.getData().getAliName());
                Constant.setWechatName(bean.getData().getWechatName());
                Constant.setBond(bean.getData().getBond());
                // The three tracking ids arrive as strings and are stored as longs; for example
                // "12345" becomes 12345L. An empty or null id skips its setter, so Constant keeps
                // any earlier value. A non-numeric value makes Long.parseLong throw
                // NumberFormatException, which this method does not catch.
                if (!TextUtils.isEmpty(bean.getData().getAmapSid())){
                    Constant.setServiceId(Long.parseLong(bean.getData().getAmapSid()));
                }
                if (!TextUtils.isEmpty(bean.getData().getAmapTid())){
                    Constant.setTerminalId(Long.parseLong(bean.getData().getAmapTid()));
                }
                if (!TextUtils.isEmpty(bean.getData().getAmapTrid())){
                    Constant.setTrackId(Long.parseLong(bean.getData().getAmapTrid()));
                }
                // An empty or null balance is stored as "0", while tv_money_amount below shows the
                // raw balance. For an empty balance, Constant holds "0" but the text view is set
                // to the empty string.
                if (TextUtils.isEmpty(bean.getData().getBalance())){
                    Constant.setBranch("0");
                }else {
                    Constant.setBranch(bean.getData().getBalance());
                }
                Constant.setCAuthStatus(bean.getData().getAuthStatus());
                // The header image loads from headImg, with R.mipmap.denglu_login as the fallback
                // resource handed to GlideUtils.
                GlideUtils.loadImageView(getActivity(),bean.getData().getHeadImg(),R.mipmap.denglu_login,iv_image_header);
                // The bank row shows the card count and the money row shows the balance, both as
                // returned strings.
                tv_bank_amount.setText(bean.getData().getBankCardNum());
                tv_money_amount.setText(bean.getData().getBalance());


                // Show or hide menu entries depending on the driver type
                if (Constant.getDriverType().equals("0")) {
                    ll_team_layout.setVisibility(View.GONE);
                    ll_authentication.setVisibility(View.VISIBLE);
                    view.setVisibility(View.VISIBLE);
                    llJoin.setVisibility(View.VISIBLE);
                    viewJoin.setVisibility(View.VISIBLE);
                    haveJoin.setVisibility(View.VISIBLE);
                    viewBusAdmin.setVisibility(View.VISIBLE);
                }else if (Constant.getDriverType().equals("1")) {
                    ll_team_layout.setVisibility(View.VISIBLE);
                    ll_authentication.setVisibility(View.GONE);
                    view.setVisibility(View.GONE);
                    llJoin.setVisibility(View.GONE);
                    viewJoin.setVisibility(View.GONE);
                    haveJoin.setVisibility(View.GONE);
                    viewBusAdmin.setVisibility(View.GONE);
                }else if (Constant.getDriverType().equals("2")) {
                    ll_team_layout.setVisibility(View.GONE);
                    ll_authentication.setVisibility(View.VISIBLE);
                    view.setVisibility(View.VISIBLE);
                    llJoin.setVisibility(View.GONE);
                    viewJoin.setVisibility(View.GONE);
                    haveJoin.setVisibility(View.VISIBLE);
                    viewBusAdmin.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * A failed request leaves the layout exactly as onResume set it, with earlier texts still
     * shown.
     */
    @Override
    public void onError(StatusValues statusValues, int tag) {

    }
}

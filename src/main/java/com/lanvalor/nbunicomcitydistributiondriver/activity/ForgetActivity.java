/*
 * Runs a password-reset screen with two modes that a checkbox switches between. In the first mode
 * the user resets on the current phone number; in the second the account moves to a new number and
 * three uploaded images are required. Clicks go through onViewClicked, which does one of three
 * things: opens the upload activity for one of three image slots, starts a 60-second SMS-code
 * countdown that also sends the code request, or checks the form and posts the reset. Upload
 * results come back through onActivityResult into three string fields. The shared mParams map is
 * cleared and refilled before each of the four requests, and replies reach onSuccess/onError keyed
 * by id 0 (SMS code) or 1 (reset).
 */
package com.lanvalor.nbunicomcitydistributiondriver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvalor.nbunicomcitydistributiondriver.MVP.BaseRequestModelImpl;
import com.lanvalor.nbunicomcitydistributiondriver.MVP.BaseView;
import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.Constant;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.JsonUtils;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.Utils;
import com.lanvalor.nbunicomcitydistributiondriver.activity.user.UserForgetPasswordUpdatePhotoActivity;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseActivity;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseUrl;
import com.lanvalor.nbunicomcitydistributiondriver.bean.StatusValues;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;

/**
 * Acts as its own BaseView, so the presenter's onStart/onSuccess/onError callbacks land here; the
 * int id given to postRequest picks the branch taken in onSuccess.
 */
public class ForgetActivity extends BaseActivity implements BaseView {


    @BindView(R.id.et_verification)
    EditText et_verification;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_password2)
    EditText et_password2;
    @BindView(R.id.tv_verification)
    TextView old_yanzheng;
    @BindView(R.id.check_xieyi)
    CheckBox checkXieyi;
    @BindView(R.id.tv_zheng)
    TextView tv_zheng;
    @BindView(R.id.tv_fan)
    TextView tv_fan;
    @BindView(R.id.tv_shou)
    TextView tv_shou;
    @BindView(R.id.new_yanzheng)
    TextView new_yanzheng;
    @BindView(R.id.new_tel)
    EditText new_tel;
    @BindView(R.id.ll_yingcang)
    LinearLayout ll_yingcang;
    @BindView(R.id.ll_new)
    LinearLayout ll_new;
    @BindView(R.id.vv_xian)
    View vv_xian;

    /**
     * Created in onCreate with this activity as its view; every network call goes through its
     * postRequest, whose last argument comes back as the id in the callbacks.
     */
    private BaseRequestModelImpl mPresenter;
    /**
     * Holds only the most recent countdown so that onDestroy can stop it; the new-number countdown
     * stops a running one before it replaces this reference.
     */
    private Subscription mSubscribe;
    /**
     * The timer takes countdownSeconds + 1 ticks, so with 60 the label shows 60 down to 0 before
     * the button is re-enabled.
     */
    private int countdownSeconds = 60;
    /**
     * Set only by the checkbox listener; "0" selects the current-number branch of the reset click
     * and "1" the new-number branch, and the same text is sent as the "judge" parameter.
     */
    String judge = "0"; //1为更享新手机 0 为 不更新手机号

    /**
     * Holds the "bean" extra returned for upload slot 1 (fan_img and shou_img for slots 2 and 3);
     * null until a result arrives, and the new-number reset refuses to submit while any of the
     * three is empty.
     */
    String zheng_img;
    String fan_img;
    String shou_img;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        // Must follow setContentView because binding looks views up in the inflated layout, and
        // must precede the listener below, which dereferences checkXieyi.
        ButterKnife.bind(this);
        setTitle("忘记密码");
        mPresenter = new BaseRequestModelImpl(mContext, this);

        // Checking shows the new-number section and hides the current-number code button, so
        // new_yanzheng becomes the only way to request a code; unchecking reverses every
        // visibility change. judge mirrors the box state.
        checkXieyi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    ll_yingcang.setVisibility(View.VISIBLE);
                    ll_new.setVisibility(View.VISIBLE);
                    vv_xian.setVisibility(View.VISIBLE);
                    old_yanzheng.setVisibility(View.GONE);
                    judge = "1";
                } else {
                    ll_yingcang.setVisibility(View.GONE);
                    ll_new.setVisibility(View.GONE);
                    vv_xian.setVisibility(View.GONE);
                    old_yanzheng.setVisibility(View.VISIBLE);
                    judge = "0";
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the tick stream so its observer no longer writes to this screen's views once it is
        // destroyed.
        if (mSubscribe != null && !mSubscribe.isUnsubscribed()) {
            mSubscribe.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * One handler for six views, chosen by id. The three photo cases differ only in the CODE extra
     * and in which stored image is passed back as the "image" extra.
     */
    @OnClick({R.id.new_yanzheng,R.id.ll_fan, R.id.ll_shou, R.id.ll_zheng,R.id.tv_verification,R.id.tv_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // All three slots share request code 1001; onActivityResult tells them apart by the
            // "code" extra the upload activity returns, not by request code.
            case R.id.ll_zheng:
                Intent intent = new Intent(ForgetActivity.this, UserForgetPasswordUpdatePhotoActivity.class);
                intent.putExtra("CODE","1");
                intent.putExtra("image",zheng_img);
                startActivityForResult(intent, 1001);
                break;


            case R.id.ll_fan:
                Intent intent2 = new Intent(ForgetActivity.this, UserForgetPasswordUpdatePhotoActivity.class);
                intent2.putExtra("CODE","2");
                intent2.putExtra("image",fan_img);
                startActivityForResult(intent2, 1001);
                break;

            case R.id.ll_shou:
                Intent intent3 = new Intent(ForgetActivity.this, UserForgetPasswordUpdatePhotoActivity.class);
                intent3.putExtra("CODE","3");
                intent3.putExtra("image",shou_img);
                startActivityForResult(intent3, 1001);
                break;


            case R.id.tv_verification:
                String phone = et_phone.getText().toString().trim();
                // An invalid number returns before any timer starts, so the button stays
                // clickable.
                if (!Utils.isMobile(phone)) {
                    ToastShowShort("请输入正确手机号");
                    return;
                }
                // interval(0, 1s) emits 0, 1, 2, … starting at once; take(61) stops after the 61st
                // tick, and map turns tick n into 60 − n, so the label reads 60, 59, …, 0 and then
                // onCompleted restores it.
                mSubscribe = Observable.interval(0, 1, TimeUnit.SECONDS)
                        .take(countdownSeconds + 1)
                        .map(new Func1<Long, Long>() {
                            @Override
                            public Long call(Long aLong) {
                                return countdownSeconds - aLong;
                            }
                        })
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                // doOnSubscribe runs once, when subscribe() is called from this
                                // click handler, so the SMS request is sent exactly once per
                                // countdown and the button is disabled before the first tick.
                                old_yanzheng.setClickable(false);
                                mParams.clear();
                                mParams.put("partyGroupCode", Constant.getBranchCode());
                                mParams.put("phone", phone);
                                // Request id 0 routes the reply to the toast-only branch of
                                // onSuccess.
                                mPresenter.postRequest("GetMobileResetSms", BaseUrl.GetMobileResetSms, mParams, 0);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Long>() {
                            // interval emits on a computation thread; the observeOn above moves
                            // these callbacks to the main thread, where changing view text is
                            // allowed.
                            @Override
                            public void onCompleted() {
                                old_yanzheng.setClickable(true);
                                old_yanzheng.setText("验证码");
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(Long aLong) {
                                // aLong is already the remaining seconds after the map step.
                                old_yanzheng.setText(aLong + "");
                            }
                        });
                break;

            case R.id.new_yanzheng:
                String phone2 = new_tel.getText().toString().trim();
                if (!Utils.isMobile(phone2)) {
                    ToastShowShort("请输入正确手机号");
                    return;
                }
                if (mSubscribe != null && !mSubscribe.isUnsubscribed()) {
                    mSubscribe.unsubscribe();
                }
                mSubscribe = Observable.interval(0, 1, TimeUnit.SECONDS)
                        .take(countdownSeconds + 1)
                        .map(new Func1<Long, Long>() {
                            @Override
                            public Long call(Long aLong) {
                                return countdownSeconds - aLong;
                            }
                        })
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                // Both code buttons are disabled and both labels count down, so
                                // neither can start another request during the 60 seconds.
                                old_yanzheng.setClickable(false);
                                new_yanzheng.setClickable(false);
                                mParams.clear();
                                mParams.put("partyGroupCode", Constant.getBranchCode());
                                // The code is sent to the number in new_tel, not the one in
                                // et_phone.
                                mParams.put("phone", phone2);
                                mPresenter.postRequest("GetMobileResetSms", BaseUrl.GetMobileResetSms, mParams, 0);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Long>() {
                            @Override
                            public void onCompleted() {
                                old_yanzheng.setClickable(true);
                                new_yanzheng.setClickable(true);
                                old_yanzheng.setText("验证码");
                                new_yanzheng.setText("验证码");
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(Long aLong) {
                                old_yanzheng.setText(aLong + "");
                                new_yanzheng.setText(aLong + "");
                            }
                        });
                break;

            case R.id.tv_reset:
                // judge picks the checks: "0" needs a valid phone, a non-empty code and two
                // matching passwords; "1" also needs a valid new number and all three images.
                if (judge.equals("0")){
                    if (!Utils.isMobile(et_phone.getText().toString().trim())) {
                        ToastShowShort("请输入正确手机号");
                        return;
                    }
                    if (TextUtils.isEmpty(et_verification.getText().toString().trim())) {
                        ToastShowShort("验证码不正确");
                        return;
                    }
                    String password = et_password.getText().toString().trim();
                    String confirmPwd = et_password2.getText().toString().trim();
                    // Length is measured after trim, so "  abc12 " counts as 5 characters and is
                    // rejected.
                    if (TextUtils.isEmpty(password) || password.length() < 6) {
                        ToastShowShort("密码长度不得少于6位");
                        return;
                    }
                    if (TextUtils.isEmpty(confirmPwd) || confirmPwd.length() < 6) {
                        ToastShowShort("密码长度不得少于6位");
                        return;
                    }
                    if (!password.equals(confirmPwd)) {
                        ToastShowShort("两次密码输入不一致");
                        return;
                    }
                    loading(true);
                    mParams.clear();
                    // phone and newPwd are sent as typed, without trim, while verifyCode is
                    // trimmed.
                    mParams.put("phone", et_phone.getText().toString());
                    mParams.put("newPwd", et_password.getText().toString());
                    mParams.put("verifyCode", et_verification.getText().toString().trim());
                    mParams.put("branchCode", Constant.getBranchCode());
                    mParams.put("judge", "0");
                    // Request id 1 makes onSuccess show the message, clear loading and close this
                    // screen.
                    mPresenter.postRequest("ForgetPass", BaseUrl.ForgetPass, mParams, 1);
                } else {
                    // Both the old and the new number must be valid mobile numbers.
                    if (!Utils.isMobile(new_tel.getText().toString().trim()) || !Utils.isMobile(et_phone.getText().toString().trim())) {
                        ToastShowShort("请输入正确手机号");
                        return;
                    }
                    String password = et_password.getText().toString().trim();
                    String confirmPwd = et_password2.getText().toString().trim();
                    if (TextUtils.isEmpty(password) || password.length() < 6) {
                        ToastShowShort("密码长度不得少于6位");
                        return;
                    }
                    if (TextUtils.isEmpty(confirmPwd) || confirmPwd.length() < 6) {
                        ToastShowShort("密码长度不得少于6位");
                        return;
                    }
                    if (!password.equals(confirmPwd)) {
                        ToastShowShort("两次密码输入不一致");
                        return;
                    }
                    if (TextUtils.isEmpty(et_verification.getText().toString().trim())) {
                        ToastShowShort("验证码不正确");
                        return;
                    }
                    // Checked only in this branch; the three values are sent below as idImg,
                    // idBackImg and idInhandImg.
                    if (TextUtils.isEmpty(zheng_img)||TextUtils.isEmpty(fan_img)||TextUtils.isEmpty(shou_img)){
                        ToastShowShort("请上传相关图片");
                        return;
                    }
                    loading(true);
                    mParams.clear();
                    // Unlike the current-number request, this one carries newPhone and the images
                    // and no branchCode.
                    mParams.put("phone", et_phone.getText().toString());
                    mParams.put("judge", "1");
                    mParams.put("newPhone", new_tel.getText().toString());
                    mParams.put("newPwd", et_password.getText().toString());
                    mParams.put("verifyCode", et_verification.getText().toString());
                    mParams.put("idImg", zheng_img);
                    mParams.put("idBackImg", fan_img);
                    mParams.put("idInhandImg", shou_img);
                    mPresenter.postRequest("ForgetPass", BaseUrl.ForgetPass, mParams, 1);
                }
                break;


        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK for request 1001 leaves the stored value and its label
        // unchanged.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            String code = data.getStringExtra("code");
            String bean = data.getStringExtra("bean");
            // The lowercase "code" extra decides the slot; a value other than "1", "2" or "3"
            // stores nothing. The label turns green once its slot holds a value.
            if (code.equals("1")) {
                zheng_img = bean;
                tv_zheng.setText(R.string.idcard_zheng);
                tv_zheng.setTextColor(getResources().getColor(R.color.colorGreen));
            } else if (code.equals("2")) {
                fan_img = bean;
                tv_fan.setText(R.string.idcard_fan);
                tv_fan.setTextColor(getResources().getColor(R.color.colorGreen));
            } else if (code.equals("3")) {
                shou_img = bean;
                tv_shou.setText(R.string.idcard_shou);
                tv_shou.setTextColor(getResources().getColor(R.color.colorGreen));
            }

        }
    }

    @Override
    public void onStart(int id) {

    }

    @Override
    public void onSuccess(String result, int id) {
        // id 0 (SMS code) only shows the server message; id 1 (reset) shows it, clears loading and
        // finishes the activity. Other ids are ignored.
        switch (id) {
            case 0:
                ToastShowShort(JsonUtils.GsonToBean(result, StatusValues.class).getMsg());
                break;
            case 1:
                ToastShowShort(JsonUtils.GsonToBean(result, StatusValues.class).getMsg());
                loading(false);
                finish();
                break;
        }
    }

    @Override
    public void onError(StatusValues result, int id) {
        // Runs for either id; the countdown is not stopped here, so the code button stays disabled
        // until it reaches 0.
        loading(false);
    }
}

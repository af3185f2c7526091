/*
 * Shows the driver's balance and sends four taps to the withdraw, withdrawal-record,
 * transaction-record and price screens. onCreate wires the views and the presenter once. onResume
 * sends a UserCenter request each time the screen comes to the front. onSuccess parses the reply
 * into UserInfoBean and writes only the balance. Start and error callbacks do nothing, so a failed
 * load leaves the balance shown last.
 */
package com.lanvalor.nbunicomcitydistributiondriver.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanvalor.nbunicomcitydistributiondriver.MVP.BaseRequestModelImpl;
import com.lanvalor.nbunicomcitydistributiondriver.MVP.BaseView;
import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.JsonUtils;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseActivity;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseUrl;
import com.lanvalor.nbunicomcitydistributiondriver.bean.StatusValues;
import com.lanvalor.nbunicomcitydistributiondriver.bean.UserInfoBean;

/**
 * Account: the balance from UserCenter and the entries to withdraw, the withdrawal and
 * transaction records and the price list. The balance is reloaded on every resume, so it follows
 * a withdrawal made on the next screen.
 */
public class UserAccountInformationActivity extends BaseActivity implements BaseView, View.OnClickListener {

    private TextView tvBalance;
    /**
     * Sends the requests and calls back onStart, onSuccess and onError on this activity.
     */
    private BaseRequestModelImpl mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_account_information);
        setTitle("我的账户");
        // It must exist before onResume first runs, because onResume sends through it.
        mPresenter = new BaseRequestModelImpl(mContext, this);
        tvBalance = findViewById(R.id.tv_balance);
        findViewById(R.id.tv_withdraw).setOnClickListener(this);
        findViewById(R.id.tv_withdraw_record).setOnClickListener(this);
        findViewById(R.id.tv_transaction_record).setOnClickListener(this);
        findViewById(R.id.tv_price_system).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mParams is shared BaseActivity state; clearing it drops keys left by an earlier request,
        // so UserCenter goes out with no parameters.
        mParams.clear();
        // what 0 is the only tag this screen sends, so onSuccess does not switch on it.
        mPresenter.getRequest("UserCenter", BaseUrl.UserCenter, mParams, 0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_withdraw:
                openActivity(UserWithdrawlActivity.class);
                break;
            case R.id.tv_withdraw_record:
                openActivity(UserWithdrawalRecordActivity.class);
                break;
            case R.id.tv_transaction_record:
                openActivity(UserTeansactionRecordsActivity.class);
                break;
            case R.id.tv_price_system:
                openActivity(UserPriceSystemActivity.class);
                break;
        }
    }

    @Override
    public void onStart(int what) {

    }

    @Override
    public void onSuccess(String result, int what) {
        UserInfoBean bean = JsonUtils.GsonToBean(result, UserInfoBean.class);
        // A reply that fails to parse or lacks data leaves the old balance text in place.
        if (bean != null && bean.getData() != null) {
            tvBalance.setText(bean.getData().getBalance());
        }
    }

    @Override
    public void onError(StatusValues statusValues, int what) {

    }
}

/*
 * Lets the driver pick an exception reason and add a remark, then posts the report for the detail
 * code from the intent. The reasons come from the dict request sent at the end of onCreate; its
 * answer fills two parallel lists and builds the picker, and only after a choice is reasonCode set
 * and submit accepted. The shared mParams map is cleared before each request. Success on the
 * report shows the server message, sets 7654 and closes.
 */
package com.lanvalor.nbunicomcitydistributiondriver.activity.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvalor.nbunicomcitydistributiondriver.MVP.BaseRequestModelImpl;
import com.lanvalor.nbunicomcitydistributiondriver.MVP.BaseView;
import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.Constant;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.JsonUtils;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseActivity;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseUrl;
import com.lanvalor.nbunicomcitydistributiondriver.bean.ListDictBean;
import com.lanvalor.nbunicomcitydistributiondriver.bean.StatusValues;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports an exception on one detail ("detailcode"): a reason from the dict "takeexceptionTypes"
 * (request 1) and a remark, sent with CtmsOrderExceptionReport (request 2); answers 7654.
 */
public class OrderExceptionReportingActivity extends BaseActivity implements BaseView {

    private BaseRequestModelImpl mPresenter;
    private String detailcode;
    private TextView txtReason;
    private EditText edtRemark;
    private OptionsPickerView pvReasons;
    /**
     * Filled in the same loop, so index i of reasonNames and of reasonCodes refer to the same dict
     * entry.
     */
    private List<String> reasonNames = new ArrayList<>();
    private List<String> reasonCodes = new ArrayList<>();
    /**
     * Code of the chosen reason; the server takes the code, not the name.
     */
    private String reasonCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exception_report);
        setTitle("上报异常");
        mPresenter = new BaseRequestModelImpl(mContext, this);
        detailcode = getIntent().getStringExtra("detailcode");
        txtReason = findViewById(R.id.txt_reason);
        edtRemark = findViewById(R.id.edt_remark);
        // The picker exists once the reasons have loaded; until then a tap does nothing.
        txtReason.setOnClickListener(v -> {
            if (pvReasons != null) {
                pvReasons.show();
            }
        });
        findViewById(R.id.tv_submit).setOnClickListener(v -> {
            // The check is on the chosen code, not on the shown text, so nothing is sent until the
            // picker has been used.
            if (TextUtils.isEmpty(reasonCode)) {
                ToastShowShort("请选择异常原因");
                return;
            }
            loading(true);
            mParams.clear();
            mParams.put("detailCode", detailcode);
            mParams.put("exceptionType", reasonCode);
            mParams.put("remark", edtRemark.getText().toString().trim());
            mParams.put("driverUserCode", Constant.getCode());
            mPresenter.postRequest("CtmsOrderExceptionReport", BaseUrl.CtmsOrderExceptionReport, mParams, 2);
        });
        // This dict request has no loading indicator, so its success branch does not hide one.
        mParams.clear();
        mParams.put("types", "takeexceptionTypes");
        mPresenter.getRequest("ListDict", BaseUrl.ListDict, mParams, 1);
    }

    @Override
    public void onStart(int type) {
    }

    @Override
    public void onSuccess(String result, int type) {
        switch (type) {
            case 1:
                // Only the first dict group is used, as in PickupAddressActivity.
                ListDictBean listDictBean = JsonUtils.GsonToBean(result, ListDictBean.class);
                // With no dict groups or no entries, pvReasons stays null: tapping the reason does
                // nothing and submit keeps refusing.
                if (listDictBean.getData() == null || listDictBean.getData().isEmpty() || listDictBean.getData().get(0).getDictList() == null) {
                    return;
                }
                for (ListDictBean.DataBean.DictListBean dict : listDictBean.getData().get(0).getDictList()) {
                    reasonNames.add(dict.getName());
                    reasonCodes.add(dict.getCode());
                }
                // options1 indexes both lists: picking the second name sets reasonCode to
                // reasonCodes.get(1) and shows reasonNames.get(1).
                pvReasons = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
                    reasonCode = reasonCodes.get(options1);
                    txtReason.setText(reasonNames.get(options1));
                }).setTitleText("异常原因").build();
                pvReasons.setPicker(reasonNames);
                break;
            case 2:
                // Only the report request turned the loading indicator on, so only this branch
                // turns it off on success.
                loading(false);
                ToastShowShort(JsonUtils.GsonToBean(result, StatusValues.class).getMsg());
                setResult(7654);
                finish();
                break;
        }
    }

    @Override
    public void onError(StatusValues values, int type) {
        // Covers both requests; if the dict request fails, the picker is never built and no reason
        // can be chosen.
        loading(false);
    }
}

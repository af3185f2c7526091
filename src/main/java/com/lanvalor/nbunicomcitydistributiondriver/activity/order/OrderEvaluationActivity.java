/*
 * Lets the driver rate a shipper and write a comment for one order, then posts it. onCreate takes
 * the order code from the Intent and keeps star in step with the RatingBar. A tap on tv_nick
 * checks that both a score and text exist, disables the button and calls submit. submit fills
 * mParams and posts to CtmsOrderComment with request code 0. onSuccess re-enables the button, sets
 * result code 7654 and finishes; onError only re-enables the button, so the user can try again.
 */
package com.lanvalor.nbunicomcitydistributiondriver.activity.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvalor.nbunicomcitydistributiondriver.MVP.BaseRequestModelImpl;
import com.lanvalor.nbunicomcitydistributiondriver.MVP.BaseView;
import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.Constant;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseActivity;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseUrl;
import com.lanvalor.nbunicomcitydistributiondriver.bean.StatusValues;

//我评价货主
public class OrderEvaluationActivity extends BaseActivity implements BaseView {
    private BaseRequestModelImpl mPresenter;

    String ordercode;
    String star = "5";//默认5星
    @BindView(R.id.ratingBar_hots)
    RatingBar ratingBar_hots;
    @BindView(R.id.et_num)
    EditText et_num;
    @BindView(R.id.tv_nick)
    TextView tvNick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_eavaluation);
        ButterKnife.bind(this);
        mPresenter = new BaseRequestModelImpl(mContext, this);
        setTitle("评价");
        ordercode = getIntent().getStringExtra("ordercode");
        star = "5";
        ratingBar_hots.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (fromUser) {
                    ratingBar.setRating(rating);
                }
                // star becomes the text of the float rating: 3.5 stars gives "3.5" and 4 stars
                // gives "4.0". If the user never touches the bar, star stays "5".
                star = String.valueOf(ratingBar.getRating());

            }
        });
    }

    @OnClick({R.id.tv_nick})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_nick) {
            String sugese = et_num.getText().toString();
            if (TextUtils.isEmpty(star)) {
                ToastShowShort("请打分");
            } else if (TextUtils.isEmpty(sugese)) {
                ToastShowShort(" 请填写评价内容");
            } else {
                // Disabling the button before submit blocks a second submission until onSuccess or
                // onError makes it clickable again.
                tvNick.setClickable(false);
                submit(et_num.getText().toString());
            }
        }
    }

    private void submit(String content) {

        loading(true);
        // mParams is inherited and reused between requests, so it is cleared before this request's
        // five fields are put in.
        mParams.clear();
        mParams.put("orderCode", ordercode);
        mParams.put("driverCode", Constant.getCode());
        mParams.put("commentType", "1");
        mParams.put("serviceGrade", star);
        mParams.put("commentContent", content);
        mPresenter.postRequest("CtmsOrderComment", BaseUrl.CtmsOrderComment, mParams, 0);
    }


    @Override
    public void onStart(int requestCode) {
    }

    @Override
    public void onSuccess(String response, int requestCode) {

        loading(false);
        tvNick.setClickable(true);
        // 7654 is the result code the launching screen receives when the comment is accepted.
        setResult(7654);
        finish();
    }

    @Override
    public void onError(StatusValues values, int requestCode) {
        loading(false);
        tvNick.setClickable(true);
    }
}

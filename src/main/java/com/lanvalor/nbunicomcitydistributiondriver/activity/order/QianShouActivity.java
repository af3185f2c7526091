/*
 * Runs the delivery sign-off screen, where a driver attaches a photo, enters any extra fees the
 * order allows, collects payment by QR code if needed, and submits. onCreate reads the delivery
 * record from the Intent, fetches which fee fields apply (request type 2), and may at once ask for
 * a WeChat payment QR (type 3). Submitting checks the payment status first when a collection was
 * started (type 6), then uploads the images one at a time (type 0), then sends the sign-off data
 * (type 1). All requests share the inherited mParams map, cleared before each use, and every reply
 * is routed through onSuccess/onError by its integer request type.
 */
package com.lanvalor.nbunicomcitydistributiondriver.activity.order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvalor.nbunicomcitydistributiondriver.MVP.BaseRequestModelImpl;
import com.lanvalor.nbunicomcitydistributiondriver.MVP.BaseView;
import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.Constant;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.GlideImageLoader;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.ImageUtils;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.JsonUtils;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.MoneyTextWatcher;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.Utils;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.ZXingUtils;
import com.lanvalor.nbunicomcitydistributiondriver.View.ImageNewGridActivity;
import com.lanvalor.nbunicomcitydistributiondriver.View.SelectDialog;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseActivity;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseUrl;
import com.lanvalor.nbunicomcitydistributiondriver.bean.AliScanBean;
import com.lanvalor.nbunicomcitydistributiondriver.bean.EventBean;
import com.lanvalor.nbunicomcitydistributiondriver.bean.MapTaketoSendBean;
import com.lanvalor.nbunicomcitydistributiondriver.bean.QianShouPriceBean;
import com.lanvalor.nbunicomcitydistributiondriver.bean.ScanPayBean;
import com.lanvalor.nbunicomcitydistributiondriver.bean.StatusValues;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class QianShouActivity extends BaseActivity implements BaseView {
    @BindView(R.id.txt_shili)
    TextView txtShili;
    @BindView(R.id.img)
    ImageView img;
    /**
     * Limits the picker to one image per selection, so the upload chain normally runs once.
     */
    private int maxImgCount = 1;//设置最大显示数
    private BaseRequestModelImpl mPresenter;
    public static final int REQUEST_CODE_PREVIEW = 101;
    public static final int REQUEST_CODE_SELECT = 100;

    @BindView(R.id.tv_nick)
    TextView tv_nick;
    @BindView(R.id.edt_gaosu)
    EditText edtGaosu;
    @BindView(R.id.edt_jincang)
    EditText edtJincang;
    @BindView(R.id.edt_guolu)
    EditText edtGuolu;
    @BindView(R.id.edt_tingche)
    EditText edtTingche;
    @BindView(R.id.lay_peice)
    LinearLayout layPeice;

    @BindView(R.id.tv_weixin)
    TextView tvWeixin;
    @BindView(R.id.tv_zfb)
    TextView tvZfb;
    @BindView(R.id.lay_pay_states)
    LinearLayout layPayStates;
    @BindView(R.id.lay_pay)
    LinearLayout layPay;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;

    @BindView(R.id.lay_denghou)
    LinearLayout layDenghou;
    @BindView(R.id.lay_gaosu)
    LinearLayout layGaosu;
    @BindView(R.id.lay_guolu)
    LinearLayout layGuolu;
    @BindView(R.id.lay_tingche)
    LinearLayout layTingche;
    @BindView(R.id.lay_jincang)
    LinearLayout layJincang;

    @BindView(R.id.tv_denghou)
    TextView tvDenghou;


    public static final int IMAGE_ITEM_ADD = -1;


    private ImagePicker imagePicker;


    /**
     * Holds the ImageItems shown in the preview; its size is also what onSuccess uses to tell when
     * the last upload has finished.
     */
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片


    /**
     * Index into imagepath of the image currently being uploaded; it is reset to 0 before each
     * upload chain.
     */
    private int postion = 0;

    String code;
    String num;
    private MapTaketoSendBean.DataBean.DeliveryAddressBean endaddressbean;//订单详情
    /**
     * Trade number from the most recent QR reply, sent as transactionId when the payment status is
     * checked.
     */
    String mMessage = "";
    /**
     * Set once a payment QR has been requested, and cleared when the server says the order is
     * already paid; when true, submit checks the payment status before uploading.
     */
    private boolean isprice = false;//是否发起过收款
    /**
     * Set by the WeChat (type 3) and Alipay (type 4) success branches and read on submit to choose
     * which status URL to query.
     */
    private int payType = 2; // 1支付宝支付 2微信支付


    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the screen becomes visible, and EventBus throws if the same
        // subscriber is registered twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A "3001" message marks the collection as received and swaps the QR panel for the paid state;
     * isprice stays set, so submit still queries the server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String msg) {
        if (msg.equals("3001")) {
            ToastShowShort("收款成功");
            layPayStates.setVisibility(View.VISIBLE);
            layPay.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_qianshou);
        ButterKnife.bind(this);
        mPresenter = new BaseRequestModelImpl(mContext, this);
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setMultiMode(true);
        imagePicker.setCrop(false);
        imagePicker.setShowCamera(false);
        code = getIntent().getStringExtra("code");
        // The delivery record must be present in the Intent, since the getCode call below
        // dereferences it with no null check.
        endaddressbean = (MapTaketoSendBean.DataBean.DeliveryAddressBean) getIntent().getSerializableExtra("enddataList");
        setTitle("签收");
        tv_nick.setText("签收");
        txtShili.setVisibility(View.VISIBLE);

        //请求额外加价
        mParams.clear();
        mParams.put("detailCode", endaddressbean.getCode());
        mPresenter.getRequest("UserPriceStructureShipmenOtherInfo", BaseUrl.UserPriceStructureShipmenOtherInfo, mParams, 2);

        edtGaosu.addTextChangedListener(new MoneyTextWatcher(edtGaosu));
        edtGuolu.addTextChangedListener(new MoneyTextWatcher(edtGuolu));
        edtJincang.addTextChangedListener(new MoneyTextWatcher(edtJincang));
        edtTingche.addTextChangedListener(new MoneyTextWatcher(edtTingche));

        selImageList = new ArrayList<>();
        // The amount to collect is cash on delivery plus the driver's freight, with an empty field
        // counted as zero; for example "12.5" and "3" give 15.5, formatted as "15.50". A
        // non-numeric value would make parseDouble throw.
        double old = 0;
        double gaosu = 0;
        double newmoney = 0;
        if (!TextUtils.isEmpty(endaddressbean.getCollectionDelivery())) {
            old = Double.parseDouble(endaddressbean.getCollectionDelivery());
        }

        if (!TextUtils.isEmpty(endaddressbean.getDriverFreight())) {
            gaosu = Double.parseDouble(endaddressbean.getDriverFreight());
        }
        newmoney = old+gaosu;
        DecimalFormat df = new DecimalFormat("#0.00");
        // The two click listeners below capture this local, so both pay buttons request the same
        // amount; it hides the num field.
        final String num = df.format(newmoney);

        //根据代收货款、支付方式和支付状态决定收款区域的显示
        if ((endaddressbean.getCollectionDelivery() == null || endaddressbean.getCollectionDelivery().equals("0") || endaddressbean.getCollectionDelivery().equals("0.0") || endaddressbean.getCollectionDelivery().equals("0.00")) && endaddressbean.getPaymentType() == 1) {
            layPay.setVisibility(View.GONE);
            layPayStates.setVisibility(View.GONE);
        } else if ((endaddressbean.getCollectionDelivery() == null || endaddressbean.getCollectionDelivery().equals("0") || endaddressbean.getCollectionDelivery().equals("0.0") || endaddressbean.getCollectionDelivery().equals("0.00")) && endaddressbean.getPaymentType() == 0 && endaddressbean.getPayStatus() == 1) {   //线上付款成功
            layPayStates.setVisibility(View.VISIBLE);
            layPay.setVisibility(View.GONE);

        } else if ((endaddressbean.getCollectionDelivery() == null || endaddressbean.getCollectionDelivery().equals("0") || endaddressbean.getCollectionDelivery().equals("0.0") || endaddressbean.getCollectionDelivery().equals("0.00")) && endaddressbean.getPaymentType() == 0 && endaddressbean.getPayStatus() == 0) {  //线上付款,未付款

            isprice = true;
            loading(true);
            mParams.clear();
            mParams.put("orderDetailCode", endaddressbean.getCode());
            mParams.put("driverUserCode", Constant.getCode());
            mParams.put("money", num);
            mPresenter.getRequest("WeChatPay", BaseUrl.WeChatPay, mParams, 3);
        } else if ((endaddressbean.getCollectionDelivery() != null && !endaddressbean.getCollectionDelivery().equals("0") && !endaddressbean.getCollectionDelivery().equals("0.0") && !endaddressbean.getCollectionDelivery().equals("0.00")) && endaddressbean.getCollectionDeliveryReceiveStatus() == 1 && endaddressbean.getPaymentType() == 1) {   //线下付款成功
            layPayStates.setVisibility(View.VISIBLE);
            layPay.setVisibility(View.GONE);
        } else if ((endaddressbean.getCollectionDelivery() != null && !endaddressbean.getCollectionDelivery().equals("0") && !endaddressbean.getCollectionDelivery().equals("0.0") && !endaddressbean.getCollectionDelivery().equals("0.00")) && endaddressbean.getCollectionDeliveryReceiveStatus() == 0 && endaddressbean.getPaymentType() == 1) {  //线下付款,未付款
            isprice = true;
            loading(true);
            mParams.clear();
            mParams.put("orderDetailCode", endaddressbean.getCode());
            mParams.put("driverUserCode", Constant.getCode());
            mParams.put("money", num);
            mPresenter.getRequest("WeChatPay", BaseUrl.WeChatPay, mParams, 3);
        } else if ((endaddressbean.getCollectionDelivery() != null && !endaddressbean.getCollectionDelivery().equals("0") && !endaddressbean.getCollectionDelivery().equals("0.0") && !endaddressbean.getCollectionDelivery().equals("0.00")) && endaddressbean.getPaymentType() == 0 && endaddressbean.getCollectionDeliveryReceiveStatus() == 1 && endaddressbean.getPayStatus() == 1) {   //线上付款,已收款
            layPayStates.setVisibility(View.VISIBLE);
            layPay.setVisibility(View.GONE);
        } else {   //其余情况默认发起微信收款
            loading(true);
            isprice = true;
            mParams.clear();
            mParams.put("orderDetailCode", endaddressbean.getCode());
            mParams.put("driverUserCode", Constant.getCode());
            mParams.put("money", num);
            mPresenter.getRequest("WeChatPay", BaseUrl.WeChatPay, mParams, 3);
        }
        // Lets the driver switch back to WeChat; this replaces the QR with a new request for the
        // same amount.
        tvWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loading(true);
                isprice = true;
                mParams.clear();
                mParams.put("orderDetailCode", endaddressbean.getCode());
                mParams.put("driverUserCode", Constant.getCode());
                mParams.put("money", num);
                mPresenter.getRequest("WeChatPay", BaseUrl.WeChatPay, mParams, 3);
            }
        });

        // Asks for an Alipay face-to-face QR instead; its reply is handled as request type 4.
        tvZfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loading(true);
                isprice = true;
                mParams.clear();
                mParams.put("orderDetailCode", endaddressbean.getCode());
                mParams.put("driverUserCode", Constant.getCode());
                mParams.put("money", num);
                mPresenter.getRequest("AliPay", BaseUrl.AliPayFaceToFace, mParams, 4);
            }
        });


    }

    /**
     * The dialog is shown only while the activity is not finishing, because showing a window on a
     * closing activity fails. It is still returned either way.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }


    /**
     * Offers camera or album. Both open the same grid screen with the one-image limit and return
     * through REQUEST_CODE_SELECT; the camera choice only adds the "TAKE" flag.
     */
    public void Dialog() {
        List<String> names = new ArrayList<>();
        names.add("拍照");
        names.add("相册");
        showDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0: // 直接调起相机
                        //打开选择,本次允许选择的数量
                        ImagePicker.getInstance().setSelectLimit(maxImgCount);
                        Intent intent = new Intent(QianShouActivity.this, ImageNewGridActivity.class);
                        intent.putExtra("TAKE", true);
                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                        break;
                    case 1:
                        //打开选择,本次允许选择的数量
                        ImagePicker.getInstance().setSelectLimit(maxImgCount);
                        Intent albumIntent = new Intent(QianShouActivity.this, ImageNewGridActivity.class);
                        startActivityForResult(albumIntent, REQUEST_CODE_SELECT);
                        break;
                }
            }
        }, names);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_CODE_ITEMS carries a selection from the picker grid; RESULT_CODE_BACK comes back
        // from the preview screen, where images may have been deleted.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                // Each chosen image is copied through ImageUtils.saveBitmap, and the returned path
                // is what gets uploaded. Both lists are cleared first, so a new choice replaces
                // the old one instead of adding to it.
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    imagepath.clear();
                    selImageList.clear();
                    selImageList.addAll(images);
                    for (int i = 0; i < images.size(); i++) {
                        String savepath = ImageUtils.saveBitmap(QianShouActivity.this, this.images.get(i).path);
                        imagepath.add(savepath);
                        // Glide is skipped once the activity is destroyed. With several images
                        // each load targets the same ImageView, so the last image is the one
                        // shown.
                        if (!Utils.isDestroy(this)) {
                            Glide.with(QianShouActivity.this).load(savepath).into(img);
                        }
                    }

                }
            }

        } else if (resultCode == ImagePicker.RESULT_CODE_BACK && data != null && requestCode == REQUEST_CODE_PREVIEW) {
            // The preview returns the list that remains after deletions. An empty list clears both
            // lists and restores the camera icon, so the next tap on the image opens the picker
            // dialog again.
            images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
            if (images != null) {
                if (selImageList == null || images != selImageList) {
                    selImageList.clear();
                    imagepath.clear();
                    if (images.size() > 0) {
                        selImageList.addAll(images);
                        for (int i = 0; i < images.size(); i++) {
                            String savepath = ImageUtils.saveBitmap(QianShouActivity.this, this.images.get(i).path);
                            imagepath.add(savepath);
                            if (!Utils.isDestroy(this)) {
                                Glide.with(QianShouActivity.this).load(savepath).into(img);
                            }
                        }

                    } else {
                        img.setImageResource(R.mipmap.xiangji);
                    }
                }
            } else {
                img.setImageResource(R.mipmap.xiangji);
            }
        }
    }

    /**
     * Latest image list returned by the picker or preview screen.
     */
    ArrayList<ImageItem> images = null;
    /**
     * Server URLs of the uploaded images, in upload order; SetData joins them.
     */
    ArrayList<String> netImagesArray = new ArrayList<>();
    /**
     * Local paths of the saved copies, in the same order as selImageList; updataImage reads from
     * here by postion.
     */
    ArrayList<String> imagepath = new ArrayList<>();

    /**
     * Posts the file at imagepath[postion] under the "file" key; the reply arrives as type 0,
     * which either moves on to the next image or calls SetData. postion must be within imagepath.
     */
    private void updataImage() {
        mParams.clear();
        File file = new File(imagepath.get(postion));
        mParams.put("file", file);
        mPresenter.postRequest("UpdateImage", BaseUrl.UpdateImage, mParams, 0);

    }


    @OnClick({R.id.tv_nick, R.id.img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img:
                // With an image already chosen, a tap opens the preview/delete screen at the first
                // image instead of choosing again.
                if (selImageList.size() > 0) {
                    //打开预览
                    Intent intentPreview = new Intent(QianShouActivity.this, ImagePreviewDelActivity.class);
                    intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, selImageList);
                    intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 0);
                    intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);

                    startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                } else {
                    Dialog();
                }

                break;
            case R.id.tv_nick:
                // Submission needs at least one saved image.
                if (imagepath.size() < 1) {
                    ToastShowShort("请上传图片");
                    return;
                }
                // Submit stays disabled until onError or a failure branch in onSuccess turns it
                // back on, which stops a second submit from starting a parallel upload chain.
                tv_nick.setClickable(false);
                loading(true);
                //发起过收款时先查询是否到账
                if (isprice) {
                    mParams.clear();
                    mParams.put("detailCode", endaddressbean.getCode());
                    mParams.put("transactionId", mMessage);
                    // Status is queried at the endpoint for whichever QR was generated last; the
                    // reply is handled as type 6.
                    if (payType == 1) {//支付宝
                        mPresenter.getRequest("weChatPayfindWeiDetailPayedStatus", BaseUrl.aliPayfindWeiDetailPayedStatus, mParams, 6);
                    } else {
                        mPresenter.getRequest("aliPayfindWeiDetailPayedStatus", BaseUrl.weChatPayfindWeiDetailPayedStatus, mParams, 6);
                    }

                } else {
                    //从第一张开始上传
                    postion = 0;
                    // The URL list is cleared before each chain, so a retry after an error uploads
                    // every image again instead of appending to a partial list.
                    netImagesArray.clear();
                    updataImage();
                }
                break;
        }
    }


    /**
     * Runs only after the last image upload succeeds, so netImagesArray holds at least one URL and
     * removing the trailing comma is safe; for example ["a","b"] becomes "a,b".
     */
    private void SetData() {
        mParams.clear();
        StringBuffer sb = new StringBuffer();
        for (String imageUrl : netImagesArray) {
            sb.append(imageUrl + ",");
        }
        sb.deleteCharAt(sb.length() - 1);
        mParams.put("detailCode", endaddressbean.getCode());// 终端明细Code
        mParams.put("fillImageUrl", sb.toString());// 签收图片,多张图片逗号分隔

        // Each optional fee is sent only if its field has text. Fields in hidden rows are normally
        // empty, so they are left out.
        if (!TextUtils.isEmpty(edtGaosu.getText().toString())) {
            mParams.put("highSpeedFee", edtGaosu.getText().toString());// 高速费
        }

        if (!TextUtils.isEmpty(edtTingche.getText().toString())) {
            mParams.put("parkingRate", edtTingche.getText().toString());// 停车费
        }

        if (!TextUtils.isEmpty(edtGuolu.getText().toString())) {
            mParams.put("rollTollFee", edtGuolu.getText().toString());// 过路费
        }

        if (!TextUtils.isEmpty(edtJincang.getText().toString())) {
            mParams.put("warehousingFee", edtJincang.getText().toString());// 进仓费
        }

        // The wait fee is always sent. The label set in case 2 ends in "元", which is removed, so
        // "15元" is sent as "15".
        if (!TextUtils.isEmpty(tvDenghou.getText().toString())) {
            mParams.put("waitFee", tvDenghou.getText().toString().replace("元", ""));// 等候费
        } else {
            mParams.put("waitFee", "0");// 等候费
        }

        mPresenter.PutRequest("CtmsDriverSideAPPUploadSignImage", BaseUrl.CtmsDriverSideAPPUploadSignImage, mParams, 1);
    }

    /**
     * Handles replies by request type: 0 image upload, 1 sign-off submit, 2 fee flags, 3 WeChat
     * QR, 4 Alipay QR, 6 payment status.
     */
    @Override
    public void onSuccess(String response, int requestType) {
        switch (requestType) {
            case 0:

                try {
                    JSONObject jb = new JSONObject(response);
                    // Each upload reply carries the stored image URL in "data". Each reply starts
                    // the next upload, so uploads run one after another. With one image, postion 0
                    // equals size - 1 and SetData runs at once.
                    String data = jb.getString("data");
                    netImagesArray.add(data);
                    if (postion == (selImageList.size() - 1)) {
                        SetData();
                    } else {
                        postion += 1;
                        updataImage();
                    }
                } catch (JSONException e) {
                    // A reply without "data" discards the URLs gathered so far and re-enables
                    // submit, so the next try starts again from the first image.
                    netImagesArray.clear();
                    e.printStackTrace();
                    loading(false);
                    tv_nick.setClickable(true);
                    ToastShowShort("上传图片失败，请重新上传");
                }

                break;
            case 1:
                loading(false);
                netImagesArray.clear();
                // Tells other subscribers to refresh, returns result code 7654 to the caller and
                // closes the screen.
                EventBean event = new EventBean();
                event.setMyshuaxin(true);
                EventBus.getDefault().post(event);
                setResult(7654);
                ToastShowShort("提交成功");
                finish();

                break;
            case 2://请求额外加价

                QianShouPriceBean bean = JsonUtils.GsonToBean(response, QianShouPriceBean.class);
                layPeice.setVisibility(View.VISIBLE);
                // Each fee row is shown only when its flag is 1; any other value hides it.
                if (bean.getData().getIsHighSpeedFee() == 1) {
                    layGaosu.setVisibility(View.VISIBLE);
                } else {
                    layGaosu.setVisibility(View.GONE);
                }
                if (bean.getData().getIsParkingFee() == 1) {
                    layTingche.setVisibility(View.VISIBLE);
                } else {
                    layTingche.setVisibility(View.GONE);
                }

                if (bean.getData().getIsRollTollFee() == 1) {
                    layGuolu.setVisibility(View.VISIBLE);
                } else {
                    layGuolu.setVisibility(View.GONE);
                }

                if (bean.getData().getIsWarehousingFee() == 1) {
                    layJincang.setVisibility(View.VISIBLE);
                } else {
                    layJincang.setVisibility(View.GONE);
                }

                if (bean.getData().getIsWaitFee() == 1) {
                    layDenghou.setVisibility(View.VISIBLE);
                } else {
                    layDenghou.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(bean.getData().getWaitFee())) {
                    tvDenghou.setText(bean.getData().getWaitFee() + "元");
                } else {
                    tvDenghou.setText("0元");
                }
                // If none of the five flags is 1, the whole extra-fee section is hidden again
                // after being shown above.
                if (bean.getData().getIsParkingFee() != 1 && bean.getData().getIsHighSpeedFee() != 1 && bean.getData().getIsRollTollFee() != 1 && bean.getData().getIsWarehousingFee() != 1 && bean.getData().getIsWaitFee() != 1) {
                    layPeice.setVisibility(View.GONE);
                }
                break;
            case 3://微信支付

                // The QR panel is shown before the reply is checked, so a reply without code_url
                // shows the error text and leaves the previous QR image, payType and mMessage as
                // they were.
                layPayStates.setVisibility(View.GONE);
                layPay.setVisibility(View.VISIBLE);
                loading(false);
                ScanPayBean scanPayBean = JsonUtils.GsonToBean(response, ScanPayBean.class);

                String qr_content = scanPayBean.getData().getCode_url();
                if (TextUtils.isEmpty(qr_content)) {
                    ToastUtils.showShort(scanPayBean.getData().getErr_code_des());
                    return;
                }
                // The QR bitmap is 260 by 260. Only now is WeChat marked as the current method and
                // highlighted, and its trade number stored for the status check.
                Bitmap qr_image = ZXingUtils.createQRImage(qr_content, 260, 260);
                payType = 2;
                tvWeixin.setTextColor(getResources().getColor(R.color.colorBlue));
                tvZfb.setTextColor(getResources().getColor(R.color.colorNormal));
                mMessage = scanPayBean.getData().getOut_trade_no();//微信
                ivQrCode.setImageBitmap(qr_image);
                break;
            case 4://支付宝支付

                layPayStates.setVisibility(View.GONE);
                layPay.setVisibility(View.VISIBLE);
                loading(false);
                AliScanBean aliScanBean = JsonUtils.GsonToBean(response, AliScanBean.class);
                AliScanBean.QrCode aliOrBean;
                try {
                    // The Alipay reply carries its QR payload as a JSON string inside "data", so
                    // it is parsed a second time. A parse error, a null result or any code other
                    // than "10000" shows the same retry toast and keeps the earlier payment
                    // method.
                    aliOrBean = JsonUtils.GsonToBean(aliScanBean.data, AliScanBean.QrCode.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort("请重试或更换支付方式");
                    return;
                }

                if (aliOrBean == null) {
                    ToastUtils.showShort("请重试或更换支付方式");
                    return;
                }
                if (!aliOrBean.alipay_trade_precreate_response.code.equals("10000")) {
                    ToastUtils.showShort("请重试或更换支付方式");
                    return;
                }
                payType = 1;//支付宝
                tvZfb.setTextColor(getResources().getColor(R.color.colorBlue));
                tvWeixin.setTextColor(getResources().getColor(R.color.colorNormal));
                mMessage = aliOrBean.alipay_trade_precreate_response.out_trade_no;//支付宝
                Bitmap qr_image2 = ZXingUtils.createQRImage(aliOrBean.alipay_trade_precreate_response.qr_code, 260, 260);
                ivQrCode.setImageBitmap(qr_image2);
                break;
            case 6:  // 首先判断是否到账

                StatusValues bean1 = JsonUtils.GsonToBean(response, StatusValues.class);
                // Only the message "收款失败" blocks submission; any other status message starts the
                // upload chain from the first image.
                if (bean1.getMsg().equals("收款失败")) {
                    // The driver submits again once paid, so the spinner closes and submit comes back.
                    loading(false);
                    tv_nick.setClickable(true);
                    ToastShowShort("收款未到账无法完成收款");
                } else {
                    postion = 0;
                    netImagesArray.clear();
                    updataImage();
                }
                break;
        }
    }

    /**
     * Every error first hides the spinner and re-enables submit, including errors for requests
     * that submit did not start.
     */
    @Override
    public void onError(StatusValues bean, int requestType) {
        loading(false);
        tv_nick.setClickable(true);
        switch (requestType) {

            case 0:
                ToastShowShort("上传图片失败，请重新上传");
                break;

            case 1:
                break;

            case 2:
                // Without the fee flags the screen cannot build its form, so it closes.
                finish();
                break;
            case 3://微信支付
            case 4://支付宝
                // An "已支付" reply to either QR request means the order is already paid. isprice is
                // cleared so submit skips the status check and uploads directly; any other error
                // shows the placeholder image in the QR panel.
                if (bean.getMsg().equals("已支付")) {
                    isprice = false;
                    layPayStates.setVisibility(View.VISIBLE);
                    layPay.setVisibility(View.GONE);
                } else {
                    layPayStates.setVisibility(View.GONE);
                    layPay.setVisibility(View.VISIBLE);
                    ivQrCode.setImageResource(R.mipmap.image_normal);
                }
                break;

        }
    }

    /**
     * BaseView request-start hook, left empty. It has a different signature from the Activity
     * onStart() above.
     */
    @Override
    public void onStart(int requestType) {

    }
}

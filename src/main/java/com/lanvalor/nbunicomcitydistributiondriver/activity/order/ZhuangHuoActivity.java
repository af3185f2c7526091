/*
 * Collects a photo from the driver and submits it for one of three order steps, chosen by the
 * intent's flag: 0 for loading, 1 for sign-off, 2 for a return receipt. onCreate reads the step
 * and the detail code, and for sign-off asks the server which fee rows to show. Tapping the image
 * picks or previews a photo, and onActivityResult saves each pick locally into imagepath. Tapping
 * tv_nick uploads the saved files one at a time as request type 0, then SetData sends the returned
 * URLs as request type 1 and the screen closes.
 */
package com.lanvalor.nbunicomcitydistributiondriver.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvalor.nbunicomcitydistributiondriver.MVP.BaseRequestModelImpl;
import com.lanvalor.nbunicomcitydistributiondriver.MVP.BaseView;
import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.GlideImageLoader;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.ImageUtils;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.JsonUtils;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.MoneyTextWatcher;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.Utils;
import com.lanvalor.nbunicomcitydistributiondriver.View.ImageNewGridActivity;
import com.lanvalor.nbunicomcitydistributiondriver.View.SelectDialog;
import com.lanvalor.nbunicomcitydistributiondriver.adapter.ZhuangHuoAddressAdapter;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseActivity;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseUrl;
import com.lanvalor.nbunicomcitydistributiondriver.bean.OrderDetailBean;
import com.lanvalor.nbunicomcitydistributiondriver.bean.QianShouPriceBean;
import com.lanvalor.nbunicomcitydistributiondriver.bean.StatusValues;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhuangHuoActivity extends BaseActivity implements BaseView {

    /**
     * Detail code from the intent; it is sent as detailCode in the fee lookup and in every submit.
     */
    String code;
    /**
     * Step selector from the intent, 0 when the extra is absent; onCreate, onClick and SetData all
     * branch on it.
     */
    int flag;
    @BindView(R.id.tv_nick)
    TextView tv_nick;
    @BindView(R.id.recyclerViewaddress)
    RecyclerView recyclerViewaddress;
    @BindView(R.id.lay_address)
    LinearLayout layAddress;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tv_denghou)
    TextView tvDenghou;
    @BindView(R.id.edt_gaosu)
    EditText edtGaosu;
    @BindView(R.id.edt_guolu)
    EditText edtGuolu;
    @BindView(R.id.edt_jincang)
    EditText edtJincang;
    @BindView(R.id.lay_peice)
    LinearLayout layPeice;
    @BindView(R.id.txt_shili)
    TextView txtShili;
    @BindView(R.id.lay_gaosu)
    LinearLayout layGaosu;
    @BindView(R.id.lay_guolu)
    LinearLayout layGuolu;
    @BindView(R.id.lay_jincang)
    LinearLayout layJincang;
    @BindView(R.id.lay_denghou)
    LinearLayout layDenghou;
    @BindView(R.id.edt_tingche)
    EditText edtTingche;
    @BindView(R.id.lay_tingche)
    LinearLayout layTingche;
    private ImagePicker imagePicker;
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Passed to the picker as its selection limit before each pick.
     */
    private int maxImgCount = 1;
    /**
     * Sends every request; replies come back to onSuccess or onError keyed by the last argument: 0
     * is an image upload, 1 the final submit, 2 the fee lookup.
     */
    private BaseRequestModelImpl mPresenter;
    /**
     * Picked items as the picker returned them; the preview opens on this list, and its size tells
     * onSuccess when the upload chain is done.
     */
    private ArrayList<ImageItem> selImageList;
    public static final int REQUEST_CODE_PREVIEW = 101;
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * Index into imagepath of the file being uploaded; reset to 0 on each submit and advanced in
     * onSuccess.
     */
    private int postion = 0;
    /**
     * True only for loading with one order that holds more than one detail; it turns on the
     * address list and the orderCode parameter.
     */
    boolean ismore = false;
    List<OrderDetailBean.CtmsOrderDetailVOListBean> list = new ArrayList<>();
    OrderDetailBean orderDetailBean;
    ArrayList<ImageItem> images = null;
    ZhuangHuoAddressAdapter zhuangHuoAddressAdapter;
    /**
     * Comma-joined codes of the chosen details, built in onClick and sent as orderCode.
     */
    String chooseCode;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_zhuanghuo);
        ButterKnife.bind(this);
        mPresenter = new BaseRequestModelImpl(mContext, this);
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setMultiMode(true);                      //多选模式
        imagePicker.setCrop(false);                           //不进行裁剪
        imagePicker.setShowCamera(false);                    //不显示相机
        code = getIntent().getStringExtra("code");
        flag = getIntent().getIntExtra("flag", 0);
        edtGaosu.addTextChangedListener(new MoneyTextWatcher(edtGaosu));
        edtGuolu.addTextChangedListener(new MoneyTextWatcher(edtGuolu));
        edtJincang.addTextChangedListener(new MoneyTextWatcher(edtJincang));
        edtTingche.addTextChangedListener(new MoneyTextWatcher(edtTingche));
        if (flag == 0) {
            //装货
            setTitle("装货");
            tv_nick.setText("装货");
            orderDetailBean = (OrderDetailBean) getIntent().getSerializableExtra("orderDetailBean");
            // Multi-address mode needs exactly one order with more than one detail: one order with
            // three details sets ismore, while two orders, or one order with one detail, hide the
            // address section.
            if (orderDetailBean.getData().getCtmsOrderVOList().size() == 1
                    &&
                    orderDetailBean.getData().getCtmsOrderVOList().get(0).getCtmsOrderDetailVOList().size() > 1) {
                ismore = true;
                list = orderDetailBean.getData().getCtmsOrderVOList().get(0).getCtmsOrderDetailVOList();
                layAddress.setVisibility(View.VISIBLE);
            } else {
                ismore = false;
                layAddress.setVisibility(View.GONE);
            }


        } else if (flag == 1) {
            //签收
            ismore = false;
            setTitle("签收");
            tv_nick.setText("签收");
            txtShili.setVisibility(View.VISIBLE);
            // mParams is shared by every request, so it is cleared before each one is filled.
            mParams.clear();
            mParams.put("detailCode", code);
            mPresenter.getRequest("UserPriceStructureShipmenOtherInfo", BaseUrl.UserPriceStructureShipmenOtherInfo, mParams, 2);
        } else if (flag == 2) {
            //回单
            ismore = false;
            setTitle("回单");
            tv_nick.setText("上传回单");
        }
        // selImageList must exist before any picker result arrives; setAdapter runs last because
        // it reads ismore and list set above.
        selImageList = new ArrayList<>();
        setAdapter();
    }

    /**
     * Only the multi-address case gets the address list and a listener. A tap flips that item's
     * isappchoose flag, and the chosen codes are joined when the user submits.
     */
    private void setAdapter() {
        if (ismore) {
            //多个地址
            zhuangHuoAddressAdapter = new ZhuangHuoAddressAdapter(ZhuangHuoActivity.this, list);
            recyclerViewaddress.setLayoutManager(new LinearLayoutManager(ZhuangHuoActivity.this));
            recyclerViewaddress.setAdapter(zhuangHuoAddressAdapter);
            zhuangHuoAddressAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    if (list.get(position).isIsappchoose()) {
                        list.get(position).setIsappchoose(false);
                    } else {
                        list.get(position).setIsappchoose(true);
                    }
                    zhuangHuoAddressAdapter.notifyDataSetChanged();

                }
            });


        }
    }


    /**
     * The dialog is shown only while the activity is not finishing, but it is returned either way.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Both choices open the same picker screen with REQUEST_CODE_SELECT, the camera choice adding
     * the TAKE extra, so onActivityResult handles their results alike.
     */
    public void Dialog() {
        List<String> names = new ArrayList<>();
        names.add("拍照");
        names.add("相册");

        showDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        //调用系统相机

                        ImagePicker.getInstance().setSelectLimit(maxImgCount); //选中数量限制
                        Intent intent = new Intent(ZhuangHuoActivity.this, ImageNewGridActivity.class);
                        intent.putExtra("TAKE", true);
                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                        break;
                    case 1:
                        // 点击“相册选择”以后的处理
                        ImagePicker.getInstance().setSelectLimit(maxImgCount); //选中数量限制
                        Intent albumIntent = new Intent(ZhuangHuoActivity.this, ImageNewGridActivity.class);
                        startActivityForResult(albumIntent, REQUEST_CODE_SELECT);
                        break;
                    default:
                        break;
                }
            }
        }, names);

    }

    ArrayList<String> netImagesArray = new ArrayList<>();
    ArrayList<String> imagepath = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker's own result codes tell a new pick (paired with REQUEST_CODE_SELECT) from a
        // return from preview (paired with REQUEST_CODE_PREVIEW).
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images == null) {
                    return;
                }
                // A new pick replaces earlier ones: both lists are cleared first, so imagepath and
                // selImageList keep the same size and order.
                imagepath.clear();
                selImageList.clear();
                selImageList.addAll(images);
                for (int i = 0; i < images.size(); i++) {
                    String savedPath = ImageUtils.saveBitmap(this, images.get(i).path);
                    imagepath.add(savedPath);
                    if (!Utils.isDestroy(this)) {
                        // Each saved copy is shown in img in turn, so with several images the last
                        // one stays visible; the isDestroy check keeps Glide from loading into a
                        // destroyed activity.
                        Glide.with(this).load(savedPath).into(img);
                    }
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images == null) {
                    // With no list back there is nothing to show, so the camera placeholder
                    // returns.
                    img.setImageResource(R.mipmap.xiangji);
                    return;
                }
                // If the preview handed back the very object held in selImageList, clearing
                // selImageList below would also empty images, so nothing is changed.
                if (selImageList != null && images == selImageList) {
                    return;
                }
                selImageList.clear();
                imagepath.clear();
                if (images.size() > 0) {
                    selImageList.addAll(images);
                    for (int i = 0; i < images.size(); i++) {
                        String savedPath = ImageUtils.saveBitmap(this, images.get(i).path);
                        imagepath.add(savedPath);
                        if (!Utils.isDestroy(this)) {
                            Glide.with(this).load(savedPath).into(img);
                        }
                    }
                } else {
                    // An emptied list, such as after deleting the only photo in preview, leaves
                    // imagepath empty, which blocks submit, and restores the placeholder.
                    img.setImageResource(R.mipmap.xiangji);
                }

            }
        }
    }

    /**
     * Uploads the file at imagepath[postion] as request type 0; onSuccess calls this again for the
     * next index. The loading indicator stays on until the chain ends in a final submit or an
     * error.
     */
    private void updataImage() {
        loading(true);
        mParams.clear();
        mParams.put("file", new File(imagepath.get(postion)));
        mPresenter.postRequest("UpdateImage", BaseUrl.UpdateImage, mParams, 0);

    }

    @OnClick({R.id.tv_nick,R.id.img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_nick:
                // Submitting needs at least one saved image.
                if (imagepath.size() < 1) {
                    ToastShowShort("请上传图片");
                } else {
                    if (flag == 0) {
                        if (ismore) {
                            // Joins the codes of the chosen details with commas, then drops the
                            // trailing comma: choosing A and C gives "A,C," and then "A,C". An
                            // empty buffer means nothing was chosen, so submission stops.
                            StringBuffer stringBuffer = new StringBuffer();
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).isIsappchoose()) {
                                    stringBuffer.append(list.get(i).getCode() + ",");
                                }
                            }
                            if(TextUtils.isEmpty(stringBuffer)){
                                ToastShowShort("请选择卸货地");
                                return ;
                            }
                            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                            chooseCode = stringBuffer.toString();
                        }
                    }
                    // Each submit restarts the chain at index 0 with no URLs left from an earlier
                    // try; the button stays disabled until an error or a parse failure turns it
                    // back on.
                    postion = 0;
                    netImagesArray.clear();
                    tv_nick.setClickable(false);
                    updataImage();
                }
                break;
            case R.id.img:
                // With a photo already picked, tapping the image opens the preview at the first
                // item, where it can be deleted; otherwise the camera-or-album dialog opens.
                if (selImageList.size() > 0) {
                    Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                    intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, selImageList);
                    intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 0);
                    intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                    startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                } else {
                    Dialog();
                }
                break;

        }

    }


    /**
     * Joins the uploaded URLs into fillImageUrl, so "u1," and "u2," become "u1,u2", and sends the
     * step's PUT as request type 1. Loading adds orderCode only in multi-address mode. Sign-off
     * adds each fee field only when its text is not empty. Receipt sends just the code and the
     * URLs.
     */
    private void SetData() {

        mParams.clear();
        StringBuffer stringBuffer = new StringBuffer();
        for (String s : netImagesArray) {

            stringBuffer.append(s + ",");
        }
        stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        if (flag == 0) {
            mParams.put("detailCode", code);
            mParams.put("fillImageUrl", stringBuffer.toString());
            if(ismore){
                mParams.put("orderCode", chooseCode);
            }
            mPresenter.PutRequest("CtmsDriverSideAPPLTLLoading", BaseUrl.CtmsDriverSideAPPLTLLoading, mParams, 1);
        } else if (flag == 1) {
            mParams.put("detailCode", code);
            mParams.put("fillImageUrl", stringBuffer.toString());
            if (!TextUtils.isEmpty(edtGaosu.getText().toString())) {
                mParams.put("highSpeedFee", edtGaosu.getText().toString());
            }
            if (!TextUtils.isEmpty(edtTingche.getText().toString())) {
                mParams.put("parkingRate", edtTingche.getText().toString());
            }
            if (!TextUtils.isEmpty(edtGuolu.getText().toString())) {
                mParams.put("rollTollFee", edtGuolu.getText().toString());
            }
            if (!TextUtils.isEmpty(edtJincang.getText().toString())) {
                mParams.put("warehousingFee", edtJincang.getText().toString());
            }
            // waitFee is always sent, as "0" when the label is empty; the label's 元 unit is dropped.
            if (!TextUtils.isEmpty(tvDenghou.getText().toString())) {
                mParams.put("waitFee", tvDenghou.getText().toString().replace("元", ""));
            } else {
                mParams.put("waitFee", "0");
            }
            mPresenter.PutRequest("CtmsDriverSideAPPUploadSignImage", BaseUrl.CtmsDriverSideAPPUploadSignImage, mParams, 1);

        } else if (flag == 2) {
            mParams.put("detailCode", code);
            mParams.put("fillImageUrl", stringBuffer.toString());
            mPresenter.PutRequest("CtmsDriverSideAPPUploadTicketImageg", BaseUrl.CtmsDriverSideAPPUploadTicketImageg, mParams, 1);
        }
    }


    @Override
    public void onStart(int requestType) {

    }

    /**
     * Dispatches on the request type that was passed to mPresenter with the request.
     */
    @Override
    public void onSuccess(String result, int requestType) {

        switch (requestType) {
            case 0:
                try {
                    // The data field of the upload reply is taken as the image URL.
                    JSONObject jsonObject = new JSONObject(result);
                    String data = jsonObject.getString("data");
                    netImagesArray.add(data);
                    // The chain ends at the last index: with two images, success at index 0
                    // uploads index 1, and success at index 1 calls SetData.
                    if (postion == selImageList.size() - 1) {
                        SetData();
                    } else {
                        postion++;
                        updataImage();
                    }
                } catch (JSONException e) {
                    // On a parse failure the collected URLs are dropped so the next submit starts
                    // clean, and the driver is asked to submit again.
                    netImagesArray.clear();
                    e.printStackTrace();
                    loading(false);
                    tv_nick.setClickable(true);
                    ToastShowShort("上传图片失败，请重新上传");
                }
                break;
            case 1:
                // The final submit succeeded, so the screen closes after setting result code 7654
                // for the caller.
                loading(false);
                netImagesArray.clear();
                setResult(7654);
                ToastShowShort("提交成功");
                finish();
                break;
            case 2:
                // Fee lookup: the fee section is shown, then each of the five rows is shown only
                // when its flag equals 1.
                QianShouPriceBean qianShouPriceBean = JsonUtils.GsonToBean(result, QianShouPriceBean.class);
                layPeice.setVisibility(View.VISIBLE);
                if (qianShouPriceBean.getData().getIsHighSpeedFee() == 1) {
                    //高速费
                    layGaosu.setVisibility(View.VISIBLE);
                } else {
                    layGaosu.setVisibility(View.GONE);
                }

                if (qianShouPriceBean.getData().getIsParkingFee() == 1) {
                    //停车费
                    layTingche.setVisibility(View.VISIBLE);
                } else {
                    layTingche.setVisibility(View.GONE);
                }
                if (qianShouPriceBean.getData().getIsRollTollFee() == 1) {
                    //过路费
                    layGuolu.setVisibility(View.VISIBLE);
                } else {
                    layGuolu.setVisibility(View.GONE);
                }
                if (qianShouPriceBean.getData().getIsWarehousingFee() == 1) {
                    //进仓费
                    layJincang.setVisibility(View.VISIBLE);
                } else {
                    layJincang.setVisibility(View.GONE);
                }
                if (qianShouPriceBean.getData().getIsWaitFee() == 1) {
                    //等候
                    layDenghou.setVisibility(View.VISIBLE);
                } else {
                    layDenghou.setVisibility(View.GONE);
                }
                // The wait fee is display-only and carries the 元 unit: "15" shows as "15元", and an
                // empty value shows "0元".
                if (!TextUtils.isEmpty(qianShouPriceBean.getData().getWaitFee())) {
                    tvDenghou.setText(qianShouPriceBean.getData().getWaitFee() + "元");
                } else {
                    tvDenghou.setText("0元");
                }
                // When none of the five flags is 1, the whole fee section is hidden again.
                if (qianShouPriceBean.getData().getIsParkingFee() != 1
                        && qianShouPriceBean.getData().getIsHighSpeedFee() != 1
                        && qianShouPriceBean.getData().getIsRollTollFee() != 1
                        && qianShouPriceBean.getData().getIsWarehousingFee() != 1
                        && qianShouPriceBean.getData().getIsWaitFee() != 1
                ) {
                    layPeice.setVisibility(View.GONE);
                }

                break;
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Every failure ends the loading state and re-enables submit. A failed fee lookup closes the
     * screen, and a failed upload shows a retry message; the next submit restarts from the first
     * image. A failed final submit only re-enables the button.
     */
    @Override
    public void onError(StatusValues values, int requestType) {
        loading(false);
        tv_nick.setClickable(true);
        switch (requestType) {

            case 2:
                finish();
                break;
            case 0:
                ToastShowShort("上传图片失败，请重新上传");
                break;


        }

    }
}

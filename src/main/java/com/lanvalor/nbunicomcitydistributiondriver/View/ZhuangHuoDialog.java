package com.lanvalor.nbunicomcitydistributiondriver.View;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.ImageUtils;
import com.lanvalor.nbunicomcitydistributiondriver.bean.OrderDetailBean;

import java.util.List;

/**
 * The loading dialog of OrderDetailActivity. It lists the detail rows (type 0: a tap selects or
 * deselects a row, kept in the bean's isappchoose flag) and a photo cell. The photo is picked
 * through the host activity (request 100), which hands the saved path back with setFilePath.
 * OK puts the photo path ("" when none) under R.id.tag_second and the chosen codes joined by ","
 * ("" when none) under R.id.tag_first on its view, then calls the listener with that view; the
 * listener validates and dismisses. ZhuangHuoDialogtwo reuses it for another bean type.
 */
public class ZhuangHuoDialog extends Dialog {
    private final Context host;
    private final int zhuanghuotype;
    protected final List<?> details;
    private final View.OnClickListener onConfirm;
    private ImageView imgPhoto;
    private String filePath = "";

    public ZhuangHuoDialog(Context host, int themeResId, int zhuanghuotype,
                           List<OrderDetailBean.CtmsOrderDetailVOListBean> details, View.OnClickListener onConfirm) {
        super(host, themeResId);
        this.host = host;
        this.zhuanghuotype = zhuanghuotype;
        this.details = details;
        this.onConfirm = onConfirm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_zhuanghuo);
        getWindow().setLayout(getContext().getResources().getDisplayMetrics().widthPixels * 9 / 10,
                WindowManager.LayoutParams.WRAP_CONTENT);
        boolean selectable = zhuanghuotype == 0;
        findViewById(R.id.tv_zhuanghuo_hint).setVisibility(selectable ? View.VISIBLE : View.GONE);
        LinearLayout rows = findViewById(R.id.lay_zhuanghuo_rows);
        for (int i = 0; details != null && i < details.size(); i++) {
            View row = getLayoutInflater().inflate(R.layout.dialog_zhuanghuo_item, rows, false);
            ((TextView) row.findViewById(R.id.tv_row_name)).setText(rowName(i));
            ((TextView) row.findViewById(R.id.tv_row_address)).setText(rowAddress(i));
            TextView check = row.findViewById(R.id.tv_row_check);
            check.setVisibility(selectable ? View.VISIBLE : View.GONE);
            showChoice(check, isChosen(i));
            if (selectable) {
                final int position = i;
                row.setOnClickListener(v -> {
                    setChosen(position, !isChosen(position));
                    showChoice(check, isChosen(position));
                });
            }
            rows.addView(row);
        }
        imgPhoto = findViewById(R.id.img_zhuanghuo_photo);
        imgPhoto.setOnClickListener(v -> ImageUtils.selectPhoto((Activity) host));
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_dialog_ok).setOnClickListener(v -> {
            StringBuilder codes = new StringBuilder();
            for (int i = 0; details != null && i < details.size(); i++) {
                if (isChosen(i)) {
                    codes.append(codes.length() == 0 ? "" : ",").append(rowCode(i));
                }
            }
            v.setTag(R.id.tag_first, codes.toString());
            v.setTag(R.id.tag_second, filePath);
            onConfirm.onClick(v);
        });
    }

    /** Shows the photo the host saved after picking and keeps its path for OK. */
    public void setFilePath(String path) {
        filePath = path == null ? "" : path;
        Glide.with(host).load(path).placeholder(R.mipmap.xiangji).into(imgPhoto);
    }

    private static void showChoice(TextView check, boolean chosen) {
        check.setText(chosen ? "已选" : "选择");
        check.setTextColor(check.getResources().getColor(chosen ? R.color.colorBlue : R.color.colorNormal));
    }

    // Row access, overridden by ZhuangHuoDialogtwo for its bean type.

    private OrderDetailBean.CtmsOrderDetailVOListBean bean(int i) {
        return (OrderDetailBean.CtmsOrderDetailVOListBean) details.get(i);
    }

    protected String rowCode(int i) {
        return bean(i).getCode();
    }

    protected String rowName(int i) {
        return bean(i).getDeliveryAddressName();
    }

    protected String rowAddress(int i) {
        return bean(i).getDeliveryAddress();
    }

    protected boolean isChosen(int i) {
        return bean(i).isIsappchoose();
    }

    protected void setChosen(int i, boolean chosen) {
        bean(i).setIsappchoose(chosen);
    }
}

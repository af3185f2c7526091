package com.lanvalor.nbunicomcitydistributiondriver.View;

import android.app.Dialog;
import android.content.Context;

/**
 * The delivery-side photo dialog PickupAddressActivity refers to. Nothing creates it, so only its
 * type and setFilePath exist: the picked photo's path is kept.
 */
public class GoodsPhotoDialog extends Dialog {
    private String filePath = "";

    public GoodsPhotoDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setFilePath(String path) {
        filePath = path;
    }
}

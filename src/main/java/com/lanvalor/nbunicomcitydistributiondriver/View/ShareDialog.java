/*
 * A bottom share sheet whose two buttons run the caller's listeners; onCreate inflates
 * dialog_share, pins the full-width window to the bottom and wires the buttons.
 */
package com.lanvalor.nbunicomcitydistributiondriver.View;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.lanvalor.nbunicomcitydistributiondriver.R;

/** Share sheet at the bottom of the screen: "微信好友", "朋友圈", and "取消" which closes it. */
public class ShareDialog extends Dialog {
    /**
     * Both listeners are stored as given and attached only in onCreate, so they must be supplied
     * at construction.
     */
    private final View.OnClickListener wechat;
    private final View.OnClickListener moments;

    public ShareDialog(Context context, int themeResId, View.OnClickListener wechat, View.OnClickListener moments) {
        super(context, themeResId);
        this.wechat = wechat;
        this.moments = moments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Neither share button dismisses the sheet here; it stays open after a share unless the
        // listener closes it.
        findViewById(R.id.tv_share_wechat).setOnClickListener(wechat);
        findViewById(R.id.tv_share_moments).setOnClickListener(moments);
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(v -> dismiss());
    }
}

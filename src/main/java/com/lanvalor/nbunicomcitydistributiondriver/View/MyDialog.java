/*
 * A two-button confirmation built from the title, message and confirm listener given to the
 * constructor; onCreate inflates dialog_my, sizes the window and wires both buttons.
 */
package com.lanvalor.nbunicomcitydistributiondriver.View;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanvalor.nbunicomcitydistributiondriver.R;

/**
 * A confirmation: title, message, "取消" closes the dialog, "确定" calls the listener, which
 * dismisses the dialog itself.
 */
public class MyDialog extends Dialog {
    private final String title;
    private final String message;
    private final View.OnClickListener onConfirm;

    public MyDialog(Context context, int themeResId, String title, String message, View.OnClickListener onConfirm) {
        super(context, themeResId);
        this.title = title;
        this.message = message;
        this.onConfirm = onConfirm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_my);
        // Four fifths of the screen width in whole pixels, e.g. 1080 * 4 / 5 = 864; multiplying
        // before dividing matters, since 4 / 5 alone is 0 in integer math.
        getWindow().setLayout(getContext().getResources().getDisplayMetrics().widthPixels * 4 / 5, WindowManager.LayoutParams.WRAP_CONTENT);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(title);
        ((TextView) findViewById(R.id.tv_dialog_message)).setText(message);
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(v -> dismiss());
        // Unlike cancel, no dismiss is attached here, so 确定 leaves the dialog open unless
        // onConfirm closes it.
        findViewById(R.id.tv_dialog_ok).setOnClickListener(onConfirm);
    }
}

package com.lanvalor.nbunicomcitydistributiondriver.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.Constant;
import com.lzy.okgo.model.HttpParams;

/**
 * Base of the app's screens: the shared request params, paging counters, login check, loading
 * dialog, toast and title-bar helpers, and the status-bar setup run from onCreate.
 */
public class BaseActivity extends AppCompatActivity {
    protected Context mContext = this;
    /** Shared by every request of the screen; callers clear it before each one. */
    protected HttpParams mParams = new HttpParams();
    protected int page = 1;
    protected int pagesize = 10;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both are hooks: the launch and main screens override them with a transparent bar.
        setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorWrite));
        StatusBarLightMode(this);
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing would leak the window.
        loading(false);
        super.onDestroy();
    }

    /** A non-empty token counts as logged in; callers show their own message when it is not. */
    public boolean isLogin() {
        return !TextUtils.isEmpty(Constant.getToken());
    }

    /** Shows or hides the modal loading dialog. Repeated calls in either direction do nothing more. */
    public void loading(boolean show) {
        if (show) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            if (loadingDialog == null) {
                loadingDialog = new ProgressDialog(this);
                loadingDialog.setMessage("加载中...");
                loadingDialog.setCanceledOnTouchOutside(false);
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } else if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** A short toast; a null or empty message shows nothing. */
    public void ToastShowShort(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * Fills the title bar (layout_title) and makes its back arrow close the screen. Call it after
     * setContentView; layouts without the bar are left alone.
     */
    public void setTitle(String title) {
        super.setTitle(title);
        TextView tvTitle = findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
        View back = findViewById(R.id.img_back);
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
    }

    /** Colours the status bar; run from onCreate with white. */
    public void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /** Run from onCreate: dark status-bar icons, readable on the white bar. */
    public void StatusBarLightMode(Activity activity) {
        StatusBarLightMode(activity, true);
    }

    /** dark true gives dark status-bar icons, false light ones (for a coloured header). */
    public void StatusBarLightMode(Activity activity, boolean dark) {
        StatusBarLightMode(activity, dark, false);
    }

    /**
     * Sets the status-bar icon colour and tells the caller what its own status-bar placeholder
     * should do: 0 = the icons follow dark (Android 6+), so a white placeholder works; 1 = the
     * icon colour cannot change (Android 5), so the placeholder must be coloured (blue);
     * 2 = hideBar was true and the status bar is hidden, so no placeholder is needed.
     */
    public static int StatusBarLightMode(Activity activity, boolean dark, boolean hideBar) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (hideBar) {
            decor.setSystemUiVisibility(flags | View.SYSTEM_UI_FLAG_FULLSCREEN);
            return 2;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return 1;
        }
        flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
        return 0;
    }
}

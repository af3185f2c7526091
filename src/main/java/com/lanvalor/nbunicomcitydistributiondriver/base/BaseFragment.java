package com.lanvalor.nbunicomcitydistributiondriver.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.lanvalor.nbunicomcitydistributiondriver.Utils.Constant;
import com.lzy.okgo.model.HttpParams;

/**
 * Base of the main tabs. Subclasses set mContext (getActivity()), create mParams once and inflate
 * mView in their own onCreateView; this class only offers the shared helpers.
 */
public class BaseFragment extends Fragment {
    protected Context mContext;
    protected HttpParams mParams;
    protected View mView;
    protected int page = 1;
    protected int pagesize = 10;
    private ProgressDialog loadingDialog;

    @Override
    public void onDestroyView() {
        // The dialog belongs to the current activity; a re-created view gets a new one.
        loading(false);
        loadingDialog = null;
        super.onDestroyView();
    }

    /** A non-empty token counts as logged in; otherwise tells the user to log in. */
    public boolean isLogin() {
        if (isLoginNotost()) {
            return true;
        }
        ToastShowShort("请先登录");
        return false;
    }

    /** The same check as isLogin, without the toast. */
    public boolean isLoginNotost() {
        return !TextUtils.isEmpty(Constant.getToken());
    }

    /** Shows or hides the modal loading dialog; does nothing while the fragment has no live activity. */
    public void loading(boolean show) {
        Activity activity = getActivity();
        if (show) {
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            if (loadingDialog == null) {
                loadingDialog = new ProgressDialog(activity);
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
        if (!TextUtils.isEmpty(msg) && getActivity() != null) {
            Toast.makeText(getActivity().getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }
}

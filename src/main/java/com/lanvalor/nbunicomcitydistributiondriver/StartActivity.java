/*
 * The launch screen, which either goes straight to MainActivity or first shows a user and privacy
 * agreement dialog. onCreate finishes a copy brought to the front, registers the JPush alias and
 * tags when a code is stored, saves a default base URL and suspend height when none is stored, and
 * reads the push extras from the launching intent. When Constant.getIsFirst() is 1, a worker
 * thread waits one second and then opens MainActivity with the push extras. Otherwise the dialog's
 * four buttons open the two agreements in WebViewActivity, decline, or accept and continue.
 */
package com.lanvalor.nbunicomcitydistributiondriver;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.lanvalor.nbunicomcitydistributiondriver.Utils.Constant;
import com.lanvalor.nbunicomcitydistributiondriver.View.StartAgreementDialog;
import com.lanvalor.nbunicomcitydistributiondriver.activity.WebViewActivity;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseActivity;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseUrl;

import java.util.HashSet;

public class StartActivity extends BaseActivity {
    private String user;
    boolean isStart = false;
    StartAgreementDialog startAgreementDialog;
    /**
     * The push payload copied from the launching intent. It is passed to MainActivity only on the
     * delayed path.
     */
    String pushextras;
    String pushecontent;

    /**
     * Overrides the base version so the start screen draws under a transparent status bar. Below
     * API 19 the window is left unchanged.
     */
    @Override
    public void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {  //如果 API level 是大于等于 21(即5.0以上)
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//取消状态栏透明
            // LAYOUT_FULLSCREEN together with LAYOUT_STABLE lets the content begin at the top of
            // the screen, behind the status bar.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);//添加Flag把状态栏设为可绘制模式
            window.setStatusBarColor(Color.TRANSPARENT);//设置状态栏颜色
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {  //如果 API level 是大于等于 19 且小于 21
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // BROUGHT_TO_FRONT means an existing task was brought forward. Finishing here keeps a
        // second start screen from opening over the running app.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // Runs on every launch, before any dialog, so the push alias always follows the stored
        // code.
        setALiasAndTags();
        // When no base URL is stored, both the default URL and Constant.partyGroupCode as branch
        // code are saved. A stored URL keeps its branch code.
        if (TextUtils.isEmpty(Constant.getBaseURL())) {
            Constant.setBaseURL("https://www.delivery-platform.example");
            Constant.setBranchCode(Constant.partyGroupCode);
        }

        // 0 counts as unset and is replaced by 100. Any other stored value is kept.
        if(Constant.getSuspendhight()==0){
            Constant.setSuspendhight(100);
        }

        Intent intent = getIntent();
        // Either extra is null when the intent lacks it, and null is passed on unchanged.
        pushextras = intent.getStringExtra("pushextras");
        pushecontent = intent.getStringExtra("pushecontent");

        // The accept button below sets isFirst to 1, so later launches skip the dialog.
        if (Constant.getIsFirst() == 1) {
            // The one-second wait is spent off the main thread, so the layout stays on screen.
            // startActivity and finish are then called from this worker thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Back during the wait closed the start screen, so the app stays closed.
                    if (isFinishing()) {
                        return;
                    }
                    startActivity(new Intent(StartActivity.this, MainActivity.class).putExtra("pushextras", pushextras).putExtra("pushecontent", pushecontent));
                    finish();
                }
            }).start();
        } else {
            // The four listeners, in order, open the user agreement, open the privacy agreement,
            // decline and accept.
            startAgreementDialog = new StartAgreementDialog(this, R.style.CustomDialog, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(StartActivity.this, WebViewActivity.class);
                    intent.putExtra("url", BaseUrl.BaseBUrl + "/agreement/ctms/userUseDriverAgreement.html");
                    intent.putExtra("flag", 1);
                    startActivity(intent);

                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(StartActivity.this, WebViewActivity.class);
                    intent.putExtra("url", BaseUrl.BaseBUrl + "/agreement/ctms/privacyAgreement.html");
                    intent.putExtra("flag", 1);
                    startActivity(intent);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Declining dismisses the dialog before finishing and leaves isFirst
                    // unchanged, so the dialog shows again on the next launch.
                    startAgreementDialog.dismiss();
                    finish();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startAgreementDialog.dismiss();
                    // Accepting saves isFirst = 1 before leaving. Push extras are not passed on
                    // this path.
                    Constant.setIsFirst(1);
                    startActivity(new Intent(StartActivity.this, MainActivity.class));
                    finish();
                }
            });
            startAgreementDialog.show();
        }
    }




    // 启动页不改变状态栏字体颜色
    @Override
    public void StatusBarLightMode(Activity activity) {
    }

    /**
     * Acts only when a code is stored: it resumes a stopped push service, then sets the code as
     * alias (sequence 101) and the branch code as the only tag (sequence 102). With no code,
     * nothing is registered.
     */
    public void setALiasAndTags(){
        if (!TextUtils.isEmpty(Constant.getCode())) {
            if ( JPushInterface.isPushStopped(this)){
                JPushInterface.resumePush(this);
            }
            JPushInterface.setAlias(this, 101, Constant.getCode());//绑定别名 ,sequence相当于作用域
            HashSet<String> tags = new HashSet<>();
            tags.add(Constant.getBranchCode());

            JPushInterface.setTags(this, 102, tags);
        }

    }

}

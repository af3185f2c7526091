package com.lanvalor.nbunicomcitydistributiondriver.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.Constant;

/**
 * The floating "导航" bubble shown over other apps (needs the overlay permission). It can be dragged;
 * its last position is stored in Constant (Suspendwidth = x, Suspendhight = y) so it reappears
 * there. A tap without dragging calls the click listener.
 */
public class LogoSuspend implements View.OnTouchListener {
    private final WindowManager windowManager;
    private final TextView bubble;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private final int touchSlop;
    private boolean shown;
    private float downX, downY;
    private int startX, startY;
    private boolean dragged;

    public LogoSuspend(Context context) {
        // The application context keeps the bubble independent of the activity that created it.
        Context app = context.getApplicationContext();
        windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        touchSlop = ViewConfiguration.get(app).getScaledTouchSlop();
        int size = (int) (52 * app.getResources().getDisplayMetrics().density);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(app.getResources().getColor(R.color.colorBlue));
        bubble = new TextView(app);
        bubble.setText("导航");
        bubble.setTextColor(Color.WHITE);
        bubble.setGravity(Gravity.CENTER);
        bubble.setBackground(circle);
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.format = PixelFormat.TRANSLUCENT;
        params.gravity = Gravity.TOP | Gravity.START;
        params.width = size;
        params.height = size;
    }

    /** Adds the bubble at (x, y) px from the top-left corner; fixed true disables dragging. */
    public void showSuspend(int x, int y, boolean fixed) {
        if (shown) {
            return;
        }
        params.x = x;
        params.y = y;
        bubble.setOnTouchListener(fixed ? null : this);
        windowManager.addView(bubble, params);
        shown = true;
    }

    /** Removes the bubble; nothing happens when it is not shown. */
    public void dismissSuspend() {
        if (shown) {
            windowManager.removeView(bubble);
            shown = false;
        }
    }

    public void setOnClickListener(View.OnClickListener listener) {
        bubble.setOnClickListener(listener);
    }

    /** Moves the bubble with the finger; a release within the touch slop counts as a click. */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startX = params.x;
                startY = params.y;
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) (event.getRawX() - downX);
                int dy = (int) (event.getRawY() - downY);
                if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                    dragged = true;
                }
                if (dragged) {
                    params.x = startX + dx;
                    params.y = startY + dy;
                    windowManager.updateViewLayout(v, params);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragged) {
                    Constant.setSuspendwidth(params.x);
                    Constant.setSuspendhight(params.y);
                } else {
                    v.performClick();
                }
                break;
        }
        return true;
    }
}

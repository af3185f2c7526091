/*
 * Runs the app from its launcher intent through StartActivity to MainActivity, printing each
 * screen's visible texts and saving a PNG of it. If the agreement dialog shows, it is captured and
 * accepted. Otherwise the run idles two seconds and polls until StartActivity asks for its next
 * screen. MainActivity is then built from the intent that StartActivity recorded.
 */
package com.lanvalor.nbunicomcitydistributiondriver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvalor.nbunicomcitydistributiondriver.Utils.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as the launcher does, against the backend stand-in, and prints what each screen
 * reached shows; screenshots go to target/. Not part of the test run: `mvn -q test -Dtest=RunApp`
 * (see README). Pass -Dphone=13800000001 to start logged in as that seed account.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp extends AppTestBase {

    @Test
    public void run() throws Exception {
        // Without -Dphone the property is empty and the run stays logged out.
        String phone = System.getProperty("phone", "");
        if (!phone.isEmpty()) {
            login(phone);
        }
        System.out.println("Backend stand-in: " + server.url());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher intent gives StartActivity the same action and category as a real launch.
        Activity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog may already have been dismissed, hence the isShowing check.
        Dialog agreement = ShadowDialog.getLatestDialog();
        if (agreement != null && agreement.isShowing()) {
            show("agreement dialog", agreement.getWindow().getDecorView(), "target/screen-agreement.png");
            // Accepting makes StartActivity ask for MainActivity, which is read from its shadow
            // below.
            agreement.findViewById(R.id.tv_dialog_ok).performClick();
        } else {
            // Returning users wait a second on the launch screen.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
            // waitUntil keeps polling until StartActivity has asked for a screen, which happens
            // only after its delay.
            waitUntil(() -> shadowOf(start).peekNextStartedActivity() != null);
        }
        Intent next = shadowOf(start).getNextStartedActivity();
        // Building MainActivity from StartActivity's own intent carries over any extras it passed
        // on.
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        settle();
        // An empty token marks the title as logged out.
        show(main.getClass().getSimpleName() + (Constant.getToken().isEmpty() ? " (logged out)" : ""),
                main.getWindow().getDecorView(), "target/screen-main.png");
    }

    private static void show(String title, View view, String png) throws Exception {
        System.out.println("== " + title);
        print(view);
        // A view that was never laid out has width or height 0, and createBitmap rejects zero
        // sizes, hence the minimum of 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(png))) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png);
    }

    /** Prints the visible texts of a view tree, one per line. */
    private static void print(View view) {
        // Returning early skips a hidden view and its whole subtree, so hidden children print
        // nothing either.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews are left out so the output lists only real text.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

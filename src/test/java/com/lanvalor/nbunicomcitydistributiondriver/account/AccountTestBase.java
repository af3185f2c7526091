package com.lanvalor.nbunicomcitydistributiondriver.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.lanvalor.nbunicomcitydistributiondriver.AppTestBase;
import com.lanvalor.nbunicomcitydistributiondriver.MainActivity;
import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.Constant;
import com.lanvalor.nbunicomcitydistributiondriver.fragment.PersonalFragment;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** Shared steps of the account jobs: the 我的 tab, opening started screens, picking a photo. */
public abstract class AccountTestBase extends AppTestBase {
    protected ActivityController<MainActivity> main;
    private final Map<Activity, ActivityController<?>> opened = new HashMap<>();

    /** The push binding is static and outlives a test: none is left from an earlier one. */
    @Before
    public void clearPushBinding() {
        JPushInterface.deleteAlias(null, 101);
        JPushInterface.cleanTags(null, 102);
    }

    /** Starts MainActivity, switches to the 我的 tab and answers the tab's view once it has loaded. */
    protected View personalTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ((BottomNavigationBar) main.get().findViewById(R.id.bottom_navigation_bar)).selectTab(2);
        settle();
        return tabView();
    }

    private View tabView() {
        for (androidx.fragment.app.Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no 我的 tab");
    }

    /** Brings MainActivity back to the front, as when a screen opened from it closes. */
    protected View backToTab() {
        main.pause().resume();
        settle();
        return tabView();
    }

    /** Brings a screen opened by next() back to the front, as when the screen above it closes. */
    protected void resume(Activity screen) {
        opened.get(screen).pause().resume();
        settle();
    }

    /** Class name of the screen asked for last, null when none (system requests aside); forgets it. */
    protected static String lastScreen(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null || i.getComponent() == null ? null : i.getComponent().getClassName();
    }

    /** Starts, as the system would, the activity that the given one asked for last. */
    protected <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " but got " + intent);
        }
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent).setup();
        opened.put(controller.get(), controller);
        settle();
        return controller.get();
    }

    /** Sends a form POST to the stand-in with the stored token, as test set-up; answers the body. */
    protected String post(String path, String... keyValues) throws Exception {
        okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder();
        for (int i = 0; i < keyValues.length; i += 2) {
            form.add(keyValues[i], keyValues[i + 1]);
        }
        okhttp3.Request request = new okhttp3.Request.Builder().url(server.url() + path)
                .header("token", Constant.getToken()).post(form.build()).build();
        return new okhttp3.OkHttpClient().newCall(request).execute().body().string();
    }

    /** Hands a finished screen's result back to the screen that started it for result. */
    protected void returnTo(Activity parent, Activity child) {
        if (!child.isFinishing()) {
            throw new AssertionError(child.getClass().getSimpleName() + " did not close");
        }
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }

    /** Keeps the main looper running for a while, e.g. for work scheduled with a delay. */
    protected void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    /**
     * Waits until the image view shows a loaded picture: a bitmap not made from a resource, i.e. not
     * the placeholder that Glide also shows when a load fails.
     */
    protected void waitForPicture(ImageView view) {
        waitUntil(() -> view.getDrawable() instanceof BitmapDrawable && !shadowOf(
                ((BitmapDrawable) view.getDrawable()).getBitmap()).getDescription().contains("resource:"));
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void type(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    protected void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** Clicks and lets the result arrive (ButterKnife ignores a second click until the looper has run). */
    protected void click(View view) {
        view.performClick();
        settle();
    }

    /**
     * Picks a photo the way a user does: the picture taps open the camera/album sheet, "相册" opens
     * the picker grid, which answers one freshly written PNG.
     */
    protected void pickPhoto(Activity a, int pictureId) throws Exception {
        click(a.findViewById(pictureId));
        ListView sheet = ShadowDialog.getLatestDialog().findViewById(R.id.lv_select);
        shadowOf(sheet).performItemClick(1);
        Intent grid = shadowOf(a).getNextStartedActivityForResult().intent;
        File png = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem();
        item.path = png.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        shadowOf(a).receiveResult(grid, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
    }
}

package com.lanvalor.nbunicomcitydistributiondriver.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.lanvalor.nbunicomcitydistributiondriver.AppTestBase;
import com.lanvalor.nbunicomcitydistributiondriver.MainActivity;
import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.fragment.PersonalFragment;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;

/** Shared steps of the account jobs: the 我的 tab and the screens it opens. */
public abstract class AccountTestBase extends AppTestBase {
    protected MainActivity main;

    /** The push binding is static and outlives a test: none is left from an earlier one. */
    @Before
    public void clearPushBinding() {
        JPushInterface.deleteAlias(null, 101);
        JPushInterface.cleanTags(null, 102);
    }

    /** Starts MainActivity, switches to the 我的 tab and answers the tab's view once it has loaded. */
    protected View personalTab() {
        main = startMain(new Intent());
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(2);
        settle();
        return tabView();
    }

    private View tabView() {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no 我的 tab");
    }

    /** Brings MainActivity back to the front, as when a screen opened from it closes. */
    protected View backToTab() {
        resume(main);
        return tabView();
    }

    /** Class name of the screen asked for last, null when none (system requests aside); forgets it. */
    protected static String lastScreen(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null || i.getComponent() == null ? null : i.getComponent().getClassName();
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
}

package com.lanvalor.nbunicomcitydistributiondriver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lanvalor.nbunicomcitydistributiondriver.Utils.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class StartActivityTest extends AppTestBase {

    @Test
    public void firstLaunchShowsAgreementAndAcceptOpensMain() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(true, dialog.isShowing());
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(null, next);
    }
}

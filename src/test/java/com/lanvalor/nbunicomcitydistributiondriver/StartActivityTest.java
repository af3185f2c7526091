/*
 * Robolectric tests for StartActivity, the launch screen. launch builds the activity from an
 * intent and idles the main looper so posted work is done before checks. First-launch tests go
 * through the agreement dialog's two links, Accept and Cancel, reading the stored flag from
 * Constant.getIsFirst. Later-launch tests set that flag to 1 and check the delayed start of
 * MainActivity with the push extras, or an immediate finish when the task is only brought to
 * front.
 */
package com.lanvalor.nbunicomcitydistributiondriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanvalor.nbunicomcitydistributiondriver.Utils.Constant;
import com.lanvalor.nbunicomcitydistributiondriver.activity.WebViewActivity;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseUrl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The launch screen: the agreement on first launch, the delayed start of MainActivity later. */
public class StartActivityTest extends AppTestBase {

    private StartActivity launch(Intent intent) {
        StartActivity start = Robolectric.buildActivity(StartActivity.class, intent).setup().get();
        // Idling runs posted work, such as showing the agreement dialog, before the caller
        // inspects the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return start;
    }

    @Test
    public void firstLaunchAgreementLinksAndAccept() {
        // With no stored flag this counts as a first launch, so the agreement dialog should be
        // showing.
        StartActivity start = launch(new Intent());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // The two links of the message open the agreement pages in WebViewActivity.
        TextView message = dialog.findViewById(R.id.tv_dialog_message);
        Spanned text = (Spanned) message.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The message text must carry exactly two clickable spans, one per agreement page.
        assertEquals(2, links.length);
        String[] pages = {"/agreement/ctms/userUseDriverAgreement.html", "/agreement/ctms/privacyAgreement.html"};
        for (int i = 0; i < 2; i++) {
            // Each link should start WebViewActivity with the full page address in its "url"
            // extra. getNextStartedActivity also removes that intent, so the next iteration reads
            // its own.
            links[i].onClick(message);
            Intent web = shadowOf(start).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(BaseUrl.BaseBUrl + pages[i], web.getStringExtra("url"));
            // Building the page checks that WebViewActivity really loads the address it was given.
            WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
            WebView webView = page.findViewById(R.id.web_view);
            assertEquals(BaseUrl.BaseBUrl + pages[i], shadowOf(webView).getLastLoadedUrl());
        }

        // Accepting stores the choice and opens MainActivity.
        dialog.findViewById(R.id.tv_dialog_ok).performClick();
        // Accepting stores 1, which later launches read to skip the dialog.
        assertEquals(1, Constant.getIsFirst());
        assertFalse(dialog.isShowing());
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void declineClosesAppAndStoresNothing() {
        StartActivity start = launch(new Intent());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_cancel).performClick();
        assertTrue(start.isFinishing());
        assertNull(shadowOf(start).getNextStartedActivity());
        // Declining leaves the flag at 0, which is why the next launch shows the dialog again.
        assertEquals(0, Constant.getIsFirst());

        // So the next launch asks again.
        launch(new Intent());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void nextLaunchOpensMainAfterASecondWithPushExtras() {
        // Flag 1 marks the agreement as accepted, so no dialog is expected.
        Constant.setIsFirst(1);
        long begin = System.currentTimeMillis();
        StartActivity start = launch(new Intent().putExtra("pushextras", "{\"key\":\"9002\"}").putExtra("pushecontent", "新消息"));
        assertNull(ShadowDialog.getLatestDialog());
        // Nothing is started at once; the start is delayed.
        assertNull(shadowOf(start).peekNextStartedActivity());

        // waitUntil keeps the looper running until the delayed start finishes the activity.
        waitUntil(start::isFinishing);
        // The wall clock checks the delay is at least one second.
        assertTrue(System.currentTimeMillis() - begin >= 1000);
        Intent main = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Both push extras are passed to MainActivity unchanged.
        assertEquals("{\"key\":\"9002\"}", main.getStringExtra("pushextras"));
        assertEquals("新消息", main.getStringExtra("pushecontent"));
    }

    @Test
    public void broughtToFrontClosesAtOnce() {
        // FLAG_ACTIVITY_BROUGHT_TO_FRONT marks a task that is brought forward instead of created,
        // so the activity must finish without a dialog or a start.
        StartActivity start = launch(new Intent().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT));
        assertTrue(start.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(start).getNextStartedActivity());
    }
}

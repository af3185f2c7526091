package com.lanvalor.nbunicomcitydistributiondriver.orders;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.lanvalor.nbunicomcitydistributiondriver.AppTestBase;
import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.Constant;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseUrl;
import com.lanvalor.nbunicomcitydistributiondriver.activity.order.OrderDetailActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Screen helpers shared by the order, delivery and collection job tests (driver U001 logged in). */
abstract class OrderJobsBase extends AppTestBase {

    static final String DRIVER = "13800000001";

    /** The request a screen started for result (the answer goes back with returnTo). */
    static Intent asked(Activity from) {
        return shadowOf(from).getNextStartedActivityForResult().intent;
    }

    /** Taps a button of row i of the screen's list. */
    void tap(Activity screen, int i, int id) {
        click(row(screen.findViewById(R.id.recyclerView), i), id);
    }

    OrderDetailActivity detail(String relation) {
        return start(new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("Code", relation));
    }

    /** The logged-in driver takes a whole relation from the pool. */
    void receive(String relation) throws Exception {
        call("PUT", BaseUrl.CtmsDriverSideAPPReceiveOrder, "relationCode", relation, "state", "0",
                "driverUserCode", Constant.getCode());
    }

    static boolean shown(Object on, int id) {
        return byId(on, id).getVisibility() == View.VISIBLE;
    }

    /** The latest dialog: checks its message and taps its OK. */
    void confirm(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, text(dialog, R.id.tv_dialog_message));
        click(dialog, R.id.tv_dialog_ok);
    }
}

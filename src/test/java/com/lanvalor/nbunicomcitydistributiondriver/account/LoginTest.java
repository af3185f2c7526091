/*
 * Robolectric tests for login and logout through the server's answers. The first test opens
 * LoginActivity from the 我的 tab, checks local phone and password validation, then the server's
 * wrong-password message, and after success reads the session from Constant and the push alias and
 * tags from JPushInterface's static fields. The other tests set a stale token so that protected
 * calls are answered 21332. A rejection clears the session, removes the push binding, posts a
 * refresh EventBean and starts LoginActivity, but not a second one while one is open. Calls made
 * with postRequestNoTost are also tested, as is a connection failure, which only toasts.
 */
package com.lanvalor.nbunicomcitydistributiondriver.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getStaticField;

import android.content.Intent;
import android.view.View;

import com.lanvalor.nbunicomcitydistributiondriver.MVP.BaseRequestModelImpl;
import com.lanvalor.nbunicomcitydistributiondriver.MVP.BaseView;
import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.Constant;
import com.lanvalor.nbunicomcitydistributiondriver.activity.LoginActivity;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseUrl;
import com.lanvalor.nbunicomcitydistributiondriver.bean.EventBean;
import com.lanvalor.nbunicomcitydistributiondriver.bean.StatusValues;
import com.lzy.okgo.model.HttpParams;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;

/** Logging in from the 我的 tab, and the forced re-login when the server rejects the token. */
public class LoginTest extends AccountTestBase {

    @Test
    public void logInFromThePersonalTabChecksPhoneShowsServerMessageAndStoresTheSession() {
        // The branch code is expected to become the single push tag after login.
        Constant.setBranchCode("B01");
        View tab = personalTab();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_login).getVisibility());
        click(tab.findViewById(R.id.ll_login));
        LoginActivity login = next(main, LoginActivity.class);

        // Ten digits fail the local phone check before any request is made.
        type(login, R.id.et_phone, "1380000000");
        click(login, R.id.tv_login);
        assertEquals("请输入正确手机号", latestToast());
        // With eleven digits the phone check passes and the empty password is caught next.
        type(login, R.id.et_phone, "13800000001");
        click(login, R.id.tv_login);
        assertEquals("请输入密码", latestToast());
        // A wrong password reaches the server, whose message is toasted while the screen stays
        // open.
        type(login, R.id.et_password, "654321");
        click(login, R.id.tv_login);
        assertEquals("账号或密码错误", latestToast());
        assertFalse(login.isFinishing());

        type(login, R.id.et_password, "123456");
        click(login, R.id.tv_login);
        assertTrue(login.isFinishing());
        assertEquals("U001", Constant.getCode());
        assertEquals("0", Constant.getDriverType());
        assertEquals(3, Constant.getCAuthStatus());
        // The push alias is the user code U001 and the tag set is just the branch code set above.
        assertEquals("U001", getStaticField(JPushInterface.class, "alias"));
        assertEquals(Collections.singleton("B01"), getStaticField(JPushInterface.class, "tags"));

        // Resuming the main screen makes the tab show the logged-in views and data.
        tab = backToTab();
        assertEquals(View.GONE, tab.findViewById(R.id.ll_login).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_user_info).getVisibility());
        assertEquals("张师傅", text(tab, R.id.tv_name));
        assertEquals("13800000001", text(tab, R.id.tv_phone));
    }

    @Test
    public void rejectedTokenClearsSessionUnbindsPushPostsRefreshAndOpensLogin() throws Exception {
        login("13800000001");
        // Alias and tags are set by hand so their removal can be observed.
        JPushInterface.setAlias(RuntimeEnvironment.getApplication(), 101, "U001");
        JPushInterface.setTags(RuntimeEnvironment.getApplication(), 102, Collections.singleton("B01"));
        // A token the server does not know gets every protected call answered 21332.
        Constant.setToken("stale-token");
        Events events = new Events();
        EventBus.getDefault().register(events);

        // The main screen sends several protected calls at once; every one is answered 21332.
        personalTab();
        // The token is the first sign the rejection was handled; the remaining checks follow after
        // the extra idle time.
        waitUntil(() -> Constant.getToken().isEmpty());
        idleFor(1000); // later rejections are handled 500 ms after each
        assertEquals("", Constant.getCode());
        assertEquals("", Constant.getDriverType());
        assertEquals(0, Constant.getCAuthStatus());
        assertNull(getStaticField(JPushInterface.class, "alias"));
        // Tags are left as an empty set, not null.
        assertTrue(((Set<?>) getStaticField(JPushInterface.class, "tags")).isEmpty());
        EventBean event = events.received.get(0);
        // The first event received carries all three refresh flags at once.
        assertTrue(event.isDenglu() && event.isShuaxin() && event.isMyshuaxin());
        EventBus.getDefault().unregister(events);

        // loginStarts drains the queue of started activities, so the later call sees only starts
        // made after this point.
        List<Intent> logins = loginStarts();
        assertFalse(logins.isEmpty());
        // The login start carries FLAG_ACTIVITY_NEW_TASK.
        assertTrue((logins.get(0).getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // With the login screen open, a later rejection does not open another one.
        Robolectric.buildActivity(LoginActivity.class, logins.get(0)).setup();
        Constant.setToken("stale-again");
        backToTab();
        waitUntil(() -> Constant.getToken().isEmpty());
        idleFor(1000);
        // No new login start is recorded while one is already open.
        assertEquals(0, loginStarts().size());
    }

    @Test
    public void rejectedTokenLogsOutUnlessThePostIsSilentAndNetworkFailureOnlyToasts() throws Exception {
        login("13800000001");
        List<StatusValues> errors = new ArrayList<>();
        // The view records every error so that the status of each failed request can be checked.
        BaseRequestModelImpl presenter = new BaseRequestModelImpl(RuntimeEnvironment.getApplication(), new BaseView() {
            public void onStart(int what) {
            }

            public void onSuccess(String result, int what) {
            }

            public void onError(StatusValues error, int what) {
                errors.add(error);
            }
        });
        HttpParams none = new HttpParams();
        Constant.setToken("stale");
        // A rejection of a postRequestNoTost call still reaches onError with 21332, but keeps the
        // token and shows no toast.
        presenter.postRequestNoTost("CtmsDriverSaveLocation", BaseUrl.CtmsDriverSaveLocation, none, 3);
        settle();
        // 700 ms covers the 500 ms delay after which rejections are handled.
        idleFor(700);
        assertEquals("21332", errors.get(0).getStatus());
        assertEquals("stale", Constant.getToken());
        assertNull(latestToast());

        // The same rejection through postRequest toasts token过期 and then clears the token.
        presenter.postRequest("PartyUpdateMe", BaseUrl.PartyUpdateMe, none, 0);
        settle();
        assertEquals("token过期", latestToast());
        waitUntil(() -> Constant.getToken().isEmpty());

        Constant.setToken("kept");
        // Requests to this address fail to connect, which the assertions expect as status -1 and a
        // toast.
        Constant.setBaseURL("http://127.0.0.1:1");
        presenter.getRequest("UserCenter", BaseUrl.UserCenter, none, 0);
        settle();
        idleFor(700);
        assertEquals("-1", errors.get(errors.size() - 1).getStatus());
        assertEquals("网络连接失败", latestToast());
        // A network failure leaves the session alone.
        assertEquals("kept", Constant.getToken());
    }

    /** The starts of LoginActivity asked for since the last call. */
    private static List<Intent> loginStarts() {
        // The application's shadow records starts from any context, including ones outside an
        // activity.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        List<Intent> logins = new ArrayList<>();
        // Each call drains the whole queue, and non-login intents are dropped with it.
        for (Intent i = app.getNextStartedActivity(); i != null; i = app.getNextStartedActivity()) {
            if (i.getComponent() != null && LoginActivity.class.getName().equals(i.getComponent().getClassName())) {
                logins.add(i);
            }
        }
        return logins;
    }

    public static class Events {
        /**
         * Events are kept in the order they arrive, so index 0 is the first one posted.
         */
        final List<EventBean> received = new ArrayList<>();

        @Subscribe
        public void on(EventBean bean) {
            received.add(bean);
        }
    }
}

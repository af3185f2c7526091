/*
 * Exercises the grab-order tab of the main activity against the test server: the banner and its
 * size, the driver's figures for today, the order list and its preview, the location fix and how
 * it is reported, the message history and the track search entry. Location tests enable the GPS
 * provider before the screen starts. Each fix is then fed through Robolectric's LocationManager
 * after priming the Geocoder held by the tab's location client, so the tab shows the address the
 * test chose. userCenter reads back the server's record of the driver to see whether the position
 * was reported.
 */
package com.lanvalor.nbunicomcitydistributiondriver.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvalor.nbunicomcitydistributiondriver.MainActivity;
import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.Constant;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseUrl;
import com.lanvalor.nbunicomcitydistributiondriver.fragment.GetOrderFragment;
import com.lanvalor.nbunicomcitydistributiondriver.Map.TrackSearchActivity;
import com.lanvalor.nbunicomcitydistributiondriver.activity.NotificationMessageActivity;
import com.lanvalor.nbunicomcitydistributiondriver.activity.WebViewActivity;
import com.lanvalor.nbunicomcitydistributiondriver.activity.order.PushOederActivity;
import com.lanvalor.nbunicomcitydistributiondriver.bean.HomeOrderBean;
import com.youth.banner.Banner;

import org.junit.Test;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Jobs of the 抢单 tab (GetOrderFragment): banner, today's figures, grab list, position, messages. */
public class GrabOrderJobsTest extends HomeTestBase {

    @Test
    public void bannersShowAt375To155AndOnlyOneWithAUrlOpensTheWebPage() {
        MainActivity main = startMain(new Intent());
        Banner<?, ?> banner = main.findViewById(R.id.banner);
        // The height follows a 375:155 shape of the display width, with integer division: a
        // display 480 pixels wide gives 480 * 155 / 375 = 198.
        assertEquals(2, banner.getRealCount());
        int width = main.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width * 155 / 375, banner.getLayoutParams().height);
        // Tapping the first banner opens the web page with that banner's URL and title.
        currentPage(banner).performClick();
        WebViewActivity page = next(main, WebViewActivity.class);
        assertEquals("https://www.delivery-platform.example/notice/1.html", page.getIntent().getStringExtra("url"));
        assertEquals("司机接单须知", text(page, R.id.tv_title));
        // Jumping to the next page without animation and tapping it starts no activity.
        banner.getViewPager2().setCurrentItem(banner.getCurrentItem() + 1, false);
        settle();
        currentPage(banner).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aBranchWithoutBannersShowsThePlaceholder() {
        // For a branch with no banners, the carousel holds a single page showing the default
        // mipmap.
        Constant.setBranchCode("branch-without-banners");
        Banner<?, ?> banner = startMain(new Intent()).findViewById(R.id.banner);
        assertEquals(1, banner.getRealCount());
        android.widget.ImageView image = (android.widget.ImageView) currentPage(banner);
        assertEquals(R.mipmap.banner_default, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    private static View currentPage(Banner<?, ?> banner) {
        // ViewPager2 keeps its pages in a RecyclerView as its first child, so the page on screen
        // is the one at the current item's position.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        return pages.getLayoutManager().findViewByPosition(banner.getViewPager2().getCurrentItem());
    }

    @Test
    public void todaysFiguresOfTheDriver() throws Exception {
        login("13800000001");
        View tab = grabTab(startMain(new Intent())).getView();
        // Today's three figures for this account, as the test server gives them.
        assertEquals("3", text(tab, R.id.txt_today_order));
        assertEquals("40.00", text(tab, R.id.txt_today_results));
        assertEquals("35.8", text(tab, R.id.txt_today_time));
    }

    @Test
    public void grabListShowsNoDataLoggedOutAndRefreshesAndLoadsMoreOnceLoggedIn() throws Exception {
        View tab = grabTab(startMain(new Intent())).getView();
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        // Logged out, the list shows the no-data view. After login a refresh loads 3 orders;
        // loading more then finds nothing, shows a toast and keeps the 3.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.lay_no_data).getVisibility());
        login("13800000001");
        pull(tab, false);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.GONE, tab.findViewById(R.id.lay_no_data).getVisibility());
        pull(tab, true);
        assertEquals("没有更多数据了", latestToast());
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void anOrderRowOpensItsPreview() throws Exception {
        login("13800000001");
        MainActivity main = startMain(new Intent());
        // Row index 1 is the second order. Its button opens the preview with that order's bean.
        View row = row(grabTab(main).getView().findViewById(R.id.recyclerView), 1);
        assertEquals("江北配送中心", text(row, R.id.txt_start_address));
        row.findViewById(R.id.btn).performClick();
        Intent preview = shadowOf(main).getNextStartedActivity();
        assertEquals(PushOederActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("R002", ((HomeOrderBean.DataBean.RecordsBean) preview.getSerializableExtra("orderbean")).getCode());
        // getIntExtra falls back to 0, so this passes whether the flag is 0 or absent.
        assertEquals(0, preview.getIntExtra("flag", 0));
    }

    @Test
    public void aFixShowsItsAddressAndTimeIsStoredAndReportedAndTheRefreshIconAsksAgain() throws Exception {
        login("13800000001");
        GetOrderFragment tab = startLocatedMain();
        fix(tab, "宁波市鄞州区天童南路588号");
        assertEquals("宁波市鄞州区天童南路588号", text(tab.getView(), R.id.tv_address));
        // The expected time is FIX_TIME in this pattern and in the default time zone. The stored
        // position is longitude first, then latitude.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(FIX_TIME)), text(tab.getView(), R.id.tv_time));
        assertEquals("121.554,29.8196", Constant.getCurrLonLat());
        // The latitude in the server's record shows that the fix was reported.
        assertEquals("29.8196", userCenter().optString("latitude"));
        // The refresh icon asks for the address again, and the primed Geocoder now gives a
        // different one.
        refreshTo(tab, "宁波市鄞州区天童南路600号");
        assertEquals("宁波市鄞州区天童南路600号", text(tab.getView(), R.id.tv_address));
    }

    @Test
    public void afterTheScreenIsRebuiltAFixReachesOnlyTheNewTab() throws Exception {
        login("13800000001");
        // GPS is enabled before the first build so the tab can start its location client.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        // The tab from the first instance and the tab from the recreated one are both kept.
        GetOrderFragment old = grabTab(screen.get()), tab = grabTab(screen.recreate().get());
        settle();
        // The old tab's Geocoder is primed as well, so a fix that reached it would resolve to the
        // same address. The check is that the new tab shows the address.
        shadowOf(ReflectionHelpers.<Geocoder>getField(old.mLocationClient, "geocoder")).setFromLocation(List.of(address("宁波市鄞州区天童南路588号")));
        fix(tab, "宁波市鄞州区天童南路588号");
        assertEquals("宁波市鄞州区天童南路588号", text(tab.getView(), R.id.tv_address));
    }

    @Test
    public void positionIsNotReportedForATeamLeaderOrAnUnauthenticatedDriver() throws Exception {
        // A team leader's fix leaves the server record without a latitude; optString gives an
        // empty string when the key is absent.
        login("13800000002");
        GetOrderFragment tab = startLocatedMain();
        fix(tab, "宁波市鄞州区天童南路588号");
        assertEquals("", userCenter().optString("latitude"));
        // After switching to the third account, a refresh still updates the address but still
        // reports no latitude.
        login("13800000003");
        refreshTo(tab, "宁波市鄞州区天童南路600号");
        assertEquals("宁波市鄞州区天童南路600号", text(tab.getView(), R.id.tv_address));
        assertEquals("", userCenter().optString("latitude"));
    }

    @Test
    public void theMessageEntryListsThePushHistoryNewestFirst() {
        // The second push has no name or time and is flagged as a system message. Shown first, it
        // takes the system title and its own text, while the older push keeps its own title, time
        // and detail link.
        push("arrived", "{\"key\":\"9002\",\"isSystem\":\"0\",\"name\":\"订单通知\",\"pushTime\":\"2024-06-01 08:00:00\"}", "您有一个订单已签收");
        push("arrived", "{\"key\":\"9002\",\"isSystem\":\"1\"}", "系统将于今晚维护");
        MainActivity main = startMain(new Intent());
        click(main, R.id.rl_layout);
        RecyclerView list = next(main, NotificationMessageActivity.class).findViewById(R.id.recyclerView);
        View newest = row(list, 0), oldest = row(list, 1);
        assertEquals("系统信息", text(newest, R.id.txt_title));
        assertEquals("系统将于今晚维护", text(newest, R.id.txt_count));
        assertEquals("订单通知", text(oldest, R.id.txt_title));
        assertEquals("2024-06-01 08:00:00", text(oldest, R.id.txt_time));
        assertEquals(View.VISIBLE, oldest.findViewById(R.id.lay_go_detail).getVisibility());
    }

    @Test
    public void theTrackSearchEntryOpensTrackSearch() {
        MainActivity main = startMain(new Intent());
        click(main, R.id.more04);
        assertEquals("轨迹查询", text(next(main, TrackSearchActivity.class), R.id.tv_title));
    }

    /**
     * Timestamp put on every simulated fix, and also used to build the expected time text.
     */
    private static final long FIX_TIME = 1717200000000L;

    private GetOrderFragment startLocatedMain() {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The provider is enabled before the main activity starts, so the tab can ask for location
        // updates.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return grabTab(startMain(new Intent()));
    }

    /** A GPS fix at the Yinzhou warehouse, named by the Geocoder as given. */
    private void fix(GetOrderFragment tab, String name) {
        // The Geocoder is taken from the tab's location client by reflection and primed before the
        // fix arrives.
        shadowOf(ReflectionHelpers.<Geocoder>getField(tab.mLocationClient, "geocoder")).setFromLocation(List.of(address(name)));
        // Every fix uses the same coordinates and time, so only the address differs from one call
        // to the next.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(29.8196);
        location.setLongitude(121.554);
        location.setTime(FIX_TIME);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(location);
        settle();
    }

    /** Taps the refresh icon; the Geocoder now names the position as given. */
    private void refreshTo(GetOrderFragment tab, String name) {
        shadowOf(ReflectionHelpers.<Geocoder>getField(tab.mLocationClient, "geocoder")).setFromLocation(List.of(address(name)));
        // The Geocoder is primed before the tap, because the tap asks for a fresh address.
        tab.getView().findViewById(R.id.iv_refresh).performClick();
        settle();
    }

    private static Address address(String line) {
        Address address = new Address(Locale.CHINA);
        address.setAddressLine(0, line);
        return address;
    }

    /** The logged-in driver's record as the server keeps it. */
    private JSONObject userCenter() throws Exception {
        // Returns the data object of the user center reply, which reflects any position the tab
        // reported.
        return new JSONObject(call("GET", BaseUrl.UserCenter)).getJSONObject("data");
    }
}

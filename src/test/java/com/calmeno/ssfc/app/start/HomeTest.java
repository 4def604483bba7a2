/*
 * Drives HomeActivity under Robolectric against the local TestServer. Each test starts as a
 * logged-in user because setUp starts the server and logs in the test account first. The home
 * helper builds the activity through its whole lifecycle, with a fragment class as the intent
 * extra. Tests then tap views, let main-looper time pass through StartTestSupport.pass, and read
 * what was started through StartTestSupport.nextScreen. tapServiceSearch is shared by two tests:
 * it grants location before the tap and enables the network provider after it, so a later
 * simulated fix is what completes the search.
 */
package com.calmeno.ssfc.app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.TestServer;
import com.calmeno.ssfc.app.base.BaseActivity;
import com.calmeno.ssfc.app.http.api.GetOnLoadUserDataApi;
import com.calmeno.ssfc.app.ui.activity.HomeActivity;
import com.calmeno.ssfc.app.ui.activity.service.ServiceSearchActivity;
import com.calmeno.ssfc.app.ui.adapter.MeMenuAdapter;
import com.calmeno.ssfc.app.ui.fragment.MainActivity;
import com.calmeno.ssfc.app.ui.fragment.ServiceFragment;
import com.calmeno.ssfc.app.ui.fragment.TradingFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Home: the tabs, the user data, the version check, the "me" menu and the back-twice exit. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() throws Exception {
        // The server has to run before the login, because the login request goes to it. The kept
        // token then lets the home screen's own requests for user data, version and menu reach it
        // as this user.
        TestServer.start();
        StartTestSupport.login("13800000001", "123456");
    }

    /**
     * The fragment's Class goes in as a serializable extra under FRAGMENT_INTENT_KEY. setup() runs
     * create, start and resume and makes the window visible, so views can be found and clicked at
     * once.
     */
    private static ActivityController<HomeActivity> home(Class<?> fragment) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra(HomeActivity.FRAGMENT_INTENT_KEY, fragment);
        return Robolectric.buildActivity(HomeActivity.class, intent).setup();
    }

    @Test
    public void opensOnTheAskedTabLoadsTheUserAndOffersTheUpdate() throws Exception {
        HomeActivity activity = home(ServiceFragment.class).get();
        ViewPager pager = activity.findViewById(R.id.vp_home_pager);
        // ServiceFragment is expected at pager index 3, so the extra chooses the first page shown.
        assertEquals(3, pager.getCurrentItem());

        // a tap on a tab shows its page
        RecyclerView navigation = activity.findViewById(R.id.rv_home_navigation);
        // Child index is used as tab index, which relies on all five tabs being laid out as
        // children of the navigation list.
        navigation.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(activity.mPagerAdapter.getItem(1) instanceof TradingFragment);
        // each page shows its own tab's label
        for (int i = 0; i < 5; i++) {
            navigation.getChildAt(i).performClick();
            // 100 ms of looper time lets the chosen page's fragment build its view before its
            // texts are read.
            StartTestSupport.pass(100);
            // The tab's label must equal the first text found in that page's view tree, so each
            // page must show its title first.
            assertEquals(activity.mNavigationAdapter.getItem(i).getText(),
                    StartTestSupport.texts(activity.mPagerAdapter.getItem(i).getView()).get(0));
        }

        // Two seconds of looper time let the user-data and version-check replies arrive and their
        // callbacks run.
        StartTestSupport.pass(2000);
        // The user is read back from the mmkv store, where it must have been saved as a parcelable
        // under "userInfo".
        GetOnLoadUserDataApi.UserInfo user = BaseActivity.mmkv.decodeParcelable("userInfo", GetOnLoadUserDataApi.UserInfo.class);
        assertNotNull(user);
        assertEquals("13800000001", user.getUserMobile());
        // the server has 1.0.1, the app is 1.0.0
        Dialog dialog = StartTestSupport.shownDialog();
        assertNotNull(dialog);
        assertTrue(StartTestSupport.texts(dialog.getWindow().getDecorView()).contains("发现新版本 1.0.1"));
    }

    @Test
    public void theMeMenuOpensTheScreenOfTheEntrysPath() throws Exception {
        // Opening on MainActivity shows the page that holds rv_me_menu.
        HomeActivity activity = home(MainActivity.class).get();
        RecyclerView menu = activity.findViewById(R.id.rv_me_menu);
        // Waits until the menu reply has filled the adapter; with an empty adapter there would be
        // no entry to tap.
        TestServer.idleUntil(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0);
        StartTestSupport.pass(100);
        assertTrue(StartTestSupport.texts(menu).contains("审核管理"));

        // The loop keeps the last child whose texts match. If none match, audit stays null and the
        // click below fails the test.
        View audit = null;
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (StartTestSupport.texts(menu.getChildAt(i)).contains("审核管理")) {
                audit = menu.getChildAt(i);
            }
        }
        audit.performClick();

        // nextScreen skips started intents whose component is missing or in another package, such
        // as a permission request, and returns the first one for this app.
        Intent next = StartTestSupport.nextScreen(activity);
        assertEquals("com.calmeno.ssfc.app.ui.activity.me.AuditManagementActivity", next.getComponent().getClassName());
        // the menu entry's id: the audit screen reads its own entries below it
        assertEquals(2L, next.getLongExtra("ID", 0));

        // a path's query goes on as extras: the area application's entrance
        MeMenuAdapter entries = (MeMenuAdapter) menu.getAdapter();
        // Items are scanned in the adapter rather than among children, because the entry may be
        // off screen. The loop has no bound, so the name must be present.
        int area = 0;
        while (!"区域入网".equals(entries.getItem(area).getName())) {
            area++;
        }
        // Scrolling plus 100 ms lays the row out, so findViewHolderForAdapterPosition gives a
        // holder instead of null.
        menu.scrollToPosition(area);
        StartTestSupport.pass(100);
        menu.findViewHolderForAdapterPosition(area).itemView.performClick();
        next = StartTestSupport.nextScreen(activity);
        assertEquals("com.calmeno.ssfc.app.ui.activity.network.NetworkEntranceActivity", next.getComponent().getClassName());
        // The entry path's query arrives as the int extra "type" with value 2.
        assertEquals(2, next.getIntExtra("type", 0));

        // the service search opens at the device's location (a network fix), once it is allowed
        LocationManager locationManager = tapServiceSearch(activity, menu);
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(24.881);
        location.setLongitude(102.833);
        // After the tap nothing has started yet. Robolectric's shadow now delivers this fix to
        // listeners on the network provider, and that delivery is what starts the search.
        shadowOf(locationManager).simulateLocation(location);
        StartTestSupport.pass(100);
        next = StartTestSupport.nextScreen(activity);
        assertEquals(ServiceSearchActivity.class.getName(), next.getComponent().getClassName());
        // The coordinates travel as strings: longitude 102.833 and latitude 24.881 come through as
        // exactly that decimal text.
        assertEquals("102.833", next.getStringExtra(ServiceSearchActivity.LNG_EXTRA));
        assertEquals("24.881", next.getStringExtra(ServiceSearchActivity.LAT_EXTRA));
    }

    @Test
    public void aLocationComingAfterHomeClosedOpensNoSearch() throws Exception {
        // The controller is kept so the activity can be taken through the end of its life after
        // the tap.
        ActivityController<HomeActivity> controller = home(MainActivity.class);
        HomeActivity activity = controller.get();
        RecyclerView menu = activity.findViewById(R.id.rv_me_menu);
        TestServer.idleUntil(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0);
        StartTestSupport.pass(100);
        LocationManager locationManager = tapServiceSearch(activity, menu);

        // the user leaves the app before the device has a fix
        controller.pause().stop().destroy();
        // The fix arrives only after pause, stop and destroy, so a listener still registered at
        // this point would start a screen.
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(24.881);
        location.setLongitude(102.833);
        shadowOf(locationManager).simulateLocation(location);
        StartTestSupport.pass(100);
        // Null means no intent for this app's package was started after the activity was
        // destroyed.
        assertEquals(null, StartTestSupport.nextScreen(activity));
    }

    @Test
    public void backTwiceLeavesTheApp() throws Exception {
        HomeActivity activity = home(MainActivity.class).get();
        // The first back press only shows the hint toast and leaves the activity running.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.home_exit_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // The second press comes 500 ms after the first and must still count as a repeat. The 400
        // ms that follow let any delayed finish run before isFinishing is checked.
        StartTestSupport.pass(500);
        activity.onBackPressed();
        StartTestSupport.pass(400);
        assertTrue(activity.isFinishing());
    }

    /** Taps the menu's 服务搜索 with location allowed and the network provider on; returns the location manager. */
    private static LocationManager tapServiceSearch(HomeActivity activity, RecyclerView menu) throws Exception {
        // Same scan by name as for the area entry; the loop needs "服务搜索" to be among the adapter's
        // items.
        MeMenuAdapter entries = (MeMenuAdapter) menu.getAdapter();
        int search = 0;
        while (!"服务搜索".equals(entries.getItem(search).getName())) {
            search++;
        }
        // Location is granted before the click, so the tap can go straight to asking for updates.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        menu.scrollToPosition(search);
        StartTestSupport.pass(100);
        menu.findViewHolderForAdapterPosition(search).itemView.performClick();
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // The provider is enabled after the click on the same system service the activity uses, so
        // simulateLocation on the returned manager reaches its listener.
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        return locationManager;
    }
}

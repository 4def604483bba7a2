/*
 * Robolectric tests for the local services screens: merchant search, a merchant's page with its
 * packages, and the map place picker. Each test starts a fresh server and logs in first. The
 * search and store tests wait for server data, then click a row and check the intent the screen
 * starts and its extras. The picker test drives the web view's client directly with a callback URL
 * and checks the result the activity hands back.
 */
package com.calmeno.ssfc.app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.TestServer;
import com.calmeno.ssfc.app.ui.activity.service.PackageDetailActivity;
import com.calmeno.ssfc.app.ui.activity.service.SelectLocationActivity;
import com.calmeno.ssfc.app.ui.activity.service.ServiceSearchActivity;
import com.calmeno.ssfc.app.ui.activity.service.StoreDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/** Local services: searching the merchants, a merchant's page, and picking a place on the map. */
@RunWith(RobolectricTestRunner.class)
public class ShopServiceScreensTest {

    @Before
    public void setUp() throws Exception {
        ShopTestSupport.startAndLogin("13800000001", "123456");
    }

    @Test
    public void searchingListsTheApprovedMerchantsByNameAndOpensOne() throws Exception {
        // The user's coordinates are passed in so they can go along to the store page.
        Intent intent = new Intent()
                .putExtra(ServiceSearchActivity.LNG_EXTRA, "102.833630")
                .putExtra(ServiceSearchActivity.LAT_EXTRA, "24.881542");
        ServiceSearchActivity activity = Robolectric.buildActivity(ServiceSearchActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_data);
        ((EditText) activity.findViewById(R.id.et_keyword)).setText("餐厅");
        TestServer.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        List<String> shown = ShopTestSupport.texts(activity.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("彩云餐厅"));
        // A merchant whose name lacks the keyword must not be listed.
        assertFalse(shown.toString(), shown.contains("阳光洗衣"));

        // The click target is the row's store layout, not the row view itself.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_store).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoreDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getLongExtra(StoreDetailActivity.STORE_ID_KEY, 0));
        // The coordinates given to the search are passed on to the store page.
        assertEquals("102.833630", next.getStringExtra(StoreDetailActivity.LNG_KEY));
    }

    @Test
    public void aMerchantsPageShowsItsInfoAndPackagesOnSale() throws Exception {
        Intent intent = new Intent()
                .putExtra(StoreDetailActivity.STORE_ID_KEY, 1L)
                .putExtra(StoreDetailActivity.STORE_DISTANCE_KEY, 120.0)
                .putExtra(StoreDetailActivity.LNG_KEY, "102.833630")
                .putExtra(StoreDetailActivity.LAT_KEY, "24.881542");
        StoreDetailActivity activity = Robolectric.buildActivity(StoreDetailActivity.class, intent).setup().get();
        // The store's name appears only after its details load from the server.
        TestServer.idleUntil(() -> ShopTestSupport.texts(activity.getWindow().getDecorView()).contains("彩云餐厅"));
        List<String> shown = ShopTestSupport.texts(activity.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("09:00-21:00"));
        assertTrue(shown.toString(), shown.contains("红山东路88号"));

        // The second tab shows the packages on sale; its fragment loads them separately, hence the
        // next wait.
        activity.tabLayout.getTabAt(1).select();
        TestServer.idleUntil(() -> ShopTestSupport.texts(activity.getWindow().getDecorView()).contains("双人套餐"));
        shown = ShopTestSupport.texts(activity.getWindow().getDecorView());
        // only the package on sale
        assertFalse(shown.toString(), shown.contains("家庭套餐"));

        // Reads the list from the packages fragment's own view, which exists once its tab has been
        // shown.
        RecyclerView packages = activity.packagesFragment.getView().findViewById(R.id.rv_packages);
        packages.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PackageDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getLongExtra(PackageDetailActivity.STORE_ID, 0));
        // The package page is told it was opened from a store.
        assertTrue(next.getBooleanExtra(PackageDetailActivity.FROM_STORE, false));
    }

    @Test
    public void thePickedPlaceGoesBackAsResultExtras() {
        // Coordinate type "1" is passed in with the starting point.
        Intent intent = new Intent()
                .putExtra(SelectLocationActivity.LNG_EXTRA, "102.833630")
                .putExtra(SelectLocationActivity.LAT_EXTRA, "24.881542")
                .putExtra(SelectLocationActivity.COORD_TYPE_EXTRA, "1");
        SelectLocationActivity activity = Robolectric.buildActivity(SelectLocationActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.web_view);
        // The picker URL gives the start point as latitude then longitude, the reverse of the
        // extras' order.
        assertTrue(shadowOf(webView).getLastLoadedUrl().contains("coord=24.881542,102.833630"));

        // the picker page redirects to its back URL with the chosen point and its name
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                "http://callback?latng=25.045%2C102.706&name=%E9%98%B3%E5%85%89%E6%B4%97%E8%A1%A3&addr=x");
        // The result is only set when complete is tapped, not on the redirect itself.
        activity.findViewById(R.id.tv_complete).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        // The picked point is split from latng and given back as separate longitude and latitude.
        assertEquals("102.706", result.getStringExtra(SelectLocationActivity.LNG_EXTRA));
        assertEquals("25.045", result.getStringExtra(SelectLocationActivity.LAT_EXTRA));
        // The result's coordinate type is "5", not the "1" passed in.
        assertEquals("5", result.getStringExtra(SelectLocationActivity.COORD_TYPE_EXTRA));
        assertEquals("阳光洗衣", result.getStringExtra(SelectLocationActivity.ADDRESS_EXTRA));
        // Completing both sets the result and closes the picker.
        assertTrue(activity.isFinishing());
    }
}

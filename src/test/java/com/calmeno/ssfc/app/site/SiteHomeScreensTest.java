/*
 * Checks the site's home and its area details against a fresh seeded server, logged in as the
 * site's admin. The home is opened with the site's id and title, as the menu entry does, and waits
 * for its three category rows. It then checks the site's texts, the map's camera and marker, and
 * that each entry point starts the expected screen. The area details wait for the level text to be
 * filled before reading the user's area application fields.
 */
package com.calmeno.ssfc.app.site;

import static com.calmeno.ssfc.app.site.SiteTestSupport.count;
import static com.calmeno.ssfc.app.site.SiteTestSupport.row;
import static com.calmeno.ssfc.app.site.SiteTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.TestServer;
import com.amap.api.maps.model.CameraPosition;
import com.calmeno.ssfc.app.ui.activity.me.WebsiteAreaDetailsActivity;
import com.calmeno.ssfc.app.ui.activity.me.WebsiteAuditManagementActivity;
import com.calmeno.ssfc.app.ui.activity.me.WebsiteConversionActivity;
import com.calmeno.ssfc.app.ui.activity.me.WebsiteExchangeListActivity;
import com.calmeno.ssfc.app.ui.activity.me.WebsiteManagementDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The site's home and its area details. */
@RunWith(RobolectricTestRunner.class)
public class SiteHomeScreensTest {

    @Before
    public void setUp() throws Exception {
        SiteTestSupport.startAndLogin(SiteTestSupport.SITE_USER);
    }

    /**
     * Removes the next intent from the shadow's queue, so each call sees only the screen started
     * by the click just before it.
     */
    private static String next(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theHomeShowsTheSiteOnTheMapWithItsCategoriesAndOpensItsScreens() throws Exception {
        // the "me" tab's menu entry 网点管理 opens it with its id and name
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebsiteManagementDetailsActivity.class)
                .putExtra("ID", 6L).putExtra("TITLE", "网点管理");
        WebsiteManagementDetailsActivity activity = Robolectric.buildActivity(WebsiteManagementDetailsActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Three category rows, each with its name and its count of goods awaiting review.
        TestServer.idleUntil(() -> count(list) == 3);
        View root = activity.findViewById(android.R.id.content);
        List<String> shown = texts(root);
        // The service period appears as one string joined with a dash, and the address as
        // space-separated parts.
        assertTrue(shown.toString(), shown.containsAll(List.of("红山街道网点", "乡镇", "云南省 昆明市 五华区 红山街道 红山社区",
                "2026-12-08—2027-12-08", "已入网", "茶叶咖啡", "待审核 0", "水果", "待审核 1", "日用品")));
        assertTrue(texts(activity.findViewById(R.id.title_bar)).contains("红山街道网点"));
        // the site's point ("[lng,lat]") is marked and the camera looks at it
        CameraPosition camera = activity.getAMap().getCameraPosition();
        // The seeded point is [102.834, 24.882] with longitude first, so 102.834 lands in the
        // target's longitude and 24.882 in its latitude; the zoom is 14.
        assertEquals(24.882, camera.target.latitude, 1e-9);
        assertEquals(102.834, camera.target.longitude, 1e-9);
        assertEquals(14f, camera.zoom, 0f);
        // One marker, for the site.
        assertEquals(1, activity.getAMap().getMapScreenMarkers().size());

        // The audit button of row 1 opens the review list. Each following click's screen is taken
        // off the queue before the next click.
        row(root, list, 1, R.id.tv_audit).performClick();
        assertEquals(WebsiteAuditManagementActivity.class.getName(), next(activity));
        activity.findViewById(R.id.conversion_view).performClick();
        assertEquals(WebsiteConversionActivity.class.getName(), next(activity));
        activity.findViewById(R.id.exchange_list_view).performClick();
        assertEquals(WebsiteExchangeListActivity.class.getName(), next(activity));
        activity.findViewById(R.id.area_details_view).performClick();
        assertEquals(WebsiteAreaDetailsActivity.class.getName(), next(activity));
    }

    @Test
    public void theAreaDetailsShowTheUsersAreaApplication() throws Exception {
        WebsiteAreaDetailsActivity activity = Robolectric.buildActivity(WebsiteAreaDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebsiteAreaDetailsActivity.class)).setup().get();
        TextView level = activity.findViewById(R.id.level_text);
        // The level text is empty until the area application has loaded.
        TestServer.idleUntil(() -> level.getText().length() > 0);
        assertEquals("乡镇级", level.getText().toString());
        List<String> shown = texts(activity.findViewById(android.R.id.content));
        // The phone and id numbers are masked, with only their ends shown; the amount has two
        // decimals.
        assertTrue(shown.toString(), shown.containsAll(List.of("张三", "云南省/昆明市/五华区/红山街道",
                "138****0001", "530102********0001", "1000.00", "2027-12-08 08:12:14")));
        String days = ((TextView) activity.findViewById(R.id.date_text)).getText().toString();
        // The day count depends on the current date against the seeded dates, so only its form is
        // checked: an optional minus sign, digits and 天. The count may be negative.
        assertTrue(days, days.matches("-?\\d+天"));
    }
}

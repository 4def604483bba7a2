package com.calmeno.ssfc.app.site;

import static com.calmeno.ssfc.app.site.SiteTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.TestServer;
import com.calmeno.ssfc.app.ui.activity.me.WebsiteAreaDetailsActivity;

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

    @Test
    public void theAreaDetailsShowTheUsersAreaApplication() throws Exception {
        WebsiteAreaDetailsActivity activity = Robolectric.buildActivity(WebsiteAreaDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebsiteAreaDetailsActivity.class)).setup().get();
        TextView level = activity.findViewById(R.id.level_text);
        TestServer.idleUntil(() -> level.getText().length() > 0);
        assertEquals("乡镇级", level.getText().toString());
        List<String> shown = texts(activity.findViewById(android.R.id.content));
        assertTrue(shown.toString(), shown.containsAll(List.of("张三", "云南省/昆明市/五华区/红山街道",
                "138****0001", "530102********0001", "1000.00", "2027-12-08 08:12:14")));
        String days = ((TextView) activity.findViewById(R.id.date_text)).getText().toString();
        assertTrue(days, days.matches("-?\\d+天"));
    }
}

package com.calmeno.ssfc.app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.TestServer;
import com.calmeno.ssfc.app.base.BaseActivity;
import com.calmeno.ssfc.app.http.api.GetOnLoadUserDataApi;
import com.calmeno.ssfc.app.ui.activity.HomeActivity;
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
        TestServer.start();
        StartTestSupport.login("13800000001", "123456");
    }

    private static ActivityController<HomeActivity> home(Class<?> fragment) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra(HomeActivity.FRAGMENT_INTENT_KEY, fragment);
        return Robolectric.buildActivity(HomeActivity.class, intent).setup();
    }

    @Test
    public void opensOnTheAskedTabLoadsTheUserAndOffersTheUpdate() throws Exception {
        HomeActivity activity = home(ServiceFragment.class).get();
        ViewPager pager = activity.findViewById(R.id.vp_home_pager);
        assertEquals(3, pager.getCurrentItem());

        // a tap on a tab shows its page
        RecyclerView navigation = activity.findViewById(R.id.rv_home_navigation);
        navigation.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(activity.mPagerAdapter.getItem(1) instanceof TradingFragment);

        StartTestSupport.pass(2000);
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
        HomeActivity activity = home(MainActivity.class).get();
        RecyclerView menu = activity.findViewById(R.id.rv_me_menu);
        TestServer.idleUntil(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0);
        StartTestSupport.pass(100);
        assertTrue(StartTestSupport.texts(menu).contains("审核管理"));

        View audit = null;
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (StartTestSupport.texts(menu.getChildAt(i)).contains("审核管理")) {
                audit = menu.getChildAt(i);
            }
        }
        audit.performClick();

        Intent next = StartTestSupport.nextScreen(activity);
        assertEquals("com.calmeno.ssfc.app.ui.activity.me.AuditManagementActivity", next.getComponent().getClassName());
        // the menu entry's id: the audit screen reads its own entries below it
        assertEquals(2L, next.getLongExtra("ID", 0));

        // a path's query goes on as extras: the area application's entrance
        MeMenuAdapter entries = (MeMenuAdapter) menu.getAdapter();
        int area = 0;
        while (!"区域入网".equals(entries.getItem(area).getName())) {
            area++;
        }
        menu.scrollToPosition(area);
        StartTestSupport.pass(100);
        menu.findViewHolderForAdapterPosition(area).itemView.performClick();
        next = StartTestSupport.nextScreen(activity);
        assertEquals("com.calmeno.ssfc.app.ui.activity.network.NetworkEntranceActivity", next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("type", 0));
    }

    @Test
    public void backTwiceLeavesTheApp() throws Exception {
        HomeActivity activity = home(MainActivity.class).get();
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.home_exit_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        StartTestSupport.pass(500);
        activity.onBackPressed();
        StartTestSupport.pass(400);
        assertTrue(activity.isFinishing());
    }
}

/*
 * Robolectric tests cover the supply-chain screens of a shop owner and of the official store: the
 * list of the user's shops, a shop's dashboard figures, its profile, and its settings with saving
 * and logo picking. Each test checks the values shown against the server's seeded data and checks
 * the extras passed to the next screen. Settings saves are verified by reading the shop back
 * through the SUPPLY query.
 */
package com.calmeno.ssfc.app.supply;

import static com.calmeno.ssfc.app.supply.SupplyTestSupport.OFFICIAL;
import static com.calmeno.ssfc.app.supply.SupplyTestSupport.OWNER;
import static com.calmeno.ssfc.app.supply.SupplyTestSupport.awaitRows;
import static com.calmeno.ssfc.app.supply.SupplyTestSupport.awaitServer;
import static com.calmeno.ssfc.app.supply.SupplyTestSupport.get;
import static com.calmeno.ssfc.app.supply.SupplyTestSupport.idle;
import static com.calmeno.ssfc.app.supply.SupplyTestSupport.passTime;
import static com.calmeno.ssfc.app.supply.SupplyTestSupport.row;
import static com.calmeno.ssfc.app.supply.SupplyTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.ssfc.app.TestScreens;
import com.calmeno.ssfc.app.TestServer;
import com.calmeno.ssfc.app.ui.activity.me.OfficialSupplyChainDetailsActivity;
import com.calmeno.ssfc.app.ui.activity.me.OfficialSupplyChainManagementActivity;
import com.calmeno.ssfc.app.ui.activity.me.OfficialSupplyChainOrderManagementActivity;
import com.calmeno.ssfc.app.ui.activity.me.SupplyChainDetailsActivity;
import com.calmeno.ssfc.app.ui.activity.me.SupplyChainManagementActivity;
import com.calmeno.ssfc.app.ui.activity.me.SupplyChainOrderManagementActivity;
import com.calmeno.ssfc.app.ui.activity.me.SupplyChainSettingActivity;
import com.calmeno.ssfc.app.ui.activity.me.SupplyChainShopSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The supply-chain home, a shop's dashboard, its profile and its settings, and the official store's dashboard. */
@RunWith(RobolectricTestRunner.class)
public class SupplyShopScreensTest {

    /**
     * Shop query keyed by "supplyId". Its reply carries supplyName and extBusinessLicenseFileUrl,
     * which the settings test checks after saving.
     */
    private static final String SUPPLY = "/yun-user-service/weixinSupplyInNetworkApplyForController/getSupplyInfoById";

    /**
     * Builds a bare intent; each test adds the extras its screen reads.
     */
    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /**
     * Only the owner's joined shop is listed. Tapping it opens the dashboard with the shop's ID,
     * its name as TITLE, and its VILLAGE_NAME.
     */
    @Test
    public void homeListsTheUsersShopsAndOpensOnesDashboard() throws Exception {
        SupplyTestSupport.startAndLogin(OWNER);
        SupplyChainManagementActivity activity = Robolectric.buildActivity(SupplyChainManagementActivity.class,
                intent(SupplyChainManagementActivity.class)).setup().get();
        RecyclerView list = activity.binding.rvSupplyChain;
        // only the shop that has joined the network; the one in review is left out
        awaitRows(list, 1);
        View root = activity.binding.getRoot();
        assertTrue(texts(root).contains("李四生态农场"));
        row(root, list, 0, 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SupplyChainDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1L, next.getLongExtra("ID", 0));
        assertEquals("李四生态农场", next.getStringExtra("TITLE"));
        assertEquals("红山社区", next.getStringExtra("VILLAGE_NAME"));
    }

    /**
     * The dashboard gets its extras as the home screen would pass them. Turnover 190.00 over the 2
     * orders gives 190 / 2 = 95.00 per order. orderPending opens the order list on tab 1 and
     * forwards VILLAGE_CODE.
     */
    @Test
    public void dashboardShowsTheShopsFiguresAndOpensItsOrders() throws Exception {
        SupplyTestSupport.startAndLogin(OWNER);
        SupplyChainDetailsActivity activity = Robolectric.buildActivity(SupplyChainDetailsActivity.class,
                intent(SupplyChainDetailsActivity.class).putExtra("ID", 1L).putExtra("TITLE", "李四生态农场")
                        .putExtra("VILLAGE_NAME", "红山社区").putExtra("VILLAGE_CODE", "530102002001")
                        .putExtra("ADDRESS", "红山东路88号")).setup().get();
        TestServer.idleUntil(() -> activity.getBinding().getBean() != null);
        View root = activity.getBinding().getRoot();
        // two orders (the paid one and the shipped one) worth 190 yuan, one to ship, one goods on sale
        assertEquals("190.00", activity.getBinding().turnoverAlias.getText().toString());
        assertEquals("95.00", activity.getBinding().unitAlias.getText().toString());
        // idle() runs pending main-thread work before the count fields are read; the two money
        // fields were checked before it.
        idle();
        assertEquals("2", activity.getBinding().tvOrderForGoodsNum.getText().toString());
        assertEquals("1", activity.getBinding().tvWaitForDeliverGoodsNum.getText().toString());
        assertEquals("2", activity.getBinding().tvEarlyWarningNum.getText().toString());
        assertTrue(texts(root).contains("李四生态农场"));

        activity.getBinding().orderPending.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SupplyChainOrderManagementActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("SELECT_INDEX", -1));
        assertEquals("530102002001", next.getStringExtra("VILLAGE_CODE"));
    }

    /**
     * With STATE true, the profile shows the shop's name and a masked mobile number, and
     * shopSettingView opens the settings for the same ID.
     */
    @Test
    public void profileShowsTheShopAndOpensItsSettings() throws Exception {
        SupplyTestSupport.startAndLogin(OWNER);
        SupplyChainSettingActivity activity = Robolectric.buildActivity(SupplyChainSettingActivity.class,
                intent(SupplyChainSettingActivity.class).putExtra("ID", 1L).putExtra("STATE", true)).setup().get();
        TestServer.idleUntil(() -> activity.getBinding().getBean() != null);
        View root = activity.getBinding().getRoot();
        assertTrue(texts(root).contains("李四生态农场"));
        assertEquals("138****0002", activity.getBinding().mobileEdit.getText().toString());
        activity.getBinding().shopSettingView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SupplyChainShopSettingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1L, next.getLongExtra("ID", 0));
    }

    /**
     * A blank name is refused with a toast. A new name is saved, the licence picture URL is kept
     * as it was, and after the tip the screen finishes with RESULT_OK.
     */
    @Test
    public void settingsWantANameThenSaveIt() throws Exception {
        SupplyTestSupport.startAndLogin(OWNER);
        SupplyChainShopSettingActivity activity = Robolectric.buildActivity(SupplyChainShopSettingActivity.class,
                intent(SupplyChainShopSettingActivity.class).putExtra("ID", 1L)).setup().get();
        TestServer.idleUntil(() -> activity.getBinding().getBean() != null);
        idle();
        assertEquals("李四生态农场", activity.getBinding().etSupplyName.getText().toString());

        activity.getBinding().etSupplyName.setText("");
        activity.getBinding().btnSave.performClick();
        idle();
        assertEquals("请输入供应链名称", ShadowToast.getTextOfLatestToast());

        // a second tap within half a second is taken for a double tap
        passTime(600);
        activity.getBinding().etSupplyName.setText("李四有机农场");
        activity.getBinding().btnSave.performClick();
        // The poll reads the shop from the server until the new name appears; only then is the
        // other field compared.
        awaitServer(() -> "李四有机农场".equals(get(SUPPLY, "supplyId", "1").getAsJsonObject().get("supplyName").getAsString()));
        // the pictures are sent back as they were
        assertEquals("https://img.example.invalid/ssfc/lic.png",
                get(SUPPLY, "supplyId", "1").getAsJsonObject().get("extBusinessLicenseFileUrl").getAsString());
        passTime(2500);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /**
     * The storage and camera permissions are granted before the logo is tapped. A 100×100 PNG
     * written to the cache dir is then fed to the picker. The check on the drawable's width is
     * what tells the uploaded picture apart from the placeholders.
     */
    @Test
    public void aPickedLogoShowsBeforeSaving() throws Exception {
        SupplyTestSupport.startAndLogin(OWNER);
        TestScreens.grantStorageAndCamera();
        SupplyChainShopSettingActivity activity = Robolectric.buildActivity(SupplyChainShopSettingActivity.class,
                intent(SupplyChainShopSettingActivity.class).putExtra("ID", 1L)).setup().get();
        TestServer.idleUntil(() -> activity.getBinding().getBean() != null);
        File logo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "logo.png");
        try (FileOutputStream out = new FileOutputStream(logo)) {
            // PNG is lossless, so the quality argument does not matter; the 100-pixel size is what
            // the wait below looks for.
            Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.getBinding().ivShopLogo.performClick();
        TestScreens.pick(activity, logo);
        // the uploaded picture (100 px, where the loading and error pictures are 48) is loaded
        // from the server before anything is saved
        TestServer.idleUntil(() -> activity.getBinding().ivShopLogo.getDrawable().getIntrinsicWidth() == 100);
    }

    /**
     * The official stores list holds one store, whose row opens ID 4. That dashboard is built from
     * the started intent. Turnover 70.00 over 2 orders gives 70 / 2 = 35.00, and
     * orderManagementButton3 opens the orders on tab 1.
     */
    @Test
    public void officialDashboardShowsItsFiguresAndOpensItsOrders() throws Exception {
        SupplyTestSupport.startAndLogin(OFFICIAL);
        // the menu opens the official stores; a store opens its dashboard
        OfficialSupplyChainManagementActivity stores = Robolectric.buildActivity(OfficialSupplyChainManagementActivity.class).setup().get();
        awaitRows(stores.binding.recyclerView, 1);
        row(stores.binding.getRoot(), stores.binding.recyclerView, 0, 0).performClick();
        Intent opened = shadowOf(stores).getNextStartedActivity();
        assertEquals(4L, opened.getLongExtra("ID", 0));
        // Building from the opened intent means the dashboard reads exactly the extras the store
        // list passed.
        OfficialSupplyChainDetailsActivity activity = Robolectric.buildActivity(OfficialSupplyChainDetailsActivity.class, opened).setup().get();
        TestServer.idleUntil(() -> activity.getBinding().getBean() != null);
        // the paid order and the received one, 35 yuan each
        assertEquals("70.00", activity.getBinding().turnoverText.getText().toString());
        assertEquals("35.00", activity.getBinding().passengerUnitPriceText.getText().toString());
        assertTrue(texts(activity.getBinding().getRoot()).contains("官方旗舰店"));

        activity.getBinding().orderManagementButton3.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OfficialSupplyChainOrderManagementActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("SELECT_INDEX", -1));
    }
}

/*
 * Walks the store screens against TestServer after StoreTestSupport logs in.
 * StoreManagementActivity lists two merchants and opens StoreDetailsActivity, which shows figures
 * and opens StoreCashierRecordActivity. StoreSettingActivity hands its merchant to
 * NetworkMerchantActivity. Each screen is built from an intent carrying "ID", plus "TITLE" for
 * details, and waited on with idleUntil until its reply has been applied. The next screen is then
 * read from the started intent. The expected figures are fetched straight from the server, so the
 * test follows its data.
 */
package com.calmeno.ssfc.app.store;

import static com.calmeno.ssfc.app.store.StoreTestSupport.get;
import static com.calmeno.ssfc.app.store.StoreTestSupport.row;
import static com.calmeno.ssfc.app.store.StoreTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.ssfc.app.TestServer;
import com.calmeno.ssfc.app.http.api.QueryUserMerchantListApi;
import com.calmeno.ssfc.app.ui.activity.me.StoreCashierRecordActivity;
import com.calmeno.ssfc.app.ui.activity.me.StoreDetailsActivity;
import com.calmeno.ssfc.app.ui.activity.me.StoreManagementActivity;
import com.calmeno.ssfc.app.ui.activity.me.StoreSettingActivity;
import com.calmeno.ssfc.app.ui.activity.network.NetworkMerchantActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The store's home: the user's merchants, a store's figures and entries, its cashier records and its setting. */
@RunWith(RobolectricTestRunner.class)
public class StoreHomeScreensTest {

    @Before
    public void setUp() throws Exception {
        StoreTestSupport.startAndLogin();
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void managementListsTheUsersStoresInTheNetworkAndOpensOne() throws Exception {
        StoreManagementActivity activity = Robolectric.buildActivity(StoreManagementActivity.class,
                intent(StoreManagementActivity.class)).setup().get();
        RecyclerView list = activity.getBinding().rvMerchants;
        TestServer.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        View root = activity.getBinding().getRoot();
        assertTrue(texts(root).contains("彩云餐厅"));
        // Adapter order is not assumed: if item 0 is merchant 1 its position is 0, otherwise it is
        // the other of the two rows, 1.
        int first = ((StoreManagementActivity.MerchantAdapter) list.getAdapter()).getItem(0).getMerchantId() == 1 ? 0 : 1;
        // Child 0 inside merchant 1's row is clicked to open its details.
        row(root, list, first, 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoreDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1L, next.getLongExtra("ID", 0));
        assertEquals("彩云餐厅", next.getStringExtra("TITLE"));
    }

    @Test
    public void detailsShowTheStoresFiguresAndOpenItsCashierRecords() throws Exception {
        StoreDetailsActivity activity = Robolectric.buildActivity(StoreDetailsActivity.class,
                intent(StoreDetailsActivity.class).putExtra("ID", 1L).putExtra("TITLE", "彩云餐厅")).setup().get();
        JsonObject figures = get("/yun-user-service/weixinMerchantInNetwork/getServiceShopAdministerData", "merchantId", "1").getAsJsonObject();
        // Turnover is in cents and shown with two decimals, for example 12345 → 123.45 → "123.45".
        // String.format uses the default locale, as the comparison with the screen expects.
        String turnover = String.format("%.2f", figures.get("turnover").getAsInt() / 100f);
        TestServer.idleUntil(() -> activity.getBinding().tvTurnover.getText().toString().equals(turnover));
        assertTrue(texts(activity.getBinding().getRoot()).contains(String.valueOf(figures.get("soldPackage").getAsInt())));
        activity.getBinding().cashierRecord.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoreCashierRecordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1L, next.getLongExtra("ID", 0));

        StoreCashierRecordActivity records = Robolectric.buildActivity(StoreCashierRecordActivity.class, next).setup().get();
        RecyclerView list = records.getBinding().recyclerView;
        // Merchant 1 is expected to have four cashier records.
        TestServer.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        assertTrue(texts(records.getBinding().getRoot()).contains("订单编号：PO202400000001"));
        // a record opens its shop's details, whatever the order's own id
        row(records.getBinding().getRoot(), list, 1, 0).performClick();
        // The row at position 1 must still pass ID 1, the shop's id rather than the order's.
        assertEquals(1L, shadowOf(records).getNextStartedActivity().getLongExtra("ID", 0));
    }

    @Test
    public void settingShowsTheMerchantAndHandsItToTheEditorEditable() throws Exception {
        StoreSettingActivity activity = Robolectric.buildActivity(StoreSettingActivity.class,
                intent(StoreSettingActivity.class).putExtra("ID", 1L)).setup().get();
        // Waits until the merchant reply is held, then idles so the bound fields show it.
        TestServer.idleUntil(() -> activity.getMerchant() != null);
        StoreTestSupport.idle();
        assertEquals("彩云餐厅", activity.getBinding().merchantName.getText().toString());
        assertEquals("李四", activity.getBinding().name.getText().toString());
        activity.getBinding().editMerchant.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NetworkMerchantActivity.class.getName(), next.getComponent().getClassName());
        QueryUserMerchantListApi.Bean handed = next.getParcelableExtra("USER_MERCHANT");
        // The handed bean must carry status 3 and merchant 1; per the test's name, this is the
        // merchant passed on editable.
        assertEquals(3, handed.getStatus());
        assertEquals(1L, handed.getMerchantId());
    }
}

/*
 * Tests the store's package screens against a local test server: the list grouped by state,
 * package details and their actions, adding and editing a package, and the package orders. Each
 * test logs the owner in on a fresh seed, builds a screen with the extras it reads, and pushes the
 * main looper clock forward wherever the app waits on timed tips. After every action the tests
 * poll the server until the package's packageStatus changes, instead of trusting the screen. The
 * details screen receives a package as a Gson-parsed list bean, built from the server's own record
 * so that it matches what the list passes on.
 */
package com.calmeno.ssfc.app.store;

import static com.calmeno.ssfc.app.store.StoreTestSupport.byId;
import static com.calmeno.ssfc.app.store.StoreTestSupport.dialog;
import static com.calmeno.ssfc.app.store.StoreTestSupport.get;
import static com.calmeno.ssfc.app.store.StoreTestSupport.idle;
import static com.calmeno.ssfc.app.store.StoreTestSupport.passTime;
import static com.calmeno.ssfc.app.store.StoreTestSupport.records;
import static com.calmeno.ssfc.app.store.StoreTestSupport.row;
import static com.calmeno.ssfc.app.store.StoreTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.TestServer;
import com.calmeno.ssfc.app.http.api.GetMerchantPackageListByMerchantIdApi;
import com.calmeno.ssfc.app.http.api.YunMerchantPackageDataOrderRecordQueryApi;
import com.calmeno.ssfc.app.ui.activity.me.StoreAddCommodityPackageActivity;
import com.calmeno.ssfc.app.ui.activity.me.StoreCommodityPackageActivity;
import com.calmeno.ssfc.app.ui.activity.me.StoreCommodityPackageDetailsActivity;
import com.calmeno.ssfc.app.ui.activity.me.StorePackageOrderActivity;
import com.calmeno.ssfc.app.ui.activity.me.StorePackageOrderDetailsActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The store's packages and their orders: a package's actions, adding one, the orders by state. */
@RunWith(RobolectricTestRunner.class)
public class StorePackageScreensTest {

    /**
     * Paged package list of a merchant, read both by the screens and by the assertions.
     */
    private static final String PACKAGES = "/yun-user-service/weixinMerchantInNetwork/getMerchantPackageListByMerchantId";

    @Before
    public void setUp() throws Exception {
        StoreTestSupport.startAndLogin();
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** A package as the list hands it to the details screen. */
    private static GetMerchantPackageListByMerchantIdApi.Bean listed(long id) throws Exception {
        // Parses the server's record of this package into the bean type the list screen passes to
        // details.
        return new Gson().fromJson(byId(records(PACKAGES, "merchantId", "1"), id), GetMerchantPackageListByMerchantIdApi.Bean.class);
    }

    private static int packageStatus(long id) throws Exception {
        // The package's state code as the server currently holds it.
        return byId(records(PACKAGES, "merchantId", "1"), id).get("packageStatus").getAsInt();
    }

    /**
     * Opens the details screen with the package's server record under BEAN.
     */
    private StoreCommodityPackageDetailsActivity openDetails(long id) throws Exception {
        return Robolectric.buildActivity(StoreCommodityPackageDetailsActivity.class,
                intent(StoreCommodityPackageDetailsActivity.class).putExtra("BEAN", listed(id))).setup().get();
    }

    /**
     * Confirms the action dialog and polls the server until the package reaches the expected
     * state, then checks that the screen closed with OK.
     */
    private static void confirmAndWait(StoreCommodityPackageDetailsActivity activity, long id, int status) throws Exception {
        dialog().findViewById(R.id.tv_message_dialog_confirm).performClick();
        TestServer.idleUntil(() -> {
            try {
                return packageStatus(id) == status;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // the server's message shows for 2 s, then the screen closes with OK for the list to reload
        idle();
        passTime(3000);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void theListShowsPackagesByStateAndSubmitsADraftFromItsRow() throws Exception {
        StoreCommodityPackageActivity activity = Robolectric.buildActivity(StoreCommodityPackageActivity.class,
                intent(StoreCommodityPackageActivity.class).putExtra("ID", 1L)).setup().get();
        RecyclerView list = activity.getBinding().recyclerView;
        View root = activity.getBinding().getRoot();
        // Five packages are seeded, and the first tab shows all of them.
        TestServer.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        // 上架中
        activity.getBinding().tabLayout.getTabAt(2).select();
        // The third tab holds the one package with status 1.
        TestServer.idleUntil(() -> list.getAdapter().getItemCount() == 1 && activity.getAdapter().getItem(0).getStatus() == 1);
        assertTrue(texts(root).contains("双人套餐"));
        // 待提交: its row offers the review
        activity.getBinding().tabLayout.getTabAt(1).select();
        // The second tab holds the one draft, package 5, with status 0.
        TestServer.idleUntil(() -> list.getAdapter().getItemCount() == 1 && activity.getAdapter().getItem(0).getStatus() == 0);
        // The draft's row has a right-hand action button, and the test expects it to offer the
        // review.
        android.widget.TextView submit = (android.widget.TextView) row(root, list, 0, R.id.tv_right);
        assertEquals("提交审核", submit.getText().toString());
        submit.performClick();
        dialog().findViewById(R.id.tv_message_dialog_confirm).performClick();
        TestServer.idleUntil(() -> {
            try {
                // Submitting moves package 5 from draft, status 0, to status 2.
                return packageStatus(5) == 2;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // after the server's message the tab reloads: no draft is left
        idle();
        passTime(3000);
        // The reloaded tab no longer has any draft left in it.
        TestServer.idleUntil(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void aListThatGrewPastOnePageLoadsItsNextPageAfterARefresh() throws Exception {
        StoreCommodityPackageActivity activity = Robolectric.buildActivity(StoreCommodityPackageActivity.class,
                intent(StoreCommodityPackageActivity.class).putExtra("ID", 1L)).setup().get();
        RecyclerView list = activity.getBinding().recyclerView;
        TestServer.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        // six packages more: eleven, two pages
        for (int i = 1; i <= 6; i++) {
            TestServer.post("/yun-user-service/weixinMerchantInNetwork/addMerchantPackageData",
                    "merchantId", "1", "merchantPackageName", "套餐" + i, "priceNum", "1000");
        }
        // A refresh is needed first, because the list already loaded while there were only five
        // packages.
        activity.getBinding().refreshLayout.autoRefresh();
        passTime(1000);
        TestServer.idleUntil(() -> list.getAdapter().getItemCount() == 10);
        // A second for the refresh to close, since a load-more started while it is still closing
        // is refused.
        passTime(1000);
        activity.getBinding().refreshLayout.autoLoadMore();
        passTime(1000);
        // A condition that always holds, used only to let the load-more reply arrive.
        TestServer.idleUntil(() -> true);
        assertEquals(11, list.getAdapter().getItemCount());
    }

    @Test
    public void detailsTakeAPackageOnSaleOffTheShelf() throws Exception {
        // Package 1 is seeded on sale at 128.00.
        StoreCommodityPackageDetailsActivity activity = openDetails(1);
        assertTrue(texts(activity.getBinding().getRoot()).contains("双人套餐"));
        assertEquals("上架中", activity.getBinding().statusText.getText().toString());
        assertEquals("128.00", activity.getBinding().priceText.getText().toString());
        // A package on sale offers only the sold-out action, on the left button.
        assertEquals(activity.getString(R.string.sold_out), activity.getBinding().leftButton.getText().toString());
        assertEquals(View.GONE, activity.getBinding().rightButton.getVisibility());
        activity.getBinding().leftButton.performClick();
        // Taking it off the shelf moves package 1 to status 4.
        confirmAndWait(activity, 1, 4);
    }

    @Test
    public void detailsSubmitADraftForReview() throws Exception {
        StoreCommodityPackageDetailsActivity activity = openDetails(5);
        assertEquals("待提交", activity.getBinding().statusText.getText().toString());
        assertEquals(activity.getString(R.string.come_up_for_review), activity.getBinding().rightButton.getText().toString());
        activity.getBinding().rightButton.performClick();
        // Submitting the draft moves package 5 to status 2, the same as from the list row.
        confirmAndWait(activity, 5, 2);
    }

    @Test
    public void detailsOfAPackageInReviewOfferNoAction() throws Exception {
        // Package 2 is seeded in review.
        StoreCommodityPackageDetailsActivity activity = openDetails(2);
        assertEquals("审核中", activity.getBinding().statusText.getText().toString());
        assertEquals(View.GONE, activity.getBinding().leftButton.getVisibility());
        assertEquals(View.GONE, activity.getBinding().rightButton.getVisibility());
    }

    @Test
    public void addingAPackageWantsANameThenStoresADraft() throws Exception {
        StoreAddCommodityPackageActivity activity = Robolectric.buildActivity(StoreAddCommodityPackageActivity.class,
                intent(StoreAddCommodityPackageActivity.class).putExtra("ID", 1L)).setup().get();
        // A price but no name, so the name check is the one that refuses.
        activity.getBinding().etPrice.setText("99");
        activity.getBinding().btnSubmit.performClick();
        idle();
        assertEquals("请输入套餐名称", ShadowToast.getTextOfLatestToast());
        // Still the five seeded packages: nothing was added.
        assertEquals(5, records(PACKAGES, "merchantId", "1").size());

        // Lets a second pass on the main looper before the second attempt.
        passTime(1000);
        activity.getBinding().etName.setText("单人午餐");
        activity.getBinding().etDays.setText("15");
        activity.getBinding().btnSubmit.performClick();
        // The screen finishes only after the server has accepted the package.
        TestServer.idleUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The new package receives id 6, the next after the five seeded ones.
        JsonObject added = byId(records(PACKAGES, "merchantId", "1"), 6);
        assertEquals("单人午餐", added.get("merchantPackageName").getAsString());
        // The price is stored in hundredths: 99 becomes 9900.
        assertEquals(9900, added.get("priceNum").getAsInt());
        assertEquals(15, added.get("termDayNum").getAsInt());
        // A new package starts as a draft, status 0.
        assertEquals(0, added.get("packageStatus").getAsInt());
    }

    @Test
    public void editingARejectedPackageSavesItAsADraftAgain() throws Exception {
        // Package 3 is seeded as rejected and is opened for editing through BEAN.
        StoreAddCommodityPackageActivity activity = Robolectric.buildActivity(StoreAddCommodityPackageActivity.class,
                intent(StoreAddCommodityPackageActivity.class).putExtra("BEAN", listed(3))).setup().get();
        assertEquals("下午茶", activity.getBinding().etName.getText().toString());
        activity.getBinding().etPrice.setText("58.50");
        activity.getBinding().btnSubmit.performClick();
        TestServer.idleUntil(activity::isFinishing);
        JsonObject edited = byId(records(PACKAGES, "merchantId", "1"), 3);
        // 58.50 is stored as 5850.
        assertEquals(5850, edited.get("priceNum").getAsInt());
        // Saving the edit returns the package to draft, status 0.
        assertEquals(0, edited.get("packageStatus").getAsInt());
    }

    @Test
    public void ordersListByStateAndOpenTheirDetails() throws Exception {
        StorePackageOrderActivity activity = Robolectric.buildActivity(StorePackageOrderActivity.class,
                intent(StorePackageOrderActivity.class).putExtra("ID", 1L)).setup().get();
        RecyclerView list = activity.getBinding().recyclerView;
        // Waits for the first tab's orders to arrive before counting them.
        TestServer.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // 待核销: the one package order not yet used
        assertEquals(1, list.getAdapter().getItemCount());
        View root = activity.getBinding().getRoot();
        assertTrue(texts(root).contains("订单编号：PO202400000001"));
        // Clicking the row itself, id 0, starts the details screen, and the test builds that
        // screen from the started intent.
        row(root, list, 0, 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StorePackageOrderDetailsActivity.class.getName(), next.getComponent().getClassName());

        StorePackageOrderDetailsActivity details = Robolectric.buildActivity(StorePackageOrderDetailsActivity.class, next).setup().get();
        // The details screen shows the same order number that the row showed.
        assertEquals("PO202400000001", details.getBinding().codeView.getText().toString());
        assertEquals("待核销", details.getBinding().statusView.getText().toString());
        assertEquals("128.00", details.getBinding().priceView.getText().toString());

        // 已使用
        activity.getBinding().tabLayout1.getTabAt(1).select();
        TestServer.idleUntil(() -> list.getAdapter().getItemCount() == 1
                && ((YunMerchantPackageDataOrderRecordQueryApi.Bean) ((com.calmeno.ssfc.app.ui.adapter.StorePackageOrderAdapter) list.getAdapter()).getItem(0)).getStatus() == 3);
        assertTrue(texts(root).contains("已使用"));
    }
}

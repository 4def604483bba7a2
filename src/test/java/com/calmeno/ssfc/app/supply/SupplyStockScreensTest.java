/*
 * Checks the stock screens against the test server for two roles: a supply-chain shop owner on
 * shop 1 and the official store operator on shop 4. Each test logs in on a fresh server, builds
 * the stock activity with the shop id, and waits for the goods list to fill. It then opens a
 * spec's edit dialog and confirms a value. The result is judged twice: on the server through
 * stock(), and on the screen once the success tip has timed out and the list has reloaded.
 */
package com.calmeno.ssfc.app.supply;

import static com.calmeno.ssfc.app.supply.SupplyTestSupport.OFFICIAL;
import static com.calmeno.ssfc.app.supply.SupplyTestSupport.OWNER;
import static com.calmeno.ssfc.app.supply.SupplyTestSupport.awaitRows;
import static com.calmeno.ssfc.app.supply.SupplyTestSupport.awaitServer;
import static com.calmeno.ssfc.app.supply.SupplyTestSupport.byId;
import static com.calmeno.ssfc.app.supply.SupplyTestSupport.dialog;
import static com.calmeno.ssfc.app.supply.SupplyTestSupport.get;
import static com.calmeno.ssfc.app.supply.SupplyTestSupport.idle;
import static com.calmeno.ssfc.app.supply.SupplyTestSupport.passTime;
import static com.calmeno.ssfc.app.supply.SupplyTestSupport.row;
import static com.calmeno.ssfc.app.supply.SupplyTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.TestServer;
import com.calmeno.ssfc.app.ui.activity.me.OfficialSupplyChainInventoryManagementActivity;
import com.calmeno.ssfc.app.ui.activity.me.SupplyChainInventoryManagementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A shop's stock and its early warnings, for a supply-chain shop and for the official store. */
@RunWith(RobolectricTestRunner.class)
public class SupplyStockScreensTest {

    /**
     * The goods-info request that stock() queries by goods id. Its data carries a goodsSpecList in
     * which each spec has an id and a stockNum.
     */
    private static final String GOODS = "/yun-user-service/weiXinGoodsObjectController/getUserGoodsInfo";

    /** A spec's stock as the server holds it. */
    private static int stock(long goodsId, long specId) throws Exception {
        // byId takes the plain-array branch for goodsSpecList and scans it for the spec id. If no
        // spec matches it returns null, so the chained get throws a NullPointerException and the
        // test fails there rather than comparing a wrong value.
        return byId(get(GOODS, "id", String.valueOf(goodsId)).getAsJsonObject().get("goodsSpecList"), specId)
                .get("stockNum").getAsInt();
    }

    /**
     * Both stock screens read the shop whose goods they list from the long extra "ID". Passing an
     * int literal still stores a long, because the method parameter is long.
     */
    private static Intent intent(Class<?> screen, long shopId) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("ID", shopId);
    }

    @Test
    public void stockListsTheShopsGoodsAndChangesASpecsStock() throws Exception {
        SupplyTestSupport.startAndLogin(OWNER);
        // setup() runs create, start and resume, so the list request is already sent before
        // awaitRows starts polling the adapter count.
        SupplyChainInventoryManagementActivity activity = Robolectric.buildActivity(SupplyChainInventoryManagementActivity.class,
                intent(SupplyChainInventoryManagementActivity.class, 1)).setup().get();
        RecyclerView list = activity.getBinding().recyclerView;
        // the shop's four goods, each with its specs
        awaitRows(list, 4);
        View root = activity.getBinding().getRoot();
        assertTrue(texts(root).contains("云南小粒咖啡"));
        assertTrue(texts(root).contains("库存：100"));

        // newest first: the dried mushrooms, whose one spec is sold out
        RecyclerView specs = (RecyclerView) row(root, list, 0, R.id.recycler_view);
        row(root, specs, 0, R.id.tv_alter).performClick();
        Dialog edit = dialog();
        ((EditText) edit.findViewById(R.id.et_stock)).setText("80");
        edit.findViewById(R.id.tv_confirm).performClick();
        // Polled, not asserted once, because the update reply arrives asynchronously. Spec 8
        // belongs to goods 6, the sold-out dried mushrooms.
        awaitServer(() -> stock(6, 8) == 80);
        // the tip closes and the list reloads with the new stock
        passTime(1500);
        TestServer.idleUntil(() -> texts(root).contains("库存：80"));
    }

    @Test
    public void warningsListLowStockAndWantANumber() throws Exception {
        SupplyTestSupport.startAndLogin(OWNER);
        SupplyChainInventoryManagementActivity activity = Robolectric.buildActivity(SupplyChainInventoryManagementActivity.class,
                intent(SupplyChainInventoryManagementActivity.class, 1)).setup().get();
        RecyclerView list = activity.getBinding().recyclerView;
        awaitRows(list, 4);
        // Tab 1 switches the same RecyclerView to the low-stock warnings, so the expected count
        // drops from 4 rows to 2.
        activity.getBinding().tabLayout1.getTabAt(1).select();
        // 1kg of coffee (5 left) and the dried mushrooms (none left)
        awaitRows(list, 2);
        View root = activity.getBinding().getRoot();
        assertTrue(texts(root).contains("库存：5"));

        row(root, list, 0, R.id.tv_alter).performClick();
        Dialog edit = dialog();
        // Confirms with et_stock left empty. The screen must reject this itself, before any
        // request is made.
        edit.findViewById(R.id.tv_confirm).performClick();
        idle();
        assertEquals("请输入库存数量", ShadowToast.getTextOfLatestToast());
        // The dialog stays open and spec 2 of goods 1 still holds 5 on the server, so the empty
        // input never reached the server.
        assertTrue(edit.isShowing());
        assertEquals(5, stock(1, 2));
    }

    @Test
    public void officialWarningsChangeAStockThatThenLeavesTheList() throws Exception {
        SupplyTestSupport.startAndLogin(OFFICIAL);
        OfficialSupplyChainInventoryManagementActivity activity = Robolectric.buildActivity(OfficialSupplyChainInventoryManagementActivity.class,
                intent(OfficialSupplyChainInventoryManagementActivity.class, 4)).setup().get();
        RecyclerView list = activity.getBinding().recyclerView;
        awaitRows(list, 3);
        // The official screen has the same tab layout. Its warnings show only spec 6 of goods 4,
        // the big basket.
        activity.getBinding().tabLayout1.getTabAt(1).select();
        // the big basket, 8 left
        awaitRows(list, 1);
        View root = activity.getBinding().getRoot();
        assertTrue(texts(root).contains("大号"));

        row(root, list, 0, R.id.tv_alter).performClick();
        Dialog edit = dialog();
        ((EditText) edit.findViewById(R.id.et_stock)).setText("50");
        edit.findViewById(R.id.tv_confirm).performClick();
        awaitServer(() -> stock(4, 6) == 50);
        passTime(1500);
        // After the reload, 50 is no longer low stock, so the warnings list empties to zero rows.
        awaitRows(list, 0);
    }
}

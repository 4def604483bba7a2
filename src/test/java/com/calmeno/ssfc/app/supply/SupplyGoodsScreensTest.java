/*
 * Robolectric tests drive a shop owner's and the official store's goods screens against the test
 * server, then read the server's own record back to check that each tap changed it. Each test logs
 * in with startAndLogin, builds one activity from an intent that carries a goods or shop id under
 * "ID", and waits for rows or the bound bean. It then taps views, confirms any dialog, and polls
 * the server with awaitServer. After passTime lets the screen's tip elapse, the test checks that
 * the list reloads or that the screen finishes. The helpers goods and specStatus share the GOODS
 * query.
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
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.TestServer;
import com.calmeno.ssfc.app.ui.activity.me.OfficialSupplyChainProductManagementActivity;
import com.calmeno.ssfc.app.ui.activity.me.SupplyChainProductDetailsActivity;
import com.calmeno.ssfc.app.ui.activity.me.SupplyChainProductDetailsAlterActivity;
import com.calmeno.ssfc.app.ui.activity.me.SupplyChainProductDetailsSpecificationActivity;
import com.calmeno.ssfc.app.ui.activity.me.SupplyChainProductManagementActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A shop's goods: the list by state, a goods' details and its edit page, its specs on and off the shelf; the official store's goods. */
@RunWith(RobolectricTestRunner.class)
public class SupplyGoodsScreensTest {

    /**
     * Goods query keyed by "id". Its reply carries goodsStatus, goodsName, goodsContext,
     * goodsImgsUrl, isTop and a goodsSpecList array, which the tests below read.
     */
    private static final String GOODS = "/yun-user-service/weiXinGoodsObjectController/getUserGoodsInfo";

    /** A spec's shelf state as the server holds it (1 on, 2 off). */
    private static int specStatus(long goodsId, long specId) throws Exception {
        // Each call fetches the goods afresh, so inside awaitServer it polls the server rather
        // than a stale copy; byId picks the entry for specId out of goodsSpecList.
        return byId(get(GOODS, "id", String.valueOf(goodsId)).getAsJsonObject().get("goodsSpecList"), specId)
                .get("goodsStatus").getAsInt();
    }

    /**
     * Fetched anew on every call for the same reason as specStatus: awaitServer lambdas call it
     * repeatedly until the server's value changes.
     */
    private static JsonObject goods(long id) throws Exception {
        return get(GOODS, "id", String.valueOf(id)).getAsJsonObject();
    }

    /**
     * The id is stored as a long extra, so callers may pass an int literal such as 1; it is
     * widened and then read back with getLongExtra.
     */
    private static Intent intent(Class<?> screen, long id) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("ID", id);
    }

    /**
     * The 在售 tab of shop 1 starts with one goods. Its right button opens the specs page for that
     * goods, and its left button takes the goods off the shelf after a confirm dialog. The row
     * then leaves this tab and shows up on the next one.
     */
    @Test
    public void goodsOnSaleAreTakenOffTheShelfAndOpenTheirPages() throws Exception {
        // Logging in comes first, so the list request is made as the shop's owner.
        SupplyTestSupport.startAndLogin(OWNER);
        SupplyChainProductManagementActivity activity = Robolectric.buildActivity(SupplyChainProductManagementActivity.class,
                intent(SupplyChainProductManagementActivity.class, 1)).setup().get();
        RecyclerView list = activity.getBinding().recyclerView;
        // 在售: the coffee
        awaitRows(list, 1);
        View root = activity.getBinding().getRoot();
        assertTrue(texts(root).contains("云南小粒咖啡"));
        assertTrue(texts(root).contains("库存：105"));

        // tv_right only starts the spec screen; no server call is made, so the started intent can
        // be checked at once.
        row(root, list, 0, R.id.tv_right).performClick();
        Intent specs = shadowOf(activity).getNextStartedActivity();
        assertEquals(SupplyChainProductDetailsSpecificationActivity.class.getName(), specs.getComponent().getClassName());
        assertEquals(1L, specs.getLongExtra("ID", 0));

        // tv_left only opens a confirm dialog, and the request goes out only when the dialog's
        // tv_message_dialog_confirm is tapped.
        row(root, list, 0, R.id.tv_left).performClick();
        dialog().findViewById(R.id.tv_message_dialog_confirm).performClick();
        // After this take-off, the server holds the goods with goodsStatus 4.
        awaitServer(() -> goods(1).get("goodsStatus").getAsInt() == 4);
        // The list reloads only after the tip's time has passed, which is why awaitRows comes
        // after passTime.
        passTime(2500);
        awaitRows(list, 0);

        // 待售 now holds it beside the tea
        activity.getBinding().tabLayout1.getTabAt(1).select();
        awaitRows(list, 2);
    }

    /**
     * With STATE true, the details screen shows the goods as 在售 together with its two pictures.
     * alterButton forwards the same id to the edit screen.
     */
    @Test
    public void detailsShowAGoodsAndOpenItsEditPage() throws Exception {
        SupplyTestSupport.startAndLogin(OWNER);
        SupplyChainProductDetailsActivity activity = Robolectric.buildActivity(SupplyChainProductDetailsActivity.class,
                intent(SupplyChainProductDetailsActivity.class, 1).putExtra("STATE", true)).setup().get();
        // The bean is bound only when the server's reply arrives, so the texts are read after
        // idleUntil sees it set.
        TestServer.idleUntil(() -> activity.getBinding().getBean() != null);
        View root = activity.getBinding().getRoot();
        assertTrue(texts(root).contains("云南小粒咖啡"));
        assertTrue(texts(root).contains("在售"));
        // its two pictures
        assertEquals(2, activity.getBinding().recyclerView.getAdapter().getItemCount());

        activity.getBinding().alterButton.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SupplyChainProductDetailsAlterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1L, next.getLongExtra("ID", 0));
    }

    /**
     * The edit screen refuses a blank name and shows a toast. With a name it saves the new name
     * and description and sends the existing pictures back unchanged. It then finishes with
     * RESULT_OK.
     */
    @Test
    public void editPageWantsANameThenSavesTheGoods() throws Exception {
        SupplyTestSupport.startAndLogin(OWNER);
        SupplyChainProductDetailsAlterActivity activity = Robolectric.buildActivity(SupplyChainProductDetailsAlterActivity.class,
                intent(SupplyChainProductDetailsAlterActivity.class, 1)).setup().get();
        TestServer.idleUntil(() -> activity.getBinding().getBean() != null);
        // idle() after the bean lets the name field and the picture adapter be filled before they
        // are read; the adapter's 3 items are 2 pictures plus 1 add tile.
        idle();
        assertEquals("云南小粒咖啡", activity.getBinding().nameEdit.getText().toString());
        // the two pictures and the add tile
        assertEquals(3, activity.getBinding().pictureRecycler.getAdapter().getItemCount());

        // A blank name is caught before any request, so only the toast is checked here, not the
        // server.
        activity.getBinding().nameEdit.setText("");
        activity.getBinding().submitButton.performClick();
        idle();
        assertEquals("请输入商品名称", ShadowToast.getTextOfLatestToast());

        activity.getBinding().nameEdit.setText("云南精品咖啡");
        activity.getBinding().descEdit.setText("精选咖啡豆。");
        activity.getBinding().submitButton.performClick();
        // Polling on the name tells the test that the save has landed; the other saved fields are
        // checked after that.
        awaitServer(() -> "云南精品咖啡".equals(goods(1).get("goodsName").getAsString()));
        JsonObject saved = goods(1);
        assertEquals("精选咖啡豆。", saved.get("goodsContext").getAsString());
        // The two pictures are sent back as one comma-joined string, in their original order.
        assertEquals("https://img.example.invalid/ssfc/goods1a.png,https://img.example.invalid/ssfc/goods1b.png",
                saved.get("goodsImgsUrl").getAsString());
        passTime(2500);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /**
     * Blanking goodsImgsUrl on the server first means an empty string must give zero pictures: the
     * adapter count of 1 is the add tile alone, not a blank picture plus the tile.
     */
    @Test
    public void editPageOfGoodsWithoutPicturesShowsOnlyTheAddTile() throws Exception {
        SupplyTestSupport.startAndLogin(OWNER);
        TestServer.post("/yun-user-service/weiXinGoodsObjectController/userUpdateGoodsInfo", "id", "1", "goodsImgsUrl", "");
        SupplyChainProductDetailsAlterActivity activity = Robolectric.buildActivity(SupplyChainProductDetailsAlterActivity.class,
                intent(SupplyChainProductDetailsAlterActivity.class, 1)).setup().get();
        TestServer.idleUntil(() -> activity.getBinding().getBean() != null);
        idle();
        assertEquals(1, activity.getBinding().pictureRecycler.getAdapter().getItemCount());
    }

    /**
     * The official store (id 4) has one goods on sale, and it is pinned, so its row offers 取消置顶.
     * tv_left unpins it with no dialog, and the row's label changes to 置顶. tv_center takes it off
     * the shelf after a confirm.
     */
    @Test
    public void officialGoodsAreUnpinnedAndTakenOffTheShelf() throws Exception {
        SupplyTestSupport.startAndLogin(OFFICIAL);
        OfficialSupplyChainProductManagementActivity activity = Robolectric.buildActivity(OfficialSupplyChainProductManagementActivity.class,
                intent(OfficialSupplyChainProductManagementActivity.class, 4)).setup().get();
        RecyclerView list = activity.getBinding().recyclerView;
        // 在售: the pinned basket
        awaitRows(list, 1);
        View root = activity.getBinding().getRoot();
        assertTrue(texts(root).contains("竹编收纳篮"));
        assertTrue(texts(root).contains("取消置顶"));

        row(root, list, 0, R.id.tv_left).performClick();
        // Unpinning is checked through isTop, which the server reports as false once the request
        // has landed.
        awaitServer(() -> !goods(4).get("isTop").getAsBoolean());
        passTime(2500);
        // The row is relabelled only after the tip, so the test waits for the new text instead of
        // asserting it at once.
        TestServer.idleUntil(() -> texts(root).contains("置顶"));

        row(root, list, 0, R.id.tv_center).performClick();
        dialog().findViewById(R.id.tv_message_dialog_confirm).performClick();
        // As with a shop's goods, an official goods taken off the shelf reads goodsStatus 4.
        awaitServer(() -> goods(4).get("goodsStatus").getAsInt() == 4);
        passTime(2500);
        awaitRows(list, 0);
    }

    /**
     * The coffee's two specs both start on the shelf. The first goes off through tv_sold_out and
     * comes back through tv_grounding; each step is confirmed in a dialog, and the second spec
     * stays untouched.
     */
    @Test
    public void specsGoOffTheShelfAndBackOn() throws Exception {
        SupplyTestSupport.startAndLogin(OWNER);
        SupplyChainProductDetailsSpecificationActivity activity = Robolectric.buildActivity(SupplyChainProductDetailsSpecificationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SupplyChainProductDetailsSpecificationActivity.class).putExtra("ID", 1L)).setup().get();
        RecyclerView list = activity.getBinding().recyclerView;
        // the coffee's 500g and 1kg, both on the shelf
        awaitRows(list, 2);
        View root = activity.getBinding().getRoot();
        assertTrue(texts(root).contains("500g"));
        assertTrue(texts(root).contains("￥50.00"));
        // While a spec is on the shelf its tv_grounding button is GONE; it becomes VISIBLE only
        // once the spec is off.
        assertEquals(View.GONE, row(root, list, 0, R.id.tv_grounding).getVisibility());

        row(root, list, 0, R.id.tv_sold_out).performClick();
        Dialog confirm = dialog();
        // This dialog's confirm button is tv_confirm, not the tv_message_dialog_confirm of the
        // goods list's dialog.
        confirm.findViewById(R.id.tv_confirm).performClick();
        awaitServer(() -> specStatus(1, 1) == 2);
        // Only the tapped spec changes; spec 2 of the same goods keeps status 1.
        assertEquals(1, specStatus(1, 2));
        // the tip closes and the list shows the spec off the shelf
        passTime(1500);
        // The row is redrawn from a reload, so the test waits for the button's visibility rather
        // than asserting it straight after passTime.
        TestServer.idleUntil(() -> row(root, list, 0, R.id.tv_grounding).getVisibility() == View.VISIBLE);

        row(root, list, 0, R.id.tv_grounding).performClick();
        dialog().findViewById(R.id.tv_confirm).performClick();
        // Putting the spec back sets its status to 1 again, which completes the round trip.
        awaitServer(() -> specStatus(1, 1) == 1);
    }
}

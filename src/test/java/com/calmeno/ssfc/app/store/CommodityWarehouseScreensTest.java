/*
 * Tests the commodity list and the commodity details form against TestServer, logged in through
 * StoreTestSupport before each test. The server starts with three commodities. Each change is
 * confirmed by polling the COMMODITIES query through records and byId until the server holds the
 * expected state, not by reading the screen. The details screen takes "ID" and "TYPE" extras: TYPE
 * 1 with an ID loads an existing commodity for editing, and TYPE 0 opens an empty form for a new
 * one. Prices are typed as decimal amounts and checked on the server in cents.
 */
package com.calmeno.ssfc.app.store;

import static com.calmeno.ssfc.app.store.StoreTestSupport.byId;
import static com.calmeno.ssfc.app.store.StoreTestSupport.dialog;
import static com.calmeno.ssfc.app.store.StoreTestSupport.idle;
import static com.calmeno.ssfc.app.store.StoreTestSupport.records;
import static com.calmeno.ssfc.app.store.StoreTestSupport.row;
import static com.calmeno.ssfc.app.store.StoreTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.TestScreens;
import com.calmeno.ssfc.app.TestServer;
import com.calmeno.ssfc.app.ui.activity.me.CommodityWarehouseActivity;
import com.calmeno.ssfc.app.ui.activity.me.CommodityWarehouseDetailsActivity;
import com.calmeno.ssfc.app.ui.adapter.CommodityWarehouseAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The area's base commodities: the list, taking one off the shelf, deleting, editing, the add form's rules. */
@RunWith(RobolectricTestRunner.class)
public class CommodityWarehouseScreensTest {

    /**
     * Query path whose records hold the server's current commodities; helpers and assertions read
     * server state through it.
     */
    private static final String COMMODITIES = "/yun-user-service/weiXinAreaBaseCommodity/areaBaseCommodityDataQuery";

    @Before
    public void setUp() throws Exception {
        StoreTestSupport.startAndLogin();
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /**
     * Reads the status from the server's current record for that id, not from the list on screen.
     */
    private static int status(long id) throws Exception {
        return byId(records(COMMODITIES), id).get("status").getAsInt();
    }

    /**
     * Blocks until exactly three rows are loaded, the count the server starts with, so that ids
     * and positions can be looked up.
     */
    private static CommodityWarehouseActivity openList() throws Exception {
        CommodityWarehouseActivity activity = Robolectric.buildActivity(CommodityWarehouseActivity.class,
                intent(CommodityWarehouseActivity.class)).setup().get();
        RecyclerView list = activity.getBinding().recyclerView;
        TestServer.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        return activity;
    }

    /**
     * Maps a commodity id to its adapter position, since the list order is not assumed; an unknown
     * id fails the test.
     */
    private static int position(CommodityWarehouseActivity activity, long id) {
        CommodityWarehouseAdapter adapter = (CommodityWarehouseAdapter) activity.getBinding().recyclerView.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i).getId() == id) {
                return i;
            }
        }
        throw new AssertionError("no commodity " + id);
    }

    @Test
    public void theListTakesACommodityOffTheShelf() throws Exception {
        CommodityWarehouseActivity activity = openList();
        View root = activity.getBinding().getRoot();
        assertTrue(texts(root).contains("红河梯田米"));
        // row finds the tv_left view inside the row at that adapter position.
        TextView off = (TextView) row(root, activity.getBinding().recyclerView, position(activity, 1), R.id.tv_left);
        assertEquals("下架", off.getText().toString());
        off.performClick();
        // Taking a commodity off the shelf goes through a confirm in the message dialog.
        dialog().findViewById(R.id.tv_message_dialog_confirm).performClick();
        TestServer.idleUntil(() -> {
            try {
                // Status 2 is what the server record must show after the off-shelf request. Query
                // exceptions are rethrown as AssertionError because the lambda cannot throw
                // checked exceptions.
                return status(1) == 2;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void theListDeletesACommodity() throws Exception {
        CommodityWarehouseActivity activity = openList();
        // tv_right on commodity 3's row, followed by a confirm, deletes it. Success is the server
        // list going from three records to two.
        row(activity.getBinding().getRoot(), activity.getBinding().recyclerView, position(activity, 3), R.id.tv_right).performClick();
        dialog().findViewById(R.id.tv_message_dialog_confirm).performClick();
        TestServer.idleUntil(() -> {
            try {
                return records(COMMODITIES).size() == 2;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void editingSavesTheChangedCommodityInCents() throws Exception {
        CommodityWarehouseDetailsActivity activity = Robolectric.buildActivity(CommodityWarehouseDetailsActivity.class,
                intent(CommodityWarehouseDetailsActivity.class).putExtra("ID", 1L).putExtra("TYPE", 1)).setup().get();
        // Waits until the detail reply is held, then idles so the form fields are filled from it.
        TestServer.idleUntil(() -> activity.getCommodityDetail() != null);
        idle();
        assertEquals("红河梯田米", ((EditText) activity.findViewById(R.id.et_info_cv_sku_name)).getText().toString());
        // The stored price is shown with two decimals.
        assertEquals("60.00", ((EditText) activity.findViewById(R.id.et_info_cv_type_price)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_info_cv_sku_name)).setText("红河梯田红米");
        ((EditText) activity.findViewById(R.id.et_info_cv_type_price)).setText("65.5");
        ((TextView) activity.findViewById(R.id.tv_video_save)).performClick();
        TestServer.idleUntil(() -> {
            try {
                return byId(records(COMMODITIES), 1).get("commodityName").getAsString().equals("红河梯田红米");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // 65.5 typed becomes 6550 on the server, that is 65.5 × 100 cents.
        assertEquals(6550, byId(records(COMMODITIES), 1).get("unitMoneyNum").getAsInt());
        // Only the name and price were edited, and areaPurchUnitDigNum must read 50 after the
        // save.
        assertEquals(50, byId(records(COMMODITIES), 1).get("areaPurchUnitDigNum").getAsInt());
    }

    @Test
    public void aNewCommodityWantsItsPictureFirst() throws Exception {
        CommodityWarehouseDetailsActivity activity = Robolectric.buildActivity(CommodityWarehouseDetailsActivity.class,
                intent(CommodityWarehouseDetailsActivity.class).putExtra("TYPE", 0)).setup().get();
        ((EditText) activity.findViewById(R.id.et_info_cv_sku_name)).setText("新商品");
        ((TextView) activity.findViewById(R.id.tv_video_save)).performClick();
        // idle lets the toast show. The missing-picture check stops the save, so the server still
        // holds three records.
        idle();
        assertEquals(activity.getString(R.string.please_upload_product_pictures), ShadowToast.getTextOfLatestToast());
        assertEquals(3, records(COMMODITIES).size());
    }

    @Test
    public void aNewCommoditySavesItsPriceInCents() throws Exception {
        // Storage and camera are granted before the activity is built, so the picker can open
        // without a permission step.
        TestScreens.grantStorageAndCamera();
        CommodityWarehouseDetailsActivity activity = Robolectric.buildActivity(CommodityWarehouseDetailsActivity.class,
                intent(CommodityWarehouseDetailsActivity.class).putExtra("TYPE", 0)).setup().get();
        // A 100×100 PNG is written to the cache directory as the file to pick.
        File cover = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.findViewById(R.id.civ_pice).performClick();
        TestScreens.pick(activity, cover);
        // iv_circle_a turning GONE is the sign that the picked picture has been handled.
        TestServer.idleUntil(() -> activity.findViewById(R.id.iv_circle_a).getVisibility() == View.GONE);
        ((EditText) activity.findViewById(R.id.et_info_cv_type_tm)).setText("6901234567890");
        ((EditText) activity.findViewById(R.id.et_info_cv_sku_name)).setText("普洱茶饼");
        activity.findViewById(R.id.et_info_cv_type_cj).performClick();
        // Tapping the category field opens a dialog with a list; position 1 in that list is
        // expected to fill the field with "/地方特产".
        TestServer.idleUntil(() -> TestScreens.shownDialog() != null);
        ListView categories = findList(TestScreens.shownDialog().getWindow().getDecorView());
        // performItemClick with a null view, position 1 and id 0 calls the list's item-click
        // listener the way a tap would.
        categories.performItemClick(null, 1, 0);
        idle();
        assertEquals("/地方特产", ((EditText) activity.findViewById(R.id.et_info_cv_type_cj)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_info_cv_type_price)).setText("19.99");
        ((EditText) activity.findViewById(R.id.et_info_cv_type_tt)).setText("25");
        ((EditText) activity.findViewById(R.id.et_info_cv_commission)).setText("30");
        ((TextView) activity.findViewById(R.id.tv_video_save)).performClick();
        TestServer.idleUntil(() -> {
            try {
                // Four records means the new commodity was added to the starting three.
                return records(COMMODITIES).size() == 4;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        for (com.google.gson.JsonElement e : records(COMMODITIES)) {
            if ("普洱茶饼".equals(e.getAsJsonObject().get("commodityName").getAsString())) {
                // 19.99 typed must be stored as 1999, that is 19.99 × 100 cents.
                assertEquals(1999, e.getAsJsonObject().get("unitMoneyNum").getAsInt());
                return;
            }
        }
        throw new AssertionError("the new commodity was not stored");
    }

    /**
     * Depth-first search of the view tree that returns the first ListView found, or null if there
     * is none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

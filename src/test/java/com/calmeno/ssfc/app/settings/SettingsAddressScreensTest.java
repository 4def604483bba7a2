/*
 * Robolectric tests of the address list (AddressActivity) and the add/edit form
 * (AddAddressActivity) against the test server. The seeded user 13800000001 owns two addresses.
 * Each test opens the list with openList(), acts on its adapter, rows and row buttons, and checks
 * the server through the query endpoints. Started intents are captured, not launched. Each form is
 * built by hand from the captured intent, and its result is fed back with receiveResult so the
 * list reloads. A successful save shows a dialog, and after pass(1800) the form is finishing.
 */
package com.calmeno.ssfc.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.TestServer;
import com.calmeno.ssfc.app.ui.activity.product.AddAddressActivity;
import com.calmeno.ssfc.app.ui.activity.setting.AddressActivity;
import com.calmeno.ssfc.app.ui.dialog.ChoiceListDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The shipping addresses: the list, adding with the area picker, editing, deleting and the default. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAddressScreensTest {

    /**
     * openList() suits only tests where the user has at least one address, because it waits for a
     * non-empty adapter.
     */
    private static AddressActivity openList() throws Exception {
        AddressActivity activity = Robolectric.buildActivity(AddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class)).setup().get();
        // Returns once the first page has reached the adapter. An empty result would make this
        // wait run out.
        TestServer.idleUntil(() -> activity.adapter.getCount() > 0);
        return activity;
    }

    /** The user's addresses as the server holds them (default first). */
    private static JsonArray serverAddresses() throws Exception {
        // The query takes no parameters here and answers with a page object. Only its records
        // array is used.
        return SettingsTestSupport.get("/yun-user-service/genUserShippingAddress/query")
                .getAsJsonObject().getAsJsonArray("records");
    }

    /** The texts of the list's item at the position. */
    private static List<String> item(AddressActivity activity, int position) {
        // The whole list is read before the holder is looked up, so rows are bound. An unbound
        // position would make the holder null and the next call throw.
        SettingsTestSupport.texts(activity.recyclerView);
        return SettingsTestSupport.texts(activity.recyclerView.findViewHolderForAdapterPosition(position).itemView);
    }

    /**
     * Clicks a button inside a row, such as the edit, default or delete control, rather than the
     * row itself.
     */
    private static void childClick(AddressActivity activity, int position, int id) {
        SettingsTestSupport.texts(activity.recyclerView);
        RecyclerView.ViewHolder holder = activity.recyclerView.findViewHolderForAdapterPosition(position);
        holder.itemView.findViewById(id).performClick();
    }

    @Test
    public void theListShowsTheUsersAddressesDefaultFirst() throws Exception {
        SettingsTestSupport.startAndLogin("13800000001", "123456");
        AddressActivity activity = openList();
        // Both seeded addresses are shown. Row 0 is the default and carries the default label, and
        // row 1 offers the set-as-default action instead.
        assertEquals(2, activity.adapter.getCount());
        List<String> first = item(activity, 0);
        assertTrue(first.contains("张三"));
        assertTrue(first.contains("云南省昆明市五华区红山街道红山社区红山东路88号"));
        assertTrue(first.contains("默认地址"));
        assertTrue(item(activity, 1).contains("设为默认"));
    }

    /** The title's "add" opens the form; the new default address is stored with its area and heads the list. */
    @Test
    public void anAddedAddressIsStoredAndListed() throws Exception {
        SettingsTestSupport.startAndLogin("13800000001", "123456");
        AddressActivity list = openList();
        // Passes null as the clicked view, which this handler does not need here. The next started
        // intent must name the form.
        list.onRightClick(null);
        Intent request = shadowOf(list).getNextStartedActivity();
        assertEquals(AddAddressActivity.class.getName(), request.getComponent().getClassName());

        AddAddressActivity activity = Robolectric.buildActivity(AddAddressActivity.class, request).setup().get();
        activity.nameInput.setText("李雷");
        activity.mobileInput.setText("13912345678");
        activity.areaView.performClick();
        ChoiceListDialog<?> picker = (ChoiceListDialog<?>) SettingsTestSupport.shownDialog();
        // Each choose(0) takes the first entry of one level: province, city, district, street,
        // community. The five chosen names are joined with spaces, as asserted below.
        for (int level = 0; level < 5; level++) {
            picker.choose(0);
        }
        assertEquals("云南省 昆明市 五华区 华山街道 翠湖社区", activity.areaView.getText().toString());
        activity.addressInput.setText("翠湖南路1号");
        // Turns the default switch on; the stored defaultType of 1 below reflects it.
        activity.defaultSwitch.performClick();
        activity.saveButton.performClick();
        // The success dialog marks the save as answered. The form must then finish with RESULT_OK.
        TestServer.idleUntil(() -> SettingsTestSupport.shownDialog() != null);
        SettingsTestSupport.pass(1800);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        JsonArray stored = serverAddresses();
        // Three addresses means the two seeded plus the new one. It heads the list because it is
        // now the default.
        assertEquals(3, stored.size());
        JsonObject added = stored.get(0).getAsJsonObject();
        assertEquals("李雷", added.get("shippingUserName").getAsString());
        assertEquals(1, added.get("defaultType").getAsInt());
        // The stored orgCode is the code of the chosen area, and communityName is the last picked
        // level.
        assertEquals("530102001001", added.get("orgCode").getAsString());
        assertEquals("翠湖社区", added.get("communityName").getAsString());

        // Hands the form's result to the list, which reloads and shows the new address as default
        // in row 0.
        shadowOf(list).receiveResult(request, Activity.RESULT_OK, null);
        TestServer.idleUntil(() -> list.adapter.getCount() == 3);
        assertTrue(item(list, 0).contains("李雷"));
        assertTrue(item(list, 0).contains("默认地址"));
    }

    @Test
    public void anEditedAddressIsLoadedAndSavedBack() throws Exception {
        SettingsTestSupport.startAndLogin("13800000001", "123456");
        AddressActivity list = openList();
        // Row 1 is the non-default seeded address, and its edit button passes id 2 to the form.
        childClick(list, 1, R.id.iv_edit);
        Intent request = shadowOf(list).getNextStartedActivity();
        assertEquals(2L, request.getLongExtra(AddAddressActivity.ADDRESS_ID, 0));

        AddAddressActivity activity = Robolectric.buildActivity(AddAddressActivity.class, request).setup().get();
        // The form loads the address after setup, so a non-empty name means the load has finished.
        TestServer.idleUntil(() -> activity.nameInput.getText().length() > 0);
        assertEquals("张三(公司)", activity.nameInput.getText().toString());
        assertEquals("云南省 昆明市 五华区 红山街道 红山社区", activity.areaView.getText().toString());
        // The switch reflects the stored non-default state.
        assertFalse(activity.defaultSwitch.isChecked());

        activity.nameInput.setText("张三(仓库)");
        activity.saveButton.performClick();
        TestServer.idleUntil(() -> SettingsTestSupport.shownDialog() != null);
        SettingsTestSupport.pass(1800);
        assertTrue(activity.isFinishing());
        // Reads address 2 back by id. The unchanged community shows that saving with only a new
        // name keeps the loaded area.
        JsonObject saved = SettingsTestSupport.get("/yun-user-service/genUserShippingAddress/queryById", "id", "2").getAsJsonObject();
        assertEquals("张三(仓库)", saved.get("shippingUserName").getAsString());
        assertEquals("红山社区", saved.get("communityName").getAsString());

        shadowOf(list).receiveResult(request, Activity.RESULT_OK, null);
        TestServer.idleUntil(() -> item(list, 1).contains("张三(仓库)"));
    }

    @Test
    public void deletingAndTheDefaultChangeTheServersList() throws Exception {
        SettingsTestSupport.startAndLogin("13800000001", "123456");
        AddressActivity list = openList();
        // Making row 1 the default reorders the server's list. Address 2 moves to index 0 with
        // defaultType 1 while the count stays at 2.
        childClick(list, 1, R.id.ll_default);
        TestServer.idleUntil(() -> list.adapter.getCount() == 2 && item(list, 0).contains("张三(公司)"));
        assertEquals(2L, serverAddresses().get(0).getAsJsonObject().get("id").getAsLong());
        assertEquals(1, serverAddresses().get(0).getAsJsonObject().get("defaultType").getAsInt());

        // After the reorder, row 1 is the other address. Its delete button only opens a
        // confirmation dialog.
        childClick(list, 1, R.id.tv_delete);
        // nothing goes before the confirmation
        assertEquals(2, serverAddresses().size());
        SettingsTestSupport.shownDialog().findViewById(R.id.tv_message_dialog_confirm).performClick();
        TestServer.idleUntil(() -> list.adapter.getCount() == 1);
        assertEquals(1, serverAddresses().size());
        // Only the address made default above remains.
        assertEquals("张三(公司)", serverAddresses().get(0).getAsJsonObject().get("shippingUserName").getAsString());
    }

    @Test
    public void loadingMoreAddsTheNextPageOfAddresses() throws Exception {
        SettingsTestSupport.startAndLogin("13800000001", "123456");
        // Ten added addresses plus the two seeded make 12. The first page holds 10 of them, and
        // loading more brings the remaining 2.
        for (int i = 1; i <= 10; i++) {
            SettingsTestSupport.post("/yun-user-service/genUserShippingAddress/add", "shippingUserName", "收货人" + i,
                    "shippingUserMobile", "13912345678", "address", "红山东路" + i + "号");
        }
        AddressActivity list = openList();
        assertEquals(10, list.adapter.getCount());
        // Asks for the next page as a pull-up on the refresh layout would.
        list.onLoadMore(list.refreshLayout);
        TestServer.idleUntil(() -> list.adapter.getCount() > 10);
        assertEquals(12, list.adapter.getCount());
    }

    @Test
    public void theFormChecksNameMobileAreaAndAddress() throws Exception {
        SettingsTestSupport.startAndLogin("13800000001", "123456");
        // Opened without ADDRESS_ID, the form starts empty in add mode.
        AddAddressActivity activity = Robolectric.buildActivity(AddAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddAddressActivity.class)).setup().get();
        // Each save shows the toast of the first failing check, in the order name, mobile present,
        // mobile format (here 10 digits), area, detailed address.
        activity.saveButton.performClick();
        assertEquals(activity.getString(R.string.consignee_tip), ShadowToast.getTextOfLatestToast());
        activity.nameInput.setText("李雷");
        activity.saveButton.performClick();
        assertEquals(activity.getString(R.string.common_phone_input_hint), ShadowToast.getTextOfLatestToast());
        activity.mobileInput.setText("1391234567");
        activity.saveButton.performClick();
        assertEquals(activity.getString(R.string.common_phone_input_error), ShadowToast.getTextOfLatestToast());
        activity.mobileInput.setText("13912345678");
        activity.saveButton.performClick();
        assertEquals(activity.getString(R.string.select_area_tip), ShadowToast.getTextOfLatestToast());
        // Setting the area text directly is enough to pass the area check here.
        activity.areaView.setText("云南省 昆明市");
        activity.saveButton.performClick();
        assertEquals(activity.getString(R.string.detailed_address_tip), ShadowToast.getTextOfLatestToast());
        // 300 ms later the form is still open, the server still holds 2 addresses and the save
        // button is still shown, so nothing was sent.
        SettingsTestSupport.pass(300);
        assertFalse(activity.isFinishing());
        assertEquals(2, serverAddresses().size());
        assertEquals(View.VISIBLE, activity.saveButton.getVisibility());
    }
}

/*
 * Robolectric tests for four application forms: personal, merchant, area and supply chain. Each
 * test logs in as a given user, opens a form and waits until the user's name has loaded. It then
 * fills fields, answers picker dialogs level by level, and attaches pictures through the shared
 * picker helper. It reads and signs the protocol by feeding a result back from the signature
 * screen, submits, and reads back what the server stored. Validation tests check the order of the
 * toasts, and edit tests pass a rejected record in as Intent extras. All helpers drive the single
 * main looper, and click waits 600 ms before every tap so the forms' click guard lets it through.
 */
package com.calmeno.ssfc.app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.TestScreens;
import com.calmeno.ssfc.app.TestServer;
import com.calmeno.ssfc.app.http.api.GetUserSupplyInNetworkApi;
import com.calmeno.ssfc.app.http.api.QueryUserMerchantListApi;
import com.calmeno.ssfc.app.ui.activity.common.ImageSelectActivity;
import com.calmeno.ssfc.app.ui.activity.network.NetworkAccessProtocolActivity;
import com.calmeno.ssfc.app.ui.activity.network.NetworkAreaActivity;
import com.calmeno.ssfc.app.ui.activity.network.NetworkMerchantActivity;
import com.calmeno.ssfc.app.ui.activity.network.NetworkSupplyChainActivity;
import com.calmeno.ssfc.app.ui.activity.network.NetworkUserActivity;
import com.calmeno.ssfc.app.ui.activity.network.SignatureActivity;
import com.calmeno.ssfc.app.ui.activity.setting.RealNameAuthenticationActivity;
import com.calmeno.ssfc.app.ui.dialog.ChoiceListDialog;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.List;

/** The application forms: personal, merchant, area and supply chain (fill, upload, sign, submit; edit a rejected one). */
@RunWith(RobolectricTestRunner.class)
public class NetworkApplicationTest {

    /**
     * The path handed back as the signature result; every signed submission must store exactly
     * this value as protocolFilePath.
     */
    private static final String SIGNATURE = "/file-upload-service/files/sig0001/Signature_1.jpg";
    /**
     * Returns the user's stored personal application, or JSON null when nothing has been
     * submitted.
     */
    private static final String USER_STATE = "/yun-user-service/weixinUserInNetworkApply/getOnLoadUserInNetWorkData";
    private static final String AREA_STATE = "/yun-user-service/weixinAreaInNetworkApplyForController/getUserAreaApplyFor";
    /**
     * A paged list whose records are the user's merchant applications.
     */
    private static final String MERCHANTS = "/yun-user-service/weixinMerchantInNetwork/queryUserMerchantList";
    /**
     * Its data holds the supply applications in a list array, with the newest last.
     */
    private static final String SUPPLIES = "/yun-user-service/weixinSupplyInNetworkApplyForController/getUserSupplyInNetwork";

    /**
     * Each form loads the user's own name into et_username, so non-empty text there means the
     * first request has been answered.
     */
    private static <A extends Activity> A open(Class<A> screen, Intent intent) throws Exception {
        A activity = Robolectric.buildActivity(screen, intent).setup().get();
        // the user's own data (name) has loaded
        TestServer.idleUntil(() -> ((EditText) activity.findViewById(R.id.et_username)).getText().length() > 0);
        return activity;
    }

    private static void click(Activity activity, int id) {
        // a tap more than the single-click interval (500 ms) after the one before
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // An unknown id makes findViewById return null, so the test fails here with an exception.
        activity.findViewById(id).performClick();
        // Runs whatever the tap posted to the main thread, such as showing a dialog or a toast.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Chooses in the picker dialog shown last, level by level. */
    @SuppressWarnings("unchecked")
    private static void choose(int... positions) throws Exception {
        // A picker may open only after its options have arrived from the server, so this waits for
        // a showing ChoiceListDialog instead of taking whatever dialog came last.
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ChoiceListDialog && ShadowDialog.getLatestDialog().isShowing());
        ChoiceListDialog<Object> dialog = (ChoiceListDialog<Object>) ShadowDialog.getLatestDialog();
        // Each position picks at the next level. For example, choose(0, 0, 0, 1, 0) goes province,
        // city, district, then the second street, then a community, giving the five-part text
        // checked afterwards.
        for (int position : positions) {
            dialog.choose(position);
        }
        // After the last level the dialog must have dismissed itself; too few positions would
        // leave it open and fail here.
        assertFalse(dialog.isShowing());
    }

    /** Reads the protocol, then signs: the signature screen hands back the uploaded signature's path. */
    private static void readAndSign(Activity activity) {
        // Reading opens the protocol screen; getNextStartedActivity consumes that intent, so the
        // next check sees only the signing screen.
        click(activity, R.id.btn_read);
        Intent protocol = shadowOf(activity).getNextStartedActivity();
        assertEquals(NetworkAccessProtocolActivity.class.getName(), protocol.getComponent().getClassName());
        click(activity, R.id.btn_agree_sign);
        Intent sign = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignatureActivity.class.getName(), sign.getComponent().getClassName());
        // Delivers RESULT_OK with the path extra, exactly as the signature screen would after its
        // upload.
        shadowOf(activity).receiveResult(sign, Activity.RESULT_OK, new Intent().putExtra("SIGNATURE_PATH", SIGNATURE));
        // The sign button's text changes to a signed label once the path has been received.
        assertEquals("已签名", text(activity, R.id.btn_agree_sign));
    }

    /** The success tip shows the server's message, then the form closes with RESULT_OK. */
    private static void finishedWithSuccess(Activity activity, String message) throws Exception {
        // Waits until the latest dialog's window shows the server's message.
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && NetworkTestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(message));
        // Three seconds of looper time let the tip's delay run out, after which the form finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    // ---------------------------------------------------------------- personal

    @Test
    public void aPersonalApplicationWithAnInviterIsSignedAndSubmitted() throws Exception {
        // A fresh server and this user's login.
        NetworkTestSupport.startAndLogin("13800000001");
        // The picture picker needs storage and camera permissions granted before any picture can
        // be chosen.
        TestScreens.grantStorageAndCamera();
        NetworkUserActivity activity = open(NetworkUserActivity.class, new Intent());
        assertEquals("张三", text(activity, R.id.et_username));

        // rb1 means there is an inviter, which makes the phone field and its check take effect.
        click(activity, R.id.rb1);
        type(activity, R.id.et_phone, "13800000002");
        // The check asks the server who owns the number; when it is known, the inviter name view
        // becomes visible.
        click(activity, R.id.tv_verify);
        TestServer.idleUntil(() -> activity.findViewById(R.id.tv_invite_name).getVisibility() == View.VISIBLE);
        assertEquals("李四", text(activity, R.id.tv_invite_name));

        type(activity, R.id.et_content, "申请个人入网");
        // Submitting is refused until the protocol has been signed, so signing comes first.
        readAndSign(activity);
        click(activity, R.id.btn_submit);
        finishedWithSuccess(activity, "申请已提交");

        JsonObject stored = NetworkTestSupport.get(USER_STATE).getAsJsonObject();
        assertEquals("申请个人入网", stored.get("applyMsg").getAsString());
        assertEquals("李四", stored.get("invitationUserName").getAsString());
        assertEquals(SIGNATURE, stored.get("protocolFilePath").getAsString());
        // A new application is stored with inNetworkStatus 0.
        assertEquals(0, stored.get("inNetworkStatus").getAsInt());
    }

    @Test
    public void anInviterCheckedThenDroppedForNoInviterIsNotSent() throws Exception {
        NetworkTestSupport.startAndLogin("13800000001");
        TestScreens.grantStorageAndCamera();
        NetworkUserActivity activity = open(NetworkUserActivity.class, new Intent());
        click(activity, R.id.rb1);
        type(activity, R.id.et_phone, "13800000002");
        click(activity, R.id.tv_verify);
        TestServer.idleUntil(() -> activity.findViewById(R.id.tv_invite_name).getVisibility() == View.VISIBLE);
        // the user changes their mind: no inviter
        click(activity, R.id.rb2);
        readAndSign(activity);
        click(activity, R.id.btn_submit);
        finishedWithSuccess(activity, "申请已提交");

        JsonObject stored = NetworkTestSupport.get(USER_STATE).getAsJsonObject();
        // The key must be absent altogether, not just null; stored.toString() becomes the failure
        // message.
        assertFalse(stored.toString(), stored.has("invitationUserName"));
    }

    @Test
    public void thePersonalFormRefusesToSubmitUntilTheInviterIsCheckedAndTheProtocolSigned() throws Exception {
        NetworkTestSupport.startAndLogin("13800000001");
        TestScreens.grantStorageAndCamera();
        NetworkUserActivity activity = open(NetworkUserActivity.class, new Intent());

        // Nothing has been chosen yet, so the first refusal asks whether there is an inviter.
        click(activity, R.id.btn_submit);
        assertEquals("请选择是否有邀请人", NetworkTestSupport.toast());

        // an inviter the server doesn't know: the number is cleared and the inviter stays unchecked
        click(activity, R.id.rb1);
        // A number the server does not know.
        type(activity, R.id.et_phone, "13900000009");
        click(activity, R.id.tv_verify);
        // The failed check clears the phone field, which this waits for.
        TestServer.idleUntil(() -> text(activity, R.id.et_phone).isEmpty());
        click(activity, R.id.btn_submit);
        // The inviter is still unchecked, so the form refuses and asks for it to be verified.
        assertEquals("请先核实邀请人", NetworkTestSupport.toast());

        // no inviter: then the signature is missing, and signing needs the protocol read first
        click(activity, R.id.rb2);
        // With no inviter, the next missing thing is the signed protocol.
        click(activity, R.id.btn_submit);
        assertEquals("请先同意并签署网络接入协议", NetworkTestSupport.toast());
        // Signing before reading only reveals the hint to read first, and starts no screen.
        click(activity, R.id.btn_agree_sign);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_please_read_first).getVisibility());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        // Nothing reached the server, so the user state request returns JSON null.
        assertTrue(NetworkTestSupport.get(USER_STATE).isJsonNull());
    }

    @Test
    public void aRejectedPersonalApplicationOpensForEditingWithItsReason() throws Exception {
        // This user has a rejected personal application and no real-name authentication.
        NetworkTestSupport.startAndLogin("13800000004");
        // These extras open the form in edit mode, filled from the rejected record.
        Intent intent = new Intent()
                .putExtra("NETWORK_USER_IS_EDIT", true)
                .putExtra("NETWORK_USER_APPROVAL_MSG", "资料不完整")
                .putExtra("NETWORK_USER_INVITATION_USER_NAME", "李四")
                .putExtra("NETWORK_USER_APPLY_MSG", "申请入网");
        NetworkUserActivity activity = open(NetworkUserActivity.class, intent);
        // The reason is shown after a fixed prefix.
        assertEquals("驳回原因：资料不完整", text(activity, R.id.tv_state_message));
        assertEquals("李四", text(activity, R.id.tv_invite_name1));
        assertEquals("申请入网", text(activity, R.id.et_content));
        // In edit mode linearLayout1 is hidden, while the inviter name shows in tv_invite_name1.
        assertEquals(View.GONE, activity.findViewById(R.id.linearLayout1).getVisibility());

        // this user has no real-name authentication: the form asks for it first
        Dialog ask = NetworkTestSupport.dialog();
        // The form opens a confirm dialog by itself, asking the user to complete real-name
        // authentication.
        assertTrue(NetworkTestSupport.texts(ask.getWindow().getDecorView()).contains("您还未完成实名认证，是否前往认证？"));
        // Confirming the dialog starts RealNameAuthenticationActivity, which the next lines check.
        ask.findViewById(R.id.tv_message_dialog_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RealNameAuthenticationActivity.class.getName(), next.getComponent().getClassName());
    }

    // ---------------------------------------------------------------- merchant

    @Test
    public void aMerchantApplicationUploadsItsPicturesAndIsSubmitted() throws Exception {
        NetworkTestSupport.startAndLogin("13800000001");
        TestScreens.grantStorageAndCamera();
        NetworkMerchantActivity activity = open(NetworkMerchantActivity.class, new Intent());

        // rb2 is selected before the fields are filled in.
        click(activity, R.id.rb2);
        type(activity, R.id.et_merchant_name, "滇味小馆");
        click(activity, R.id.et_merchant_type);
        // The type picker has one level, so a single position closes it.
        choose(0);
        assertEquals("餐饮美食", text(activity, R.id.et_merchant_type));
        click(activity, R.id.et_located_community);
        choose(0, 0, 0, 1, 0);
        assertEquals("云南省 昆明市 五华区 红山街道 红山社区", text(activity, R.id.et_located_community));
        // The site picker opens only once a community has been chosen.
        click(activity, R.id.et_area_dot);
        choose(0);
        assertEquals("红山街道网点", text(activity, R.id.et_area_dot));
        click(activity, R.id.et_business_hours);
        Dialog hours = NetworkTestSupport.dialog();
        ((EditText) hours.findViewById(R.id.et_text_pick_input)).setText("09:00-21:00");
        hours.findViewById(R.id.tv_text_pick_confirm).performClick();
        assertEquals("09:00-21:00", text(activity, R.id.et_business_hours));
        type(activity, R.id.et_detailed_address, "红山东路1号");

        // A 3000-byte picture; its size is checked again after download to show the whole file was
        // uploaded.
        File sign = NetworkTestSupport.pictureFile("shop.png", 3000);
        click(activity, R.id.iv_shop_sign);
        // Hands the file to the activity as the picker's result, and the upload starts from there.
        TestScreens.pick(activity, sign);
        // The path is set only once the upload has been answered.
        TestServer.idleUntil(() -> activity.shopSignPath != null);
        // Once the shop sign is attached, its placeholder becomes INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.shape_linear4).getVisibility());
        click(activity, R.id.iv_business_license_certificate);
        TestScreens.pick(activity, NetworkTestSupport.pictureFile("license.png", 2000));
        TestServer.idleUntil(() -> activity.businessLicensePath != null);
        // an attached picture goes before the empty "add" slot
        NetworkTestSupport.texts(activity);
        // The earlier texts call laid the list out, so the view holders below exist.
        RecyclerView images = activity.findViewById(R.id.recyclerView);
        // Tapping the first row opens the picker for another picture.
        images.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestScreens.pick(activity, NetworkTestSupport.pictureFile("inside.png", 1000));
        // The wait ends when imagePaths holds two entries.
        TestServer.idleUntil(() -> activity.imagePaths.size() == 2);

        readAndSign(activity);
        click(activity, R.id.btn_submit);
        finishedWithSuccess(activity, "申请成功");

        // The loop keeps the last record with this name, so an older record with the same name
        // would not hide the new one.
        JsonArray mine = NetworkTestSupport.get(MERCHANTS).getAsJsonObject().getAsJsonArray("records");
        JsonObject stored = null;
        for (JsonElement e : mine) {
            if ("滇味小馆".equals(e.getAsJsonObject().get("merchantName").getAsString())) stored = e.getAsJsonObject();
        }
        assertNotNull(mine.toString(), stored);
        assertEquals("餐饮美食", stored.get("localServerTypeName").getAsString());
        assertEquals("红山社区", stored.get("villageName").getAsString());
        assertEquals("红山街道网点", stored.get("areaNetworkName").getAsString());
        assertEquals("09:00-21:00", stored.get("businessHours").getAsString());
        assertEquals(SIGNATURE, stored.get("protocolFilePath").getAsString());
        assertEquals(0, stored.get("inNetworkStatus").getAsInt());
        assertEquals(3000, NetworkTestSupport.download(stored.get("logoUrl").getAsString()).length);
        // A limit of -1 keeps empty trailing parts, so "a," would also count as 2.
        assertEquals(2, stored.get("imgListUrl").getAsString().split(",", -1).length);
    }

    @Test
    public void theMerchantFormChecksItsFieldsInOrder() throws Exception {
        NetworkTestSupport.startAndLogin("13800000001");
        TestScreens.grantStorageAndCamera();
        NetworkMerchantActivity activity = open(NetworkMerchantActivity.class, new Intent());
        click(activity, R.id.rb2);
        click(activity, R.id.btn_submit);
        // The shop sign is checked before anything else, even before the name.
        assertEquals("请上传店招", NetworkTestSupport.toast());

        click(activity, R.id.iv_shop_sign);
        TestScreens.pick(activity, NetworkTestSupport.pictureFile("shop.png", 500));
        TestServer.idleUntil(() -> activity.shopSignPath != null);
        click(activity, R.id.btn_submit);
        // With a shop sign attached, the next refusal is for the missing merchant name.
        assertEquals("请输入商户名称", NetworkTestSupport.toast());

        // a site needs the community first
        click(activity, R.id.et_area_dot);
        // Opening the site picker without a community shows a toast instead of a dialog.
        assertEquals("请选择所在社区", NetworkTestSupport.toast());
    }

    @Test
    public void aRejectedMerchantShowsItsReasonAndIsResubmittedInPlace() throws Exception {
        // This user has one merchant application, which was rejected.
        NetworkTestSupport.startAndLogin("13800000004");
        TestScreens.grantStorageAndCamera();
        JsonObject record = NetworkTestSupport.get(MERCHANTS).getAsJsonObject().getAsJsonArray("records").get(0).getAsJsonObject();
        // Gson turns the stored record into the bean type the form expects as its extra.
        QueryUserMerchantListApi.Bean bean = new Gson().fromJson(record, QueryUserMerchantListApi.Bean.class);
        NetworkMerchantActivity activity = open(NetworkMerchantActivity.class, new Intent().putExtra("USER_MERCHANT", bean));
        assertEquals("驳回原因：营业执照过期", text(activity, R.id.tv_state_message));
        assertEquals("快乐KTV", text(activity, R.id.et_merchant_name));
        assertEquals("红山社区", text(activity, R.id.et_located_community));
        // shape_linear1 is hidden when the form edits an existing merchant.
        assertEquals(View.GONE, activity.findViewById(R.id.shape_linear1).getVisibility());

        type(activity, R.id.et_merchant_name, "欢乐KTV");
        readAndSign(activity);
        click(activity, R.id.btn_submit);
        finishedWithSuccess(activity, "申请成功");
        JsonArray mine = NetworkTestSupport.get(MERCHANTS).getAsJsonObject().getAsJsonArray("records");
        // Still exactly one record, so the resubmission updated the rejected record instead of
        // adding a new one.
        assertEquals(1, mine.size());
        assertEquals("欢乐KTV", mine.get(0).getAsJsonObject().get("merchantName").getAsString());
        // The resubmitted record goes back to inNetworkStatus 0.
        assertEquals(0, mine.get(0).getAsJsonObject().get("inNetworkStatus").getAsInt());
    }

    // ---------------------------------------------------------------- area

    @Test
    public void anAreaApplicationChoosesItsLevelAreaAndCommunityAndIsSubmitted() throws Exception {
        NetworkTestSupport.startAndLogin("13800000001");
        TestScreens.grantStorageAndCamera();
        NetworkAreaActivity activity = open(NetworkAreaActivity.class, new Intent());
        // the kinds of area network come from the server
        TestServer.idleUntil(() -> NetworkTestSupport.texts(activity).contains("区域运营中心"));

        click(activity, R.id.rb2);
        RecyclerView levels = activity.findViewById(R.id.recyclerView_level);
        // Picks the level row at adapter position 3; the id stored for it is checked below.
        levels.findViewHolderForAdapterPosition(3).itemView.performClick();
        click(activity, R.id.et_access_area);
        // The access area picker here goes four levels deep, down to the street.
        choose(0, 0, 0, 0);
        assertEquals("云南省 昆明市 五华区 华山街道", text(activity, R.id.et_access_area));
        click(activity, R.id.et_located_community);
        choose(0);
        assertEquals("翠湖社区", text(activity, R.id.et_located_community));
        type(activity, R.id.et_detailed_address, "华山南路2号");
        type(activity, R.id.et_node_name, "华山二号网点");
        click(activity, R.id.iv_qualification);
        TestScreens.pick(activity, NetworkTestSupport.pictureFile("qualification.png", 1500));
        // The hint over the qualification picture turns INVISIBLE once the upload is done.
        TestServer.idleUntil(() -> activity.findViewById(R.id.tv_qualification).getVisibility() == View.INVISIBLE);

        readAndSign(activity);
        click(activity, R.id.btn_submit);
        finishedWithSuccess(activity, "申请已提交");

        JsonObject stored = NetworkTestSupport.get(AREA_STATE).getAsJsonObject();
        assertEquals("华山二号网点", stored.get("areaName").getAsString());
        // The code of the chosen street, stored as mountOrgCode.
        assertEquals("530102001", stored.get("mountOrgCode").getAsString());
        assertEquals("翠湖社区", stored.get("villageName").getAsString());
        assertEquals(2, stored.get("areaInNetworkTypeId").getAsInt());
        assertEquals(0, stored.get("inNetworkStatus").getAsInt());
        // The downloaded attachment is exactly as long as the 1500-byte file that was picked.
        assertEquals(1500, NetworkTestSupport.download(stored.get("enclosureFileUrl").getAsString()).length);
    }

    @Test
    public void anAreaApplicationNeedsItsAreaAndNodeName() throws Exception {
        NetworkTestSupport.startAndLogin("13800000001");
        TestScreens.grantStorageAndCamera();
        NetworkAreaActivity activity = open(NetworkAreaActivity.class, new Intent());
        TestServer.idleUntil(() -> NetworkTestSupport.texts(activity).contains("区域运营中心"));
        click(activity, R.id.rb2);
        click(activity, R.id.btn_submit);
        // This form checks the signature before any of its fields.
        assertEquals("请先同意并签署网络接入协议", NetworkTestSupport.toast());
        readAndSign(activity);
        click(activity, R.id.btn_submit);
        // Once signed, the next refusal is for the missing access area.
        assertEquals("请选择接入区域", NetworkTestSupport.toast());
        click(activity, R.id.et_access_area);
        choose(0);
        type(activity, R.id.et_detailed_address, "五华区");
        click(activity, R.id.btn_submit);
        assertEquals("请选择所在社区", NetworkTestSupport.toast());
        click(activity, R.id.et_located_community);
        choose(0);
        click(activity, R.id.btn_submit);
        // The node name is checked after the area and the community.
        assertEquals("请输入节点名称", NetworkTestSupport.toast());
    }

    // ---------------------------------------------------------------- supply chain

    @Test
    public void aSupplyChainApplicationUploadsItsLogoAndIsSubmitted() throws Exception {
        NetworkTestSupport.startAndLogin("13800000001");
        TestScreens.grantStorageAndCamera();
        NetworkSupplyChainActivity activity = open(NetworkSupplyChainActivity.class, new Intent());

        click(activity, R.id.et_supply_type);
        // Two levels, and the field shows only the child type; the parent type is stored
        // separately, as checked below.
        choose(0, 1);
        assertEquals("养殖", text(activity, R.id.et_supply_type));
        type(activity, R.id.et_supply_name, "滇南养殖场");
        click(activity, R.id.et_located_community);
        choose(0, 0, 0, 1, 0);
        click(activity, R.id.et_area_dot);
        // The second site in the list.
        choose(1);
        assertEquals("红山社区网点", text(activity, R.id.et_area_dot));
        type(activity, R.id.et_detailed_address, "红山西路3号");
        click(activity, R.id.iv_supply_chain_logo);
        TestScreens.pick(activity, NetworkTestSupport.pictureFile("logo.png", 1200));
        // The logo hint becomes INVISIBLE once the upload has been answered.
        TestServer.idleUntil(() -> activity.findViewById(R.id.tv_supply_chain_logo).getVisibility() == View.INVISIBLE);

        // This form is submitted without reading and signing the protocol.
        click(activity, R.id.btn_submit);
        finishedWithSuccess(activity, "申请已提交");
        JsonArray list = NetworkTestSupport.get(SUPPLIES).getAsJsonObject().getAsJsonArray("list");
        // The newest application is the last element of the list.
        JsonObject stored = list.get(list.size() - 1).getAsJsonObject();
        assertEquals("滇南养殖场", stored.get("supplyName").getAsString());
        assertEquals("养殖", stored.get("childSupplyTypeName").getAsString());
        assertEquals("农业", stored.get("supplyTypeName").getAsString());
        assertEquals("红山社区", stored.get("villageName").getAsString());
        assertEquals("红山社区网点", stored.get("areaNetworkOrgName").getAsString());
        assertEquals(1200, NetworkTestSupport.download(stored.get("logoImgUrl").getAsString()).length);
    }

    @Test
    public void aSupplyChainFormNeedsItsTypeFirst() throws Exception {
        NetworkTestSupport.startAndLogin("13800000001");
        // No pictures are used here, so no permissions are granted.
        NetworkSupplyChainActivity activity = open(NetworkSupplyChainActivity.class, new Intent());
        click(activity, R.id.btn_submit);
        assertEquals("请选择供应链类型", NetworkTestSupport.toast());
        click(activity, R.id.et_area_dot);
        // As on the merchant form, the site picker needs a community chosen first.
        assertEquals("请选择所在社区", NetworkTestSupport.toast());
    }

    @Test
    public void aRejectedSupplyChainIsShownWithItsReasonForEditing() throws Exception {
        // This user has a rejected supply application.
        NetworkTestSupport.startAndLogin("13800000003");
        JsonObject data = NetworkTestSupport.get(SUPPLIES).getAsJsonObject();
        // The state request's data is parsed as a PBean and passed whole, with POSITION choosing
        // entry 0 of it.
        GetUserSupplyInNetworkApi.PBean bean = new Gson().fromJson(data, GetUserSupplyInNetworkApi.PBean.class);
        Intent intent = new Intent().putExtra("USER_SUPPLY_BEAN", bean).putExtra("POSITION", 0);
        NetworkSupplyChainActivity activity = open(NetworkSupplyChainActivity.class, intent);
        assertEquals("驳回原因：资质材料不清晰", text(activity, R.id.tv_state_message));
        assertEquals("王五果园", text(activity, R.id.et_supply_name));
        assertEquals("红山社区", text(activity, R.id.et_located_community));
        // The submit button is visible for a rejected record, so it can be sent again.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_submit).getVisibility());
    }
}

/*
 * Drives the network entrance screen under Robolectric against the test server, with one test per
 * state the application can be in: none, rejected, accepted, unpaid paid from the balance, unpaid
 * paid offline, and the merchant and supply-chain lists. Each test logs in a seeded account and
 * opens the screen through open. Some tests first post an application straight to the server so
 * the screen finds it unpaid. Each then clicks the state button and checks the started activity's
 * intent extras. The payment tests read the application back from the server, to show the status
 * changed there and not only on screen.
 */
package com.calmeno.ssfc.app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.TestScreens;
import com.calmeno.ssfc.app.TestServer;
import com.calmeno.ssfc.app.http.api.GetUserSupplyInNetworkApi;
import com.calmeno.ssfc.app.http.api.QueryUserMerchantListApi;
import com.calmeno.ssfc.app.ui.activity.common.ImageSelectActivity;
import com.calmeno.ssfc.app.ui.activity.network.NetworkAccessProtocolActivity;
import com.calmeno.ssfc.app.ui.activity.network.NetworkEntranceActivity;
import com.calmeno.ssfc.app.ui.activity.network.NetworkMerchantActivity;
import com.calmeno.ssfc.app.ui.activity.network.NetworkSupplyChainActivity;
import com.calmeno.ssfc.app.ui.activity.network.NetworkUserActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.List;

/** The network entrance: one kind of application and the user's state in it (type 1 personal, 2 area, 3 merchant, 4 supply chain). */
@RunWith(RobolectricTestRunner.class)
public class NetworkEntranceTest {

    /**
     * These are server paths the tests call directly. The APPLY paths create an application before
     * the screen opens, and the STATE paths read it back after the screen has acted.
     */
    private static final String USER_APPLY = "/yun-user-service/weixinUserInNetworkApply/userInNetWorkApply";
    private static final String USER_STATE = "/yun-user-service/weixinUserInNetworkApply/getOnLoadUserInNetWorkData";
    private static final String AREA_APPLY = "/yun-user-service/weixinAreaInNetworkApplyForController/areaInNetworkApplyFor";
    private static final String AREA_STATE = "/yun-user-service/weixinAreaInNetworkApplyForController/getUserAreaApplyFor";

    /** The entrance as startNetworkEntranceActivity opens it, once its state has loaded. */
    private static NetworkEntranceActivity open(int type) throws Exception {
        Intent intent = new Intent().putExtra(NetworkEntranceActivity.EXTRA_TYPE, type);
        NetworkEntranceActivity activity = Robolectric.buildActivity(NetworkEntranceActivity.class, intent).setup().get();
        // setup runs create, start and resume, but the state loads asynchronously. The wait
        // therefore ends once any shown text is longer than 12 characters, which the state
        // messages are and short labels such as the button text are not.
        TestServer.idleUntil(() -> NetworkTestSupport.texts(activity).stream().anyMatch(t -> t.length() > 12));
        return activity;
    }

    @Test
    public void withoutAnApplicationItOffersToApplyAndOpensTheForm() throws Exception {
        // An account with no personal application gets the apply prompt, and its button opens an
        // empty form.
        NetworkTestSupport.startAndLogin("13800000001");
        NetworkEntranceActivity activity = open(1);
        List<String> shown = NetworkTestSupport.texts(activity);
        assertTrue(shown.toString(), shown.contains("您还未申请个人入网，是否直接申请？"));
        assertTrue(shown.toString(), shown.contains("个人入网"));

        activity.findViewById(R.id.btn_state).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NetworkUserActivity.class.getName(), next.getComponent().getClassName());
        // getBooleanExtra defaults to false, so this passes whether the edit flag is false or
        // missing; either way the form starts a new application.
        assertFalse(next.getBooleanExtra("NETWORK_USER_IS_EDIT", false));
    }

    @Test
    public void aRejectedApplicationShowsTheReasonAndOpensTheFormToEdit() throws Exception {
        // This account's application was rejected. The reason is shown in et_message and is
        // forwarded to the form along with the inviter's name, so the form opens in edit mode for
        // resubmission.
        NetworkTestSupport.startAndLogin("13800000004");
        NetworkEntranceActivity activity = open(1);
        List<String> shown = NetworkTestSupport.texts(activity);
        assertTrue(shown.toString(), shown.contains("您的申请已被驳回，请修改后重新提交"));
        assertEquals("资料不完整", ((EditText) activity.findViewById(R.id.et_message)).getText().toString());
        assertTrue(shown.toString(), shown.contains("编辑"));

        activity.findViewById(R.id.btn_state).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NetworkUserActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("NETWORK_USER_IS_EDIT", false));
        assertEquals("资料不完整", next.getStringExtra("NETWORK_USER_APPROVAL_MSG"));
        assertEquals("李四", next.getStringExtra("NETWORK_USER_INVITATION_USER_NAME"));
    }

    @Test
    public void anAcceptedApplicationOpensTheFormReadOnlyWithItsSignedProtocol() throws Exception {
        NetworkTestSupport.startAndLogin("13800000002");
        TestScreens.grantStorageAndCamera();
        NetworkEntranceActivity entrance = open(1);
        assertTrue(NetworkTestSupport.texts(entrance).contains("已入网成功，点击查看入网信息"));
        entrance.findViewById(R.id.btn_state).performClick();
        Intent next = shadowOf(entrance).getNextStartedActivity();
        // The success flag makes the form read-only. The test builds the form from this same
        // intent, waits for the masked phone number to load, and expects the submit button to be
        // gone.
        assertTrue(next.getBooleanExtra("NETWORK_USER_SUCCESS", false));

        NetworkUserActivity form = Robolectric.buildActivity(NetworkUserActivity.class, next).setup().get();
        TestServer.idleUntil(() -> NetworkTestSupport.texts(form).contains("138****0002"));
        assertEquals(android.view.View.GONE, form.findViewById(R.id.btn_submit).getVisibility());
        form.findViewById(R.id.tv_examine_protocol).performClick();
        Intent protocol = shadowOf(form).getNextStartedActivity();
        assertEquals(NetworkAccessProtocolActivity.class.getName(), protocol.getComponent().getClassName());
        // The protocol button passes the server path of the signed personal protocol, the same
        // path the protocol download test fetches.
        assertEquals("/innetwork_protocol/user_innet_work_protocol.pdf", protocol.getStringExtra("PROTOCOL_FILE_PATH"));
    }

    @Test
    public void anUnpaidApplicationIsPaidFromTheBalanceAndGoesToReview() throws Exception {
        NetworkTestSupport.startAndLogin("13800000001");
        // Posting the application first leaves it unpaid, so the entrance shows the
        // pending-payment message instead of the apply prompt.
        NetworkTestSupport.post(USER_APPLY, "applyMsg", "申请个人入网", "sealFilePath", "/file-upload-service/files/x/sign.png");
        NetworkEntranceActivity activity = open(1);
        assertTrue(NetworkTestSupport.texts(activity).contains("您的入网申请待缴费，请尽快处理"));

        // Clearing the shadow's dialog record keeps getLatestDialog null until the click shows a
        // new dialog, so the wait below cannot pass on an older dialog.
        ShadowDialog.reset();
        activity.findViewById(R.id.btn_state).performClick();
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        // the confirm dialog opens on alipay; change to the balance and give the payment password
        Dialog confirm = NetworkTestSupport.dialog();
        assertTrue(NetworkTestSupport.texts(confirm.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("365.00")));
        // Each step shows a new dialog: confirm, then channel choice, then password. The latest
        // dialog is therefore fetched again before every click.
        confirm.findViewById(R.id.tv_pay_confirm_change).performClick();
        NetworkTestSupport.dialog().findViewById(R.id.rb_channel_pay_balance).performClick();
        Dialog password = NetworkTestSupport.dialog();
        ((EditText) password.findViewById(R.id.et_balance_pay_password)).setText("123456");
        password.findViewById(R.id.tv_balance_pay_confirm).performClick();

        TestServer.idleUntil(() -> NetworkTestSupport.texts(NetworkTestSupport.dialog().getWindow().getDecorView()).contains("支付成功"));
        // Moving the clock three seconds ahead lets work that the screen delays after the success
        // message run, and the wait then finds the under-review text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TestServer.idleUntil(() -> NetworkTestSupport.texts(activity).contains("您的申请正在审核中，请耐心等待"));

        JsonObject state = NetworkTestSupport.get(USER_STATE).getAsJsonObject();
        // The server now holds inNetworkStatus 3, the value the screen shows as under review, and
        // payStatus 1.
        assertEquals(3, state.get("inNetworkStatus").getAsInt());
        assertEquals(1, state.get("payStatus").getAsInt());
    }

    @Test
    public void anOfflinePaymentTakesTheUploadedProofAndGoesToReview() throws Exception {
        NetworkTestSupport.startAndLogin("13800000001");
        TestScreens.grantStorageAndCamera();
        // With disburseType 2 the state button opens the offline payment dialog right away, with
        // no wait needed. The dialog shows the 1000.00 area fee.
        NetworkTestSupport.post(AREA_APPLY, "areaName", "华山网点", "mountOrgCode", "530102001", "disburseType", "2");
        NetworkEntranceActivity activity = open(2);
        assertTrue(NetworkTestSupport.texts(activity).contains("您的入网申请待缴费，请尽快处理"));

        ShadowDialog.reset();
        activity.findViewById(R.id.btn_state).performClick();
        Dialog offline = NetworkTestSupport.dialog();
        assertTrue(NetworkTestSupport.texts(offline.getWindow().getDecorView()).contains("缴费金额：1000.00元"));

        // no proof yet: submitting is refused
        offline.findViewById(R.id.tv_offline_pay_submit).performClick();
        assertEquals("请先上传缴费凭证", NetworkTestSupport.toast());
        // The refused submit must not reach the server, so the area status stays 0.
        assertEquals(0, NetworkTestSupport.get(AREA_STATE).getAsJsonObject().get("inNetworkStatus").getAsInt());

        // the proof picture: chosen in the picker, uploaded, shown in the dialog
        offline.findViewById(R.id.iv_offline_pay_proof).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageSelectActivity.class.getName(), picker.getComponent().getClassName());
        // A 2048-byte picture is returned as the picker's result, and that size is what the final
        // download is checked against.
        File proof = NetworkTestSupport.pictureFile("proof.png", 2048);
        shadowOf(activity).receiveResult(picker, android.app.Activity.RESULT_OK, TestScreens.picked(proof));
        // Waiting for the uploaded text ensures the proof is on the server before the second
        // submit.
        TestServer.idleUntil(() -> NetworkTestSupport.texts(offline.getWindow().getDecorView()).contains("已上传缴费凭证"));

        offline.findViewById(R.id.tv_offline_pay_submit).performClick();
        TestServer.idleUntil(() -> NetworkTestSupport.texts(activity).contains("您的申请正在审核中，请耐心等待"));
        JsonObject state = NetworkTestSupport.get(AREA_STATE).getAsJsonObject();
        assertEquals(3, state.get("inNetworkStatus").getAsInt());
        // disburseProve holds the uploaded proof's server path, and downloading it must give back
        // the same 2048 bytes.
        String path = state.get("disburseProve").getAsString();
        assertEquals(2048, NetworkTestSupport.download(path).length);
    }

    @Test
    public void theSupplyEntryListsTheUsersSupplyChainsAndOpensOne() throws Exception {
        NetworkTestSupport.startAndLogin("13800000002");
        NetworkEntranceActivity activity = open(4);
        // Type 4 lists the account's supply chains, which load after open returns, so the test
        // waits for one entry's name.
        TestServer.idleUntil(() -> NetworkTestSupport.texts(activity).contains("李四加工坊"));
        List<String> shown = NetworkTestSupport.texts(activity);
        assertTrue(shown.toString(), shown.contains("李四生态农场"));
        assertTrue(shown.toString(), shown.contains("审核中"));

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The details button sends the whole user supply bean plus the row position, not a single
        // entry. The checks show the bean holds both entries and that entry 1 is the clicked row.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_details).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NetworkSupplyChainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("POSITION", -1));
        GetUserSupplyInNetworkApi.PBean bean = next.getParcelableExtra("USER_SUPPLY_BEAN");
        assertNotNull(bean);
        assertEquals(2, bean.getList().size());
        assertTrue(NetworkTestSupport.texts(list.findViewHolderForAdapterPosition(1).itemView).contains(bean.getList().get(1).getSupplyName()));
    }

    @Test
    public void theMerchantEntryListsTheUsersMerchantsAndOpensOne() throws Exception {
        NetworkTestSupport.startAndLogin("13800000002");
        // Type 3 lists the account's merchants. Row 0's details button passes that row's merchant
        // bean, whose name matches the row and whose status is 1.
        NetworkEntranceActivity activity = open(3);
        TestServer.idleUntil(() -> NetworkTestSupport.texts(activity).contains("彩云餐厅"));
        assertTrue(NetworkTestSupport.texts(activity).contains("阳光洗衣"));

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_details).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NetworkMerchantActivity.class.getName(), next.getComponent().getClassName());
        QueryUserMerchantListApi.Bean merchant = next.getParcelableExtra("USER_MERCHANT");
        assertTrue(NetworkTestSupport.texts(list.findViewHolderForAdapterPosition(0).itemView).contains(merchant.getMerchantName()));
        assertEquals(1, merchant.getStatus());
    }
}
